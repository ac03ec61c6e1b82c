package com.zalvitro.ding.cut;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Helpers for the cutting tests: touches on the range views and texts on screen. */
final class CutSupport {

    private CutSupport() {
    }

    /** Runs the next frames of the main looper: layout passes bind the lists' rows. */
    static void frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** The text of every dialog on screen. */
    static String dialogTexts() {
        StringBuilder all = new StringBuilder();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                all.append(texts(dialog.getWindow().getDecorView()));
            }
        }
        return all.toString();
    }

    /** All the text shown in a view tree, joined. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void touch(View view, float x, float y, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a RangeSlider thumb (16 dp wide, outside the range) from one tick to another. */
    static void dragTick(View slider, int ticks, int from, int to) {
        float thumb = 16 * slider.getResources().getDisplayMetrics().density;
        float track = slider.getWidth() - 2 * thumb;
        float y = slider.getHeight() / 2f;
        boolean left = from < ticks || to == 0 && from == 0;
        float fromX = left ? thumb / 2 + track * from / ticks : thumb * 1.5f + track * from / ticks;
        float toX = left ? thumb / 2 + track * to / ticks : thumb * 1.5f + track * to / ticks;
        touch(slider, fromX, y, MotionEvent.ACTION_DOWN);
        touch(slider, toX, y, MotionEvent.ACTION_MOVE);
        touch(slider, toX, y, MotionEvent.ACTION_UP);
    }

    /** Drags a thumb of a vertical RangeSeekBar over 0..max (thumbs of 10 dp radius) from one value to another. */
    static void dragValue(View bar, float max, float from, float to) {
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float length = bar.getHeight() - 2 * radius;
        float x = bar.getWidth() / 2f;
        touch(bar, x, radius + length * from / max, MotionEvent.ACTION_DOWN);
        touch(bar, x, radius + length * to / max, MotionEvent.ACTION_MOVE);
        touch(bar, x, radius + length * to / max, MotionEvent.ACTION_UP);
    }
}
