/*
 * Wraps the views of layout R.layout.fragment_join_artist_select in one object of final view
 * fields, plus one nested binding for an included item. inflate inflates the layout and passes the
 * root to bind. bind looks up each required child by id in order and builds the pgLay nested
 * binding as soon as its container is found. The first missing id is reported in a
 * NullPointerException; otherwise the private constructor receives every view, and getRoot returns
 * the layout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.brilelia.blip.R;

/**
 * Instances exist only through bind or inflate, which pass the constructor a non-null value for
 * every field.
 */
public final class FragmentJoinArtistSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDone;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ConstraintLayout clTmpSearch;

  @NonNull
  public final ConstraintLayout clTmpSelect;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final EditText etTmpSearch;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTmpDelete;

  @NonNull
  public final ImageView ivTmpSearch;

  /**
   * Holds a nested binding, not a View. Its root is the child found under R.id.pgLay, and its own
   * fields come from ItemRegitArtistProgressBinding.bind.
   */
  @NonNull
  public final ItemRegitArtistProgressBinding pgLay;

  @NonNull
  public final RecyclerView rvArtist;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final RecyclerView rvTmpSelect;

  /**
   * The field is spelled exactly like its resource id, R.id.scollrView, which bind uses for the
   * lookup.
   */
  @NonNull
  public final NestedScrollView scollrView;

  @NonNull
  public final ConstraintLayout stickyView;

  @NonNull
  public final ConstraintLayout titleLay;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSearch;

  /**
   * Assigns the views unchecked; bind has already ruled out every null, including the nested pgLay
   * binding.
   */
  private FragmentJoinArtistSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btDone,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSelect,
      @NonNull ConstraintLayout clTmpSearch, @NonNull ConstraintLayout clTmpSelect,
      @NonNull EditText etSearch, @NonNull EditText etTmpSearch, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTmpDelete, @NonNull ImageView ivTmpSearch,
      @NonNull ItemRegitArtistProgressBinding pgLay, @NonNull RecyclerView rvArtist,
      @NonNull RecyclerView rvSelect, @NonNull RecyclerView rvTmpSelect,
      @NonNull NestedScrollView scollrView, @NonNull ConstraintLayout stickyView,
      @NonNull ConstraintLayout titleLay, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View vSearch) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.clSearch = clSearch;
    this.clSelect = clSelect;
    this.clTmpSearch = clTmpSearch;
    this.clTmpSelect = clTmpSelect;
    this.etSearch = etSearch;
    this.etTmpSearch = etTmpSearch;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.ivTmpDelete = ivTmpDelete;
    this.ivTmpSearch = ivTmpSearch;
    this.pgLay = pgLay;
    this.rvArtist = rvArtist;
    this.rvSelect = rvSelect;
    this.rvTmpSelect = rvTmpSelect;
    this.scollrView = scollrView;
    this.stickyView = stickyView;
    this.titleLay = titleLay;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinArtistSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and isn't added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinArtistSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // requires a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_join_artist_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentJoinArtistSelectBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after an early break it names the first view that wasn't found.
    int id;
    // Any null lookup breaks out to the throw after this block. Example: if btDone through
    // ivTmpSearch are found but pgLay isn't, id is R.id.pgLay at the break and the message names
    // it.
    missingId: {
      id = R.id.btDone;
      // The generic result of findChildViewById is cast to Button, so a view of another class
      // under this id throws ClassCastException instead.
      Button btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSelect;
      ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSelect == null) {
        break missingId;
      }

      id = R.id.clTmpSearch;
      ConstraintLayout clTmpSearch = ViewBindings.findChildViewById(rootView, id);
      if (clTmpSearch == null) {
        break missingId;
      }

      id = R.id.clTmpSelect;
      ConstraintLayout clTmpSelect = ViewBindings.findChildViewById(rootView, id);
      if (clTmpSelect == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.etTmpSearch;
      EditText etTmpSearch = ViewBindings.findChildViewById(rootView, id);
      if (etTmpSearch == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTmpDelete;
      ImageView ivTmpDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivTmpDelete == null) {
        break missingId;
      }

      id = R.id.ivTmpSearch;
      ImageView ivTmpSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTmpSearch == null) {
        break missingId;
      }

      id = R.id.pgLay;
      // Looked up as a plain View because only the nested binding, not the container's class, is
      // kept.
      View pgLay = ViewBindings.findChildViewById(rootView, id);
      if (pgLay == null) {
        break missingId;
      }
      // The nested binding is built right away, so lookups from rvArtist onward run only after
      // this call returns.
      ItemRegitArtistProgressBinding binding_pgLay = ItemRegitArtistProgressBinding.bind(pgLay);

      id = R.id.rvArtist;
      RecyclerView rvArtist = ViewBindings.findChildViewById(rootView, id);
      if (rvArtist == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.rvTmpSelect;
      RecyclerView rvTmpSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvTmpSelect == null) {
        break missingId;
      }

      id = R.id.scollrView;
      NestedScrollView scollrView = ViewBindings.findChildViewById(rootView, id);
      if (scollrView == null) {
        break missingId;
      }

      id = R.id.stickyView;
      ConstraintLayout stickyView = ViewBindings.findChildViewById(rootView, id);
      if (stickyView == null) {
        break missingId;
      }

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

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout's root isn't a
      // ConstraintLayout.
      return new FragmentJoinArtistSelectBinding((ConstraintLayout) rootView, btDone, clSearch,
          clSelect, clTmpSearch, clTmpSelect, etSearch, etTmpSearch, ivDelete, ivSearch, ivTmpDelete,
          ivTmpSearch, binding_pgLay, rvArtist, rvSelect, rvTmpSelect, scollrView, stickyView,
          titleLay, tvSubTitle, tvTitle, vSearch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers get no partial binding and need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
