/*
 * Provides typed, non-null handles to the eighteen named views of the activity_alarm_setting
 * layout, among them a NestedScrollView, a RecyclerView and a Material SwitchMaterial. The inflate
 * overloads inflate the layout without letting the inflater attach it, then hand the root to bind.
 * bind resolves each ID in turn and builds the binding through the private constructor only if
 * none is absent. If one is absent it throws and names it.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.brilelia.blip.R;

public final class ActivityAlarmSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of four ConstraintLayouts found inside the root; clAlarm, clAll, clInfo and clMain
   * each have their own ID.
   */
  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMain;

  /**
   * Material Components switch; the binding holds it but reads and sets no checked state.
   */
  @NonNull
  public final SwitchMaterial smAlarm;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAlarm;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vInfoSpace;

  /**
   * Four ConstraintLayout parameters come first after the root, and three ImageViews and five
   * TextViews appear in runs, so argument order in bind must match exactly or views end up in the
   * wrong fields without a compile error.
   */
  private ActivityAlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clAll,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivBack, @NonNull ImageView ivInfo, @NonNull ImageView ivSetting,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMain,
      @NonNull SwitchMaterial smAlarm, @NonNull TextView tvAlarm,
      @NonNull TextView tvAlarmTitle, @NonNull TextView tvDesc, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull View vAlarm, @NonNull View vHeader,
      @NonNull View vInfoSpace) {
    // Plain assignment of already-checked references; nothing is looked up or changed in the
    // constructor.
    this.rootView = rootView;
    this.clAlarm = clAlarm;
    this.clAll = clAll;
    this.clInfo = clInfo;
    this.clMain = clMain;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.ivSetting = ivSetting;
    this.nsv = nsv;
    this.rvMain = rvMain;
    this.smAlarm = smAlarm;
    this.tvAlarm = tvAlarm;
    this.tvAlarmTitle = tvAlarmTitle;
    this.tvDesc = tvDesc;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.vAlarm = vAlarm;
    this.vHeader = vHeader;
    this.vInfoSpace = vInfoSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_alarm_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each of the eighteen null checks jump to one shared error path, with
    // id holding the ID whose lookup failed.
    missingId: {
      // The order is alphabetical by field name, which decides which view is named when several
      // are missing: absent ivInfo and tvDesc would report ivInfo.
      id = R.id.clAlarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = R.id.clAll;
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      id = R.id.clInfo;
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.smAlarm;
      // Typed as SwitchMaterial, so a view with this ID of another class would cause a cast
      // failure rather than the missing-ID error.
      SwitchMaterial smAlarm = ViewBindings.findChildViewById(rootView, id);
      if (smAlarm == null) {
        break missingId;
      }

      id = R.id.tvAlarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tvAlarmTitle;
      TextView tvAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAlarm;
      View vAlarm = ViewBindings.findChildViewById(rootView, id);
      if (vAlarm == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vInfoSpace;
      View vInfoSpace = ViewBindings.findChildViewById(rootView, id);
      if (vInfoSpace == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityAlarmSettingBinding((ConstraintLayout) rootView, clAlarm, clAll, clInfo,
          clMain, ivBack, ivInfo, ivSetting, nsv, rvMain, smAlarm, tvAlarm, tvAlarmTitle, tvDesc,
          tvInfo, tvTitle, vAlarm, vHeader, vInfoSpace);
    }
    // Converts the failing numeric ID to its resource name, such as me.brilelia.blip:id/smAlarm,
    // so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
