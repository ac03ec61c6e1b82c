/*
 * Binds the activity_pay_web layout: a WebView, two buttons, a loading ImageView and a hint
 * TextView under a RelativeLayout root. inflate builds the tree and passes it to bind. bind looks
 * up the five ids in a fixed order and throws naming the first one absent, so a returned binding
 * has every field set. getRoot returns the RelativeLayout itself, not a LinearLayout as in the
 * other bindings of this package.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityPayWebBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout; bind casts to this type, so the layout's top element must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnErr;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final WebView payWeb;

  @NonNull
  public final TextView tvHint;

  private ActivityPayWebBinding(@NonNull RelativeLayout rootView, @NonNull Button btnErr,
      @NonNull Button btnOk, @NonNull ImageView ivLoading, @NonNull WebView payWeb,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnErr = btnErr;
    this.btnOk = btnOk;
    this.ivLoading = ivLoading;
    this.payWeb = payWeb;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run as btn_err, btn_ok, iv_loading, pay_web, tv_hint. If iv_loading and tv_hint are
    // both absent, the exception names iv_loading because the block exits there.
    missingId: {
      id = R.id.btn_err;
      Button btnErr = ViewBindings.findChildViewById(rootView, id);
      if (btnErr == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pay_web;
      // The match is cast to WebView on assignment; a view under pay_web of another type fails
      // with ClassCastException rather than the missing-view exception.
      WebView payWeb = ViewBindings.findChildViewById(rootView, id);
      if (payWeb == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all five lookups have succeeded.
      return new ActivityPayWebBinding((RelativeLayout) rootView, btnErr, btnOk, ivLoading, payWeb,
          tvHint);
    }
    // getResourceName gives the readable name of the failing id; an id unknown to these resources
    // would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
