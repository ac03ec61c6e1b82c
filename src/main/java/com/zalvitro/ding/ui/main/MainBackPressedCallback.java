/*
 * Handles back presses for MainActivity: away from the home tab it posts a task to return there,
 * and on the home tab it needs two presses within 2000 ms to exit.
 */
package com.zalvitro.ding.ui.main;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.zalvitro.ding.ZZApplication;

// 返回键处理：不在首页时切回首页，在首页时连按两次退出
class MainBackPressedCallback extends OnBackPressedCallback {

    public final MainActivity activity;

    public MainBackPressedCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (activity.selectedTab != 0) {
            // The reset is posted to the application's main handler, so it runs after this method
            // returns, not inline.
            ZZApplication.mainHandler.post(new ResetHomeTask(this));
        } else {
            // A press at 10000 shows the toast and records the time; a second press at 11500 (gap
            // 1500) closes every activity, while one at 12500 (gap 2500) just shows the toast
            // again.
            if (System.currentTimeMillis() - activity.lastBackPressTime > 2000) {
                Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
                activity.lastBackPressTime = System.currentTimeMillis();
            } else {
                ZZApplication.instance.finishAllActivities();
                activity.finish();
            }
        }
    }
}
