/*
 * Declares the data-binding wrapper for item_chat_room_list: nine child views as fields plus a
 * bindable ChatRoom variable whose setter a subclass supplies. Every static inflate and bind
 * overload routes to the data binding library, either with the default component from
 * DataBindingUtil or with one the caller passes, and casts the result to this type.
 */
package me.brilelia.blip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brilelia.blip.R;
import me.brilelia.blip.model.ChatRoom;

public abstract class ItemChatRoomListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRaDot;

  @NonNull
  public final ConstraintLayout deleteLay;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ConstraintLayout swipeView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnread;

  /**
   * Holds the ChatRoom last given to setItemData; getItemData returns it, and it is null before
   * any set.
   */
  @Bindable
  protected ChatRoom mItemData;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * shown subclass passes 0 and hands in views it has already resolved.
   */
  protected ItemChatRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRaDot, ConstraintLayout deleteLay, ImageView ivOfficial, ImageView ivProfile,
      ConstraintLayout swipeView, TextView tvDate, TextView tvLastMsg, TextView tvName,
      TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRaDot = cvRaDot;
    this.deleteLay = deleteLay;
    this.ivOfficial = ivOfficial;
    this.ivProfile = ivProfile;
    this.swipeView = swipeView;
    this.tvDate = tvDate;
    this.tvLastMsg = tvLastMsg;
    this.tvName = tvName;
    this.tvUnread = tvUnread;
  }

  /**
   * Abstract so the concrete binding decides what storing the item does; getItemData only reads
   * the field.
   */
  public abstract void setItemData(@Nullable ChatRoom itemData);

  @Nullable
  public ChatRoom getItemData() {
    return mItemData;
  }

  /**
   * Uses the app-wide default component, which is null when none has been set.
   */
  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemChatRoomListBinding>inflateInternal(inflater, R.layout.item_chat_room_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached and the layout root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatRoomListBinding>inflateInternal(inflater, R.layout.item_chat_room_list, null, false, component);
  }

  /**
   * view must be the root inflated from item_chat_room_list.
   */
  public static ItemChatRoomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatRoomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library hands back a ViewDataBinding, so this cast narrows it to this layout's type.
    return (ItemChatRoomListBinding)bind(component, view, R.layout.item_chat_room_list);
  }
}
