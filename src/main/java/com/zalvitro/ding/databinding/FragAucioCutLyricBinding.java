/*
 * Exposes nine views of the frag_aucio_cut_lyric layout under a FrameLayout root. Among them are a
 * RecyclerView, a VerticalRangeSeekBar from the jaygoo widget library and three LinearLayouts.
 * inflate builds the layout and hands the root to bind, which finds each id in a fixed order and
 * returns a binding only when all nine are present. If any id is absent, the search stops there
 * and a NullPointerException names that id's resource. Because the constructor is private, each
 * instance holds non-null references to all nine views.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.zalvitro.ding.R;

public final class FragAucioCutLyricBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCut;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field is typed as VerticalRangeSeekBar from com.jaygoo.widget, so that library must be on
   * the classpath. The sb_vertical element must be that class or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final VerticalRangeSeekBar sbVertical;

  @NonNull
  public final TextView tvTips;

  private FragAucioCutLyricBinding(@NonNull FrameLayout rootView, @NonNull Button btnCut,
      @NonNull ImageView ivNoData, @NonNull ImageView ivPlayer, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout llNormal,
      @NonNull RecyclerView recyclerView, @NonNull VerticalRangeSeekBar sbVertical,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCut = btnCut;
    this.ivNoData = ivNoData;
    this.ivPlayer = ivPlayer;
    this.llLoading = llLoading;
    this.llNoData = llNoData;
    this.llNormal = llNormal;
    this.recyclerView = recyclerView;
    this.sbVertical = sbVertical;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAucioCutLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAucioCutLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned whether or not it is attached, because attachToRoot is
    // false and attaching happens by hand below. attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.frag_aucio_cut_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAucioCutLyricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declared order, and a null result breaks out with id unchanged. A layout that
    // has btn_cut, iv_no_data, iv_player and ll_loading but lacks ll_no_data reports ll_no_data,
    // and ll_normal onward are not searched.
    missingId: {
      id = R.id.btn_cut;
      Button btnCut = ViewBindings.findChildViewById(rootView, id);
      if (btnCut == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_player;
      ImageView ivPlayer = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_normal;
      LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      // This id is recyclerView, unlike the snake_case ids around it, so renaming it in the layout
      // also means changing R.id.recyclerView here.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_vertical;
      VerticalRangeSeekBar sbVertical = ViewBindings.findChildViewById(rootView, id);
      if (sbVertical == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The constructor is reached only after all nine lookups succeed. The root cast to
      // FrameLayout is the last check and throws a ClassCastException for any other root type.
      return new FragAucioCutLyricBinding((FrameLayout) rootView, btnCut, ivNoData, ivPlayer,
          llLoading, llNoData, llNormal, recyclerView, sbVertical, tvTips);
    }
    // The message carries the full resource name of the id left by the break; for the case above
    // it ends with id/ll_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
