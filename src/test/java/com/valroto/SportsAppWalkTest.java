/*
 * Walks the app by touch on a 360 by 740 dp screen with native drawing, and checks every clickable
 * view of each screen it reaches. After the launcher's setup it opens the signed-out first screen
 * and touches its email and help buttons. It then signs in and touches each home tab, the first
 * news row, the profile item and the account screen's login button, whose dialog is checked too.
 * show builds and idles a screen; touch dispatches a down and an up through the window and returns
 * the activity started; closeTips dismisses overlay prompts between steps. assertUsable walks the
 * view tree, and touched repeats the window's hit testing to find which view a touch at a
 * control's centre reaches.
 */
package com.valroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.SplashActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.foxplay.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import standin.olympics.BackendServer;

/**
 * The sports app on a phone of 360 by 740 dp, drawn with native graphics and walked by touch from its start: the
 * signed-out first screen and the screens its buttons open, then a signed-in user's home, each of its tabs, the
 * article that the first news row opens, the screen the toolbar's profile item opens and its sign-out dialog. On every screen each shown control has a size, lies on the screen (or in
 * a list or page that scrolls to it) and is the view that a touch at its middle reaches.
 */
@RunWith(SportsAppWalkTest.NativeGraphicsRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port", application = MasterBaseApplication.class)
public class SportsAppWalkTest {

    @Test
    public void everyControlOnTheWayInHasASizeAPlaceOnTheScreenAndTakesATouch() throws Exception {
        // Same setup order as the launcher: backend and its properties, then providers and
        // billing, then the splash.
        BackendServer server = SportsAppLauncher.startBackend();
        try {
            SportsAppLauncher.startManifestProviders();
            SportsAppLauncher.installPlayStore();
            Activity login = show(SportsAppLauncher.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
            assertUsable(login);
            // touch returns the started intent and removes it from the queue, so the login screen
            // can be touched again for the next button.
            for (int button : new int[] {R.id.btnEmail, R.id.btnHelp}) {
                assertUsable(show(touch(login, login.findViewById(button))));
            }

            UserData.updateLocalUserData(login, SportsAppLauncher.USER);
            MainActivity home = (MainActivity) show(SportsAppLauncher.nextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get()));
            // Each call removes one activity the home started on its own, so the loop empties the
            // queue and later touches return only screens they opened.
            while (shadowOf(home).getNextStartedActivity() != null) {
                // screens the home opens by itself on a first start (onboarding) are not on the way in by touch
            }
            TabLayout tabs = home.findViewById(R.id.HomeTabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The tab strip is the TabLayout's first child, and its i-th child is the i-th
                // tab's view, touched at its centre.
                touch(home, ((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
                assertEquals(i, tabs.getSelectedTabPosition());
                assertUsable(home);
            }
            // the first row of the news opens its article
            touch(home, ((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
            View row = null;
            // Each idle runs two seconds of posted work, so the rows have up to forty such rounds
            // to load from the backend.
            for (int i = 0; i < 40 && (row = firstRow(home.getWindow().getDecorView())) == null; i++) {
                idle(home);
            }
            assertUsable(show(touch(home, row)));
            // The profile item's view in the toolbar is touched like any control, so it must be on
            // screen and uncovered.
            Activity account = show(touch(home, home.findViewById(R.id.action_profile)));
            assertUsable(account);
            touch(account, account.findViewById(R.id.inc_login_button));
            // The dialog the login button opens is checked through its own window, which is
            // separate from the activity's.
            assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        } finally {
            UserData.resetLocalUserData(RuntimeEnvironment.getApplication());
            server.stop();
        }
    }

    /** Starts the screen the intent names and shows it, with its posted work and the backend's answers run. */
    private static Activity show(Intent intent) throws Exception {
        // A null intent means the touch opened nothing, and the test fails with this message.
        assertNotNull("no screen opened", intent);
        // The screen is made visible so it is attached, laid out and measured, which the size and
        // position checks need.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
        idle(screen);
        closeTips(screen);
        return screen;
    }

    /** Runs the screen's posted work for two seconds, drawing a frame every tenth (a pager's scroll moves on as it is drawn). */
    private static void idle(Activity screen) throws InterruptedException {
        View window = screen.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects zero sizes; the one bitmap
        // is redrawn each round.
        Bitmap frame = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            // idleFor advances the looper's clock by 100 ms, so twenty rounds move scheduled work
            // two seconds ahead, with 25 ms real sleeps for background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(new Canvas(frame));
            Thread.sleep(25);
        }
    }

    /** Touches the middle of the view's shown part through the screen's window; the screen this opens, if any. */
    private static Intent touch(Activity screen, View view) throws Exception {
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part is on screen, and the test fails naming
        // the view.
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share down time and event time and carry no meta state; the point is the
            // exact centre of the visible part, in the decor view's coordinates.
            screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        idle(screen);
        // Read after idling so screens started from posted click handlers count, and before
        // closeTips so its own touches cannot take this intent.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        closeTips(screen);
        return opened;
    }

    /** A tip (a tap-target prompt that TooltipHelper lays over the whole window) goes when the user touches it. */
    private static void closeTips(Activity screen) throws Exception {
        View tip;
        // At most three prompts are dismissed; each dismissal goes through touch, which idles and
        // may reveal the next one.
        for (int i = 0; i < 3 && (tip = screen.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view)) != null; i++) {
            touch(screen, tip);
        }
    }

    /** Each shown control of the screen: not 0 px, on the screen or in a list or page that scrolls to it, and reached by a touch at its middle. */
    private static void assertUsable(Activity screen) {
        assertUsable(screen.getWindow().getDecorView());
    }

    private static void assertUsable(View window) {
        // Faults are collected rather than failing on the first, so one failure lists every bad
        // control.
        List<String> faults = new ArrayList<>();
        check(window, window, faults);
        assertTrue(window.getContext() + ": " + faults, faults.isEmpty());
    }

    /** The first row of the lists shown on the screen that takes a touch. */
    private static View firstRow(View view) {
        Rect shown = new Rect();
        // A hidden or off-screen view can hold no touchable row, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown)) {
            return null;
        }
        // Only a clickable view enters the loop, and it counts as a row when any ancestor is a
        // RecyclerView or AbsListView; children are searched in order, so the first match
        // depth-first wins.
        for (ViewParent p = view.getParent(); view.isClickable() && p != null; p = p.getParent()) {
            if (p instanceof RecyclerView || p instanceof AbsListView) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = firstRow(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static void check(View window, View view, List<String> faults) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not checked
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect shown = new Rect();
        // Only clickable views are judged, in order: zero size, then no visible part unless an
        // ancestor scrolls, then whether a touch at its centre lands on it or a descendant. A
        // button under a full-window overlay makes touched return the overlay, giving "is covered
        // by".
        if (view.isClickable()) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!view.getGlobalVisibleRect(shown)) {
                if (!scrolls(view)) {
                    faults.add(name(view) + " is off the screen");
                }
            } else if (!within(touched(window, shown.centerX(), shown.centerY()), view)) {
                faults.add(name(view) + " is covered by " + name(touched(window, shown.centerX(), shown.centerY())));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(window, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** The view a touch at (x, y) reaches, as a window hands it on: the topmost shown child there first, then the view itself if it takes touches. */
    private static View touched(View view, int x, int y) {
        Rect shown = new Rect();
        // A view that is hidden, off screen or does not contain the point cannot receive it, nor
        // can its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            // Sorting by Z ascending and reading from the end tries the highest child first; the
            // sort is stable, so among equal Z the later child, drawn on top, comes first.
            // Children A (z 0), B (z 4), C (z 0) are tried B, C, A.
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View reached = touched(children.get(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // A view that takes neither clicks nor long clicks returns null, so the parent's loop goes
        // on to the children beneath it.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean within(View reached, View control) {
        // Walks up the parents until one is not a View, which ends the chain at the window's root.
        for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view lies in a list, scroll view or pager, which brings it onto the screen. */
    private static boolean scrolls(View view) {
        // ScrollingView covers RecyclerView and the other scrolling widgets; both pager classes
        // appear because views of either kind may be in the tree.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollingView || p instanceof ScrollView || p instanceof HorizontalScrollView
                    || p instanceof AbsListView || p instanceof ViewPager || p instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        // Views without an id show only their class name; others add the id's entry name, e.g.
        // "Button#btnHelp".
        String id = view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }

    /**
     * Robolectric's native graphics read their fonts from the class path's fonts folder, which the React Native app's
     * Java package {@code fonts} (in the main classes) hides from the runtime's jar. This runner copies the jar's folder
     * into the test classes, which come first on the class path, before the runtime loads.
     */
    public static class NativeGraphicsRunner extends RobolectricTestRunner {
        public NativeGraphicsRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
            try {
                // The test class's code source is the test classes folder; if fonts.xml is already
                // there, an earlier run copied it and nothing is done.
                File testClasses = new File(testClass.getProtectionDomain().getCodeSource().getLocation().toURI());
                if (new File(testClasses, "fonts/fonts.xml").exists()) {
                    return;
                }
                // Only hits inside jars are copied; a hit in a plain folder, such as the main
                // classes' package, is skipped, and every file under fonts/ is copied over any
                // existing copy.
                for (URL url : Collections.list(testClass.getClassLoader().getResources("fonts/fonts.xml"))) {
                    if (!url.getProtocol().equals("jar")) {
                        continue;
                    }
                    try (JarFile jar = new JarFile(new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()))) {
                        for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                            JarEntry entry = entries.nextElement();
                            if (entry.getName().startsWith("fonts/") && !entry.isDirectory()) {
                                File file = new File(testClasses, entry.getName());
                                file.getParentFile().mkdirs();
                                try (InputStream in = jar.getInputStream(entry)) {
                                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure is wrapped so JUnit reports the test class as failing to initialise.
                throw new InitializationError(e);
            }
        }
    }
}
