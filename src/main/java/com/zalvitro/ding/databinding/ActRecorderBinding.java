/*
 * Ties the act_recorder layout to typed references for its root LinearLayout and five child views:
 * a FrameLayout, an ImageView, two TextViews and a WaveView. Callers either inflate the layout,
 * which then hands the new view to bind, or call bind on a view that is already inflated. bind
 * looks up each child by id and either returns a binding holding all five or throws, naming the
 * first id it could not find. The fields are final, so a binding never changes after it is built.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.utils.idealrecorder.WaveView;

public final class ActRecorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final WaveView waveView;

  private ActRecorderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView ivPlay, @NonNull TextView tvDuration, @NonNull TextView tvSave,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivPlay = ivPlay;
    this.tvDuration = tvDuration;
    this.tvSave = tvSave;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, with parent used
    // only for layout params. Attaching here would make inflate return the parent, which bind
    // could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.act_recorder, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRecorderBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.fl;
      // findChildViewById searches only below rootView, and the result is cast to the local's
      // type. An id on a view of another class therefore throws ClassCastException rather than
      // breaking out of the block.
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new ActRecorderBinding((LinearLayout) rootView, fl, ivPlay, tvDuration, tvSave,
          waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
