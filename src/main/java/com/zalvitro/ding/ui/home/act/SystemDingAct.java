/*
 * Lets the user pick a built-in ringtone as the device's call, SMS, notification or alarm sound;
 * the "type" extra picks which. onCreate wires the list adapter's play, stop and set callbacks to
 * a shared Mp3Player and to the audioList that the adapter also displays. On every resume a
 * LocalAudioLoadTask runs on a new thread. A set tap first requires the system write-settings
 * permission and then goes to setRealContentUri, which writes the Uri into the settings for that
 * type. onPause stops playback and clears every playing flag, and onDestroy releases the player.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.ActSystemDingBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.AudioEntity;
import com.zalvitro.ding.ui.home.adapter.AudioListItemAdapter;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.FileUtils;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.RingtoneUtils;
import com.zalvitro.ding.utils.UriUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.ringmanage.RingManager;
import com.zalvitro.ding.utils.ringmanage.RingManagerFactory;

import java.io.File;
import java.util.ArrayList;

public class SystemDingAct extends BaseHttpFragmentActivity {
    public ActSystemDingBinding binding;
    /**
     * Holds one of the four labels "来电", "短信", "通知" or "闹钟"; both onCreate and setRealContentUri
     * switch on it, so any other value sets no key and no ringtone.
     */
    public String type = "";
    /**
     * Stays null unless type matches a case below; "短信" and "通知" share the same key.
     */
    public String settingKey;
    /**
     * Raw list of Objects shared with the adapter; every loop over it checks instanceof
     * AudioEntity, so entries of other kinds are skipped.
     */
    public ArrayList audioList;
    public AudioListItemAdapter audioAdapter;
    /**
     * Set on each play or stop tap to the tapped entity; a set tap uses its own argument instead.
     */
    public AudioEntity selectedAudio = null;
    /**
     * Created and initialised in onCreate, paused in onPause and stop taps, and released in
     * onDestroy.
     */
    public Mp3Player player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActSystemDingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ZZApplication.instance.addActivity(this);
        type = getIntent().getStringExtra("type");
        // A missing or empty "type" extra closes the screen before the title, player or list are
        // built.
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        initTitleBar("更换系统自带" + type + "铃声", null);
        switch (type) {
            case "来电":
                settingKey = "is_ringtone";
                break;
            case "短信":
            case "通知":
                settingKey = "is_notification";
                break;
            case "闹钟":
                settingKey = "is_alarm";
                break;
        }
        player = new Mp3Player();
        player.initPlayer();
        // When a track ends on its own, every row's playing flag is cleared and the list redrawn,
        // so no row keeps showing a playing state.
        player.callBackListener = new Mp3Player.Mp3PlayerCallBackListener() {
            @Override
            public void onPlaybackComplete() {
                try {
                    for (Object file : audioList) {
                        if (file instanceof AudioEntity) {
                            ((AudioEntity) file).setPlaying(false);
                        }
                    }
                    audioAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        audioList = new ArrayList<>();
        audioAdapter = new AudioListItemAdapter();
        // The adapter holds this same list, so items added to audioList later appear after
        // notifyDataSetChanged().
        audioAdapter.items = audioList;
        audioAdapter.listener = new AudioListItemAdapter.onItemClickListener() {
            @Override
            public void onPlayStart(AudioEntity fileEntity) {
                if (fileEntity != null) {
                    for (Object file : audioList) {
                        if (file instanceof AudioEntity) {
                            selectedAudio = fileEntity;
                            // Rows are matched by content Uri, not by object identity: every other
                            // row is marked not playing, and the tapped row's own flag is left as
                            // the adapter set it.
                            if (!((AudioEntity) file).getContentUri().equals(selectedAudio.getContentUri())) {
                                ((AudioEntity) file).setPlaying(false);
                            }
                        }
                    }
                    audioAdapter.notifyDataSetChanged();
                    try {
                        // The content Uri is turned into a file path because the player is given a
                        // path string; any failure here or in play is only logged.
                        String realPath = UriUtils.getFilePath(context, fileEntity.getContentUri());
                        if (player != null) {
                            player.play(realPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlayStop(AudioEntity fileEntity) {
                if (fileEntity != null) {
                    // Stop only pauses the shared player; the row flags are left as they are and
                    // the list is redrawn.
                    selectedAudio = fileEntity;
                    audioAdapter.notifyDataSetChanged();
                    try {
                        if (player != null) {
                            player.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onSetClick(AudioEntity fileEntity) {
                // Without permission to write system settings, the dialog offers to open the
                // system write-settings screen for this package and nothing is set, so the user
                // has to tap set again after granting it.
                if (!Settings.System.canWrite(SystemDingAct.this)) {
                    DialogUtils.showConfirmDialog(context, "温馨提示", getString(com.zalvitro.ding.R.string.permission_settings), "去开启", new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(intent);
                        }
                    });
                    return;
                }
                setRealContentUri(fileEntity.getContentUri());
            }
        };
        binding.rv.setLayoutManager(new LinearLayoutManager(SystemDingAct.this, RecyclerView.VERTICAL, false));
        binding.rv.setAdapter(audioAdapter);
    }

    /**
     * 设置铃声
     */
    private void setRealContentUri(Uri contentUri) {
        // The file is built only to get the display name for the success toast; the content Uri
        // itself is what goes into the settings.
        String filePath = UriUtils.getFilePath(context, contentUri);
        File file = new File(filePath);
        // Each type writes the Uri into its own settings and shows a toast on success or a failure
        // message from resources; a type outside these four cases does nothing.
        switch (type) {
            case "通知":
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, contentUri);
                    Utils.showToast(FileUtils.getFileName(file) + "已设为通知铃声", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToastRes(com.zalvitro.ding.R.string.set_notifi_ding_fail);
                }
                break;
            case "来电":
                try {
                    // The Uri goes into every key from RingManager.getRingSlots() before the
                    // standard default ringtone. If any write throws, only the standard default is
                    // retried and the failure toast is shown.
                    for (String key : RingManager.getRingSlots()) {
                        Settings.System.putString(getContentResolver(), key, contentUri.toString());
                    }
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, contentUri);
                    Utils.showToast(FileUtils.getFileName(file) + "已设为来电铃声", false);
                } catch (Exception e) {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, contentUri);
                    e.printStackTrace();
                    Utils.showToastRes(com.zalvitro.ding.R.string.set_phone_ding_fail);
                }
                break;
            case "短信":
                try {
                    // SMS writes to every key from RingtoneUtils.getSmsSettingKeys(), then to
                    // RingManager's SMS key only when RingManagerFactory reports support; no
                    // RingtoneManager default is set for this type.
                    for (String key : RingtoneUtils.getSmsSettingKeys()) {
                        Settings.System.putString(getContentResolver(), key, contentUri.toString());
                    }
                    boolean supported;
                    // The support check runs while holding the lock on RingManager.class.
                    synchronized (RingManager.class) {
                        supported = RingManagerFactory.supportsRingSetting();
                    }
                    if (supported) {
                        Settings.System.putString(getContentResolver(), RingManager.getSmsRingKey(), contentUri.toString());
                    }
                    Utils.showToast(FileUtils.getFileName(file) + "已设为短信铃声", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToastRes(com.zalvitro.ding.R.string.set_sms_ding_fail);
                }
                break;
            case "闹钟":
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, contentUri);
                    Utils.showToast(FileUtils.getFileName(file) + "已设为闹钟铃声", false);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToastRes(com.zalvitro.ding.R.string.set_alarm_ding_fail);
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released here, and only here, once the screen is gone.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public final void onPause() {
        // Playback is paused when the screen loses focus, and every row is marked not playing so
        // the list matches the paused player.
        super.onPause();
        try {
            if (player != null) {
                player.pause();
            }
            for (Object file : audioList) {
                if (file instanceof AudioEntity) {
                    ((AudioEntity) file).setPlaying(false);
                }
            }
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new thread is started on every resume, including the return from the write-settings
        // screen, so the task reruns each time the screen comes back.
        new Thread(new LocalAudioLoadTask(this, 0)).start();
    }
}
