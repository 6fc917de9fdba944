/*
 * Opens the main activity from the splash screen, then finishes the splash so the back button does
 * not return to it.
 */
package melnenor.literary.atar;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
    final Splash splash;

    OpenMainRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splash, MainActivity.class);
        splash.startActivity(intent);
        splash.finish();
    }
}
