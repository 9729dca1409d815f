/*
 * Holds a popup's content view, its anchor and, once created, its window.
 */
package app.menu;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows content in a popup window next to anchor.
 */
public class PopupController {
    public final View content;
    public View anchor;
    public PopupWindow window;

    public PopupController(View content, View anchor) {
        this.content = content;
        this.anchor = anchor;
    }

    public boolean isShowing() {
        // False while no window has been created yet.
        return window != null && window.isShowing();
    }
}
