/*
 * Holds direct references to the views of the artist suggestion form layout so callers can read
 * and change them without repeated lookups. Both inflate overloads inflate that layout and end in
 * bind, and a caller with an already inflated tree can call bind directly. bind finds each
 * required view by id under the root and passes them all to the private constructor. Every field
 * is final and set once. getRoot returns the top ConstraintLayout, which is the view to attach to
 * a window or parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityArtistSuggestBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind fills this field and clParent from the same cast, so
   * both fields point at one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etArtist;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvArtistError;

  @NonNull
  public final TextView tvArtistSubTitle;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStar;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final TextView tvEmailSubTitle;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvEmailTitleStar;

  @NonNull
  public final TextView tvRegit;

  @NonNull
  public final View vArtist;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vEmail;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. It stores the references as given and does no lookups.
   */
  private ActivityArtistSuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clParent, @NonNull EditText etArtist, @NonNull EditText etDesc,
      @NonNull EditText etEmail, @NonNull ImageView ivBack, @NonNull NestedScrollView nsv,
      @NonNull TextView tvArtistError, @NonNull TextView tvArtistSubTitle,
      @NonNull TextView tvArtistTitle, @NonNull TextView tvArtistTitleStar,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvEmailError, @NonNull TextView tvEmailSubTitle,
      @NonNull TextView tvEmailTitle, @NonNull TextView tvEmailTitleStar, @NonNull TextView tvRegit,
      @NonNull View vArtist, @NonNull View vDesc, @NonNull View vEmail, @NonNull View vHeader,
      @NonNull View vHeaderLine) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clMain = clMain;
    this.clParent = clParent;
    this.etArtist = etArtist;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.tvArtistError = tvArtistError;
    this.tvArtistSubTitle = tvArtistSubTitle;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStar = tvArtistTitleStar;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvEmailError = tvEmailError;
    this.tvEmailSubTitle = tvEmailSubTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvEmailTitleStar = tvEmailTitleStar;
    this.tvRegit = tvRegit;
    this.vArtist = vArtist;
    this.vDesc = vDesc;
    this.vEmail = vEmail;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
  }

  /**
   * Satisfies ViewBinding by returning the exact root that was passed to bind, not a new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivityArtistSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null because
   * the root is added with parent.addView. When attachToParent is false, a non-null parent still
   * supplies layout params for the root.
   */
  @NonNull
  public static ActivityArtistSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. If it attached, it would return the parent, and bind would then cast and search
    // the wrong view. Attachment, when asked for, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_artist_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView by id in a fixed order and builds the binding only
   * when all are found. rootView must be the top ConstraintLayout of this layout, or the cast to
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  public static ActivityArtistSuggestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null leaves this block early, with id still set to the view that was
    // not found. Only a full pass reaches the return inside. For example, if clBottom and clMain
    // are found but etArtist is not, id holds R.id.etArtist when the block is left.
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // clParent is not searched for: it is the root itself, so it cannot be missing.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etArtist;
      EditText etArtist = ViewBindings.findChildViewById(rootView, id);
      if (etArtist == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvArtistError;
      TextView tvArtistError = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistError == null) {
        break missingId;
      }

      id = R.id.tvArtistSubTitle;
      TextView tvArtistSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistSubTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitle;
      TextView tvArtistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.tvArtistTitleStar;
      TextView tvArtistTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitleStar == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvDescTitleStar;
      TextView tvDescTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStar == null) {
        break missingId;
      }

      id = R.id.tvEmailError;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tvEmailSubTitle;
      TextView tvEmailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSubTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvEmailTitleStar;
      TextView tvEmailTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitleStar == null) {
        break missingId;
      }

      id = R.id.tvRegit;
      TextView tvRegit = ViewBindings.findChildViewById(rootView, id);
      if (tvRegit == null) {
        break missingId;
      }

      id = R.id.vArtist;
      View vArtist = ViewBindings.findChildViewById(rootView, id);
      if (vArtist == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
        break missingId;
      }

      id = R.id.vEmail;
      View vEmail = ViewBindings.findChildViewById(rootView, id);
      if (vEmail == null) {
        break missingId;
      }

      id = R.id.vHeader;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vHeaderLine;
      View vHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each constructor argument is non-null as the
      // annotations require.
      return new ActivityArtistSuggestBinding((ConstraintLayout) rootView, clBottom, clMain,
          clParent, etArtist, etDesc, etEmail, ivBack, nsv, tvArtistError, tvArtistSubTitle,
          tvArtistTitle, tvArtistTitleStar, tvDescTitle, tvDescTitleStar, tvEmailError,
          tvEmailSubTitle, tvEmailTitle, tvEmailTitleStar, tvRegit, vArtist, vDesc, vEmail, vHeader,
          vHeaderLine);
    }
    // Turns the numeric id of the first missing view into its resource name, so the message says
    // which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time rather than leaving a null field to fail later at some unrelated use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
