/*
 * Holds typed references to the views of the activity_fanlog_write layout, so callers can reach
 * each child view through a final field instead of looking it up by id again. One way in is either
 * inflate overload: both inflate the layout and then hand its top view to bind. The other way in
 * is to call bind directly on an already-inflated view. bind looks up every required id below that
 * view in a fixed order and calls the private constructor only when all lookups succeed. The first
 * absent id ends the lookup and is reported by name in a NullPointerException. All fields are
 * final and set once, so a built instance never changes which views it points to.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.brilelia.blip.R;

/**
 * Exposes one public final field per id in the layout; the fields are non-null for the life of the
 * instance because bind refuses to build it otherwise.
 */
public final class ActivityFanlogWriteBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the same object into clParent, so both
   * fields always refer to one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class placed under this id satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View btDivider1;

  @NonNull
  public final View btDivider2;

  @NonNull
  public final View btDivider3;

  @NonNull
  public final ConstraintLayout calendarLay;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCalendarAdd;

  @NonNull
  public final ConstraintLayout clChallenge;

  @NonNull
  public final ConstraintLayout clChallengeTitle;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not found by id: bind takes it from the root itself, so it is identical to rootView rather
   * than a child of it.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clSchedule;

  @NonNull
  public final ConstraintLayout clScheduleAdd;

  @NonNull
  public final ConstraintLayout clScheduleData;

  @NonNull
  public final ConstraintLayout clScheduleRightTop;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * Must be a CardView (or subclass) in the layout, because bind assigns the looked-up view to a
   * CardView variable and a different class fails with ClassCastException there.
   */
  @NonNull
  public final CardView cvChallenge;

  @NonNull
  public final CardView cvChallengeAdd;

  /**
   * Editable text field; bind requires an EditText or subclass under this id.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivAddCalendar;

  @NonNull
  public final ImageView ivAddWeekCalendar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivCalendarDelete;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivChallenge;

  @NonNull
  public final ImageView ivChallengeDelete;

  @NonNull
  public final ImageView ivChallengeMain;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivEmotionArrowDown;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSchedule;

  @NonNull
  public final ImageView ivScheduleDelete;

  /**
   * Declared as TextView even though its name starts with iv; bind assigns it to a TextView
   * variable, so the layout must place a TextView or subclass under this id.
   */
  @NonNull
  public final TextView ivWrite;

  /**
   * One of two NestedScrollView fields; nsv and nsvInner come from separate ids and bind checks
   * each one on its own.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final NestedScrollView nsvInner;

  /**
   * Only list view in the binding; it is held as a RecyclerView and gets no adapter or layout
   * manager here.
   */
  @NonNull
  public final RecyclerView rvMain;

  /**
   * Material switch held by its own type, so callers get its checked-state methods without
   * casting.
   */
  @NonNull
  public final SwitchMaterial smPrivate;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvChallengeTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvKeep;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * This and the other v-prefixed fields are plain View, so they accept any view class, as
   * btDivider1 does.
   */
  @NonNull
  public final View vEmotion;

  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vNsv;

  @NonNull
  public final View vWriteTime;

  /**
   * Private, so bind is the only way to build an instance; every argument has already passed the
   * null check in bind, and the arguments arrive in the same order as the field declarations.
   */
  private ActivityFanlogWriteBinding(@NonNull ConstraintLayout rootView, @NonNull View btDivider1,
      @NonNull View btDivider2, @NonNull View btDivider3, @NonNull ConstraintLayout calendarLay,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCalendarAdd,
      @NonNull ConstraintLayout clChallenge, @NonNull ConstraintLayout clChallengeTitle,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clPhoto,
      @NonNull ConstraintLayout clSchedule, @NonNull ConstraintLayout clScheduleAdd,
      @NonNull ConstraintLayout clScheduleData, @NonNull ConstraintLayout clScheduleRightTop,
      @NonNull ConstraintLayout clTime, @NonNull CardView cvChallenge,
      @NonNull CardView cvChallengeAdd, @NonNull EditText etDesc, @NonNull ImageView ivAddCalendar,
      @NonNull ImageView ivAddWeekCalendar, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowDown, @NonNull ImageView ivBack, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivCalendarDelete, @NonNull ImageView ivCategory,
      @NonNull ImageView ivChallenge, @NonNull ImageView ivChallengeDelete,
      @NonNull ImageView ivChallengeMain, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivEmotionArrowDown, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivSchedule, @NonNull ImageView ivScheduleDelete,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull NestedScrollView nsvInner, @NonNull RecyclerView rvMain,
      @NonNull SwitchMaterial smPrivate, @NonNull TextView tvCalendar,
      @NonNull TextView tvChallenge, @NonNull TextView tvChallengeTitle, @NonNull TextView tvCount,
      @NonNull TextView tvDate, @NonNull TextView tvHeader, @NonNull TextView tvKeep,
      @NonNull TextView tvMember, @NonNull TextView tvPhoto, @NonNull TextView tvPrivate,
      @NonNull TextView tvQuestion, @NonNull TextView tvSchedule, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle, @NonNull View vEmotion,
      @NonNull View vEmpty, @NonNull View vHeader, @NonNull View vNsv, @NonNull View vWriteTime) {
    // Each final field is assigned exactly once here, which is what keeps the references fixed
    // after construction.
    this.rootView = rootView;
    this.btDivider1 = btDivider1;
    this.btDivider2 = btDivider2;
    this.btDivider3 = btDivider3;
    this.calendarLay = calendarLay;
    this.clBottom = clBottom;
    this.clCalendarAdd = clCalendarAdd;
    this.clChallenge = clChallenge;
    this.clChallengeTitle = clChallengeTitle;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clPhoto = clPhoto;
    this.clSchedule = clSchedule;
    this.clScheduleAdd = clScheduleAdd;
    this.clScheduleData = clScheduleData;
    this.clScheduleRightTop = clScheduleRightTop;
    this.clTime = clTime;
    this.cvChallenge = cvChallenge;
    this.cvChallengeAdd = cvChallengeAdd;
    this.etDesc = etDesc;
    this.ivAddCalendar = ivAddCalendar;
    this.ivAddWeekCalendar = ivAddWeekCalendar;
    this.ivArrow = ivArrow;
    this.ivArrowDown = ivArrowDown;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.ivCalendarDelete = ivCalendarDelete;
    this.ivCategory = ivCategory;
    this.ivChallenge = ivChallenge;
    this.ivChallengeDelete = ivChallengeDelete;
    this.ivChallengeMain = ivChallengeMain;
    this.ivEmotion = ivEmotion;
    this.ivEmotionArrowDown = ivEmotionArrowDown;
    this.ivPhoto = ivPhoto;
    this.ivSchedule = ivSchedule;
    this.ivScheduleDelete = ivScheduleDelete;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.nsvInner = nsvInner;
    this.rvMain = rvMain;
    this.smPrivate = smPrivate;
    this.tvCalendar = tvCalendar;
    this.tvChallenge = tvChallenge;
    this.tvChallengeTitle = tvChallengeTitle;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvKeep = tvKeep;
    this.tvMember = tvMember;
    this.tvPhoto = tvPhoto;
    this.tvPrivate = tvPrivate;
    this.tvQuestion = tvQuestion;
    this.tvSchedule = tvSchedule;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.vEmotion = vEmotion;
    this.vEmpty = vEmpty;
    this.vHeader = vHeader;
    this.vNsv = vNsv;
    this.vWriteTime = vWriteTime;
  }

  /**
   * Returns the outermost view of the layout, the one to attach to a window or parent; every other
   * field is a descendant of it, except clParent, which is this same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no container to
   * create layout params from, so the root's layout_ attributes are not applied until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static ActivityFanlogWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it directly. When attachToParent is false, parent is still passed to the inflater so
   * the root gets layout params suited to that container.
   */
  @NonNull
  public static ActivityFanlogWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when the caller asked for it, because with true the inflater
    // returns the parent instead of the layout's own top view, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_fanlog_write, parent, false);
    // Attaching happens here by hand after inflation, so bind always receives the layout's own
    // root whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed sequence and stops at the first one that returns null.
   * The sequence decides which id is reported when several are missing: if both ivBack and tvTitle
   * were absent, the lookup for ivBack comes first, so the message names ivBack only. A view of
   * the wrong class under a present id is not reported this way; it fails with ClassCastException
   * at its assignment.
   */
  @NonNull
  public static ActivityFanlogWriteBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the id of the failed lookup after
    // a break leaves the block.
    int id;
    // Labelled block used as an early exit: any break jumps past the return to the error path
    // below, and the only normal way out of the block is the return that builds the binding.
    missingId: {
      // Each lookup first stores its id in id and tests the result right away, so id always names
      // the view that was just found to be missing.
      id = R.id.btDivider1;
      View btDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (btDivider1 == null) {
        break missingId;
      }

      id = R.id.btDivider2;
      View btDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (btDivider2 == null) {
        break missingId;
      }

      id = R.id.btDivider3;
      View btDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (btDivider3 == null) {
        break missingId;
      }

      id = R.id.calendarLay;
      // The library call is generic, so the result is typed by this variable; a view of another
      // class under calendarLay would fail here with ClassCastException instead of reaching the
      // missing-id path.
      ConstraintLayout calendarLay = ViewBindings.findChildViewById(rootView, id);
      if (calendarLay == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clCalendarAdd;
      ConstraintLayout clCalendarAdd = ViewBindings.findChildViewById(rootView, id);
      if (clCalendarAdd == null) {
        break missingId;
      }

      id = R.id.clChallenge;
      ConstraintLayout clChallenge = ViewBindings.findChildViewById(rootView, id);
      if (clChallenge == null) {
        break missingId;
      }

      id = R.id.clChallengeTitle;
      ConstraintLayout clChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clChallengeTitle == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after the ten lookups above have already
      // succeeded.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clPhoto;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.clSchedule;
      ConstraintLayout clSchedule = ViewBindings.findChildViewById(rootView, id);
      if (clSchedule == null) {
        break missingId;
      }

      id = R.id.clScheduleAdd;
      ConstraintLayout clScheduleAdd = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleAdd == null) {
        break missingId;
      }

      id = R.id.clScheduleData;
      ConstraintLayout clScheduleData = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleData == null) {
        break missingId;
      }

      id = R.id.clScheduleRightTop;
      ConstraintLayout clScheduleRightTop = ViewBindings.findChildViewById(rootView, id);
      if (clScheduleRightTop == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cvChallenge;
      CardView cvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (cvChallenge == null) {
        break missingId;
      }

      id = R.id.cvChallengeAdd;
      CardView cvChallengeAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvChallengeAdd == null) {
        break missingId;
      }

      id = R.id.etDesc;
      // Requires an EditText (or subclass) under etDesc; a plain TextView with that id would fail
      // the implicit cast on this line.
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivAddCalendar;
      ImageView ivAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCalendar == null) {
        break missingId;
      }

      id = R.id.ivAddWeekCalendar;
      ImageView ivAddWeekCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWeekCalendar == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivCalendarDelete;
      ImageView ivCalendarDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarDelete == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivChallenge;
      ImageView ivChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivChallenge == null) {
        break missingId;
      }

      id = R.id.ivChallengeDelete;
      ImageView ivChallengeDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeDelete == null) {
        break missingId;
      }

      id = R.id.ivChallengeMain;
      ImageView ivChallengeMain = ViewBindings.findChildViewById(rootView, id);
      if (ivChallengeMain == null) {
        break missingId;
      }

      id = R.id.ivEmotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.ivEmotionArrowDown;
      ImageView ivEmotionArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionArrowDown == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSchedule;
      ImageView ivSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedule == null) {
        break missingId;
      }

      id = R.id.ivScheduleDelete;
      ImageView ivScheduleDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleDelete == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      // Assigned to a TextView variable, matching the field type, so an ImageView placed under
      // ivWrite would throw ClassCastException here rather than take the missing-id path.
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      // Looked up by its own id, separately from nsvInner below; a missing nsv is reported before
      // any check on nsvInner runs.
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.nsvInner;
      NestedScrollView nsvInner = ViewBindings.findChildViewById(rootView, id);
      if (nsvInner == null) {
        break missingId;
      }

      id = R.id.rvMain;
      // Only needs to be present and a RecyclerView; the binding itself configures nothing on it.
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.smPrivate;
      // Requires a SwitchMaterial or subclass under smPrivate; a framework Switch would not pass
      // this assignment.
      SwitchMaterial smPrivate = ViewBindings.findChildViewById(rootView, id);
      if (smPrivate == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvChallengeTitle;
      TextView tvChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChallengeTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvKeep;
      TextView tvKeep = ViewBindings.findChildViewById(rootView, id);
      if (tvKeep == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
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

      id = R.id.tvTitle;
      // Last of the text lookups; the existing message example below shows what the exception
      // reads when this id is absent.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmotion;
      View vEmotion = ViewBindings.findChildViewById(rootView, id);
      if (vEmotion == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vNsv;
      View vNsv = ViewBindings.findChildViewById(rootView, id);
      if (vNsv == null) {
        break missingId;
      }

      id = R.id.vWriteTime;
      // Final lookup in the sequence; passing this check means every required id was found.
      View vWriteTime = ViewBindings.findChildViewById(rootView, id);
      if (vWriteTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, so rootView
      // and clParent receive the same object.
      return new ActivityFanlogWriteBinding((ConstraintLayout) rootView, btDivider1, btDivider2,
          btDivider3, calendarLay, clBottom, clCalendarAdd, clChallenge, clChallengeTitle, clHeader,
          clMain, clParent, clPhoto, clSchedule, clScheduleAdd, clScheduleData, clScheduleRightTop,
          clTime, cvChallenge, cvChallengeAdd, etDesc, ivAddCalendar, ivAddWeekCalendar, ivArrow,
          ivArrowDown, ivBack, ivCalendar, ivCalendarDelete, ivCategory, ivChallenge,
          ivChallengeDelete, ivChallengeMain, ivEmotion, ivEmotionArrowDown, ivPhoto, ivSchedule,
          ivScheduleDelete, ivWrite, nsv, nsvInner, rvMain, smPrivate, tvCalendar, tvChallenge,
          tvChallengeTitle, tvCount, tvDate, tvHeader, tvKeep, tvMember, tvPhoto, tvPrivate,
          tvQuestion, tvSchedule, tvStartDate, tvStartTime, tvTitle, vEmotion, vEmpty, vHeader,
          vNsv, vWriteTime);
    }
    // Reached only through a break. Example: if btDivider1 and btDivider2 are found but btDivider3
    // is not, id still holds R.id.btDivider3, and getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "me.brilelia.blip:id/tvTitle"
    // when tvTitle is absent from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
