/*
 * Wrapper for one menu shown by a CascadingPopup.
 */
package menu;

/**
 * A menu currently shown by a CascadingPopup.
 */
public final class ShowingMenu {
    public final MenuModel menu;

    public ShowingMenu(MenuModel menu) {
        this.menu = menu;
    }
}
