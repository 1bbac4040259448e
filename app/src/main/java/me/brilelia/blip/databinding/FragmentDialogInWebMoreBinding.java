/*
 * Binds the fragment_dialog_in_web_more layout, a ConstraintLayout root with three text views
 * tvOther, tvReport and tvShare. inflate loads the layout and, if asked, adds it to the parent
 * before calling bind, which looks each view up by id and throws naming the first absent one.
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

/**
 * All references are final and non-null once built; getRoot returns the view to show.
 */
public final class FragmentDialogInWebMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  private FragmentDialogInWebMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOther, @NonNull TextView tvReport, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvOther = tvOther;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogInWebMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogInWebMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent is handled by the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_dialog_in_web_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogInWebMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Checked last, so it is reported missing only when tvOther and tvReport are both present.
      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new FragmentDialogInWebMoreBinding((ConstraintLayout) rootView, tvOther, tvReport,
          tvShare);
    }
    // Reached only through break; id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
