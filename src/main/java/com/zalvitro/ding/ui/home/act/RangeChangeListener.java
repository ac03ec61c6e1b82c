/*
 * Handles the range seek bar. Any move pauses playback, then the rounded bounds go to the lyric
 * adapter and every row is redrawn. Touch start and stop are ignored.
 */
package com.zalvitro.ding.ui.home.act;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class RangeChangeListener implements OnRangeChangedListener
{
    public final AudioLyricAct activity;

    public RangeChangeListener(AudioLyricAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser)
    {
        if (activity.mediaPlayer.isPlaying())
        {
            activity.pausePlayback();
        }
        // Rounds to the nearest integer, so 12.5 becomes 13 and 12.4 becomes 12. The activity's
        // own rangeStart and rangeEnd are not set here.
        int leftProgress = Math.round(leftValue);
        int rightProgress = Math.round(rightValue);
        activity.lyricAdapter.rangeStart = leftProgress;
        activity.lyricAdapter.rangeEnd = rightProgress;
        activity.lyricAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft)
    {

    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft)
    {

    }
}
