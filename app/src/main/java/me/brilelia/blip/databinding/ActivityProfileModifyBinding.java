/*
 * Holds typed references to the views of the activity_profile_modify layout, so callers read
 * fields instead of repeating lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind looks up each required id in a fixed order beneath that root and passes every
 * view it finds to the private constructor, after which the instance never changes. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so a layout
 * missing even one of these ids yields no binding. The root must be a ConstraintLayout, because
 * bind casts it for both the root and clParent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.brilelia.blip.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; re-inflating the layout needs a new binding.
 */
public final class ActivityProfileModifyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; in this class it is the same object as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not looked up by id: bind stores the root view here, so clParent and getRoot() refer to one
   * view and a change made through either shows on both.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivEnterDate;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileFrame;

  /**
   * Typed TextView, so the view at R.id.ivWrite must be a TextView or a subclass; any other class
   * fails in bind with a ClassCastException at the assignment from the generic lookup.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout profileLay;

  @NonNull
  public final SwitchMaterial smPrivate;

  @NonNull
  public final TextView tvEnterDate;

  @NonNull
  public final TextView tvEnterDateDec;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFavoriteDec;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvIntroduceError;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvNameStar;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final View vBackground;

  @NonNull
  public final View vBackgroundBottom;

  @NonNull
  public final View vBackgroundFace;

  @NonNull
  public final View vBackgroundFaceCircle;

  @NonNull
  public final View vBackgroundGradient;

  @NonNull
  public final View vBackgroundRipple;

  @NonNull
  public final View vBg;

  /**
   * Typed ConstraintLayout, unlike the plain View fields around it, so the layout must declare
   * this id as a ConstraintLayout or subclass; vFavorite follows the same rule.
   */
  @NonNull
  public final ConstraintLayout vEnterDate;

  @NonNull
  public final View vFace;

  @NonNull
  public final View vFaceCircle;

  @NonNull
  public final ConstraintLayout vFavorite;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vIntroduce;

  @NonNull
  public final View vName;

  @NonNull
  public final View vPrivate;

  @NonNull
  public final View vProfile;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null. Many parameters share a type (eleven TextViews, thirteen Views), so the argument order
   * in bind must match this list exactly, because a swap would still compile.
   */
  private ActivityProfileModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull EditText etIntroduce, @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground, @NonNull ImageView ivEnterDate,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivProfile,
      @NonNull ImageView ivProfileFrame, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull ConstraintLayout profileLay, @NonNull SwitchMaterial smPrivate,
      @NonNull TextView tvEnterDate, @NonNull TextView tvEnterDateDec,
      @NonNull TextView tvFavorite, @NonNull TextView tvFavoriteDec, @NonNull TextView tvIntroduce,
      @NonNull TextView tvIntroduceError, @NonNull TextView tvNameError,
      @NonNull TextView tvNameStar, @NonNull TextView tvNameTitle, @NonNull TextView tvPrivate,
      @NonNull View vBackground, @NonNull View vBackgroundBottom, @NonNull View vBackgroundFace,
      @NonNull View vBackgroundFaceCircle, @NonNull View vBackgroundGradient,
      @NonNull View vBackgroundRipple, @NonNull View vBg, @NonNull ConstraintLayout vEnterDate,
      @NonNull View vFace, @NonNull View vFaceCircle, @NonNull ConstraintLayout vFavorite,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vIntroduce,
      @NonNull View vName, @NonNull View vPrivate, @NonNull View vProfile) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.etIntroduce = etIntroduce;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivEnterDate = ivEnterDate;
    this.ivFavorite = ivFavorite;
    this.ivProfile = ivProfile;
    this.ivProfileFrame = ivProfileFrame;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.profileLay = profileLay;
    this.smPrivate = smPrivate;
    this.tvEnterDate = tvEnterDate;
    this.tvEnterDateDec = tvEnterDateDec;
    this.tvFavorite = tvFavorite;
    this.tvFavoriteDec = tvFavoriteDec;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceError = tvIntroduceError;
    this.tvNameError = tvNameError;
    this.tvNameStar = tvNameStar;
    this.tvNameTitle = tvNameTitle;
    this.tvPrivate = tvPrivate;
    this.vBackground = vBackground;
    this.vBackgroundBottom = vBackgroundBottom;
    this.vBackgroundFace = vBackgroundFace;
    this.vBackgroundFaceCircle = vBackgroundFaceCircle;
    this.vBackgroundGradient = vBackgroundGradient;
    this.vBackgroundRipple = vBackgroundRipple;
    this.vBg = vBg;
    this.vEnterDate = vEnterDate;
    this.vFace = vFace;
    this.vFaceCircle = vFaceCircle;
    this.vFavorite = vFavorite;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vIntroduce = vIntroduce;
    this.vName = vName;
    this.vPrivate = vPrivate;
    this.vProfile = vProfile;
  }

  /**
   * Returns the view given to bind, which for either inflate overload is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to resolve the root's layout params
   * against and nothing is attached; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root's layout params can be resolved; attaching
   * is done separately afterwards, so the binding wraps the inflated root rather than the parent
   * that LayoutInflater returns when it attaches.
   */
  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_modify, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if an id is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is this layout's ConstraintLayout and does not
   * inflate or attach anything itself. The labeled block lets each failed check jump straight to
   * the error path.
   */
  @NonNull
  public static ActivityProfileModifyBinding bind(@NonNull View rootView) {
    // Declared outside the block so the last value assigned survives the break and identifies the
    // view that was not found.
    int id;
    missingId: {
      // Each step assigns id before its lookup; keep that order when adding a view, otherwise a
      // failure would report the previous id.
      id = R.id.clMain;
      // findChildViewById searches beneath rootView and returns null when the id is not in that
      // tree, which sends control to the error path.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root view itself serves as clParent.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The clParent cast runs only after clMain was found, so a missing clMain is reported as a
      // NullPointerException before a non-ConstraintLayout root could raise a ClassCastException.
      id = R.id.etIntroduce;
      EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivEnterDate;
      ImageView ivEnterDate = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterDate == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileFrame;
      ImageView ivProfileFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileFrame == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.profileLay;
      ConstraintLayout profileLay = ViewBindings.findChildViewById(rootView, id);
      if (profileLay == null) {
        break missingId;
      }

      id = R.id.smPrivate;
      SwitchMaterial smPrivate = ViewBindings.findChildViewById(rootView, id);
      if (smPrivate == null) {
        break missingId;
      }

      id = R.id.tvEnterDate;
      TextView tvEnterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDate == null) {
        break missingId;
      }

      id = R.id.tvEnterDateDec;
      TextView tvEnterDateDec = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDateDec == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvFavoriteDec;
      TextView tvFavoriteDec = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteDec == null) {
        break missingId;
      }

      id = R.id.tvIntroduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tvIntroduceError;
      TextView tvIntroduceError = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceError == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvNameStar;
      TextView tvNameStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStar == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vBackgroundBottom;
      View vBackgroundBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.vBackgroundFace;
      View vBackgroundFace = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundFace == null) {
        break missingId;
      }

      id = R.id.vBackgroundFaceCircle;
      View vBackgroundFaceCircle = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundFaceCircle == null) {
        break missingId;
      }

      id = R.id.vBackgroundGradient;
      View vBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundGradient == null) {
        break missingId;
      }

      id = R.id.vBackgroundRipple;
      View vBackgroundRipple = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundRipple == null) {
        break missingId;
      }

      id = R.id.vBg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vEnterDate;
      ConstraintLayout vEnterDate = ViewBindings.findChildViewById(rootView, id);
      if (vEnterDate == null) {
        break missingId;
      }

      id = R.id.vFace;
      View vFace = ViewBindings.findChildViewById(rootView, id);
      if (vFace == null) {
        break missingId;
      }

      id = R.id.vFaceCircle;
      View vFaceCircle = ViewBindings.findChildViewById(rootView, id);
      if (vFaceCircle == null) {
        break missingId;
      }

      id = R.id.vFavorite;
      ConstraintLayout vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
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

      id = R.id.vIntroduce;
      View vIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (vIntroduce == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.vPrivate;
      View vPrivate = ViewBindings.findChildViewById(rootView, id);
      if (vPrivate == null) {
        break missingId;
      }

      // Last check. Lookups stop at the first missing view, so when several ids are absent only
      // the earliest in this order is reported; with both etName and vProfile gone, the message
      // names etName.
      id = R.id.vProfile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object already stored in
      // clParent, so the binding holds the root under two names.
      return new ActivityProfileModifyBinding((ConstraintLayout) rootView, clMain, clParent,
          etIntroduce, etName, ivBack, ivBackground, ivEnterDate, ivFavorite, ivProfile,
          ivProfileFrame, ivWrite, nsv, profileLay, smPrivate, tvEnterDate, tvEnterDateDec,
          tvFavorite, tvFavoriteDec, tvIntroduce, tvIntroduceError, tvNameError, tvNameStar,
          tvNameTitle, tvPrivate, vBackground, vBackgroundBottom, vBackgroundFace,
          vBackgroundFaceCircle, vBackgroundGradient, vBackgroundRipple, vBg, vEnterDate, vFace,
          vFaceCircle, vFavorite, vHeader, vHeaderLine, vIntroduce, vName, vPrivate, vProfile);
    }
    // The message uses the full resource name, for example "Missing required view with ID:
    // me.brilelia.blip:id/etName", so the missing view can be found without decoding the int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads declare nothing and
    // callers need no try block to compile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
