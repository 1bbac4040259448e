/*
 * Wraps one inflated item_join_artist view tree and exposes typed references to its
 * ConstraintLayout root and eight named child views. Both inflate overloads end in bind, and
 * callers that already hold the view tree can call bind directly. bind looks up every child by id
 * in a fixed order and builds the object only when all of them are found. The first absent id
 * stops the lookups and is reported by name in a NullPointerException. Every field is final, so
 * one instance stays tied to the single view tree it was built from.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemJoinArtistBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvArtist;

  @NonNull
  public final CardView cvBonus;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameOg;

  @NonNull
  public final View vCheckDeem;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ItemJoinArtistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvArtist, @NonNull CardView cvBonus, @NonNull ImageView ivCheck,
      @NonNull ImageView ivMain, @NonNull ImageView ivNew, @NonNull TextView tvName,
      @NonNull TextView tvNameOg, @NonNull View vCheckDeem) {
    this.rootView = rootView;
    this.cvArtist = cvArtist;
    this.cvBonus = cvBonus;
    this.ivCheck = ivCheck;
    this.ivMain = ivMain;
    this.ivNew = ivNew;
    this.tvName = tvName;
    this.tvNameOg = tvNameOg;
    this.vCheckDeem = vCheckDeem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent instead of the item root, and bind needs the item root. A given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_join_artist, parent, false);
    // Attaching by hand keeps the returned root and the attached view the same object. parent must
    // be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinArtistBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labelled block, and leaving the block this way is the
    // only route to the throw below. For example, if cvArtist and cvBonus are found but ivCheck is
    // not, id is R.id.ivCheck and the later five ids are never searched.
    missingId: {
      id = R.id.cvArtist;
      MaterialCardView cvArtist = ViewBindings.findChildViewById(rootView, id);
      if (cvArtist == null) {
        break missingId;
      }

      id = R.id.cvBonus;
      CardView cvBonus = ViewBindings.findChildViewById(rootView, id);
      if (cvBonus == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameOg;
      TextView tvNameOg = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOg == null) {
        break missingId;
      }

      id = R.id.vCheckDeem;
      View vCheckDeem = ViewBindings.findChildViewById(rootView, id);
      if (vCheckDeem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed tree is not a
      // ConstraintLayout.
      return new ItemJoinArtistBinding((ConstraintLayout) rootView, cvArtist, cvBonus, ivCheck,
          ivMain, ivNew, tvName, tvNameOg, vCheckDeem);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
