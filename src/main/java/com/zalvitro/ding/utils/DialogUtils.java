/*
 * Builds and shows the app's modal dialogs, each static method posting its work to
 * ZZApplication.mainHandler so the call returns at once and the dialog appears later. Every method
 * except showAgreementDialog follows one sequence: dismiss the showing currentDialog, inflate a
 * layout, create and show an AlertDialog stored back into currentDialog, then size its window to
 * 88% of screen width and wire its buttons. Because currentDialog is a single static slot, only
 * the latest of these dialogs is tracked, and the button handlers close it through that field.
 * Where a handler here calls a passed listener or task, it does so before dismissing.
 */
package com.zalvitro.ding.utils;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvitro.ding.R;
import com.zalvitro.ding.ZZApplication;
import com.zalvitro.ding.ui.home.adapter.SimItemAdapter;
import com.zalvitro.ding.ui.my.act.SettingActivity;
import com.zalvitro.ding.ui.my.act.VipPayActivity;
import com.zalvitro.ding.widgets.AgreementDialog;

import java.util.ArrayList;

import com.zalvitro.ding.ui.my.act.SettingActionTask;

public class DialogUtils {
    // Dialog currently shown; opening a new one dismisses it first.
    public static AlertDialog currentDialog;

    /**
     * Receives the chosen string: from showSimSelectDialog it is the value the adapter passes for
     * the tapped row, and it is also handed to LinkInputClickListener in showInputLinkDialog.
     */
    public interface ConfirmListener {
        void onConfirm(String choice);
    }

    /**
     * The list is assigned to the adapter as is, without copying or checks. Tapping a row reports
     * that row's value to the listener and then dismisses; the close icon, a back press or an
     * outside tap close the dialog without calling the listener, since it is cancelable.
     */
    public static void showSimSelectDialog(Context activity, ArrayList list, ConfirmListener listener) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                String title = "请选择目标格式类型";
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_phone, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(true);
                currentDialog = builder.create();
                // Window attributes are changed only after show(), the same order used by every
                // dialog in this class.
                currentDialog.show();

                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Width is 88% of the screen width in pixels, cast down to int; a 720 px
                    // screen gives 720 × 0.88 = 633.6, so 633. Height wraps the content.
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    // A transparent drawable replaces the default dialog frame, so only the
                    // inflated layout's own background is visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTitle.setText(title);

                RecyclerView rvSimTypes = customView.findViewById(R.id.rv);
                SimItemAdapter adapter = new SimItemAdapter();
                adapter.items = list;
                // The adapter calls this lambda for a tapped row; the listener runs first and the
                // dialog is dismissed afterwards.
                adapter.listener = (formatType) -> {
                    listener.onConfirm(formatType);
                    currentDialog.dismiss();
                };
                rvSimTypes.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                rvSimTypes.setAdapter(adapter);

                customView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                    currentDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Callback for showSetDingDialog; the list it receives is built by the confirm click handler,
     * not in this class.
     */
    public interface setDingListener {
        void onSettingChanged(ArrayList settings);
    }

    public static void showSetDingDialog(Context activity, setDingListener listener) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_set_ding, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(true);
                currentDialog = builder.create();
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // The phone box always starts checked and its radio group is hidden; the SMS,
                // notification and alarm boxes keep whatever initial state the layout gives them.
                CheckBox ckPhone = customView.findViewById(R.id.ck_phone);
                RadioGroup rgPhone = customView.findViewById(R.id.rg_phone);
                rgPhone.setVisibility(View.GONE);
                ckPhone.setChecked(true);
                CheckBox ckSms = customView.findViewById(R.id.ck_sms);
                CheckBox ckNotification = customView.findViewById(R.id.ck_notification);
                CheckBox ckAlarm = customView.findViewById(R.id.ck_alarm);
                // Tapping anywhere on a row flips its box, so each row acts as a larger tap target
                // for its checkbox.
                customView.findViewById(R.id.ll_phone).setOnClickListener(v -> {
                    ckPhone.setChecked(!ckPhone.isChecked());
                });
                customView.findViewById(R.id.ll_sms).setOnClickListener(v -> {
                    ckSms.setChecked(!ckSms.isChecked());
                });
                customView.findViewById(R.id.ll_notification).setOnClickListener(v -> {
                    ckNotification.setChecked(!ckNotification.isChecked());
                });
                customView.findViewById(R.id.ll_alarm).setOnClickListener(v -> {
                    ckAlarm.setChecked(!ckAlarm.isChecked());
                });
                // The confirm handler is given the four live CheckBox views rather than copies of
                // their states, together with the listener.
                customView.findViewById(R.id.tv_confirm).setOnClickListener(
                        new DingConfirmClickListener(ckPhone, ckSms, ckNotification, ckAlarm, listener));
                customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    currentDialog.dismiss();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Not cancelable, so only the two copy buttons and the close button dismiss it. Each copy
     * button puts a fixed plain-text value on the clipboard under the label "Label", shows the
     * copy_success toast, then closes the dialog.
     */
    public static void showContactDialog(FragmentActivity activity) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_contact, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(false);
                currentDialog = builder.create();
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                customView.findViewById(R.id.tv_copy1).setOnClickListener(v -> {
                    // The clipboard service is looked up at click time through the activity passed
                    // in.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "100000001");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    currentDialog.dismiss();
                });
                customView.findViewById(R.id.tv_copy2).setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", "service@company.example");
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(activity, activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                    currentDialog.dismiss();
                });

                customView.findViewById(R.id.tv_close).setOnClickListener(v -> {
                    currentDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Uses a fragment dialog and never touches currentDialog, so it neither dismisses nor replaces
     * the shared dialog. Any exception is printed.
     */
    public static void showAgreementDialog(FragmentManager supportFragmentManager, Runnable callback) {
        ZZApplication.mainHandler.post(() -> {
            try {
                AgreementDialog dialog = new AgreementDialog();
                // The callback is wrapped in a lambda, so it runs every time the dialog invokes
                // confirmListener; a null callback would only fail at that point, inside the
                // dialog's code.
                dialog.confirmListener = () -> callback.run();
                dialog.show(supportFragmentManager, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Title, message and confirm label are fixed here and captured by the posted lambda. The
     * dialog uses the dialog_custom2 layout and is not cancelable; confirm runs the task and then
     * dismisses, while the close button, labelled in code, only dismisses.
     */
    public static void showCancelAccountDialog(SettingActivity activity, SettingActionTask action) {
        String title = "提示";
        String content = "注销账号的行为是不可逆的行为，一旦您注销账号，我们将停止为您提供相关服务，并依照您的要求删除有关您账号的一切信息或对相关信息进行匿名化处理，但法律法规另有规定的除外。是否在线注销账号？";
        String confirmText = "立即注销";
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom2, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(false);
                currentDialog = builder.create();
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    // A null background drawable is set here, where the list, settings and input
                    // dialogs set a transparent ColorDrawable.
                    window.setBackgroundDrawable(null);
                }
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTitle.setText(title);
                TextView tvContent = customView.findViewById(R.id.tv_content);
                tvContent.setText(content);
                TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
                tvConfirm.setText(confirmText);
                tvConfirm.setOnClickListener(v -> {
                    action.run();
                    currentDialog.dismiss();
                });
                TextView tvClose = customView.findViewById(R.id.tv_close);
                tvClose.setText("取消");
                tvClose.setOnClickListener(v -> {
                    currentDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * General-purpose confirmation on dialog_custom3 taking all its texts from the caller. The
     * close button's text is not set, so it shows whatever the layout defines; only confirm runs
     * the action.
     */
    public static void showConfirmDialog(Context activity, String title, String content, String confirmText, Runnable action) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom3, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(false);
                currentDialog = builder.create();
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setBackgroundDrawable(null);
                }
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                tvTitle.setText(title);
                TextView tvContent = customView.findViewById(R.id.tv_content);
                tvContent.setText(content);
                TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
                tvConfirm.setText(confirmText);
                tvConfirm.setOnClickListener(v -> {
                    action.run();
                    currentDialog.dismiss();
                });
                TextView tvClose = customView.findViewById(R.id.tv_close);
                tvClose.setOnClickListener(v -> {
                    currentDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Single-button notice on dialog_custom4 that is not cancelable, so the confirm button is the
     * only way to close it. The listener may be null, in which case confirm just dismisses.
     */
    public static void showTipsDialog(Context activity, String title, String content, String confirmText, TipsConfirmTask listener) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom4, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(false);
                currentDialog = builder.create();
                currentDialog.show();
                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setBackgroundDrawable(null);
                }
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                // TextUtils.isEmpty is true for both null and "", so either value falls back to
                // the dialog_tips string resource; a title of "Notice" is shown as given.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(activity.getString(R.string.dialog_tips));
                } else {
                    tvTitle.setText(title);
                }
                TextView tvContent = customView.findViewById(R.id.tv_content);
                tvContent.setText(content);
                TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
                // A null or empty confirmText likewise gets a label fixed in code instead of an
                // empty button.
                if (TextUtils.isEmpty(confirmText)) {
                    tvConfirm.setText("我知道了");
                } else {
                    tvConfirm.setText(confirmText);
                }
                tvConfirm.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.run();
                    }
                    currentDialog.dismiss();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Link entry dialog that may prefill its field from the clipboard. It is cancelable, so it can
     * close without any click handler running.
     */
    public static void showInputLinkDialog(Context activity, ConfirmListener listener) {
        ZZApplication.mainHandler.post(() -> {
            try {
                if (currentDialog != null && currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_input_link, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(customView);
                builder.setCancelable(true);
                currentDialog = builder.create();
                currentDialog.show();

                Window window = currentDialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.88);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Stays empty when there is no primary clip, when the clip has zero items, or when
                // anything in the read throws, for example a first item whose getText() returns
                // null; the dialog still opens in every one of these cases.
                String clipboard = "";
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboardManager.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        CharSequence text = clip.getItemAt(0).getText();
                        clipboard = text.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EditText etLink = customView.findViewById(R.id.et_link);
                // The field is prefilled only when Utils.extractLink finds something non-empty in
                // the clipboard text, and then the whole clipboard text is inserted, not just the
                // part extractLink returned.
                if (!TextUtils.isEmpty(clipboard) && !TextUtils.isEmpty(Utils.extractLink(clipboard))) {
                    etLink.setText(clipboard);
                }
                // Clearing empties the field but leaves the dialog open.
                customView.findViewById(R.id.ll_clear).setOnClickListener(v -> etLink.setText(""));
                customView.findViewById(R.id.ll_paste).setOnClickListener(new PasteClickListener(activity, etLink));
                customView.findViewById(R.id.iv_close).setOnClickListener(v -> {
                    // Guarded by a null check, which the other close handlers in this class do not
                    // have.
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                });
                // The constant 1 and the context are handed to LinkDialogClickListener as they
                // stand.
                customView.findViewById(R.id.tv_intro).setOnClickListener(new LinkDialogClickListener(1, activity));
                // The submit button's handler gets the live EditText and the listener, so it works
                // with whatever text the field holds at click time.
                customView.findViewById(R.id.btn_link).setOnClickListener(new LinkInputClickListener(activity, etLink, listener));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Prompts the user to buy a membership on the same dialog_custom3 layout that
     * showConfirmDialog uses. This method has no try/catch around its body. Confirm starts
     * VipPayActivity from the given context and then dismisses; cancel only dismisses.
     */
    public static void showVipDialog(Context context, String content) {
        ZZApplication.mainHandler.post(() -> {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }

            String title = "温馨提示";
            int confirmLayoutId = R.layout.dialog_custom3;
            // View.inflate is used here, where the other methods call
            // LayoutInflater.from(...).inflate; both inflate the layout without attaching it to a
            // parent.
            View customView = View.inflate(context, confirmLayoutId, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(customView);
            builder.setCancelable(false);
            currentDialog = builder.create();
            currentDialog.show();
            Window window = currentDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setBackgroundDrawable(null);
            }
            TextView tvTitle = customView.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            TextView tvContent = customView.findViewById(R.id.tv_content);
            // A null or empty content falls back to a default message fixed in code, so the body
            // is never blank.
            if (TextUtils.isEmpty(content)) {
                tvContent.setText("开通会员解锁功能");
            } else {
                tvContent.setText(content);
            }
            TextView tvConfirm = customView.findViewById(R.id.tv_confirm);
            tvConfirm.setText("充值会员");
            tvConfirm.setOnClickListener(v -> {
                Intent intent = new Intent(context, VipPayActivity.class);
                context.startActivity(intent);
                currentDialog.dismiss();
            });
            TextView tvClose = customView.findViewById(R.id.tv_close);
            tvClose.setText("取消");
            tvClose.setOnClickListener(v -> {
                currentDialog.dismiss();
            });
        });
    }
}
