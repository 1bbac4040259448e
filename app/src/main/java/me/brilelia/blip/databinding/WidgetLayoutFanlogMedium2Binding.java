/*
 * Binds the widget_layout_fanlog_medium2 layout: a LinearLayout root that contains an ImageView,
 * ivWrite, and a ListView, lvMain. inflate creates the views and bind resolves ivWrite, then
 * lvMain. If either lookup fails, bind throws a NullPointerException with the missing view's
 * resource name. llRoot is the root itself.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class WidgetLayoutFanlogMedium2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ListView lvMain;

  private WidgetLayoutFanlogMedium2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWrite, @NonNull LinearLayout llRoot, @NonNull ListView lvMain) {
    this.rootView = rootView;
    this.ivWrite = ivWrite;
    this.llRoot = llRoot;
    this.lvMain = lvMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutFanlogMedium2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutFanlogMedium2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; a true attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_layout_fanlog_medium2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutFanlogMedium2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      // The root is taken by cast rather than by a search, which would skip it; a root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.lvMain;
      ListView lvMain = ViewBindings.findChildViewById(rootView, id);
      if (lvMain == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as llRoot, so both fields point at one
      // LinearLayout.
      return new WidgetLayoutFanlogMedium2Binding((LinearLayout) rootView, ivWrite, llRoot, lvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
