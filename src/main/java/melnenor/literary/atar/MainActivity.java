package melnenor.literary.atar;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements PoemSelectionListener {
    public static final String EXTRA_QUERY = "melnenor.literary.atar.QUERY";
    public static final String EXTRA_SEARCH = "melnenor.literary.atar.SEARCH";

    private static MainActivity instance;

    /**
     * Id of the category whose poems are shown, null before one is chosen.
     */
    String query;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.main);
        // After recreation the fragment manager brings both lists back by itself.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.categories, new IndexFragment()).commit();
    }

    @Override
    public void onCategorySelected(String categoryId, String title, String colorId, String fromId, String toId) {
        query = categoryId;
        Bundle args = new Bundle();
        args.putStringArray(PoemTypeFragment.bundleKey, new String[]{categoryId, title, colorId, fromId, toId});
        PoemTypeFragment fragment = new PoemTypeFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.poems, fragment).commit();
    }

    private IndexFragment categoryList() {
        return (IndexFragment) getSupportFragmentManager().findFragmentById(R.id.categories);
    }

    private PoemTypeFragment poemList() {
        return (PoemTypeFragment) getSupportFragmentManager().findFragmentById(R.id.poems);
    }

    /**
     * Back from another screen, a font screen among them: the open lists take the font of row 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Cursor font = categoryList().dbHelper.getFont(1);
        categoryList().showFont(font.getString(0), font.getInt(1));
        if (poemList() != null)
            poemList().showReadPoint(font.getString(0), font.getInt(1));
        font.close();
    }

    /**
     * Back from the reader's Home: its string list ends with the read point index, the poem id and
     * the adapter highlight index of the poem just read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ArrayList<String> values = intent.getStringArrayListExtra("");
        if (values != null && poemList() != null) {
            int size = values.size();
            poemList().restoreSelection(true, Integer.parseInt(values.get(size - 3)), Integer.parseInt(values.get(size - 1)));
        }
    }

    public void showMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.inflate(R.menu.popup);
        popup.setOnMenuItemClickListener(new MainMenuListener(this, view));
        popup.show();
    }

    public void showMore(View view) {
        new AlertDialog.Builder(this).setItems(R.array.more, new MainMenuDialogListener(this)).show();
    }

    public void showSearch(View view) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setView(input)
                .setPositiveButton(R.string.search, new SearchDialogListener(this, input)).show();
    }
}
