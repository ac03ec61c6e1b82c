/*
 * Gives typed, non-null fields for eighteen views of the dialog_set_ding layout plus its
 * LinearLayout root. Both inflate overloads inflate that layout and hand its root to bind. bind
 * looks up each id in turn and builds the object only when every view is found; otherwise it
 * throws, naming the first id it could not find. The constructor is private, so instances come
 * only from bind, and a held binding always has all of its fields set.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class DialogSetDingBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the given view to LinearLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is filled once by the constructor. Its declared type must
   * match the element type in the layout, because findChildViewById returns a generic type that is
   * cast on assignment, and a mismatch surfaces as a ClassCastException inside bind.
   */
  @NonNull
  public final CheckBox ckAlarm;

  @NonNull
  public final CheckBox ckNotification;

  @NonNull
  public final CheckBox ckPhone;

  @NonNull
  public final CheckBox ckSms;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final RelativeLayout llAlarm;

  @NonNull
  public final RelativeLayout llNotification;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout llSms;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbSim1;

  @NonNull
  public final RadioButton rbSim2;

  @NonNull
  public final RadioGroup rgPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The constructor is private, so the only path to an instance is bind, which passes in views it
   * has already checked for null.
   */
  private DialogSetDingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckAlarm,
      @NonNull CheckBox ckNotification, @NonNull CheckBox ckPhone, @NonNull CheckBox ckSms,
      @NonNull ImageView iv, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull RelativeLayout llAlarm,
      @NonNull RelativeLayout llNotification, @NonNull LinearLayout llPhone,
      @NonNull RelativeLayout llSms, @NonNull RadioButton rbAll, @NonNull RadioButton rbSim1,
      @NonNull RadioButton rbSim2, @NonNull RadioGroup rgPhone, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ckAlarm = ckAlarm;
    this.ckNotification = ckNotification;
    this.ckPhone = ckPhone;
    this.ckSms = ckSms;
    this.iv = iv;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.llAlarm = llAlarm;
    this.llNotification = llNotification;
    this.llPhone = llPhone;
    this.llSms = llSms;
    this.rbAll = rbAll;
    this.rbSim1 = rbSim1;
    this.rbSim2 = rbSim2;
    this.rgPhone = rgPhone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static DialogSetDingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing the parent
    // still lets the inflater build layout params for the root. Attaching is done below by hand,
    // so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_set_ding, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still names
    // the view that was not found and the return below is skipped. Lookups stop at the first miss:
    // if ck_alarm is found but ck_notification is not, id equals R.id.ck_notification and no later
    // ids are checked.
    missingId: {
      id = R.id.ck_alarm;
      CheckBox ckAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ckAlarm == null) {
        break missingId;
      }

      id = R.id.ck_notification;
      CheckBox ckNotification = ViewBindings.findChildViewById(rootView, id);
      if (ckNotification == null) {
        break missingId;
      }

      id = R.id.ck_phone;
      CheckBox ckPhone = ViewBindings.findChildViewById(rootView, id);
      if (ckPhone == null) {
        break missingId;
      }

      id = R.id.ck_sms;
      CheckBox ckSms = ViewBindings.findChildViewById(rootView, id);
      if (ckSms == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ll_alarm;
      RelativeLayout llAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llAlarm == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      RelativeLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      RelativeLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_sim1;
      RadioButton rbSim1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSim1 == null) {
        break missingId;
      }

      id = R.id.rb_sim2;
      RadioButton rbSim2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSim2 == null) {
        break missingId;
      }

      id = R.id.rg_phone;
      RadioGroup rgPhone = ViewBindings.findChildViewById(rootView, id);
      if (rgPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups returned non-null views.
      return new DialogSetDingBinding((LinearLayout) rootView, ckAlarm, ckNotification, ckPhone,
          ckSms, iv, iv1, iv2, iv3, llAlarm, llNotification, llPhone, llSms, rbAll, rbSim1,
          rbSim2, rgPhone, tvCancel, tvConfirm);
    }
    // getResourceName gives the full package:type/entry name, so for the example above the message
    // ends with id/ck_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
