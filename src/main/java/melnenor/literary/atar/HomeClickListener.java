/*
 * Forwards a click to the owning Hemistich screen's goHome, passing the clicked view along.
 */
package melnenor.literary.atar;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final Hemistich owner;

    HomeClickListener(Hemistich owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.goHome(v);
    }
}
