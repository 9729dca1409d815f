/*
 * Models a menu that reports its close and its submenu openings to a presenter callback.
 * SubMenuModel overrides findRoot to walk up to the top menu, and a reentrancy flag keeps close
 * from reporting twice while the callback runs.
 */
package menu;

import app.support.MenuCallbackAdapter;

/**
 * A menu. Closing it and opening one of its submenus are reported to the presenter callback.
 */
public class MenuModel {
    /** Callback of the menu view that shows this menu; may be null. */
    public MenuCallbackAdapter callback;
    /** Told when this menu closes or a submenu of it opens; may be null. */
    public MenuCallback presenterCallback;
    /**
     * True only while close is inside the presenter callback.
     */
    private boolean closing;

    /** The top menu this one belongs to; a plain menu is its own root. */
    public MenuModel findRoot() {
        // Overridden by SubMenuModel, which walks its parents to the top.
        return this;
    }

    /**
     * Tells the presenter callback once; a close started while the callback runs is ignored.
     */
    public final void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        // Set before the callback so a close it triggers on this menu returns at once.
        closing = true;
        try {
            if (presenterCallback != null) {
                presenterCallback.onCloseMenu(this, allMenusAreClosing);
            }
        } finally {
            // Cleared in finally, so a callback that throws does not block later closes.
            closing = false;
        }
    }

    /**
     * Opens the item's submenu through the presenter callback; false when the item has no submenu
     * or the callback declines.
     */
    public boolean performItemAction(MenuItemModel item) {
        // Nothing opens when the item has no submenu or there is no presenter callback to ask.
        if (item.subMenu == null || presenterCallback == null) {
            return false;
        }
        return presenterCallback.onOpenSubMenu(item.subMenu);
    }
}
