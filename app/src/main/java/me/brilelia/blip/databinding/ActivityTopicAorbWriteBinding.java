/*
 * Gives typed access to the views of the activity_topic_aorb_write layout, so callers can use them
 * without repeated id lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or from bind directly on a root that is already inflated. bind looks up
 * each child by id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws, naming the first id that was not found. All fields are final and set once
 * in the private constructor, so an instance stays tied to the single view tree it was bound to.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.brilelia.blip.R;

/**
 * Each public field is a reference into the bound view tree, not a copy. Changing a field's view,
 * such as its text or visibility, changes what is on screen. Keeping an instance also keeps that
 * whole tree reachable.
 */
public final class ActivityTopicAorbWriteBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the same rootView object into both this
   * field and clParent, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clDuration;

  @NonNull
  public final ConstraintLayout clDurationPicker;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Unlike the other fields, bind fills this one without an id lookup. It is the root view itself,
   * so it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final EditText etImageA;

  @NonNull
  public final EditText etImageB;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FloatingActionButton fabA;

  @NonNull
  public final FloatingActionButton fabB;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivAPlus;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivBPlus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivError;

  /**
   * Declared and looked up as a TextView, so TextView methods apply to it despite its prefix.
   * Changing its type means changing the lookup in bind to match.
   */
  @NonNull
  public final TextView ivWrite;

  /**
   * npDay, npHour and npMin are the only NumberPicker fields. Nothing here sets their range or
   * values, so they hold whatever the layout declares until other code configures them.
   */
  @NonNull
  public final NumberPicker npDay;

  @NonNull
  public final NumberPicker npHour;

  @NonNull
  public final NumberPicker npMin;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Holds only the RecyclerView itself. No adapter or layout manager is attached here, so another
   * piece of code must set them before the list shows items.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvATitle;

  @NonNull
  public final TextView tvATitleStar;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStarTmp;

  @NonNull
  public final TextView tvBTitle;

  @NonNull
  public final TextView tvBTitleStar;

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
  public final TextView tvNameTitleStar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleStar;

  @NonNull
  public final TextView tvTitleStarTmp;

  /**
   * The fields from here on are typed as plain View. Their lookups in bind accept a view of any
   * class with the matching id.
   */
  @NonNull
  public final View vA;

  @NonNull
  public final View vABorder;

  @NonNull
  public final View vAError;

  @NonNull
  public final View vB;

  @NonNull
  public final View vBBorder;

  @NonNull
  public final View vBError;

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
  public final View vImageA;

  @NonNull
  public final View vImageB;

  @NonNull
  public final View vTitle;

  private ActivityTopicAorbWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clArtist,
      @NonNull ConstraintLayout clB, @NonNull ConstraintLayout clDuration,
      @NonNull ConstraintLayout clDurationPicker, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull CardView cvA, @NonNull CardView cvB,
      @NonNull EditText etImageA, @NonNull EditText etImageB, @NonNull EditText etTitle,
      @NonNull FloatingActionButton fabA, @NonNull FloatingActionButton fabB, @NonNull ImageView ivA,
      @NonNull ImageView ivAPlus, @NonNull ImageView ivB, @NonNull ImageView ivBPlus,
      @NonNull ImageView ivBack, @NonNull ImageView ivError, @NonNull TextView ivWrite,
      @NonNull NumberPicker npDay, @NonNull NumberPicker npHour, @NonNull NumberPicker npMin,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMember, @NonNull TextView tvATitle,
      @NonNull TextView tvATitleStar, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvArtistTitleStarTmp, @NonNull TextView tvBTitle,
      @NonNull TextView tvBTitleStar, @NonNull TextView tvDuration, @NonNull TextView tvDurationDesc,
      @NonNull TextView tvDurationSub, @NonNull TextView tvError, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderType, @NonNull TextView tvNameTitleStar, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleStar, @NonNull TextView tvTitleStarTmp, @NonNull View vA,
      @NonNull View vABorder, @NonNull View vAError, @NonNull View vB, @NonNull View vBBorder,
      @NonNull View vBError, @NonNull View vDurationBottom, @NonNull View vDurationPickerBottom,
      @NonNull View vDurationTop, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vImageA, @NonNull View vImageB, @NonNull View vTitle) {
    // Plain one-to-one assignments. Order does not matter here, but each parameter must match the
    // field of the same name because bind passes them positionally.
    this.rootView = rootView;
    this.clA = clA;
    this.clArtist = clArtist;
    this.clB = clB;
    this.clDuration = clDuration;
    this.clDurationPicker = clDurationPicker;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvA = cvA;
    this.cvB = cvB;
    this.etImageA = etImageA;
    this.etImageB = etImageB;
    this.etTitle = etTitle;
    this.fabA = fabA;
    this.fabB = fabB;
    this.ivA = ivA;
    this.ivAPlus = ivAPlus;
    this.ivB = ivB;
    this.ivBPlus = ivBPlus;
    this.ivBack = ivBack;
    this.ivError = ivError;
    this.ivWrite = ivWrite;
    this.npDay = npDay;
    this.npHour = npHour;
    this.npMin = npMin;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.tvATitle = tvATitle;
    this.tvATitleStar = tvATitleStar;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStarTmp = tvArtistTitleStarTmp;
    this.tvBTitle = tvBTitle;
    this.tvBTitleStar = tvBTitleStar;
    this.tvDuration = tvDuration;
    this.tvDurationDesc = tvDurationDesc;
    this.tvDurationSub = tvDurationSub;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvNameTitleStar = tvNameTitleStar;
    this.tvTitle = tvTitle;
    this.tvTitleStar = tvTitleStar;
    this.tvTitleStarTmp = tvTitleStarTmp;
    this.vA = vA;
    this.vABorder = vABorder;
    this.vAError = vAError;
    this.vB = vB;
    this.vBBorder = vBBorder;
    this.vBError = vBError;
    this.vDurationBottom = vDurationBottom;
    this.vDurationPickerBottom = vDurationPickerBottom;
    this.vDurationTop = vDurationTop;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vImageA = vImageA;
    this.vImageB = vImageB;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind. With inflate, that is the freshly inflated
    // layout root, whether or not it was added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityTopicAorbWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without LayoutParams from any container, and
    // nothing is attached. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicAorbWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater would return the parent rather than the layout root, and bind would then
    // search and cast the wrong view. Passing the parent still lets the root's layout attributes
    // become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_topic_aorb_write, parent, false);
    // Attaching is done by hand, after inflation. When attachToParent is true the caller must pass
    // a non-null parent, or addView fails with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failing lookup throws while the root may already be a
    // child of parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout and must contain each listed id among its
   * descendants. A root of another type fails with ClassCastException when clParent is assigned,
   * but only after the earlier lookups have succeeded. The method has no side effects on the tree;
   * it only reads it.
   */
  @NonNull
  public static ActivityTopicAorbWriteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // On success the block returns from inside itself, so the code after the block runs only after
    // a break. At that point id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.clA;
      // findChildViewById returns null when no descendant has this id, which leads to the break.
      // If a view with the id exists but has another class, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clArtist;
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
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

      // The root is not searched for its own id; it is cast directly. The order of lookups decides
      // which failure is reported first. For example, a root of the wrong type that lacks clA
      // reports clA missing before this cast is reached.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, id);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, id);
      if (cvB == null) {
        break missingId;
      }

      id = R.id.etImageA;
      EditText etImageA = ViewBindings.findChildViewById(rootView, id);
      if (etImageA == null) {
        break missingId;
      }

      id = R.id.etImageB;
      EditText etImageB = ViewBindings.findChildViewById(rootView, id);
      if (etImageB == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fabA;
      FloatingActionButton fabA = ViewBindings.findChildViewById(rootView, id);
      if (fabA == null) {
        break missingId;
      }

      id = R.id.fabB;
      FloatingActionButton fabB = ViewBindings.findChildViewById(rootView, id);
      if (fabB == null) {
        break missingId;
      }

      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivAPlus;
      ImageView ivAPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivAPlus == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBPlus;
      ImageView ivBPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivBPlus == null) {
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
      // The lookup type must agree with the field type. Looking this view up as ImageView would
      // fail to compile against the TextView constructor parameter.
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.npDay;
      // Each NumberPicker lookup follows the same pattern. Because the ids are checked one after
      // another, a layout missing both npDay and npMin reports only npDay.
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
      // Only the RecyclerView's presence is checked. Its adapter, items and layout manager are not
      // examined here.
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tvATitle;
      TextView tvATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvATitle == null) {
        break missingId;
      }

      id = R.id.tvATitleStar;
      TextView tvATitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvATitleStar == null) {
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

      id = R.id.tvBTitle;
      TextView tvBTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBTitle == null) {
        break missingId;
      }

      id = R.id.tvBTitleStar;
      TextView tvBTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvBTitleStar == null) {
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

      id = R.id.tvNameTitleStar;
      TextView tvNameTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStar == null) {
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

      id = R.id.vA;
      // The result type is View, so any view with this id passes. Only a missing id can fail here.
      View vA = ViewBindings.findChildViewById(rootView, id);
      if (vA == null) {
        break missingId;
      }

      id = R.id.vABorder;
      View vABorder = ViewBindings.findChildViewById(rootView, id);
      if (vABorder == null) {
        break missingId;
      }

      id = R.id.vAError;
      View vAError = ViewBindings.findChildViewById(rootView, id);
      if (vAError == null) {
        break missingId;
      }

      id = R.id.vB;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      id = R.id.vBBorder;
      View vBBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBBorder == null) {
        break missingId;
      }

      id = R.id.vBError;
      View vBError = ViewBindings.findChildViewById(rootView, id);
      if (vBError == null) {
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

      id = R.id.vImageA;
      View vImageA = ViewBindings.findChildViewById(rootView, id);
      if (vImageA == null) {
        break missingId;
      }

      id = R.id.vImageB;
      View vImageB = ViewBindings.findChildViewById(rootView, id);
      if (vImageB == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      // The last lookup: reaching the return below means all the ids before it were found.
      if (vTitle == null) {
        break missingId;
      }

      // The first argument casts rootView again. It is the same object already stored as clParent,
      // so rootView and clParent end up holding one reference. The argument order must match the
      // constructor's parameter list exactly, since many parameters share a type and a swap would
      // still compile.
      return new ActivityTopicAorbWriteBinding((ConstraintLayout) rootView, clA, clArtist, clB,
          clDuration, clDurationPicker, clMain, clParent, cvA, cvB, etImageA, etImageB, etTitle,
          fabA, fabB, ivA, ivAPlus, ivB, ivBPlus, ivBack, ivError, ivWrite, npDay, npHour, npMin,
          nsv, rvMember, tvATitle, tvATitleStar, tvArtistTitle, tvArtistTitleStarTmp, tvBTitle,
          tvBTitleStar, tvDuration, tvDurationDesc, tvDurationSub, tvError, tvHeader, tvHeaderType,
          tvNameTitleStar, tvTitle, tvTitleStar, tvTitleStarTmp, vA, vABorder, vAError, vB, vBBorder,
          vBError, vDurationBottom, vDurationPickerBottom, vDurationTop, vHeader, vHeaderLine,
          vImageA, vImageB, vTitle);
    }
    // getResourceName turns the numeric id into its full resource name in the form
    // package:type/entry. For example, if clA is missing, the text ends in id/clA. This keeps the
    // message readable without hard-coding names.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. A caller of inflate gets this
    // same exception after the layout has already been inflated, and, if attachToParent was true,
    // after it has been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
