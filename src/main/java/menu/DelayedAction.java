/*
 * Delayed hover action that swaps the open submenu: it first closes the menu shown after the
 * hovered one, if any, then asks the hovered menu to act on the item.
 */
package menu;

import analytics.MultiTypeHolder;

/**
 * Runs when the pointer has rested on an item: closes the menu shown after the hovered one, then
 * opens the item's submenu. Posted by MultiTypeHolder.onItemHoverEnter, which passes itself and
 * kind 0; neither is needed here.
 */
public final class DelayedAction implements Runnable {
    public final ShowingMenu nextMenu;
    public final MenuItemModel item;
    public final MenuModel menu;

    /**
     * The listener and kind arguments are accepted but not stored.
     */
    public DelayedAction(MultiTypeHolder listener, ShowingMenu nextMenu, MenuItemModel item, MenuModel menu, int kind) {
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            // False closes only that next menu, not the whole cascade.
            nextMenu.menu.close(false);
        }
        // Opens the item's submenu when it has one; the result is ignored.
        menu.performItemAction(item);
    }
}
