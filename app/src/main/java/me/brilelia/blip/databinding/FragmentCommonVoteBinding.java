/*
 * Binds the fragment_common_vote layout so that callers get typed handles to its vote container,
 * content pager, constraint Group, tab strip and header line. The inflate overloads create the
 * tree and hand it to bind, which resolves each child in turn and stops with an exception at the
 * first one that is missing. The root is exposed twice, through getRoot and through the clParent
 * field, and both return the same ConstraintLayout object.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.viewpager.ContentViewPager;

public final class FragmentCommonVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clVote;

  @NonNull
  public final ContentViewPager cvp;

  @NonNull
  public final Group group;

  @NonNull
  public final TabLayout tlMainReverse;

  @NonNull
  public final View vHeaderLine;

  private FragmentCommonVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout clVote,
      @NonNull ContentViewPager cvp, @NonNull Group group, @NonNull TabLayout tlMainReverse,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.clVote = clVote;
    this.cvp = cvp;
    this.group = group;
    this.tlMainReverse = tlMainReverse;
    this.vHeaderLine = vHeaderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, and the parent is passed to the inflater
    // only for layout params. For that reason attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_common_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order clVote, cvp, group, tlMainReverse, vHeaderLine. A null result
    // at any step skips the rest and goes to the error path.
    missingId: {
      // clParent is the root itself, so it is cast here rather than searched for.
      // ViewBindings.findChildViewById searches only the children of rootView and would never
      // match the root's own id. Because this cast comes before any lookup, a root that is not a
      // ConstraintLayout fails with ClassCastException before any missing-id check is made.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clVote;
      ConstraintLayout clVote = ViewBindings.findChildViewById(rootView, id);
      if (clVote == null) {
        break missingId;
      }

      id = R.id.cvp;
      ContentViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tlMainReverse;
      TabLayout tlMainReverse = ViewBindings.findChildViewById(rootView, id);
      if (tlMainReverse == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and clParent, so changes made through
      // either field affect one view.
      return new FragmentCommonVoteBinding((ConstraintLayout) rootView, clParent, clVote, cvp,
          group, tlMainReverse, vHeaderLine);
    }
    // Since id was set just before the failed lookup, the message names that view. If group is
    // absent, for example, the text ends in package:id/group and the later tlMainReverse and
    // vHeaderLine checks never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
