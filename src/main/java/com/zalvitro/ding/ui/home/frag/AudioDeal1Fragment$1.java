package com.zalvitro.ding.ui.home.frag;

import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.utils.Mp3Player;

/**
 * Called by the player when a track ends.
 */
class AudioDeal1Fragment$1 implements Mp3Player.Mp3PlayerCallBackListener {
    public final AudioDeal1Fragment fragment;

    public AudioDeal1Fragment$1(AudioDeal1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackComplete() {
        //播放完成时 释放所有按钮
        try {
            // Only the selected item can be playing, so only its flag is cleared. The catch covers
            // selectedEntity being null.
            for (Object item : fragment.audioList) {
                if (item instanceof AudioEntity) {
                    if (((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }

            fragment.adapter.notifyDataSetChanged();
            return;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
