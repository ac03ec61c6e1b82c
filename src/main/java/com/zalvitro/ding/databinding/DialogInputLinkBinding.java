/*
 * Binds the dialog_input_link layout, which mixes widget types under a root LinearLayout: a
 * Button, an EditText, an ImageView, two LinearLayouts and a TextView. inflate builds the tree and
 * hands it to bind. bind resolves the six children by ID in field order and constructs the binding
 * only when all are present, otherwise it throws naming the first ID not found. The fields are
 * final and assigned once, so a binding stays tied to the views it was created from.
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

public final class DialogInputLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llPaste;

  @NonNull
  public final TextView tvIntro;

  private DialogInputLinkBinding(@NonNull LinearLayout rootView, @NonNull Button btnLink,
      @NonNull EditText etLink, @NonNull ImageView ivClose, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llPaste, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.etLink = etLink;
    this.ivClose = ivClose;
    this.llClear = llClear;
    this.llPaste = llPaste;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches. addView does that on request,
    // and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_input_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLinkBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id then holds its ID.
    int id;
    missingId: {
      id = R.id.btn_link;
      // findChildViewById is generic, so the result is cast to Button when assigned. A view with
      // this ID of another type throws ClassCastException here rather than yielding null.
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      // ll_clear and ll_paste are LinearLayouts, not text widgets, and bind requires both to be
      // present just like the others.
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_paste;
      LinearLayout llPaste = ViewBindings.findChildViewById(rootView, id);
      if (llPaste == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed. The root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new DialogInputLinkBinding((LinearLayout) rootView, btnLink, etLink, ivClose, llClear,
          llPaste, tvIntro);
    }
    // If btn_link and et_link are found but iv_close is not, id holds iv_close's ID, ll_clear and
    // the lookups after it never run, and the message reports iv_close alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
