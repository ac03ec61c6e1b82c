/*
 * Wraps the fragment_audio_format_conversion_other layout, exposing two ConstraintLayout
 * containers and four TextViews as typed final fields. Either inflate variant inflates the layout
 * and passes it to bind. Bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. On success, the private constructor stores the
 * six views alongside the root.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvitro.ding.R;

/**
 * Instances exist only through bind, so each field is non-null once an instance is returned.
 */
public final class FragmentAudioFormatConversionOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBody;

  @NonNull
  public final ConstraintLayout llCollect;

  @NonNull
  public final TextView tvFileManage;

  @NonNull
  public final TextView tvOtherApp;

  @NonNull
  public final TextView tvOtherAppGone;

  @NonNull
  public final TextView tvScanFile;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  private FragmentAudioFormatConversionOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBody, @NonNull ConstraintLayout llCollect,
      @NonNull TextView tvFileManage, @NonNull TextView tvOtherApp,
      @NonNull TextView tvOtherAppGone, @NonNull TextView tvScanFile) {
    this.rootView = rootView;
    this.llBody = llBody;
    this.llCollect = llCollect;
    this.tvFileManage = tvFileManage;
    this.tvOtherApp = tvOtherApp;
    this.tvOtherAppGone = tvOtherAppGone;
    this.tvScanFile = tvScanFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioFormatConversionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here through addView, not by the inflater, so passing attachToParent true
   * with a null parent fails at that call.
   */
  @NonNull
  public static FragmentAudioFormatConversionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_format_conversion_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioFormatConversionOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the same order as the fields. If several views are missing, only the
    // earliest in this order appears in the exception.
    missingId: {
      id = R.id.ll_body;
      ConstraintLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      ConstraintLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.tv_file_manage;
      TextView tvFileManage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileManage == null) {
        break missingId;
      }

      id = R.id.tv_other_app;
      TextView tvOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherApp == null) {
        break missingId;
      }

      id = R.id.tv_other_app_gone;
      TextView tvOtherAppGone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAppGone == null) {
        break missingId;
      }

      id = R.id.tv_scan_file;
      TextView tvScanFile = ViewBindings.findChildViewById(rootView, id);
      if (tvScanFile == null) {
        break missingId;
      }

      // Reached only if all six lookups returned a view; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentAudioFormatConversionOtherBinding((ConstraintLayout) rootView, llBody,
          llCollect, tvFileManage, tvOtherApp, tvOtherAppGone, tvScanFile);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, the
    // ll_collect entry is reported when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
