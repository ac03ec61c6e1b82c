/*
 * Gives typed access to the act_test_select layout: a root LinearLayout holding an
 * AudioVolumeView, a ProgressBar and a TextView, each fetched by id. inflate builds the views and
 * calls bind. bind returns a binding only when all three are present and otherwise throws
 * NullPointerException with the missing id's resource name.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.audioInfo.AudioVolumeView;

public final class ActTestSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named like its type, AudioVolumeView. Outside code reaches the view through
   * binding.AudioVolumeView, while the type name still resolves in declarations.
   */
  @NonNull
  public final AudioVolumeView AudioVolumeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tv;

  private ActTestSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AudioVolumeView AudioVolumeView, @NonNull ProgressBar progressBar,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.AudioVolumeView = AudioVolumeView;
    this.progressBar = progressBar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_test_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTestSelectBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.AudioVolumeView;
      // From here to the end of the block the local AudioVolumeView obscures the type name in
      // expressions, so added code that needs the class itself must use its fully qualified name.
      AudioVolumeView AudioVolumeView = ViewBindings.findChildViewById(rootView, id);
      if (AudioVolumeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ActTestSelectBinding((LinearLayout) rootView, AudioVolumeView, progressBar, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
