package androidx.fragment.app;

import app.view.MenuItemProvider;

/**
 * Menu provider of a fragment host: preparing the toolbar menu goes to the host's fragments
 * through a.
 */
public final class Z_2 implements MenuItemProvider {
    public final MenuPreparer a;

    public Z_2(MenuPreparer a) {
        this.a = a;
    }
}
