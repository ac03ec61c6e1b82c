/*
 * Personal-center page showing login state, VIP status and profile, plus entries for share,
 * support, settings, the two agreements and VIP payment. Login state lives in SPUtils preferences:
 * a non-empty tokenid and userPhone together count as logged in. refreshLoginState runs on resume
 * and whenever the fragment is shown again. When logged out it resets the views itself. When
 * logged in it asks asyncTaskManager for request code 16389, the code that keys both createRequest
 * and handleResponse. A successful reply rewrites the cached profile and the views; any other code
 * clears the cache and falls back to the logged-out view.
 */
package com.zalvitro.ding.ui.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.databinding.FragmentNotificationsBinding;
import com.zalvitro.ding.ui.base.BaseHttpFragment;
import com.zalvitro.ding.ui.base.WebProgressActivity;
import com.zalvitro.ding.ui.my.act.MsgLoginActivity;
import com.zalvitro.ding.ui.my.act.ReviseInfoActivity;
import com.zalvitro.ding.ui.my.act.SettingActivity;
import com.zalvitro.ding.ui.my.act.VipPayActivity;
import com.zalvitro.ding.utils.DateUtils;
import com.zalvitro.ding.utils.DialogUtils;
import com.zalvitro.ding.utils.SPUtils;
import com.zalvitro.ding.utils.network.LhttpUtil;

import java.util.Date;

import org.json.JSONObject;

import com.zalvitro.ding.ui.home.act.ScreenActionTask;

/**
 * 我的页面
 */
public class MyFrag extends BaseHttpFragment implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    public FragmentNotificationsBinding binding;

    //分享 客服联系 设置 隐私政策 用户协议
    public LinearLayout shareLayout;
    public LinearLayout customerServiceLayout;
    public LinearLayout settingLayout;
    public LinearLayout privacyLayout;
    public LinearLayout userAgreementLayout;
    public TextView vipHintView;
    public Button rechargeButton;

    /**
     * Both cached values must be non-empty; a token without a phone still counts as logged out.
     * The logged-in branch changes no views here; they are filled once the 16389 reply reaches
     * handleResponse.
     */
    public final void refreshLoginState() {
        String tokenid = SPUtils.getInstance().getString("tokenid", "");
        String phoneNumber = SPUtils.getInstance().getString("userPhone", "");
        if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phoneNumber)) {
            binding.textViewMyName.setText(R.string.un_login);
            binding.textViewPhone.setVisibility(View.GONE);
            binding.textViewPhone.setText("");
            binding.textViewVips.setVisibility(View.GONE);
            binding.circleImageViewMyImg.setImageResource(R.mipmap.icon_default_avatar);
            binding.rlLogout.setVisibility(View.GONE);
            binding.csOpenedVip.setVisibility(View.GONE);
            binding.csVip.setVisibility(View.VISIBLE);
        } else {
            // Without a task manager nothing is requested, and the views keep whatever they last
            // showed.
            if (asyncTaskManager != null) {
                // 请求用户信息
                asyncTaskManager.request(16389, this);
            }
        }
    }

    @Override
    public final void showNetworkError() {
    }

    /**
     * Only code 16389 is handled; a null result is ignored. The JSON code is read with optString,
     * so both a string "200" and a number 200 match.
     */
    @Override
    public final void handleResponse(int requestCode, Object data) {
        switch (requestCode) {
            case 16389:
                if (data != null) {
                    try {
                        JSONObject obj = new JSONObject((String) data);
                        if ("200".equals(obj.optString("code"))) {
                            // getJSONObject and getString throw when data, token or userInfo is
                            // missing. The outer catch then takes over before anything is cached
                            // or shown.
                            JSONObject object = obj.getJSONObject("data");
                            String token = object.getString("token");
                            JSONObject userInfo = object.getJSONObject("userInfo");
                            String userCode = userInfo.optString("userCode");
                            String userPhone = userInfo.optString("userPhone");
                            String userName = userInfo.optString("userName");
                            String userUrl = userInfo.optString("userUrl");
                            String vipState = userInfo.optString("vipState");
                            String vipTime = userInfo.optString("vipTime");
                            String vipDay = userInfo.optString("vipDay");
                            String gender = userInfo.optString("gender");
                            String birthDay = userInfo.optString("birthDay");
                            //缓存获得的值
                            SPUtils.getInstance().putString("tokenid", token);
                            SPUtils.getInstance().putString("userCode", userCode);
                            SPUtils.getInstance().putString("userPhone", userPhone);
                            SPUtils.getInstance().putString("userName", userName);
                            SPUtils.getInstance().putString("userUrl", userUrl);
                            SPUtils.getInstance().putString("vipState", vipState);
                            SPUtils.getInstance().putString("vipTime", vipTime);
                            SPUtils.getInstance().putString("vipDay", vipDay);
                            SPUtils.getInstance().putString("gender", gender);
                            SPUtils.getInstance().putString("birthDay", birthDay);
                            // An empty vipState is read as "0", and only the exact text "1" counts
                            // as VIP. For example, "2" or "true" shows the non-VIP block.
                            if ("1".equals(TextUtils.isEmpty(vipState) ? "0" : vipState)) {
                                binding.csOpenedVip.setVisibility(View.VISIBLE);
                                binding.csVip.setVisibility(View.GONE);
                                // The expiry line is only made visible when the application switch
                                // is on, but its text is set either way.
                                if (ZZApplication.switchEnabled) {
                                    binding.textViewVips.setVisibility(View.VISIBLE);
                                } else {
                                    binding.textViewVips.setVisibility(View.GONE);
                                }
                                // vipTime is parsed as epoch milliseconds; an empty value or the
                                // literal text "null" gives an empty date. Non-numeric text throws
                                // NumberFormatException into the outer catch, which skips the
                                // phone, name and avatar updates below.
                                binding.textViewVips.setText("会员到期时间: " + (vipTime != null && !vipTime.isEmpty() && !vipTime.equals("null")
                                        ? DateUtils.dateFormat.format(new Date(Long.parseLong(vipTime))) : ""));
                            } else {
                                binding.csVip.setVisibility(View.VISIBLE);
                                binding.csOpenedVip.setVisibility(View.GONE);
                                binding.textViewVips.setVisibility(View.GONE);
                            }
                            binding.textViewPhone.setText(userPhone);
                            binding.textViewPhone.setVisibility(View.VISIBLE);
                            binding.rlLogout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
                                // Without a usable name the user code is shown after a fixed
                                // prefix, so userCode "57" displays as "ID:10057".
                                binding.textViewMyName.setText("ID:100" + userCode);
                            } else {
                                binding.textViewMyName.setText(userName);
                            }

                            // Any exception from the image load is only logged, so the views set
                            // above keep their new values.
                            try {
                                // 加载头像
                                Glide.with(getActivity()).load(userUrl)
                                        .placeholder(R.mipmap.icon_default_avatar)
                                        .error(R.mipmap.icon_default_avatar)
                                        .into(binding.circleImageViewMyImg);
                            } catch (Exception e) {
                                Log.e("xxx", "e=>" + e.getLocalizedMessage());
                            }
                        } else {

                            //清除缓存的用户信息
                            SPUtils.getInstance().putString("tokenid", "");
                            SPUtils.getInstance().putString("userCode", "");
                            SPUtils.getInstance().putString("userPhone", "");
                            SPUtils.getInstance().putString("userName", "");
                            SPUtils.getInstance().putString("userUrl", "");
                            SPUtils.getInstance().putString("vipState", "");
                            SPUtils.getInstance().putString("vipTime", "");
                            SPUtils.getInstance().putString("vipDay", "");
                            SPUtils.getInstance().putString("gender", "");
                            SPUtils.getInstance().putString("birthDay", "");
                            // The cache is already empty here, so this call takes the logged-out
                            // branch and sends no new request. This prevents a request loop.
                            refreshLoginState();
                            // Shows the server's message text.
                            Toast.makeText(getActivity(), obj.optString("message"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // Any parse failure leaves the cache and views as they were.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public final Object createRequest(int method) {
        switch (method) {
            case 16389:
                // 获取用户信息
                String tokenid = SPUtils.getInstance().getString("tokenid", "");
                return LhttpUtil.requestJson("http://service.example:8099/user/getUserData", tokenid, new JSONObject());
        }
        return null;
    }

    /**
     * 处理各个入口的点击
     */
    @Override
    public final void onClick(View v) {
        // Login state is read once per click, and each branch tests a different view id, so at
        // most one branch runs.
        String tokenid = SPUtils.getInstance().getString("tokenid", "");
        String phoneNumber = SPUtils.getInstance().getString("userPhone", "");

        // The header opens login when logged out and profile editing when logged in, using the
        // same test as refreshLoginState.
        if (v.getId() == R.id.rl_login) {
            //点击头像
            if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(getActivity(), MsgLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ReviseInfoActivity.class);
                startActivity(intent);
            }
        }

        // Asks for confirmation; the confirm action is a ScreenActionTask with action 10 and this
        // fragment.
        if (v.getId() == R.id.rl_logout) {
            //点击退出登录
            DialogUtils.showConfirmDialog(requireActivity(), getString(R.string.dialog_tips), "您确定要退出登录吗？",
                    "确定", new ScreenActionTask(10, this));

        }
        // Plain-text send intent wrapped in a chooser, so the user always picks the target app.
        if (v.getId() == R.id.ll_share) {
            //点击分享
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "我在使用手机铃声编辑制作软件，操作简单，你也试试。下载地址: https://sj.qq.com/appdetail/com.example.ringtone");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
        }

        if (v.getId() == R.id.ll_customer_service) {
            //点击客服联系
            DialogUtils.showContactDialog(getActivity());
        }

        if (v.getId() == R.id.ll_setting){
            //点击设置
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.ll_yh){
            //点击用户协议
            WebProgressActivity.start(getActivity(), getString(R.string.user_agreement), "http://service.example:8100/agreement/202503311906651690258399232/1");
        }
        if (v.getId() == R.id.ll_ys){
            //点击隐私政策
            WebProgressActivity.start(getActivity(), getString(R.string.privacy_agreement), "http://service.example:8100/agreement/202503311906656501653569536/1");
        }
        // The VIP hint and the recharge button lead to the same flow; logged-out users are sent to
        // login first.
        if (v.getId() == R.id.btn_recharge || v.getId() == R.id.tv_vip_hint) {
            //点击会员开通
            if (TextUtils.isEmpty(tokenid) || TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(getActivity(), MsgLoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), VipPayActivity.class);
                startActivity(intent);
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // The title view is looked up by id on the root rather than through the binding.
        TextView titleTv = root.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.my_center));
        binding.rlLogin.setOnClickListener(this);
        binding.rlLogout.setOnClickListener(this);

        shareLayout = root.findViewById(R.id.ll_share);
        customerServiceLayout = root.findViewById(R.id.ll_customer_service);
        settingLayout = root.findViewById(R.id.ll_setting);
        privacyLayout = root.findViewById(R.id.ll_ys);
        userAgreementLayout = root.findViewById(R.id.ll_yh);
        shareLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        userAgreementLayout.setOnClickListener(this);

        //充值相关提示
        binding.tvVipHint.setOnClickListener(this);
        binding.btnRecharge.setOnClickListener(this);

        Context context = requireActivity();
        String versionName;
        // If the package lookup fails the label reads just "v".
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        binding.tvVersion.setText("v" + versionName);
        // Returning false leaves the long press unconsumed, so any other long-press handling still
        // runs after the toast.
        binding.tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                Toast.makeText(getActivity(), "huawei", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        // The VIP block's visibility is read from the application switch once per view creation,
        // not on each refresh.
        if (ZZApplication.switchEnabled) {
            binding.flVip.setVisibility(View.VISIBLE);
        } else {
            binding.flVip.setVisibility(View.GONE);
        }
        // These are the same views registered through the binding above. Setting the listener
        // again replaces it, so each click still arrives once.
        vipHintView = root.findViewById(R.id.tv_vip_hint);
        rechargeButton = root.findViewById(R.id.btn_recharge);
        vipHintView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed.
        binding = null;
    }

    /**
     * Covers show and hide transactions, which do not trigger onResume; the state is rechecked
     * each time the page becomes visible.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshLoginState();
        }
    }

    /**
     * Rechecks login after returning from the login, profile or payment screens started by this
     * page.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshLoginState();
    }
}
