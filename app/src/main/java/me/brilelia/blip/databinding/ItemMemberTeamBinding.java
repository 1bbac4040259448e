/*
 * Binds the item_member_team layout: a ConstraintLayout root with one named TextView, tvText. Both
 * inflate overloads pass the new root to bind. bind builds the binding when tvText is found and
 * otherwise throws a NullPointerException naming the id.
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

public final class ItemMemberTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance comes from bind with a non-null tvText.
   */
  private ItemMemberTeamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the item root. The following addView
    // attaches it only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_member_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTeamBinding bind(@NonNull View rootView) {
    int id;
    // tvText is the single lookup; a null result breaks out to the error path.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      return new ItemMemberTeamBinding((ConstraintLayout) rootView, tvText);
    }
    // With only one lookup, the message always names the tvText id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
