// Stand-in for the RangeSeekBar library's RangeSeekBar: a bar with two thumbs that pick a range of values.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Draws a track, the selected part of it and two round thumbs, left to right (top to bottom when
 * vertical). A drag moves the thumb nearer to the touch; the left thumb never passes the right one.
 * Every change of the two values goes to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {

    private static final int DEFAULT_ACCENT = 0xFF2196F3;
    private static final int TRACK_COLOR = 0xFFDDDDDD;

    private final boolean vertical;
    private final float thumbRadius;
    private final float preferredLength;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float minValue = 0f;
    private float maxValue = 100f;
    private float leftValue = 0f;
    private float rightValue = 100f;

    private OnRangeChangedListener listener;
    private boolean dragging;
    private boolean draggingLeft;

    RangeSeekBar(Context context, AttributeSet attrs, boolean vertical) {
        super(context, attrs);
        this.vertical = vertical;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10f * density;
        preferredLength = 200f * density;
        int accent = accentColor(context);
        trackPaint.setColor(TRACK_COLOR);
        trackPaint.setStrokeWidth(4f * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(accent);
        selectedPaint.setStrokeWidth(4f * density);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbBorderPaint.setColor(accent);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(2f * density);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_ACCENT;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the lowest and highest value. The thumbs keep their places along the bar, so a bar
     * showing its whole range still does; the listener hears the new values (isFromUser false).
     * May be called off the main thread.
     */
    public void setRange(float min, float max) {
        float leftFraction = fraction(leftValue);
        float rightFraction = fraction(rightValue);
        minValue = min;
        maxValue = Math.max(min, max);
        applyValues(valueAt(leftFraction), valueAt(rightFraction), false, true);
    }

    private float fraction(float value) {
        float span = maxValue - minValue;
        return span <= 0f ? 0f : (value - minValue) / span;
    }

    private float valueAt(float fraction) {
        return minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
    }

    private void applyValues(float left, float right, boolean fromUser, boolean always) {
        left = Math.max(minValue, Math.min(maxValue, left));
        right = Math.max(left, Math.min(maxValue, right));
        boolean changed = left != leftValue || right != rightValue;
        leftValue = left;
        rightValue = right;
        postInvalidate();
        if ((changed || always) && listener != null) {
            listener.onRangeChanged(this, left, right, fromUser);
        }
    }

    /** Where the track begins, along the bar's axis. */
    private float trackStart() {
        return (vertical ? getPaddingTop() : getPaddingLeft()) + thumbRadius;
    }

    /** Where the track ends, along the bar's axis. */
    private float trackEnd() {
        float end = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        return Math.max(trackStart(), end - thumbRadius);
    }

    private float positionOf(float value) {
        return trackStart() + fraction(value) * (trackEnd() - trackStart());
    }

    private float valueOfPosition(float position) {
        float length = trackEnd() - trackStart();
        return valueAt(length <= 0f ? 0f : (position - trackStart()) / length);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int across = (int) Math.ceil(thumbRadius * 2f + thumbBorderPaint.getStrokeWidth());
        int along = (int) preferredLength;
        int width = vertical ? across + getPaddingLeft() + getPaddingRight() : along + getPaddingLeft() + getPaddingRight();
        int height = vertical ? along + getPaddingTop() + getPaddingBottom() : across + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = vertical
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = positionOf(leftValue);
        float right = positionOf(rightValue);
        drawLine(canvas, trackStart(), trackEnd(), center, trackPaint);
        drawLine(canvas, left, right, center, selectedPaint);
        drawThumb(canvas, left, center);
        drawThumb(canvas, right, center);
    }

    private void drawLine(Canvas canvas, float from, float to, float center, Paint paint) {
        if (vertical) {
            canvas.drawLine(center, from, center, to, paint);
        } else {
            canvas.drawLine(from, center, to, center, paint);
        }
    }

    private void drawThumb(Canvas canvas, float position, float center) {
        float x = vertical ? center : position;
        float y = vertical ? position : center;
        float radius = thumbRadius - thumbBorderPaint.getStrokeWidth() / 2f;
        canvas.drawCircle(x, y, radius, thumbPaint);
        canvas.drawCircle(x, y, radius, thumbBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float position = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftPosition = positionOf(leftValue);
                float toLeft = Math.abs(position - leftPosition);
                float toRight = Math.abs(position - positionOf(rightValue));
                // On top of each other, the thumb that can move towards the touch is taken.
                draggingLeft = toLeft != toRight ? toLeft < toRight
                        : position < leftPosition || (position == leftPosition && rightValue >= maxValue);
                dragging = true;
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(position);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, draggingLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float position) {
        float value = valueOfPosition(position);
        if (draggingLeft) {
            applyValues(Math.min(value, rightValue), rightValue, true, false);
        } else {
            applyValues(leftValue, Math.max(value, leftValue), true, false);
        }
    }
}
