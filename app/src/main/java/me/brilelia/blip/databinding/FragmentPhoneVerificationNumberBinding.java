/*
 * Binds the layout that holds six separate EditText fields, a done button, status texts and a
 * nested progress binding, and gives direct typed access to each. inflate inflates the layout
 * resource, optionally adds the root to a parent, and passes it to bind. bind checks each of the
 * fourteen required ids in declaration order and builds the instance through the private
 * constructor only when none is missing. Otherwise it throws and names the first absent id.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class FragmentPhoneVerificationNumberBinding implements ViewBinding {
  /**
   * Private root, reachable through getRoot; it must be a ConstraintLayout or the cast in bind
   * fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  /**
   * code1 through code6 are independent fields with no array or list, so code that treats them as
   * a group must name each of the six.
   */
  @NonNull
  public final EditText code1;

  @NonNull
  public final EditText code2;

  @NonNull
  public final EditText code3;

  @NonNull
  public final EditText code4;

  @NonNull
  public final EditText code5;

  @NonNull
  public final EditText code6;

  @NonNull
  public final ConstraintLayout inputLay;

  /**
   * Nested binding for an included layout, built in bind from the view found under R.id.pgLay.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final ConstraintLayout topLay;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvResend;

  /**
   * Only bind calls this constructor, and only after checking every argument for null.
   */
  private FragmentPhoneVerificationNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDone, @NonNull EditText code1, @NonNull EditText code2,
      @NonNull EditText code3, @NonNull EditText code4, @NonNull EditText code5,
      @NonNull EditText code6, @NonNull ConstraintLayout inputLay,
      @NonNull ItemRegitArtistProgressBinding pgLay, @NonNull ConstraintLayout topLay,
      @NonNull TextView tvCode, @NonNull TextView tvError, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.code6 = code6;
    this.inputLay = inputLay;
    this.pgLay = pgLay;
    this.topLay = topLay;
    this.tvCode = tvCode;
    this.tvError = tvError;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerificationNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can create matching layout params; attachToRoot
    // stays false so that attaching is controlled by the flag below.
    View root = inflater.inflate(R.layout.fragment_phone_verification_number, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing-id failure can leave root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After any failed lookup, control leaves this block with id still set to the id that was not
    // found; later ids are never checked.
    missingId: {
      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.code1;
      EditText code1 = ViewBindings.findChildViewById(rootView, id);
      if (code1 == null) {
        break missingId;
      }

      id = R.id.code2;
      EditText code2 = ViewBindings.findChildViewById(rootView, id);
      if (code2 == null) {
        break missingId;
      }

      id = R.id.code3;
      EditText code3 = ViewBindings.findChildViewById(rootView, id);
      if (code3 == null) {
        break missingId;
      }

      id = R.id.code4;
      EditText code4 = ViewBindings.findChildViewById(rootView, id);
      if (code4 == null) {
        break missingId;
      }

      id = R.id.code5;
      EditText code5 = ViewBindings.findChildViewById(rootView, id);
      if (code5 == null) {
        break missingId;
      }

      id = R.id.code6;
      EditText code6 = ViewBindings.findChildViewById(rootView, id);
      if (code6 == null) {
        break missingId;
      }

      id = R.id.inputLay;
      ConstraintLayout inputLay = ViewBindings.findChildViewById(rootView, id);
      if (inputLay == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Fetched as a plain View and then handed to the nested binding's bind method.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives and stores.
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.topLay;
      ConstraintLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new FragmentPhoneVerificationNumberBinding((ConstraintLayout) rootView, btDone, code1,
          code2, code3, code4, code5, code6, inputLay, binding_pgLay, topLay, tvCode, tvError,
          tvPhoneTitle, tvResend);
    }
    // getResourceName turns the failing id into a package:type/entry name, for example
    // me.brilelia.blip:id/code3 if code3 were missing, so the message names the view instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, not as a resources error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
