package com.zalvitro.ding.ui.home.frag;

import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.utils.Mp3Player;

/**
 * Called by the player when a track ends. It clears the selected row's playing flag.
 */
class AudioDeal2Fragment$1 implements Mp3Player.Mp3PlayerCallBackListener {
    public final AudioDeal2Fragment fragment;

    public AudioDeal2Fragment$1(AudioDeal2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackComplete() {
        //播放完成时 释放所有按钮
        try {
            // Only the selected row can be playing. The catch covers selectedEntity being null.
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
