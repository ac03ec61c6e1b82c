/*
 * Shows one audio file passed in the intent, lets the user play, pause and seek it, rename it, and
 * set it as the call, SMS, notification or alarm tone. onCreate closes the screen unless the path
 * names an existing file, then builds a MyMusicPlayer tied to the seek bar, whose onReady and
 * onFinished callbacks refresh the time labels and play button. A tone click stores its kind in
 * settingType and goes through requestWriteSettingsThenApply. If the app may not write system
 * settings yet, the system page opens and onActivityResult later calls applySelectedRingtone,
 * which reads that stored settingType. onDestroy releases the player and its progress timer.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.DateUtils;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.InputDialog;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.MyMusicPlayer;
import com.zalvitro.ding.utils.PreventDoubleClickUtil;
import com.zalvitro.ding.utils.RingtoneUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.SaveUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.ringmanage.RingManager;
import com.zalvitro.ding.utils.ringmanage.RingManagerFactory;
import com.zyq.easypermission.EasyPermissionHelper;

import java.io.File;


public class AudioSetDingAct extends BaseHttpFragmentActivity implements View.OnClickListener, MyMusicPlayer.OnMyPreparedListener {


    /**
     * Starts as the intent extra and is replaced after each rename, so the ringtone URI lookup and
     * later renames use the current name.
     */
    public String audioFilePath = "";

    public SeekBar seekBar;
    public ImageView playButton;
    /**
     * Mirrors what the play button shows; it is flipped by clicks, cleared by onFinished and
     * cleared when playback is paused before the settings page opens.
     */
    public boolean isPlaying = false;

    public TextView startTimeText;
    public TextView endTimeText;
    public MyMusicPlayer player;
    /**
     * The intent value is only a starting value: applySelectedRingtone always overwrites it before
     * use.
     */
    public Uri audioUri = null;


    /**
     * Must differ from other request codes in this activity, because onActivityResult matches
     * results on it. FragmentActivity takes only the lower 16 bits (1052689 was refused).
     */
    public static final int CODE_MANAGER_RINGTONE = 0x1011;
    public TextView fileNameText;
    public TextView filePathText;
    public DBHelper dbHelper;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; the grant is judged by canWrite alone, so returning without
        // granting applies nothing.
        if (requestCode == CODE_MANAGER_RINGTONE && Settings.System.canWrite(context)) {
            applySelectedRingtone();
        }
    }

    @Override
    public void onClick(View v) {
        String token = SPUtils.getInstance().getString("tokenid", ""); //获取token
        String userPhone = SPUtils.getInstance().getString("userPhone", "");
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_player) {
            // Playback toggles only when isClickAllowed() returns true.
            if (PreventDoubleClickUtil.isClickAllowed()) {

                // The flag and icon change before the player call, so they flip even when pause or
                // play throws.
                if (isPlaying) {
                    isPlaying = false;
                    playButton.setImageResource(R.drawable.ic_start_play);
                    try {
                        player.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    isPlaying = true;
                    playButton.setImageResource(R.drawable.ic_stop_play);
                    try {
                        player.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (v.getId() == R.id.ll_rename) {
            // From Android 11 on, renaming needs all-files access; without it the user only sees a
            // confirm dialog instead of the rename dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {

                    InputDialog dialog = new InputDialog(this, audioFilePath);
                    dialog.setOnButtonClickListener(new InputDialog.OnButtonClickListener() {
                        @Override
                        public void onRename(String newFilePath) {
                            // The database row is updated while audioFilePath still holds the old
                            // path, because that old path is what identifies the row.
                            dbHelper.updateFilePath(audioFilePath, newFilePath);
                            audioFilePath = newFilePath;
                            fileNameText.setText(new File(audioFilePath).getName());
                            filePathText.setText(audioFilePath);

                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    DialogUtils.showConfirmDialog(context, getString(R.string.permission_tips), getString(R.string.manager_permission_desc), "去开启", new ScreenActionTask(5, this));
                }
            } else {
                // Below Android 11 the rename dialog opens with no access check; the listener
                // repeats the one above.
                InputDialog dialog = new InputDialog(this, audioFilePath);
                dialog.setOnButtonClickListener(new InputDialog.OnButtonClickListener() {
                    @Override
                    public void onRename(String newFilePath) {
                        dbHelper.updateFilePath(audioFilePath, newFilePath);
                        audioFilePath = newFilePath;
                        fileNameText.setText(new File(audioFilePath).getName());
                        filePathText.setText(audioFilePath);

                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (v.getId() == R.id.ll_settings_call) {
            // settingType must be stored before the request, because applySelectedRingtone may run
            // only later, after the user returns from the settings page.
            settingType = 0;
            requestWriteSettingsThenApply();
        } else if (v.getId() == R.id.ll_settings_sms) {
            settingType = 1;
            requestWriteSettingsThenApply();
        } else if (v.getId() == R.id.ll_settings_notification) {
            settingType = 2;
            requestWriteSettingsThenApply();
        } else if (v.getId() == R.id.ll_settings_clock) {
            settingType = 3;
            requestWriteSettingsThenApply();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_result);
        ZZApplication.instance.addActivity(this);
        audioFilePath = getIntent().getStringExtra("audioFilePath");
        audioUri = getIntent().getParcelableExtra("audioUri");
        // A null or empty path, or a path with no file behind it, ends the screen at once; the
        // return stops any view setup for a missing file.
        if (!TextUtils.isEmpty(audioFilePath)) {

            if (!new File(audioFilePath).exists()) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        dbHelper = new DBHelper(this);
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        TextView title = findViewById(R.id.tv_title);
        title.setText("铃声详情");
        playButton = findViewById(R.id.iv_player);
        playButton.setOnClickListener(this);
        seekBar = findViewById(R.id.seek_bar);
        startTimeText = findViewById(R.id.tv_start);
        endTimeText = findViewById(R.id.tv_end_time);

        findViewById(R.id.ll_rename).setOnClickListener(this);
        findViewById(R.id.ll_settings_call).setOnClickListener(this);
        findViewById(R.id.ll_settings_sms).setOnClickListener(this);
        findViewById(R.id.ll_settings_notification).setOnClickListener(this);
        findViewById(R.id.ll_settings_clock).setOnClickListener(this);
        fileNameText = findViewById(R.id.tv_file_name);
        filePathText = findViewById(R.id.tv_file_path);
        // Gives the end label a value straight away; onReady overwrites it once the player knows
        // its own duration.
        long durationLong = Mp3Player.getDuration(audioFilePath);
        String duration = DateUtils.formatDuration(durationLong);
        endTimeText.setText(duration);


        fileNameText.setText(new File(audioFilePath).getName());
        filePathText.setText(audioFilePath);

        String url = audioFilePath;


        // This activity is passed as the OnMyPreparedListener, so the player calls back into
        // onReady and onFinished.
        player = new MyMusicPlayer(url, seekBar, this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The labels are rebuilt from the media player's position, not from the progress
                // argument; both values are milliseconds, divided by 1000 for formatTime.
                int max = player.mediaPlayer.getDuration() / 1000;
                int currentProgress = player.mediaPlayer.getCurrentPosition();
                startTimeText.setText(player.formatTime(currentProgress / 1000));
                endTimeText.setText(player.formatTime(max));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // seeking stays true from the start of a drag until its end, when
                // onStopTrackingTouch clears it.
                player.seeking = true;

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seeking = false;
                int progressvalue = seekBar.getProgress();
                // The progress value goes to seekTo unchanged, so the bar's progress is in
                // milliseconds.
                player.mediaPlayer.seekTo(progressvalue);
                // 以 mm:ss 显示当前播放位置
                long position = player.mediaPlayer.getCurrentPosition();
                // Example: a position of 75500 ms gives minutes 75500 / 60000 = 1 and seconds
                // 15500 / 1000 = 15, shown as 01:15. Only one-digit values get a leading zero, so
                // 100 minutes stays three digits.
                String minutes = position / 60000L + "";
                String seconds = position % 60000L / 1000L + "";
                startTimeText.setText((minutes.length() < 2 ? "0".concat(minutes) : minutes) + ":" + (seconds.length() < 2 ? "0".concat(seconds) : seconds));
            }
        });


    }

    @Override
    public final void onReady() {
        // Runs when the player reports it is ready; it sets both labels from the player's duration
        // and position in whole seconds.
        int max = player.mediaPlayer.getDuration() / 1000;
        endTimeText.setText(MyMusicPlayer.formatTime(max));

        int currentProgress = player.mediaPlayer.getCurrentPosition() / 1000;
        startTimeText.setText(MyMusicPlayer.formatTime(currentProgress));
    }

    @Override
    public final void onFinished() {
        // Returns to the start state. Pause and seekTo(0) have separate try blocks so a failure in
        // one still lets the other run.
        isPlaying = false;
        playButton.setImageResource(R.drawable.ic_start_play);
        try {
            player.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            player.mediaPlayer.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {

            MediaPlayer mp = player.mediaPlayer;
            // Stop runs only while playback is active; release runs whatever the state, paused or
            // finished included. Afterwards mediaPlayer is nulled so it is not used again.
            if (null != mp) {
                if (mp.isPlaying()) {
                    player.mediaPlayer.stop();
                }
                player.mediaPlayer.release();
                player.mediaPlayer = null;
            }
            if (player.progressTimer != null) {
                player.progressTimer.cancel();
                player.progressTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onDestroy sits outside the try, so it runs even when releasing the player throws.
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also handed to EasyPermissionHelper so its pending requests get
        // their answers.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 0 is the call ringtone, 1 SMS, 2 notification, 3 alarm; any other value makes
     * applySelectedRingtone do nothing.
     */
    public int settingType = 0;

    /**
     * Applies the tone at once when system settings are writable; otherwise the confirm dialog
     * opens the write-settings page, and onActivityResult resumes the work.
     */
    public final void requestWriteSettingsThenApply() {
        if (!Settings.System.canWrite(context)) {
            DialogUtils.showConfirmDialog(context, "温馨提示", getString(R.string.permission_settings), "去开启", new Runnable() {
                @Override
                public void run() {
                    // Playback is paused and the icon reset before the user leaves for the
                    // settings page.
                    if (isPlaying) {
                        isPlaying = false;
                        playButton.setImageResource(R.drawable.ic_start_play);
                        try {
                            player.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);  // 打开设置系统权限页面
                    // The package: URI opens the write-settings page for this app only.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, CODE_MANAGER_RINGTONE);
                }
            });
        } else {
            applySelectedRingtone();
        }
    }

    public final void applySelectedRingtone() {
        // The URI that SaveUtils.queryAudioUri finds for the current path is used first; a file:
        // URI is the fallback only when it returns null.
        audioUri = SaveUtils.queryAudioUri(audioFilePath);
        if (audioUri == null) {
            audioUri = Uri.fromFile(new File(audioFilePath));
        }

        if (settingType == 0) {
            try {
                String[] settingKeys;
                // The ring slot keys are fetched while holding the lock on RingManager.class.
                synchronized (RingManager.class) {
                    settingKeys = RingManagerFactory.getRingSlots();
                }
                // Each slot key receives the same URI string, and the standard default ringtone is
                // set after the loop.
                for (String key : settingKeys) {

                    Settings.System.putString(getContentResolver(), key, audioUri.toString());
                }

                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, audioUri);
                Utils.showToast(getString(R.string.set_phone_ding_success), false);
            } catch (Exception e) {
                // After a failure in the key loop, the standard default ringtone is still written
                // before the failure toast shows.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, audioUri);
                e.printStackTrace();
                Utils.showToast(getString(R.string.set_phone_ding_fail), false);
            }
        } else if (settingType == 1) {
            try {
                // 设置多个短信来源铃声
                String[] smsKeys = RingtoneUtils.getSmsSettingKeys();
                for (String key : smsKeys) {
                    Settings.System.putString(getContentResolver(), key, audioUri.toString());
                }
                
                // 若支持，额外写入专属短信铃声键
                if (RingManager.supportsRingSetting()) {
                    // This extra key is written only when RingManager.supportsRingSetting()
                    // returns true.
                    Settings.System.putString(getContentResolver(), RingManager.getSmsRingKey(), audioUri.toString());
                }
                
                Utils.showToast(getString(R.string.set_sms_ding_success), false);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast(getString(R.string.set_sms_ding_fail), false);

            }

        } else if (settingType == 2) {
            try {
                // Notification and alarm tones each use only the standard RingtoneManager type,
                // with no extra settings keys.
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, audioUri);
                Utils.showToast(getString(R.string.set_notifi_ding_success), false);
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast(getString(R.string.set_notifi_ding_fail), false);
            }

        } else if (settingType == 3) {
            try {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, audioUri);
                Utils.showToast(getString(R.string.set_alarm_ding_success), false);

            } catch (Exception e) {
                e.printStackTrace();
                Utils.showToast(getString(R.string.set_alarm_ding_fail), false);
            }

        }

    }


}
