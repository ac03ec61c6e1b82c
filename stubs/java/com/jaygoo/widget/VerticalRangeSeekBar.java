// Stand-in for the RangeSeekBar library's VerticalRangeSeekBar: the two-thumb range bar standing upright.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RangeSeekBar laid out from top (the lower value) to bottom (the upper value).
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
