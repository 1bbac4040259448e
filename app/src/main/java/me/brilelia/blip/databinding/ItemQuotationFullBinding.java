/*
 * Binds item_quotation_full, a ConstraintLayout root with a tvAll text view, a tvTitle text view
 * and a plain vMain view. inflate builds the layout and calls bind, which reuses the root as
 * clParent and resolves the three children by ID in order. A child found missing stops binding
 * with a NullPointerException naming it, so a returned binding holds only non-null views.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemQuotationFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMain;

  private ItemQuotationFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TextView tvAll, @NonNull TextView tvTitle,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuotationFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from;
    // the container that later receives the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuotationFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned root is the item; addView below
    // attaches it when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quotation_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuotationFullBinding bind(@NonNull View rootView) {
    // The root is cast instead of looked up, so a root of another type throws a ClassCastException
    // before any child is searched.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    // Lookups run tvAll, tvTitle, vMain; if tvAll and vMain are both missing, the exception names
    // tvAll and vMain is never searched.
    TextView tvAll = ViewBindings.findChildViewById(rootView, R.id.tvAll);
    if (tvAll == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvAll)));
    }

    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tvTitle)));
    }

    // vMain is typed only as View, so any widget with this ID passes the lookup.
    View vMain = ViewBindings.findChildViewById(rootView, R.id.vMain);
    if (vMain == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.vMain)));
    }

    // rootView and clParent are the same object, so getRoot() and clParent return one view.
    return new ItemQuotationFullBinding((ConstraintLayout) rootView, clParent, tvAll, tvTitle,
        vMain);
  }
}
