/*
 * Gives typed access to the views of an item_topic_popular_aorb layout, which holds two parallel
 * sets, A and B, each with a container, a foreground card, a background card and an image, plus
 * shared badge, official, count, day, description and name views. inflate builds the layout and
 * calls bind. bind fetches all nineteen children one by one and aborts with the first missing ID.
 * The root doubles as clMain, so getRoot and clMain return the same ConstraintLayout.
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

/**
 * Created only through bind, because the constructor is private; every field is therefore
 * guaranteed non-null.
 */
public final class ItemTopicPopularAorbBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as clMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clA;

  @NonNull
  public final ConstraintLayout clB;

  @NonNull
  public final ConstraintLayout clLeft;

  /**
   * Not found by ID: bind fills it by casting the root view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * cvA and cvABg are separate CardViews that bind looks up independently, and the same holds for
   * cvB and cvBBg.
   */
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
  public final ImageView ivOfficial;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTmp;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTmp;

  /**
   * Stores the nineteen child references plus the root; all null checks have already happened in
   * bind.
   */
  private ItemTopicPopularAorbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clA, @NonNull ConstraintLayout clB,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clMain, @NonNull CardView cvA,
      @NonNull CardView cvABg, @NonNull CardView cvB, @NonNull CardView cvBBg,
      @NonNull ImageView ivA, @NonNull ImageView ivB, @NonNull ImageView ivBadge,
      @NonNull ImageView ivOfficial, @NonNull TextView tvBadge, @NonNull TextView tvCount,
      @NonNull TextView tvCountTmp, @NonNull TextView tvDay, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvNameTmp) {
    this.rootView = rootView;
    this.clA = clA;
    this.clB = clB;
    this.clLeft = clLeft;
    this.clMain = clMain;
    this.cvA = cvA;
    this.cvABg = cvABg;
    this.cvB = cvB;
    this.cvBBg = cvBBg;
    this.ivA = ivA;
    this.ivB = ivB;
    this.ivBadge = ivBadge;
    this.ivOfficial = ivOfficial;
    this.tvBadge = tvBadge;
    this.tvCount = tvCount;
    this.tvCountTmp = tvCountTmp;
    this.tvDay = tvDay;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvNameTmp = tvNameTmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPopularAorbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container-specific layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPopularAorbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so that bind always runs on the same
    // root, whose parent is set afterwards by addView.
    View root = inflater.inflate(R.layout.item_topic_popular_aorb, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPopularAorbBinding bind(@NonNull View rootView) {
    // Records the ID currently being resolved, so the error after a break always names the failing
    // view.
    int id;
    // Every lookup that returns null leaves this block early. Falling off its end is impossible,
    // because the last statement inside returns.
    missingId: {
      id = R.id.clA;
      ConstraintLayout clA = ViewBindings.findChildViewById(rootView, R.id.clA);
      if (clA == null) {
        break missingId;
      }

      id = R.id.clB;
      ConstraintLayout clB = ViewBindings.findChildViewById(rootView, R.id.clB);
      if (clB == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, R.id.clLeft);
      if (clLeft == null) {
        break missingId;
      }
      // The cast happens only after clA, clB and clLeft are found. So a missing clA is reported as
      // a missing view even when the root is also the wrong type, and a wrong root type with all
      // three present throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // For example, if cvA is absent, the break occurs with id equal to R.id.cvA. Later views
      // such as ivA are then never searched.
      id = R.id.cvA;
      CardView cvA = ViewBindings.findChildViewById(rootView, R.id.cvA);
      if (cvA == null) {
        break missingId;
      }

      id = R.id.cvABg;
      CardView cvABg = ViewBindings.findChildViewById(rootView, R.id.cvABg);
      if (cvABg == null) {
        break missingId;
      }

      id = R.id.cvB;
      CardView cvB = ViewBindings.findChildViewById(rootView, R.id.cvB);
      if (cvB == null) {
        break missingId;
      }

      id = R.id.cvBBg;
      CardView cvBBg = ViewBindings.findChildViewById(rootView, R.id.cvBBg);
      if (cvBBg == null) {
        break missingId;
      }

      id = R.id.ivA;
      ImageView ivA = ViewBindings.findChildViewById(rootView, R.id.ivA);
      if (ivA == null) {
        break missingId;
      }

      id = R.id.ivB;
      ImageView ivB = ViewBindings.findChildViewById(rootView, R.id.ivB);
      if (ivB == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, R.id.ivBadge);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivOfficial;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, R.id.ivOfficial);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, R.id.tvBadge);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTmp;
      TextView tvCountTmp = ViewBindings.findChildViewById(rootView, R.id.tvCountTmp);
      if (tvCountTmp == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, R.id.tvDay);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTmp;
      TextView tvNameTmp = ViewBindings.findChildViewById(rootView, R.id.tvNameTmp);
      if (tvNameTmp == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clMain.
      return new ItemTopicPopularAorbBinding((ConstraintLayout) rootView, clA, clB, clLeft, clMain,
          cvA, cvABg, cvB, cvBBg, ivA, ivB, ivBadge, ivOfficial, tvBadge, tvCount, tvCountTmp,
          tvDay, tvDesc, tvName, tvNameTmp);
    }
    // Names the missing view by resource name; a lookup failure ends bind with this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
