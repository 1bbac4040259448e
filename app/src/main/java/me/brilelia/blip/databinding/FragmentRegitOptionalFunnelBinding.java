/*
 * Binds the optional-details step, which holds a date area with a NumberPicker and an arrow
 * ImageView, three MaterialCardView choices each with a TextView label, two constraint-layout
 * Groups, title texts, a Next button and an included progress layout. Both inflate overloads feed
 * bind, which looks up twenty-two child ids in the order the fields are declared and stops at the
 * first absent one with an exception naming it. The included progress view is wrapped in an
 * ItemRegitArtistProgressBinding before the remaining lookups run. The private constructor only
 * stores the results, so all fields are non-null once an instance exists.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import me.brilelia.blip.R;

public final class FragmentRegitOptionalFunnelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final MaterialCardView cvEtc;

  @NonNull
  public final MaterialCardView cvFemale;

  @NonNull
  public final MaterialCardView cvMale;

  @NonNull
  public final ConstraintLayout dateLay;

  /**
   * A constraint-layout Group is a View whose visibility applies to every view it references, so
   * changing gDay's visibility shows or hides that whole set at once.
   */
  @NonNull
  public final Group gDay;

  /**
   * Same Group behaviour as gDay: one visibility change here affects every view gGender
   * references.
   */
  @NonNull
  public final Group gGender;

  @NonNull
  public final ImageView ivArrowMonth;

  @NonNull
  public final ConstraintLayout layGender;

  /**
   * The picker's range, values and listeners are not configured by this binding; it only exposes
   * the widget found under npMain.
   */
  @NonNull
  public final NumberPicker npMain;

  @NonNull
  public final ConstraintLayout optionalLay;

  /**
   * Nested binding for the included progress layout; its own views are reached through this
   * object.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEtc;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-three arguments, the root plus the twenty-two found views, in field order; the
   * call at the end of bind must pass them in this same order, since several neighbours share a
   * type and a swap would still compile.
   */
  private FragmentRegitOptionalFunnelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull ConstraintLayout clDate, @NonNull MaterialCardView cvEtc,
      @NonNull MaterialCardView cvFemale, @NonNull MaterialCardView cvMale,
      @NonNull ConstraintLayout dateLay, @NonNull Group gDay, @NonNull Group gGender,
      @NonNull ImageView ivArrowMonth, @NonNull ConstraintLayout layGender,
      @NonNull NumberPicker npMain, @NonNull ConstraintLayout optionalLay,
      @NonNull ItemRegitArtistProgressBinding pgLay, @NonNull ConstraintLayout titleLay,
      @NonNull TextView tvDate, @NonNull TextView tvEtc, @NonNull TextView tvFemale,
      @NonNull TextView tvGender, @NonNull TextView tvMale, @NonNull TextView tvSelectDate,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clDate = clDate;
    this.cvEtc = cvEtc;
    this.cvFemale = cvFemale;
    this.cvMale = cvMale;
    this.dateLay = dateLay;
    this.gDay = gDay;
    this.gGender = gGender;
    this.ivArrowMonth = ivArrowMonth;
    this.layGender = layGender;
    this.npMain = npMain;
    this.optionalLay = optionalLay;
    this.pgLay = pgLay;
    this.titleLay = titleLay;
    this.tvDate = tvDate;
    this.tvEtc = tvEtc;
    this.tvFemale = tvFemale;
    this.tvGender = tvGender;
    this.tvMale = tvMale;
    this.tvSelectDate = tvSelectDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegitOptionalFunnelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegitOptionalFunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; a parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_regit_optional_funnel, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegitOptionalFunnelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.clDate;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cvEtc;
      MaterialCardView cvEtc = ViewBindings.findChildViewById(rootView, id);
      if (cvEtc == null) {
        break missingId;
      }

      id = R.id.cvFemale;
      MaterialCardView cvFemale = ViewBindings.findChildViewById(rootView, id);
      if (cvFemale == null) {
        break missingId;
      }

      id = R.id.cvMale;
      MaterialCardView cvMale = ViewBindings.findChildViewById(rootView, id);
      if (cvMale == null) {
        break missingId;
      }

      id = R.id.dateLay;
      ConstraintLayout dateLay = ViewBindings.findChildViewById(rootView, id);
      if (dateLay == null) {
        break missingId;
      }

      id = R.id.gDay;
      // A Group is found like any other child because it is itself a View placed in the layout.
      Group gDay = ViewBindings.findChildViewById(rootView, id);
      if (gDay == null) {
        break missingId;
      }

      id = R.id.gGender;
      Group gGender = ViewBindings.findChildViewById(rootView, id);
      if (gGender == null) {
        break missingId;
      }

      id = R.id.ivArrowMonth;
      ImageView ivArrowMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMonth == null) {
        break missingId;
      }

      id = R.id.layGender;
      ConstraintLayout layGender = ViewBindings.findChildViewById(rootView, id);
      if (layGender == null) {
        break missingId;
      }

      id = R.id.npMain;
      // Only the widget is looked up here; any range or value setup happens elsewhere.
      NumberPicker npMain = ViewBindings.findChildViewById(rootView, id);
      if (npMain == null) {
        break missingId;
      }

      id = R.id.optionalLay;
      ConstraintLayout optionalLay = ViewBindings.findChildViewById(rootView, id);
      if (optionalLay == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Looked up as a plain View only to check that the included layout is present.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // Built immediately after the null check, so the nested bind never sees null, and any error
      // it raises comes before titleLay and the later ids are checked.
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.titleLay;
      ConstraintLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEtc;
      TextView tvEtc = ViewBindings.findChildViewById(rootView, id);
      if (tvEtc == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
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

      // The cast requires the layout's top-level view to be a ConstraintLayout; another root type
      // throws ClassCastException here.
      return new FragmentRegitOptionalFunnelBinding((ConstraintLayout) rootView, btNext, clDate,
          cvEtc, cvFemale, cvMale, dateLay, gDay, gGender, ivArrowMonth, layGender, npMain,
          optionalLay, binding_pgLay, titleLay, tvDate, tvEtc, tvFemale, tvGender, tvMale,
          tvSelectDate, tvSubTitle, tvTitle);
    }
    // Example: if tvMale is absent, the eighteen earlier lookups and the nested progress bind have
    // already run and their results are dropped, id still holds R.id.tvMale, and the message names
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
