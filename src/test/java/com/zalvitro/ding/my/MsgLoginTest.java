/*
 * Exercises MsgLoginActivity's SMS sign-in against the server that TestSupport provides. It covers
 * the phone and code checks shown as toasts, the agreement dialog that must be accepted before a
 * code is sent, a wrong code and then the right one, and MyFrag showing the user once MainActivity
 * resumes. setUp clears shared state and turns ZZApplication.switchEnabled off. agreementDialog
 * waits for the fragment manager to hold a fragment, then returns the AgreementDialog among them.
 */
package com.zalvitro.ding.my;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.main.MainActivity;
import com.zalvitro.ding.ui.my.MyFrag;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.widgets.AgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** SMS login (MsgLoginActivity) against the sign-in stand-in, and the "my" page it returns to. */
@RunWith(RobolectricTestRunner.class)
public class MsgLoginTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // MyPageTest turns this static flag on and back off in its tearDown; here it is kept off.
        ZZApplication.switchEnabled = false;
    }

    /**
     * Resolves the string resource so assertions compare against the same text the activity shows.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static AgreementDialog agreementDialog(MsgLoginActivity login) {
        // The dialog is added as a fragment after the click, so this waits before scanning. The
        // AssertionError is thrown if fragments appear but none of them is an AgreementDialog.
        await(() -> !login.getSupportFragmentManager().getFragments().isEmpty(), 5000);
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AgreementDialog) {
                return (AgreementDialog) fragment;
            }
        }
        throw new AssertionError("no agreement dialog");
    }

    @Test
    public void smsLoginRefusesBadInputThenSignsInAndThePageShowsTheUser() {
        ActivityController<MainActivity> main = MyScreens.main();
        MyFrag my = TestSupport.fragment(main.get(), MyFrag.class);
        MsgLoginActivity login = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();

        // A number starting with 12 is refused with the phone-limit toast, before any dialog or
        // request.
        login.phoneEdit.setText("12812345678");
        login.getSmsButton.performClick();
        assertEquals(text(R.string.please_input_phone_limit_pwd), ShadowToast.getTextOfLatestToast());

        String phone = "13812340002";
        login.phoneEdit.setText(phone);
        login.getSmsButton.performClick();
        // A valid number with the agreement box unchecked brings up the agreement dialog instead
        // of sending a code at once.
        AgreementDialog agreement = agreementDialog(login);
        assertFalse(login.agreementCheck.isChecked());
        agreement.binding.btnAgree.performClick();
        assertTrue(login.agreementCheck.isChecked());
        // smsSerial is set once the code request returns. The button is then disabled and shows a
        // 120s countdown.
        await(() -> login.smsSerial != null, 10000);
        assertEquals(text(R.string.sms_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(login.getSmsButton.isEnabled());
        assertEquals("120s", login.getSmsButton.getText().toString());

        String code = TestSupport.server().lastCode(phone);
        // Picks a code different from the one the server issued. The first login must therefore
        // fail with 验证码错误, keep the activity open and store no token.
        login.smsEdit.setText(code.equals("111111") ? "222222" : "111111");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getTokenId());

        login.smsEdit.setText(code);
        login.findViewById(R.id.btn_login).performClick();
        // The right code finishes the activity and stores a token and the phone number.
        await(login::isFinishing, 10000);
        assertFalse(SPUtils.getTokenId().isEmpty());
        assertEquals(phone, SPUtils.getString("userPhone"));

        // Pausing and resuming MainActivity makes MyFrag reload the user. It shows the phone
        // number, and ID:100 followed by userCode.
        main.pause().resume();
        await(() -> phone.equals(my.binding.textViewPhone.getText().toString()), 10000);
        assertEquals("ID:100" + SPUtils.getString("userCode"), my.binding.textViewMyName.getText().toString());
        assertEquals(View.VISIBLE, my.binding.csVip.getVisibility());
        assertEquals(View.GONE, my.binding.csOpenedVip.getVisibility());
        assertEquals(View.VISIBLE, my.binding.rlLogout.getVisibility());
    }

    @Test
    public void codeChecksAndADeclinedAgreementSendNothing() {
        MsgLoginActivity login = Robolectric.buildActivity(MsgLoginActivity.class).setup().get();
        login.phoneEdit.setText("13812340010");
        // Logging in with the code field empty shows sms_limit; logging in with 123456 before any
        // code was requested shows sms_error.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(text(R.string.sms_limit), ShadowToast.getTextOfLatestToast());
        login.smsEdit.setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(text(R.string.sms_error), ShadowToast.getTextOfLatestToast());

        login.getSmsButton.performClick();
        // Declining closes the dialog and leaves the box unchecked. No code is sent for the
        // number, and the button stays enabled.
        agreementDialog(login).binding.btnUnagree.performClick();
        await(() -> login.getSupportFragmentManager().getFragments().isEmpty(), 5000);
        assertFalse(login.agreementCheck.isChecked());
        assertNull(TestSupport.server().lastCode("13812340010"));
        assertTrue(login.getSmsButton.isEnabled());
    }
}
