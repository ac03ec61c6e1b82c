/*
 * Binds activity_vip_payment to eight typed child-view fields plus its LinearLayout root. inflate
 * builds the tree and delegates to bind, which looks up each child by ID in a fixed order. bind
 * stops at the first absent child; otherwise it constructs one instance holding all of them. The
 * fields are final, so a binding always refers to the tree it was built from, and a re-inflated
 * layout needs a new binding.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityVipPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAlipay;

  /**
   * llPay is typed ConstraintLayout, so the view with ID ll_pay must be a ConstraintLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPay;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView recyclerviewPayment;

  @NonNull
  public final TextView tvTimeLimitValue;

  private ActivityVipPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBack, @NonNull LinearLayout llAlipay,
      @NonNull ConstraintLayout llPay, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llWechat, @NonNull RecyclerView recyclerviewPayment,
      @NonNull TextView tvTimeLimitValue) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBack = ivBack;
    this.llAlipay = llAlipay;
    this.llPay = llPay;
    this.llTitle = llTitle;
    this.llWechat = llWechat;
    this.recyclerviewPayment = recyclerviewPayment;
    this.tvTimeLimitValue = tvTimeLimitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with attachToRoot true it would return the parent
    // rather than this layout. addView below attaches the layout itself and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vip_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPaymentBinding bind(@NonNull View rootView) {
    int id;
    // On a break out of this labelled block, id still holds the ID just looked up, so the
    // exception reports that view. If ll_alipay and ll_wechat were both absent, ll_alipay would be
    // named because it is checked first.
    missingId: {
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      ConstraintLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.recyclerview_payment;
      RecyclerView recyclerviewPayment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPayment == null) {
        break missingId;
      }

      id = R.id.tv_time_limit_value;
      TextView tvTimeLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimitValue == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityVipPaymentBinding((LinearLayout) rootView, clTop, ivBack, llAlipay, llPay,
          llTitle, llWechat, recyclerviewPayment, tvTimeLimitValue);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
