/*
 * Binds an inflated item_topic_poll_detail_text layout to typed, non-null fields for its
 * containers, card, check images, progress bar, text views and two background views. The inflate
 * overloads create the tree and delegate to bind. bind resolves each child by ID in declaration
 * order, treats any absent one as fatal, and reports it by resource name. The root view is stored
 * both as rootView and as clMain.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Instances exist only through bind, which guarantees that every public field refers to a real
 * view in the tree.
 */
public final class ItemTopicPollDetailTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as clMain, because bind casts the root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMyCheck;

  /**
   * Held as a ProgressBar found by ID; this class does not set its progress or range.
   */
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * vBackgroundOff and vBackgroundOn are typed only as View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View vBackgroundOff;

  @NonNull
  public final View vBackgroundOn;

  /**
   * Performs no checks of its own and depends on bind to pass non-null views.
   */
  private ItemTopicPollDetailTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clRight, @NonNull ConstraintLayout clText,
      @NonNull CardView cvMain, @NonNull ImageView ivCheck, @NonNull ImageView ivMyCheck,
      @NonNull ProgressBar pb, @NonNull TextView tvCount, @NonNull TextView tvNumber,
      @NonNull TextView tvPercent, @NonNull TextView tvTitle, @NonNull View vBackgroundOff,
      @NonNull View vBackgroundOn) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.clMain = clMain;
    this.clRight = clRight;
    this.clText = clText;
    this.cvMain = cvMain;
    this.ivCheck = ivCheck;
    this.ivMyCheck = ivMyCheck;
    this.pb = pb;
    this.tvCount = tvCount;
    this.tvNumber = tvNumber;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
    this.vBackgroundOff = vBackgroundOff;
    this.vBackgroundOn = vBackgroundOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPollDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps only the layout params it can get without a
    // container, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPollDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. When attaching is requested, addView does it
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_poll_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPollDetailTextBinding bind(@NonNull View rootView) {
    // Always updated just before a lookup, so at a break it names the view that failed.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. Only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, R.id.clLeft);
      if (clLeft == null) {
        break missingId;
      }
      // The root is cast, not searched for, because clMain is the root itself; a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, R.id.clRight);
      if (clRight == null) {
        break missingId;
      }

      // For example, with clLeft and clRight present but clText absent, the block breaks while id
      // equals R.id.clText, and the exception names that ID.
      id = R.id.clText;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, R.id.clText);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, R.id.cvMain);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, R.id.ivCheck);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivMyCheck;
      ImageView ivMyCheck = ViewBindings.findChildViewById(rootView, R.id.ivMyCheck);
      if (ivMyCheck == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, R.id.tvPercent);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackgroundOff;
      View vBackgroundOff = ViewBindings.findChildViewById(rootView, R.id.vBackgroundOff);
      if (vBackgroundOff == null) {
        break missingId;
      }

      id = R.id.vBackgroundOn;
      View vBackgroundOn = ViewBindings.findChildViewById(rootView, R.id.vBackgroundOn);
      if (vBackgroundOn == null) {
        break missingId;
      }

      return new ItemTopicPollDetailTextBinding((ConstraintLayout) rootView, clLeft, clMain, clRight,
          clText, cvMain, ivCheck, ivMyCheck, pb, tvCount, tvNumber, tvPercent, tvTitle,
          vBackgroundOff, vBackgroundOn);
    }
    // The ID is converted to its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
