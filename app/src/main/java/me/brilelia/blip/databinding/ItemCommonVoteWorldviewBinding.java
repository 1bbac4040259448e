/*
 * Binds the item_common_vote_worldview layout, giving typed access to a check image, a profile
 * image, artist and worldview text views, and clMain. clMain is the root cast, not a lookup, so it
 * matches getRoot(). The four children are searched in order; the first missing one stops binding
 * and its resource name goes into a NullPointerException.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemCommonVoteWorldviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvWorldview;

  /**
   * Assigns fields without checks; bind has already ensured each reference is non-null and that
   * clMain is the root.
   */
  private ItemCommonVoteWorldviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCheck, @NonNull ImageView ivProfile,
      @NonNull TextView tvArtistName, @NonNull TextView tvWorldview) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCheck = ivCheck;
    this.ivProfile = ivProfile;
    this.tvArtistName = tvArtistName;
    this.tvWorldview = tvWorldview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonVoteWorldviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonVoteWorldviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the value returned is the item root; addView below then attaches it
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_vote_worldview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonVoteWorldviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Derived from the root, so no id is set and no break is possible; only a root of another
      // type fails, with ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // id records each search target before it runs: if ivCheck and ivProfile are found but
      // tvArtistName is not, the message names tvArtistName and tvWorldview is never searched.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvWorldview;
      TextView tvWorldview = ViewBindings.findChildViewById(rootView, id);
      if (tvWorldview == null) {
        break missingId;
      }

      return new ItemCommonVoteWorldviewBinding((ConstraintLayout) rootView, clMain, ivCheck,
          ivProfile, tvArtistName, tvWorldview);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
