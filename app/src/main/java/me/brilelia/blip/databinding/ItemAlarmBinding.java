/*
 * Holds typed references to the item_alarm layout, whose ConstraintLayout root is also exposed as
 * clMain. It also holds a nested ItemAlarmDateBinding for the dataLay child, two ImageViews, three
 * TextViews and a plain View, vTranslate. bind resolves the children in order, binding dataLay
 * through ItemAlarmDateBinding.bind, and throws on the first missing one. inflate inflates
 * item_alarm and hands it to bind.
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

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ItemAlarmDateBinding dataLay;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTranslate;

  private ItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull ItemAlarmDateBinding dataLay, @NonNull ImageView ivMain,
      @NonNull ImageView ivTranslate, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vTranslate) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.dataLay = dataLay;
    this.ivMain = ivMain;
    this.ivTranslate = ivTranslate;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vTranslate = vTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as clMain without a search, because findChildViewById looks only below
      // the root and could never return it; this cast also runs before any lookup, so a
      // non-ConstraintLayout root fails here first.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.dataLay;
      View dataLay = ViewBindings.findChildViewById(rootView, id);
      if (dataLay == null) {
        break missingId;
      }
      // ItemAlarmDateBinding.bind casts dataLay to ConstraintLayout and needs a tvSeporateDate
      // child; if that child is missing it throws its own exception naming tvSeporateDate, which
      // leaves this method before ivMain is looked up.
      ItemAlarmDateBinding binding_dataLay = ItemAlarmDateBinding.bind(dataLay);

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class with this id is accepted.
      id = R.id.vTranslate;
      View vTranslate = ViewBindings.findChildViewById(rootView, id);
      if (vTranslate == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clMain, so both fields refer to the same
      // view.
      return new ItemAlarmBinding((ConstraintLayout) rootView, clMain, binding_dataLay, ivMain,
          ivTranslate, tvDate, tvDesc, tvTitle, vTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
