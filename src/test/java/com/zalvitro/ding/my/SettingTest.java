package com.zalvitro.ding.my;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.ui.my.act.SettingActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings (SettingActivity): log out, delete the account on the stand-in, ICP page. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static AlertDialog dialog() {
        await(() -> DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing(), 5000);
        return DialogUtils.currentDialog;
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void logoutDeleteAccountAndIcp() {
        TestSupport.login("13812340009");
        SettingActivity setting = open();
        setting.findViewById(R.id.ll_icp).performClick();
        Intent icp = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebProgressActivity.class.getName(), icp.getComponent().getClassName());
        assertEquals("https://beian.miit.gov.cn", icp.getStringExtra("url"));

        assertEquals(View.VISIBLE, setting.logoutCard.getVisibility());
        setting.logoutCard.performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("", SPUtils.getTokenId());
        assertEquals("", SPUtils.getString("userPhone"));
        assertTrue(setting.isFinishing());

        TestSupport.login("13812340009");
        String token = SPUtils.getTokenId();
        setting = open();
        setting.findViewById(R.id.ll_delete_account).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        SettingActivity deleting = setting;
        await(deleting::isFinishing, 10000);
        assertEquals("您的账号已注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getTokenId());
        assertEquals("", SPUtils.getString("userCode"));
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // the stand-in no longer knows the account: deleting again with the old token is refused
        SPUtils.putString("tokenid", token);
        SPUtils.putString("userPhone", "13812340009");
        setting = open();
        setting.findViewById(R.id.ll_delete_account).performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "注销账号时碰到问题，您可以通过联系客服进行注销".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(token, SPUtils.getTokenId());
    }

    @Test
    public void signedOutSettingsHideLogoutAndSendDeleteToLogin() {
        SettingActivity setting = open();
        assertEquals(View.GONE, setting.logoutCard.getVisibility());
        setting.findViewById(R.id.ll_delete_account).performClick();
        assertEquals(MsgLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(setting.isFinishing());
    }
}
