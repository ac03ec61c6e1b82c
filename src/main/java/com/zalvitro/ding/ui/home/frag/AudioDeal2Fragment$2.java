package com.zalvitro.ding.ui.home.frag;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.bean.AudioEntityFormatConversionViewBinder;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.UriUtils;

import de.greenrobot.event.EventBus;

/**
 * Row click handler: play, pause, and the conversion actions.
 */
class AudioDeal2Fragment$2 implements AudioEntityFormatConversionViewBinder.onItemClickListener {
    public final AudioDeal2Fragment fragment;

    public AudioDeal2Fragment$2(AudioDeal2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStart(AudioEntity audioEntity) {
        if (audioEntity != null) {
            // Every other row is marked stopped, so at most one row shows as playing.
            for (Object item : fragment.audioList) {
                if (item instanceof AudioEntity) {
                    fragment.selectedEntity = audioEntity;
                    if (!((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }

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
    public void onConvert(AudioEntity audioEntity, String conversionType) {
        // Goes ahead only when isFastClick returns true.
        if (PreventDoubleClickUtil.isFastClick()) {
            String token = SPUtils.getInstance().getString("tokenid", "");
            String userPhone = SPUtils.getInstance().getString("userPhone", "");
            // Both a stored token and a phone number are needed. Otherwise the login screen opens
            // instead.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                try {
                    // Playback stops before any conversion, and the selected row is reset.
                    if (fragment.player != null) {
                        fragment.player.pause();
                    }

                    for (Object item : fragment.audioList) {
                        if (item instanceof AudioEntity) {
                            if (((AudioEntity) item).getContentUri().equals(fragment.selectedEntity.getContentUri())) {
                                ((AudioEntity) item).setPlaying(false);
                            }
                        }
                    }

                    fragment.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String path = UriUtils.getFilePath(fragment.context, audioEntity.getContentUri());
                // conversionType "0", "1", "3" and "4" post the file path with codes 2, 3, 5 and
                // 6. "2" posts the content URI instead. Any other value posts nothing.
                if ("0".equals(conversionType)) {
                    EventBus.getDefault().post(new EventMessage(2, path));
                } else if ("1".equals(conversionType)) {
                    EventBus.getDefault().post(new EventMessage(3, path));
                } else if ("2".equals(conversionType)) {
                    // Type "2" needs the write-system-settings permission. Without it, a dialog
                    // offers the settings page and nothing is posted.
                    if (!Settings.System.canWrite(fragment.context)) {
                        DialogUtils.showConfirmDialog(fragment.context, "温馨提示", fragment.getString(R.string.permission_settings), "去开启", new AudioDeal2Fragment$2$1(this));
                    } else {
                        EventBus.getDefault().post(new EventMessage(audioEntity.getContentUri()));
                    }
                } else if ("3".equals(conversionType)) {
                    EventBus.getDefault().post(new EventMessage(5, path));
                } else if ("4".equals(conversionType)) {
                    EventBus.getDefault().post(new EventMessage(6, path));
                }
            } else {
                fragment.startActivity(new Intent(fragment.getActivity(), MsgLoginActivity.class));
            }
        }

    }
}
