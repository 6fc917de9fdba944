/*
 * Tests the splash screen. It hides its action bar and starts nothing at first. After one second
 * of main-looper time, it starts MainActivity and finishes itself, and the opened main screen
 * lists three categories.
 */
package melnenor.literary.atar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {
    @Test
    public void opensTheMainScreenAfterOneSecond() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertFalse(splash.getActionBar().isShowing());
        assertNull(next());

        // Advancing the main looper by one second lets the delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        main = open(MainActivity.class, intent);
        idle();
        assertEquals(3, categories().getCount());
    }
}
