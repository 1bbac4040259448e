/*
 * Keeps typed references to the views of the fragment_regit_invite_code_funnel layout. inflate
 * builds the tree, bind finds each child by ID and throws on the first one missing, and the
 * private constructor stores the results in final fields. The pgLay field is a nested binding for
 * an included layout.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;
import me.brilelia.blip.view.custom.layoutview.edittext.SpanEditText;

public final class FragmentRegitInviteCodeFunnelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final MaterialCardView cvName;

  @NonNull
  public final SpanEditText etInviteCode;

  @NonNull
  public final ConstraintLayout inviteCodeLay;

  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind after all lookups succeed, so every field is non-null; the
   * constructor only assigns.
   */
  private FragmentRegitInviteCodeFunnelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull MaterialCardView cvName, @NonNull SpanEditText etInviteCode,
      @NonNull ConstraintLayout inviteCodeLay, @NonNull ItemRegitArtistProgressBinding pgLay,
      @NonNull ConstraintLayout titleLay, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cvName = cvName;
    this.etInviteCode = etInviteCode;
    this.inviteCodeLay = inviteCodeLay;
    this.pgLay = pgLay;
    this.titleLay = titleLay;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegitInviteCodeFunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitInviteCodeFunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    // Attaching is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_regit_invite_code_funnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitInviteCodeFunnelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the first missing view's ID past the block
    // to the throw below it.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cvName;
      MaterialCardView cvName = ViewBindings.findChildViewById(rootView, id);
      if (cvName == null) {
        break missingId;
      }

      id = R.id.etInviteCode;
      SpanEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.inviteCodeLay;
      ConstraintLayout inviteCodeLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLay == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Found as a plain View and then handed to the nested binding, which checks its own
      // children.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of another class throws
      // ClassCastException even after every lookup has passed.
      return new FragmentRegitInviteCodeFunnelBinding((ConstraintLayout) rootView, btNext, cvName,
          etInviteCode, inviteCodeLay, binding_pgLay, titleLay, tvSubTitle, tvTitle);
    }
    // For example, if etInviteCode is missing, the message ends with its resource name, such as
    // package:id/etInviteCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
