/*
 * Checks three menu behaviours wired through the tagged holder classes. These are the hover delay
 * in a cascading popup, how a presenter callback forwards close and submenu requests, and a
 * pending overflow task that prepares menu providers and shows the popup. Menus, items and
 * callbacks are built by setting fields directly. Virtual time on the main looper is advanced to
 * fire delayed work.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.MultiTypeHolder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentMenuProvider;

import app.actionbar.OverflowMenuController;
import app.actionbar.OverflowPopup;
import app.dispatch.TaskRunner;
import app.runtime.TaggedHolder;
import app.support.MenuCallbackAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Records close and submenu requests; answer is what onOpenSubMenu returns, false unless a
     * test sets it.
     */
    private static final class Recorder implements MenuCallback {
        final List<MenuModel> closed = new ArrayList<>();
        final List<MenuModel> opened = new ArrayList<>();
        boolean answer;

        @Override
        public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
            closed.add(menu);
        }

        @Override
        public boolean onOpenSubMenu(MenuModel subMenu) {
            opened.add(subMenu);
            return answer;
        }
    }

    @Test
    public void hoverClosesTheNextMenuAndOpensTheSubmenuAfterTheDelayUnlessLeft() {
        CascadingPopup popup = new CascadingPopup(new Handler(Looper.getMainLooper()));
        Recorder recorder = new Recorder();
        MenuModel root = new MenuModel();
        MenuModel next = new MenuModel();
        root.presenterCallback = recorder;
        next.presenterCallback = recorder;
        // root is showing first and next after it, so hovering an item in root acts on next.
        popup.showingMenus.add(new ShowingMenu(root));
        popup.showingMenus.add(new ShowingMenu(next));
        MenuItemModel item = new MenuItemModel();
        item.subMenu = new SubMenuModel(root);
        MultiTypeHolder hover = new MultiTypeHolder(popup, 0);

        hover.onItemHoverEnter(root, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(recorder.closed.isEmpty());
        // The delay is 200 ms. At 199 nothing has run; one more millisecond closes the following
        // menu and opens the item's submenu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList(next), recorder.closed);
        assertEquals(Arrays.asList(item.subMenu), recorder.opened);

        hover.onItemHoverEnter(root, item);
        // Leaving before the delay cancels the pending open, so the count stays at 1.
        hover.onItemHoverExit(root, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, recorder.opened.size());
        // a menu that is not showing schedules nothing
        hover.onItemHoverEnter(new MenuModel(), item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, recorder.opened.size());
    }

    @Test
    public void presenterCallbackClosesTheRootFirstAndKeepsItsOwnMenu() {
        OverflowMenuController presenter = new OverflowMenuController();
        Recorder outer = new Recorder();
        presenter.callback = outer;
        presenter.menu = new MenuModel();
        TaggedHolder holder = new TaggedHolder(presenter, 20);
        presenter.menu.presenterCallback = holder;
        SubMenuModel sub = new SubMenuModel(presenter.menu);

        // Closing a submenu reports the root menu first and then the submenu to the outer
        // callback.
        holder.onCloseMenu(sub, false);
        assertEquals(Arrays.asList(presenter.menu, sub), outer.closed);
        // The presenter's own menu is not forwarded, and the call returns false.
        assertFalse(holder.onOpenSubMenu(presenter.menu));
        assertTrue(outer.opened.isEmpty());
        outer.answer = true;
        assertTrue(holder.onOpenSubMenu(sub));
        presenter.callback = null;
        // With no outer callback the request returns false.
        assertFalse(holder.onOpenSubMenu(sub));
    }

    @Test
    public void overflowRunnableTellsProvidersAndShowsThePopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // Idling lets the activity attach the anchor to its window before the popup shows against
        // it.
        activity.setContentView(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = new Toolbar(activity);
        ActionMenuView menuView = new ActionMenuView(activity);
        menuView.mMenuBuilderCallback = new TaggedHolder(toolbar, 20);
        toolbar.mMenuView = menuView;
        int[] prepared = {0};
        // The provider counts prepare calls and returns true.
        toolbar.mMenuHostHelper.mMenuProviders.add(new FragmentMenuProvider(menu -> ++prepared[0] > 0));
        OverflowMenuController controller = new OverflowMenuController();
        controller.menu = new MenuModel();
        controller.menu.callback = new MenuCallbackAdapter(menuView);
        controller.anchorView = anchor;
        OverflowPopup popup = new OverflowPopup(new TextView(activity), anchor);

        controller.pendingOpen = new TaskRunner(16, popup, controller);
        // Running the task prepares the providers once, shows the popup, stores it as the
        // controller's overflow popup and clears pendingOpen.
        controller.pendingOpen.run();
        assertTrue(popup.isShowing());
        assertSame(popup, controller.overflowPopup);
        assertNull(controller.pendingOpen);
        assertEquals(1, prepared[0]);
    }
}
