/*
 * Binds the item_bottom_string_list layout. inflate builds the tree and passes it to bind, which
 * finds the single TextView by ID under the root. bind wraps that TextView with the root in a
 * holder whose fields are final. If the TextView is absent, bind throws an NPE naming its ID
 * instead of returning.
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

public final class ItemBottomStringListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemBottomStringListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomStringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomStringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params. The addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_string_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomStringListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // With no tvTitle descendant, the break leaves id equal to R.id.tvTitle, so the error below
      // names that ID.
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBottomStringListBinding((ConstraintLayout) rootView, tvTitle);
    }
    // getResourceName turns the int into a name like <package>:id/tvTitle, which is appended to
    // the NPE message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
