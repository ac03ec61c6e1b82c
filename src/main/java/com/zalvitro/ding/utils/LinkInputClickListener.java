/*
 * Click handler for the link-input dialog. It sends a logged-out user to login and rejects an
 * empty or link-less input with a toast. Otherwise it hands the extracted link to the confirm
 * listener and closes the current dialog. Members pass without limit, while other users are
 * counted against a run counter kept in shared preferences under link2Video.
 */
package com.zalvitro.ding.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zalvitro.ding.ui.my.act.MsgLoginActivity;

public final class LinkInputClickListener implements View.OnClickListener {
    public final Context context;
    public final EditText input;
    public final DialogUtils.ConfirmListener listener;

    public LinkInputClickListener(Context context, EditText input, DialogUtils.ConfirmListener listener) {
        this.context = context;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // getInstance() comes before each use of the static sharedPreferences or editor field;
        // keep that order.
        SPUtils.getInstance();
        // An empty stored tokenid counts as logged out, and in that case the input is not read.
        if(TextUtils.isEmpty(SPUtils.sharedPreferences.getString("tokenid", ""))){
            context.startActivity(new Intent(context, MsgLoginActivity.class));
        }else {
            String link = input.getText().toString().trim();
            if(TextUtils.isEmpty(link)){
                Utils.showToast("请输入视频链接",false);
            }else {
                link = Utils.extractLink(link);
                // The extracted text must still contain "http", or the toast asks for a valid
                // link.
                if(TextUtils.isEmpty(link) || !link.contains("http")){
                    Utils.showToast("请输入正确的视频链接",false);
                }else {
                    SPUtils.getInstance();
                    int link2Video = SPUtils.sharedPreferences.getInt("link2Video", 0);
                    boolean qualified = Utils.isVip();
                    if(qualified){
                        listener.onConfirm(link);
                    }else {
                        // Counter values 0, 1 and 2 pass and are bumped by one. The fourth
                        // non-member attempt sees 3, hides the keyboard and returns, which leaves
                        // the dialog open.
                        if(link2Video >= 3){
                            InputMethodManager manager = ((InputMethodManager) com.blankj.utilcode.util.Utils
                                    .getApp().getSystemService(Context.INPUT_METHOD_SERVICE));
                            if(manager != null){
                                manager.hideSoftInputFromWindow(input.getWindowToken(),0);
                            }
                            Utils.showToast("开通会员解锁功能",true);
                            return;
                        }
                        SPUtils.getInstance();
                        // commit writes synchronously, so the new count is saved before the
                        // listener runs.
                        SPUtils.editor.putInt("link2Video",link2Video+1).commit();
                        listener.onConfirm(link);
                    }
                    DialogUtils.currentDialog.dismiss();
                }
            }
        }
    }
}
