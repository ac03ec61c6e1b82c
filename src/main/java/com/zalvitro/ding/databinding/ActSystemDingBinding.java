/*
 * Maps the act_system_ding layout onto a binding with its root LinearLayout and four children: an
 * ImageView, a LinearLayout, a RecyclerView rv and a TextView. Either inflate overload builds the
 * tree and passes it to bind. bind finds each child by id in field order and returns the filled
 * binding when all four exist; otherwise it throws NullPointerException naming the first missing
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActSystemDingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTips;

  private ActSystemDingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoData, @NonNull RecyclerView rv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.rv = rv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the top view of act_system_ding
    // whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ActSystemDingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSystemDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is done below by addView, so inflate returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.act_system_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSystemDingBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views. The root must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ActSystemDingBinding((LinearLayout) rootView, ivNoData, llNoData, rv, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
