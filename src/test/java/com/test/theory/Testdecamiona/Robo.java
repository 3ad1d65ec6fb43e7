package com.test.theory.Testdecamiona;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

// Test helpers: wait for the app's background work, and tap a list item as a finger would
final class Robo {
    private Robo() {
    }

    // Glide is a singleton that outlives each test's main looper: a load left running by an earlier test
    // would never deliver. Tests that wait for an image start with a new one.
    static void newGlide() throws Exception {
        // tearDown is not public and is static, so it is called through reflection with a null
        // receiver.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // The limit is 15 seconds of real time. Each round runs 20 ms of the main looper's clock
        // and sleeps 20 ms, so background threads also progress.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    // Presses a button (android.R.id.button1: positive, button2: negative) of the dialog shown last
    static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Idling runs the work the click posted, such as a dismiss or a started activity, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View item(RecyclerView list, int position) {
        // Scrolling lays the item out first; findViewByPosition gives null for a position with no
        // attached view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void tap(RecyclerView list, int position) {
        View item = item(list, position);
        // getLeft and getTop are relative to the list, as the touch coordinates must be. This aims
        // at the item's centre.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point, far below the long-press
        // timeout, so it counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
