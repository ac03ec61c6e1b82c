/*
 * Loads the audio file named by the "audioFilePath" argument into a SoundFile on a background
 * thread, draws its waveform and lets the user play and pick a range to cut. onViewCreated binds
 * the views and starts the RxJava load; MyProgressListener and ProgressUpdater feed the loading
 * dialog, and onNext creates the SamplePlayer and sets up the seek bar, labels and the initial
 * selection. The range slider writes selectionStartMillis and selectionEndMillis, which play() and
 * the cut button read. While playing, playbackTimer runs MyTimerTask, which posts to uiHandler,
 * and uiHandler calls updatePlaybackPosition to move the seek bar and waveform and to stop at the
 * selection end.
 */
package com.zalvitro.ding.ui.home.frag;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ui.base.BaseHttpFragment;
import com.zalvitro.ding.ui.bean.EventMessage;
import com.zalvitro.ding.ui.home.act.AudioCutActivity;
import com.zalvitro.ding.ui.home.adapter.MediaPlayerControl;
import com.zalvitro.ding.utils.DateUtils;
import com.zalvitro.ding.utils.Mp3Player;
import com.zalvitro.ding.utils.TimeUtils;
import com.zalvitro.ding.utils.Utils;
import com.zalvitro.ding.utils.audioedit.obj.DialogBox;
import com.zalvitro.ding.utils.audioedit.utils.SamplePlayer;
import com.zalvitro.ding.utils.audioedit.utils.SoundFile;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveSurfaceView;
import com.zalvitro.ding.utils.cokus.wavelibrary.view.WaveformView;
import com.zalvitro.ding.widgets.RangeSlider;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import org.reactivestreams.Subscription;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import com.zalvitro.ding.ui.home.act.DialogKeyHandler;

public class AudioCutTrackFrag extends BaseHttpFragment {

    public SeekBar seekBar;
    public ImageView playButton;
    public WaveSurfaceView waveSurfaceView;
    public RangeSlider rangeSlider;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView currentTimeView;
    public TextView musicNameView;
    public TextView totalTimeView;
    public EditText startTimeInput;
    public EditText endTimeInput;

    /**
     * False while the user drags the seek bar, so updatePlaybackPosition leaves the bar and
     * current-time label alone; onStopTrackingTouch sets it back to true.
     */
    public boolean updateSeekBar = true;
    /**
     * Selection bounds in milliseconds, written by the range slider; onNext sets the end to the
     * full duration so the first selection covers the whole file.
     */
    public long selectionStartMillis = 0;
    public long selectionEndMillis = 0;
    public String audioFilePath;
    /**
     * Taken from Mp3Player.getDuration when still zero; play() replaces it with the waveform's
     * duration and falls back to the same call if that is zero.
     */
    public long totalDurationMillis;
    public WaveformView waveformView;
    public SoundFile soundFile;
    /**
     * Selection start snapped to waveform pixels by play(); updatePlaybackPosition seeks back here
     * once playback reaches the selection end.
     */
    public int playStartMillis;

    // handles playback
    public SamplePlayer samplePlayer;

    public ProgressDialog loadingDialog; // 加载音频数据时显示
    /**
     * Returned from reportProgress during the load, and read in onError to choose whether the
     * failure toast is shown; cancelling the loading dialog sets it to false.
     */
    public boolean loadRunning;
    public Disposable loadSubscription; // the load started in onViewCreated, disposed in onDestroy

    public ProgressDialog cutProgressDialog; // 裁剪时显示
    /**
     * Lets ProgressUpdater change the dialog at most once per 100 ms.
     */
    public long lastProgressUpdateMillis; // 加载音频时更新状态


    /**
     * Pauses rather than stops, so the player can be sought and started again; synchronized on the
     * fragment like play().
     */
    public void stopPlayback() {
        synchronized (this) {
            if (samplePlayer != null && samplePlayer.isPlaying()) {
                playButton.setImageResource(R.drawable.ic_start_play);
                samplePlayer.pause();
                playbackTimer.cancel();
                playbackTimer.purge();
                // A cancelled java.util.Timer cannot take new tasks, so a fresh one is needed
                // before the next schedule call.
                playbackTimer = new Timer();
            }
        }
    }

    /**
     * The play button toggles playback; the cut button checks the selection length and posts it on
     * the EventBus.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_player) {
                if (samplePlayer != null && samplePlayer.isPlaying()) {
                    stopPlayback();
                    playButton.setImageResource(R.drawable.ic_start_play);
                } else {
                    playButton.setImageResource(R.drawable.ic_stop_play);
                    play();
                }
            } else if (id == R.id.btn_cut) {
                long cutLength = selectionEndMillis - selectionStartMillis;
                // Selections of 1000 ms or less are rejected with a toast, e.g. 2000 to 2900 gives
                // 900 and nothing is posted.
                if (cutLength <= 1000) {
                    Toast.makeText(context, "\u526a\u5207\u540e\u7684\u97F3\u9891\u65F6\u957F\u592A\u77ED\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u533A\u95F4", Toast.LENGTH_SHORT).show();
                    return;
                }

                String startTime = TimeUtils.formatTime(selectionStartMillis);
                String endTime = TimeUtils.formatTime(selectionEndMillis);
                // Event code 1 carries "start,end,length": the two times are formatted by
                // TimeUtils, while the length stays a raw millisecond count, e.g. ",45000".
                EventBus.getDefault().post(new EventMessage(1, startTime + ',' + endTime + ',' + cutLength));

            }

        }
    };

    /**
     * draw播放进度，拖动时和播放时重新设置进度条位置
     **/
    public static void updatePlaybackPosition(final AudioCutTrackFrag audioCutTrackFrag) {
        // The playback head counts frames from the last start, so playbackStart is added to get the
        // position in the whole file.
        int position = audioCutTrackFrag.samplePlayer.playbackStart
                + (int) audioCutTrackFrag.samplePlayer.audioTrack.getPlaybackHeadPosition();
        // Frames over sample rate give seconds, times 1000 gives milliseconds: at 44100 Hz, frame
        // 88200 is 2000.0 ms.
        final double positionMillis = 1000.0 / audioCutTrackFrag.samplePlayer.sampleRate * position;
        final int progress = (int) positionMillis;
        //播放过程一直跟踪seekbar进度
        if (audioCutTrackFrag.updateSeekBar) {
            audioCutTrackFrag.seekBar.setProgress(progress);
            audioCutTrackFrag.currentTimeView.setText(DateUtils.formatDuration(progress));
        }

        // The same millisecond position is converted to a pixel column for the waveform's play
        // marker.
        final int playback = audioCutTrackFrag.waveformView.millisecsToPixels(progress);
        //不停跟新播放时的位置
        audioCutTrackFrag.waveformView.setPlayback(playback);
        // Reaching the selection end pauses and rewinds to playStartMillis, so replay begins at
        // the selection start rather than the file start.
        if (progress >= audioCutTrackFrag.selectionEndMillis) {

            audioCutTrackFrag.waveformView.setPlayFinish(1);
            if (audioCutTrackFrag.samplePlayer != null && audioCutTrackFrag.samplePlayer.isPlaying()) {

                audioCutTrackFrag.stopPlayback();
                audioCutTrackFrag.samplePlayer.seekTo(audioCutTrackFrag.playStartMillis);
                audioCutTrackFrag.currentTimeView.setText(DateUtils.formatDuration(audioCutTrackFrag.playStartMillis));

                Log.i("OK", "播放了" + progress);
                Log.i("OK", "播放了" + audioCutTrackFrag.selectionEndMillis);
            }
        } else {
            audioCutTrackFrag.waveformView.setPlayFinish(0);
        }
        //进行了跟新，就刷新
        audioCutTrackFrag.waveformView.invalidate();
    }

    /**
     * Runs on the Timer's thread, so it only sends message 0 to uiHandler and leaves the views to
     * the main thread.
     */
    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = uiHandler.obtainMessage(0);
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Bound to the main looper, so updatePlaybackPosition runs on the UI thread; an exception
     * during an update only drops that tick.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                updatePlaybackPosition(AudioCutTrackFrag.this);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Replaced, not reused, after each cancel; see stopPlayback.
     */
    public Timer playbackTimer = new Timer();

    /**
     * Posted to the UI thread with the load's completed fraction, which is scaled to the dialog's
     * max, e.g. 0.25 with a max of 400 sets 100.
     */
    public class ProgressUpdater implements Runnable {
        public final double progress;

        public ProgressUpdater(double progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            // nanoTime is monotonic, so wall-clock changes cannot stall or speed up the throttle.
            long nowTime = System.nanoTime() / 1000000L;
            if (nowTime - lastProgressUpdateMillis > 100) {
                loadingDialog.setProgress((int) (progress * loadingDialog.getMax()));
                lastProgressUpdateMillis = nowTime;
            }
        }
    }

    // 加载音频完成后初始化波形图
    private void initWaveform() {
        waveformView.setSoundFile(soundFile);
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 根据dpi设置文字大小
        float density = metrics.density;
        waveformView.cachedHeights = null;
        // Text size scales with screen density, e.g. density 2.0 gives 24 px labels.
        waveformView.textPaint.setTextSize((int) (density * 12.0F));
        waveformView.invalidate();
        waveSurfaceView.setVisibility(View.INVISIBLE);
        waveformView.setVisibility(View.VISIBLE);
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.frag_audio_cut, viewGroup, false);
    }


    /**
     * Runs the cleanup before super.onDestroy: disposes the load, shuts down the player and stops
     * the timer.
     */
    @Override
    public void onDestroy() {
        // A load still running is dropped, so its results never reach the detached fragment.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        if (samplePlayer != null) {
            // The audio track is released after stopping.
            if (samplePlayer.isPlaying() || samplePlayer.audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                samplePlayer.stop();
            }
            samplePlayer.stop();
            samplePlayer.audioTrack.release();
        }
        // Stops the timer so no further ticks reach uiHandler after the fragment is gone.
        playbackTimer.cancel();
        playbackTimer.purge();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback when the fragment leaves the foreground and resets the icon to match.
        if (samplePlayer != null && samplePlayer.isPlaying()) {
            stopPlayback();
            playButton.setImageResource(R.drawable.ic_start_play);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the play button icon to match whether the player is still playing.
        if (samplePlayer != null && samplePlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_stop_play);
        } else {
            playButton.setImageResource(R.drawable.ic_start_play);
        }
    }

    /**
     * Views and both dialogs are set up before the load starts, because doOnSubscribe shows
     * loadingDialog and the progress listener writes to it.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        totalTimeView = view.findViewById(R.id.total_time);
        musicNameView = view.findViewById(R.id.tv_music_name);
        startTimeView = view.findViewById(R.id.tv_starttime);
        endTimeView = view.findViewById(R.id.tv_endtime);
        waveSurfaceView = view.findViewById(R.id.wavesfv);
        waveformView = view.findViewById(R.id.waveview);
        seekBar = view.findViewById(R.id.sakker);
        playButton = view.findViewById(R.id.iv_player);
        startTimeInput = view.findViewById(R.id.toed1);
        endTimeInput = view.findViewById(R.id.toed2);
        currentTimeView = view.findViewById(R.id.itemtx);
        rangeSlider = view.findViewById(R.id.range_slider);
        startTimeView.setText(DateUtils.formatDuration(0));
        endTimeView.setText(DateUtils.formatDuration(0));
        //不可编辑
        startTimeInput.setKeyListener(null);
        endTimeInput.setKeyListener(null);

        // The surface view is placed on top with a translucent format, so the window behind it
        // shows through where it does not draw.
        if (waveSurfaceView != null) {
            waveSurfaceView.setLine_off(42);
            waveSurfaceView.setZOrderOnTop(true);
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        waveformView.setLine_offset(42);

        // Must be true before the load starts, or the first reportProgress call would return
        // false.
        loadRunning = true;

        loadingDialog = DialogBox.createProgressDialog(context);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the dialog makes the next reportProgress return false and suppresses
                // the failure toast in onError.
                loadRunning = false;
            }
        });

        DialogBox.prepare(context);

        //seekBar的滑动时间监听事件
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                updateSeekBar = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                updateSeekBar = true;

                if (samplePlayer == null) {
                    return;
                }
                // The old timer is cancelled and replaced before the seek, so only one tick task
                // runs after the restart.
                if (samplePlayer.isPlaying()) {
                    samplePlayer.pause();
                    Log.i("停止一次", "停止一次");
                    playbackTimer.cancel();
                    playbackTimer.purge();
                    playbackTimer = new Timer();
                }
                // The seek bar works in milliseconds, the same unit as playStartMillis.
                samplePlayer.seekTo(seekBar.getProgress());
                samplePlayer.start();
                playButton.setImageResource(R.drawable.ic_stop_play);
                //另起一个用户输出播放时播放时间进度的跟踪器
                playbackTimer.schedule(new MyTimerTask(), 10, 5);
            }

        });

        cutProgressDialog = Utils.createProgressDialog(context, "\u88c1\u526a\u97f3\u9891\u4e2d...");
        cutProgressDialog.setOnKeyListener(new DialogKeyHandler(8, this));

        try {
            // The path comes from the fragment arguments; totalDurationMillis below reads the same
            // file.
            if (getArguments() != null) {
                audioFilePath = getArguments().getString("audioFilePath");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicNameView.setText(new File(audioFilePath).getName());

        if (totalDurationMillis == 0) {
            totalDurationMillis = Mp3Player.getDuration(audioFilePath);
        }
        // The player stays null until onNext, so play() and onStopTrackingTouch return early
        // during the load.
        samplePlayer = null;

        // The path is emitted and decoded in map on an io thread, doOnSubscribe shows the dialog
        // from the main thread, and results arrive on the main thread.
        loadSubscription = Flowable.just(audioFilePath).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        loadingDialog.show();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, SoundFile>() {

                    @Override
                    public SoundFile apply(String s) throws Exception, SoundFile.InvalidInputException, IOException {
                        File soundFileLocation = new File(s);
                        return SoundFile.create(soundFileLocation.getAbsolutePath(),
                                new MyProgressListener());
                    }
                }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SoundFile>() {
                    @Override
                    public void onNext(SoundFile soundFile) {
                        // Creates the player for the decoded file and sets the dialog max to the
                        // frame count.
                        samplePlayer = new SamplePlayer(soundFile);
                        loadingDialog.setMax(soundFile.numFrames);
                        AudioCutTrackFrag.this.soundFile = soundFile;
                        loadRunning = true;
                        requireActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                initWaveform();
                            }
                        });
                        // Seek bar max and selection end both use the duration read before the
                        // load, in milliseconds.
                        selectionEndMillis = totalDurationMillis;

                        seekBar.setMax((int) selectionEndMillis); //跟随音频文件的总时长初始化seekbar

                        //初始化开始输入框
                        startTimeInput.setText(DateUtils.formatDuration(0));
                        //初始化结束输入框
                        endTimeInput.setText(DateUtils.formatDuration(totalDurationMillis));
                        currentTimeView.setText(DateUtils.formatDuration(0));
                        totalTimeView.setText(DateUtils.formatDuration(totalDurationMillis));
                        startTimeView.setText(DateUtils.formatDuration(0));
                        endTimeView.setText(DateUtils.formatDuration(totalDurationMillis));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A file that cannot be read or decoded ends the load here; a load the
                        // user cancelled ends here too, without the message.
                        loadingDialog.dismiss();
                        if (loadRunning) {
                            Toast.makeText(context, "音频处理失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A load that succeeds dismisses the loading dialog here.
                        loadingDialog.dismiss();
                    }
                });


        view.findViewById(R.id.btn_cut).setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);

        final long ms = totalDurationMillis;
        // One slider tick per whole second; leftover milliseconds fall away here.
        final long sec = ms / 1000;

        rangeSlider.setTickCount((int) sec);
        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int minVal, int maxVal) {
                // Tick to milliseconds: with ms 61500 and sec 61, tick 30 gives 1845000/61 =
                // 30245, and tick 61 gives the full 61500.
                selectionStartMillis = (int) (minVal * ms / sec);
                selectionEndMillis = (int) (ms * maxVal / sec);
                startTimeView.setText(DateUtils.formatDuration(selectionStartMillis));
                endTimeView.setText(DateUtils.formatDuration(selectionEndMillis));
            }
        });

    }

    /**
     * Called on the load thread; it forwards the fraction to the UI thread and reports whether the
     * load should keep going.
     */
    private class MyProgressListener implements SoundFile.ProgressListener {
        @Override
        public boolean reportProgress(double fractionComplete) {
            requireActivity().runOnUiThread((new ProgressUpdater(fractionComplete)));
            return loadRunning;
        }
    }

    /**
     * Synchronized with stopPlayback; first lets the host activity toggle its own playback, then
     * restarts from the selection start.
     */
    private void play() {
        synchronized (this) {
            ((MediaPlayerControl) requireActivity()).togglePlay();

            if (samplePlayer == null) {
                return;
            }
            if (samplePlayer.isPlaying()) {

                samplePlayer.pause();
                Log.i("停止一次", "停止一次");
                playbackTimer.cancel();
                playbackTimer.purge();
                playbackTimer = new Timer();
            }

            // The duration is refreshed from the waveform, so the seek bar max matches what is
            // drawn.
            totalDurationMillis = waveformView.getDurationMillis();
            if (totalDurationMillis == 0) {
                totalDurationMillis = Mp3Player.getDuration(audioFilePath);
            }
            seekBar.setMax((int) totalDurationMillis);

            long start = selectionStartMillis;
            int startPos = waveformView.millisecsToPixels((int) start);

            // Round-trips through pixels, so the start snaps to waveform pixel resolution.
            playStartMillis = waveformView.pixelsToMillisecs(startPos);

            // On completion, playback stops, the play marker is cleared with -1, the views are
            // updated a last time and a toast is shown.
            samplePlayer.onCompletionListener = new SamplePlayer.OnCompletionListener() {

                @Override
                public void onCompletion() {
                    stopPlayback();
                    waveformView.setPlayback(-1);
                    updatePlaybackPosition(AudioCutTrackFrag.this);
                    Toast.makeText(context, "播放完成", Toast.LENGTH_LONG).show();
                }
            };

            // The seek uses the snapped start, so playback and the waveform marker line up from
            // the first tick.
            samplePlayer.seekTo(playStartMillis);
            samplePlayer.start();
            //播放进度跟踪开启
            playbackTimer.schedule(new MyTimerTask(), 10, 5);
            ((AudioCutActivity) requireActivity()).currentFragment = this;
        }
    }
}
