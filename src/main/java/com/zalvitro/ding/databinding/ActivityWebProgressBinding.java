/*
 * Binds activity_web_progress, a LinearLayout root holding a ProgressBar and a WebView, to typed
 * fields. inflate creates the tree and calls bind, which finds both children by ID and throws
 * NullPointerException naming the first one absent.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

public final class ActivityWebProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final WebView mWebView;

  private ActivityWebProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar mProgressBar, @NonNull WebView mWebView) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new layout rather than the
    // parent. Attachment, if asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      // Reached only if the progress bar was found, so a layout missing both views reports
      // mProgressBar.
      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      return new ActivityWebProgressBinding((LinearLayout) rootView, mProgressBar, mWebView);
    }
    // id holds the last ID tried, which is the missing one, and getResourceName renders it as a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
