/*
 * Lets the user pick a translation language from a list and saves the choice under the Hawk key
 * "translateLangCode". onCreate registers with EventBus and runs onData, then onClick. onData
 * reads the stored code, marks that language, moves it to the top and binds the list to the
 * RecyclerView. Row taps arrive through translateItemClick, which keeps exactly one row checked
 * and records its code. The write button saves that code and posts TranslateChangedEvent only when
 * it differs from the stored one.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.adapter.TranslateAdapter
import me.brilelia.blip.databinding.ActivityTranslateBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.TranslateChangedEvent
import me.brilelia.blip.listener.TranslateClickListener
import me.brilelia.blip.model.TranslateModel
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getTranslateLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_WithdrawReason
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TranslateActivity : BaseActivityV2<ActivityTranslateBinding>(ActivityTranslateBinding::inflate), TranslateClickListener {

    /**
     * Code stored in Hawk when the screen opened, with "en" if nothing was saved.
     */
    private var beforeTranslateLangCode = ""
    /**
     * Stays empty until the user checks a row, so the write button can tell that no choice was
     * made.
     */
    private var afterTranslateLangCode = ""
    private lateinit var translateModelList: ArrayList<TranslateModel>
    private lateinit var translateAdapter: TranslateAdapter

    override fun onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        beforeTranslateLangCode = Hawk.get<String>("translateLangCode", "en")!!
        translateModelList = getTranslateLanguage()
        // Move the currently selected language to the top (falls back to the first entry)
        var pos = 0
        for (i in translateModelList.indices) {
            if (translateModelList[i].langCode == beforeTranslateLangCode) {
                translateModelList[i].isChecked = true
                pos = i
                break
            }
        }
        // If the stored code is at index 3, that item is removed and reinserted at 0, and items 0
        // to 2 shift down by one.
        translateModelList.add(0, translateModelList.removeAt(pos))

        translateAdapter = TranslateAdapter()
        translateAdapter.list = translateModelList
        translateAdapter.listener = this
        // Change animations are turned off, so the full refresh on each tap redraws rows without
        // flashing.
        binding.rvMain.apply {
            adapter = translateAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        setFirebaseAnalyticsByPAGE_WithdrawReason()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnBlockShortClick(onClickIvWrite)

    }

    private val onClickIvWrite = View.OnClickListener {
        // Saves and notifies only when a row was picked and it is a different language; otherwise
        // the screen just closes.
        if (afterTranslateLangCode.isNotEmpty() && beforeTranslateLangCode != afterTranslateLangCode) {
            Hawk.put("translateLangCode", afterTranslateLangCode)
            onToastCustom("설정을 완료했습니다")
            EventBus.getDefault().post(TranslateChangedEvent())
            finish()
        } else {
            finish()
        }

    }

    /**
     * Taps that report unchecked are ignored, so one language always stays selected once a row is
     * chosen.
     */
    override fun translateItemClick(position: Int, isChecked: Boolean) {
        if (isChecked) {
            for (translateModel in translateModelList) {
                translateModel.isChecked = false
            }
            translateModelList[position].isChecked = isChecked
            // Refreshes every row, because the previously checked row could be anywhere in the
            // list.
            translateAdapter.notifyDataSetChanged()
            afterTranslateLangCode = translateModelList[position].langCode
        }

    }

    /**
     * Runs on the main thread and closes this screen whenever any ActivityFinishEvent is posted
     * while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
