/*
 * Wraps the inflated activity_topic_poll_write layout in an object whose final fields point
 * straight at its required child views, so callers reach each view without repeated id lookups.
 * The two inflate methods build the view tree and hand it to bind, and bind is also the entry
 * point for a tree inflated elsewhere. bind resolves every id under the root and only then calls
 * the private constructor. The root must be a ConstraintLayout, and getRoot returns the same
 * object that clParent refers to. A layout lacking any looked-up id makes bind throw instead of
 * returning a partly filled binding.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.brilelia.blip.R;

/**
 * Every field is final and set once from bind, so a binding reflects one inflated view tree and
 * must be recreated whenever the layout is inflated again.
 */
public final class ActivityTopicPollWriteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the same root view for this field and for
   * clParent, so both hold one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clDurationPicker;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMultiple;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so this never differs from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  /**
   * Declared as a TextView, so bind looks it up with that type; changing this view's class in the
   * layout requires changing the field type too.
   */
  @NonNull
  public final TextView ivWrite;

  /**
   * These pickers are resolved like every other child; any range or value they show is set by
   * callers, not by the binding.
   */
  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMin;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvPoll;

  @NonNull
  public final SwitchMaterial smMultiple;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStarTmp;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationDesc;

  @NonNull
  public final TextView tvDurationSub;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvNameTitleStar;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleStar;

  @NonNull
  public final TextView tvTitleStarTmp;

  @NonNull
  public final View vDurationBottom;

  @NonNull
  public final View vDurationPickerBottom;

  @NonNull
  public final View vDurationTop;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vModify;

  @NonNull
  public final View vModifySpace;

  @NonNull
  public final View vMultiple;

  @NonNull
  public final View vTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. The parameter order must match the argument order in bind's constructor call exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityTopicPollWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clDurationPicker, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMultiple, @NonNull ConstraintLayout clParent,
      @NonNull EditText etTitle, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivError, @NonNull TextView ivWrite, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npHour, @NonNull NumberPicker npMin, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMember, @NonNull RecyclerView rvPoll,
      @NonNull SwitchMaterial smMultiple, @NonNull TextView tvAdd,
      @NonNull TextView tvArtistTitle, @NonNull TextView tvArtistTitleStarTmp,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationDesc,
      @NonNull TextView tvDurationSub, @NonNull TextView tvError, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderType, @NonNull TextView tvModify, @NonNull TextView tvMultiple,
      @NonNull TextView tvNameTitleStar, @NonNull TextView tvOption, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleStar, @NonNull TextView tvTitleStarTmp, @NonNull View vDurationBottom,
      @NonNull View vDurationPickerBottom, @NonNull View vDurationTop, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vModify, @NonNull View vModifySpace,
      @NonNull View vMultiple, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clDuration = clDuration;
    this.clDurationPicker = clDurationPicker;
    this.clMain = clMain;
    this.clMultiple = clMultiple;
    this.clParent = clParent;
    this.etTitle = etTitle;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.ivWrite = ivWrite;
    this.npDay = npDay;
    this.npHour = npHour;
    this.npMin = npMin;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.rvPoll = rvPoll;
    this.smMultiple = smMultiple;
    this.tvAdd = tvAdd;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStarTmp = tvArtistTitleStarTmp;
    this.tvDuration = tvDuration;
    this.tvDurationDesc = tvDurationDesc;
    this.tvDurationSub = tvDurationSub;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvModify = tvModify;
    this.tvMultiple = tvMultiple;
    this.tvNameTitleStar = tvNameTitleStar;
    this.tvOption = tvOption;
    this.tvTitle = tvTitle;
    this.tvTitleStar = tvTitleStar;
    this.tvTitleStarTmp = tvTitleStarTmp;
    this.vDurationBottom = vDurationBottom;
    this.vDurationPickerBottom = vDurationPickerBottom;
    this.vDurationTop = vDurationTop;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vModify = vModify;
    this.vModifySpace = vModifySpace;
    this.vMultiple = vMultiple;
    this.vTitle = vTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityTopicPollWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because the parent is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityTopicPollWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // the inflater from attaching. Attaching is done by hand below, so the returned value is the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_topic_poll_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so when an id is missing the root has already been
    // added to the parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicPollWriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out and throws.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed; only a full pass reaches the return inside the block.
    missingId: {
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. A view found with a different class fails with ClassCastException at the
      // assignment, not with the missing-view error.
      id = R.id.clArtist;
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clDuration;
      ConstraintLayout clDuration = ViewBindings.findChildViewById(rootView, id);
      if (clDuration == null) {
        break missingId;
      }

      id = R.id.clDurationPicker;
      ConstraintLayout clDurationPicker = ViewBindings.findChildViewById(rootView, id);
      if (clDurationPicker == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clMultiple;
      ConstraintLayout clMultiple = ViewBindings.findChildViewById(rootView, id);
      if (clMultiple == null) {
        break missingId;
      }

      // The root needs no lookup; if rootView is not a ConstraintLayout, this cast throws
      // ClassCastException, and only after the lookups before it have already succeeded.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.npDay;
      NumberPicker npDay = ViewBindings.findChildViewById(rootView, id);
      if (npDay == null) {
        break missingId;
      }

      id = R.id.npHour;
      NumberPicker npHour = ViewBindings.findChildViewById(rootView, id);
      if (npHour == null) {
        break missingId;
      }

      id = R.id.npMin;
      NumberPicker npMin = ViewBindings.findChildViewById(rootView, id);
      if (npMin == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.rvPoll;
      RecyclerView rvPoll = ViewBindings.findChildViewById(rootView, id);
      if (rvPoll == null) {
        break missingId;
      }

      id = R.id.smMultiple;
      SwitchMaterial smMultiple = ViewBindings.findChildViewById(rootView, id);
      if (smMultiple == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitleStarTmp;
      TextView tvArtistTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationDesc;
      TextView tvDurationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDesc == null) {
        break missingId;
      }

      id = R.id.tvDurationSub;
      TextView tvDurationSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationSub == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderType;
      TextView tvHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderType == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tvNameTitleStar;
      TextView tvNameTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStar == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleStar;
      TextView tvTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTitleStarTmp;
      TextView tvTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.vDurationBottom;
      View vDurationBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDurationBottom == null) {
        break missingId;
      }

      id = R.id.vDurationPickerBottom;
      View vDurationPickerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDurationPickerBottom == null) {
        break missingId;
      }

      id = R.id.vDurationTop;
      View vDurationTop = ViewBindings.findChildViewById(rootView, id);
      if (vDurationTop == null) {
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

      id = R.id.vModify;
      View vModify = ViewBindings.findChildViewById(rootView, id);
      if (vModify == null) {
        break missingId;
      }

      id = R.id.vModifySpace;
      View vModifySpace = ViewBindings.findChildViewById(rootView, id);
      if (vModifySpace == null) {
        break missingId;
      }

      id = R.id.vMultiple;
      View vMultiple = ViewBindings.findChildViewById(rootView, id);
      if (vMultiple == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, so rootView and clParent end up as the same object.
      return new ActivityTopicPollWriteBinding((ConstraintLayout) rootView, clArtist, clDuration,
          clDurationPicker, clMain, clMultiple, clParent, etTitle, ivAdd, ivBack, ivError, ivWrite,
          npDay, npHour, npMin, nsv, rvMember, rvPoll, smMultiple, tvAdd, tvArtistTitle,
          tvArtistTitleStarTmp, tvDuration, tvDurationDesc, tvDurationSub, tvError, tvHeader,
          tvHeaderType, tvModify, tvMultiple, tvNameTitleStar, tvOption, tvTitle, tvTitleStar,
          tvTitleStarTmp, vDurationBottom, vDurationPickerBottom, vDurationTop, vHeader,
          vHeaderLine, vModify, vModifySpace, vMultiple, vTitle);
    }
    // id holds the value set just before the failing lookup. For example, a layout without vTitle
    // ends here with id equal to R.id.vTitle, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing view; because the lookups run in a fixed order,
    // only the first absent id is named even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
