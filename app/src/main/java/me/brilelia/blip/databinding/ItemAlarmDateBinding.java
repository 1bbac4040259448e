/*
 * Binds the item_alarm_date layout, a ConstraintLayout root holding the tvSeporateDate TextView.
 * It is used on its own via inflate and also as the nested binding that ItemAlarmBinding creates
 * for its dataLay child. In the nested case, bind receives a view that is already part of a larger
 * tree.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemAlarmDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSeporateDate;

  private ItemAlarmDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSeporateDate) {
    this.rootView = rootView;
    this.tvSeporateDate = tvSeporateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, so bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.item_alarm_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSeporateDate;
      TextView tvSeporateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeporateDate == null) {
        break missingId;
      }

      // The cast requires the layout's root, or the dataLay view when nested, to be a
      // ConstraintLayout.
      return new ItemAlarmDateBinding((ConstraintLayout) rootView, tvSeporateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
