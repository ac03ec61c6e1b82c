/*
 * Binds the activity_revise_info layout: a save button, three RelativeLayout rows, a
 * CircleImageView, an ImageView, an EditText and a TextView under a LinearLayout root. inflate
 * creates the tree and calls bind. bind resolves eight ids in a fixed order and constructs the
 * binding only when every one is found. On the first null it stops and throws with that id's
 * resource name, so a binding never holds a null field.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.CircleImageView;

public final class ActivityReviseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditSave;

  /**
   * This row container is looked up by its own id, separate from the views inside it that have
   * fields here.
   */
  @NonNull
  public final RelativeLayout genderlayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CircleImageView headerPreview;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final RelativeLayout nicknameLayout;

  @NonNull
  public final TextView tvEditGender;

  private ActivityReviseInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditSave,
      @NonNull RelativeLayout genderlayout, @NonNull RelativeLayout headerLayout,
      @NonNull CircleImageView headerPreview, @NonNull ImageView ivGo, @NonNull EditText nickname,
      @NonNull RelativeLayout nicknameLayout, @NonNull TextView tvEditGender) {
    this.rootView = rootView;
    this.btnEditSave = btnEditSave;
    this.genderlayout = genderlayout;
    this.headerLayout = headerLayout;
    this.headerPreview = headerPreview;
    this.ivGo = ivGo;
    this.nickname = nickname;
    this.nicknameLayout = nicknameLayout;
    this.tvEditGender = tvEditGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; the addView below attaches it and requires a non-null parent when asked to.
    View root = inflater.inflate(R.layout.activity_revise_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviseInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order: btn_edit_save, genderlayout, headerLayout, header_preview,
    // iv_go, nickname, nicknameLayout, tv_edit_gender. If header_preview and nickname are both
    // missing, header_preview is reported and nickname is never searched for.
    missingId: {
      id = R.id.btn_edit_save;
      Button btnEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      RelativeLayout genderlayout = ViewBindings.findChildViewById(rootView, id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_preview;
      // findChildViewById is generic, so the match is cast to CircleImageView on assignment; a
      // view with this id of another type fails with ClassCastException.
      CircleImageView headerPreview = ViewBindings.findChildViewById(rootView, id);
      if (headerPreview == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.nickname;
      // The match must be an EditText, or the assignment cast fails with ClassCastException before
      // the null check is reached.
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      RelativeLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.tv_edit_gender;
      TextView tvEditGender = ViewBindings.findChildViewById(rootView, id);
      if (tvEditGender == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the LinearLayout cast of the root happens
      // here, so a wrong root type is detected last.
      return new ActivityReviseInfoBinding((LinearLayout) rootView, btnEditSave, genderlayout,
          headerLayout, headerPreview, ivGo, nickname, nicknameLayout, tvEditGender);
    }
    // id holds the resource id of whichever lookup failed, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
