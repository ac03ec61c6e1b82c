package com.zalvitro.ding.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the SMS code button: while it runs the button is disabled and shows the seconds
 * left; at the end it is enabled again with its own text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    public Button button;

    private CharSequence originalText;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button == null) {
            return;
        }
        if (originalText == null) {
            originalText = button.getText();
        }
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        if (button == null) {
            return;
        }
        if (originalText != null) {
            button.setText(originalText);
        }
        button.setEnabled(true);
    }
}
