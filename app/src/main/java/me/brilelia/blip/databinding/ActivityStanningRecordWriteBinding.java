/*
 * Binds the views of the activity_stanning_record_write layout to typed final fields. inflate
 * inflates the layout and hands its root to bind, and bind can also be called on a view inflated
 * elsewhere. bind treats the root itself as clParent and resolves every other field by ID in a
 * fixed order, throwing on the first missing ID. So any returned instance has every field set.
 * getRoot returns the same ConstraintLayout object that clParent refers to.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.brilelia.blip.R;

/**
 * The fields are declared with clPublic before clParent, while the constructor and the call in
 * bind take clParent first; only the parameter order matters for correct wiring.
 */
public final class ActivityStanningRecordWriteBinding implements ViewBinding {
  /**
   * This is the same object as clParent, since both come from casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPublic;

  /**
   * Never looked up by ID: bind assigns the root view itself here, so this field does not point to
   * a child of rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as TextView here, so the view with this ID must be a TextView or subclass; any other
   * type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final SwitchMaterial smPublic;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvCategoryTitleStar;

  /**
   * The StarTmp views are required like all the others, so removing any one of them from the
   * layout makes bind throw, even if no caller reads the field.
   */
  @NonNull
  public final TextView tvCategoryTitleStarTmp;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvDescTitleStarTmp;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvPublicTitle;

  @NonNull
  public final TextView tvPublicTitleStar;

  @NonNull
  public final TextView tvPublicTitleStarTmp;

  @NonNull
  public final TextView tvTitleTitle;

  @NonNull
  public final TextView tvTitleTitleStar;

  @NonNull
  public final TextView tvTitleTitleStarTmp;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vTitle;

  /**
   * Parameters run clParent then clPublic, the reverse of the field declarations; the call in bind
   * passes them in this order, so reordering one requires reordering the other, or two
   * ConstraintLayouts would silently swap.
   */
  private ActivityStanningRecordWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategory, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clPublic, @NonNull EditText etDesc,
      @NonNull EditText etTitle, @NonNull ImageView ivBack, @NonNull TextView ivWrite,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvMain,
      @NonNull SwitchMaterial smPublic, @NonNull TextView tvCategoryTitle,
      @NonNull TextView tvCategoryTitleStar, @NonNull TextView tvCategoryTitleStarTmp,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvDescTitleStarTmp, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderType, @NonNull TextView tvImage, @NonNull TextView tvPublic,
      @NonNull TextView tvPublicTitle, @NonNull TextView tvPublicTitleStar,
      @NonNull TextView tvPublicTitleStarTmp, @NonNull TextView tvTitleTitle,
      @NonNull TextView tvTitleTitleStar, @NonNull TextView tvTitleTitleStarTmp, @NonNull View vDesc,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clCategory = clCategory;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clPublic = clPublic;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvCategory = rvCategory;
    this.rvMain = rvMain;
    this.smPublic = smPublic;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvCategoryTitleStar = tvCategoryTitleStar;
    this.tvCategoryTitleStarTmp = tvCategoryTitleStarTmp;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvDescTitleStarTmp = tvDescTitleStarTmp;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvImage = tvImage;
    this.tvPublic = tvPublic;
    this.tvPublicTitle = tvPublicTitle;
    this.tvPublicTitleStar = tvPublicTitleStar;
    this.tvPublicTitleStarTmp = tvPublicTitleStarTmp;
    this.tvTitleTitle = tvTitleTitle;
    this.tvTitleTitleStar = tvTitleTitleStar;
    this.tvTitleTitleStarTmp = tvTitleTitleStarTmp;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStanningRecordWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and carries no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStanningRecordWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout root that bind expects
    // rather than the parent; with attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_stanning_record_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStanningRecordWriteBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the message names the first missing
    // view; for example, if clCategory and clMain resolve but clPublic does not, id equals
    // R.id.clPublic when the block exits.
    int id;
    missingId: {
      id = R.id.clCategory;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root layout itself is the clParent view.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The clParent cast above runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any missing child can be reported.
      id = R.id.clPublic;
      ConstraintLayout clPublic = ViewBindings.findChildViewById(rootView, id);
      if (clPublic == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      // The lookup result is held as a TextView, matching the field type rather than the iv prefix
      // used for the ImageView ivBack.
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      // Each remaining step follows the same pattern: it assigns id first and then looks up, so a
      // break always leaves id naming the view just searched for.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.smPublic;
      SwitchMaterial smPublic = ViewBindings.findChildViewById(rootView, id);
      if (smPublic == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitleStar;
      TextView tvCategoryTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitleStar == null) {
        break missingId;
      }

      // A missing StarTmp view stops the whole bind here, and the lookups after it never run.
      id = R.id.tvCategoryTitleStarTmp;
      TextView tvCategoryTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitleStarTmp == null) {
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

      id = R.id.tvDescTitleStarTmp;
      TextView tvDescTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStarTmp == null) {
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

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tvPublicTitle;
      TextView tvPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTitle == null) {
        break missingId;
      }

      id = R.id.tvPublicTitleStar;
      TextView tvPublicTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTitleStar == null) {
        break missingId;
      }

      id = R.id.tvPublicTitleStarTmp;
      TextView tvPublicTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTitleTitle;
      TextView tvTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTitleStar;
      TextView tvTitleTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTitleTitleStarTmp;
      TextView tvTitleTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTitleStarTmp == null) {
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

      // This is the last lookup, so vTitle is the last ID the error can name; passing this check
      // means every required view was found.
      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Recasting rootView for the rootView field makes rootView and clParent the same object; the
      // arguments follow the constructor's order, with clParent before clPublic.
      return new ActivityStanningRecordWriteBinding((ConstraintLayout) rootView, clCategory, clMain,
          clParent, clPublic, etDesc, etTitle, ivBack, ivWrite, nsv, rvCategory, rvMain, smPublic,
          tvCategoryTitle, tvCategoryTitleStar, tvCategoryTitleStarTmp, tvDescTitle, tvDescTitleStar,
          tvDescTitleStarTmp, tvHeader, tvHeaderType, tvImage, tvPublic, tvPublicTitle,
          tvPublicTitleStar, tvPublicTitleStarTmp, tvTitleTitle, tvTitleTitleStar,
          tvTitleTitleStarTmp, vDesc, vHeader, vHeaderLine, vTitle);
    }
    // Runs only after a break; getResourceName yields the package:id/entry form, for example
    // ending in id/etTitle when the etTitle lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
