/*
 * Binds the activity_artistboard_write layout, whose root ConstraintLayout contains two EditTexts,
 * two RecyclerViews, a NestedScrollView, a close icon, a write control and sets of title labels.
 * inflate always creates the root detached, adds it to a parent only on request, and hands it to
 * bind. bind fetches thirty children by id in a fixed order and stops with a NullPointerException
 * at the first one missing. Only after all are found does it build the binding through the private
 * constructor, so every public field of an instance refers to a real view.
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

public final class ActivityArtistboardWriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view object is also exposed as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArtist;

  @NonNull
  public final ConstraintLayout clDesc;

  /**
   * Unlike clParent, clMain is a child found by id, so it is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Assigned from the root cast in bind, not from a lookup, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSource;

  @NonNull
  public final ConstraintLayout clSuggest;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etSource;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed TextView, so the view with this id in the layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivWrite;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final RecyclerView rvSuggest;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final TextView tvArtistTitleStar;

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
  public final TextView tvTitle;

  @NonNull
  public final View vDesc;

  @NonNull
  public final View vHeader;

  @NonNull
  public final View vHeaderLine;

  @NonNull
  public final View vSource;

  /**
   * Private and reached only from bind, after all thirty lookups returned non-null views.
   */
  private ActivityArtistboardWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArtist, @NonNull ConstraintLayout clDesc,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSource, @NonNull ConstraintLayout clSuggest,
      @NonNull EditText etDesc, @NonNull EditText etSource, @NonNull ImageView ivClose,
      @NonNull TextView ivWrite, @NonNull NestedScrollView nsv, @NonNull RecyclerView rvMember,
      @NonNull RecyclerView rvSuggest, @NonNull TextView tvArtistTitle,
      @NonNull TextView tvArtistTitleStar, @NonNull TextView tvArtistTitleStarTmp,
      @NonNull TextView tvDescTitle, @NonNull TextView tvDescTitleStar,
      @NonNull TextView tvDescTitleStarTmp, @NonNull TextView tvHeader,
      @NonNull TextView tvSourceTitle, @NonNull TextView tvSourceTitleStar,
      @NonNull TextView tvSourceTitleStarTmp, @NonNull TextView tvSuggestTitle,
      @NonNull TextView tvSuggestTitleStar, @NonNull TextView tvSuggestTitleStarTmp,
      @NonNull TextView tvTitle, @NonNull View vDesc, @NonNull View vHeader,
      @NonNull View vHeaderLine, @NonNull View vSource) {
    this.rootView = rootView;
    this.clArtist = clArtist;
    this.clDesc = clDesc;
    this.clMain = clMain;
    this.clParent = clParent;
    this.clSource = clSource;
    this.clSuggest = clSuggest;
    this.etDesc = etDesc;
    this.etSource = etSource;
    this.ivClose = ivClose;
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
    this.tvTitle = tvTitle;
    this.vDesc = vDesc;
    this.vHeader = vHeader;
    this.vHeaderLine = vHeaderLine;
    this.vSource = vSource;
  }

  /**
   * Gives the same view object that clParent refers to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without container layout params and left unattached.
   */
  @NonNull
  public static ActivityArtistboardWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArtistboardWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater read layout params from the parent while still
    // returning the inflated root, which bind requires; with true it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_artistboard_write, parent, false);
    // The only place the root gets attached; bind runs the same way whether or not this step
    // happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry the required ids, whether it came from inflate or
   * was inflated elsewhere.
   */
  @NonNull
  public static ActivityArtistboardWriteBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.clArtist;
      // The search covers rootView's descendants, not rootView itself, and returns null when no
      // view matches.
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

      // Taken from the root without a lookup, so its place among the lookups does not change which
      // id gets reported; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWrite;
      // Assigning the result to TextView casts the found view, so a view of another type under
      // this id raises ClassCastException rather than the missing-view exception.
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

      // Each title group, for artist, description, source and suggest, is fetched as title, then
      // star, then Tmp, so a missing star view is reported before its Tmp view.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Many arguments share the TextView type, so swapping two here would still compile but point
      // the fields at the wrong views; the order must match the constructor's parameter list.
      return new ActivityArtistboardWriteBinding((ConstraintLayout) rootView, clArtist, clDesc,
          clMain, clParent, clSource, clSuggest, etDesc, etSource, ivClose, ivWrite, nsv, rvMember,
          rvSuggest, tvArtistTitle, tvArtistTitleStar, tvArtistTitleStarTmp, tvDescTitle,
          tvDescTitleStar, tvDescTitleStarTmp, tvHeader, tvSourceTitle, tvSourceTitleStar,
          tvSourceTitleStarTmp, tvSuggestTitle, tvSuggestTitleStar, tvSuggestTitleStarTmp, tvTitle,
          vDesc, vHeader, vHeaderLine, vSource);
    }
    // Only the first missing id in lookup order is reported: if both etDesc and vSource were
    // absent, the block breaks at etDesc and the message ends in :id/etDesc.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
