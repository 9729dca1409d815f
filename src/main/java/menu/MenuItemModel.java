/*
 * Mutable model of a menu item with an optional submenu.
 */
package menu;

/**
 * One menu item; subMenu is null for a plain item.
 */
public class MenuItemModel {
    public SubMenuModel subMenu;
}
