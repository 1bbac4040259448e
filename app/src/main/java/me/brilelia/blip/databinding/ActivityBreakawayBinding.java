/*
 * Holds typed references to the eleven required child views of the activity_breakaway layout.
 * Among them are a ConstraintLayout, an EditText, three images, a NestedScrollView and a
 * RecyclerView. Callers get an instance from inflate, which creates the layout and passes its root
 * to bind, or from bind directly on a tree built elsewhere. bind resolves every id in a fixed
 * sequence and stops at the first absent one with a NullPointerException carrying its resource
 * name. Otherwise it passes all views to the private constructor, so each field is non-null once
 * an instance exists.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityBreakawayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike in some other layouts, clMain is found by an id lookup below the root rather than being
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vName;

  /**
   * Only bind calls this constructor, after it has confirmed that each argument is non-null.
   */
  private ActivityBreakawayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull EditText etDesc, @NonNull ImageView ivClose,
      @NonNull ImageView ivMain, @NonNull ImageView ivWrite, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rvReport, @NonNull TextView tvTitle, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vName) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etDesc = etDesc;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvReport = rvReport;
    this.tvTitle = tvTitle;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vName = vName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreakawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() into its
    // own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreakawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root comes back for bind. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_breakaway, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreakawayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that failed. Views are
    // checked from clMain through vName in field order.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      ImageView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      // This layout has no optional views: each id must be present under the root, or the whole
      // bind fails.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvReport;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException
      // even when every child was found.
      return new ActivityBreakawayBinding((ConstraintLayout) rootView, clMain, etDesc, ivClose,
          ivMain, ivWrite, nsv, rvReport, tvTitle, vHeader, vHeaderLine, vName);
    }
    // For example, if only vName is missing, every earlier lookup succeeds and id equals
    // R.id.vName, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
