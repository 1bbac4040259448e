/*
 * Wraps the fragment_tmi_popular layout. inflate builds the view tree and passes its root to bind.
 * bind requires a ContentMarkToastView with id cmtv and a RecyclerView with id rvMain under the
 * root, and throws if either is absent.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.toast.ContentMarkToastView;

public final class FragmentTmiPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ContentMarkToastView cmtv;

  @NonNull
  public final RecyclerView rvMain;

  private FragmentTmiPopularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ContentMarkToastView cmtv,
      @NonNull RecyclerView rvMain) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.cmtv = cmtv;
    this.rvMain = rvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmiPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmiPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tmi_popular, parent, false);
    // A true attachToParent needs a non-null parent. The inflater was told not to attach, so the
    // view is added here exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmiPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clParent is not looked up by id. It is the root itself, so clParent and getRoot() return
      // the same ConstraintLayout, and a root of any other type throws ClassCastException here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cmtv;
      ContentMarkToastView cmtv = ViewBindings.findChildViewById(rootView, id);
      if (cmtv == null) {
        break missingId;
      }

      id = R.id.rvMain;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      return new FragmentTmiPopularBinding((ConstraintLayout) rootView, clParent, cmtv, rvMain);
    }
    // id still holds the last id tried, which is the missing one; for example, it is R.id.rvMain
    // when cmtv was found. getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
