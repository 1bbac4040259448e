/*
 * Binds the item_alarm_setting layout: a ConstraintLayout root, a SwitchMaterial, title and
 * description TextViews, and a plain View named vCommonEmpty. inflate builds the tree, and bind
 * looks up the four children in order. bind throws a NullPointerException naming the first one
 * absent, so the private constructor only ever receives non-null views.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import me.brilelia.blip.R;

public final class ItemAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial sm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so the layout may give this id to a view of any class.
   */
  @NonNull
  public final View vCommonEmpty;

  private ItemAlarmSettingBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial sm,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull View vCommonEmpty) {
    this.rootView = rootView;
    this.sm = sm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vCommonEmpty = vCommonEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; adding to it happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sm;
      SwitchMaterial sm = ViewBindings.findChildViewById(rootView, id);
      if (sm == null) {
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

      id = R.id.vCommonEmpty;
      // Last lookup: if this is the only missing view, the exception names vCommonEmpty after the
      // switch and both TextViews were already found.
      View vCommonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vCommonEmpty == null) {
        break missingId;
      }

      // Reached with all four views non-null; the root cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemAlarmSettingBinding((ConstraintLayout) rootView, sm, tvDesc, tvTitle,
          vCommonEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
