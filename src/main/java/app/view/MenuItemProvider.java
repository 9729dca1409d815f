package app.view;

/**
 * Something that adds to or prepares a toolbar's menu (registered in
 * Toolbar.mMenuHostHelper.mMenuProviders).
 */
public interface MenuItemProvider {
}
