/*
 * Only stores the preparer it is given; the class adds no behaviour of its own.
 */
package androidx.fragment.app;

import app.view.MenuItemProvider;

/**
 * Menu provider of a fragment host: preparing the toolbar menu goes to the host's fragments
 * through preparer.
 */
public final class FragmentMenuProvider implements MenuItemProvider {
    public final MenuPreparer preparer;

    public FragmentMenuProvider(MenuPreparer preparer) {
        this.preparer = preparer;
    }
}
