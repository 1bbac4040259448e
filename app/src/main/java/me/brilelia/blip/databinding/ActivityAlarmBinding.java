/*
 * Binds the nineteen named views of the activity_alarm layout to final fields, including two
 * RecyclerViews, a SwipeRefreshLayout and two inner ConstraintLayouts. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up all nineteen IDs one after another
 * and, if each is found, passes them to the private constructor in a fixed order. A binding
 * therefore exists only when the layout holds every view. Otherwise the first ID found missing is
 * reported by name.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root, found by its own ID rather than being the root.
   */
  @NonNull
  public final ConstraintLayout emptyLay;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final RecyclerView rvTab;

  /**
   * The androidx SwipeRefreshLayout found by ID; the binding only holds the reference and sets up
   * no listeners.
   */
  @NonNull
  public final SwipeRefreshLayout srl;

  /**
   * Second inner ConstraintLayout, distinct from both the root and emptyLay.
   */
  @NonNull
  public final ConstraintLayout tabLay;

  @NonNull
  public final TextView tvAllRead;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvEmptySetting;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vArrowSpace;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Parameters come in the same order as the fields, and bind passes them in that order. Several
   * share a type, such as the six TextViews, so swapping two of them would still compile but would
   * bind the wrong view.
   */
  private ActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLay, @NonNull FrameLayout fl, @NonNull ImageView ivArrow,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty, @NonNull ImageView ivSetting,
      @NonNull RecyclerView rvMain, @NonNull RecyclerView rvTab, @NonNull SwipeRefreshLayout srl,
      @NonNull ConstraintLayout tabLay, @NonNull TextView tvAllRead, @NonNull TextView tvArtistName,
      @NonNull TextView tvEmptySetting, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View vArrowSpace,
      @NonNull View vHeader, @NonNull View vHeaderLine) {
    // Only stores the references; no view is changed, so all layout state comes from the XML.
    this.rootView = rootView;
    this.emptyLay = emptyLay;
    this.fl = fl;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivSetting = ivSetting;
    this.rvMain = rvMain;
    this.rvTab = rvTab;
    this.srl = srl;
    this.tabLay = tabLay;
    this.tvAllRead = tvAllRead;
    this.tvArtistName = tvArtistName;
    this.tvEmptySetting = tvEmptySetting;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vArrowSpace = vArrowSpace;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root and not
    // the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      // Attaches by hand, so attachToParent true with a null parent fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching; on a miss, the break leaves that ID in
    // place for the message below.
    missingId: {
      // Checks run in alphabetical field order, so if both tvMessage and tvTitle were absent, only
      // tvMessage would be reported.
      id = R.id.emptyLay;
      ConstraintLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.srl;
      // The lookup is typed by the variable, so a view with this ID that is not a
      // SwipeRefreshLayout would fail with a cast error rather than a null.
      SwipeRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tabLay;
      ConstraintLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.tvAllRead;
      TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRead == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvEmptySetting;
      TextView tvEmptySetting = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySetting == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vArrowSpace;
      View vArrowSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArrowSpace == null) {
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

      // Runs only after all nineteen lookups have returned non-null; the root cast assumes a
      // ConstraintLayout top element.
      return new ActivityAlarmBinding((ConstraintLayout) rootView, emptyLay, fl, ivArrow, ivBack,
          ivEmpty, ivSetting, rvMain, rvTab, srl, tabLay, tvAllRead, tvArtistName, tvEmptySetting,
          tvEmptyTitle, tvMessage, tvTitle, vArrowSpace, vHeader, vHeaderLine);
    }
    // getResourceName yields the package:type/entry form, so a missing srl would read as
    // me.brilelia.blip:id/srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
