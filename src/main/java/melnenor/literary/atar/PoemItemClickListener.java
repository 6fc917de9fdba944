package melnenor.literary.atar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PoemItemClickListener implements AdapterView.OnItemClickListener {
    final PoemTypeFragment fragment;

    PoemItemClickListener(PoemTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);

        Intent intent = new Intent(fragment.getActivity(), Hemistich.class);

        fragment.titles.add("");
        fragment.titles.add(Integer.toString(0));
        fragment.titles.add(Integer.toString((int) id)); // read point index
        fragment.titles.add(Integer.toString((int)fragment.poemIds.get(position))); // Poem Id
        fragment.titles.add(Integer.toString(position)); // adapter highlight index

        intent.putStringArrayListExtra("", fragment.titles);

        // Moves the read point from the previously flagged poem to the clicked one, and the category
        // point to this category; both category ids must parse as integers.
        fragment.dbHelper.setReadPoint((int)fragment.poemIds.get((int) id), fragment.readPointId);
        fragment.readPointId = (int)fragment.poemIds.get((int) id);
        fragment.dbHelper.setCategoryPoints(Integer.valueOf(fragment.fromCategoryId), Integer.valueOf(fragment.toCategoryId));

        fragment.startActivity(intent);

        // drop the five extras again so the title list stays as loaded
        int size = fragment.titles.size() - 1;
        // Removes from the end, so the five appended entries go and the loaded titles keep their
        // order.
        for (int i=0;i<5;i++)
            fragment.titles.remove(size - i);
    }
}
