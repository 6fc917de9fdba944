/*
 * Handles picks from the main activity's popup menu. The two font setting screens receive the
 * activity's current query under MainActivity.EXTRA_QUERY. The bookmark item opens the bookmark
 * list and finishes the activity, so the list replaces it.
 */
package melnenor.literary.atar;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import melnenor.literary.atar.setting.HemistichFont;
import melnenor.literary.atar.setting.IndexFont;
import melnenor.literary.atar.userresult.BookmarkList;

class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MainActivity activity;
    private final View view;

    MainMenuListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent;
        switch (item.getItemId())
        {
            case R.id.item1:
                intent = new Intent(view.getContext(), IndexFont.class);

                intent.putExtra(MainActivity.EXTRA_QUERY, activity.query);
                activity.startActivity(intent);
                break;

            case R.id.item2:
                intent = new Intent(view.getContext(), HemistichFont.class);

                intent.putExtra(MainActivity.EXTRA_QUERY, activity.query);
                activity.startActivity(intent);
                break;

            case R.id.item4:
                intent = new Intent(view.getContext(), BookmarkList.class);

                activity.startActivity(intent);
                activity.finish();
                break;
        }
        // Any item id, including ones not listed above, returns true, so the popup treats the
        // click as handled.
        return true;
    }
}
