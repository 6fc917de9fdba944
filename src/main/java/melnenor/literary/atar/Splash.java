/*
 * Shows the splash layout with the action bar hidden. After delayMillis, 1000 ms, it runs
 * OpenMainRunnable to open the main activity.
 */
package melnenor.literary.atar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class Splash  extends Activity {
    private final int delayMillis = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        getActionBar().hide();

        // The Handler is bound to the calling thread's looper, so the runnable later runs on the
        // UI thread.
        new Handler().postDelayed(new OpenMainRunnable(this), delayMillis);
    }
}
