/*
 * Checks playback every 200 ms on the activity's handler and pauses once the position reaches
 * rangeEnd.
 */
package com.zalvitro.ding.ui.home.act;

class ProgressChecker implements Runnable
{
    public final AudioLyricAct activity;

    public ProgressChecker(AudioLyricAct activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.mediaPlayer != null)
        {
            int currentPosition = activity.mediaPlayer.getCurrentPosition();
            // stop once playback reaches the end of the selected range
            if (currentPosition >= activity.rangeEnd)
            {
                activity.pausePlayback();
            }
            else
            {
                // It reposts through activity.progressChecker, so the loop keeps going only while
                // that field refers to a runnable. A null player ends it.
                activity.handler.postDelayed(activity.progressChecker, 200);
            }
        }
    }
}
