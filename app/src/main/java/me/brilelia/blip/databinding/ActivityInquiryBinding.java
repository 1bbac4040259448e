/*
 * Holds typed references to the views of the inquiry screen so callers can reach them without
 * their own lookups. inflate builds the view tree from R.layout.activity_inquiry and hands its
 * root to bind. bind searches that root for nineteen child views by id, stops at the first one
 * absent and throws, and otherwise passes them all to the private constructor. Every field is
 * final and set once, and getRoot returns the same ConstraintLayout that bind received.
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

import me.brilelia.blip.R;

public final class ActivityInquiryBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmail;

  /**
   * Found by id beneath the root, so this is a different view from rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etInqeryContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUpload;

  /**
   * Held as a TextView, the type bind uses when it looks up R.id.ivWrite, so callers get TextView
   * methods on it.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDec;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailTitleStar;

  @NonNull
  public final TextView tvInqeryTitle;

  @NonNull
  public final TextView tvInqeryTitleStar;

  @NonNull
  public final View vEmail;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private ActivityInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmail, @NonNull ConstraintLayout clMain,
      @NonNull EditText etEmail, @NonNull EditText etInqeryContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivUpload, @NonNull TextView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvUpload, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvContentDec, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvEmailTitleStar, @NonNull TextView tvInqeryTitle,
      @NonNull TextView tvInqeryTitleStar, @NonNull View vEmail, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clEmail = clEmail;
    this.clMain = clMain;
    this.etEmail = etEmail;
    this.etInqeryContent = etInqeryContent;
    this.ivBack = ivBack;
    this.ivUpload = ivUpload;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvUpload = rvUpload;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContentDec = tvContentDec;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailTitleStar = tvEmailTitleStar;
    this.tvInqeryTitle = tvInqeryTitle;
    this.tvInqeryTitleStar = tvInqeryTitleStar;
    this.vEmail = vEmail;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  /**
   * Returns the view passed to bind, unchanged, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller must place it in a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching stays
    // false here and is done below, because an attaching inflate returns the parent, and bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_inquiry, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in a fixed order and id always holds the id being sought, so a break leaves id
    // naming exactly the absent view. For example, if clEmail and clMain are found but etEmail is
    // not, the third check breaks with id equal to R.id.etEmail, and no later view is searched
    // for.
    missingId: {
      id = R.id.clEmail;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etInqeryContent;
      EditText etInqeryContent = ViewBindings.findChildViewById(rootView, id);
      if (etInqeryContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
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

      id = R.id.rvUpload;
      RecyclerView rvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentDec;
      TextView tvContentDec = ViewBindings.findChildViewById(rootView, id);
      if (tvContentDec == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitleStar;
      TextView tvEmailTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitleStar == null) {
        break missingId;
      }

      id = R.id.tvInqeryTitle;
      TextView tvInqeryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInqeryTitle == null) {
        break missingId;
      }

      id = R.id.tvInqeryTitleStar;
      TextView tvInqeryTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvInqeryTitleStar == null) {
        break missingId;
      }

      id = R.id.vEmail;
      View vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityInquiryBinding((ConstraintLayout) rootView, clEmail, clMain, etEmail,
          etInqeryContent, ivBack, ivUpload, ivWrite, nsv, rvUpload, tvConfirm, tvContent,
          tvContentDec, tvEmailTitle, tvEmailTitleStar, tvInqeryTitle, tvInqeryTitleStar, vEmail,
          vHeader, vHeaderLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view the layout lacks rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
