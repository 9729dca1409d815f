/*
 * A state holder for presenting a menu from an action bar; every field is public and set by
 * callers, and the class contains no logic.
 */
package app.actionbar;

import android.view.View;

import app.menu.PopupController;

import menu.MenuCallback;
import menu.MenuModel;

/**
 * Presents a menu in an action bar: items that do not fit go to an overflow popup opened from
 * anchorView. callback is told when the menu closes or a submenu opens.
 */
public class OverflowMenuController {
    public MenuModel menu;
    public View anchorView;
    public MenuCallback callback;
    /** The overflow popup once shown. */
    public PopupController overflowPopup;
    /** The open request waiting to run; cleared when it runs. */
    public Runnable pendingOpen;
}
