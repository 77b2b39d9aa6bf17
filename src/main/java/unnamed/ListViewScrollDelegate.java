/*
 * Tells whether a ListView can still scroll in a given direction, judged from its visible
 * children, and scrolls it by the vertical offset only.
 */
package unnamed;

import android.widget.ListView;

/**
 * Scroll helper for a {@link ListView}.
 */
public class ListViewScrollDelegate extends y8 {

    public final ListView listView;

    public ListViewScrollDelegate(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean b(int direction) {
        int itemCount = listView.getCount();
        if (itemCount == 0) {
            return false;
        }

        final int childCount = listView.getChildCount();
        final int firstPosition = listView.getFirstVisiblePosition();
        final int lastPosition = firstPosition + childCount;

        // For example, first visible 5 with 4 children in 20 items gives last 9 < 20, so it can
        // scroll down; a zero direction ends in false.
        if (direction > 0) {
            return lastPosition < itemCount || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        } else if (direction < 0) {
            return firstPosition > 0 || (childCount > 0 && listView.getChildAt(0).getTop() < 0);
        }
        return false;
    }

    @Override
    public boolean a(int direction) {
        return false;
    }


    @Override
    public void j(int dx, int dy) {
        // dx is ignored.
        e9.b(listView, dy);
    }
}
