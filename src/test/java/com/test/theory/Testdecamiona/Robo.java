package com.test.theory.Testdecamiona;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

// Test helpers: wait for the app's background work, and tap a list item as a finger would
final class Robo {
    private Robo() {
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
