/*
 * Runnable posted by the back callback that returns MainActivity to home, resetting selectedTab,
 * then the nav item, then the pager so all three agree.
 */
package com.zalvitro.ding.ui.main;

import com.zalvitro.ding.R;

// 返回到首页的任务
public final class ResetHomeTask implements Runnable {

    public final MainBackPressedCallback backCallback;

    public ResetHomeTask(MainBackPressedCallback backCallback) {
        this.backCallback = backCallback;
    }

    @Override
    public final void run() {
        MainActivity activity = backCallback.activity;
        activity.selectedTab = 0;
        activity.binding.navView.setSelectedItemId(R.id.nav_home);
        activity.pageController.viewPager.setCurrentItem(activity.selectedTab);
    }
}
