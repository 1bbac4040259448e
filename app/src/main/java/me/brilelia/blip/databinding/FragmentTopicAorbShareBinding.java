/*
 * Gives typed access to the fragment_topic_aorb_share layout, whose root is a ConstraintLayout,
 * through thirteen public fields. Both inflate methods end in bind, which looks up twelve child
 * ids in order, throws on the first one that is absent and otherwise passes the found views to the
 * private constructor. The root is stored twice: as the private rootView and as the public
 * clParent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentTopicAorbShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clB;

  /**
   * Declared as plain View though its prefix matches the ConstraintLayout fields, so only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View clLine;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds the same object as rootView; bind takes it from the cast root rather than from an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final CardView cvA;

  @NonNull
  public final CardView cvABg;

  @NonNull
  public final CardView cvB;

  @NonNull
  public final CardView cvBBg;

  @NonNull
  public final ImageView ivA;

  @NonNull
  public final ImageView ivB;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvBadge;

  private FragmentTopicAorbShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clB, @NonNull View clLine,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent, @NonNull CardView cvA,
      @NonNull CardView cvABg, @NonNull CardView cvB, @NonNull CardView cvBBg,
      @NonNull ImageView ivA, @NonNull ImageView ivB, @NonNull ImageView ivBadge,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.clA = clA;
    this.clB = clB;
    this.clLine = clLine;
    this.clMain = clMain;
    this.clParent = clParent;
    this.cvA = cvA;
    this.cvABg = cvABg;
    this.cvB = cvB;
    this.cvBBg = cvBBg;
    this.ivA = ivA;
    this.ivB = ivB;
    this.ivBadge = ivBadge;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicAorbShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the one-argument form, LayoutInflater never attaches the root itself; with
   * attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentTopicAorbShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topic_aorb_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicAorbShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clA;
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, id);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, id);
      if (clB == null) {
        break missingId;
      }

      id = R.id.clLine;
      View clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // No lookup and no null check here, because findChildViewById does not match the root
      // itself; a root that is not a ConstraintLayout throws ClassCastException at this line,
      // before any card lookup runs.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, id);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvABg;
      CardView cvABg = ViewBindings.findChildViewById(rootView, id);
      if (cvABg == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, id);
      if (cvB == null) {
        break missingId;
      }

      id = R.id.cvBBg;
      CardView cvBBg = ViewBindings.findChildViewById(rootView, id);
      if (cvBBg == null) {
        break missingId;
      }

      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, id);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, id);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // rootView and clParent receive the same reference.
      return new FragmentTopicAorbShareBinding((ConstraintLayout) rootView, clA, clB, clLine,
          clMain, clParent, cvA, cvABg, cvB, cvBBg, ivA, ivB, ivBadge, tvBadge);
    }
    // id is the first absent id in the order above; if cvA and cvABg were found but cvB was not,
    // the message names cvB and the lookups for cvBBg, ivA, ivB, ivBadge and tvBadge never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
