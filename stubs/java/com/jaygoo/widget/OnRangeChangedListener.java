// Stand-in for the RangeSeekBar library's OnRangeChangedListener: hears a RangeSeekBar's two values change.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /**
     * @param view       the bar whose range changed
     * @param leftValue  the lower value (the left thumb, or the top one of a vertical bar)
     * @param rightValue the upper value
     * @param isFromUser true when a drag changed it, false when code did
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** A drag of the left (top) thumb when isLeft, else of the right (bottom) one, begins. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** The drag that began in onStartTrackingTouch ends. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
