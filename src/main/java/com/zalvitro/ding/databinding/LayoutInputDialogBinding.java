/*
 * Binds layout_input_dialog, a linear-layout dialog body with a title, a file-name edit field, a
 * clear icon, a keyboard placeholder container and cancel and OK buttons. The inflate overloads
 * build the tree and hand it to bind. bind finds the six children in order and constructs the
 * binding only when all are present; otherwise it throws, naming the first absent ID.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class LayoutInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView easyDialogTitleTextView;

  @NonNull
  public final EditText etInputFileName;

  @NonNull
  public final ImageView ivClean;

  /**
   * Bound as a LinearLayout, so the view with the camel-case ID keyboardViewPlace must be one, and
   * the lookup uses that exact ID.
   */
  @NonNull
  public final LinearLayout keyboardViewPlace;

  /**
   * Typed as Button although named with a tv prefix; the views at tv_cancel and tv_ok must be
   * Buttons or subclasses of it.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOk;

  private LayoutInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView easyDialogTitleTextView, @NonNull EditText etInputFileName,
      @NonNull ImageView ivClean, @NonNull LinearLayout keyboardViewPlace, @NonNull Button tvCancel,
      @NonNull Button tvOk) {
    this.rootView = rootView;
    this.easyDialogTitleTextView = easyDialogTitleTextView;
    this.etInputFileName = etInputFileName;
    this.ivClean = ivClean;
    this.keyboardViewPlace = keyboardViewPlace;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller has to attach getRoot or use it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires it to be non-null
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.layout_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.easy_dialog_title_text_view;
      TextView easyDialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.et_input_file_name;
      EditText etInputFileName = ViewBindings.findChildViewById(rootView, id);
      if (etInputFileName == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.keyboardViewPlace;
      LinearLayout keyboardViewPlace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardViewPlace == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, the declared type of rootView and getRoot.
      return new LayoutInputDialogBinding((LinearLayout) rootView, easyDialogTitleTextView,
          etInputFileName, ivClean, keyboardViewPlace, tvCancel, tvOk);
    }
    // Example: if the title exists but et_input_file_name is missing, the message names
    // id/et_input_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
