/*
 * Publishes a completed quest for a popup: completePostValue drops null and posts any other quest,
 * so observers of completeQuestPopup receive it on the main thread.
 */
package me.brilelia.blip.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import me.brilelia.blip.model.playbook.Quest

abstract class PlayBookSuccessPresenter {

    protected val _completeQuestPopup = MutableLiveData<Quest>()
    val completeQuestPopup: LiveData<Quest> = _completeQuestPopup

    fun completePostValue(quest: Quest?) {
        if (quest == null) return
        _completeQuestPopup.postValue(quest)
    }
}
