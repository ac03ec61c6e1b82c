/*
 * A single-method contract for switching a player between playing and paused.
 */
package com.zalvitro.ding.ui.home.adapter;

public interface MediaPlayerControl {
    //切换播放状态
    void togglePlay();
}
