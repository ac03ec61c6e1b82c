/*
 * Tests the start flow. On first launch a consent dialog appears whose two links open the web page
 * activity and whose agree button stores the consent flag and moves on to MainActivity;
 * disagreeing finishes without storing or starting anything. Later launches skip the dialog and
 * apply the backend's switch, and with no network the activity shows a retry button and message
 * instead of finishing. MainActivity's bottom navigation drives a pager of three pages, and back
 * returns to the first page before the activity exits.
 */
package com.zalvitro.ding;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start: WelcomeActivity's consent dialog, the app switch, and MainActivity's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // reset clears statics left from an earlier test's application so preferences and the
        // double-tap guard start empty.
        TestSupport.reset();
        // The switch is off by default; the later-launch test turns it on itself.
        TestSupport.server().setSwitch(false);
    }

    private static Intent nextStarted(android.app.Activity activity) {
        // getNextStartedActivity consumes the intent, so successive calls return the following
        // start or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsConsentWithLinksAndAgreeEntersMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.privacyDialog);
        assertTrue(welcome.privacyDialog.isShowing());

        TextView content = welcome.privacyDialog.findViewById(R.id.content2);
        // The consent text carries exactly two clickable spans: the first opens the agreement
        // page, the second the privacy page, checked by its title extra.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = nextStarted(welcome);
        assertEquals(WebProgressActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/agreement/"));
        links[1].onClick(content);
        assertEquals("隐私协议", nextStarted(welcome).getStringExtra("title"));

        welcome.privacyDialog.findViewById(R.id.yes).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false));
        // Idles the main looper for up to 10 s until agreeing has finished the activity.
        await(welcome::isFinishing, 10000);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        // With the backend's switch off, the app flag stays false after entering main.
        assertFalse(ZZApplication.switchEnabled);
    }

    @Test
    public void disagreeClosesAndStoresNothing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.privacyDialog.findViewById(R.id.cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false));
        assertNull(nextStarted(welcome));
    }

    @Test
    public void laterLaunchAppliesSwitchAndRetriesWithoutNetwork() {
        // Consent already given, so launching must not show a dialog.
        SPUtils.getInstance().putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true);
        // The backend now answers with the switch on and "7" as its second value, which the app
        // applies as on.
        TestSupport.server().setSwitch(true, "7");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        await(welcome::isFinishing, 10000);
        assertTrue(ZZApplication.switchEnabled);

        // the installed versionCode (1) turns it off again
        TestSupport.server().setSwitch(true, "1");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        await(welcome::isFinishing, 10000);
        assertFalse(ZZApplication.switchEnabled);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launch cannot reach the backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A single idle pass runs the start-up; the activity must then show the retry button and
        // message and stay open.
        TestSupport.await(() -> true, 0);
        assertEquals(View.VISIBLE, welcome.refreshButton.getVisibility());
        assertEquals(View.VISIBLE, welcome.networkText.getVisibility());
        assertFalse(welcome.isFinishing());
        shadowOf(cm).setDefaultNetworkActive(true);
        // A connected Wi-Fi network is restored before tapping retry, which then lets the activity
        // finish.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        welcome.refreshButton.performClick();
        await(welcome::isFinishing, 10000);
    }

    @Test
    public void mainShowsThreeTabsAndBackReturnsHomeThenExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(3, main.binding.navView.getMenu().size());
        main.binding.navView.setSelectedItemId(R.id.nav_my);
        TestSupport.await(() -> true, 0);
        // The pager's current page follows the selected tab: nav_my is page 2 and nav_file page 1.
        assertEquals(2, main.binding.fragmentContainer.getCurrentItem());
        main.binding.navView.setSelectedItemId(R.id.nav_file);
        assertEquals(1, main.binding.fragmentContainer.getCurrentItem());

        // From page 1 the first back returns to page 0 without finishing; on page 0 one more back
        // keeps the activity open and the next one finishes it.
        main.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.await(() -> true, 0);
        assertEquals(0, main.binding.fragmentContainer.getCurrentItem());
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
