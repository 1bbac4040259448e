/*
 * Binds the views of the activity_chitchat_write layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which looks up every required
 * child by id and calls the private constructor only when all of them are found. A missing child
 * stops the lookups and raises a NullPointerException naming that resource. An instance holds view
 * references and nothing else, so it is made once per inflated layout and used for as long as that
 * layout lives.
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

/**
 * Instances come only from bind, since the constructor is private, so every field below is
 * non-null once an instance exists.
 */
public final class ActivityChitchatWriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clParent, kept separately so getRoot can return
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etTalkDesc;

  @NonNull
  public final EditText etTalkTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as a TextView despite its prefix, so the layout element with this id must be a
   * TextView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTalkDescTitle;

  @NonNull
  public final TextView tvTalkDescTitleStar;

  @NonNull
  public final TextView tvTalkDescTitleStarTmp;

  @NonNull
  public final TextView tvTalkTitleTitle;

  @NonNull
  public final TextView tvTalkTitleTitleStar;

  @NonNull
  public final TextView tvTalkTitleTitleStarTmp;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vTalkDesc;

  @NonNull
  public final View vTalkTitle;

  /**
   * Stores each argument unchanged. The argument order must match the call at the end of bind,
   * because many parameters share the TextView or View type and a swap would still compile but
   * wire the wrong view to a field.
   */
  private ActivityChitchatWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull EditText etTalkDesc, @NonNull EditText etTalkTitle, @NonNull ImageView ivBack,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMain,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderType, @NonNull TextView tvImage,
      @NonNull TextView tvTalkDescTitle, @NonNull TextView tvTalkDescTitleStar,
      @NonNull TextView tvTalkDescTitleStarTmp, @NonNull TextView tvTalkTitleTitle,
      @NonNull TextView tvTalkTitleTitleStar, @NonNull TextView tvTalkTitleTitleStarTmp,
      @NonNull View vHeader, @NonNull View vHeaderLine, @NonNull View vTalkDesc,
      @NonNull View vTalkTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clParent = clParent;
    this.etTalkDesc = etTalkDesc;
    this.etTalkTitle = etTalkTitle;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.tvHeader = tvHeader;
    this.tvHeaderType = tvHeaderType;
    this.tvImage = tvImage;
    this.tvTalkDescTitle = tvTalkDescTitle;
    this.tvTalkDescTitleStar = tvTalkDescTitleStar;
    this.tvTalkDescTitleStarTmp = tvTalkDescTitleStarTmp;
    this.tvTalkTitleTitle = tvTalkTitleTitle;
    this.tvTalkTitleTitleStar = tvTalkTitleTitleStar;
    this.tvTalkTitleTitleStarTmp = tvTalkTitleTitleStarTmp;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vTalkDesc = vTalkDesc;
    this.vTalkTitle = vTalkTitle;
  }

  /**
   * Gives callers the top view of the layout, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityChitchatWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params come from it, but always with attach
   * false, then adds the root itself when attachToParent is true; in that case parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityChitchatWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chitchat_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view already inflated from this layout. The root must be a ConstraintLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityChitchatWriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the id
    // of the first missing view. For example, if clMain and etTalkDesc are found but etTalkTitle
    // is absent, the exception names etTalkTitle. The lookups run in this fixed order and stop at
    // the first gap.
    missingId: {
      id = R.id.clMain;
      // findChildViewById searches the root's descendants, not the root itself, which is why
      // clParent below is taken from the root directly instead of being looked up.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The root view doubles as clParent; this cast and the one in the constructor call work on
      // the same object.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etTalkDesc;
      EditText etTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTalkDesc == null) {
        break missingId;
      }

      id = R.id.etTalkTitle;
      EditText etTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTalkTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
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

      id = R.id.tvTalkDescTitle;
      TextView tvTalkDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkDescTitleStar;
      TextView tvTalkDescTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkDescTitleStarTmp;
      TextView tvTalkDescTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkDescTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitle;
      TextView tvTalkTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitle == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitleStar;
      TextView tvTalkTitleTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitleStar == null) {
        break missingId;
      }

      id = R.id.tvTalkTitleTitleStarTmp;
      TextView tvTalkTitleTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTitleTitleStarTmp == null) {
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

      id = R.id.vTalkDesc;
      View vTalkDesc = ViewBindings.findChildViewById(rootView, id);
      if (vTalkDesc == null) {
        break missingId;
      }

      id = R.id.vTalkTitle;
      View vTalkTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTalkTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityChitchatWriteBinding((ConstraintLayout) rootView, clMain, clParent,
          etTalkDesc, etTalkTitle, ivBack, ivWrite, nsv, rvMain, tvHeader, tvHeaderType, tvImage,
          tvTalkDescTitle, tvTalkDescTitleStar, tvTalkDescTitleStarTmp, tvTalkTitleTitle,
          tvTalkTitleTitleStar, tvTalkTitleTitleStarTmp, vHeader, vHeaderLine, vTalkDesc,
          vTalkTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
