/*
 * Binds the activity_main layout to typed fields, so callers reach its views without doing their
 * own id lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * every required child by id in a fixed order and passes them all to the private constructor, so
 * no instance exists until every lookup has succeeded. The first id that yields no view stops the
 * lookups and is reported by its resource name in a NullPointerException. The root must be a
 * ConstraintLayout, because bind casts it and stores it both as the root and as clMain.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

/**
 * Holds one final reference per view in the layout. Each is set once in the constructor and none
 * is reassigned, so a binding stays tied to the one tree that bind received; binding another tree
 * means calling bind again.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The object getRoot returns. It is the same object as clMain, because bind fills both from the
   * root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtistName;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHeaderLeft;

  /**
   * Not found by id. bind assigns it the root view itself, so clMain and getRoot() are one object.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Project view type. bind's lookup is typed to it, so if the view under R.id.cmtv is some other
   * class, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final ConstraintLayout doubleLay;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArtist;

  @NonNull
  public final ImageView ivArtistNameNew;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFanlog;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPlaySystem;

  @NonNull
  public final ImageView ivSuperBlip;

  @NonNull
  public final ImageView ivTimeline;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ConstraintLayout questRedDotLay;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvFanlog;

  @NonNull
  public final TextView tvPlaySystem;

  @NonNull
  public final TextView tvTimeline;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final View vArtist;

  @NonNull
  public final View vArtistName;

  @NonNull
  public final View vArtistNameSpace;

  @NonNull
  public final View vEndSpace;

  @NonNull
  public final View vFanLog;

  @NonNull
  public final View vQuest;

  @NonNull
  public final View vStartSpace;

  @NonNull
  public final View vStatus;

  @NonNull
  public final View vTimeline;

  @NonNull
  public final View vToday;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so bind is the only way to create a binding here. The argument order must match the
   * field order exactly: many neighbouring parameters share a type, and a swap would compile
   * without error but wire the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtistName, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clHeaderLeft, @NonNull ConstraintLayout clMain,
      @NonNull ContentMarkToastView cmtv, @NonNull ConstraintLayout doubleLay,
      @NonNull ImageView ivAlarm, @NonNull ImageView ivArrow, @NonNull ImageView ivArtist,
      @NonNull ImageView ivArtistNameNew, @NonNull ImageView ivChat, @NonNull ImageView ivFanlog,
      @NonNull ImageView ivNew, @NonNull ImageView ivPlaySystem, @NonNull ImageView ivSuperBlip,
      @NonNull ImageView ivTimeline, @NonNull ImageView ivToday,
      @NonNull ConstraintLayout questRedDotLay, @NonNull TextView tvArtist,
      @NonNull TextView tvArtistName, @NonNull TextView tvFanlog, @NonNull TextView tvPlaySystem,
      @NonNull TextView tvTimeline, @NonNull TextView tvToday, @NonNull View vArtist,
      @NonNull View vArtistName, @NonNull View vArtistNameSpace, @NonNull View vEndSpace,
      @NonNull View vFanLog, @NonNull View vQuest, @NonNull View vStartSpace,
      @NonNull View vStatus, @NonNull View vTimeline, @NonNull View vToday,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.clArtistName = clArtistName;
    this.clBottom = clBottom;
    this.clHeaderLeft = clHeaderLeft;
    this.clMain = clMain;
    this.cmtv = cmtv;
    this.doubleLay = doubleLay;
    this.ivAlarm = ivAlarm;
    this.ivArrow = ivArrow;
    this.ivArtist = ivArtist;
    this.ivArtistNameNew = ivArtistNameNew;
    this.ivChat = ivChat;
    this.ivFanlog = ivFanlog;
    this.ivNew = ivNew;
    this.ivPlaySystem = ivPlaySystem;
    this.ivSuperBlip = ivSuperBlip;
    this.ivTimeline = ivTimeline;
    this.ivToday = ivToday;
    this.questRedDotLay = questRedDotLay;
    this.tvArtist = tvArtist;
    this.tvArtistName = tvArtistName;
    this.tvFanlog = tvFanlog;
    this.tvPlaySystem = tvPlaySystem;
    this.tvTimeline = tvTimeline;
    this.tvToday = tvToday;
    this.vArtist = vArtist;
    this.vArtistName = vArtistName;
    this.vArtistNameSpace = vArtistNameSpace;
    this.vEndSpace = vEndSpace;
    this.vFanLog = vFanLog;
    this.vQuest = vQuest;
    this.vStartSpace = vStartSpace;
    this.vStatus = vStatus;
    this.vTimeline = vTimeline;
    this.vToday = vToday;
    this.vp = vp;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The tree is built with no parent and is not attached,
   * so the caller must put getRoot() into a window or container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater use parent to create layout params
    // for the root, and the attach is left to the explicit addView below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Runs before bind. If bind then throws for a missing view, the root has already been added
      // to parent and stays there.
      parent.addView(root);
    }
    // Every instance from either inflate goes through bind, so the missing-view check also applies
    // to freshly inflated trees.
    return bind(root);
  }

  /**
   * Accepts any tree already inflated from this layout. rootView must be a ConstraintLayout, but
   * the cast happens only after the first three lookups. So a tree missing clArtistName reports
   * the missing view before any ClassCastException can occur.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives failure a single exit. Each break leaves id holding the lookup that
    // failed, and only reaching the return avoids the throw below. Example: if ivAlarm and vp are
    // both absent, the block breaks at ivAlarm, so only ivAlarm is reported.
    missingId: {
      id = R.id.clArtistName;
      ConstraintLayout clArtistName = ViewBindings.findChildViewById(rootView, id);
      if (clArtistName == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clHeaderLeft;
      ConstraintLayout clHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderLeft == null) {
        break missingId;
      }

      // Not a lookup, so id is not updated. If the root is another class, this cast raises
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.doubleLay;
      ConstraintLayout doubleLay = ViewBindings.findChildViewById(rootView, id);
      if (doubleLay == null) {
        break missingId;
      }

      id = R.id.ivAlarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArtist;
      ImageView ivArtist = ViewBindings.findChildViewById(rootView, id);
      if (ivArtist == null) {
        break missingId;
      }

      id = R.id.ivArtistNameNew;
      ImageView ivArtistNameNew = ViewBindings.findChildViewById(rootView, id);
      if (ivArtistNameNew == null) {
        break missingId;
      }

      // The layout id is iv_chat while the field is ivChat. This is the only lookup in this class
      // whose id differs from its field name, so renaming either side must be mirrored here.
      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFanlog;
      ImageView ivFanlog = ViewBindings.findChildViewById(rootView, id);
      if (ivFanlog == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivPlaySystem;
      ImageView ivPlaySystem = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySystem == null) {
        break missingId;
      }

      id = R.id.ivSuperBlip;
      ImageView ivSuperBlip = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperBlip == null) {
        break missingId;
      }

      id = R.id.ivTimeline;
      ImageView ivTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeline == null) {
        break missingId;
      }

      id = R.id.ivToday;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.questRedDotLay;
      ConstraintLayout questRedDotLay = ViewBindings.findChildViewById(rootView, id);
      if (questRedDotLay == null) {
        break missingId;
      }

      id = R.id.tvArtist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvFanlog;
      TextView tvFanlog = ViewBindings.findChildViewById(rootView, id);
      if (tvFanlog == null) {
        break missingId;
      }

      id = R.id.tvPlaySystem;
      TextView tvPlaySystem = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySystem == null) {
        break missingId;
      }

      id = R.id.tvTimeline;
      TextView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.vArtist;
      View vArtist = ViewBindings.findChildViewById(rootView, id);
      if (vArtist == null) {
        break missingId;
      }

      id = R.id.vArtistName;
      View vArtistName = ViewBindings.findChildViewById(rootView, id);
      if (vArtistName == null) {
        break missingId;
      }

      id = R.id.vArtistNameSpace;
      View vArtistNameSpace = ViewBindings.findChildViewById(rootView, id);
      if (vArtistNameSpace == null) {
        break missingId;
      }

      id = R.id.vEndSpace;
      View vEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (vEndSpace == null) {
        break missingId;
      }

      id = R.id.vFanLog;
      View vFanLog = ViewBindings.findChildViewById(rootView, id);
      if (vFanLog == null) {
        break missingId;
      }

      id = R.id.vQuest;
      View vQuest = ViewBindings.findChildViewById(rootView, id);
      if (vQuest == null) {
        break missingId;
      }

      id = R.id.vStartSpace;
      View vStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStartSpace == null) {
        break missingId;
      }

      id = R.id.vStatus;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.vTimeline;
      View vTimeline = ViewBindings.findChildViewById(rootView, id);
      if (vTimeline == null) {
        break missingId;
      }

      id = R.id.vToday;
      View vToday = ViewBindings.findChildViewById(rootView, id);
      if (vToday == null) {
        break missingId;
      }

      // The last lookup, so a missing vp is reported only when every earlier view was found.
      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. The earlier cast at clMain has
      // already passed, so this one cannot fail.
      return new ActivityMainBinding((ConstraintLayout) rootView, clArtistName, clBottom,
          clHeaderLeft, clMain, cmtv, doubleLay, ivAlarm, ivArrow, ivArtist, ivArtistNameNew,
          ivChat, ivFanlog, ivNew, ivPlaySystem, ivSuperBlip, ivTimeline, ivToday, questRedDotLay,
          tvArtist, tvArtistName, tvFanlog, tvPlaySystem, tvTimeline, tvToday, vArtist, vArtistName,
          vArtistNameSpace, vEndSpace, vFanLog, vQuest, vStartSpace, vStatus, vTimeline, vToday,
          vp);
    }
    // Reached only through a break, so id is the first required view that was not found.
    // getResourceName turns it into a package:type/entry string such as me.brilelia.blip:id/vp for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this. It propagates to whoever called bind or either inflate, and the
    // message ends with the resource name from above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
