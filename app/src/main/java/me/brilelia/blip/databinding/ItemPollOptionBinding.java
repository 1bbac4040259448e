/*
 * Binds the item_poll_option layout, giving typed fields for the root, an EditText, two
 * ImageViews, two TextViews and three plain Views. The root is exposed twice, as rootView through
 * getRoot and as the public clMain field, and both hold the same object. inflate creates the tree
 * and passes it to bind, which casts the root first, then looks up the eight children in
 * alphabetical ID order and throws a NullPointerException naming the first one absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemPollOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not searched by ID: bind takes it straight from the root, so it is always the same object
   * getRoot returns and can never trigger the missing-ID error.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Must be an EditText or subclass; any other view under R.id.etOption makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final EditText etOption;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberStar;

  /**
   * Declared as plain View, as are vMove and vOption, so any view class under these IDs is
   * accepted and only absence makes bind fail.
   */
  @NonNull
  public final View vDelete;

  @NonNull
  public final View vMove;

  @NonNull
  public final View vOption;

  /**
   * Receives the root twice, once as rootView and once as clMain; bind always passes the same
   * reference for both.
   */
  private ItemPollOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etOption, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMove, @NonNull TextView tvNumber, @NonNull TextView tvNumberStar,
      @NonNull View vDelete, @NonNull View vMove, @NonNull View vOption) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etOption = etOption;
    this.ivDelete = ivDelete;
    this.ivMove = ivMove;
    this.tvNumber = tvNumber;
    this.tvNumberStar = tvNumberStar;
    this.vDelete = vDelete;
    this.vMove = vMove;
    this.vOption = vOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens below only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_poll_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if children are also missing, and the missing-ID path never runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // First of eight lookups in alphabetical ID order; for example, with ivMove and vOption both
      // absent, the exception names ivMove.
      id = R.id.etOption;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberStar;
      TextView tvNumberStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberStar == null) {
        break missingId;
      }

      id = R.id.vDelete;
      // The lookup returns the first match beneath the root; with no match it returns null and the
      // break carries R.id.vDelete to the error path.
      View vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.vMove;
      View vMove = ViewBindings.findChildViewById(rootView, id);
      if (vMove == null) {
        break missingId;
      }

      id = R.id.vOption;
      View vOption = ViewBindings.findChildViewById(rootView, id);
      if (vOption == null) {
        break missingId;
      }

      // The explicit cast here repeats the one made for clMain, so both constructor arguments are
      // the very same object.
      return new ItemPollOptionBinding((ConstraintLayout) rootView, clMain, etOption, ivDelete,
          ivMove, tvNumber, tvNumberStar, vDelete, vMove, vOption);
    }
    // getResourceName gives the package:type/entry form of the last ID tried, which is the one
    // whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
