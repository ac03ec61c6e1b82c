package com.zalvitro.ding.ui.home.frag;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvitro.ding.ui.bean.LoadingBean;
import com.zalvitro.ding.ui.bean.LoadingEndBean;

/**
 * Every row takes the single span, whatever its type.
 */
class AudioDeal2Fragment$3 extends GridLayoutManager.SpanSizeLookup {
    public final AudioDeal2Fragment fragment;

    public AudioDeal2Fragment$3(AudioDeal2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions index audioList, so audioList must hold the same items as the adapter.
        Object item = fragment.audioList.get(position);
        if ((item instanceof LoadingBean)) {
            return 1;
        } else if (!(item instanceof LoadingEndBean)) {
            return 1;
        } else {
            return 1;
        }
    }
}
