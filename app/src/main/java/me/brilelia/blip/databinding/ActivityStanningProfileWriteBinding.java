/*
 * Holds typed references to the views of the activity_stanning_profile_write layout. inflate
 * builds the tree and passes its root to bind, which finds each required child by ID and only then
 * calls the private constructor. clParent is not looked up, because it is the root itself: the
 * root is stored twice, as rootView and as clParent, and its ID is never checked. An object exists
 * only when all twenty-one looked-up children were found, which keeps every @NonNull field
 * non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * All view fields are final and assigned once by the private constructor, which only bind calls
 * after its lookups succeed.
 */
public final class ActivityStanningProfileWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through either reference
   * affect the one root view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etDate;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvAge;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvArtistTitle;

  /**
   * tvDateError and tvDescError are required like every other child, so the layout must contain
   * them whatever their visibility; this class never changes visibility.
   */
  @NonNull
  public final TextView tvDateError;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDescError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDate;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Stores references without checks; arguments must follow this parameter order, and bind passes
   * clParent as the same object as rootView.
   */
  private ActivityStanningProfileWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull EditText etDate, @NonNull EditText etInfo,
      @NonNull ImageView ivClose, @NonNull ImageView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvAge, @NonNull RecyclerView rvMember, @NonNull TextView tvAgeTitle,
      @NonNull TextView tvArtistTitle, @NonNull TextView tvDateError, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDescError, @NonNull TextView tvHeader, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvTitle, @NonNull View vDate, @NonNull View vDesc, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clMain = clMain;
    this.clParent = clParent;
    this.etDate = etDate;
    this.etInfo = etInfo;
    this.ivClose = ivClose;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvAge = rvAge;
    this.rvMember = rvMember;
    this.tvAgeTitle = tvAgeTitle;
    this.tvArtistTitle = tvArtistTitle;
    this.tvDateError = tvDateError;
    this.tvDateTitle = tvDateTitle;
    this.tvDescError = tvDescError;
    this.tvHeader = tvHeader;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTitle = tvTitle;
    this.vDate = vDate;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStanningProfileWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent layout params and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStanningProfileWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent, which bind
    // casts to ConstraintLayout; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_stanning_profile_write, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStanningProfileWriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out with id holding the ID that failed; only a complete run reaches
    // the return inside the block.
    missingId: {
      id = R.id.clArtist;
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after clArtist and clMain are found but before etDate is searched for;
      // id is left unchanged because no search is made.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // If etDate is missing, the break happens with id equal to R.id.etDate, so the message names
      // etDate and the lookups from etInfo on are skipped.
      id = R.id.etDate;
      EditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etInfo;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvAge;
      RecyclerView rvAge = ViewBindings.findChildViewById(rootView, id);
      if (rvAge == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvDateError;
      TextView tvDateError = ViewBindings.findChildViewById(rootView, id);
      if (tvDateError == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDescError;
      TextView tvDescError = ViewBindings.findChildViewById(rootView, id);
      if (tvDescError == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDate;
      View vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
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

      // rootView is cast again and passed alongside clParent, so both constructor arguments are
      // one object.
      return new ActivityStanningProfileWriteBinding((ConstraintLayout) rootView, clArtist, clMain,
          clParent, etDate, etInfo, ivClose, ivWrite, nsv, rvAge, rvMember, tvAgeTitle,
          tvArtistTitle, tvDateError, tvDateTitle, tvDescError, tvHeader, tvInfoTitle, tvTitle,
          vDate, vDesc, vHeader, vHeaderLine);
    }
    // getResourceName maps the failed ID to its package:type/entry name for the message, and the
    // throw ensures callers never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
