package com.zalvitro.ding.ui.home.frag;

import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityFormatConversionViewBinder;
import com.zalvitro.ding.utils.UriUtils;

/**
 * Row click handler. It keeps at most one row in the playing state.
 */
class AudioDeal1Fragment$2 implements AudioEntityFormatConversionViewBinder.onItemClickListener {
    public final AudioDeal1Fragment fragment;

    public AudioDeal1Fragment$2(AudioDeal1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStart(AudioEntity audioEntity) {
        if (audioEntity != null) {
            // Every other row is marked stopped. The clicked row's own flag is left as the binder
            // set it.
            for (Object item : fragment.audioList) {
                if (item instanceof AudioEntity) {
                    fragment.selectedEntity = audioEntity;
                    if (!((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }

            // Redrawn before playback starts, so the rows update even if resolving the path
            // throws.
            fragment.adapter.notifyDataSetChanged();

            try {
                String path = UriUtils.getFilePath(fragment.context, audioEntity.getContentUri());
                if (fragment.player != null) {
                    fragment.player.play(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPlayStop(AudioEntity audioEntity) {
        if (audioEntity != null) {
            // Remembered so that a later pause or completion clears this row's flag.
            fragment.selectedEntity = audioEntity;
            fragment.adapter.notifyDataSetChanged();

            try {
                if (fragment.player != null) {
                    fragment.player.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConvert(AudioEntity audioEntity, String type) {
    }
}
