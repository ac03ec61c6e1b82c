/*
 * Handles keys for a dialog shown while a screen runs an FFmpeg job, with one class serving eight
 * screen types and AudioCutTrackFrag, chosen by kind. For the eight screens, a released Back key
 * while that screen's busy flag is set goes through a double-press check on the screen's own
 * lastBackPressTime. The first press stores the time and shows a toast. A second press within 1000
 * ms cancels FFmpeg, clears the flag and posts a follow-up task to the screen. The busy flag and
 * timestamp live on the screen and are read and written here, so the screen must set its flag for
 * Back to be guarded.
 */
package com.zalvitro.ding.ui.home.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvitro.ding.ui.base.SelectVideoAct;
import com.zalvitro.ding.ui.home.frag.AudioCutTrackFrag;
import com.zalvitro.ding.utils.Utils;

// 截取实体返回键监听器
public final class DialogKeyHandler implements DialogInterface.OnKeyListener {
    /**
     * Picks the case in onKey. target must be the matching type (0 SelectVideoAct through 7
     * SelectAudioAct, any other value AudioCutTrackFrag) or the cast throws ClassCastException.
     */
    public final int kind;

    /**
     * Held as Object and cast only inside onKey, so a target that does not match kind is not
     * caught at construction but at the first key event the dialog delivers.
     */
    public final Object target;

    /**
     * Neither argument is checked here; the pairing of kind and target is up to the caller.
     */
    public DialogKeyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for each key event, down and up alike; for Back the down event always returns false and
     * only the up event can be consumed.
     */
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Cases 0 to 7 share one pattern: Back while work runs first shows a warning, and FFmpeg
        // is cancelled only on a second press within 1000 ms.
        switch (this.kind) {
            case 0:
                // The cast comes before the key test, so a wrong target throws on any key, not
                // just Back.
                SelectVideoAct selectVideoAct = (SelectVideoAct) this.target;
                // Only the release of Back counts. Returning false when idle leaves normal dialog
                // handling untouched.
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !selectVideoAct.processing) {
                    return false;
                }
                // Wall-clock time. Worked case: a press stored at 10000 and the next at 10600 give
                // 600, not over 1000, so the job is cancelled; a gap of exactly 1000 also cancels
                // because the test is strict.
                long currentTimeMillis = System.currentTimeMillis();
                // The stored time is the previous back press. A gap over 1000 ms, e.g. 1500 ms,
                // restarts the window and only shows the toast asking for another press.
                if (currentTimeMillis - selectVideoAct.lastBackPressTime > 1000) {
                    // Stored before the toast so the next press is measured from this one.
                    selectVideoAct.lastBackPressTime = currentTimeMillis;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    // Clearing the flag after the cancel makes a later Back fall through to normal
                    // handling instead of restarting the two-press cycle.
                    FFmpeg.cancel();
                    selectVideoAct.processing = false;
                    // onKey runs on the UI thread, so runOnUiThread runs this task at once, before
                    // onKey returns.
                    selectVideoAct.runOnUiThread(new ScreenActionTask(2, selectVideoAct));
                }
                // True consumes both presses, so Back does not reach the dialog's own handling
                // while processing is on.
                return true;
            case 1:
                // Same steps as case 0 with encoding as the busy flag; the cancel path posts
                // ScreenActionTask with 3.
                AudioCutAct audioCutAct = (AudioCutAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !audioCutAct.encoding) {
                    return false;
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - audioCutAct.lastBackPressTime > 1000) {
                    audioCutAct.lastBackPressTime = currentTimeMillis2;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    audioCutAct.encoding = false;
                    audioCutAct.runOnUiThread(new ScreenActionTask(3, audioCutAct));
                }
                return true;
            case 2:
                // Same steps with isCutting as the flag and ScreenActionTask 4 after the cancel.
                AudioCutActivity audioCutActivity = (AudioCutActivity) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !audioCutActivity.isCutting) {
                    return false;
                }
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - audioCutActivity.lastBackPressTime > 1000) {
                    audioCutActivity.lastBackPressTime = currentTimeMillis3;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    audioCutActivity.isCutting = false;
                    audioCutActivity.runOnUiThread(new ScreenActionTask(4, audioCutActivity));
                }
                return true;
            case 3:
                // Same steps with isCutting, but the cancel path posts LyricLoadTask with 0
                // instead of a ScreenActionTask.
                AudioLyricAct audioLyricAct = (AudioLyricAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !audioLyricAct.isCutting) {
                    return false;
                }
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - audioLyricAct.lastBackPressTime > 1000) {
                    audioLyricAct.lastBackPressTime = currentTimeMillis4;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    audioLyricAct.isCutting = false;
                    audioLyricAct.runOnUiThread(new LyricLoadTask(audioLyricAct, 0));
                }
                return true;
            case 4:
                // Same steps with converting as the flag; AudioResultUiTask with 2 follows the
                // cancel.
                AudioResultAct audioResultAct = (AudioResultAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !audioResultAct.converting) {
                    return false;
                }
                long currentTimeMillis5 = System.currentTimeMillis();
                if (currentTimeMillis5 - audioResultAct.lastBackPressTime > 1000) {
                    audioResultAct.lastBackPressTime = currentTimeMillis5;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    audioResultAct.converting = false;
                    audioResultAct.runOnUiThread(new AudioResultUiTask(audioResultAct, 2));
                }
                return true;
            case 5:
                // Same steps with joining as the flag; JointAudioTask with 1 follows the cancel.
                JointAudioAct jointAudioAct = (JointAudioAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !jointAudioAct.joining) {
                    return false;
                }
                long currentTimeMillis6 = System.currentTimeMillis();
                if (currentTimeMillis6 - jointAudioAct.lastBackPressTime > 1000) {
                    jointAudioAct.lastBackPressTime = currentTimeMillis6;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    jointAudioAct.joining = false;
                    jointAudioAct.runOnUiThread(new JointAudioTask(jointAudioAct, 1));
                }
                return true;
            case 6:
                // Same steps with saving as the flag; ScreenActionTask 6 follows the cancel.
                RecorderAct recorderAct = (RecorderAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !recorderAct.saving) {
                    return false;
                }
                long currentTimeMillis7 = System.currentTimeMillis();
                if (currentTimeMillis7 - recorderAct.lastBackPressTime > 1000) {
                    recorderAct.lastBackPressTime = currentTimeMillis7;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    recorderAct.saving = false;
                    recorderAct.runOnUiThread(new ScreenActionTask(6, recorderAct));
                }
                return true;
            case 7:
                // Same steps with converting as the flag; ScreenActionTask 7 follows the cancel.
                SelectAudioAct selectAudioAct = (SelectAudioAct) this.target;
                if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || !selectAudioAct.converting) {
                    return false;
                }
                long currentTimeMillis8 = System.currentTimeMillis();
                if (currentTimeMillis8 - selectAudioAct.lastBackPressTime > 1000) {
                    selectAudioAct.lastBackPressTime = currentTimeMillis8;
                    Utils.showToast("再返回一次取消处理音频", false);
                } else {
                    FFmpeg.cancel();
                    selectAudioAct.converting = false;
                    selectAudioAct.runOnUiThread(new ScreenActionTask(7, selectAudioAct));
                }
                return true;
            // Any other kind lands here and always returns false, so no key is consumed.
            default:
                // The cast still runs, so a target that is not an AudioCutTrackFrag throws
                // ClassCastException even though every path then returns false.
                AudioCutTrackFrag audioCutTrackFrag = (AudioCutTrackFrag) this.target;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    keyEvent.getAction();
                    return false;
                }
                return false;
        }
    }
}
