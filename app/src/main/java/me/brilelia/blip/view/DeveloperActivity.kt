/*
 * Developer settings screen that fills its inputs from values stored in Hawk when it is created,
 * and writes each switch and tester choice back to Hawk the moment it changes. The two API base
 * URLs work differently: they are stored only when the write button finds both valid, and then the
 * screen closes. A splash start time is kept in splashCalendar and shown as formatted text. It is
 * edited by a date dialog that opens a time dialog next, and each dialog saves the updated millis.
 * The activity registers with EventBus in onCreate, unregisters in onDestroy, and any
 * ActivityFinishEvent closes it.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityDeveloperBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getStringToDate
import me.brilelia.blip.util.hawkTesterType
import me.brilelia.blip.util.isUrlValid
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class DeveloperActivity : BaseActivityV2<ActivityDeveloperBinding>({ ActivityDeveloperBinding.inflate(it) }) {

	/**
	 * splash 설정 관련 변수
	 * */
	lateinit var splashCalendar: Calendar

	// Unregistering here pairs with the register call in onCreate, so the bus no longer delivers
	// ActivityFinishEvent to this screen once it is destroyed.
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
		// Stored values are loaded before any listener is attached, so setting the switches from
		// Hawk does not fire their listeners and rewrite the same keys.
		onData()
		onClick()
	}

	/**
	 * 데이터 초기화
	 * */
	private fun onData() {
		// An empty stored value means no override, and the field then shows the bundled string
		// resource instead.
		val urlV1 = Hawk.get<String>("urlApiBaseV1", "")
		val urlV2 = Hawk.get<String>("urlApiBaseV2","")

		binding.etApiV1.setText(urlV1.let { if (urlV1.isNullOrEmpty()) getString(R.string.url_api_base_v1) else urlV1 })
		binding.etApiV2.setText(urlV2.let { if (urlV1.isNullOrEmpty()) getString(R.string.url_api_base_v2) else urlV2 })

		// 로그인 시에만 노출
		val isLogin = Hawk.get<Boolean>("isLogin", false)
		// Visibility is decided once, from isLogin at creation; a later login or logout shows here
		// only when the screen is created again.
		binding.cl2.visibility = if (isLogin) View.VISIBLE else View.GONE
		// 광고, Splash Test 용 결제 기능
		binding.clBilling.visibility = if (isLogin) View.VISIBLE else View.GONE

		// 스플래시 설정
		binding.sm.isChecked = Hawk.get<Boolean>("devSplashYN", false)
		splashCalendar = Calendar.getInstance()
		// With no stored time the default is the moment the screen opens, so the dialogs start at
		// now.
		splashCalendar.timeInMillis = Hawk.get<Long>("devSplashTime", splashCalendar.timeInMillis)
		onSplashDate()

		// ab test 설정
		binding.sm2.isChecked = Hawk.get<Boolean>("devAbTestYN", false)
		val testerType = Hawk.get<String>("devTesterType", hawkTesterType())
		// A stored value other than "a" or "b" leaves both options unselected.
		binding.tvA.isSelected = testerType == "a"
		binding.tvB.isSelected = testerType == "b"

		// 광고 설정
		binding.sm30.isChecked = Hawk.get<Boolean>("devAdsOpenYN", false) // 오픈 광고 표시 여부
		// When nothing is stored, open ads default to off while the other three ad types default
		// to on.
		binding.sm31.isChecked = Hawk.get<Boolean>("devAdsFrontYN", true) // 전면 광고 표시 여부
		binding.sm32.isChecked = Hawk.get<Boolean>("devAdsNativeYN", true) // 네이티브 광고 표시 여부
		binding.sm33.isChecked = Hawk.get<Boolean>("devAdsBannerYN", true) // 배너 광고 표시 여부


	}

	/**
	 * 클릭 이벤트
	 * */
	private fun onClick() {
		binding.ivBack.setOnClickListener {
			finish()
		}
		binding.ivWrite.setOnClickListener {
			val baseV1 = binding.etApiV1.text.toString()
			val baseV2 = binding.etApiV2.text.toString()
			val baseV1Check = isUrlValid(baseV1)
			val baseV2Check = isUrlValid(baseV2)

			// V1 is checked first, so when both URLs are invalid only the V1 field gets focus and
			// the keyboard; nothing is stored unless both pass.
			if (baseV1Check) {
				if (baseV2Check) {
					Hawk.put("urlApiBaseV1", baseV1)
					Hawk.put("urlApiBaseV2", baseV2)
					onToastCustom("변경 완료")
					finish()
				} else {
					onToastCustom("URL 형식으로 입력")
					try {
						binding.etApiV2.requestFocus()
					} catch (_: Exception) {}
					showKeyboard(this@DeveloperActivity, binding.etApiV2)
				}
			} else {
				onToastCustom("URL 형식으로 입력")
				try {
					binding.etApiV1.requestFocus()
				} catch (_: Exception) {}
				showKeyboard(this@DeveloperActivity, binding.etApiV1)
			}
		}
		// Reset only refills the fields with the bundled defaults; Hawk keeps the old values until
		// the write button saves new ones.
		binding.tvReset.setOnClickListener {
			binding.etApiV1.setText(getString(R.string.url_api_base_v1))
			binding.etApiV2.setText(getString(R.string.url_api_base_v2))
		}
		binding.tvBilling1.setOnClickListener {
			startActivity(Intent(this@DeveloperActivity, BillingActivity::class.java))
		}
		// splash
		binding.sm.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devSplashYN", isChecked)
		}
		// ab test
		binding.sm2.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devAbTestYN", isChecked)
		}
		binding.vStartTime.setOnClickListener {
			onDatePicker()
		}
		// tvA and tvB act as a two-way choice: selecting one clears the other and stores its
		// letter.
		binding.tvA.setOnClickListener {
			binding.tvA.isSelected = true
			binding.tvB.isSelected = false
			Hawk.put("devTesterType", "a")
		}
		binding.tvB.setOnClickListener {
			binding.tvA.isSelected = false
			binding.tvB.isSelected = true
			Hawk.put("devTesterType", "b")
		}
		// 광고
		binding.sm30.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devAdsOpenYN", isChecked)
		}
		binding.sm31.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devAdsFrontYN", isChecked)
		}
		binding.sm32.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devAdsNativeYN", isChecked)
		}
		binding.sm33.setOnCheckedChangeListener { _, isChecked ->
			Hawk.put<Boolean>("devAdsBannerYN", isChecked)
		}
	}

	/**
	 * splash 날짜
	 * */
	private fun onSplashDate() {
		// The 12-hour h with the a marker matches the time dialog, which is opened with
		// is24HourView set to false.
		val pattern = "yy년 MM월 dd일(E) a h:mm"
		val sdf = SimpleDateFormat(pattern)
		binding.tvStartDate.text = sdf.format(splashCalendar.time)
	}

	private fun onDatePicker() {
		// 현재 날짜 가져오기
		val currentYear = splashCalendar.get(Calendar.YEAR)
		val currentMonth = splashCalendar.get(Calendar.MONTH)
		val currentDay = splashCalendar.get(Calendar.DAY_OF_MONTH)

		// 현재 시간 가져오기
		val currentHour = splashCalendar.get(Calendar.HOUR_OF_DAY)
		// Hour and minute are read before the date dialog and passed on to onTimePicker, so the
		// time dialog starts at the previously stored time.
		val currentMinute = splashCalendar.get(Calendar.MINUTE)

		// DatePickerDialog 생성
		val datePickerDialog = DatePickerDialog(this@DeveloperActivity, { _, year, month, dayOfMonth ->
			// 날짜 선택이 완료되면 호출되며, 선택된 날짜 정보를 받아옵니다.
			Dlog.e("$year $month, $dayOfMonth")
			val myCal = Calendar.getInstance()
			myCal.time = getStringToDate(year, month, dayOfMonth)
			// Only date fields are copied from the picked date, so the hour and minute already in
			// splashCalendar stay until the time dialog sets them.
			splashCalendar.set(Calendar.YEAR, myCal.get(Calendar.YEAR))
			splashCalendar.set(Calendar.MONTH, myCal.get(Calendar.MONTH))
			splashCalendar.set(Calendar.DAY_OF_YEAR, myCal.get(Calendar.DAY_OF_YEAR))
			onSplashDate()
			// The date is saved before the time dialog opens, so cancelling the time dialog still
			// keeps the new date.
			Hawk.put("devSplashTime", splashCalendar.timeInMillis)
			onTimePicker(currentHour, currentMinute)
		}, currentYear, currentMonth, currentDay)

		// DatePickerDialog 버튼 설정 및 표시
		datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.str_common_cancel)) { _, _ -> }
		// Passing the dialog itself as the OK listener lets DatePickerDialog's own click handling
		// deliver the picked date to the callback above; cancel only dismisses.
		datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.str_common_ok), datePickerDialog)
		datePickerDialog.show()
	}

	private fun onTimePicker(
		currentHour: Int,
		currentMinute: Int
	) {
		val timePickerDialog = TimePickerDialog(this@DeveloperActivity, { _, hourOfDay, minute ->
			// 시간 설정 후 처리
			Dlog.e("$hourOfDay $minute")
			// Only hour and minute change; the date chosen just before and the seconds stay as
			// they were.
			splashCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
			splashCalendar.set(Calendar.MINUTE, minute)
			onSplashDate()
			Hawk.put("devSplashTime", splashCalendar.timeInMillis)
		}, currentHour, currentMinute, false)
		timePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.str_common_cancel)) { _, _ -> }
		// As with the date dialog, the dialog itself handles OK and passes the chosen time to the
		// callback.
		timePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.str_common_ok), timePickerDialog)
		timePickerDialog.show()
	}

	/**
	 * EventBus 구독
	 * */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onActivityFinishEvent(event: ActivityFinishEvent) {
		// Any ActivityFinishEvent posted on the bus closes this screen on the main thread, along
		// with any other registered screen that handles the event the same way.
		Dlog.e("event: $event")
		finish()
	}

}
