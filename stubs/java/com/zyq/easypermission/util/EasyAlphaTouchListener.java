// Stand-in for easypermission's EasyAlphaTouchListener: fades a view while it is pressed.
package com.zyq.easypermission.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a touched view half transparent until the finger lifts. It consumes no event, so the
 * view's click listener still runs.
 */
public class EasyAlphaTouchListener implements View.OnTouchListener {

    private static final float PRESSED_ALPHA = 0.5f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(PRESSED_ALPHA);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
