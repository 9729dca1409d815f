// Stands in for the toolkit's Toolbar, with the field names the bundled copy uses (a: the menu
// view, G: the holder of registered menu providers, whose list is b).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends FrameLayout {
    public ActionMenuView a;
    public final MenuProviders G = new MenuProviders();

    public Toolbar(Context context) {
        super(context);
    }

    /** The menu providers registered with a toolbar. */
    public static final class MenuProviders {
        public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
    }
}
