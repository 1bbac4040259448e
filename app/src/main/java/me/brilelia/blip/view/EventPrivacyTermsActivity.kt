/*
 * Screen that loads no data and closes either from its close button or when an ActivityFinishEvent
 * is posted on EventBus. It registers with the bus in onCreate and unregisters in onDestroy, so it
 * receives that event only while it exists.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.os.Bundle
import me.brilelia.blip.databinding.ActivityEventPrivacyTermsBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class EventPrivacyTermsActivity : BaseActivityV2<ActivityEventPrivacyTermsBinding>({ ActivityEventPrivacyTermsBinding.inflate(it) }) {

	override fun onDestroy() {
		// EventBus 등록 해제
		EventBus.getDefault().unregister(this)
		super.onDestroy()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// EventBus 등록
		EventBus.getDefault().register(this)
		start()
	}

	/**
	 * 시작
	 * */
	fun start() {
		onData()
		onClick()
	}

	/**
	 * 데이터 초기화
	 * */
	private fun onData() {
	}

	/**
	 * 클릭 이벤트
	 * */
	private fun onClick() {
		binding.ivClose.setOnClickListener {
			finish()
		}
	}

	/**
	 * EventBus 구독
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onActivityFinishEvent(event: ActivityFinishEvent) {
		// The event's contents are only logged; receiving any instance is enough to finish.
		Dlog.e("event: $event")
		finish()
	}

}
