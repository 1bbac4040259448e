/*
 * Runs the account-withdrawal screen. It loads the stored login data and unit list from Hawk and
 * shows a description in which one language-specific phrase is a link to RegitActivity. It toggles
 * an agreement checkbox and opens LeaveReasonActivity only after agreement. The isCheck flag is
 * shared between the agree toggle and the confirm listener. The activity listens on EventBus
 * between onCreate and onDestroy, and an ActivityFinishEvent closes it.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.orhanobut.hawk.Hawk

import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityLeaveBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.LoginData
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.setFirebaseAnalyticsByPAGE_Withdraw
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeaveActivity : BaseActivityV2<ActivityLeaveBinding>(ActivityLeaveBinding::inflate){
    private lateinit var data: LoginData
    private var isCheck = false
    /**
     * Evaluated once when the activity is constructed; any language other than ko or ja falls back
     * to the English phrase. The link is placed only where this exact text appears in the
     * description.
     */
    private val getHyperLinkTextLanguage = when (getLanguage()){
        "ko"-> "[나의 블립 아티스트]"
        "ja"-> "［マイBlipアーティスト］"
        "en"-> "My Blip Artists"
        else->{
            "My Blip Artists"
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no finish event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start(){
        onData()
        onClick()
    }

    fun onData(){
        // Assigns the lateinit field, so onData must run before anything reads data.
        data = Hawk.get("loginData")
        binding.tvEmail.setTextEmptyCheck(data.email, "이메일 주소가 존재하지 않습니다.", true)
        binding.ivAgree.isSelected = false
        // Names are joined with a bare comma, e.g. units A and B give "A,B".
        val getUnitList = Hawk.get<ArrayList<ArtistUnitsData>>("unitList")
            .map { getArtistNameByLanguage(it.unitArtist, getLanguage())}
            .joinToString(",")
        val getLeaveDescription = getString(R.string.str_leave_description_0, getUnitList)

        // Example: if the phrase starts at index 10 and is 12 characters long, the link spans 10
        // to 22. Only the first occurrence is linked.
        val startIndex = getLeaveDescription.indexOf(getHyperLinkTextLanguage)
        val endIndex = startIndex + getHyperLinkTextLanguage.length

        binding.tvDesc1.apply {
            linksClickable = true
            // LinkMovementMethod is what routes taps to the ClickableSpan below; without it the
            // link text is inert.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The highlighted artist text opens the artist registration screen
        binding.tvDesc1.text = SpannableStringBuilder(getLeaveDescription).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        startActivity(
                            Intent(this@LeaveActivity, RegitActivity::class.java)
                                .putExtra("type", "2")
                        )
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Fires each time onData runs.
        setFirebaseAnalyticsByPAGE_Withdraw()
    }

    private fun onClick(){
        binding.ivClose.setOnClickListener { finish() }

        binding.vAgree.setOnClickListener {
            // The checkbox image and the confirm button both mirror the new isCheck value, so they
            // always agree.
            isCheck = !isCheck
            binding.ivAgree.isSelected = isCheck
            binding.vLeaveConfirm.isSelected = isCheck
        }

        // onClickVLeaveConfirm is a property initialized at construction, so it already exists
        // when onCreate reaches this line.
        binding.vLeaveConfirm.setOnBlockShortClick(onClickVLeaveConfirm)
    }

    private val onClickVLeaveConfirm = View.OnClickListener {
        // Without agreement only a toast is shown and the screen stays open.
        if(isCheck){
            startActivity(Intent(this@LeaveActivity, LeaveReasonActivity::class.java))
        }else{
            onToastCustom(getString(R.string.str_leave_agree_toast))
        }
    }

    /**
     * MAIN thread mode guarantees finish() is called on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }


}
