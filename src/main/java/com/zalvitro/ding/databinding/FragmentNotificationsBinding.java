/*
 * Inflates the fragment_notifications layout, or wraps a tree already inflated from it, and
 * exposes 18 descendants as typed fields next to the root LinearLayout. These include the app's
 * own CircleImageView and RoundImageView widgets. Both inflate overloads end in bind, which
 * resolves each id in field order, casts it and passes the complete set to the private
 * constructor. An instance exists only if every view was found, so no field is ever null.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.CircleImageView;
import com.zalvitro.ding.widgets.RoundImageView;

/**
 * Exposes the layout root through ViewBinding.getRoot; instances can only be produced by bind.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout, so that must be the type of the layout's
   * top-level element.
   */
  @NonNull
    private final LinearLayout rootView;

  @NonNull
    public final Button btnRecharge;

  /**
   * Typed as the app's CircleImageView, so the view with id circleImageView_my_img must be that
   * class or a subclass for the cast in bind to hold.
   */
  @NonNull
    public final CircleImageView circleImageViewMyImg;

  @NonNull
    public final ConstraintLayout clHeader;

  /**
   * csOpenedVip is a RelativeLayout while csVip is a LinearLayout. Each cast in bind must match
   * the element type used for that id in the layout, or binding throws ClassCastException.
   */
  @NonNull
    public final RelativeLayout csOpenedVip;

  @NonNull
    public final LinearLayout csVip;

  @NonNull
    public final FrameLayout flVip;

  /**
   * Typed as the app's RoundImageView; the view with id iv_ad must be that class or a subclass.
   */
  @NonNull
    public final RoundImageView ivAd;

  @NonNull
    public final ImageView ivVip;

  @NonNull
    public final RelativeLayout rlLogin;

  @NonNull
    public final RelativeLayout rlLogout;

  @NonNull
    public final RelativeLayout rlTop;

  @NonNull
    public final TextView textViewMyName;

  @NonNull
    public final TextView textViewPhone;

  @NonNull
    public final TextView textViewVips;

  @NonNull
    public final TextView tvLoginInfoArrowRight;

  @NonNull
    public final TextView tvVersion;

  @NonNull
    public final TextView tvVipHint;

  @NonNull
    public final TextView tvVipTips;

  /**
   * Private and positional: argument order must stay in step with the return statement in bind.
   * Two same-typed parameters, such as the three RelativeLayouts, swapped there would compile but
   * bind the wrong views.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull CircleImageView circleImageViewMyImg, @NonNull ConstraintLayout clHeader,
      @NonNull RelativeLayout csOpenedVip, @NonNull LinearLayout csVip,
      @NonNull FrameLayout flVip, @NonNull RoundImageView ivAd, @NonNull ImageView ivVip,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlTop, @NonNull TextView textViewMyName,
      @NonNull TextView textViewPhone, @NonNull TextView textViewVips,
      @NonNull TextView tvLoginInfoArrowRight, @NonNull TextView tvVersion,
      @NonNull TextView tvVipHint, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.circleImageViewMyImg = circleImageViewMyImg;
    this.clHeader = clHeader;
    this.csOpenedVip = csOpenedVip;
    this.csVip = csVip;
    this.flVip = flVip;
    this.ivAd = ivAd;
    this.ivVip = ivVip;
    this.rlLogin = rlLogin;
    this.rlLogout = rlLogout;
    this.rlTop = rlTop;
    this.textViewMyName = textViewMyName;
    this.textViewPhone = textViewPhone;
    this.textViewVips = textViewVips;
    this.tvLoginInfoArrowRight = tvLoginInfoArrowRight;
    this.tvVersion = tvVersion;
    this.tvVipHint = tvVipHint;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachment is requested, so inflate returns the layout
    // root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // The view is added as the last child of parent before binding, so it stays attached even if
    // bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated by other means. A view of the wrong class under a known id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Each break exits here with id set to the lookup that failed, so the code after the block
    // reports exactly that view.
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = (Button) ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView; the remaining lookups
      // are skipped.
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.circleImageView_my_img;
      CircleImageView circleImageViewMyImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleImageViewMyImg == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cs_opened_vip;
      RelativeLayout csOpenedVip = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (csOpenedVip == null) {
        break missingId;
      }

      id = R.id.cs_vip;
      LinearLayout csVip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (csVip == null) {
        break missingId;
      }

      id = R.id.fl_vip;
      FrameLayout flVip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flVip == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RoundImageView ivAd = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView_my_name;
      TextView textViewMyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewMyName == null) {
        break missingId;
      }

      id = R.id.textView_phone;
      TextView textViewPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.textView_vips;
      TextView textViewVips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewVips == null) {
        break missingId;
      }

      id = R.id.tv_login_info_arrow_right;
      TextView tvLoginInfoArrowRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfoArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView tvVipHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeeded. rootView is cast to LinearLayout here, after
      // every child has been found.
      return new FragmentNotificationsBinding((LinearLayout) rootView, btnRecharge,
          circleImageViewMyImg, clHeader, csOpenedVip, csVip, flVip, ivAd, ivVip, rlLogin, rlLogout,
          rlTop, textViewMyName, textViewPhone, textViewVips, tvLoginInfoArrowRight, tvVersion,
          tvVipHint, tvVipTips);
    }
    // For example, a layout without tv_vip_tips produces "Missing required view with ID:
    // com.zalvitro.ding:id/tv_vip_tips".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends in the full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
