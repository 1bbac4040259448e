/*
 * Shows a full-screen dialog with a transparent background that reports a play-book quest result.
 * The integer "type" argument selects the result. onViewCreated uses type to pick the title, the
 * subtitle and the button label, and colors one keyword inside the title. Depending on type and
 * isEmptyPoint, the done button opens PlayBookRewardActivity, asks the presenter for the reward,
 * or only closes the dialog. Callers set isEmptyPoint, unitId and successItem on the instance
 * before the view is created, because they are read both while building the button and when it is
 * tapped.
 */
package me.brilelia.blip.dialog

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentPlayBookQuestSuccessStarBinding
import me.brilelia.blip.model.playbook.ZodiacQuest
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.contract.PlayBookContract
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.base.BaseDialogFragment
import me.brilelia.blip.view.playbook.PlayBookRewardActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayBookQuestDialogFragment :
    BaseDialogFragment<FragmentPlayBookQuestSuccessStarBinding>(FragmentPlayBookQuestSuccessStarBinding::inflate),
    PlayBookContract.View {
    /**
     * Result codes passed under the "type" argument; each one selects a branch in the title,
     * subtitle and button logic below.
     */
    companion object {
        const val TYPE_SUCCESS_STAR = 101
        const val TYPE_SUCCESS_ALL_STAR = 102
        const val TYPE_SUCCESS_ALL_BLING = 201
        const val TYPE_SUCCESS_ALL_BLING_AND_STAR = 301
        const val TYPE_AD_DALEY = 401
    }

    /**
     * When true, the button reads OK and a tap requests the reward through the presenter instead
     * of opening the reward screen.
     */
    var isEmptyPoint: Boolean = false
    /**
     * Forwarded both to PlayBookRewardActivity and to presenter.getReward.
     */
    var unitId: Int = 0
    private val presenter: PlayBookPresenter by viewModel()
    /**
     * Only userQuestId and maxPoints are read, and only on a tap; a null userQuestId becomes -1 in
     * the presenter call.
     */
    var successItem: ZodiacQuest? = ZodiacQuest()
    /**
     * The default applies only when there is no arguments bundle at all; a bundle without "type"
     * makes Bundle.getInt return 0, which falls to the else branches and leaves both texts blank.
     */
    val type: Int by lazy {
        arguments?.getInt("type") ?: TYPE_SUCCESS_STAR
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullDialog()
        // A tap anywhere outside the card cancels the dialog.
        binding.root.setOnClickListener {
            dialog?.cancel()
        }

        // Each success type colors a per-language keyword inside its localized title string, and a
        // language that is not listed falls back to the English keyword.
        binding.tvTitle2.text = when (type) {
            TYPE_SUCCESS_STAR -> {
                val split = getString(R.string.str_play_book_success_star_title_split)
                // For a "ko" device, setSplitColor searches the localized title for "별자리" and
                // colors that range purple.
                setSplitColor(split, getLanguage().run {
                    when (this) {
                        "ja" -> "星座"
                        "ko" -> "별자리"
                        else -> "constellation!"
                    }
                })
            }

            TYPE_SUCCESS_ALL_STAR -> {

                val split = getString(R.string.str_play_book_all_star_title_split)
                setSplitColor(split, getLanguage().run {
                    when (this) {
                        "ja" -> "全ての星座"
                        "ko" -> "모든 별자리"
                        else -> "all constellations"
                    }
                })
            }

            TYPE_SUCCESS_ALL_BLING -> {
                val split = getString(R.string.str_play_book_empty_point_title_split)
                setSplitColor(split, getLanguage().run {
                    when (this) {
                        "ja" -> "Bling"
                        "ko" -> "블링"
                        "en" -> "blings"
                        else -> "Bling"
                    }
                })


            }

            TYPE_SUCCESS_ALL_BLING_AND_STAR -> {
                val split = getString(R.string.str_play_book_success_star_and_bling_sub_title_split)
                setSplitColor(split, getLanguage().run {
                    when (this) {
                        "ja" -> "すべてのBling"
                        "ko" -> "모든 블링"
                        else -> "all the blings!"
                    }
                })

            }

            TYPE_AD_DALEY -> {
                // The cooldown title is formatted with the delay string ("60" when absent) and
                // gets no colored span.
                val delay = arguments?.getString("delay") ?: "60"
                getString(R.string.challenge_cooldwon_pouup_title, delay)
            }

            else -> ""
        }

        binding.tvTitle3.text = when (type) {
            TYPE_SUCCESS_STAR -> getString(R.string.str_play_book_success_star_sub_title)
            TYPE_SUCCESS_ALL_STAR -> getString(R.string.str_play_book_all_star_subtitle)
            TYPE_SUCCESS_ALL_BLING -> getString(R.string.str_play_book_empty_point_subtitle)
            TYPE_SUCCESS_ALL_BLING_AND_STAR -> getString(R.string.str_play_book_success_star_and_bling_sub_title)
            TYPE_AD_DALEY -> getString(R.string.challenge_cooldwon_pouup_desc)
            else -> ""
        }

        // Swallow clicks on the card so they don't reach the root's cancel listener
        binding.cvLay.setOnClickListener {

        }

        // Example: type 101 with isEmptyPoint false gives the random-reward label, while type 201
        // or 401, or any type with isEmptyPoint true, gives OK.
        binding.btDone.run {
            text = getString(
                if (!isEmptyPoint && type != TYPE_SUCCESS_ALL_BLING && type != TYPE_AD_DALEY)
                    R.string.str_play_book_random_reward else R.string.str_common_ok
            )
            setOnClickListener {
                // Cooldown dialogs only close.
                if (type == TYPE_AD_DALEY) {
                    dialog?.cancel()
                } else if (!isEmptyPoint && type != TYPE_SUCCESS_ALL_BLING) {
                    val i = Intent(context, PlayBookRewardActivity::class.java)
                    i.run {
                        putExtra("userQuestId", successItem?.userQuestId)
                        putExtra("unitId", unitId)
                        putExtra("maxPoint", successItem?.maxPoints)
                        startActivity(i)
                    }
                } else {
                    // The last argument reports whether BaseApplication currently holds a
                    // questRewardStarAd.
                    presenter.getReward(
                        unitId,
                        successItem?.userQuestId ?: -1,
                        BaseApplication.instance.questRewardStarAd != null
                    )
                    (dialog?.cancel())
                }
                dialog?.cancel()
            }
        }
        binding.lav.run {
            // Hides the animation view once its run ends, leaving the card underneath visible.
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.lav.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }

        binding.ivClose.setOnClickListener {
            dialog?.cancel()
        }
    }

    /**
     * Finds finding inside split and colors that range with playSystemPrimaryPurple. finding must
     * occur in split, because indexOf returns -1 when it is absent and that start index is passed
     * straight to setSpan. The localized string and the hardcoded keyword must therefore stay in
     * sync.
     */
    private fun setSplitColor(split: String, finding: String): SpannableStringBuilder {
        val startIndex =
            split.indexOf(finding)
        val spanBuilder = SpannableStringBuilder(split)
        spanBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.playSystemPrimaryPurple)),
            startIndex, startIndex + finding.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanBuilder
    }

    /**
     * Stretches the dialog window to the full screen and makes its background transparent, so that
     * only the layout's own card and backdrop are drawn.
     */
    private fun setFullDialog() {
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
