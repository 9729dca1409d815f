package popup;

import menu.MenuItemModel;
import menu.MenuModel;

/**
 * Told when the pointer enters or leaves an item of a menu.
 */
public interface HoverListener {
    /** Pointer entered item. */
    void onItemHoverEnter(MenuModel menu, MenuItemModel item);

    /** Pointer left item. */
    void onItemHoverExit(MenuModel menu, MenuItemModel item);
}
