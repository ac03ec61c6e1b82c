/*
 * Wraps the fragment_audio_format_conversion_multi layout, giving typed access to a RecyclerView,
 * a ProgressBar, a FrameLayout and an included layout. The inflate variants build the tree and
 * pass it to bind, which resolves each required child by ID in order and throws a
 * NullPointerException naming the first absent one. The included layout is held as its own
 * LayoutNoSearchDataBinding rather than as a plain View.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class FragmentAudioFormatConversionMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included layout, so its children are reached through this object's members
   * rather than by further lookups here.
   */
  @NonNull
  public final LayoutNoSearchDataBinding layoutNodate;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAudioFormatConversionMultiBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoSearchDataBinding layoutNodate, @NonNull FrameLayout loading,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutNodate = layoutNodate;
    this.loading = loading;
    this.pbProgress = pbProgress;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioFormatConversionMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater itself never
   * attaches, so bind always gets the layout root.
   */
  @NonNull
  public static FragmentAudioFormatConversionMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_format_conversion_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioFormatConversionMultiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup is null-checked before the next one runs, so a call reports at most one missing
    // ID.
    missingId: {
      id = R.id.layout_nodate;
      View layoutNodate = ViewBindings.findChildViewById(rootView, id);
      if (layoutNodate == null) {
        break missingId;
      }
      // The included view is first found as a plain View, then wrapped by its own binding's bind
      // before the remaining lookups run.
      LayoutNoSearchDataBinding binding_layoutNodate = LayoutNoSearchDataBinding.bind(layoutNodate);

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

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentAudioFormatConversionMultiBinding((LinearLayout) rootView,
          binding_layoutNodate, loading, pbProgress, recyclerView);
    }
    // If pb_progress is absent, id still holds R.id.pb_progress when the block is left, so that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
