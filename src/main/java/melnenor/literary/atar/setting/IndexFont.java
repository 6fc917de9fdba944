package melnenor.literary.atar.setting;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;

import melnenor.literary.atar.Hemistich;
import melnenor.literary.atar.MainActivity;
import melnenor.literary.atar.R;
import melnenor.literary.atar.data.PoemDatabase;

/**
 * Chooses the face and size of the lists, font row 1.
 */
public class IndexFont extends Activity {
    PoemDatabase dbHelper;
    Spinner faces, sizes;

    int fontRow() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font);
        faces = (Spinner) findViewById(R.id.faces);
        sizes = (Spinner) findViewById(R.id.sizes);
        dbHelper = new PoemDatabase(this, "Etar2.gdb");
        Cursor font = dbHelper.getFont(fontRow());
        // "defult" is no label, so it shows as the first one, the default face.
        faces.setSelection(Math.max(0, Arrays.asList(getResources().getStringArray(R.array.faces)).indexOf(font.getString(0))));
        sizes.setSelection(Math.max(0, Arrays.asList(getResources().getStringArray(R.array.sizes)).indexOf(font.getString(1))));
        font.close();
    }

    /**
     * Saves the choice and goes back to the screen that opened this one: the reader marks itself
     * under EXTRA_NAME, the main screen gets its EXTRA_QUERY back.
     */
    public void save(View view) {
        String face = faces.getSelectedItemPosition() == 0 ? "defult" : (String) faces.getSelectedItem();
        dbHelper.updateFont(fontRow(), face, Integer.parseInt((String) sizes.getSelectedItem()));

        Intent back = new Intent(this, getIntent().hasExtra(Hemistich.EXTRA_NAME) ? Hemistich.class : MainActivity.class);
        back.putExtras(getIntent());
        back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(back);
        finish();
    }
}
