/*
 * Binds the views of the activity_topic_talk_write layout to typed, final fields so callers reach
 * each widget without their own id lookups. Either inflate overload reads the layout resource and
 * hands the resulting root to bind. bind looks up every required child by id in a fixed order and,
 * only when all are found, passes them to the private constructor. The first absent id stops the
 * lookup and turns into a NullPointerException naming that resource. The root must be a
 * ConstraintLayout, and it serves both as getRoot() and as the clParent field.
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

import me.brilelia.blip.R;

/**
 * Instances exist only through bind, so every public field refers to a view inside the tree
 * returned by getRoot(); the class keeps no other state and does no work after construction.
 */
public final class ActivityTopicTalkWriteBinding implements ViewBinding {
  /**
   * Same object as clParent; it is kept separately so getRoot() can return it with the narrower
   * ConstraintLayout type rather than View.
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

  /**
   * Not found by id: bind fills it with the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTalkType;

  @NonNull
  public final EditText etTalkDesc;

  @NonNull
  public final EditText etTalkTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  /**
   * Typed as TextView even though its prefix matches the ImageView fields above; bind assigns it
   * as a TextView, so the layout element under this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivWrite;

  /**
   * npDay, npHour and npMin only hold the pickers; nothing in this class sets their ranges or
   * values.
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
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvTalkType;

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
  public final TextView tvImage;

  @NonNull
  public final TextView tvNameTitleStar;

  @NonNull
  public final TextView tvTalkDescTitle;

  @NonNull
  public final TextView tvTalkDescTitleStar;

  @NonNull
  public final TextView tvTalkDescTitleStarTmp;

  @NonNull
  public final TextView tvTalkTitleTitle;

  @NonNull
  public final TextView tvTalkTitleTitleStar;

  @NonNull
  public final TextView tvTalkTitleTitleStarTmp;

  @NonNull
  public final TextView tvTalkTypeTitle;

  @NonNull
  public final TextView tvTalkTypeTitleStar;

  @NonNull
  public final TextView tvTalkTypeTitleStarTmp;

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
  public final View vTalkDesc;

  @NonNull
  public final View vTalkTitle;

  private ActivityTopicTalkWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clDurationPicker, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clTalkType,
      @NonNull EditText etTalkDesc, @NonNull EditText etTalkTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivError, @NonNull TextView ivWrite, @NonNull NumberPicker npDay,
      @NonNull NumberPicker npHour, @NonNull NumberPicker npMin, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvMember,
      @NonNull RecyclerView rvTalkType, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvArtistTitleStarTmp, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationDesc, @NonNull TextView tvDurationSub, @NonNull TextView tvError,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderType, @NonNull TextView tvImage,
      @NonNull TextView tvNameTitleStar, @NonNull TextView tvTalkDescTitle,
      @NonNull TextView tvTalkDescTitleStar, @NonNull TextView tvTalkDescTitleStarTmp,
      @NonNull TextView tvTalkTitleTitle, @NonNull TextView tvTalkTitleTitleStar,
      @NonNull TextView tvTalkTitleTitleStarTmp, @NonNull TextView tvTalkTypeTitle,
      @NonNull TextView tvTalkTypeTitleStar, @NonNull TextView tvTalkTypeTitleStarTmp,
      @NonNull View vDurationBottom, @NonNull View vDurationPickerBottom,
      @NonNull View vDurationTop, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vTalkDesc, @NonNull View vTalkTitle) {
    // Plain assignments with no checks; the fields are final, so a binding never points at a
    // different view later.
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clDuration = clDuration;
    this.clDurationPicker = clDurationPicker;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clTalkType = clTalkType;
    this.etTalkDesc = etTalkDesc;
    this.etTalkTitle = etTalkTitle;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.ivWrite = ivWrite;
    this.npDay = npDay;
    this.npHour = npHour;
    this.npMin = npMin;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.rvMember = rvMember;
    this.rvTalkType = rvTalkType;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStarTmp = tvArtistTitleStarTmp;
    this.tvDuration = tvDuration;
    this.tvDurationDesc = tvDurationDesc;
    this.tvDurationSub = tvDurationSub;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvImage = tvImage;
    this.tvNameTitleStar = tvNameTitleStar;
    this.tvTalkDescTitle = tvTalkDescTitle;
    this.tvTalkDescTitleStar = tvTalkDescTitleStar;
    this.tvTalkDescTitleStarTmp = tvTalkDescTitleStarTmp;
    this.tvTalkTitleTitle = tvTalkTitleTitle;
    this.tvTalkTitleTitleStar = tvTalkTitleTitleStar;
    this.tvTalkTitleTitleStarTmp = tvTalkTitleTitleStarTmp;
    this.tvTalkTypeTitle = tvTalkTypeTitle;
    this.tvTalkTypeTitleStar = tvTalkTypeTitleStar;
    this.tvTalkTypeTitleStarTmp = tvTalkTypeTitleStarTmp;
    this.vDurationBottom = vDurationBottom;
    this.vDurationPickerBottom = vDurationPickerBottom;
    this.vDurationTop = vDurationTop;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vTalkDesc = vTalkDesc;
    this.vTalkTitle = vTalkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, so the root view receives no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityTopicTalkWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicTalkWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent only supplies
    // layout params here, and the next step adds the root. This keeps root as the layout's own
    // root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_topic_talk_write, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups search the same subtree whether or not the root
    // was attached.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's ids, not only one produced by inflate. The
   * view itself must be a ConstraintLayout because it is cast for both rootView and clParent.
   */
  @NonNull
  public static ActivityTopicTalkWriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the class's field order, and id is reassigned before each one, so only the
    // first missing view is reported even when several are absent.
    missingId: {
      id = R.id.clArtist;
      // findChildViewById's result is assigned to the declared type, so a view of another class
      // under this id fails here with ClassCastException instead of reaching the missing-view
      // branch.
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

      // The root doubles as clParent without any lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the first four lookups have already succeeded.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTalkType;
      ConstraintLayout clTalkType = ViewBindings.findChildViewById(rootView, id);
      if (clTalkType == null) {
        break missingId;
      }

      // Example: if the layout lacks etTalkDesc, the checks for clArtist through clTalkType pass
      // and id now holds R.id.etTalkDesc. The break leaves that value in place, so the exception
      // message names that resource and no later view is looked up.
      id = R.id.etTalkDesc;
      EditText etTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTalkDesc == null) {
        break missingId;
      }

      id = R.id.etTalkTitle;
      EditText etTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTalkTitle == null) {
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

      // The three pickers are looked up independently; a missing npHour is reported even when
      // npDay was found, and npMin is then never searched.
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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.rvTalkType;
      RecyclerView rvTalkType = ViewBindings.findChildViewById(rootView, id);
      if (rvTalkType == null) {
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

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvNameTitleStar;
      TextView tvNameTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkDescTitle;
      TextView tvTalkDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkDescTitleStar;
      TextView tvTalkDescTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkDescTitleStarTmp;
      TextView tvTalkDescTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitle;
      TextView tvTalkTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitleStar;
      TextView tvTalkTitleTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitleStarTmp;
      TextView tvTalkTitleTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTalkTypeTitle;
      TextView tvTalkTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkTypeTitleStar;
      TextView tvTalkTypeTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTypeTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkTypeTitleStarTmp;
      TextView tvTalkTypeTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTypeTitleStarTmp == null) {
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

      id = R.id.vTalkDesc;
      View vTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (vTalkDesc == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 43 id lookups found a view of the expected
      // type.
      id = R.id.vTalkTitle;
      View vTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTalkTitle == null) {
        break missingId;
      }

      // The root reaches the constructor twice, cast here as rootView and earlier as clParent, so
      // both fields hold the same object.
      return new ActivityTopicTalkWriteBinding((ConstraintLayout) rootView, clArtist, clDuration,
          clDurationPicker, clMain, clParent, clTalkType, etTalkDesc, etTalkTitle, ivBack, ivError,
          ivWrite, npDay, npHour, npMin, nsv, rvMain, rvMember, rvTalkType, tvArtistTitle,
          tvArtistTitleStarTmp, tvDuration, tvDurationDesc, tvDurationSub, tvError, tvHeader,
          tvHeaderType, tvImage, tvNameTitleStar, tvTalkDescTitle, tvTalkDescTitleStar,
          tvTalkDescTitleStarTmp, tvTalkTitleTitle, tvTalkTitleTitleStar, tvTalkTitleTitleStarTmp,
          tvTalkTypeTitle, tvTalkTypeTitleStar, tvTalkTypeTitleStarTmp, vDurationBottom,
          vDurationPickerBottom, vDurationTop, vHeader, vHeaderLine, vTalkDesc, vTalkTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never receives an instance with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
