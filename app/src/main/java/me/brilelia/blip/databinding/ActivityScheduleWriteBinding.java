/*
 * Holds typed references to the views of the activity_schedule_write layout so callers can reach
 * them without their own lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and otherwise hands every view it found to the private constructor. The root must be a
 * ConstraintLayout, and it is stored twice: as the private rootView that getRoot returns and as
 * the public clParent field. Once built, an instance only holds final references and does no
 * further work.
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
 * Implements the ViewBinding contract, whose single requirement is getRoot; new instances come
 * only from the static inflate and bind methods because the constructor is private.
 */
public final class ActivityScheduleWriteBinding implements ViewBinding {
  /**
   * Same object as clParent, since bind casts the one root view for both; kept private so callers
   * get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind required to
   * succeed, so none of them is null once an instance exists.
   */
  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Unlike the other ConstraintLayout fields, this one is not found by id; it is the root view
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * The three EditText fields are the only views here typed for text input; every other text field
   * is a plain TextView.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etSchedule;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEndArrow;

  @NonNull
  public final ImageView ivStartArrow;

  /**
   * Declared and looked up as a TextView, not an ImageView; bind assigns the found view to a
   * TextView variable, so the layout must give this id a TextView or a subclass.
   */
  @NonNull
  public final TextView ivWrite;

  /**
   * The only scrolling container bound here; the two RecyclerView fields below are looked up under
   * rootView like every other child.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvAllDay;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStar;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeBlind;

  @NonNull
  public final TextView tvEndTimeTitle;

  @NonNull
  public final TextView tvEndTimeUse;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvLocationTitleStar;

  @NonNull
  public final TextView tvLocationTitleStarTmp;

  @NonNull
  public final TextView tvScheduleError;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvScheduleTitleStar;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeBlind;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvTimeTitleStar;

  @NonNull
  public final TextView tvTimeTitleStarTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vConfirm;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vEndTime;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLocation;

  @NonNull
  public final View vSchedule;

  @NonNull
  public final View vStartTime;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull annotations
   * hold for all arguments; the argument order must match the call at the end of bind exactly.
   */
  private ActivityScheduleWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clEndTime,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clTime, @NonNull EditText etDesc, @NonNull EditText etLocation,
      @NonNull EditText etSchedule, @NonNull ImageView ivClose, @NonNull ImageView ivEndArrow,
      @NonNull ImageView ivStartArrow, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvMember, @NonNull TextView tvAllDay,
      @NonNull TextView tvArtistTitle, @NonNull TextView tvArtistTitleStar,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvEndTimeBlind,
      @NonNull TextView tvEndTimeTitle, @NonNull TextView tvEndTimeUse, @NonNull TextView tvHeader,
      @NonNull TextView tvImage, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvLocationTitleStar, @NonNull TextView tvLocationTitleStarTmp,
      @NonNull TextView tvScheduleError, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvScheduleTitleStar, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvStartTimeBlind,
      @NonNull TextView tvStartTimeTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTimeTitle, @NonNull TextView tvTimeTitleStar,
      @NonNull TextView tvTimeTitleStarTmp, @NonNull TextView tvTitle, @NonNull View vConfirm,
      @NonNull View vDesc, @NonNull View vEndTime, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3,
      @NonNull View vLocation, @NonNull View vSchedule, @NonNull View vStartTime) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clEndTime = clEndTime;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clTime = clTime;
    this.etDesc = etDesc;
    this.etLocation = etLocation;
    this.etSchedule = etSchedule;
    this.ivClose = ivClose;
    this.ivEndArrow = ivEndArrow;
    this.ivStartArrow = ivStartArrow;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.rvMember = rvMember;
    this.tvAllDay = tvAllDay;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStar = tvArtistTitleStar;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeBlind = tvEndTimeBlind;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvEndTimeUse = tvEndTimeUse;
    this.tvHeader = tvHeader;
    this.tvImage = tvImage;
    this.tvLocationTitle = tvLocationTitle;
    this.tvLocationTitleStar = tvLocationTitleStar;
    this.tvLocationTitleStarTmp = tvLocationTitleStarTmp;
    this.tvScheduleError = tvScheduleError;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvScheduleTitleStar = tvScheduleTitleStar;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeBlind = tvStartTimeBlind;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTimeTitleStar = tvTimeTitleStar;
    this.tvTimeTitleStarTmp = tvTimeTitleStarTmp;
    this.tvTitle = tvTitle;
    this.vConfirm = vConfirm;
    this.vDesc = vDesc;
    this.vEndTime = vEndTime;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLocation = vLocation;
    this.vSchedule = vSchedule;
    this.vStartTime = vStartTime;
  }

  /**
   * Returns the same instance held in clParent, typed as ConstraintLayout rather than View because
   * bind has already cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is attached nowhere; with no parent,
   * LayoutInflater has no container to build the root's layout params from.
   */
  @NonNull
  public static ActivityScheduleWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. With attach set,
    // LayoutInflater would return the parent instead of the layout's root, and bind needs that
    // root. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_schedule_write, parent, false);
    // Passing attachToParent as true requires a non-null parent; with a null parent this line
    // calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but it must be a ConstraintLayout root holding every id listed below. Views
   * whose ids are not listed are ignored. A non-ConstraintLayout root throws ClassCastException at
   * the clParent cast, unless clArtist, clEndTime or clMain is found missing first.
   */
  @NonNull
  public static ActivityScheduleWriteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent and the error path can report it.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the exception
    // below. Lookups run in a fixed order, so only the first absent id is reported; if both
    // tvTitle and vLine1 were missing, tvTitle would be named because it is checked earlier.
    missingId: {
      id = R.id.clArtist;
      // findChildViewById returns a generic T, so the result is cast to the variable's declared
      // type. A view of a different class under this id would throw ClassCastException instead of
      // taking the missing-view path.
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clEndTime;
      ConstraintLayout clEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clEndTime == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No id is assigned for this step, so id still holds R.id.clMain; if this cast fails, the
      // ClassCastException escapes directly and the labeled missing-view message is never built.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etLocation;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etSchedule;
      EditText etSchedule = ViewBindings.findChildViewById(rootView, id);
      if (etSchedule == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEndArrow;
      ImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.ivStartArrow;
      ImageView ivStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartArrow == null) {
        break missingId;
      }

      // Looked up into a TextView variable, matching the ivWrite field's type.
      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      // Found like any other child, so the scroll container must sit somewhere under rootView and
      // cannot be the root itself.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      // The two RecyclerViews are only located here; whatever adapter or layout manager they need
      // is not set by this class.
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

      id = R.id.tvAllDay;
      TextView tvAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDay == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitleStar;
      TextView tvArtistTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitleStar == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvDescTitleStar;
      TextView tvDescTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStar == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvEndTimeBlind;
      TextView tvEndTimeBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeBlind == null) {
        break missingId;
      }

      id = R.id.tvEndTimeTitle;
      TextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTimeUse;
      TextView tvEndTimeUse = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeUse == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvLocationTitleStar;
      TextView tvLocationTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitleStar == null) {
        break missingId;
      }

      // This id and tvTimeTitleStarTmp are required like every other id; bind fails if either is
      // absent from the layout.
      id = R.id.tvLocationTitleStarTmp;
      TextView tvLocationTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvScheduleError;
      TextView tvScheduleError = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleError == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitleStar;
      TextView tvScheduleTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitleStar == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeBlind;
      TextView tvStartTimeBlind = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeBlind == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeTitleStar;
      TextView tvTimeTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTimeTitleStarTmp;
      TextView tvTimeTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The View-typed fields are bound as plain View, so any view class placed under these ids
      // satisfies the lookup and no cast can fail.
      id = R.id.vConfirm;
      View vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
        break missingId;
      }

      id = R.id.vEndTime;
      View vEndTime = ViewBindings.findChildViewById(rootView, id);
      if (vEndTime == null) {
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

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLocation;
      View vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      id = R.id.vSchedule;
      View vSchedule = ViewBindings.findChildViewById(rootView, id);
      if (vSchedule == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifty-three ids were found, plus the root
      // that serves as both rootView and clParent.
      id = R.id.vStartTime;
      View vStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartTime == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; the same cast already succeeded for
      // clParent, so it cannot fail here, and both fields end up holding one object.
      return new ActivityScheduleWriteBinding((ConstraintLayout) rootView, clArtist, clEndTime,
          clMain, clParent, clTime, etDesc, etLocation, etSchedule, ivClose, ivEndArrow,
          ivStartArrow, ivWrite, nsv, rvMain, rvMember, tvAllDay, tvArtistTitle, tvArtistTitleStar,
          tvDescTitle, tvDescTitleStar, tvEndDate, tvEndTime, tvEndTimeBlind, tvEndTimeTitle,
          tvEndTimeUse, tvHeader, tvImage, tvLocationTitle, tvLocationTitleStar,
          tvLocationTitleStarTmp, tvScheduleError, tvScheduleTitle, tvScheduleTitleStar,
          tvStartDate, tvStartTime, tvStartTimeBlind, tvStartTimeTitle, tvSubTitle, tvTimeTitle,
          tvTimeTitleStar, tvTimeTitleStarTmp, tvTitle, vConfirm, vDesc, vEndTime, vHeader,
          vHeaderLine, vLine1, vLine2, vLine3, vLocation, vSchedule, vStartTime);
    }
    // Only reached through a break, with id holding the first absent id. getResourceName turns
    // that int into the resource's full name in package:type/entry form, so the message names the
    // view rather than a bare number. An id unknown to the resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resolved name appended, so the
    // caller sees which layout id was absent, not only that binding failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
