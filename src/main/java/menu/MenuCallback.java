/*
 * Presenter-side callback for menu closes and submenu openings.
 */
package menu;

/**
 * Told by a menu presenter when a menu closes or a submenu is about to open.
 */
public interface MenuCallback {
    /**
     * allMenusAreClosing is true when the whole menu cascade is closing, not only this menu.
     */
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    /** True when the callback handled the opening. */
    boolean onOpenSubMenu(MenuModel subMenu);
}
