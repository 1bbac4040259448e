/*
 * Holds typed references to the 23 child views of the activity_dm layout under its
 * ConstraintLayout root, so callers reach them as fields instead of repeated id lookups. The path
 * runs from inflate to bind: the one-argument inflate delegates to the three-argument one, which
 * inflates R.layout.activity_dm, optionally adds it to a parent and passes the root to bind. bind
 * looks up every required id in a fixed order. It builds the instance through the private
 * constructor only when all 23 are present, and otherwise throws with the resource name of the
 * first absent id. The fields are final and set once, so a binding always reflects the view tree
 * it was bound to.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Instances exist only through bind, because the constructor is private; inflate also ends in
 * bind, so every instance has passed the full id check.
 */
public final class ActivityDmBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout, so a root of another
   * type fails with ClassCastException, and only after all 23 child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under the matching R.id name in bind. None can be
   * null, because bind throws before the constructor runs if any lookup returns null.
   */
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final LinearLayout buttonLay;

  @NonNull
  public final CardView cvInfo;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dividerLay;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final ConstraintLayout inputLay;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ConstraintLayout requestLay;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvDividerDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRequestBlock;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments and performs no checks, relying on bind to have rejected null
   * lookups. The argument order must match the call in bind exactly: the eight TextView parameters
   * from tvAgree to tvTitle would still compile if reordered but would bind the wrong views.
   */
  private ActivityDmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBack,
      @NonNull LinearLayout buttonLay, @NonNull CardView cvInfo, @NonNull CardView cvInput,
      @NonNull View divider, @NonNull ConstraintLayout dividerLay,
      @NonNull ConstraintLayout headerLay, @NonNull EditText inputEdt,
      @NonNull ConstraintLayout inputLay, @NonNull ImageView ivBlock,
      @NonNull ImageView ivOfficial, @NonNull ImageView ivProfile, @NonNull ImageView ivSend,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout requestLay,
      @NonNull TextView tvAgree, @NonNull TextView tvDec, @NonNull TextView tvDecline,
      @NonNull TextView tvDividerDate, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvRequestBlock, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.buttonLay = buttonLay;
    this.cvInfo = cvInfo;
    this.cvInput = cvInput;
    this.divider = divider;
    this.dividerLay = dividerLay;
    this.headerLay = headerLay;
    this.inputEdt = inputEdt;
    this.inputLay = inputLay;
    this.ivBlock = ivBlock;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.ivSend = ivSend;
    this.recycler = recycler;
    this.requestLay = requestLay;
    this.tvAgree = tvAgree;
    this.tvDec = tvDec;
    this.tvDecline = tvDecline;
    this.tvDividerDate = tvDividerDate;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvRequestBlock = tvRequestBlock;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so repeated calls give the identical
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller has to place getRoot() itself.
   */
  @NonNull
  public static ActivityDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always calls LayoutInflater.inflate with attachToRoot false, passing parent only so the root's
   * layout attributes resolve against it. Any attaching happens afterwards through addView, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached. A layout lacking any id
    // therefore fails here even after addView has already put the root into parent.
    return bind(root);
  }

  /**
   * Each lookup first writes its id into id, so when a null result breaks out of the labeled
   * block, id still names the absent view. Because checks run top to bottom, if both tvName and
   * tvTitle were absent the error would name tvName.
   */
  @NonNull
  public static ActivityDmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break skips the return and falls through to the throw below. The block cannot complete
    // normally because it ends in return.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.buttonLay;
      LinearLayout buttonLay = ViewBindings.findChildViewById(rootView, id);
      if (buttonLay == null) {
        break missingId;
      }

      id = R.id.cvInfo;
      CardView cvInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvInfo == null) {
        break missingId;
      }

      id = R.id.cvInput;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLay;
      ConstraintLayout dividerLay = ViewBindings.findChildViewById(rootView, id);
      if (dividerLay == null) {
        break missingId;
      }

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.inputEdt;
      EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.inputLay;
      ConstraintLayout inputLay = ViewBindings.findChildViewById(rootView, id);
      if (inputLay == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.requestLay;
      ConstraintLayout requestLay = ViewBindings.findChildViewById(rootView, id);
      if (requestLay == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tvDecline;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      id = R.id.tvDividerDate;
      TextView tvDividerDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerDate == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRequestBlock;
      TextView tvRequestBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestBlock == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDmBinding((ConstraintLayout) rootView, btBack, buttonLay, cvInfo, cvInput,
          divider, dividerLay, headerLay, inputEdt, inputLay, ivBlock, ivOfficial, ivProfile,
          ivSend, recycler, requestLay, tvAgree, tvDec, tvDecline, tvDividerDate, tvInfo, tvName,
          tvRequestBlock, tvTitle);
    }
    // getResourceName yields the full package:type/entry form, so an absent btBack is reported
    // with a message ending in :id/btBack.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is signalled with a NullPointerException, so a caller that wants to recover
    // must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
