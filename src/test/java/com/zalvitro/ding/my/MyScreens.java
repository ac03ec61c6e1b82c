/*
 * Builds and sets up MainActivity, selects its nav_my tab, then returns the controller so tests
 * can pause and resume the activity and reach MyFrag.
 */
package com.zalvitro.ding.my;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the "my" tab tests: MainActivity opened on its third tab. */
final class MyScreens {

    private MyScreens() {
    }

    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().binding.navView.setSelectedItemId(R.id.nav_my);
        TestSupport.await(() -> true, 0);
        return controller;
    }
}
