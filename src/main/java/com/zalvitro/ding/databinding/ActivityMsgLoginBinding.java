/*
 * Binds the activity_msg_login layout: two buttons, a checkbox, two text inputs and two text views
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind checks each of
 * the seven ids in a fixed order and stops at the first that is absent, throwing with that id's
 * resource name. The binding is constructed only when all seven are found, so each public field is
 * non-null for the binding's lifetime.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityMsgLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetsms;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  private ActivityMsgLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetsms,
      @NonNull Button btnLogin, @NonNull CheckBox checkAgreement, @NonNull EditText etPhone,
      @NonNull EditText etSms, @NonNull TextView tvPrivacyAgreement,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.btnGetsms = btnGetsms;
    this.btnLogin = btnLogin;
    this.checkAgreement = checkAgreement;
    this.etPhone = etPhone;
    this.etSms = etSms;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens separately below,
    // so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_msg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and the block exits at the first failed check. If both et_phone
    // and et_sms are missing, only et_phone is reported, and et_sms is never searched for.
    missingId: {
      id = R.id.btn_getsms;
      Button btnGetsms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetsms == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_agreement;
      // findChildViewById is generic, so the result is cast to the variable's declared type on
      // assignment; a view with this id that is not a CheckBox fails with ClassCastException
      // instead of breaking out.
      CheckBox checkAgreement = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreement == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded, so a
      // wrong root type surfaces last.
      return new ActivityMsgLoginBinding((LinearLayout) rootView, btnGetsms, btnLogin,
          checkAgreement, etPhone, etSms, tvPrivacyAgreement, tvUserAgreement);
    }
    // getResourceName turns the int id into a readable resource name for the message; an id
    // unknown to the root's resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
