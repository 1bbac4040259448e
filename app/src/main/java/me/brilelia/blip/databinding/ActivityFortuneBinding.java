/*
 * Gives typed access to the views of the activity_fortune layout: several constraint containers,
 * two fortune slots each built from a container, an image, a title and a plain view, plus the
 * header, the scroll view and the text fields. inflate creates the tree and always finishes in
 * bind. bind checks nineteen child IDs in declaration order and throws on the first one that is
 * absent. Unlike the other fields, clParent is not looked up; it is the root itself, so clParent
 * and getRoot return the same object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityFortuneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFortune;

  /**
   * clFortune1 and clFortune2, with the ivFortune, tvFortuneTitle and vFortune fields carrying the
   * same suffix, form two parallel sets. Code that handles the first slot usually needs the
   * matching second-slot field.
   */
  @NonNull
  public final ConstraintLayout clFortune1;

  @NonNull
  public final ConstraintLayout clFortune2;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * clParent is the root layout under a second name. Changes made through it, such as padding or
   * background, also affect what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFortune1;

  @NonNull
  public final ImageView ivFortune2;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFortuneOpen;

  @NonNull
  public final TextView tvFortuneTitle1;

  @NonNull
  public final TextView tvFortuneTitle2;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final View vFortune1;

  @NonNull
  public final View vFortune2;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * The constructor takes the root plus twenty views. Many parameters share a type, such as the
   * six ConstraintLayouts and the three Views besides vHeader, so a wrong order here or at the
   * call in bind compiles silently and swaps views.
   */
  private ActivityFortuneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFortune,
      @NonNull ConstraintLayout clFortune1, @NonNull ConstraintLayout clFortune2,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ImageView ivClose, @NonNull ImageView ivFortune1, @NonNull ImageView ivFortune2,
      @NonNull ImageView ivTitle, @NonNull NestedScrollView nsv, @NonNull TextView tvDesc,
      @NonNull TextView tvFortuneOpen, @NonNull TextView tvFortuneTitle1,
      @NonNull TextView tvFortuneTitle2, @NonNull TextView tvSubTitle, @NonNull View vFortune1,
      @NonNull View vFortune2, @NonNull View vHeader, @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFortune = clFortune;
    this.clFortune1 = clFortune1;
    this.clFortune2 = clFortune2;
    this.clMain = clMain;
    this.clParent = clParent;
    this.ivClose = ivClose;
    this.ivFortune1 = ivFortune1;
    this.ivFortune2 = ivFortune2;
    this.ivTitle = ivTitle;
    this.nsv = nsv;
    this.tvDesc = tvDesc;
    this.tvFortuneOpen = tvFortuneOpen;
    this.tvFortuneTitle1 = tvFortuneTitle1;
    this.tvFortuneTitle2 = tvFortuneTitle2;
    this.tvSubTitle = tvSubTitle;
    this.vFortune1 = vFortune1;
    this.vFortune2 = vFortune2;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind. It is the same instance held in clParent.
    return rootView;
  }

  @NonNull
  public static ActivityFortuneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFortuneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens in
    // the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fortune, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFortuneBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Each lookup first stores its ID in id, so on break the throw below can name the view that
    // was absent. For example, with clBottom through clMain present and ivClose absent, the
    // message names ivClose and nothing after it is looked up.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clFortune;
      ConstraintLayout clFortune = ViewBindings.findChildViewById(rootView, id);
      if (clFortune == null) {
        break missingId;
      }

      id = R.id.clFortune1;
      ConstraintLayout clFortune1 = ViewBindings.findChildViewById(rootView, id);
      if (clFortune1 == null) {
        break missingId;
      }

      id = R.id.clFortune2;
      ConstraintLayout clFortune2 = ViewBindings.findChildViewById(rootView, id);
      if (clFortune2 == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // This cast sits between the clMain and ivClose lookups. If the root is not a
      // ConstraintLayout, a ClassCastException is raised here, after five lookups have already
      // succeeded, instead of the missing-view exception.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFortune1;
      ImageView ivFortune1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFortune1 == null) {
        break missingId;
      }

      id = R.id.ivFortune2;
      ImageView ivFortune2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFortune2 == null) {
        break missingId;
      }

      // ivTitle is an ImageView, whereas the other titles in this layout (tvFortuneTitle1,
      // tvFortuneTitle2) are TextViews. The layout must match these types, or the assignment fails
      // with ClassCastException.
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFortuneOpen;
      TextView tvFortuneOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneOpen == null) {
        break missingId;
      }

      id = R.id.tvFortuneTitle1;
      TextView tvFortuneTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneTitle1 == null) {
        break missingId;
      }

      id = R.id.tvFortuneTitle2;
      TextView tvFortuneTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFortuneTitle2 == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.vFortune1;
      View vFortune1 = ViewBindings.findChildViewById(rootView, id);
      if (vFortune1 == null) {
        break missingId;
      }

      id = R.id.vFortune2;
      View vFortune2 = ViewBindings.findChildViewById(rootView, id);
      if (vFortune2 == null) {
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

      // The root is cast again for the rootView argument. It succeeds whenever the earlier cast to
      // clParent did, since both cast the same object.
      return new ActivityFortuneBinding((ConstraintLayout) rootView, clBottom, clFortune,
          clFortune1, clFortune2, clMain, clParent, ivClose, ivFortune1, ivFortune2, ivTitle, nsv,
          tvDesc, tvFortuneOpen, tvFortuneTitle1, tvFortuneTitle2, tvSubTitle, vFortune1, vFortune2,
          vHeader, vHeaderLine);
    }
    // getResourceName yields a form such as package:id/tvDesc. It is called only after a break, so
    // id is always assigned by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
