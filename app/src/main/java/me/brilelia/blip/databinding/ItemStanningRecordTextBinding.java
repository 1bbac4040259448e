/*
 * Binds the item_stanning_record_text layout, holding eight children of the ConstraintLayout root:
 * a nested ConstraintLayout clBg, the ImageView ivPublic, four TextViews and a plain View vMain.
 * The inflate overloads create the layout and pass its root to bind. bind finds each child once in
 * a fixed sequence and constructs the binding only when all eight are present; otherwise it throws
 * with the first missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemStanningRecordTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  private ItemStanningRecordTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivPublic, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvPublic, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull View vMain) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivPublic = ivPublic;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvPublic = tvPublic;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStanningRecordTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStanningRecordTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back from the inflater because attaching is left to the addView call,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_stanning_record_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStanningRecordTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, clBg first and vMain last. If, say, tvDesc and tvTag were
      // both missing, id would stop at R.id.tvDesc and the message would name it.
      id = R.id.clBg;
      // findChildViewById is generic and casts to the declared type, so a view with this id but of
      // another class throws ClassCastException at assignment.
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.ivPublic;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // Every local passed here has been checked against null, which is what lets the fields carry
      // @NonNull.
      return new ItemStanningRecordTextBinding((ConstraintLayout) rootView, clBg, ivPublic, tvDate,
          tvDesc, tvPublic, tvTag, tvTitle, vMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
