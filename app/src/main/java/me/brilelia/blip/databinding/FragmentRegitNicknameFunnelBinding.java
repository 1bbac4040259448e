/*
 * Binds the nickname step layout: a Next button, a MaterialCardView holding a SpanEditText for the
 * name, two title TextViews, two ConstraintLayout containers and an included progress layout.
 * inflate builds the view tree and passes it to bind, which looks up the eight child ids in
 * declaration order and throws at the first absent one, naming it. The included progress view is
 * wrapped in its own ItemRegitArtistProgressBinding, so callers reach its children through pgLay
 * instead of through this class. getRoot returns the outer ConstraintLayout.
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

public final class FragmentRegitNicknameFunnelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final MaterialCardView cvName;

  @NonNull
  public final SpanEditText etName;

  @NonNull
  public final ConstraintLayout nickNameLay;

  /**
   * Holds the nested binding object for the included layout, not the included View itself.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the already-built nested binding for pgLay in place of a raw View; only bind calls
   * this.
   */
  private FragmentRegitNicknameFunnelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull MaterialCardView cvName, @NonNull SpanEditText etName,
      @NonNull ConstraintLayout nickNameLay, @NonNull ItemRegitArtistProgressBinding pgLay,
      @NonNull ConstraintLayout titleLay, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cvName = cvName;
    this.etName = etName;
    this.nickNameLay = nickNameLay;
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
  public static FragmentRegitNicknameFunnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitNicknameFunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; the parent, if any,
    // only lends layout params.
    View root = inflater.inflate(R.layout.fragment_regit_nickname_funnel, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then fails with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitNicknameFunnelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.etName;
      SpanEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.nickNameLay;
      ConstraintLayout nickNameLay = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLay == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Looked up as a plain View because only its presence is checked at this step; its typed
      // children come from the nested binding.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // Wrapping comes right after the null check, so a missing pgLay never reaches the nested
      // bind, and whatever that nested bind raises happens before titleLay is looked up.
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

      // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentRegitNicknameFunnelBinding((ConstraintLayout) rootView, btNext, cvName,
          etName, nickNameLay, binding_pgLay, titleLay, tvSubTitle, tvTitle);
    }
    // Example: if etName is absent, btNext and cvName were found, id still holds R.id.etName, and
    // the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
