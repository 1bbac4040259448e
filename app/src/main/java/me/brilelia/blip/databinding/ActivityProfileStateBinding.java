/*
 * Holds direct references to the views of the activity_profile_state layout so callers reach them
 * without repeated lookups. Both inflate methods inflate that layout and end in bind, and a caller
 * holding an already inflated root can call bind directly. bind looks up twelve children by id and
 * throws a NullPointerException naming the first one that is absent. Otherwise it passes them with
 * the root to the private constructor, after which no field changes.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.BackPressEditText;

public final class ActivityProfileStateBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same view here and as clParent, so the two always refer
   * to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final BackPressEditText etDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final View vBottom;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  private ActivityProfileStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTag,
      @NonNull BackPressEditText etDesc, @NonNull ImageView ivClose, @NonNull ImageView ivEnter,
      @NonNull ImageView ivWrite, @NonNull RecyclerView rvMain, @NonNull RecyclerView rvTag,
      @NonNull View vBottom, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clComment = clComment;
    this.clParent = clParent;
    this.clTag = clTag;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivEnter = ivEnter;
    this.ivWrite = ivWrite;
    this.rvMain = rvMain;
    this.rvTag = rvTag;
    this.vBottom = vBottom;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityProfileStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand lets a non-null parent supply layout
    // parameters while attachment follows the flag alone. attachToParent true with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileStateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id before searching and breaks out on null, in field order, so only the
    // first absent view is reported. If clComment is missing, id holds R.id.clComment when control
    // reaches the throw.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clComment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      // clParent is the root itself, so it needs no lookup; a root that is not a ConstraintLayout
      // makes this cast throw a ClassCastException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTag;
      ConstraintLayout clTag = ViewBindings.findChildViewById(rootView, id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.etDesc;
      BackPressEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      return new ActivityProfileStateBinding((ConstraintLayout) rootView, clBottom, clComment,
          clParent, clTag, etDesc, ivClose, ivEnter, ivWrite, rvMain, rvTag, vBottom, vHeader,
          vHeaderLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
