/*
 * Wraps the inflated trivia-write layout, a form of titled sections with two text inputs, two
 * lists, a scroll container and header controls, as typed fields. The inflate overloads create the
 * view tree and hand its root to bind. bind finds each child by ID in a fixed order and passes
 * them all to the private constructor, and throws a NullPointerException naming the first ID it
 * cannot find. The root is both the value returned by getRoot and the clParent field, so the two
 * always refer to the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

public final class ActivityTriviaWriteBinding implements ViewBinding {
  /**
   * Same object as clParent, since bind uses the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Not looked up by ID: bind takes the root view itself. ViewBindings.findChildViewById searches
   * only inside the root's children and would never match the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clSuggest;

  /**
   * No listener or filter is attached here; the field only exposes the input view, as does
   * etSource below.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as TextView, so only TextView members are reachable on it without a further cast.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Held without an adapter or layout manager; both must be set on this and rvSuggest before
   * either shows items.
   */
  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStar;

  /**
   * The Star and StarTmp views of each section are bound to separate IDs, so every one of them
   * must exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView tvArtistTitleStarTmp;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvDescTitleStar;

  @NonNull
  public final TextView tvDescTitleStarTmp;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSourceTitle;

  @NonNull
  public final TextView tvSourceTitleStar;

  @NonNull
  public final TextView tvSourceTitleStarTmp;

  @NonNull
  public final TextView tvSuggestTitle;

  @NonNull
  public final TextView tvSuggestTitleStar;

  @NonNull
  public final TextView tvSuggestTitleStarTmp;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vSource;

  /**
   * Takes the root plus thirty views by position. Many parameters share the type TextView, so
   * swapping two arguments in bind's call would still compile and silently bind the wrong views.
   */
  private ActivityTriviaWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clDesc,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clSuggest,
      @NonNull EditText etDesc, @NonNull EditText etSource, @NonNull ImageView ivBack,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMember,
      @NonNull RecyclerView rvSuggest, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvArtistTitleStar, @NonNull TextView tvArtistTitleStarTmp,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvDescTitleStarTmp, @NonNull TextView tvHeader,
      @NonNull TextView tvSourceTitle, @NonNull TextView tvSourceTitleStar,
      @NonNull TextView tvSourceTitleStarTmp, @NonNull TextView tvSuggestTitle,
      @NonNull TextView tvSuggestTitleStar, @NonNull TextView tvSuggestTitleStarTmp,
      @NonNull View vDesc, @NonNull View vHeader, @NonNull View vHeaderLine,
      @NonNull View vSource) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clDesc = clDesc;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clSource = clSource;
    this.clSuggest = clSuggest;
    this.etDesc = etDesc;
    this.etSource = etSource;
    this.ivBack = ivBack;
    this.ivWrite = ivWrite;
    this.nsv = nsv;
    this.rvMember = rvMember;
    this.rvSuggest = rvSuggest;
    this.tvArtistTitle = tvArtistTitle;
    this.tvArtistTitleStar = tvArtistTitleStar;
    this.tvArtistTitleStarTmp = tvArtistTitleStarTmp;
    this.tvDescTitle = tvDescTitle;
    this.tvDescTitleStar = tvDescTitleStar;
    this.tvDescTitleStarTmp = tvDescTitleStarTmp;
    this.tvHeader = tvHeader;
    this.tvSourceTitle = tvSourceTitle;
    this.tvSourceTitleStar = tvSourceTitleStar;
    this.tvSourceTitleStarTmp = tvSourceTitleStarTmp;
    this.tvSuggestTitle = tvSuggestTitle;
    this.tvSuggestTitleStar = tvSuggestTitleStar;
    this.tvSuggestTitleStarTmp = tvSuggestTitleStarTmp;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vSource = vSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTriviaWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTriviaWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root instead of the parent, and attaching
    // is done by hand below; attachToParent true requires a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_trivia_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTriviaWriteBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up so a missing one can be reported.
    int id;
    // Every lookup first writes its ID into id, and a null result breaks out of this block to the
    // throw after it. The message thus names the first missing view in this order: a layout
    // lacking both etSource and rvSuggest reports etSource. Because the lookups search
    // descendants, each view may sit at any depth under the root.
    missingId: {
      id = R.id.clArtist;
      ConstraintLayout clArtist = ViewBindings.findChildViewById(rootView, id);
      if (clArtist == null) {
        break missingId;
      }

      id = R.id.clDesc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after clArtist, clDesc and clMain have been found, not the
      // missing-view NullPointerException.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSource;
      ConstraintLayout clSource = ViewBindings.findChildViewById(rootView, id);
      if (clSource == null) {
        break missingId;
      }

      id = R.id.clSuggest;
      ConstraintLayout clSuggest = ViewBindings.findChildViewById(rootView, id);
      if (clSuggest == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etSource;
      EditText etSource = ViewBindings.findChildViewById(rootView, id);
      if (etSource == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      // The generic result is cast to TextView when it is assigned, so a view of an incompatible
      // class under this ID throws ClassCastException instead of breaking to the missing-ID
      // report.
      TextView ivWrite = ViewBindings.findChildViewById(rootView, id);
      if (ivWrite == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.rvSuggest;
      RecyclerView rvSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggest == null) {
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

      id = R.id.tvArtistTitleStarTmp;
      TextView tvArtistTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistTitleStarTmp == null) {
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

      id = R.id.tvDescTitleStarTmp;
      TextView tvDescTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSourceTitle;
      TextView tvSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitle == null) {
        break missingId;
      }

      id = R.id.tvSourceTitleStar;
      TextView tvSourceTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitleStar == null) {
        break missingId;
      }

      id = R.id.tvSourceTitleStarTmp;
      TextView tvSourceTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.tvSuggestTitle;
      TextView tvSuggestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTitle == null) {
        break missingId;
      }

      id = R.id.tvSuggestTitleStar;
      TextView tvSuggestTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTitleStar == null) {
        break missingId;
      }

      id = R.id.tvSuggestTitleStarTmp;
      TextView tvSuggestTitleStarTmp = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestTitleStarTmp == null) {
        break missingId;
      }

      id = R.id.vDesc;
      View vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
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

      id = R.id.vSource;
      View vSource = ViewBindings.findChildViewById(rootView, id);
      if (vSource == null) {
        break missingId;
      }

      // Reached only when all twenty-nine ID lookups returned views; the cast root is passed here
      // and also as clParent, the same reference.
      return new ActivityTriviaWriteBinding((ConstraintLayout) rootView, clArtist, clDesc, clMain,
          clParent, clSource, clSuggest, etDesc, etSource, ivBack, ivWrite, nsv, rvMember, rvSuggest,
          tvArtistTitle, tvArtistTitleStar, tvArtistTitleStarTmp, tvDescTitle, tvDescTitleStar,
          tvDescTitleStarTmp, tvHeader, tvSourceTitle, tvSourceTitleStar, tvSourceTitleStarTmp,
          tvSuggestTitle, tvSuggestTitleStar, tvSuggestTitleStarTmp, vDesc, vHeader, vHeaderLine,
          vSource);
    }
    // getResourceName converts the numeric ID of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
