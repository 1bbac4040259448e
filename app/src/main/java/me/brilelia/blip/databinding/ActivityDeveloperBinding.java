/*
 * Gives typed access to the views of the R.layout.activity_developer layout, so callers never
 * repeat the id lookups. Both inflate overloads build the view tree and hand its root to bind,
 * which looks up each required child by id in one fixed order and then passes them all to the
 * private constructor. The first id that cannot be found stops the binding with a
 * NullPointerException naming that id, so no instance ever holds a null field. An instance is
 * never changed after construction: it holds only final references to views that live in the
 * inflated tree.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each one holds 59 child views plus the root of one inflated tree. Binding the same root twice
 * gives two objects that point at the same views.
 */
public final class ActivityDeveloperBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the exact view passed to bind, cast to
   * ConstraintLayout at the end of that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind passes only non-null lookup
   * results, so the NonNull annotations hold for any instance that exists.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clApi;

  @NonNull
  public final ConstraintLayout clBilling;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTesterType;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clType1;

  @NonNull
  public final ConstraintLayout clType2;

  /**
   * Field names drop the underscore from their ids, so clType30 holds R.id.clType3_0. The same
   * holds for clType31 to clType33, sm30 to sm33, tvTitle30 to tvTitle33, vLine21 and vLine22.
   */
  @NonNull
  public final ConstraintLayout clType30;

  @NonNull
  public final ConstraintLayout clType31;

  @NonNull
  public final ConstraintLayout clType32;

  @NonNull
  public final ConstraintLayout clType33;

  @NonNull
  public final EditText etApiV1;

  @NonNull
  public final EditText etApiV2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivStartArrow;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SwitchMaterial sm;

  @NonNull
  public final SwitchMaterial sm2;

  @NonNull
  public final SwitchMaterial sm30;

  @NonNull
  public final SwitchMaterial sm31;

  @NonNull
  public final SwitchMaterial sm32;

  @NonNull
  public final SwitchMaterial sm33;

  @NonNull
  public final TextView tvA;

  @NonNull
  public final TextView tvApiTitle;

  @NonNull
  public final TextView tvApiV1;

  @NonNull
  public final TextView tvApiV2;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final TextView tvBilling1;

  @NonNull
  public final TextView tvBillingTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle30;

  @NonNull
  public final TextView tvTitle31;

  @NonNull
  public final TextView tvTitle32;

  @NonNull
  public final TextView tvTitle33;

  @NonNull
  public final TextView tvToken;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final View vApiV1;

  @NonNull
  public final View vApiV2;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Bound to R.id.vLine2_1, a separate view from vLine2, which is bound to R.id.vLine2.
   */
  @NonNull
  public final View vLine21;

  @NonNull
  public final View vLine22;

  @NonNull
  public final View vStartTime;

  /**
   * Parameters follow field order, and bind supplies them by position. Many share a type, for
   * example 23 TextViews, so swapping two of them in bind still compiles but leaves two fields
   * holding each other's views.
   */
  private ActivityDeveloperBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clApi, @NonNull ConstraintLayout clBilling,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clTesterType,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clType1,
      @NonNull ConstraintLayout clType2, @NonNull ConstraintLayout clType30,
      @NonNull ConstraintLayout clType31, @NonNull ConstraintLayout clType32,
      @NonNull ConstraintLayout clType33, @NonNull EditText etApiV1, @NonNull EditText etApiV2,
      @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull ImageView ivStartArrow,
      @NonNull ImageView ivWrite, @NonNull NestedScrollView nsv, @NonNull SwitchMaterial sm,
      @NonNull SwitchMaterial sm2, @NonNull SwitchMaterial sm30, @NonNull SwitchMaterial sm31,
      @NonNull SwitchMaterial sm32, @NonNull SwitchMaterial sm33, @NonNull TextView tvA,
      @NonNull TextView tvApiTitle, @NonNull TextView tvApiV1, @NonNull TextView tvApiV2,
      @NonNull TextView tvB, @NonNull TextView tvBilling1, @NonNull TextView tvBillingTitle,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvReset,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartTimeTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle30,
      @NonNull TextView tvTitle31, @NonNull TextView tvTitle32, @NonNull TextView tvTitle33,
      @NonNull TextView tvToken, @NonNull TextView tvType1, @NonNull TextView tvType2,
      @NonNull TextView tvType3, @NonNull View vApiV1, @NonNull View vApiV2, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine21,
      @NonNull View vLine22, @NonNull View vStartTime) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clApi = clApi;
    this.clBilling = clBilling;
    this.clMain = clMain;
    this.clTesterType = clTesterType;
    this.clTime = clTime;
    this.clType1 = clType1;
    this.clType2 = clType2;
    this.clType30 = clType30;
    this.clType31 = clType31;
    this.clType32 = clType32;
    this.clType33 = clType33;
    this.etApiV1 = etApiV1;
    this.etApiV2 = etApiV2;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivStartArrow = ivStartArrow;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.sm = sm;
    this.sm2 = sm2;
    this.sm30 = sm30;
    this.sm31 = sm31;
    this.sm32 = sm32;
    this.sm33 = sm33;
    this.tvA = tvA;
    this.tvApiTitle = tvApiTitle;
    this.tvApiV1 = tvApiV1;
    this.tvApiV2 = tvApiV2;
    this.tvB = tvB;
    this.tvBilling1 = tvBilling1;
    this.tvBillingTitle = tvBillingTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvReset = tvReset;
    this.tvStartDate = tvStartDate;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle30 = tvTitle30;
    this.tvTitle31 = tvTitle31;
    this.tvTitle32 = tvTitle32;
    this.tvTitle33 = tvTitle33;
    this.tvToken = tvToken;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.vApiV1 = vApiV1;
    this.vApiV2 = vApiV2;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine21 = vLine21;
    this.vLine22 = vLine22;
    this.vStartTime = vStartTime;
  }

  /**
   * Returns the top view of the inflated tree. With the one-argument inflate this root has no
   * parent, so it is the view a caller shows or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. The root therefore comes back detached, and a
   * LayoutInflater given no parent builds no LayoutParams from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the method calls addView on it
   * directly. With a false flag, parent is used only while inflating.
   */
  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent instead of
    // the inflated view, and bind would then be handed the wrong root. A non-null parent still
    // supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    // The view is attached before bind runs, so if bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this same layout. It checks 59 ids one after another in field
   * order and stops at the first that is missing, so only that id is reported. For example, if
   * both clType3_0 and tvToken were absent, the message names clType3_0 because it is checked
   * earlier. Only after all lookups succeed is rootView cast and the instance built.
   */
  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the return with break. The success path
    // returns from inside the block, so the code after the block runs only when some view was not
    // found.
    missingId: {
      id = R.id.cl1;
      // ViewBindings.findChildViewById searches the views below rootView and returns null if the
      // id is absent. Its generic result is cast on assignment, so a view with this id but of
      // another class throws ClassCastException here rather than reaching the missing-view path.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clApi;
      ConstraintLayout clApi = ViewBindings.findChildViewById(rootView, id);
      if (clApi == null) {
        break missingId;
      }

      id = R.id.clBilling;
      ConstraintLayout clBilling = ViewBindings.findChildViewById(rootView, id);
      if (clBilling == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clTesterType;
      ConstraintLayout clTesterType = ViewBindings.findChildViewById(rootView, id);
      if (clTesterType == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clType1;
      ConstraintLayout clType1 = ViewBindings.findChildViewById(rootView, id);
      if (clType1 == null) {
        break missingId;
      }

      id = R.id.clType2;
      ConstraintLayout clType2 = ViewBindings.findChildViewById(rootView, id);
      if (clType2 == null) {
        break missingId;
      }

      // The id has an underscore while the local and field do not. A search for the field name
      // alone will not find this line.
      id = R.id.clType3_0;
      ConstraintLayout clType30 = ViewBindings.findChildViewById(rootView, id);
      if (clType30 == null) {
        break missingId;
      }

      id = R.id.clType3_1;
      ConstraintLayout clType31 = ViewBindings.findChildViewById(rootView, id);
      if (clType31 == null) {
        break missingId;
      }

      id = R.id.clType3_2;
      ConstraintLayout clType32 = ViewBindings.findChildViewById(rootView, id);
      if (clType32 == null) {
        break missingId;
      }

      id = R.id.clType3_3;
      ConstraintLayout clType33 = ViewBindings.findChildViewById(rootView, id);
      if (clType33 == null) {
        break missingId;
      }

      id = R.id.etApiV1;
      EditText etApiV1 = ViewBindings.findChildViewById(rootView, id);
      if (etApiV1 == null) {
        break missingId;
      }

      id = R.id.etApiV2;
      EditText etApiV2 = ViewBindings.findChildViewById(rootView, id);
      if (etApiV2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivStartArrow;
      ImageView ivStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartArrow == null) {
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

      id = R.id.sm;
      SwitchMaterial sm = ViewBindings.findChildViewById(rootView, id);
      if (sm == null) {
        break missingId;
      }

      id = R.id.sm2;
      SwitchMaterial sm2 = ViewBindings.findChildViewById(rootView, id);
      if (sm2 == null) {
        break missingId;
      }

      id = R.id.sm3_0;
      SwitchMaterial sm30 = ViewBindings.findChildViewById(rootView, id);
      if (sm30 == null) {
        break missingId;
      }

      id = R.id.sm3_1;
      SwitchMaterial sm31 = ViewBindings.findChildViewById(rootView, id);
      if (sm31 == null) {
        break missingId;
      }

      id = R.id.sm3_2;
      SwitchMaterial sm32 = ViewBindings.findChildViewById(rootView, id);
      if (sm32 == null) {
        break missingId;
      }

      id = R.id.sm3_3;
      SwitchMaterial sm33 = ViewBindings.findChildViewById(rootView, id);
      if (sm33 == null) {
        break missingId;
      }

      id = R.id.tvA;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tvApiTitle;
      TextView tvApiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApiTitle == null) {
        break missingId;
      }

      id = R.id.tvApiV1;
      TextView tvApiV1 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiV1 == null) {
        break missingId;
      }

      id = R.id.tvApiV2;
      TextView tvApiV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiV2 == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tvBilling1;
      TextView tvBilling1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBilling1 == null) {
        break missingId;
      }

      id = R.id.tvBillingTitle;
      TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartTimeTitle;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3_0;
      TextView tvTitle30 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle30 == null) {
        break missingId;
      }

      id = R.id.tvTitle3_1;
      TextView tvTitle31 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle31 == null) {
        break missingId;
      }

      id = R.id.tvTitle3_2;
      TextView tvTitle32 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle32 == null) {
        break missingId;
      }

      id = R.id.tvTitle3_3;
      TextView tvTitle33 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle33 == null) {
        break missingId;
      }

      id = R.id.tvToken;
      TextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      id = R.id.tvType1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tvType3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.vApiV1;
      View vApiV1 = ViewBindings.findChildViewById(rootView, id);
      if (vApiV1 == null) {
        break missingId;
      }

      id = R.id.vApiV2;
      View vApiV2 = ViewBindings.findChildViewById(rootView, id);
      if (vApiV2 == null) {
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

      id = R.id.vLine2_1;
      View vLine21 = ViewBindings.findChildViewById(rootView, id);
      if (vLine21 == null) {
        break missingId;
      }

      id = R.id.vLine2_2;
      View vLine22 = ViewBindings.findChildViewById(rootView, id);
      if (vLine22 == null) {
        break missingId;
      }

      // This is the last of the lookups. Only when all 59 have returned non-null views does
      // control reach the constructor call below.
      id = R.id.vStartTime;
      View vStartTime = ViewBindings.findChildViewById(rootView, id);
      if (vStartTime == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after every child was found. A root of another
      // class that still contains all 59 ids throws ClassCastException instead of the missing-view
      // exception. The argument order must match the constructor's parameter list exactly.
      return new ActivityDeveloperBinding((ConstraintLayout) rootView, cl1, cl2, cl3, clApi,
          clBilling, clMain, clTesterType, clTime, clType1, clType2, clType30, clType31, clType32,
          clType33, etApiV1, etApiV2, ivBack, ivSetting, ivStartArrow, ivWrite, nsv, sm, sm2, sm30,
          sm31, sm32, sm33, tvA, tvApiTitle, tvApiV1, tvApiV2, tvB, tvBilling1, tvBillingTitle,
          tvDesc1, tvDesc2, tvReset, tvStartDate, tvStartTimeTitle, tvTitle, tvTitle1, tvTitle2,
          tvTitle30, tvTitle31, tvTitle32, tvTitle33, tvToken, tvType1, tvType2, tvType3, vApiV1,
          vApiV2, vHeader, vHeaderLine, vLine1, vLine2, vLine21, vLine22, vStartTime);
    }
    // Reached only after a break, with id holding the lookup that failed. getResourceName returns
    // the full package:type/entry form, for example "me.brilelia.blip:id/tvToken" when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and both inflate overloads get it
    // without any throws clause. The message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
