/*
 * Shows a loading dialog with a text label and a spinning image, which a touch outside does not
 * cancel. The constructor inflates the layout, sets the label from a string resource and starts
 * the animation. show loads and restarts the animation each time the dialog appears, so it runs
 * again after an earlier dismiss.
 */
package com.zalvitro.ding.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvitro.ding.R;

/**
 * 显示加载中。。。的弹窗
 */
public class ShowDialog extends Dialog {

    public Context context;

    public final TextView tvLoading;
    public final ImageView ivLoading;

    public ShowDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;

        String text = context.getString(R.string.text_load);
        setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.loading_dialog);
        tvLoading = findViewById(R.id.tv_loading_tx);
        tvLoading.setText(text);

        ivLoading = findViewById(R.id.iv_loading);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        ivLoading.startAnimation(animation); // 开始动画
        // Centres the dialog window and dims what is behind it to half.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().getAttributes().dimAmount = 0.5F;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        ivLoading.startAnimation(animation); // 开始动画
    }
}
