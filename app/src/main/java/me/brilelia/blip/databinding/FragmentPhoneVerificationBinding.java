/*
 * Wraps an inflated phone-verification layout in an object whose final fields point directly at
 * its named child views, so callers do not repeat id lookups. Callers either use inflate, which
 * inflates the layout resource and passes the root to bind, or call bind on a view tree they
 * already hold. bind resolves every required child by id in a fixed order and reaches the private
 * constructor only when all fourteen are found. If any is missing, it throws and names that id.
 * The pgLay child is stored as its own nested binding, not as a raw view.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class FragmentPhoneVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, private and exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final Button btDone;

  @NonNull
  public final CardView clResend;

  @NonNull
  public final MaterialCardView cvLocalNumber;

  @NonNull
  public final MaterialCardView cvPhoneNumber;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ConstraintLayout headerLay;

  @NonNull
  public final ConstraintLayout inputLay;

  @NonNull
  public final ConstraintLayout numberLay;

  /**
   * Nested binding for an included layout, so callers reach that layout's children as pgLay's own
   * fields instead of searching the tree.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final TextView tvErrorPhoneNumber;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvPhoneSub;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private FragmentPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btBack, @NonNull Button btDone, @NonNull CardView clResend,
      @NonNull MaterialCardView cvLocalNumber, @NonNull MaterialCardView cvPhoneNumber,
      @NonNull EditText etNumber, @NonNull ConstraintLayout headerLay,
      @NonNull ConstraintLayout inputLay, @NonNull ConstraintLayout numberLay,
      @NonNull ItemRegitArtistProgressBinding pgLay, @NonNull TextView tvErrorPhoneNumber,
      @NonNull TextView tvLocal, @NonNull TextView tvPhoneSub, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btDone = btDone;
    this.clResend = clResend;
    this.cvLocalNumber = cvLocalNumber;
    this.cvPhoneNumber = cvPhoneNumber;
    this.etNumber = etNumber;
    this.headerLay = headerLay;
    this.inputLay = inputLay;
    this.numberLay = numberLay;
    this.pgLay = pgLay;
    this.tvErrorPhoneNumber = tvErrorPhoneNumber;
    this.tvLocal = tvLocal;
    this.tvPhoneSub = tvPhoneSub;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  /**
   * Returns the same view that bind received, so the root and every child field always come from
   * one tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must add it to a parent itself.
   */
  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, but passing parent still lets LayoutInflater
    // build layout params that suit the parent's type; the attach itself happens through addView
    // below.
    View root = inflater.inflate(R.layout.fragment_phone_verification, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required id is missing, the exception comes after root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the id that failed. Checking stops at the first miss, and later views
    // are never looked up.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btDone;
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.clResend;
      CardView clResend = ViewBindings.findChildViewById(rootView, id);
      if (clResend == null) {
        break missingId;
      }

      id = R.id.cvLocalNumber;
      MaterialCardView cvLocalNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvLocalNumber == null) {
        break missingId;
      }

      id = R.id.cvPhoneNumber;
      MaterialCardView cvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.headerLay;
      ConstraintLayout headerLay = ViewBindings.findChildViewById(rootView, id);
      if (headerLay == null) {
        break missingId;
      }

      id = R.id.inputLay;
      ConstraintLayout inputLay = ViewBindings.findChildViewById(rootView, id);
      if (inputLay == null) {
        break missingId;
      }

      id = R.id.numberLay;
      ConstraintLayout numberLay = ViewBindings.findChildViewById(rootView, id);
      if (numberLay == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Looked up as a plain View because its concrete type is left to the nested binding built
      // from it.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // Only the wrapping ItemRegitArtistProgressBinding is kept, not the raw view found above.
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.tvErrorPhoneNumber;
      TextView tvErrorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvLocal;
      TextView tvLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLocal == null) {
        break missingId;
      }

      id = R.id.tvPhoneSub;
      TextView tvPhoneSub = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneSub == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, which is why every field can be marked
      // NonNull.
      return new FragmentPhoneVerificationBinding((ConstraintLayout) rootView, btBack, btDone,
          clResend, cvLocalNumber, cvPhoneNumber, etNumber, headerLay, inputLay, numberLay,
          binding_pgLay, tvErrorPhoneNumber, tvLocal, tvPhoneSub, tvPhoneTitle);
    }
    // For example, if btBack were absent, id would be R.id.btBack, getResourceName would return a
    // name such as me.brilelia.blip:id/btBack, and that name is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that wants to catch this failure
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
