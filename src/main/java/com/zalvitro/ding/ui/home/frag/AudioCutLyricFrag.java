/*
 * Lets the user select a span of recognised lyric lines and play or cut the matching audio. On
 * view creation it reads the file path argument and looks up a cached DBHelper record: type "text"
 * reuses the stored JSON, "bgm" shows the no-lyric state, and anything else uploads the file
 * through createRequest and handleResponse. The rows fill a TextAdapter, and its bound boundary
 * rows write into startTime and endTime; the range seek bar moves that selection. A MediaPlayer
 * plays the file, and RangeEndCheck polls it on the main-thread handler, pausing once endTime is
 * reached.
 */
package com.zalvitro.ding.ui.home.frag;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.zalvitro.ding.R;
import com.zalvitro.ding.databinding.FragAucioCutLyricBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragment;
import com.zalvitro.ding.ui.bean.LatelyUseBean;
import com.zalvitro.ding.ui.home.act.AudioCutActivity;
import com.zalvitro.ding.ui.home.adapter.TextAdapter;
import com.zalvitro.ding.utils.DBHelper;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.network.LhttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class AudioCutLyricFrag extends BaseHttpFragment {

    public FragAucioCutLyricBinding binding;
    public String audioFilePath; //音频文件路径
    public Handler handler;

    /**
     * The same list object backs lrcAdapter, so rows added to it appear after a notify call.
     */
    public ArrayList lyricRows;

    public TextAdapter lrcAdapter;

    public DBHelper dbHelper;
    public LatelyUseBean latelyUseBean;


    /**
     * Times of the first and last selected rows, written by RangeTimeListener during binding.
     * endTime is compared with MediaPlayer.getCurrentPosition in RangeEndCheck.
     */
    public long startTime;
    public long endTime;
    public static final int STATE_IDLE = 0;
    public MediaPlayer mediaPlayer;
    public Runnable progressRunnable;

    public AudioCutLyricFrag() {
        // The handler uses the main looper, so runnables posted to it may touch views and the
        // player.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragAucioCutLyricBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set to null after release so later null checks, such as the one in
        // RangeEndCheck, see no player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Pending end checks are removed before the handler is dropped.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
        handler = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                audioFilePath = bundle.getString("audioFilePath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The host must be AudioCutActivity; any other activity makes this cast throw
        // ClassCastException.
        dbHelper = ((AudioCutActivity) requireActivity()).dbHelper;

        // Resets the status view to idle before any lyric source is tried.
        postStatus(STATE_IDLE, "");

        latelyUseBean = dbHelper.queryByFilePath(audioFilePath);
        if (latelyUseBean != null) {
            // A cached "text" record reuses the stored JSON without a network call, and "bgm"
            // means an earlier result had no lyrics. Any other type, like having no record at all,
            // starts a fresh upload.
            if ("text".equals(latelyUseBean.getResultType())) {
                try {
                    String json = latelyUseBean.getText();
                    if (TextUtils.isEmpty(json)) {
                        postStatus(STATUS_NO_LYRIC, "未识别出歌词内容");
                    } else {
                        JSONArray array = new JSONArray(json);
                        String[] marks = {"，", "。", "！", "？", "；", "："};
                        // p1 is a character class matching any one of the six full-width marks; p2
                        // matches only the full-width full stop.
                        Pattern p1 = Pattern.compile("[" + marks[0] + marks[1] + marks[2] + marks[3] + marks[4] + marks[5] + "]");
                        Pattern p2 = Pattern.compile(marks[1]);
                        new Thread(new LyricTask(this, array, p1, p2, 3)).start();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("bgm".equals(latelyUseBean.getResultType())) {
                postStatus(STATUS_NO_LYRIC, "未识别出歌词内容");
            } else {
                startLyricRecognition();
            }
        } else {
            startLyricRecognition();
        }

        lyricRows = new ArrayList<>();
        lrcAdapter = new TextAdapter(lyricRows);
        //记录选中范围的起止时间
        lrcAdapter.timeListener = new RangeTimeListener(this);

        // 初始化 歌词
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(lrcAdapter);

        // 初始化播放器
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // A new player is made each time the view is created, and any earlier one is released
        // first.
        mediaPlayer = new MediaPlayer();
        try {
            // 设置要播放的音频文件
            mediaPlayer.setDataSource(audioFilePath);
            // 设置音频流类型在 music
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //播放完成后暂停
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once; the player can only play after preparation finishes.
            // Setting looping to false is what lets the completion listener fire at the end of the
            // file.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //播放
        binding.ivPlayer.setOnClickListener(new PlayCutClickListener(this,0));
        // 剪切
        binding.btnCut.setOnClickListener(new PlayCutClickListener(this,1));
    }

    @Override
    public void showNetworkError() {
        postStatus(STATUS_FAILED, getString(R.string.network_is_not_available));
        Utils.showToast(getString(R.string.network_is_not_available), false);
    }

    /**
     * Static helper that takes the fragment as a parameter. With two or more rows, the seek bar
     * spans 0..size so its right thumb can reach the exclusive end; with one row the bar is
     * hidden. In both cases the first row is preselected as (0, 1), and the full rebind reports
     * its times.
     */
    public static void showLyrics(AudioCutLyricFrag audioCutLyricFrag) {
        if (!audioCutLyricFrag.lyricRows.isEmpty()) {
            audioCutLyricFrag.postStatus(STATUS_LYRIC_OK, "");

            if (audioCutLyricFrag.lyricRows.size() > 1) {
                audioCutLyricFrag.binding.sbVertical.setRange(0, audioCutLyricFrag.lyricRows.size());
                // 范围滑动条，歌词范围
                audioCutLyricFrag.binding.sbVertical.setOnRangeChangedListener(new LyricRangeChangeListener(audioCutLyricFrag));
            } else {
                audioCutLyricFrag.binding.sbVertical.setVisibility(View.GONE);
            }
            audioCutLyricFrag.lrcAdapter.rangeStart = 0;
            audioCutLyricFrag.lrcAdapter.rangeEnd = 1;
            audioCutLyricFrag.lrcAdapter.notifyDataSetChanged();

        } else {
            audioCutLyricFrag.postStatus(STATUS_NO_LYRIC, "未识别出歌词内容");
        }
    }

    public void startLyricRecognition() {

        if (NetworkUtils.isConnected()) {
            long len = Utils.getAudioDuration(audioFilePath);

            // Refuses to upload when len / 1000 reaches 7200, or when the file is at least 100 *
            // 1024 * 1024 = 104,857,600 bytes. For example, a 150,000,000-byte file stops here
            // whatever its duration.
            if ((len / 1000) >= 7200L || new File(audioFilePath).length() >= 100 * 1024 * 1024L) {
                postStatus(STATUS_FAILED, "当前音频文件过大，无法获取歌词。\n\n请先裁剪为时长不超过2小时，并且大小不超过100MB的文件，再进行歌词获取。");
                return;
            }
            // Request id 20484 links this call to createRequest and handleResponse, and both of
            // those ignore any other id.
            if (asyncTaskManager != null) {
                asyncTaskManager.request(20484, this);
            }
        } else {
            Utils.showToastRes(R.string.network_is_not_available);
            postStatus(STATUS_FAILED, getString(R.string.network_is_not_available));
        }
    }

    @Override
    public Object createRequest(int id) {
        if (id != 20484) {
            return null;
        }
        File file = new File(audioFilePath);
        // getInstance is called before the static sharedPreferences field is read. A missing token
        // is sent as an empty string.
        SPUtils.getInstance();
        String token = SPUtils.sharedPreferences.getString("tokenid", "");
        return LhttpUtil.uploadFile("http://api.example:8099/video/flashRecognizer2?", token, file);
    }

    @Override
    public void handleResponse(int id, Object result) {
        // A null result leaves the status unchanged.
        if (result == null) return;
        if (id == 20484) {
            try {
                JSONObject jsonResult = new JSONObject((String) result);
                int code = jsonResult.getInt("code");
                String msg = jsonResult.getString("message");
                if (code == 200) {
                    // The "data" field holds JSON as a string, so it is parsed a second time. Only
                    // the text of the first flash_result entry is checked.
                    JSONObject data = new JSONObject(jsonResult.getString("data"));
                    JSONArray array = data.getJSONArray("flash_result");
                    String text = array.getJSONObject(0).getString("text");

                    if (!TextUtils.isEmpty(text)) {
                        String[] emptyHints = {"识别结果为空", "是否含有语音文字"};
                        // Text that contains either hint phrase is treated like empty text and
                        // falls through to the no-lyric branch.
                        if (!text.contains(emptyHints[0]) && !text.contains(emptyHints[1])) {
                            String[] marks = {"，", "。", "！", "？", "；", "："};
                            Pattern p1 = Pattern.compile("[" + marks[0] + marks[1] + marks[2] + marks[3] + marks[4] + marks[5] + "]");
                            Pattern p2 = Pattern.compile(marks[1]);
                            // The second task gets the file path, the raw array text and the label
                            // "text", which is the same label onViewCreated checks for on a cached
                            // record.
                            new Thread(new LyricTask(this, array, p1, p2, 3)).start();
                            String rawTxtLyric = array.toString();
                            new Thread(new LyricTask(this, audioFilePath, rawTxtLyric, "text", 2)).start();
                            return;
                        }
                    }
                    // 纯音乐
                    String rawTxtLyric = "";
                    postStatus(STATUS_NO_LYRIC, "未识别出歌词内容");
                    // The "bgm" label with empty text matches the branch in onViewCreated that
                    // shows no lyrics without uploading again.
                    new Thread(new LyricTask(this, audioFilePath, rawTxtLyric, "bgm", 2)).start();
                } else {
                    // For codes 356, 358 and 359 the server message appears only in the status
                    // view; every other non-200 code also shows it as a toast.
                    if (code == 356 || code == 359 || code == 358) {
                        postStatus(STATUS_FAILED, msg);
                    } else {
                        postStatus(STATUS_FAILED, msg);
                        Utils.showToast(msg, false);
                    }
                }
            } catch (Exception e) {
                // Any parse error or missing key ends as a generic failure status.
                e.printStackTrace();
                postStatus(STATUS_FAILED, "未识别出歌词内容");
            }
        }
    }


    private static final int STATUS_FAILED = 1;
    private static final int STATUS_NO_LYRIC = 1;
    private static final int STATUS_LYRIC_OK = 2;

    /**
     * The status change runs on the UI thread, so this method can be called from background
     * threads. It needs an attached activity because of requireActivity.
     */
    public void postStatus(int status, String msg) {
        requireActivity().runOnUiThread(new StatusRunnable(this, status, msg));
    }

    /**
     * Removing the callbacks stops RangeEndCheck from polling until progressRunnable is posted
     * again.
     */
    public void pausePlayback() {
        binding.ivPlayer.setImageResource(R.drawable.ic_start_play);
        mediaPlayer.pause();
        handler.removeCallbacks(progressRunnable);
    }

    static class RangeTimeListener implements TextAdapter.onTimeListener {
        public final AudioCutLyricFrag frag;

        public RangeTimeListener(AudioCutLyricFrag audioCutLyricFrag) {
            this.frag = audioCutLyricFrag;
        }


        @Override
        public void onStartTimeChanged(long startTime) {
            this.frag.startTime = startTime;
        }


        @Override
        public void onEndTimeChanged(long endTime) {
            this.frag.endTime = endTime;
        }
    }

    /**
     * At the end of the file, the play button goes back to its paused image; any exception is
     * printed rather than thrown.
     */
    static class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public final AudioCutLyricFrag frag;

        public PlaybackCompletionListener(AudioCutLyricFrag audioCutLyricFrag) {
            this.frag = audioCutLyricFrag;
        }


        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            try {
                this.frag.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polls every 200 ms. For example, with endTime 12000 and position 11950 it posts
     * progressRunnable again, and at 12010 it pauses. A null player stops the polling.
     */
    static class RangeEndCheck implements Runnable {
        public final AudioCutLyricFrag frag;

        public RangeEndCheck(AudioCutLyricFrag audioCutLyricFrag) {
            this.frag = audioCutLyricFrag;
        }


        @Override
        public void run() {
            AudioCutLyricFrag audioCutLyricFrag = this.frag;
            if (audioCutLyricFrag.mediaPlayer != null) {
                if (audioCutLyricFrag.mediaPlayer.getCurrentPosition() >= this.frag.endTime) {
                    audioCutLyricFrag.pausePlayback();
                } else {
                    this.frag.handler.postDelayed(this.frag.progressRunnable, 200L);
                }
            }
        }
    }

    static class LyricRangeChangeListener implements OnRangeChangedListener {
        public final AudioCutLyricFrag frag;

        public LyricRangeChangeListener(AudioCutLyricFrag audioCutLyricFrag) {
            this.frag = audioCutLyricFrag;
        }


        /**
         * Moving a thumb pauses playback, then rounds the thumb values to row indices. For
         * example, left 1.4 and right 3.6 give rows 1 to 3, with row 3 holding the end label. The
         * rebind then updates startTime and endTime through the adapter's listener.
         */
        @Override
        public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
            if (this.frag.mediaPlayer.isPlaying()) {
                this.frag.pausePlayback();
            }
            this.frag.lrcAdapter.rangeStart = Math.round(leftValue);
            this.frag.lrcAdapter.rangeEnd = Math.round(rightValue);
            this.frag.lrcAdapter.notifyDataSetChanged();
        }


        @Override
        public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        }


        @Override
        public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        }
    }
}
