/*
 * Lists the system tone categories and plays a preview of the one tapped. onResume rebuilds the
 * rows into the same list the adapter holds, and TonePreviewListener keeps at most one Ringtone in
 * currentRingtone, stopping the previous preview before it plays the next; onPause stops any
 * preview and clears it.
 */
package com.zalvitro.ding.ui.home.act;

import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActResetDingBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.DefaultDingBean;
import com.zalvitro.ding.ui.home.adapter.DefaultDingAdapter;
import com.zalvitro.ding.utils.ringmanage.RingManager;

import java.util.ArrayList;

public class ResetDingAct extends BaseHttpFragmentActivity {

    public ActResetDingBinding binding;
    public DefaultDingAdapter adapter;
    public ArrayList<DefaultDingBean> items;
    /**
     * The preview playing now, or null; shared by the click listener and onPause.
     */
    public Ringtone currentRingtone = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActResetDingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ZZApplication.instance.addActivity(this);

        initTitleBar("系统铃声", null);

        items = new ArrayList<>();
        DefaultDingAdapter dingAdapter = new DefaultDingAdapter();
        // The adapter holds this same list, so rebuilding items in onResume and notifying the adapter
        // updates the rows without handing over a new list.
        dingAdapter.items = items;
        new MediaPlayer();
        adapter = dingAdapter;
        dingAdapter.listener = new TonePreviewListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rv.setAdapter(adapter);

    }

    @Override
    public final void onResume() {
        super.onResume();
        //以下为设置默认列表
        items.clear();
        items.add(new DefaultDingBean("来电铃声", "ringtone"));

        String smsRingUri = RingManager.getSmsRingKey();
        if (!TextUtils.isEmpty(smsRingUri)) {
            items.add(new DefaultDingBean("短信铃声", smsRingUri));
        }

        items.add(new DefaultDingBean("通知铃声", "notification_sound"));
        items.add(new DefaultDingBean("闹钟铃声", "alarm_alert"));

        adapter.notifyDataSetChanged();

    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Stops the preview once the screen leaves the foreground; an exception from stop is
            // only printed.
            if (currentRingtone != null) {
                currentRingtone.stop();
                currentRingtone = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class TonePreviewListener implements DefaultDingAdapter.onItemClickListener {
        public final ResetDingAct resetAct;

        public TonePreviewListener(ResetDingAct resetAct) {
            this.resetAct = resetAct;
        }

        //播放铃声
        @Override
        public final void onDingSelected(DefaultDingBean bean, String dingTone) {
            // A null bean is ignored.
            if (bean != null) {
                try {
                    // Stopping the previous tone first keeps a single preview playing; the tone
                    // string is parsed as a Uri, and any failure in lookup or playback is printed
                    // and swallowed.
                    Ringtone ringtone = resetAct.currentRingtone;
                    if (ringtone != null) {
                        ringtone.stop();
                    }
                    resetAct.currentRingtone = RingtoneManager.getRingtone(resetAct, Uri.parse(dingTone));
                    resetAct.currentRingtone.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
