package androidx.fragment.app;

import menu.MenuModel;

/**
 * Lets the fragments of a host prepare a menu before it is shown.
 */
public interface MenuPreparer {
    /** True when a fragment changed the menu. */
    boolean prepareMenu(MenuModel menu);
}
