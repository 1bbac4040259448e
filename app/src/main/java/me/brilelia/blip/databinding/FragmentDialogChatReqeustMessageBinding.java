/*
 * Gives typed access to the views of the fragment_dialog_chat_reqeust_message layout, so callers
 * do not have to look each one up. Either inflate overload builds the view tree and passes it to
 * bind. bind finds the twelve required children by id beneath the root and stops at the first one
 * that is absent. If all are found, it builds a holder whose fields are final. bind casts the root
 * to ConstraintLayout, and getRoot returns that same root object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * An instance exists only after all twelve lookups succeed, so none of its fields is ever null.
 */
public final class FragmentDialogChatReqeustMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBlock;

  @NonNull
  public final CardView cvInput;

  @NonNull
  public final EditText inputEdt;

  @NonNull
  public final ConstraintLayout inputLay;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ConstraintLayout topLay;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes non-null views for every argument.
   */
  private FragmentDialogChatReqeustMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBlock, @NonNull CardView cvInput, @NonNull EditText inputEdt,
      @NonNull ConstraintLayout inputLay, @NonNull ImageView ivBlock, @NonNull ImageView ivCancel,
      @NonNull ImageView ivSend, @NonNull ConstraintLayout topLay, @NonNull TextView tvBlock,
      @NonNull TextView tvDec, @NonNull TextView tvNickName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBlock = cvBlock;
    this.cvInput = cvInput;
    this.inputEdt = inputEdt;
    this.inputLay = inputLay;
    this.ivBlock = ivBlock;
    this.ivCancel = ivCancel;
    this.ivSend = ivSend;
    this.topLay = topLay;
    this.tvBlock = tvBlock;
    this.tvDec = tvDec;
    this.tvNickName = tvNickName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogChatReqeustMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogChatReqeustMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, so parent only supplies
    // layout parameters. Passing true would make inflate return parent instead of the inflated
    // root. The addView call below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_dialog_chat_reqeust_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogChatReqeustMessageBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is then reported.
    int id;
    // Lookup order decides which id is reported: if cvBlock and tvTitle are both absent, the
    // message names cvBlock.
    missingId: {
      id = R.id.cvBlock;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // rather than throwing when the id is absent.
      CardView cvBlock = ViewBindings.findChildViewById(rootView, id);
      if (cvBlock == null) {
        break missingId;
      }

      id = R.id.cvInput;
      CardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.inputEdt;
      EditText inputEdt = ViewBindings.findChildViewById(rootView, id);
      if (inputEdt == null) {
        break missingId;
      }

      id = R.id.inputLay;
      ConstraintLayout inputLay = ViewBindings.findChildViewById(rootView, id);
      if (inputLay == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.topLay;
      ConstraintLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvDec;
      TextView tvDec = ViewBindings.findChildViewById(rootView, id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, even after every lookup passed.
      return new FragmentDialogChatReqeustMessageBinding((ConstraintLayout) rootView, cvBlock,
          cvInput, inputEdt, inputLay, ivBlock, ivCancel, ivSend, topLay, tvBlock, tvDec,
          tvNickName, tvTitle);
    }
    // id still holds the failed lookup, giving a message such as "Missing required view with ID:
    // me.brilelia.blip:id/cvBlock".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at binding time with the resolved name, rather than later at whichever
    // use of the view comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
