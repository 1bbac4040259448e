package me.brilelia.blip.util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

import me.brilelia.blip.presenter.chat.ChatPresenter

/**
 * The chat presenter of this fragment: the same view model instance that `by viewModel()` gives
 * the fragment (same store, same key), so calls such as deleteLocalChatRoom act on the list the
 * screen shows.
 */
val Fragment.chatPresenter: ChatPresenter
    get() = getViewModel()

/** The chat presenter of this activity, the instance `by viewModel()` gives the activity. */
fun ComponentActivity.getChatPresenter(): ChatPresenter = getViewModel()
