/*
 * Shared state of a cascading popup: the handler that runs hover actions and the list of menus now
 * shown.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Popup that shows a menu and its open submenus side by side. showingMenus holds ShowingMenu
 * entries from the root outwards; hover actions are posted on handler with their menu as token.
 */
public class CascadingPopup {
    public final Handler handler;
    /**
     * Index 0 is the root menu, with each later entry one submenu further out.
     */
    public final ArrayList<ShowingMenu> showingMenus = new ArrayList<>();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
