/*
 * Keeps typed references to the views of the fragment_regit_info_v2 layout so callers can reach
 * them without their own ID lookups. An instance is made in one order: inflate builds the view
 * tree, bind finds each required child by ID, and the private constructor only stores what bind
 * found. If any child is absent, bind stops and throws, so every field of a finished instance is
 * non-null. The fields are final, so the object holds no state beyond these references. The pgLay
 * field holds a nested binding for an included layout rather than a plain view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SpanEditText;

public final class FragmentRegitInfoV2Binding implements ViewBinding {
  /**
   * Top of the bound tree. bind stores the same ConstraintLayout here and in clParent, so both
   * fields point to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clInvite;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not found by ID like its neighbours: bind fills it by casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRegit;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final SpanEditText etInvite;

  @NonNull
  public final SpanEditText etName;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivArrowMonth;

  @NonNull
  public final ImageView ivEtc;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  /**
   * Only a reference to the platform NumberPicker; its range, values and listeners are set
   * elsewhere.
   */
  @NonNull
  public final NumberPicker npMain;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * A binding object rather than a view. bind passed the view found under R.id.pgLay to
   * ItemRegitArtistProgressBinding.bind, and the included layout's children are reached through
   * this object's fields.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEtc;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvGenderTitleStar;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvInviteError;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final TextView tvNameSubTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNameTitleStar;

  @NonNull
  public final TextView tvNameTitleStarTmp;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Declared as Button despite its prefix, so the layout must hold a Button, or a subclass of one,
   * at this ID. Otherwise the cast in bind fails. Button extends TextView, so TextView calls on it
   * still work.
   */
  @NonNull
  public final Button tvRegit;

  @NonNull
  public final TextView tvServiceSubTitle;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvServiceTitleStar;

  @NonNull
  public final TextView tvServiceTitleStarTmp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearTitle;

  @NonNull
  public final TextView tvYearTitleStar;

  @NonNull
  public final View vDate;

  @NonNull
  public final View vDatePicker;

  @NonNull
  public final View vDateSpace;

  @NonNull
  public final View vEtc;

  @NonNull
  public final View vFemale;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vInvite;

  @NonNull
  public final View vMale;

  @NonNull
  public final View vName;

  /**
   * Private, so bind is the only way in. The constructor checks nothing and just assigns, which
   * relies on bind having already rejected any null lookup.
   */
  private FragmentRegitInfoV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clDate,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clInvite,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clRegit, @NonNull ConstraintLayout clService,
      @NonNull SpanEditText etInvite, @NonNull SpanEditText etName, @NonNull ImageView ivAgree,
      @NonNull ImageView ivArrowMonth, @NonNull ImageView ivEtc, @NonNull ImageView ivFemale,
      @NonNull ImageView ivMale, @NonNull NumberPicker npMain, @NonNull NestedScrollView nsv,
      @NonNull ItemRegitArtistProgressBinding pgLay, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeAnd, @NonNull TextView tvDate, @NonNull TextView tvEtc,
      @NonNull TextView tvFemale, @NonNull TextView tvGenderTitle,
      @NonNull TextView tvGenderTitleStar, @NonNull TextView tvInviteDesc,
      @NonNull TextView tvInviteError, @NonNull TextView tvInviteTitle, @NonNull TextView tvMale,
      @NonNull TextView tvNameError, @NonNull TextView tvNameSubTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvNameTitleStar,
      @NonNull TextView tvNameTitleStarTmp, @NonNull TextView tvPolicy, @NonNull Button tvRegit,
      @NonNull TextView tvServiceSubTitle, @NonNull TextView tvServiceTitle,
      @NonNull TextView tvServiceTitleStar, @NonNull TextView tvServiceTitleStarTmp,
      @NonNull TextView tvTitle, @NonNull TextView tvYearTitle, @NonNull TextView tvYearTitleStar,
      @NonNull View vDate, @NonNull View vDatePicker, @NonNull View vDateSpace,
      @NonNull View vEtc, @NonNull View vFemale, @NonNull View vHeaderLine, @NonNull View vInvite,
      @NonNull View vMale, @NonNull View vName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clDate = clDate;
    this.clInfo = clInfo;
    this.clInvite = clInvite;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clRegit = clRegit;
    this.clService = clService;
    this.etInvite = etInvite;
    this.etName = etName;
    this.ivAgree = ivAgree;
    this.ivArrowMonth = ivArrowMonth;
    this.ivEtc = ivEtc;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.npMain = npMain;
    this.nsv = nsv;
    this.pgLay = pgLay;
    this.tvAgree = tvAgree;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvDate = tvDate;
    this.tvEtc = tvEtc;
    this.tvFemale = tvFemale;
    this.tvGenderTitle = tvGenderTitle;
    this.tvGenderTitleStar = tvGenderTitleStar;
    this.tvInviteDesc = tvInviteDesc;
    this.tvInviteError = tvInviteError;
    this.tvInviteTitle = tvInviteTitle;
    this.tvMale = tvMale;
    this.tvNameError = tvNameError;
    this.tvNameSubTitle = tvNameSubTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvNameTitleStar = tvNameTitleStar;
    this.tvNameTitleStarTmp = tvNameTitleStarTmp;
    this.tvPolicy = tvPolicy;
    this.tvRegit = tvRegit;
    this.tvServiceSubTitle = tvServiceSubTitle;
    this.tvServiceTitle = tvServiceTitle;
    this.tvServiceTitleStar = tvServiceTitleStar;
    this.tvServiceTitleStarTmp = tvServiceTitleStarTmp;
    this.tvTitle = tvTitle;
    this.tvYearTitle = tvYearTitle;
    this.tvYearTitleStar = tvYearTitleStar;
    this.vDate = vDate;
    this.vDatePicker = vDatePicker;
    this.vDateSpace = vDateSpace;
    this.vEtc = vEtc;
    this.vFemale = vFemale;
    this.vHeaderLine = vHeaderLine;
    this.vInvite = vInvite;
    this.vMale = vMale;
    this.vName = vName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not resolved against a container, and
   * nothing is attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRegitInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view. The parent
    // is still passed so that it can supply the root's layout params.
    View root = inflater.inflate(R.layout.fragment_regit_info_v2, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, but the lookups only search below root, so attaching does not
    // change what they find.
    return bind(root);
  }

  @NonNull
  public static FragmentRegitInfoV2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves this labelled block, id still
    // names the view that was not found. On success the block returns from inside, so the code
    // after it runs only on failure.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type here, so a view of another class under this ID throws ClassCastException
      // rather than taking the break path.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clInvite;
      ConstraintLayout clInvite = ViewBindings.findChildViewById(rootView, id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is used. If rootView is not a
      // ConstraintLayout, the cast throws ClassCastException at this point, before any later
      // lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clRegit;
      ConstraintLayout clRegit = ViewBindings.findChildViewById(rootView, id);
      if (clRegit == null) {
        break missingId;
      }

      id = R.id.clService;
      ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
      if (clService == null) {
        break missingId;
      }

      id = R.id.etInvite;
      SpanEditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.etName;
      SpanEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivArrowMonth;
      ImageView ivArrowMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMonth == null) {
        break missingId;
      }

      id = R.id.ivEtc;
      ImageView ivEtc = ViewBindings.findChildViewById(rootView, id);
      if (ivEtc == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.npMain;
      NumberPicker npMain = ViewBindings.findChildViewById(rootView, id);
      if (npMain == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Found as a plain View, since only the nested binding below needs its concrete type.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // The included layout's children are checked inside ItemRegitArtistProgressBinding.bind, not
      // by this method's missing-ID path.
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreeAnd;
      TextView tvAgreeAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAnd == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEtc;
      TextView tvEtc = ViewBindings.findChildViewById(rootView, id);
      if (tvEtc == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvGenderTitle;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tvGenderTitleStar;
      TextView tvGenderTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitleStar == null) {
        break missingId;
      }

      id = R.id.tvInviteDesc;
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tvInviteError;
      TextView tvInviteError = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteError == null) {
        break missingId;
      }

      id = R.id.tvInviteTitle;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvNameError;
      TextView tvNameError = ViewBindings.findChildViewById(rootView, id);
      if (tvNameError == null) {
        break missingId;
      }

      id = R.id.tvNameSubTitle;
      TextView tvNameSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvNameTitleStar;
      TextView tvNameTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStar == null) {
        break missingId;
      }

      id = R.id.tvNameTitleStarTmp;
      TextView tvNameTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvRegit;
      // Typed as Button, matching the field. A TextView that is not a Button under this ID fails
      // the cast.
      Button tvRegit = ViewBindings.findChildViewById(rootView, id);
      if (tvRegit == null) {
        break missingId;
      }

      id = R.id.tvServiceSubTitle;
      TextView tvServiceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSubTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceTitleStar;
      TextView tvServiceTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitleStar == null) {
        break missingId;
      }

      id = R.id.tvServiceTitleStarTmp;
      TextView tvServiceTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYearTitle;
      TextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      id = R.id.tvYearTitleStar;
      TextView tvYearTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitleStar == null) {
        break missingId;
      }

      id = R.id.vDate;
      View vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R.id.vDatePicker;
      View vDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (vDatePicker == null) {
        break missingId;
      }

      id = R.id.vDateSpace;
      View vDateSpace = ViewBindings.findChildViewById(rootView, id);
      if (vDateSpace == null) {
        break missingId;
      }

      id = R.id.vEtc;
      View vEtc = ViewBindings.findChildViewById(rootView, id);
      if (vEtc == null) {
        break missingId;
      }

      id = R.id.vFemale;
      View vFemale = ViewBindings.findChildViewById(rootView, id);
      if (vFemale == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vInvite;
      View vInvite = ViewBindings.findChildViewById(rootView, id);
      if (vInvite == null) {
        break missingId;
      }

      id = R.id.vMale;
      View vMale = ViewBindings.findChildViewById(rootView, id);
      if (vMale == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again for the rootView
      // field, and that is the same object already passed as clParent.
      return new FragmentRegitInfoV2Binding((ConstraintLayout) rootView, clBottom, clDate, clInfo,
          clInvite, clMain, clParent, clRegit, clService, etInvite, etName, ivAgree, ivArrowMonth,
          ivEtc, ivFemale, ivMale, npMain, nsv, binding_pgLay, tvAgree, tvAgreeAnd, tvDate, tvEtc,
          tvFemale, tvGenderTitle, tvGenderTitleStar, tvInviteDesc, tvInviteError, tvInviteTitle,
          tvMale, tvNameError, tvNameSubTitle, tvNameTitle, tvNameTitleStar, tvNameTitleStarTmp,
          tvPolicy, tvRegit, tvServiceSubTitle, tvServiceTitle, tvServiceTitleStar,
          tvServiceTitleStarTmp, tvTitle, tvYearTitle, tvYearTitleStar, vDate, vDatePicker, vDateSpace,
          vEtc, vFemale, vHeaderLine, vInvite, vMale, vName);
    }
    // Failure path. For example, if clBottom is found but clDate is not, the break leaves id equal
    // to R.id.clDate. The resource name of the form package:id/clDate is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, whose message tells which required view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
