/*
 * Gives typed, non-null access to the views of the act_audio_lyric layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and route its root through bind. bind
 * resolves nine child views by ID before calling the private constructor, or throws with the first
 * absent ID. getRoot hands back the bound root so callers can place or display it.
 */
package com.zalvitro.ding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActAudioLyricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final VerticalRangeSeekBar sbVertical;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after every argument has been checked for null, so each public field is
   * non-null for the object's whole life.
   */
  private ActAudioLyricBinding(@NonNull LinearLayout rootView, @NonNull Button btnCut,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAudioLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's XML layout params are ignored until the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAudioLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root and not
    // parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.act_audio_lyric, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAudioLyricBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its ID.
    int id;
    // Each failed lookup leaves its ID in id, so the exception below names exactly that view. For
    // example, if ll_loading is absent, the three views before it were found and the remaining
    // five are never searched.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_vertical;
      // VerticalRangeSeekBar comes from the com.jaygoo.widget library. A view with this ID of
      // another class fails here with ClassCastException, not with the missing-view message.
      VerticalRangeSeekBar sbVertical = ViewBindings.findChildViewById(rootView, id);
      if (sbVertical == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires bind's argument to be a LinearLayout; any other type throws
      // ClassCastException at this point.
      return new ActAudioLyricBinding((LinearLayout) rootView, btnCut, ivNoData, ivPlayer,
          llLoading, llNoData, llNormal, recyclerView, sbVertical, tvTips);
    }
    // Only reachable by a break. The resource name gives a readable package:type/entry in place of
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
