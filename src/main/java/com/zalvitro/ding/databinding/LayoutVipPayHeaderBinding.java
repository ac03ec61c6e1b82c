/*
 * Binds the layout_vip_pay_header tree: a ConstraintLayout root holding csTop, the CircleImageView
 * ivAvatar, ivQuanyi, ll1, tvNick and tvVipHint. Creating a binding always runs bind, either
 * through inflate, which first builds a new detached tree, or directly on an existing one. bind
 * resolves all six children in declaration order and fails on the first absent one, so an instance
 * never carries a partly filled set of views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.CircleImageView;

public final class LayoutVipPayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csTop;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivQuanyi;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVipHint;

  private LayoutVipPayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csTop, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivQuanyi, @NonNull LinearLayout ll1, @NonNull TextView tvNick,
      @NonNull TextView tvVipHint) {
    this.rootView = rootView;
    this.csTop = csTop;
    this.ivAvatar = ivAvatar;
    this.ivQuanyi = ivQuanyi;
    this.ll1 = ll1;
    this.tvNick = tvNick;
    this.tvVipHint = tvVipHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attachment happens through addView below. The
    // root is therefore attached at most once, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_pay_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cs_top;
      ConstraintLayout csTop = ViewBindings.findChildViewById(rootView, id);
      if (csTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The lookup is generic, so the result is typed as CircleImageView without an explicit cast;
      // if the view with this id is of another type, the ClassCastException comes from this
      // assignment.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_quanyi;
      ImageView ivQuanyi = ViewBindings.findChildViewById(rootView, id);
      if (ivQuanyi == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      return new LayoutVipPayHeaderBinding((ConstraintLayout) rootView, csTop, ivAvatar, ivQuanyi,
          ll1, tvNick, tvVipHint);
    }
    // If tv_nick is missing while cs_top through ll_1 were found, id holds tv_nick's id here and
    // the message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
