/*
 * Gives typed access to the ImageView ivAlarm and View vMain in the item_fanlog_alarm_plus layout,
 * so callers look them up once instead of on every use. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds each required child and throws as soon as one is absent.
 * bind can also wrap a tree that was inflated elsewhere. An instance holds its views in final
 * fields and exposes the root ConstraintLayout through getRoot.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ItemFanlogAlarmPlusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final View vMain;

  private ItemFanlogAlarmPlusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull View vMain) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.vMain = vMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanlogAlarmPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanlogAlarmPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, because inflate would
    // otherwise return the parent rather than the new root that bind needs. The parent still
    // supplies layout parameters, and the attach happens separately below. Passing true with a
    // null parent reaches addView on null.
    View root = inflater.inflate(R.layout.item_fanlog_alarm_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanlogAlarmPlusBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: every missing child breaks out to the throw after it, so reaching the return
    // means all lookups succeeded. Only the first absent id in lookup order is reported.
    missingId: {
      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.vMain;
      View vMain = ViewBindings.findChildViewById(rootView, id);
      if (vMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemFanlogAlarmPlusBinding((ConstraintLayout) rootView, ivAlarm, vMain);
    }
    // For example, if ivAlarm is found but vMain is not, id still holds R.id.vMain, so the message
    // ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
