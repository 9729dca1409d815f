// Stands in for the toolkit's action menu view, with the fields the overflow menu code reads:
// the toolbar's menu callback holder and the view's presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.actionbar.OverflowMenuController;
import app.runtime.TaggedHolder;

public class ActionMenuView extends LinearLayout {
    /** Holds the owning Toolbar as its value; null when no toolbar owns this view. */
    public TaggedHolder mMenuBuilderCallback;
    public OverflowMenuController mPresenter;

    public ActionMenuView(Context context) {
        super(context);
    }
}
