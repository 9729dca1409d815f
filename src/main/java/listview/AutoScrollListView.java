/*
 * ListView subclass with only a context constructor; the auto-scrolling comes from a class that
 * drives it.
 */
package listview;

import android.content.Context;
import android.widget.ListView;

/**
 * A drop-down list that scrolls itself while a drag rests near its top or bottom edge (driven by
 * widget.scroll.ListViewAutoScroller).
 */
public class AutoScrollListView extends ListView {
    public AutoScrollListView(Context context) {
        super(context);
    }
}
