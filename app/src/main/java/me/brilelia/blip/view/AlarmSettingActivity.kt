/*
 * Shows a unit's notification settings: a master alarm switch and a sectioned list of preference
 * toggles. onCreate registers with EventBus and calls start, which reads cached state from Hawk,
 * wires the click handlers, then creates the presenter and requests the general alarm setting and
 * the unit's preferences. Presenter callbacks write results back to the switch, to Hawk under
 * "alarmData" plus the user id, and to the RecyclerView adapter. The switch row only acts while
 * system notifications are enabled; otherwise a tap goes through the POST_NOTIFICATIONS request or
 * the app details settings screen.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.AlarmSettingMainAdapter
import me.brilelia.blip.databinding.ActivityAlarmSettingBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.AlarmSettingEvent
import me.brilelia.blip.listener.AlarmSettingClickListener
import me.brilelia.blip.model.AlarmData
import me.brilelia.blip.model.AlarmReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Preferences
import me.brilelia.blip.model.PreferencesData
import me.brilelia.blip.model.PreferencesReq
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.AlarmSettingPresenter
import me.brilelia.blip.presenter.contract.AlarmSettingContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.alarmSettingListAnim
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_NotificationSettings
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlarmSettingActivity : BaseActivityV2<ActivityAlarmSettingBinding>(ActivityAlarmSettingBinding::inflate),
	AlarmSettingContract.View, AlarmSettingClickListener {

	/**
	 * Created in start after onData and onClick have run; its subscriptions are cleared in
	 * onDestroy.
	 */
	private lateinit var presenter: AlarmSettingPresenter
	private var unitId = 0
	private lateinit var unitData: ArtistUnitsData
	private lateinit var unitArtist: UnitArtist
	private lateinit var profile: Profile
	/**
	 * Per-user cached alarm state; onData fills in a disabled default when nothing is cached.
	 */
	private var alarmData: AlarmData? = null
	/**
	 * Mirrors the switch: the switch listener writes isEnabled and updateNotificationState reads
	 * it.
	 */
	private lateinit var req: AlarmReq
	/**
	 * Flat adapter list mixing section headers with Preferences items, so settingItemClick
	 * positions index straight into it.
	 */
	private lateinit var settingList: ArrayList<Any>
	private lateinit var settingCommonList: ArrayList<Preferences>
	/**
	 * Time of the last tap on the alarm row while notifications were off, checked against the
	 * permission callback's 1000 ms window.
	 */
	private var touchMillis: Long = 0
	private lateinit var alarmSettingMainAdapter: AlarmSettingMainAdapter
	/**
	 * Stays true until the first preferences response has built the adapter.
	 */
	private var isApiFirst = true

	private val notificationRequestPermissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { isGranted: Boolean ->
		if (isGranted) {
			// Re-runs the notification check so the switch and info rows
			// appear right after the grant.
			updateNotificationState()
		} else {
			// Permanently denied and the user just tapped: send them to the app settings
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS) && System.currentTimeMillis() - touchMillis < 1000) {
				onSettingApp()
			}
		}
	}

	/**
	 * From Android 13 the permission is requested only when missing; older versions have no
	 * runtime notification permission, so the app details settings page opens instead.
	 */
	private fun permissionNotificationCheck() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.POST_NOTIFICATIONS
				) != PackageManager.PERMISSION_GRANTED
			) {
				permissionStorage(this)
			}
		} else {
			onSettingApp()
		}
	}

	/**
	 * Whenever POST_NOTIFICATIONS is not granted, the system request is launched, and its result
	 * arrives in notificationRequestPermissionLauncher.
	 */
	fun permissionStorage(activity: Activity) {
		if (ActivityCompat.checkSelfPermission(
				activity,
				Manifest.permission.POST_NOTIFICATIONS
			) != PackageManager.PERMISSION_GRANTED
		) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(
					activity,
					Manifest.permission.POST_NOTIFICATIONS
				)
			) {
				notificationRequestPermissionLauncher.launch(
					Manifest.permission.POST_NOTIFICATIONS
				)
			} else {
				notificationRequestPermissionLauncher.launch(
					Manifest.permission.POST_NOTIFICATIONS
				)
			}
		}
	}

	/**
	 * Opens this package's system details page, and onResume re-checks the notification state when
	 * the user returns.
	 */
	private fun onSettingApp() {
		val intent = Intent(
			Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.fromParts("package", packageName, null)
		)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		startActivity(intent)
	}

	override fun onDestroy() {
		EventBus.getDefault().unregister(this)
		presenter.disposablesClear()
		super.onDestroy()
	}

	/**
	 * Does nothing below API N. When notifications are enabled, it shows the switch and info rows
	 * and re-expands clAlarm only if it is collapsed and req is enabled. When they are disabled,
	 * it swaps the title and hides the rows and the list.
	 */
	private fun updateNotificationState() {
		val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (notificationManager.areNotificationsEnabled()) {
				binding.tvAlarm.setText(R.string.str_setting_app_alarm_title)

				binding.smAlarm.visibility = View.VISIBLE
				binding.ivInfo.visibility = View.VISIBLE
				binding.tvInfo.visibility = View.VISIBLE

				if (notificationManager.areNotificationsEnabled() && binding.clAlarm.visibility == View.GONE) {
					if (req.isEnabled) {
						alarmSettingListAnim(true, binding.clAlarm)
					}
				}
			} else {
				binding.tvAlarm.setText(R.string.str_setting_app_alarm_disable_title)

				binding.smAlarm.visibility = View.GONE
				binding.ivInfo.visibility = View.GONE
				binding.tvInfo.visibility = View.GONE

				binding.clAlarm.visibility = View.GONE
			}
		}

	}

	/**
	 * Runs on every return to the screen, so changes made in system settings are picked up.
	 */
	override fun onResume() {
		updateNotificationState()
		super.onResume()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		EventBus.getDefault().register(this)
		start()
	}

	override fun start() {
		onData()
		onClick()

		presenter = AlarmSettingPresenter(this)
		presenter.view = this

		presenter.alarmGeneral()
		presenter.preferences(unitId)
	}

	/**
	 * Expects unitData to have been stored in Hawk already, because unitArtist is read from it
	 * right away.
	 */
	private fun onData() {
		unitId = Hawk.get("unitId", 0)
		unitData = Hawk.get("unitData")
		unitArtist = unitData.unitArtist
		profile = hawkProfile()
		alarmData = Hawk.get("alarmData" + profile.userId)

		settingCommonList = ArrayList()
		settingList = ArrayList()

		binding.tvTitle.text = String.format(
			getString(R.string.str_alarm_setting_info_title),
			unitArtist.getArtistNameByLanguage(getLanguage())
		)

		// The switch is set here before its listener exists, so no request is sent. With no cached
		// value for this user, disabled is stored as the default.
		alarmData?.let {
			binding.smAlarm.isChecked = it.isEnabled
		} ?: kotlin.run {
			binding.smAlarm.isChecked = false
			alarmData = AlarmData(binding.smAlarm.isChecked, null)
			Hawk.put("alarmData" + profile.userId, alarmData!!)
		}

		// req is built from the switch state, and clAlarm starts expanded or collapsed to match
		// it.
		req = AlarmReq(binding.smAlarm.isChecked)
		alarmSettingListAnim(req.isEnabled, binding.clAlarm)

		setFirebaseAnalyticsByPAGE_NotificationSettings()
	}

	/**
	 * Builds the adapter once. Change animations are turned off so that toggling a single item
	 * redraws it without a cross-fade.
	 */
	private fun onApiFirst() {
		isApiFirst = false

		alarmSettingMainAdapter = AlarmSettingMainAdapter().apply {
			listener = this@AlarmSettingActivity
			holderIsCommon = false
		}
		binding.rvMain.apply {
			adapter = alarmSettingMainAdapter
			layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		}
	}

	private fun onClick() {
		binding.ivBack.setOnClickListener {
			finish()
		}

		// With notifications enabled (or below API N), a tap on the row flips the switch;
		// otherwise it records the tap time and starts the permission flow.
		binding.vAlarm.setOnClickListener {
			val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (notificationManager.areNotificationsEnabled()) {
					binding.smAlarm.isChecked = !binding.smAlarm.isChecked
				} else {
					touchMillis = System.currentTimeMillis()

					permissionNotificationCheck()
				}
			} else {
				binding.smAlarm.isChecked = !binding.smAlarm.isChecked
			}
		}

		// Each change is sent through presenter.alarm. The list expands only if notifications are
		// enabled too, so with notifications off, switching on still leaves clAlarm collapsed.
		binding.smAlarm.setOnCheckedChangeListener { _, isChecked ->
			req.isEnabled = isChecked
			presenter.alarm(req)

			val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
			alarmSettingListAnim(
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					if (!notificationManager.areNotificationsEnabled()) {
						false
					} else {
						req.isEnabled
					}
				} else {
					req.isEnabled
				},
				binding.clAlarm
			)
		}
	}

	/**
	 * Setting isChecked to a value different from the current one fires the switch listener, which
	 * sends presenter.alarm again.
	 */
	override fun alarmGeneralNext(data: AlarmData) {
		Hawk.put("alarmData" + profile.userId, data)
		binding.smAlarm.isChecked = data.isEnabled
	}

	/**
	 * Rebuilds the cache from the switch state after the save response. When disabled, it also
	 * drops "alarmCount" and then posts AlarmSettingEvent to other subscribers.
	 */
	override fun alarmNest(data: MessageData) {
		onToastCustom(data.message)

		alarmData = AlarmData(binding.smAlarm.isChecked, null)
		Hawk.put("alarmData" + profile.userId, alarmData!!)

		alarmData?.let {
			if (!it.isEnabled) {
				Hawk.delete("alarmCount")
			}
		}

		EventBus.getDefault().post(AlarmSettingEvent(binding.smAlarm.isChecked))
	}

	/**
	 * Groups the preferences by section in first-seen order, since toSet keeps insertion order.
	 * Example: sections A, A, B give [A header, pA1, pA2 (last), B header, pB1 (last)].
	 */
	override fun preferencesNext(data: PreferencesData) {
		loading(false)

		settingList.clear()

		val preferenceList = ArrayList<Preferences>()
		data.preferences.forEach {
			preferenceList.add(it)
		}

		// Each section: a header (section name) followed by its preferences
		preferenceList.map { it.section }.toSet().forEach { idx ->
			val sectionData = preferenceList.filter { it.section == idx }

			// The flag is set on the Preferences object itself, marking the final item of each
			// section.
			sectionData.last().isSectionLast = true

			// Falls back to the raw section key as the header when sectionName is null.
			settingList.add(sectionData.firstOrNull()?.sectionName ?: idx)
			settingList.addAll(sectionData)
		}

		// Later responses reuse the existing adapter, forcing a full redraw before the same list
		// object is submitted.
		if (isApiFirst) {
			onApiFirst()
		} else {
			alarmSettingMainAdapter.notifyDataSetChanged()
		}
		alarmSettingMainAdapter.submitList(settingList)
	}

	override fun preferencesNext(data: MessageData) {
		onToastCustom(data.message)
	}

	override fun loading(isShow: Boolean) {
		if (isShow) {
			onShowLoading(this)
		} else {
			onHideLoading()
		}
	}

	/**
	 * Codes 466, 465 and 401 restart the app at SplashActivity and close every activity in the
	 * task. Any other code just closes this screen.
	 */
	override fun error(data: ErrorData, type: ErrorType) {
		loading(false)
		onToastCustom(data.message)

		when (data.code) {
			466, 465, 401 -> {
				startActivity(Intent(this, SplashActivity::class.java))
				finishAffinity()
			}

			500 -> {
				finish()
			}

			else -> {
				finish()
			}
		}
	}

	override fun crash() {
		loading(false)
	}

	override fun delay() {
		loading(false)
		onToastCustom(getString(R.string.str_common_delay))
	}

	/**
	 * Header rows are ignored. The item's flag is flipped locally before the request is sent,
	 * whatever the response turns out to be.
	 */
	override fun settingItemClick(position: Int, isCommon: Boolean) {
		settingList[position].let {
			if (it is Preferences) {
				it.isEnabled = !it.isEnabled
				presenter.preferences(unitId, it.id, PreferencesReq(it.isEnabled))
			}
		}
	}

	/**
	 * Closes this screen whenever any ActivityFinishEvent is posted, and the handler runs on the
	 * main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onActivityFinishEvent(event: ActivityFinishEvent) {
		Dlog.e("event: $event")
		finish()
	}
}
