// Stands in for the toolkit's Toolbar, with the fields the overflow menu code reads: the menu
// view, and the holder of registered menu providers with its list.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends FrameLayout {
    public ActionMenuView mMenuView;
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public Toolbar(Context context) {
        super(context);
    }

    /** The menu providers registered with a toolbar. */
    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList mMenuProviders = new CopyOnWriteArrayList();
    }
}
