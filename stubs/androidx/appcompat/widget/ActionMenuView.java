// Stands in for the toolkit's action menu view, with the field names the bundled copy uses
// (t: the toolbar's menu callback holder, s: the view's presenter).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.actionbar.OverflowMenuController;
import app.runtime.TaggedHolder;

public class ActionMenuView extends LinearLayout {
    /** Holds the owning Toolbar as its value; null when no toolbar owns this view. */
    public TaggedHolder t;
    public OverflowMenuController s;

    public ActionMenuView(Context context) {
        super(context);
    }
}
