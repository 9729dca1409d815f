/*
 * Keeps one final reference to the menu view passed at construction and has no behaviour of its
 * own.
 */
package app.support;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Links a menu to the menu view that shows it.
 */
public final class MenuCallbackAdapter {
    public final ActionMenuView menuView;

    public MenuCallbackAdapter(ActionMenuView menuView) {
        this.menuView = menuView;
    }
}
