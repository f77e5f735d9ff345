/*
 * Robolectric tests of MainActivity's surrounding behaviour. These cover the rate prompt, driven
 * by a launch count, a first-launch timestamp and a do-not-show flag in preferences. They also
 * cover the toolbar toggle button, which hides the toolbars and can be dragged, pressing back
 * twice to exit, and the executor wrapper with its thread factory. The helper prompt seeds the
 * three rate keys, starts the activity and returns the newly shown dialog or null, so each rule
 * case takes one call.
 */
package com.welberel.magicslate.pro;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import app.threading.ExecutorServiceWrapper;
import app.threading.PriorityThreadFactory;
import helpers.AppHelper;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainChromeTest {
    static final String N = "rate_launch_count", T = "rate_last_launch_timestamp", D = "rate_dont_show_again";
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259200000.
     */
    static final long DAYS3 = 259200000L;
    /**
     * The activity built by the latest main() call.
     */
    MainActivity a;

    SharedPreferences p() {
        return AppHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    MainActivity main() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    AlertDialog prompt(int count, long age, boolean dont) {
        Dialog old = ShadowDialog.getLatestDialog();
        // The timestamp is set age milliseconds into the past. For example, DAYS3 + 1000 makes the
        // first launch three days and one second old.
        p().edit().putInt(N, count).putLong(T, System.currentTimeMillis() - age).putBoolean(D, dont).commit();
        main();
        Dialog d = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning the earlier dialog when no new one appears, so identity
        // with old is checked.
        return d != old && d.isShowing() ? (AlertDialog) d : null;
    }

    void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void touch(View v, int action, float x, float y) {
        // Sends one event at coordinates local to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void splashStoresFirstLaunchTimeOnce() throws Exception {
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        long t = p().getLong(T, 0);
        assertTrue(t >= before && t <= System.currentTimeMillis());
        // The pause makes a rewritten timestamp differ from t.
        Thread.sleep(5);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        assertEquals(t, p().getLong(T, 0));
        assertEquals(2, p().getInt(N, 0));
    }

    @Test
    public void ratePromptRule() {
        assertNotNull(prompt(5, 0, false));
        assertNotNull(prompt(0, DAYS3 + 1000, false));
        // The cases bracket the rule. Count 5 shows the prompt, and count 4 does not while the age
        // is a minute short of three days. An age of three days plus a second shows it, and the
        // flag hides it even at count 9 and six days.
        assertNull(prompt(4, DAYS3 - 60000, false));
        assertNull(prompt(9, DAYS3 * 2, true));
    }

    @Test
    public void ratePromptButtons() {
        AlertDialog d = prompt(5, 0, false);
        assertEquals(a.getString(R.string.button_yes), d.getButton(BUTTON_POSITIVE).getText().toString());
        click(d, BUTTON_POSITIVE);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse(a.getString(R.string.rate_url)), i.getData());
        // Choosing yes opens rate_url and also sets the do-not-show flag.
        assertTrue(p().getBoolean(D, false));
        assertFalse(d.isShowing());

        click(prompt(7, DAYS3 * 2, false), BUTTON_NEUTRAL);
        // The neutral button restarts the count at 0 and the clock at now, without setting the
        // flag.
        assertEquals(0, p().getInt(N, -1));
        assertTrue(System.currentTimeMillis() - p().getLong(T, 0) < 60000);
        assertFalse(p().getBoolean(D, true));

        click(prompt(5, 0, false), BUTTON_NEGATIVE);
        assertTrue(p().getBoolean(D, false));
    }

    @Test
    public void toggleHidesAndShowsToolbars() {
        ImageButton b = main().getToggleButton();
        b.performClick();
        // The toolbars are still visible right after the click and are gone after 500 ms of
        // main-looper time.
        assertEquals(View.VISIBLE, a.getTopToolbar().getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, a.getTopToolbar().getVisibility());
        assertEquals(View.GONE, a.getBottomToolbar().getVisibility());
        assertTrue(p().getBoolean("hide_show_toolbars", false));
        assertEquals(R.drawable.ic_arrow_up, shadowOf(b.getDrawable()).getCreatedFromResId());

        b.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, a.getTopToolbar().getVisibility());
        assertEquals(View.VISIBLE, a.getBottomToolbar().getVisibility());
        assertFalse(p().getBoolean("hide_show_toolbars", true));
        assertEquals(R.drawable.ic_arrow_down, shadowOf(b.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toggleButtonDragsAndKeepsPosition() {
        ImageButton b = main().getToggleButton();
        touch(b, MotionEvent.ACTION_DOWN, 50, 50);
        // A 3-pixel move between down and up counts as a tap: the toolbars hide and no position is
        // saved.
        touch(b, MotionEvent.ACTION_UP, 53, 53);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, a.getTopToolbar().getVisibility());
        assertFalse(p().contains("share_button_position_x"));

        View parent = (View) b.getParent();
        float maxX = parent.getWidth() - b.getWidth(), maxY = parent.getHeight() - b.getHeight();
        assertTrue(maxX > 0 && maxY > 0);
        touch(b, MotionEvent.ACTION_DOWN, 50, 50);
        touch(b, MotionEvent.ACTION_MOVE, 9000, 9000);
        touch(b, MotionEvent.ACTION_UP, 9000, 9000);
        // A drag far past the edge is clamped to the parent size minus the button size, and that
        // position is saved.
        assertEquals(maxX, b.getX(), 0.01f);
        assertEquals(maxY, b.getY(), 0.01f);
        assertEquals(maxX, p().getFloat("share_button_position_x", 0), 0.01f);
        assertEquals(maxY, p().getFloat("share_button_position_y", 0), 0.01f);

        // A new activity places the button at the saved position.
        b = main().getToggleButton();
        assertEquals(maxX, b.getX(), 0.01f);
        assertEquals(maxY, b.getY(), 0.01f);
    }

    @Test
    public void backTwiceToExit() {
        main();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(a.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Moves the previous back press 2.5 seconds into the past, so the next press counts as a
        // first one and shows the toast again.
        a.lastTapTime -= 2500;
        int toasts = ShadowToast.shownToastCount();
        a.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        a.getOnBackPressedDispatcher().onBackPressed();
        // This press comes right after the last one, within the time limit, and finishes the
        // activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void threadingPriorityAndClose() throws Exception {
        int[] prio = {-1};
        boolean[] ran = {false};
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new PriorityThreadFactory());
        ExecutorServiceWrapper w = new ExecutorServiceWrapper(pool);
        w.execute(() -> {
            prio[0] = Process.getThreadPriority(Process.myTid());
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        });
        w.execute(() -> ran[0] = true);
        w.close();
        assertTrue(pool.isTerminated());
        assertTrue(ran[0]);
        // Both tasks ran before close returned. The first ran on a thread made by
        // PriorityThreadFactory, whose priority reads as 9.
        assertEquals(9, prio[0]);

        w = new ExecutorServiceWrapper(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        w.execute(() -> {
            try { Thread.sleep(30000); } catch (InterruptedException e) { }
        });
        Thread.currentThread().interrupt();
        w.close();
        // close returns with the caller's interrupt flag still set and the pool terminated,
        // despite the 30-second task. Thread.interrupted also clears the flag for later tests.
        assertTrue(Thread.interrupted());
        assertTrue(w.isTerminated());
    }
}
