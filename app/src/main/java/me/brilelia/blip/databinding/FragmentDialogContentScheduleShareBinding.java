/*
 * Binds the schedule_share layout to two text fields, tvImage and tvLink, plus the root. Each
 * inflate path ends in bind. bind checks both ids in turn and returns a binding only when both
 * views are present.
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

public final class FragmentDialogContentScheduleShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvLink;

  /**
   * The constructor is private and takes the views in the same order that bind finds them.
   */
  private FragmentDialogContentScheduleShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvImage, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.tvImage = tvImage;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogContentScheduleShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root. Attaching is a
   * separate addView step that fails on a null parent if the flag is true.
   */
  @NonNull
  public static FragmentDialogContentScheduleShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_content_schedule_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogContentScheduleShareBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // tvImage is checked first, so a layout missing both views is reported as missing tvImage, and
    // tvLink is never looked up.
    missingId: {
      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvLink;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The root must be a ConstraintLayout for
      // the cast to pass.
      return new FragmentDialogContentScheduleShareBinding((ConstraintLayout) rootView, tvImage,
          tvLink);
    }
    // id still holds the failing lookup, which getResourceName turns into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
