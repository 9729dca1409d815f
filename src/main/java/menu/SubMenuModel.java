/*
 * A menu opened from another menu's item, sharing its presenter callback and its root.
 */
package menu;

/**
 * A menu opened from an item of parentMenu.
 */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;

    public SubMenuModel(MenuModel parentMenu) {
        this.parentMenu = parentMenu;
        // The callback is copied at construction; later changes to the parent's callback do not
        // reach this submenu.
        this.presenterCallback = parentMenu.presenterCallback;
    }

    @Override
    public MenuModel findRoot() {
        // Recurses through each parentMenu until a plain MenuModel returns itself.
        return parentMenu.findRoot();
    }
}
