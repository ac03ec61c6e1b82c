/*
 * Binds custom_dialog_privacy_protocol to typed fields: six child views found by ID, plus a layout
 * field that is the LinearLayout root itself. inflate builds the tree and hands it to bind, which
 * checks each child in order. bind throws NullPointerException naming the first absent ID, or
 * returns one instance with every reference set.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class CustomDialogPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView content2;

  /**
   * layout is the root view itself, so it is always the same object as getRoot().
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * Found by ID among the root's children, so it is a different LinearLayout from layout.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yes;

  private CustomDialogPrivacyProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView content2,
      @NonNull LinearLayout layout, @NonNull LinearLayout llLayout, @NonNull TextView title,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.content2 = content2;
    this.layout = layout;
    this.llLayout = llLayout;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns this layout, which bind needs, and not the
    // parent. Attaching happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogPrivacyProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the missing view. If content
    // and title were both absent, content is reported because it is checked first.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      // layout needs no lookup: the root is cast and reused, so this step cannot come back null
      // and leaves id unchanged. A non-LinearLayout root throws ClassCastException here.
      LinearLayout layout = (LinearLayout) rootView;

      // Lookups resume after the root cast. If ll_layout is missing, id moves from content2 to
      // ll_layout first, so ll_layout is the name the message gives.
      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // layout and rootView are passed as the same object.
      return new CustomDialogPrivacyProtocolBinding((LinearLayout) rootView, cancel, content,
          content2, layout, llLayout, title, yes);
    }
    // getResourceName converts the int ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
