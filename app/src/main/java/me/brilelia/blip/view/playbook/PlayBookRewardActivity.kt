/*
 * Shows the reward screen after a quest, built from the intent's point and star extras and from
 * the cached profile's subscription and point-bonus flags. onCreate registers observers on the
 * presenter, lays out the screen, and setUi ends by asking the presenter for the new reward. The
 * reward observer stores the returned Reward and its photo card, which the cancel and done buttons
 * read later. The error observer shows a custom toast with a non-empty message and closes the
 * screen. The buttons either return a result code to the caller or reopen MainActivity, passing on
 * the photo card unless the user cancelled.
 */
package me.brilelia.blip.view.playbook

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.orhanobut.hawk.Hawk
import java.io.Serializable
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityPlayBookRewardBinding
import me.brilelia.blip.databinding.ToastCustomBinding
import me.brilelia.blip.dialog.SubscribeSuccessDialogFragment
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.playbook.Reward
import me.brilelia.blip.model.playbook.RewardPhotoCard
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.util.CustomImageSpan
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.setFirebaseAnalyticsMultiValue
import me.brilelia.blip.util.setFirebasePlayBookPAGE_randomReward
import me.brilelia.blip.util.setStatusBar
import me.brilelia.blip.view.MainActivity
import me.brilelia.blip.view.SubscribeActivity
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject
import kotlin.text.Regex

class PlayBookRewardActivity :
    BaseActivityV2<ActivityPlayBookRewardBinding>(ActivityPlayBookRewardBinding::inflate) {

    /**
     * Supplies rewardLiveData, errorLiveData and getNewReward, which together drive this screen.
     */
    private val presenter: PlayBookPresenter by inject()

    lateinit var unitData: ArtistUnitsData

    /**
     * Set only by the reward observer; it stays unset until the first reward arrives.
     */
    lateinit var currentData: Reward
    /**
     * Null until a reward with a photo card arrives, so the buttons act as having no photo card
     * until then.
     */
    private var photoCard: RewardPhotoCard? = null

    /**
     * These extras are read on first use and fall back to -1 when absent; both ids are sent to
     * getNewReward.
     */
    private val userQuestId by lazy { intent.getIntExtra("userQuestId", -1) }
    private val unitId: Int by lazy { intent.getIntExtra("unitId", -1) }
    private val maxPoint: Int by lazy { intent.getIntExtra("maxPoint", -1) }

    private val myProfile: Profile by lazy { hawkProfile() }

    /**
     * Started from the recommendation area for non-subscribers; a RESULT_OK return shows the
     * subscribe success dialog over this screen.
     */
    private val subscribeActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            SubscribeSuccessDialogFragment.newInstance().show(supportFragmentManager, "subscribe_success")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(this, this, R.color.playSystemRandomRewardStatusColor)
        // Observers are registered first because setUi finishes by requesting the reward that the
        // reward observer handles.
        setObserve()
        setUi()

        // Loaded from Hawk storage under the "unitData" key; both the analytics call below and the
        // reward observer read it.
        unitData = Hawk.get("unitData")

        setFirebasePlayBookPAGE_randomReward(unitData.unitId, unitData.unitArtist.name)
    }

    private fun setObserve() {
        val index = intent.getIntExtra("zodiacIndex", -1)
        val blings = intent.getStringExtra("blings")
        val point = intent.getIntExtra("point", 0)
        val star = intent.getIntExtra("star", 0)
        val superPoint = intent.getIntExtra("superblipPoint", 0)
        val superStar = intent.getIntExtra("superblipStar", 0)

        val isSubscribeUser = myProfile.isSubscriptionUser

        // Each emitted Reward replaces currentData and photoCard, and the done button text
        // switches to the photo card label when a card is present.
        presenter.rewardLiveData.observe(this) {
            currentData = it
            photoCard = currentData.photoCard

            binding.btDone.text = getString(
                if (photoCard != null) R.string.challenge_get_photocard_button else R.string.button_confirm
            )
            setFirebaseAnalyticsMultiValue(
                "RewardButtonPressed",
                mapOf(
                    "artistUnitId" to unitId.toString(),
                    "artistUnitName" to unitData.unitArtist.name,
                    "planetLevel" to (it.planetLevel?.level ?: 0),
                    "is_super" to isSubscribeUser,
                    "point" to if (isSubscribeUser) superPoint else point,
                    "star" to if (isSubscribeUser) superStar else star,
                    "quest_id" to it.questId
                )
            )
        }

        presenter.errorLiveData.observe(this) {
            // Null or empty messages are ignored; any other message is shown in a custom toast and
            // the screen is closed.
            if (!it.isNullOrEmpty()) {
                val toastBinding = ToastCustomBinding.inflate(LayoutInflater.from(this))
                val toast = Toast(this)
                toast.view = toastBinding.root
                toastBinding.tvText.text = it
                toast.show()
                finish()
            }
        }
    }

    private fun setUi() {
        val point = intent.getIntExtra("point", 0)
        val star = intent.getIntExtra("star", 0)
        val superPoint = intent.getIntExtra("superblipPoint", 0)
        val superStar = intent.getIntExtra("superblipStar", 0)

        val isSubscribeUser = myProfile.isSubscriptionUser

        // The point bonus outranks subscription: a bonus user gets the double background whether
        // subscribed or not.
        val background = when {
            myProfile.hasPointBonus -> R.drawable.background_gradient_play_system_double_reward
            !isSubscribeUser -> R.drawable.background_gradient_play_system
            else -> R.drawable.background_gradient_play_system_reward_super_blip
        }
        // Picks one of four icons from the two flags, bonus first and then subscription.
        val icon = when {
            myProfile.hasPointBonus -> {
                if (!isSubscribeUser) R.drawable.img_quest_succese_blip_reward_double
                else R.drawable.img_quest_succese_super_blip_double
            }

            else -> {
                if (!isSubscribeUser) R.drawable.img_quest_succese_blip_reward
                else R.drawable.img_quest_succese_super_blip
            }
        }
        val text = when {
            myProfile.hasPointBonus -> {
                if (!isSubscribeUser) R.string.bling_double_applied
                else R.string.bling_double_applied_with_superblip
            }

            else -> {
                if (!isSubscribeUser) R.string.challenge_reward_title
                else R.string.challenge_reward_title_superblip
            }
        }

        binding.rootLay.setBackgroundResource(background)
        binding.ivReward.setImageResource(icon)
        binding.tvReward.text = getString(text)

        val pointStarTextColor = when {
            myProfile.hasPointBonus -> R.color.playSystemRewardBonus
            !isSubscribeUser -> R.color.playSystemRewardNormal
            else -> R.color.playSystemRewardSuperBlipRounded
        }
        // The gaps hold how much more a subscriber receives; for example point 10 and superblip
        // point 25 give gapPoint 15.
        val gapPoint = superPoint - point
        val gapStar = superStar - star

        // Each icon and its count are shown only when the value matching the user's tier is above
        // zero.
        binding.ivStar.isVisible = if (!isSubscribeUser) star > 0 else superStar > 0
        binding.tvStar.isVisible = if (!isSubscribeUser) star > 0 else superStar > 0
        binding.ivBling.isVisible = if (!isSubscribeUser) point > 0 else superPoint > 0
        binding.tvBling.isVisible = if (!isSubscribeUser) point > 0 else superPoint > 0

        val params = binding.ivStar.layoutParams as ViewGroup.MarginLayoutParams
        // The star icon's margins are cleared when the bling icon is hidden.
        if (!binding.ivBling.isVisible) {
            params.setMargins(0, 0, 0, 0)
            binding.ivStar.layoutParams = params
        }

        binding.tvBling.setChangeTextColor(pointStarTextColor)
        binding.tvStar.setChangeTextColor(pointStarTextColor)

        binding.tvBling.text = if (!isSubscribeUser) point.toString() else superPoint.toString()
        binding.tvStar.text = if (!isSubscribeUser) star.toString() else superStar.toString()

        // The two-number message is used only when both gaps are non-zero; otherwise the
        // one-number message shows gapPoint if positive, else gapStar.
        val rewardTextModel = if (!isSubscribeUser) {
            if (gapPoint != 0 && gapStar != 0) {
                getString(R.string.challenge_reward_modal, gapPoint, gapStar)
            } else {
                getString(R.string.challenge_reward_modal_one, if (gapPoint > 0) gapPoint else gapStar)
            }
        } else {
            if (gapPoint != 0 && gapStar != 0) {
                getString(R.string.challenge_reward_modal_superblip, gapPoint, gapStar)
            } else {
                getString(
                    R.string.challenge_reward_modal_superblip_one,
                    if (gapPoint > 0) gapPoint else gapStar
                )
            }
        }

        // Every digit run in the message yields one position, so the two-number message normally
        // yields two.
        val indexNumbers = findIndexesBeforeNumbers(rewardTextModel)

        val spannableStringBuilder = SpannableStringBuilder(rewardTextModel)

        val bottomHeight = 16f.dp2px(this).toInt()
        val width = 4f.dp2px(this).toInt()
        val height = 4f.dp2px(this).toInt()
        val assetsPointDrawable = CustomImageSpan(
            binding.tvRecomad.context,
            R.drawable.img_play_system_currency_reward, height, width, bottomHeight
        )
        // The star span is built with twice the height value of the point span; the other sizes
        // match.
        val assetsStarDrawable = CustomImageSpan(
            binding.tvRecomad.context,
            R.drawable.img_profile_play_system_star_reward, height * 2, width, bottomHeight
        )

        // A space is inserted before each number and covered by an icon span. The second insert
        // uses last() + 1 because the first insert shifted the text by one. In "A 5 and 7" the
        // positions are 1 and 7; after the first insert the second space falls at 8, which is
        // where the star span goes.
        if (gapPoint > 0 && gapStar > 0) {
            spannableStringBuilder.insert(indexNumbers.first(), " ")
            spannableStringBuilder.insert(indexNumbers.last() + 1, " ")
            spannableStringBuilder.setSpan(
                assetsPointDrawable, indexNumbers.first(), indexNumbers.first() + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                assetsStarDrawable, indexNumbers.last() + 1, indexNumbers.last() + 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            // Nothing is inserted here, so the icon span covers the character already at that
            // position, which is the one just before the number.
            spannableStringBuilder.insert(indexNumbers.first(), "")
            spannableStringBuilder.setSpan(
                if (gapPoint <= 0) assetsStarDrawable else assetsPointDrawable, indexNumbers.first(),
                indexNumbers.first() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val recomadTextColor = when {
            myProfile.hasPointBonus -> R.color.playSystemRewardBonus
            !isSubscribeUser -> R.color.playSystemRewardRecommendNormal
            else -> R.color.playSystemRewardRecommendSuper
        }

        // The colour span is applied after the inserts so it spans the whole final text, inserted
        // spaces included.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(getColor(recomadTextColor)),
            0,
            spannableStringBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvRecomad.text = spannableStringBuilder

        binding.ivSubscribe.isVisible = !isSubscribeUser

        binding.tvRecomad.gravity = if (!isSubscribeUser) Gravity.LEFT else Gravity.CENTER

        // Cancelling with a photo card stores true in Hawk under a key of "photoCard", the unit id
        // and the card path; for unit 3 and path "a.png" the key is "photoCard3a.png".
        binding.ivCancel.setOnClickListener {
            if (photoCard != null) {
                Hawk.put(
                    "photoCard" + unitId + photoCard?.photoCardPath,
                    true
                )
            }
            moveNextStep(cancel = true)
        }
        binding.btDone.setOnClickListener { moveNextStep() }

        // The badges use "X2" for non-subscribers and "max" for subscribers, and appear only for
        // bonus users whose bling or star icon is visible.
        val multiText = if (!isSubscribeUser) "X2" else "max"
        binding.doubleBlingLay.isVisible = myProfile.hasPointBonus && binding.ivBling.isVisible
        binding.tvDoubleBling.text = multiText
        binding.doubleStarLay.isVisible = myProfile.hasPointBonus && binding.ivStar.isVisible
        binding.tvDoubleStar.text = multiText

        val rewardColor = when {
            myProfile.hasPointBonus -> R.color.playSystemRewardBonus
            !isSubscribeUser -> R.color.playSystemRewardNormal
            else -> R.color.playSystemRewardSuperBlip
        }

        binding.tvReward.setTextColor(getColor(rewardColor))

        // The recommendation area shows only when a subscriber would get more of at least one
        // reward.
        binding.recomendLay.isVisible = gapPoint > 0 || gapStar > 0
        val recomdBackground = R.drawable.img_backgound_play_system_recomend_reward_double
        // Only non-subscribers get a click handler that opens SubscribeActivity with "rewardQuest"
        // as the "where" extra.
        if (!isSubscribeUser) {
            binding.recomendLay.setOnClickListener {
                val intent = Intent(this, SubscribeActivity::class.java)
                intent.putExtra("where", "rewardQuest")
                subscribeActivityLauncher.launch(intent)
            }
            binding.recomendLay.setBackgroundResource(
                if (!myProfile.hasPointBonus) R.drawable.img_backgound_play_system_recomend_reward
                else recomdBackground
            )
            // The cancel button's selected state marks the tier: false for non-subscribers, true
            // for subscribers.
            binding.ivCancel.isSelected = false
        } else {
            binding.recomendLay.setBackgroundResource(
                if (!myProfile.hasPointBonus) R.drawable.img_backgound_play_system_recomend_reward_super_blip
                else recomdBackground
            )
            binding.ivCancel.isSelected = true
        }

        // Sent last, after all views and listeners are set, so the reward observer can rely on the
        // completed layout.
        presenter.getNewReward(unitId, userQuestId)
    }

    // Positions just before each number in the text, where the reward icons are placed.
    private fun findIndexesBeforeNumbers(input: String): List<Int> {
        // The position is the start of the digit run minus one, raised to 0 when it would be zero
        // or less; for "Get 10" the run starts at 4 and gives 3. The filter keeps every value
        // because the positions are already at least 0.
        return Regex("\\d+")
            .findAll(input)
            .map {
                (it.range.first - 1).let { index ->
                    if (index <= 0) 0 else index
                }
            }
            .filter { it >= 0 }
            .toList()
    }

    // When cancelled, the photo card is not handed on to the next screen.
    private fun moveNextStep(cancel: Boolean = false) {
        // Callers that sent "where" as "playSystem" get a result code; any other caller leads to
        // MainActivity instead.
        val isFromPlaySystem = intent.getStringExtra("where") == "playSystem"
        if (isFromPlaySystem) {
            // Code 101 carries the photo card's eventId as "photoCardId"; 100 means no card was
            // passed on, either because there is none or because the user cancelled.
            if (photoCard != null && !cancel) {
                val intent = Intent()
                intent.putExtra("photoCardId", photoCard?.eventId as Serializable?)
                setResult(101, intent)
            } else {
                setResult(100)
            }
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes activities
            // above it in the task, including this one; this branch does not call finish itself.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("isNeedOpenPlaySystem", true)
            if (photoCard != null && !cancel) {
                // The card's eventId is sent as "landingPhotoCard" only when a card exists and the
                // user did not cancel.
                intent.putExtra("landingPhotoCard", photoCard?.eventId as Serializable?)
            }
            startActivity(intent)
        }
    }
}
