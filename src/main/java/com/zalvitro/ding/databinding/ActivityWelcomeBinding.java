/*
 * Binds activity_welcome, whose root is a RelativeLayout, to five typed child views. inflate
 * builds the view tree and passes the root to bind. bind resolves each child by ID in turn and
 * either returns a binding holding all of them or throws, naming the first ID it could not find.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CardView cdLogo;

  @NonNull
  public final FrameLayout mSplashContainer;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView textNetwork;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull CardView cdLogo, @NonNull FrameLayout mSplashContainer,
      @NonNull RelativeLayout rlBottom, @NonNull TextView textNetwork) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.cdLogo = cdLogo;
    this.mSplashContainer = mSplashContainer;
    this.rlBottom = rlBottom;
    this.textNetwork = textNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given at construction; the covariant return type spares callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned view is this layout, and
    // the parent only supplies layout params. When attachToParent is true the layout is added to
    // parent below, so parent must then not be null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cd_logo;
      CardView cdLogo = ViewBindings.findChildViewById(rootView, id);
      if (cdLogo == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      // The lookup helper searches the children of rootView, so rlBottom is a RelativeLayout
      // inside the root, not the root itself.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.text_network;
      TextView textNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textNetwork == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five lookups succeed; a root of another
      // type throws ClassCastException.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, btnRefresh, cdLogo,
          mSplashContainer, rlBottom, textNetwork);
    }
    // Turns the failing ID into its resource name for the exception message, so a missing
    // text_network, for example, is reported by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
