package app.view;

/**
 * Something that adds to or prepares a toolbar's menu (registered in Toolbar.G.b).
 */
public interface MenuItemProvider {
}
