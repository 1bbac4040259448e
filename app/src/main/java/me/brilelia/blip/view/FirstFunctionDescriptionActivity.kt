/*
 * Runs a three-page onboarding pager and then hands off to login. setUi attaches the adapter and
 * registers a page-change callback. On each selection it logs analytics and restyles the dot
 * indicators, the confirm label and the policy text. Dot taps jump to a page, and the confirm
 * button either advances or, on the last page, stores a flag and opens LoginActivityV2.
 * setPolishSpan finds the localized phrases from getSpanText inside a string resource and makes
 * them bold, coloured links to AgreeActivity.
 */
package me.brilelia.blip.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View

import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2

import com.orhanobut.hawk.Hawk

import java.util.ArrayList

import me.brilelia.blip.R
import me.brilelia.blip.adapter.FirstFunctionDescriptionPageAdapter
import me.brilelia.blip.databinding.ActivityFristFunctionDescriptionBinding
import me.brilelia.blip.util.getFirebaseAnalyticsBundle
import me.brilelia.blip.util.putData
import me.brilelia.blip.util.sendEvent
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.view.base.BaseActivityV2

class FirstFunctionDescriptionActivity : BaseActivityV2<ActivityFristFunctionDescriptionBinding>(ActivityFristFunctionDescriptionBinding::inflate) {
    /**
     * Created once with the activity and attached to the pager in setUi.
     */
    private val adapter : FirstFunctionDescriptionPageAdapter = FirstFunctionDescriptionPageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUi()
    }

    fun setUi() {
        // Builds the policy text first so it is ready when page 2 makes it visible.
        setPolishSpan()
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Every selection sends two events, each carrying the same page index. Positions other
            // than 0, 1 and 2 leave the views unchanged.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val bundle = getFirebaseAnalyticsBundle()
                bundle.putData("index", position)
                sendEvent("PAGE_SignupOnboarding", bundle)

                val bundle2 = getFirebaseAnalyticsBundle()
                bundle2.putData("index", position)
                sendEvent("SignupOnboardingButtonPressed", bundle2)

                val activity = this@FirstFunctionDescriptionActivity
                binding.run {
                    // For example, selecting position 2 enlarges dot3 to 6dp, shrinks dot1 and
                    // dot2 to 4dp, shows the policy text and switches the button label to the
                    // start text.
                    when(position){
                        0 -> {
                            upSize(dot1, activity)
                            downSize(dot2, activity)
                            downSize(dot3, activity)
                            tvPolicy.visibility = View.INVISIBLE
                            tvConfirm.text = getString(R.string.str_common_next)
                        }
                        1 -> {
                            downSize(dot1, activity)
                            upSize(dot2, activity)
                            downSize(dot3, activity)
                            tvPolicy.visibility = View.INVISIBLE
                            tvConfirm.text = getString(R.string.str_common_next)
                        }
                        2 -> {
                            downSize(dot1, activity)
                            downSize(dot2, activity)
                            upSize(dot3, activity)
                            tvPolicy.visibility = View.VISIBLE
                            tvConfirm.text = getString(R.string.str_fanlog_challenge_start)
                        }
                    }
                }
            }

            // Converts 4dp to whole pixels using the screen density, truncating the result, so a
            // density of 2.75 gives 11px. The view must not be null because of the !!, and the
            // layout params are reassigned so that the new size takes effect.
            private fun downSize(view : CardView?, context: Context) {
                val dp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4.0f, view!!.resources.displayMetrics
                ).toInt()
                val params = view.layoutParams
                params.width = dp
                params.height = dp
                view.layoutParams = params

                view.setCardBackgroundColor(context.getColor(R.color.colorRipple))
            }

            // This mirrors downSize with 6dp and the primary colour. At a density of 2.75 the size
            // is 16.5, which truncates to 16px.
            private fun upSize(view : CardView?, context: Context) {
                val dp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6.0f, view!!.resources.displayMetrics
                ).toInt()
                val params = view.layoutParams
                params.width = dp
                params.height = dp
                view.layoutParams = params
                view.setCardBackgroundColor(context.getColor(R.color.colorPrimary))
            }
        })

        val activity = this
        binding.run {
            // Each dot animates to its fixed index, and the selection callback above then restyles
            // the dots.
            dot1.setOnClickListener {
                viewPager.setCurrentItem(0, true)
            }
            dot2.setOnClickListener {
                viewPager.setCurrentItem(1, true)
            }
            dot3.setOnClickListener {
                viewPager.setCurrentItem(2, true)
            }
            tvConfirm.setOnClickListener {
                // Only the last page, index 2, finishes onboarding. Pages 0 and 1 move forward by
                // one page.
                when(viewPager.currentItem){
                    2 -> {
                        // Stores true under the key isFirst in Hawk before leaving.
                        Hawk.put("isFirst", true)

                        val intent = Intent(activity, LoginActivityV2::class.java)
                        // The two extras are forwarded only when both are present on the incoming
                        // intent.
                        if(activity.intent.hasExtra("unitId") && activity.intent.hasExtra("missionUserId")){
                            val unitId = activity.intent.getIntExtra("unitId", 0)
                            val missionUserId = activity.intent.getStringExtra("missionUserId")
                            intent.putExtra("unitId", unitId)
                            intent.putExtra("missionUserId", missionUserId)
                        }

                        activity.startActivity(intent)
                        // Finishing removes this screen from the back stack, so pressing back from
                        // login does not return here.
                        activity.finish()
                    }
                    else ->
                        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }
        }
    }


    /**
     * Both phrases must appear verbatim in the resource text. Only their first occurrence is
     * styled, because indexOf returns -1 when a phrase is missing and that would give an invalid
     * span range.
     */
    private fun setPolishSpan() {
        val spanList = getSpanText()
        val text  = getString(R.string.str_login_description)

        // For example, if "Terms of Use" starts at index 20, the span covers indices 20 to 32,
        // since the phrase has length 12.
        val spIdx1 = text.indexOf(spanList[0], startIndex = 0, ignoreCase = false)
        val epIdx1 = spIdx1 + spanList[0].length
        val spIdx2 = text.indexOf(spanList[1], startIndex = 0, ignoreCase = false)
        val epIdx2 = spIdx2 + spanList[1].length

        val spannableString = SpannableStringBuilder(text)
        // Index 0 of the span list maps to the terms page and index 1 to the policy page, so the
        // order that getSpanText returns matters.
        spannableString.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                openWeb("terms")
            }
        }, spIdx1, epIdx1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                openWeb("policy")
            }
        }, spIdx2, epIdx2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD),
            spIdx1,
            epIdx1, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD),
            spIdx2,
            epIdx2, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.colorFont16)),
            spIdx1,
            epIdx1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getColor(R.color.colorFont16)),
            spIdx2,
            epIdx2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        with(binding) {
            tvPolicy.setLinksClickable(true)
            // Without LinkMovementMethod, touches on the text would not reach the ClickableSpan
            // onClick handlers.
            tvPolicy.movementMethod = LinkMovementMethod.getInstance()
            tvPolicy.text = spannableString
        }

        // The value is in sp, because the textSize setter treats a plain float as scaled pixels.
        var size = when(getLanguage()) {
            "ko" -> 12.0f
            "ja" -> 10f
            else -> 11f
        }
        binding.tvPolicy.textSize = size
    }

    /**
     * Returns exactly two phrases, terms first and policy second. The English policy phrase
     * includes the trailing period, so the resource text must contain it that way.
     */
    private fun getSpanText() : ArrayList<String> {
        val spanList = arrayListOf<String>()
        when (getLanguage()) {
            "ko" -> {
                spanList.add("이용약관")
                spanList.add("개인정보 처리 방침")
            }
            "ja" -> {
                spanList.add("利用規約")
                spanList.add("プライバシーポリシー")
            }
            else -> {
                spanList.add("Terms of Use")
                spanList.add("Privacy Policy.")
            }
        }
        return spanList
    }

    private fun openWeb(type : String) {
        // The chosen type is passed as an extra. This activity stays on the stack, so closing
        // AgreeActivity returns to the pager.
        val intent = Intent(this, AgreeActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }
}
