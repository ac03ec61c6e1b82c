/*
 * Shows and edits a selected range of tick indexes, leftIndex to rightIndex, out of 0..tickCount.
 * tickX maps an index to the x of a range edge and tickAt maps an x back to the nearest index,
 * both over the track left between two thumb widths, so drawing and touch handling agree on
 * positions. A touch picks the nearer thumb, and moveThumb snaps it to a tick, keeps it at least
 * one tick from the other thumb, and redraws and notifies the listener only when an index changed.
 * setTickCount and the XML attributes set the indexes without a notification.
 */
package com.zalvitro.ding.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalvitro.ding.R;

/**
 * A two-thumb range slider over {@code tickCount} equal steps. The thumbs snap to ticks; the
 * range between them is framed by lines, the rest is masked. Each move of a thumb to another tick
 * reports the new tick indexes to the {@link OnRangeChangeListener}.
 */
public class RangeSlider extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(int leftIndex, int rightIndex);
    }

    private static final int THUMB_NONE = 0;
    private static final int THUMB_LEFT = 1;
    private static final int THUMB_RIGHT = 2;

    private final Paint linePaint;
    private final Paint maskPaint;
    private final Paint thumbPaint;
    private final Drawable leftThumbDrawable;
    private final Drawable rightThumbDrawable;
    /**
     * Height of the frame lines along the top and bottom of the range.
     */
    private final int lineHeight;
    /**
     * Each thumb sits outside the range edge it marks, so the track is the view width less two
     * thumb widths.
     */
    private final int thumbWidth;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    /**
     * Which thumb the current gesture moves; chosen on ACTION_DOWN and cleared on up or cancel.
     */
    private int draggingThumb = THUMB_NONE;
    private OnRangeChangeListener rangeChangeListener;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider, 0, 0);
        int lineColor = a.getColor(R.styleable.RangeSlider_lineColor, Color.parseColor("#FFFF8A3D"));
        int maskColor = a.getColor(R.styleable.RangeSlider_maskColor, Color.parseColor("#80000000"));
        lineHeight = a.getDimensionPixelSize(R.styleable.RangeSlider_lineHeight, Math.round(2 * density));
        thumbWidth = a.getDimensionPixelSize(R.styleable.RangeSlider_thumbWidth, Math.round(10 * density));
        // A negative count becomes 0, which places both edges at the left and turns touch handling
        // off.
        tickCount = Math.max(0, a.getInteger(R.styleable.RangeSlider_tickCount, 5));
        leftIndex = clamp(a.getInteger(R.styleable.RangeSlider_leftThumbIndex, 0), 0, tickCount);
        // Clamped from leftIndex upward, so the right thumb never starts before the left one.
        rightIndex = clamp(a.getInteger(R.styleable.RangeSlider_rightThumbIndex, tickCount), leftIndex, tickCount);
        leftThumbDrawable = a.getDrawable(R.styleable.RangeSlider_leftThumbDrawable);
        rightThumbDrawable = a.getDrawable(R.styleable.RangeSlider_rightThumbDrawable);
        a.recycle();

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        maskPaint = new Paint();
        maskPaint.setColor(maskColor);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(lineColor);
    }

    /**
     * Sets the number of steps and selects the whole range (0..count).
     */
    public void setTickCount(int count) {
        tickCount = Math.max(0, count);
        leftIndex = 0;
        rightIndex = tickCount;
        // The listener is not told of this reset.
        invalidate();
    }

    public void setRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /** X of the range edge at a tick: thumbs sit outside the range, within the view. */
    private float tickX(int index) {
        int track = getWidth() - 2 * thumbWidth;
        if (tickCount <= 0 || track <= 0) {
            return thumbWidth;
        }
        // Example: width 320 and 10-pixel thumbs leave a 300 track; with 5 ticks, index 2 lies at
        // 10 + 300 × 2 / 5 = 130.
        return thumbWidth + (float) track * index / tickCount;
    }

    private int tickAt(float x) {
        int track = getWidth() - 2 * thumbWidth;
        if (track <= 0) {
            return 0;
        }
        // Computed in float and rounded to the nearest tick: with the numbers above, x 130 gives
        // round(120 × 5 / 300) = 2, and x 200 gives round(3.17) = 3.
        return clamp(Math.round((x - thumbWidth) * tickCount / track), 0, tickCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float left = tickX(leftIndex);
        float right = tickX(rightIndex);

        // The masks cover only what lies outside both thumbs; the thumbs and the framed range stay
        // unmasked.
        canvas.drawRect(0, 0, left - thumbWidth, height, maskPaint);
        canvas.drawRect(right + thumbWidth, 0, width, height, maskPaint);
        canvas.drawRect(left, 0, right, lineHeight, linePaint);
        canvas.drawRect(left, height - lineHeight, right, height, linePaint);

        // The left thumb is drawn left of its edge and the right thumb right of its edge.
        drawThumb(canvas, leftThumbDrawable, Math.round(left - thumbWidth), height);
        drawThumb(canvas, rightThumbDrawable, Math.round(right), height);
    }

    private void drawThumb(Canvas canvas, Drawable drawable, int x, int height) {
        if (drawable != null) {
            drawable.setBounds(x, 0, x + thumbWidth, height);
            drawable.draw(canvas);
        } else {
            // Without a drawable, a plain bar in the line colour stands in for the thumb.
            canvas.drawRect(x, 0, x + thumbWidth, height, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled or empty slider pass the gesture on.
        if (!isEnabled() || tickCount <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftCenter = tickX(leftIndex) - thumbWidth / 2f;
                float rightCenter = tickX(rightIndex) + thumbWidth / 2f;
                // Compares the finger with each thumb's centre; on a tie the left thumb is chosen.
                draggingThumb = Math.abs(x - leftCenter) <= Math.abs(x - rightCenter) ? THUMB_LEFT : THUMB_RIGHT;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                draggingThumb = THUMB_NONE;
                // Each finished gesture is reported as a click, for accessibility services.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                draggingThumb = THUMB_NONE;
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        if (draggingThumb == THUMB_NONE) {
            return;
        }
        // The thumb's inner edge follows the finger, so a left thumb is offset by its width.
        int index = tickAt(draggingThumb == THUMB_LEFT ? x + thumbWidth / 2f : x - thumbWidth / 2f);
        int newLeft = leftIndex;
        int newRight = rightIndex;
        if (draggingThumb == THUMB_LEFT) {
            // Each thumb stops one tick short of the other, so a drag never empties the range;
            // e.g. with left 1 and right 3, dragging the left thumb to tick 4 leaves it at 2.
            newLeft = Math.min(index, rightIndex - 1);
        } else {
            newRight = Math.max(index, leftIndex + 1);
        }
        newLeft = clamp(newLeft, 0, tickCount);
        newRight = clamp(newRight, 0, tickCount);
        // Moves within the same tick change nothing, so the listener is called only when a snapped
        // index differs.
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            invalidate();
            if (rangeChangeListener != null) {
                rangeChangeListener.onRangeChange(leftIndex, rightIndex);
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
