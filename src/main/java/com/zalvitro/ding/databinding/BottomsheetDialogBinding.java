/*
 * Binds bottomsheet_dialog, a RelativeLayout root with seven required child views, to typed
 * fields. Both inflate overloads end in bind, which looks up the children by ID in declaration
 * order. bind stops at the first absent child and throws NullPointerException naming it; otherwise
 * it builds one instance holding every reference. Nothing here sets listeners or text, so callers
 * wire behaviour through the public fields.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class BottomsheetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must resolve to an ImageView; a view of another type with this ID throws ClassCastException in
   * bind.
   */
  @NonNull
  public final ImageView dialogBottomsheetManger;

  @NonNull
  public final RelativeLayout dialogBottomsheetRlTitle;

  @NonNull
  public final LinearLayout llAudioCut;

  @NonNull
  public final LinearLayout llAudioSettingDing;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final TextView tvFileName;

  private BottomsheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogBottomsheetManger,
      @NonNull RelativeLayout dialogBottomsheetRlTitle, @NonNull LinearLayout llAudioCut,
      @NonNull LinearLayout llAudioSettingDing, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llRename, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.dialogBottomsheetManger = dialogBottomsheetManger;
    this.dialogBottomsheetRlTitle = dialogBottomsheetRlTitle;
    this.llAudioCut = llAudioCut;
    this.llAudioSettingDing = llAudioSettingDing;
    this.llDelete = llDelete;
    this.llRename = llRename;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the layout gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so that inflate returns this layout rather than the parent. Attaching is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the missing view. With
    // ll_delete and ll_rename both absent, ll_delete is reported because it is checked first.
    missingId: {
      id = R.id.dialog_bottomsheet_manger;
      ImageView dialogBottomsheetManger = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomsheetManger == null) {
        break missingId;
      }

      id = R.id.dialog_bottomsheet_rl_title;
      RelativeLayout dialogBottomsheetRlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomsheetRlTitle == null) {
        break missingId;
      }

      id = R.id.ll_audio_cut;
      LinearLayout llAudioCut = ViewBindings.findChildViewById(rootView, id);
      if (llAudioCut == null) {
        break missingId;
      }

      id = R.id.ll_audio_setting_ding;
      LinearLayout llAudioSettingDing = ViewBindings.findChildViewById(rootView, id);
      if (llAudioSettingDing == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // RelativeLayout raises ClassCastException rather than the missing-view error.
      return new BottomsheetDialogBinding((RelativeLayout) rootView, dialogBottomsheetManger,
          dialogBottomsheetRlTitle, llAudioCut, llAudioSettingDing, llDelete, llRename, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
