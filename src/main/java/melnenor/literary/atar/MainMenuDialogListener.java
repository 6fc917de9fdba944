/*
 * Acts on a pick from the main activity's menu dialog by its index. Index 0 shares the intro video
 * link as plain text through a chooser. Indices 1 to 3 open the video, documents and about pages
 * in a viewing app. Index 4 closes the activity, and any other index does nothing.
 */
package melnenor.literary.atar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MainMenuDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainMenuDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "http://video-share.example/v/intro");

                // createChooser makes the system show an app picker with the given Persian title
                // each time, rather than going straight to a default sharing app.
                activity.startActivity(Intent.createChooser(i, "به اشتراک گذاری ویدئو معرفی ادبیار"));
                break;
            case 1:
                Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://video-share.example/v/intro"));
                activity.startActivity(i1);
                break;
            case 2:
                Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://literary-app.example/documents"));
                activity.startActivity(i2);
                break;
            case 3:
                Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://literary-app.example/default/page?view=about"));
                activity.startActivity(i3);
                break;
            case 4:
                activity.finish();
                break;
        }
    }
}
