/*
 * Wraps an image list item: a RelativeLayout root with a rounded thumbnail view and an intro text.
 * inflate builds the view tree and passes its root to bind. bind finds both children by id and
 * fails with the name of the first one absent.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;
import com.zalvitro.ding.widgets.RoundImageView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's RoundImageView. The view under roundiv_thumb must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final RoundImageView roundivThumb;

  @NonNull
  public final TextView tvIntro;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView roundivThumb,
      @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.roundivThumb = roundivThumb;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result the item view. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.roundiv_thumb;
      // The generic lookup result is cast to RoundImageView on assignment, so a view of another
      // type under this id throws ClassCastException.
      RoundImageView roundivThumb = ViewBindings.findChildViewById(rootView, id);
      if (roundivThumb == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Reached only with both views present; the root cast fails if it is not a RelativeLayout.
      return new ItemImageBinding((RelativeLayout) rootView, roundivThumb, tvIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
