/*
 * Runs the VIP membership purchase screen as a chain of numbered HTTP requests: createRequest
 * builds each one from shared fields and handleResponse parses its reply under the same number.
 * Loading starts 600 ms after onCreate with 16407, whose plan list fills the RecyclerView between
 * a header and a footer and then chains 16408 for payment channels, revealing the Alipay (payType
 * 2) and WeChat (payType 1) rows. Tapping a row stores that channel and sends order request 16409
 * for the selected plan; its reply gives an order number and a signed URL opened in
 * PayWebActivity. When that page closes, a static close listener starts 16416, which checks the
 * order and on payState "2" stores vipState "1". loadingDialog is replaced at each step and
 * dismissed by the handlers and by showNetworkError.
 */
package com.zalvitro.ding.ui.my.act;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.adapter.multitype.MultiTypeAdapter;
import com.zalvitro.ding.ui.base.BaseHttpFragmentActivity;
import com.zalvitro.ding.ui.bean.VipFootBean;
import com.zalvitro.ding.ui.bean.VipFootViewBinder;
import com.zalvitro.ding.ui.bean.VipHeadBean;
import com.zalvitro.ding.ui.bean.VipHeadViewBinder;
import com.zalvitro.ding.ui.bean.VipPayWayEntity;
import com.zalvitro.ding.ui.bean.VipSpecViewBinder;
import com.zalvitro.ding.ui.bean.VipSpecsEntity;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.network.LhttpUtil;
import com.zalvitro.ding.widgets.RecyclerViewNoBugGridLayoutManager;
import com.zalvitro.ding.widgets.ShowDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPayActivity extends BaseHttpFragmentActivity implements View.OnClickListener {

    /**
     * Both payment rows act the same apart from the channel chosen: store it, show a loading
     * dialog that cannot be dismissed by the user, and place the order.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ll_alipay) {
            // selectedPayWay has to be set before startRequest, because createRequest for 16409
            // reads its id to build configId and the reply handler reads its name and payType.
            selectedPayWay = alipayWay;
            loadingDialog = new ShowDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            startRequest(16409);
        } else if (view.getId() == R.id.ll_wechat) {
            selectedPayWay = wechatWay;
            loadingDialog = new ShowDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            startRequest(16409);
        }
    }

    public RecyclerView paymentRecycler;
    public MultiTypeAdapter adapter;
    public ImageView backButton;
    public ShowDialog loadingDialog;

    public View wechatLayout, alipayLayout, payLayout;

    /**
     * Sent as the order body's returnUrl field; being a final empty string, every order carries an
     * empty value.
     */
    public final String returnUrl = "";

    /**
     * Holds, in display order, the header bean, the plan entities and the footer bean; the adapter
     * picks a binder by each element's class.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * The highlighted plan: the first plan after loading, then whichever plan was tapped; its id
     * becomes specsId in the order request.
     */
    public VipSpecsEntity selectedSpec;

    /**
     * amount on these entities holds the channel's payType (2 Alipay, 1 WeChat), not a price; the
     * order reply branches on it.
     */
    public VipPayWayEntity selectedPayWay;
    public VipPayWayEntity wechatWay;
    public VipPayWayEntity alipayWay;

    /**
     * Taken from the order reply and sent as outTradeNo when the payment state is queried.
     */
    public String orderNo;

    @Override
    public final void handleResponse(int what, Object info) {
        // A null reply returns before any branch, so the loading dialog shown for that request is
        // left up.
        if (info == null) { return; }
        switch (what) {
            case 16407: { //规格列表
                String str = (String) info;
                try {
                    JSONObject jObject = new JSONObject(str);
                    String code = jObject.optString("code");
                    // optString yields an empty string when code is missing, so such a reply takes
                    // the error branch and dismisses the dialog.
                    if ("200".equals(code)) {
                        VipHeadBean headBean = new VipHeadBean();
                        // items is never cleared, so a second successful plan reply would append
                        // another header, plan set and footer after the first.
                        items.add(headBean);
                        // If one entry is malformed the loop stops there, but plans already added
                        // stay, and the footer and the channel request still follow.
                        try {
                            JSONArray jsonArray = jObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                int id = jo.getInt("id");
                                String specsName = jo.getString("specsName");
                                int specsMoney = jo.getInt("specsMoney");
                                String createTime = jo.getString("createTime");
                                int isEnable = jo.getInt("isEnable");
                                String apkNo = jo.getString("apkNo");
                                int specsDay = jo.getInt("specsDay");
                                VipSpecsEntity body = new VipSpecsEntity();
                                body.id = id;
                                body.title = specsName;
                                body.price = specsMoney;
                                body.days = specsDay;
                                // Preselecting the first plan means an order can be placed without
                                // tapping any plan; e.g. with three plans only index 0 starts
                                // selected.
                                if (i == 0) {
                                    body.selected = true;
                                    selectedSpec = body;
                                } else { body.selected = false; }
                                items.add(body);
                            }
                        } catch (Exception ex) { ex.printStackTrace(); }
                        VipFootBean foot = new VipFootBean();
                        items.add(foot);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                        // The loading dialog stays up through the chained channel request and is
                        // dismissed in its handler.
                        startRequest(16408);
                    } else {
                        loadingDialog.dismiss();
                        String errMsg = jObject.optString("message");
                        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){ ex.printStackTrace(); }
                break;
            }
            case 16408: { //支付类型
                try {
                    // Dismissing before parsing means a malformed reply cannot leave the dialog
                    // showing.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                try {
                    String str = (String) info;
                    JSONObject jObject = new JSONObject(str);
                    String code = jObject.getString("code");
                    if (code.equals("200")) {
                        JSONArray jsonArray = jObject.getJSONArray("data");
                        // An empty channel list hides the whole payment area and returns;
                        // otherwise the area is shown and rows are revealed one by one below.
                        if (jsonArray.length() == 0) {
                            payLayout.setVisibility(View.GONE);
                            return;
                        } else { payLayout.setVisibility(View.VISIBLE); }
                        // Entries with payType 2 or 1 reveal their row and build its entity, other
                        // types are skipped, and if two entries share a type the later one
                        // replaces the earlier.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            int typeid = jo.getInt("configId");
                            String mTypeName = jo.getString("configName");
                            int type = jo.getInt("payType");
                            int scene = jo.getInt("payScene");
                            if (type == 2) { //支付宝
                                alipayLayout.setVisibility(View.VISIBLE);
                                alipayWay = new VipPayWayEntity();
                                alipayWay.id = typeid;
                                alipayWay.name = mTypeName;
                                alipayWay.amount = type;
                            }
                            if (type == 1) { //微信
                                wechatLayout.setVisibility(View.VISIBLE);
                                wechatWay = new VipPayWayEntity();
                                wechatWay.id = typeid;
                                wechatWay.name = mTypeName;
                                wechatWay.amount = type;
                            }
                        }
                    } else {
                        String errMsg = jObject.getString("message");
                        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){ ex.printStackTrace(); }
                break;
            }
            case 16409: { //下单
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                try {
                    String str = (String) info;
                    JSONObject jObject = new JSONObject(str);
                    String code = jObject.getString("code");
                    if (code.equals("200")) {
                        // Uses the channel stored when the row was tapped, so its payType decides
                        // the page type and its name decides the referer.
                        VipPayWayEntity payWay = selectedPayWay;
                        final JSONObject jo = jObject.getJSONObject("data");
                        // When the data has both keys, orderLsh wins because it is read second.
                        if (jo.has("out_trade_no")) {
                            orderNo = jo.getString("out_trade_no");
                        }
                        if (jo.has("orderLsh")) {
                            orderNo = jo.getString("orderLsh");
                        }
                        String ordersign = jo.getString("ordersign");
                        String reffer = getResources().getString(R.string.reffer_cfg);
                        // the referer depends on the name of the chosen payment channel
                        String referer = "http://partner.example";
                        // A channel whose name contains the reffer_cfg string gets the second
                        // referer; all others keep the first.
                        if (payWay.name.contains(reffer)) {
                            referer = "http://vendor.example";
                        }
                        //接口回调结束，进入第三方支付环节
                        if (payWay.amount == 2) { //支付宝
                            Intent intent = new Intent(VipPayActivity.this, PayWebActivity.class);
                            intent.putExtra("url", ordersign);
                            intent.putExtra("title", "wap");
                            intent.putExtra("type", "AliPay");
                            intent.putExtra("referer", referer);
                            startActivity(intent);
                            // closeListener is a static field on PayWebActivity and each new order
                            // replaces it; when the page closes it reopens a loading dialog here
                            // and queries the order.
                            PayWebActivity.closeListener = new PayWebActivity.OnCloseListener() {
                                @Override
                                public void onClose() {
                                    loadingDialog = new ShowDialog(VipPayActivity.this);
                                    loadingDialog.setCancelable(false);
                                    loadingDialog.setCanceledOnTouchOutside(false);
                                    loadingDialog.show();
                                    startRequest(16416);
                                }
                            };
                        } else { //微信
                            Intent intent = new Intent(VipPayActivity.this, PayWebActivity.class);
                            intent.putExtra("url", ordersign);
                            intent.putExtra("title", "wap");
                            intent.putExtra("type", "WeiXin");
                            intent.putExtra("referer", referer);
                            startActivity(intent);
                            PayWebActivity.closeListener = new PayWebActivity.OnCloseListener() {
                                @Override
                                public void onClose() {
                                    loadingDialog = new ShowDialog(VipPayActivity.this);
                                    loadingDialog.setCancelable(false);
                                    loadingDialog.setCanceledOnTouchOutside(false);
                                    loadingDialog.show();
                                    startRequest(16416);
                                }
                            };
                        }
                    } else {
                        String errMsg = jObject.getString("message");
                        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){ ex.printStackTrace(); }
                break;
            }
            case 16416: { //查询订单支付状态
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception ee) { ee.printStackTrace(); }
                try {
                    String str = (String) info;
                    JSONObject jObject = new JSONObject(str);
                    String code = jObject.getString("code");
                    if (code.equals("200")) {
                        JSONObject jo = jObject.getJSONObject("data");
                        String payState = jo.getString("payState");
                        // Only payState "2" counts as paid and saves vipState "1"; every other
                        // state just reports the order as unpaid.
                        if ("2".equals(payState)) {
                            SPUtils.getInstance().putString("vipState", "1");
                            Toast.makeText(this, "订单支付完成", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "订单未支付", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errMsg = jObject.getString("message");
                        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex) { ex.printStackTrace(); }
                break;
            }
        }
    }

    @Override
    public final void showNetworkError() {
        // A network failure only dismisses the dialog; no message is shown and no request is
        // retried.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception ee) { ee.printStackTrace(); }
    }

    @Override
    public final Object createRequest(int what) {
        switch (what) {
            case 16407: { //规格列表
                // The token comes from the "tokenid" preference and is an empty string when none
                // is stored.
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                return LhttpUtil.requestJson("http://api.vendor.example:8099/pay/getPaySpecs", token,
                        new JSONObject());
            }
            case 16408: { //支付类型
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                return LhttpUtil.requestJson("http://api.vendor.example:8099/pay/getPayTypeList", token,
                        new JSONObject());
            }
            case 16409: { //下单
                // Both selections must be non-null here; ids become strings, e.g. plan id 7 gives
                // "7" and channel id 3 gives "3".
                String specsId = selectedSpec.id + "";
                String configId = selectedPayWay.id + "";
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                // channels 3 and 4 place their orders through a separate endpoint
                String url = "http://api.vendor.example:8099/xp/xpPlaceOrder";
                // Channel "3" or "4" keeps the xpPlaceOrder URL; any other configId switches to
                // unifiedOrder.
                if (!"3".equals(configId) && !"4".equals(configId)) {
                    url = "http://api.vendor.example:8099/pay/unifiedOrder";
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("specsId", specsId);
                    body.put("configId", configId);
                    body.put("body", "充值手机铃声制作大师APP会员");
                    body.put("returnUrl", returnUrl);
                    body.put("thirdNo", "huawei");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.requestJson(url, token, body);
            }
            case 16416: { //查询订单支付状态
                // orderNo comes from the last order reply; if it is still null, org.json's put
                // removes the key, so the body is sent without outTradeNo.
                String outTradeNo = orderNo;
                String token = SPUtils.getInstance().sharedPreferences.getString("tokenid", "");
                JSONObject body = new JSONObject();
                try {
                    body.put("outTradeNo", outTradeNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.requestJson("http://api.vendor.example:8099/pay/queryOrder", token, body);
            }
        }
        // Any request number not listed returns null.
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_payment);
        ZZApplication.instance.addActivity(this);
        initStatusBar();

        backButton = (ImageView) findViewById(R.id.iv_back);
        {
            // move the back button below the status bar
            ViewGroup.LayoutParams params = backButton.getLayoutParams();
            // The status bar offset is added only when the back button has margin params;
            // otherwise the params are set back unchanged.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                int topMargin = margins.topMargin;
                int statusBarHeight;
                // Uses the system status_bar_height dimension when it exists, else 24dp, e.g. 72
                // pixels at density 3.0.
                int resId = getResources().getIdentifier("status_bar_height","dimen","android");
                if (resId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resId);
                } else {
                    statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
                }
                margins.topMargin = topMargin + statusBarHeight;
            }
            // Setting the params again makes the changed top margin take effect in layout.
            backButton.setLayoutParams(params);
        }
        backButton.setOnClickListener(this);

        ZZApplication.instance.addActivity(this);
        payLayout = findViewById(R.id.ll_pay);
        wechatLayout = findViewById(R.id.ll_wechat);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);

        paymentRecycler = (RecyclerView) findViewById(R.id.recyclerview_payment);
        paymentRecycler.setHasFixedSize(true);
        adapter = new MultiTypeAdapter();
        VipSpecViewBinder viewBinder = new VipSpecViewBinder();
        adapter.register(VipHeadBean.class, new VipHeadViewBinder());
        adapter.register(VipFootBean.class, new VipFootViewBinder());
        adapter.register(VipSpecsEntity.class, viewBinder);
        // Tapping a plan updates selectedSpec, marks only the entity with the same id as selected,
        // and redraws the whole list.
        viewBinder.itemClickListener = new VipSpecViewBinder.onItemClickListener() {
            @Override
            public void onItemClick(VipSpecsEntity item) {
                selectedSpec = item;
                for ( Object o : items ) {
                    if ( o instanceof VipSpecsEntity) {
                        VipSpecsEntity body = (VipSpecsEntity) o;
                        if ( body.id == item.id ){
                            body.selected = true;
                        } else {
                            body.selected = false;
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        };
        // A single column where every item spans 1, so header, plans and footer stack vertically.
        GridLayoutManager manager = new RecyclerViewNoBugGridLayoutManager(1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        paymentRecycler.setLayoutManager(manager);
        paymentRecycler.setAdapter(adapter);

        // The first load waits 600 ms, then shows the dialog and requests plans; initialized is
        // set only inside that delayed task.
        if(!initialized) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new ShowDialog(VipPayActivity.this);
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    startRequest(16407);
                    initialized = true;
                }
            }, 600);
        }
    }

    /**
     * Starts false for each new instance and turns true once the delayed plan request has started.
     */
    public boolean initialized = false;

}
