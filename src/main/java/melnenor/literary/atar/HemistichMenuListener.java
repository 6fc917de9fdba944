/*
 * Handles picks from the Hemistich screen's popup menu. Two items open the index-font and
 * hemistich-font setting screens, each tagged with the string "Hemistich" under
 * Hemistich.EXTRA_NAME. A third item opens the bookmark list and closes this screen and the main
 * activity.
 */
package melnenor.literary.atar;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import melnenor.literary.atar.setting.HemistichFont;
import melnenor.literary.atar.setting.IndexFont;
import melnenor.literary.atar.userresult.BookmarkList;

class HemistichMenuListener implements PopupMenu.OnMenuItemClickListener {
    final Hemistich owner;
    private final View view;

    HemistichMenuListener(Hemistich owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId())
        {
            case R.id.item1:
                intent = new Intent(view.getContext(), IndexFont.class);

                intent.putExtra(Hemistich.EXTRA_NAME, "Hemistich");
                owner.startActivity(intent);
                break;

            case R.id.item2:
                intent = new Intent(view.getContext(), HemistichFont.class);

                intent.putExtra(Hemistich.EXTRA_NAME, "Hemistich");
                owner.startActivity(intent);
                break;

            case R.id.item4:
                intent = new Intent(view.getContext(), BookmarkList.class);

                owner.startActivity(intent);
                // Finishing the owner and then the MainActivity instance from getInstance() leaves
                // the bookmark list with neither screen beneath it.
                owner.finish();
                MainActivity.getInstance().finish();
                break;
        }
        // True is returned for every id, listed or not, so the menu treats any click as handled.
        return true;
    }
}
