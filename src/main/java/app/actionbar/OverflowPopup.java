/*
 * A popup controller that builds a new wrap-content PopupWindow on each show and records it as the
 * controller's window.
 */
package app.actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.menu.PopupController;

/**
 * The overflow menu's popup, dropped down below its anchor.
 */
public class OverflowPopup extends PopupController {
    public OverflowPopup(View content, View anchor) {
        super(content, anchor);
    }

    /**
     * Shows the popup below the anchor, moved by the offsets when useOffsets is set. showTitle is
     * not used: the overflow list has no title row.
     */
    public void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle) {
        // The final true makes the window focusable, so it takes focus from the activity while it
        // is shown.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (useOffsets) {
            popup.showAsDropDown(anchor, xOffset, yOffset);
        } else {
            // Without offsets, the platform's default drop-down position directly under the anchor
            // is used.
            popup.showAsDropDown(anchor);
        }
        // The newest window replaces the previously stored one.
        window = popup;
    }
}
