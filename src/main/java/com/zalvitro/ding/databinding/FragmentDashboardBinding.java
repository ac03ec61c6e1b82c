/*
 * Wraps the fragment_dashboard layout, exposing its eight required children, one of them an
 * included layout, as typed final fields. The inflate variants inflate the layout and pass the
 * result to bind. Bind checks each child in declaration order and wraps the included layout_nodate
 * view in its own LayoutNoSearchDataBinding. If a child is missing, it throws a
 * NullPointerException naming the first absent ID. When all are found, bind hands every view to
 * the private constructor, and getRoot later returns the root LinearLayout.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

/**
 * The only way to obtain an instance is through bind or the inflate methods that call it, so all
 * public fields are guaranteed non-null.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Holds the included layout's binding, not its View, so the included children are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoSearchDataBinding layoutNodate;

  @NonNull
  public final LinearLayout llNoDataShow;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPleaseLogin;

  @NonNull
  public final TextView tvTips;

  /**
   * Fills fields in the same order bind passes them. Adding a view means changing the field list,
   * this signature and the call in bind together.
   */
  private FragmentDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LayoutNoSearchDataBinding layoutNodate, @NonNull LinearLayout llNoDataShow,
      @NonNull FrameLayout loading, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPleaseLogin,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.layoutNodate = layoutNodate;
    this.llNoDataShow = llNoDataShow;
    this.loading = loading;
    this.pbProgress = pbProgress;
    this.recyclerView = recyclerView;
    this.rlPleaseLogin = rlPleaseLogin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since the branch below
   * calls parent.addView.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while attachToRoot stays false so
    // the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and leaving id set
    // to the ID that failed.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.layout_nodate;
      View layoutNodate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodate == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the constructor receives the binding instead of the
      // raw View.
      LayoutNoSearchDataBinding binding_layoutNodate = LayoutNoSearchDataBinding.bind(layoutNodate);

      id = R.id.ll_no_data_show;
      LinearLayout llNoDataShow = ViewBindings.findChildViewById(rootView, id);
      if (llNoDataShow == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_please_login;
      RelativeLayout rlPleaseLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlPleaseLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentDashboardBinding((LinearLayout) rootView, ivNoData, binding_layoutNodate,
          llNoDataShow, loading, pbProgress, recyclerView, rlPleaseLogin, tvTips);
    }
    // If iv_no_data resolves but layout_nodate does not, id is R.id.layout_nodate here, so the
    // message names that resource and no later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
