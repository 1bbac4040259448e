/*
 * Connects the fragment_profile_enter_date_picker layout to typed references: a done button, three
 * NumberPickers, an inner ConstraintLayout and a title TextView. Both inflate overloads end in
 * bind. bind checks the six views in a fixed order and builds the object only when all are found;
 * otherwise it throws naming the first one missing.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentProfileEnterDatePickerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is kept private and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final NumberPicker npDate;

  @NonNull
  public final NumberPicker npMonth;

  @NonNull
  public final NumberPicker npYear;

  @NonNull
  public final ConstraintLayout pickerLay;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private FragmentProfileEnterDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull NumberPicker npDate, @NonNull NumberPicker npMonth,
      @NonNull NumberPicker npYear, @NonNull ConstraintLayout pickerLay,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.npDate = npDate;
    this.npMonth = npMonth;
    this.npYear = npYear;
    this.pickerLay = pickerLay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEnterDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEnterDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than parent. Adding it
    // manually afterwards keeps the return value the same in both cases. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_profile_enter_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEnterDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so the error path after the block always knows which
    // view was absent. Reaching the return means all six lookups succeeded.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.npDate;
      NumberPicker npDate = ViewBindings.findChildViewById(rootView, id);
      if (npDate == null) {
        break missingId;
      }

      id = R.id.npMonth;
      NumberPicker npMonth = ViewBindings.findChildViewById(rootView, id);
      if (npMonth == null) {
        break missingId;
      }

      id = R.id.npYear;
      NumberPicker npYear = ViewBindings.findChildViewById(rootView, id);
      if (npYear == null) {
        break missingId;
      }

      // pickerLay is a nested container and is found among the root's descendants like any other
      // child. The root itself is reached only through the cast below.
      id = R.id.pickerLay;
      ConstraintLayout pickerLay = ViewBindings.findChildViewById(rootView, id);
      if (pickerLay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException rather
      // than on a lookup.
      return new FragmentProfileEnterDatePickerBinding((ConstraintLayout) rootView, btDone, npDate,
          npMonth, npYear, pickerLay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the readable resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
