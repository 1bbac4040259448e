/*
 * Binds the profile header row of a list: taps on its views go to MyInfoClickListener, and a
 * horizontal member strip is filled through a MyInfoMemberAdapter that shares the rvList instance.
 * Backgrounds, texts and visibility change with whether the profile is the viewer's own (isSelf)
 * and whether it is solo. The hidden *TitleTmp labels are measured by layout listeners, and
 * setMaxWidth gives the visible date, member and age titles the widest of those widths so they
 * line up. isSolo and isSelf are stored by onBind and read later by the click and layout
 * callbacks; the *Write flags are read by clicks and by onBind.
 */
package me.brilelia.blip.adapter.holder

import android.graphics.Shader
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MyInfoMemberAdapter
import me.brilelia.blip.databinding.ItemMyInfoBinding
import me.brilelia.blip.listener.MyFollowerMemberClickListener
import me.brilelia.blip.listener.MyInfoClickListener
import me.brilelia.blip.model.Info
import me.brilelia.blip.model.Member
import me.brilelia.blip.util.loadImageCircle
import me.brilelia.blip.util.noneFace
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.custom.recylcerview.decoration.OverlapArrowRightDecoration
import me.brilelia.blip.view.custom.tiles.TileDrawable
import kotlin.math.max

/**
 * Click handlers, the member adapter and the layout listeners are attached once in init, so each
 * bind of a recycled holder only updates state and content.
 */
class MyInfoViewHolder(private val binding: ItemMyInfoBinding, private val listener: MyInfoClickListener, private val memberListener: MyFollowerMemberClickListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * data & model
     */
    private val memberLayoutManager by lazy { LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) }
    /**
     * Same list instance handed to myInfoMemberAdapter in init; onBind refills it in place rather
     * than replacing it.
     */
    private val rvList by lazy { arrayListOf<Member>() }
    lateinit var myInfoMemberAdapter: MyInfoMemberAdapter

    /**
     * Last measured pixel widths of the hidden date, member and age title labels, combined by
     * setMaxWidth.
     */
    private var widthDate: Int = 0
    private var widthMember: Int = 0
    private var widthAge: Int = 0

    /**
     * Set by onBind and read later by click and layout callbacks, so they reflect the most recent
     * bind.
     */
    var isSolo: Boolean = true
    var isSelf: Boolean = true
    /**
     * When one of these is false for a self profile, tapping the matching field calls
     * infoItemBlipProfileWriteClick with "date", "member" or "age" instead of opening the profile.
     */
    var isDateWrite = true
    var isMemberWrite = true
    var isAgeWrite = true

    init {
        // The plus button, the empty-member area and the member strip all lead to the follow
        // action.
        binding.vPlus.setOnBlockShortClick {
            listener.infoItemFollowClick()
        }

        binding.clEmptyMember.setOnBlockShortClick {
            listener.infoItemFollowClick()
        }

        binding.vMember.setOnBlockShortClick {
            listener.infoItemFollowClick()
        }

        // Background, profile image and edit button all lead to the modify action; for others'
        // profiles onBind removes the first two ripples, but the taps stay attached.
        binding.vBackgroundRipple.setOnBlockShortClick {
            listener.infoItemModifyClick()
        }

        binding.vProfile.setOnBlockShortClick {
            listener.infoItemModifyClick()
        }

        binding.clEdit.setOnBlockShortClick {
            listener.infoItemModifyClick()
        }

        binding.clState.setOnBlockShortClick {
            listener.infoItemStateClick()
        }

        binding.vMain.setOnBlockShortClick {
            if (isSelf) listener.infoItemTitleBlipProfileClick() else listener.infoItemTitleBlipProfileClick()
        }

        binding.tvDate.setOnBlockShortClick {
            if (isSelf) {
                if (isDateWrite) listener.infoItemBlipProfileClick() else listener.infoItemBlipProfileWriteClick("date")
            } else {
                listener.infoItemBlipProfileClick()
            }
        }

        binding.tvMember.setOnBlockShortClick {
            if (isSelf) {
                if (isMemberWrite) listener.infoItemBlipProfileClick() else listener.infoItemBlipProfileWriteClick("member")
            } else {
                listener.infoItemBlipProfileClick()
            }
        }

        binding.tvAge.setOnBlockShortClick {
            if (isSelf) {
                if (isAgeWrite) listener.infoItemBlipProfileClick() else listener.infoItemBlipProfileWriteClick("age")
            } else {
                listener.infoItemBlipProfileClick()
            }
        }

        // Each Tmp label holds the same string as its visible title, and its laid-out width (right
        // - left) is recorded before all titles are resized. For example, date 120, member 0 and
        // age 90 give every title a width of 120.
        binding.tvDateTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            widthDate = right - left
            setMaxWidth()
        }

        binding.tvMemberTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            if (!isSolo) {
                widthMember = right - left
                setMaxWidth()
            }
        }

        binding.tvAgeTitleTmp.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            widthAge = right - left
            setMaxWidth()
        }

        // The adapter gets the shared rvList and the member click listener before it is attached
        // to the RecyclerView.
        myInfoMemberAdapter = MyInfoMemberAdapter()
        myInfoMemberAdapter.list = rvList
        myInfoMemberAdapter.listener = memberListener

        binding.rvMember.apply {
            adapter = myInfoMemberAdapter
            setHasFixedSize(true)
            layoutManager = memberLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(OverlapArrowRightDecoration())
        }
    }

    /**
     * isSolo and isSelf are stored first, so listeners that fire during the next layout use the
     * new values. memberList is copied into rvList, so later changes to the caller's list are not
     * seen by the adapter until the next bind.
     */
    fun onBind(item: Info, isSolo: Boolean, memberList: ArrayList<Member>, isSelf: Boolean) {
        this.isSolo = isSolo
        this.isSelf = isSelf
        if (isSolo) {
            // Clears a member width left by an earlier non-solo bind of this recycled holder,
            // because the layout listener does not reset it while the profile is solo.
            widthMember = 0
            setMaxWidth()
        }

        // Background
        binding.vBackground.background = ContextCompat.getDrawable(itemView.context, R.drawable.blip_bg_my_profile_pattern_1)?.let {
            // The pattern is wrapped in a TileDrawable that repeats it; if getDrawable returns
            // null, the background becomes null.
            TileDrawable(it, Shader.TileMode.REPEAT)
        }

        // Only the owner gets ripple backgrounds; other profiles get none and a plain state
        // border.
        if (isSelf) {
            binding.vBackgroundRipple.setBackgroundResource(R.drawable.ripple_rectangle_empty)
            binding.vProfile.setBackgroundResource(R.drawable.ripple_oval_empty)
            binding.clState.setBackgroundResource(R.drawable.ripple_border_my_info_state)
        } else {
            binding.vBackgroundRipple.background = null
            binding.vProfile.background = null
            binding.clState.setBackgroundResource(R.drawable.border_my_info_state)
        }

        // Member
        binding.clEmptyMember.visibility = View.GONE
        binding.clMember.visibility = View.GONE
        binding.vBackgroundShadow.visibility = View.GONE
        binding.clBlipMember.visibility = View.VISIBLE

        // Visibility was reset just above, so a recycled holder starts hidden. The member area is
        // then shown only for a self, non-solo profile: the strip when members exist, the empty
        // view otherwise. Solo self profiles hide the whole member block, while others' profiles
        // keep it visible with both inner views hidden.
        if (isSelf) {
            if (!isSolo) {
                if (memberList.isNotEmpty()) {
                    binding.clMember.visibility = View.VISIBLE

                    // The text is always set but shown only past three members: 5 members shows
                    // "+2", while 3 or fewer hide the view.
                    binding.tvMemberCount.text = "+${memberList.size - 3}"
                    binding.tvMemberCount.visibility = if (memberList.size > 3) { View.VISIBLE } else { View.GONE }

                    rvList.clear()
                    rvList.addAll(memberList)
                    myInfoMemberAdapter.notifyDataSetChanged()
                } else {
                    binding.clEmptyMember.visibility = View.VISIBLE
                }
            } else {
                binding.clBlipMember.visibility = View.GONE
            }
        }

        // Profile
        binding.clEdit.visibility = if (isSelf) View.VISIBLE else View.INVISIBLE
        binding.ivProfile.loadImageCircle(item.profile.image, noneFace(), noneFace())
        binding.tvName.text = item.profile.nicknameLtr

        // Each Tmp label receives the same string as its visible title, so its measured width
        // matches the text shown.
        binding.tvBlipProfile.text = itemView.context.getString(if (isSelf) R.string.str_stanning_title else R.string.str_stanning_user_title)
        binding.tvState.text = itemView.context.getString(if (isSelf) R.string.str_profile_state_title else R.string.str_profile_state_empty)
        binding.tvDateTitle.text = itemView.context.getString(R.string.str_stanning_date_emoji_title)
        binding.tvDateTitleTmp.text = itemView.context.getString(R.string.str_stanning_date_emoji_title)
        binding.tvMemberTitle.text = itemView.context.getString(if (isSelf) R.string.str_stanning_member_emoji_title else R.string.str_stanning_member_user_emoji_title)
        binding.tvMemberTitleTmp.text = itemView.context.getString(if (!isSelf) R.string.str_stanning_member_user_emoji_title else R.string.str_stanning_member_emoji_title)
        binding.tvAgeTitle.text = itemView.context.getString(R.string.str_stanning_age_emoji_title)
        binding.tvAgeTitleTmp.text = itemView.context.getString(R.string.str_stanning_age_emoji_title)

        // For self profiles the error string is coloured #ff5b6f and underlined through legacy
        // HTML parsing; other profiles' fields use the plain user error string.
        val textError = HtmlCompat.fromHtml("<font color=#ff5b6f><u>${itemView.context.getString(if (isSelf) R.string.str_stanning_text_error else R.string.str_stanning_text_user_error)}</u></font>", HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.tvDate.isSelected = true
        binding.tvMember.isSelected = true
        binding.tvAge.isSelected = true

        // Only the date and member fields get error text here; onBind does not set the age text.
        if (!isDateWrite) {
            binding.tvDate.text = if (isSelf) textError else itemView.context.getString(R.string.str_stanning_text_user_error)
            binding.tvDate.isSelected = true
        }

        var desc = ""

        if (isMemberWrite) {
            if (desc.isNotEmpty()) desc = desc.substring(0, desc.length - 2) else isMemberWrite = true
        }

        // When the member field is written it shows desc; otherwise it shows the same error text
        // as the date field.
        if (isMemberWrite) {
            binding.tvMember.text = desc
        } else {
            binding.tvMember.text = if (!isSelf) itemView.context.getString(R.string.str_stanning_text_user_error) else textError
            binding.tvMember.isSelected = true
        }
    }

    /**
     * Gives all three visible titles the largest recorded width, reassigning layoutParams so that
     * the change requests a new layout.
     */
    private fun setMaxWidth() {
        val max = max(widthMember, max(widthDate, widthAge))

        binding.tvDateTitle.layoutParams = binding.tvDateTitle.layoutParams.apply { width = max }
        binding.tvMemberTitle.layoutParams = binding.tvMemberTitle.layoutParams.apply { width = max }
        binding.tvAgeTitle.layoutParams = binding.tvAgeTitle.layoutParams.apply { width = max }
    }
}
