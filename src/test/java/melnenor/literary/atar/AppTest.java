/*
 * Base for the app's Robolectric tests. It drives MainActivity and other screens and records every
 * intent they start, in order. A test opens a recorded intent as a real activity, since nothing is
 * launched by itself. Screens read and write the app's database file, so state set by one step,
 * such as a bookmark or a font, is seen by the next. The tap helper runs the main looper
 * afterwards so fragment changes have taken effect before a list is read.
 */
package melnenor.literary.atar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayDeque;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPopupMenu;

import melnenor.literary.atar.data.PoemDatabase;

/**
 * Runs the app as Splash opens it, on the shipped database, and taps through it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Filled by the monitor in copyStartedIntents and emptied by next; each test instance starts
     * with it empty.
     */
    final ArrayDeque<Intent> started = new ArrayDeque<Intent>();
    ActivityController<MainActivity> controller;
    MainActivity main;

    static PoemDatabase database() {
        return new PoemDatabase(RuntimeEnvironment.getApplication(), "Etar2.gdb");
    }

    static void idle() {
        // Runs what is queued on the main looper, such as committed fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    ListView categories() {
        return (ListView) main.findViewById(R.id.categories).findViewById(R.id.indexList);
    }

    ListView poems() {
        return (ListView) main.findViewById(R.id.poems).findViewById(R.id.indexList);
    }

    static void tap(ListView list, int position) {
        // The list needs its child views before an item click can be performed.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        idle();
    }

    static TextView row(ListView list, int position, int textId) {
        // A null convertView makes the adapter build a fresh row, so the row shows the adapter's
        // current font and highlight.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(textId);
    }

    static TextView row(ListView list, int position) {
        return row(list, position, R.id.textOfRowWithImage);
    }

    /** Keeps each started intent as Android's binder does, copied when startActivity is called. */
    @Before
    public void copyStartedIntents() {
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                // The parcel is rewound to 0 before reading, or createFromParcel would start after
                // the written data.
                parcel.setDataPosition(0);
                started.add(Intent.CREATOR.createFromParcel(parcel));
                parcel.recycle();
                // Null gives no result of its own, so the start goes on as usual.
                return null;
            }
        });
    }

    /** The oldest started intent not yet looked at, or null. */
    Intent next() {
        return started.poll();
    }

    static boolean bold(TextView text) {
        // Only exactly BOLD counts; a bold italic face would not.
        return text.getTypeface().getStyle() == Typeface.BOLD;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens poem `poem` of category `category` in the reader, through the main screen. */
    Hemistich openPoem(int category, int poem) {
        startMain();
        tap(categories(), category);
        tap(poems(), poem);
        // Takes the intent started by the poem tap, which holds only while nothing else was
        // started and not yet taken.
        return open(Hemistich.class, next());
    }

    /** Taps the menu button of a screen and picks the item with the given id. */
    static void menu(Activity activity, int itemId) {
        activity.findViewById(R.id.menuButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // The listener is called directly with the item. If the click showed no popup, the latest
        // one from an earlier click would be used.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }
}
