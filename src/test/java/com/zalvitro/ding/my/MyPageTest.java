/*
 * Tests MyFrag on MainActivity's third tab, opened through MyScreens.main, with
 * ZZApplication.switchEnabled turned on for each test and off again afterwards. It covers the
 * logged-out prompt, the ad image restoring the canvas save count, and the share,
 * customer-service, agreement and logout entries. It also checks that a signed-in user reaches the
 * profile and VIP pages until a rejected token clears the session. started() reads the next intent
 * the activity launched, and dialog() waits for DialogUtils.currentDialog to be showing.
 */
package com.zalvitro.ding.my;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.ui.my.MyFrag;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.ui.my.act.ReviseInfoActivity;
import com.zalvitro.ding.ui.my.act.VipPayActivity;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "my" page (MyFrag in MainActivity's third tab): its login prompt, entries and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        ZZApplication.switchEnabled = true;
    }

    @After
    public void tearDown() {
        // The flag is static, so it is reset here to keep tests that expect it off, such as
        // MsgLoginTest, independent of run order.
        ZZApplication.switchEnabled = false;
    }

    private static String started(MainActivity main) {
        // Each call takes one intent from Robolectric's queue of started activities, so every
        // click is paired with exactly one call.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static AlertDialog dialog() {
        // The dialog may appear after the click returns, so this polls for up to 5 s until it
        // exists and is showing.
        await(() -> DialogUtils.currentDialog != null && DialogUtils.currentDialog.isShowing(), 5000);
        return DialogUtils.currentDialog;
    }

    @Test
    public void loggedOutPageShowsLoginPromptAndOpensSmsLogin() {
        MainActivity main = MyScreens.main().get();
        MyFrag my = TestSupport.fragment(main, MyFrag.class);
        assertEquals(main.getString(R.string.un_login), my.binding.textViewMyName.getText().toString());
        assertEquals(View.GONE, my.binding.rlLogout.getVisibility());
        assertEquals(View.VISIBLE, my.binding.csVip.getVisibility());
        // While logged out, both the login row and the recharge button lead to MsgLoginActivity.
        my.binding.rlLogin.performClick();
        assertEquals(MsgLoginActivity.class.getName(), started(main));
        my.binding.btnRecharge.performClick();
        assertEquals(MsgLoginActivity.class.getName(), started(main));
    }

    @Test
    public void theRoundedAdImageDrawsBackToTheCanvasItWasGiven() {
        MainActivity main = MyScreens.main().get();
        View ad = TestSupport.fragment(main, MyFrag.class).binding.ivAd;
        ad.layout(0, 0, 100, 80);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888));
        // Drawing must undo every save it makes; a leftover save would change the canvas state
        // that later drawing uses.
        int saved = canvas.getSaveCount();
        ad.draw(canvas);
        assertEquals(saved, canvas.getSaveCount());
    }

    @Test
    public void shareServiceAgreementsAndLogoutFromThePage() {
        TestSupport.login("13812340006");
        MainActivity main = MyScreens.main().get();
        MyFrag my = TestSupport.fragment(main, MyFrag.class);
        // Waits for MyFrag to load the signed-in user before using the entries.
        await(() -> my.binding.textViewPhone.getText().length() > 0, 10000);

        my.shareLayout.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose text carries an https link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each click opens a fresh dialog. tv_copy1 and tv_copy2 each copy one contact value to
        // the clipboard, and the copy shows the copy_success toast.
        my.customerServiceLayout.performClick();
        dialog().findViewById(R.id.tv_copy1).performClick();
        assertEquals("100000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
        my.customerServiceLayout.performClick();
        dialog().findViewById(R.id.tv_copy2).performClick();
        assertEquals("service@company.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        my.userAgreementLayout.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.user_agreement), page.getStringExtra("title"));
        // Building WebProgressActivity from the same intent checks that it loads the url extra,
        // takes its title from the title extra, and finishes on back.
        WebProgressActivity web = Robolectric.buildActivity(WebProgressActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf(web.binding.mWebView).getLastLoadedUrl());
        assertEquals(page.getStringExtra("title"), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
        my.privacyLayout.performClick();
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebProgressActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(main.getString(R.string.privacy_agreement), page.getStringExtra("title"));

        // Confirming logout clears the token and phone number and returns the page to its
        // logged-out state.
        my.binding.rlLogout.performClick();
        dialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("", SPUtils.getTokenId());
        assertEquals("", SPUtils.getString("userPhone"));
        assertEquals(main.getString(R.string.un_login), my.binding.textViewMyName.getText().toString());
        assertEquals(View.GONE, my.binding.rlLogout.getVisibility());
    }

    @Test
    public void signedInGatesOpenProfileAndVipAndARejectedTokenSignsOut() {
        TestSupport.login("13812340007");
        MainActivity main = MyScreens.main().get();
        MyFrag my = TestSupport.fragment(main, MyFrag.class);
        await(() -> my.binding.textViewPhone.getText().length() > 0, 10000);
        // When signed in, the row opens ReviseInfoActivity and the VIP hint opens VipPayActivity.
        assertEquals(View.VISIBLE, my.binding.flVip.getVisibility());
        my.binding.rlLogin.performClick();
        assertEquals(ReviseInfoActivity.class.getName(), started(main));
        my.binding.tvVipHint.performClick();
        assertEquals(VipPayActivity.class.getName(), started(main));

        // The server rejects this token, so the next onResume shows the 登录已失效 toast, clears the
        // token and userCode, and shows un_login again.
        SPUtils.putString("tokenid", "expired");
        my.onResume();
        await(() -> "登录已失效，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals("", SPUtils.getTokenId());
        assertEquals("", SPUtils.getString("userCode"));
        assertEquals(main.getString(R.string.un_login), my.binding.textViewMyName.getText().toString());
    }
}
