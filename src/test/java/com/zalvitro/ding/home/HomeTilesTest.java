/*
 * Tests the tiles on MainActivity's HomeFrag. The first tap without storage permission shows an
 * explanation dialog and then the system request; a denial ends in a toast with no screen opened.
 * After the permission is granted, each tile starts its own screen, and the SelectAudioAct tiles
 * pass a "type" extra.
 */
package com.zalvitro.ding.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.base.SelectVideoAct;
import com.zalvitro.ding.ui.home.HomeFrag;
import com.zalvitro.ding.ui.home.act.JointAudioAct;
import com.zalvitro.ding.ui.home.act.RecorderAct;
import com.zalvitro.ding.ui.home.act.ResetDingAct;
import com.zalvitro.ding.ui.home.act.SelectAudioAct;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: each home tile asks for storage permission and opens its screen; denied, it says so. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    private MainActivity main;
    private HomeFrag home;

    @Before
    public void setUp() {
        TestSupport.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles the new activity before the fragment is looked up.
        TestSupport.await(() -> true, 0);
        home = TestSupport.fragment(main, HomeFrag.class);
    }

    /**
     * Clicks a tile and returns the intent it started, or null when it started none.
     */
    private Intent tap(int id) {
        home.getView().findViewById(id).performClick();
        TestSupport.await(() -> true, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tileAsksThenOpensItsScreenAndDeniedSaysSo() {
        // first tap: the explanation, then the system's question
        assertNull(tap(R.id.ll_ding_make));
        Dialog alert = ShadowDialog.getLatestDialog();
        // Confirming the explanation is what sends the permission request.
        alert.findViewById(R.id.tv_ok).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        // The request must carry exactly this code for the activity's result handler to act on it.
        assertEquals(151002, code);
        // Every asked permission is answered as denied.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        // Feeds the denial straight into the activity's handler, in place of a user answering the
        // system screen.
        main.onRequestPermissionsResult(code, asked, denied);
        assertEquals(main.getString(R.string.permission_info_audio_storage_denied), ShadowToast.getTextOfLatestToast());
        // After the denial toast, no screen is opened.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Granted at the application level, so the next taps go straight to their screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.STORAGE_PERMISSIONS);
        Intent next = tap(R.id.ll_ding_make);
        assertEquals(SelectAudioAct.class.getName(), next.getComponent().getClassName());
        // Each SelectAudioAct tile sends its own type: "1" here, then "3", "2", "4" and "0" for
        // the next four tiles.
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("3", tap(R.id.ll_audio_banzou).getStringExtra("type"));
        assertEquals("2", tap(R.id.cv_audio_native).getStringExtra("type"));
        assertEquals("4", tap(R.id.cv_audio_rensheng).getStringExtra("type"));
        assertEquals("0", tap(R.id.cv_audio_change_format).getStringExtra("type"));
        assertEquals(JointAudioAct.class.getName(), tap(R.id.cv_audio_join).getComponent().getClassName());
        assertEquals(SelectVideoAct.class.getName(), tap(R.id.cv_video2audio).getComponent().getClassName());
        assertEquals(ResetDingAct.class.getName(), tap(R.id.cv_reset_ding).getComponent().getClassName());
        assertEquals(RecorderAct.class.getName(), tap(R.id.cv_audio_record).getComponent().getClassName());
    }
}
