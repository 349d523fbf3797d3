/*
 * Robolectric tests for MainActivity, the host of four bottom tabs over a ViewPager. They cover
 * tab taps, the home feed's more link, re-entry intents that carry a navigation or currentItem
 * extra, the double-back exit, and the update check. setUp starts the local BackendServer, builds
 * and resumes one activity, then runs the main looper until idle. Each test then reads the
 * activity's package-visible views and pager directly, so this class breaks if those fields are
 * renamed or made private.
 */
package com.dalviza.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.library.NavigationStatus;
import com.renvenia.module_main.view.MainFragment;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Set;

import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application is used to build re-entry intents and, through its shadow, to read which
     * activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The server must be running before setup(), because the home feed fills from it; the
        // more-link test waits on that content.
        BackendServer.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs the tasks posted while the activity was created, such as fragment transactions, so
        // the first tab is drawn before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the resource id that the ImageView's drawable was inflated from, so selected and
     * normal icons compare as plain ints.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A tab counts as selected when four things hold: the pager is on its index, it shows the
     * selected icon, its label has the opaque colour 0xFFD01618, and the adapter's fragment at
     * that index is visible.
     */
    private void assertTab(int index, ImageView icon, TextView label, int selectedIcon) {
        assertEquals(index, main.mainTabPager.getCurrentItem());
        assertEquals(selectedIcon, icon(icon));
        assertEquals(0xFFD01618, label.getCurrentTextColor());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) main.mainTabPager.getAdapter())
                .getItem(index).isVisible());
    }

    @Test
    public void tappingEachTabShowsItsFragmentAndHighlightsIt() {
        assertTab(0, main.ivMain, main.tvMain, R.mipmap.tab_main_select);
        main.lltLive.performClick();
        assertTab(1, main.ivLive, main.tvLive, R.mipmap.tab_live_select);
        // A tab that loses selection goes back to its normal icon and to 0x662E3448, the same dark
        // colour at alpha 0x66 (about 40% opacity).
        assertEquals(R.mipmap.tab_main_normal, icon(main.ivMain));
        assertEquals(0x662E3448, main.tvMain.getCurrentTextColor());
        main.lltShop.performClick();
        assertTab(2, main.ivShop, main.tvShop, R.mipmap.tab_shop_select);
        main.lltMine.performClick();
        assertTab(3, main.ivMine, main.tvMine, R.mipmap.tab_mine_select);
        main.lltMain.performClick();
        assertTab(0, main.ivMain, main.tvMain, R.mipmap.tab_main_select);
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole home feed on screen, its "more" link included
    public void homesMoreLinkMovesThePagerToTheShop() {
        // A one-slot array lets the lambda store the view it finds, because a lambda may only
        // capture effectively final locals.
        TextView[] more = new TextView[1];
        // The link exists only after the feed content arrives, so the test waits for it rather
        // than searching once.
        Wait.until(() -> (more[0] = find(main.mainTabPager, com.renvenia.module_main.R.id.tv_Right)) != null);
        more[0].performClick();
        // Index 2 is the shop tab, the same index assertTab uses for lltShop.
        assertEquals(2, main.mainTabPager.getCurrentItem());
    }

    /**
     * Depth-first, pre-order search that returns the first visible view with the id. A hidden
     * match is skipped but its children are still searched, and a match that is not a TextView
     * fails with ClassCastException.
     */
    private static TextView find(View view, int id) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reEntryOpensMyOrdersOrSwitchesTabAndRefreshesHome() {
        // newIntent hands the intent to the running activity, as a second launch would, instead of
        // creating a new one.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("navigation", NavigationStatus.my_orders.getVal()));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so later checks see only newer
        // starts.
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals("com.renvenia.module_shop.view.subview.MyOrdersActivity", orders.getComponent().getClassName());
        // Opening the orders screen leaves the pager on the home tab.
        assertEquals(0, main.mainTabPager.getCurrentItem());

        // The next assertion comes without idling the looper, so the tab switch must happen inside
        // newIntent itself.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("currentItem", 3));
        assertEquals(3, main.mainTabPager.getCurrentItem());
        MainFragment home = (MainFragment) ((androidx.fragment.app.FragmentPagerAdapter) main.mainTabPager.getAdapter()).getItem(0);
        // The refresh flag reaches the home fragment as the string "true" in its arguments, not as
        // a boolean.
        assertEquals("true", home.getArguments().getString("refresh"));
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        // The current manager is kept so finally can put it back whether the test passes or fails.
        SecurityManager before = System.getSecurityManager();
        // Allows every permission except exit, which becomes a SecurityException carrying the
        // status. The exit path can then be caught and checked without ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // Snapshot of the threads alive before the first press, so the timer thread that press
        // starts can be told apart.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        Thread[] timer = new Thread[1];
        try {
            // the two presses come within 2 s of real time: nothing slow stands between them
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // java.util.Timer names its threads "Timer-" plus a number. get() throws
            // NoSuchElementException if the first press started no such thread.
            timer[0] = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> !running.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertTrue(!main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press returned without calling exit.
            throw new AssertionError("a second back within 2 s exits");
        } catch (SecurityException exit) {
            // Exit status 0, and isFinishing shows finish() ran before exit did.
            assertEquals("exit 0", exit.getMessage());
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
        // the warning's reset leaves no thread behind
        Wait.until(() -> !timer[0].isAlive(), false);
    }

    @Test
    public void startsTheUpdateCheck() {
        // These static fields of the Bugly Beta class show the activity registered an upgrade
        // listener and turned on automatic checking.
        assertNotNull(Beta.upgradeStateListener);
        assertTrue(Beta.autoCheckUpgrade);
    }

    @Test
    public void aTabHostMadeAgainAsksNoVersionCheck() {
        // A second MainActivity is created while the first one from setUp still exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the looper's clock 6 s ahead, running every delayed task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The up-to-date toast must not appear, so the second instance started no version check of
        // its own.
        assertFalse(ShadowToast.showedToast("已是最新版本"));
    }
}
