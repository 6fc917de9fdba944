/*
 * Runs the search typed into the main activity's dialog. Non-empty text is wrapped in % wildcards
 * and sent to the search results screen under MainActivity.EXTRA_SEARCH, then the main activity
 * finishes. Empty text does nothing.
 */
package melnenor.literary.atar;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import melnenor.literary.atar.userresult.SearchResults;

class SearchDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final EditText input;

    SearchDialogListener(MainActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!input.getText().toString().isEmpty()) {
            // Example: typing abc gives %abc%, which as a SQL LIKE pattern matches abc anywhere in
            // the text.
            String value = "%" + input.getText().toString() + "%";
            Intent intent = new Intent(activity.getApplicationContext(), SearchResults.class);
            intent.putExtra(MainActivity.EXTRA_SEARCH, value);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
