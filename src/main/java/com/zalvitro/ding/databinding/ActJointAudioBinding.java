/*
 * Gives typed, non-null access to the views of the act_joint_audio layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and send its root to bind. bind
 * resolves eight child views by ID and then builds the binding through the private constructor, or
 * throws naming the first absent view. getRoot returns that same ConstraintLayout.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActJointAudioBinding implements ViewBinding {
  /**
   * Unlike the other layouts in this package, this root is a ConstraintLayout, so getRoot's return
   * type and the cast in bind both use that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fl;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final TextView tvJoint;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to build an instance. By then every reference has passed its
   * null check.
   */
  private ActJointAudioBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout fl,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llNoData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvSelect,
      @NonNull TextView tvJoint, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rvSelect = rvSelect;
    this.tvJoint = tvJoint;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJointAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and its root layout params from the XML
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJointAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root instead of parent. Attaching is done
    // separately so bind always receives this root.
    View root = inflater.inflate(R.layout.act_joint_audio, parent, false);
    // When attachToParent is true, parent cannot be null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJointAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its ID.
    int id;
    // The lookup order is fixed, and id keeps the current ID, so a break reports the first view
    // not found. For example, if progressBar is missing, fl, iv_no_data and ll_no_data were found,
    // and recycler_view onward is never searched.
    missingId: {
      id = R.id.fl;
      LinearLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.tv_joint;
      TextView tvJoint = ViewBindings.findChildViewById(rootView, id);
      if (tvJoint == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout. A LinearLayout or any other
      // root throws ClassCastException here.
      return new ActJointAudioBinding((ConstraintLayout) rootView, fl, ivNoData, llNoData,
          progressBar, recyclerView, rvSelect, tvJoint, tvTips);
    }
    // Reached only through a break. getResourceName yields package:type/entry for the message in
    // place of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
