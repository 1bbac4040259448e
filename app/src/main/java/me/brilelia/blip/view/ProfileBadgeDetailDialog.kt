/*
 * Shows one badge's detail in a dialog styled with CustomBottomSheetDialogTheme. The badge passed
 * in the arguments supplies only its namespace, which is sent to ProfilePresenter together with
 * the stored unitId. The detail that comes back through badgeDetailLiveData fills the image, texts
 * and level progress bar. The observer is attached before the request is made.
 */
package me.brilelia.blip.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.DialogProfileBadgeDetailBinding
import me.brilelia.blip.model.ProfileBadge
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.util.GlideApp
import me.brilelia.blip.view.base.BaseDialogFragment
import org.koin.android.ext.android.inject

class ProfileBadgeDetailDialog :
    BaseDialogFragment<DialogProfileBadgeDetailBinding>(DialogProfileBadgeDetailBinding::inflate) {

    /**
     * Reads "badgeInfo" with the typed getParcelable on API 33 and up, and with the untyped call
     * plus a safe cast below that; it is null when there are no arguments or the value is not a
     * ProfileBadge.
     */
    private val badgeInfo by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("badgeInfo", ProfileBadge::class.java)
            } else {
                it.getParcelable<Parcelable>("badgeInfo") as? ProfileBadge
            }
        }
    }

    private val unitId by lazy {
        Hawk.get("unitId", 0)
    }

    private val profilePresenter by inject<ProfilePresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }

        profilePresenter.badgeDetailLiveData.observe(viewLifecycleOwner) {
            setUi(it)
        }

        // A missing badge falls back to namespace 0.
        profilePresenter.getBadgeDetail(unitId, badgeInfo?.namespace ?: 0)
    }

    @SuppressLint("SetTextI18n")
    private fun setUi(badge: ProfileBadge) {
        binding.run {
            GlideApp.with(ivBadge.context).load(badge.imageUrl).into(ivBadge)
            tvBadgeTitle.text = badge.name
            tvLevel.text = "LV ${badge.level}"
            // Only the date part of the ISO timestamp is shown
            tvDate.text = "${
                if (badge.regTime.isNullOrEmpty()) "" else badge.regTime?.split("T")?.first()
            }"

            // With a next level the bar spans minCount to maxCount (0 when maxCount is null) and
            // shows currentCount; at the last level it is drawn full as 100 of 100.
            pgMaxLevel.run {
                max = if (badge.hasNextLevel) badge.maxCount ?: 0 else 100
                min = if (badge.hasNextLevel) badge.minCount else 0
                progress = if (badge.hasNextLevel) badge.currentCount else 100
            }

            // At the last level the labels shift down by one, so the bar still ends at the badge's
            // own level: level 5 shows LV 4 to LV 5 without a next level, and LV 5 to LV 6 with
            // one.
            tvCurrentLevel.text = "LV ${if (badge.hasNextLevel) badge.level else badge.level - 1}"
            tvNextLevel.text = "LV ${if (badge.hasNextLevel) badge.level + 1 else badge.level}"

            tvNextDesc.text = badge.description
        }
    }
}
