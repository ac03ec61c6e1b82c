package com.zalvitro.ding.my;

import static com.zalvitro.ding.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.TestSupport;
import com.zalvitro.ding.ui.bean.VipSpecsEntity;
import com.zalvitro.ding.ui.my.act.PayWebActivity;
import com.zalvitro.ding.ui.my.act.VipPayActivity;
import com.zalvitro.ding.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** VIP purchase (VipPayActivity, PayWebActivity) against the billing stand-in, which never takes a payment. */
@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.login("13812340008");
    }

    @After
    public void tearDown() {
        for (String path : new String[]{"/pay/getPaySpecs", "/pay/unifiedOrder"}) {
            TestSupport.server().setError(path, null, null);
        }
    }

    private static VipPayActivity open() {
        VipPayActivity vip = Robolectric.buildActivity(VipPayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return vip;
    }

    private static VipPayActivity openWithPlans() {
        VipPayActivity vip = open();
        await(() -> vip.wechatLayout.getVisibility() == View.VISIBLE, 10000);
        vip.paymentRecycler.scrollToPosition(2);
        await(() -> vip.paymentRecycler.findViewHolderForAdapterPosition(2) != null, 5000);
        return vip;
    }

    private static Intent payPage(VipPayActivity vip) {
        await(() -> shadowOf(vip).peekNextStartedActivity() != null, 10000);
        return shadowOf(vip).getNextStartedActivity();
    }

    private static void awaitToast(String text) {
        await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    @Test
    public void plansSelectAndPayStaysUnpaid() {
        VipPayActivity vip = openWithPlans();
        assertEquals(5, vip.adapter.getItemCount());
        assertEquals(1, vip.selectedSpec.id);
        View second = vip.paymentRecycler.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("季度会员", ((TextView) second.findViewById(R.id.tv_pay_title)).getText().toString());
        assertEquals("45.00", ((TextView) second.findViewById(R.id.tv_pay_value)).getText().toString());
        second.performClick();
        assertEquals(2, vip.selectedSpec.id);
        for (Object item : vip.items) {
            if (item instanceof VipSpecsEntity) {
                assertEquals(((VipSpecsEntity) item).id == 2, ((VipSpecsEntity) item).selected);
            }
        }
        assertEquals(View.VISIBLE, vip.alipayLayout.getVisibility());
        assertFalse(vip.loadingDialog.isShowing());

        vip.wechatLayout.performClick();
        Intent page = payPage(vip);
        assertEquals(PayWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("WeiXin", page.getStringExtra("type"));
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf(pay.webView).getLastLoadedUrl());
        pay.okButton.performClick();
        assertTrue(pay.isFinishing());
        awaitToast("订单未支付");
        assertFalse(vip.loadingDialog.isShowing());
        assertEquals("0", SPUtils.getString("vipState"));
    }

    @Test
    public void alipayRouteBackKeyAndServerRefusals() {
        VipPayActivity vip = openWithPlans();
        vip.alipayLayout.performClick();
        Intent page = payPage(vip);
        assertEquals("AliPay", page.getStringExtra("type"));
        assertNotNull(vip.orderNo);
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, page).setup().get();
        String html = shadowOf(pay.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("/pay/page/" + vip.orderNo + "\"") && html.contains("支付订单 " + vip.orderNo));
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
        awaitToast("订单未支付");
        assertEquals("0", SPUtils.getString("vipState"));

        TestSupport.server().setError("/pay/unifiedOrder", 500, "下单失败");
        vip.wechatLayout.performClick();
        awaitToast("下单失败");
        assertNull(shadowOf(vip).getNextStartedActivity());
        assertFalse(vip.loadingDialog.isShowing());

        TestSupport.server().setError("/pay/getPaySpecs", 500, "服务繁忙");
        VipPayActivity refused = open();
        awaitToast("服务繁忙");
        assertFalse(refused.loadingDialog.isShowing());
        assertEquals(View.GONE, refused.wechatLayout.getVisibility());
    }

    @Test
    public void alipayWebAddressOpensAsAPage() {
        String url = "http://pay.example/pay/page/1";
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("url", url).putExtra("title", "wap").putExtra("type", "AliPay").putExtra("referer", "http://partner.example");
        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, page).setup().get();
        assertEquals(url, shadowOf(pay.webView).getLastLoadedUrl());
    }
}
