/*
 * Runs the artist-picking step of joining: the presenter loads every artist unit, and the screen
 * shows them in a search-filtered, ordered list next to a row of selection slots.
 * `selectArtistList` is the shared state. It starts as three empty slots, is prefilled from the
 * activity's saved choices, and is changed in place by `selectArtist` and `cancelArtist`. Each
 * change re-renders both slot adapters and rebuilds the artist list. Free artists get an extra
 * slot, so they do not use up a regular one. The done button copies the filled slots back to
 * `JoinActivity` and moves to the name step.
 */
package me.brilelia.blip.view

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import me.brilelia.blip.R
import me.brilelia.blip.adapter.JoinArtistAdapter
import me.brilelia.blip.adapter.JoinArtistSelectedAdapter
import me.brilelia.blip.databinding.FragmentJoinArtistSelectBinding
import me.brilelia.blip.databinding.PopupFreeArtistDescriptionBinding
import me.brilelia.blip.databinding.PopupFreeArtistDescriptionLeftBinding
import me.brilelia.blip.databinding.PopupFreeArtistDescriptionRightBinding
import me.brilelia.blip.listener.JoinArtistListener
import me.brilelia.blip.listener.JoinArtistSelectListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.JoinSelectArtistData
import me.brilelia.blip.model.Member
import me.brilelia.blip.presenter.RegitPresenter
import me.brilelia.blip.presenter.contract.RegitContract
import me.brilelia.blip.util.addRegitArtist
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.getRegitArtistOrder
import me.brilelia.blip.util.showKeyboard
import me.brilelia.blip.view.base.BaseFragmentV2

/**
 * 아티스트 가입 - 아티스트 선택 화면
 * */

class JoinArtistSelectFragment : BaseFragmentV2<FragmentJoinArtistSelectBinding>(
    FragmentJoinArtistSelectBinding::inflate
), RegitContract.View, JoinArtistSelectListener, JoinArtistListener {

    /**
     * Replaced on every `onViewCreated`; its disposables are cleared both before replacement and
     * in `onDestroy`.
     */
    private var presenter: RegitPresenter? = null
    private val artistAdapter by lazy { JoinArtistAdapter(this) }
    private val selectAdapter by lazy { JoinArtistSelectedAdapter(this) }
    /**
     * Renders the same slot list as `selectAdapter`, using the small image style, for
     * `rvTmpSelect`.
     */
    private val selectSmallAdapter by lazy {
        JoinArtistSelectedAdapter(this).apply { type = JoinArtistSelectedAdapter.IMAGE_TYPE_SMALL }
    }

    /**
     * The unfiltered result of `artistUnits()`, replaced whole in `artistUnitsNext`; every search
     * and reorder is computed from it.
     */
    private var artistTotalList = arrayListOf<ArtistUnitsData>()

    /**
     * Selection slots, where a slot whose `data` is null is empty; the three initial entries are
     * the base slot count that `cancelArtist` restores for non-free artists.
     */
    private var selectArtistList = arrayListOf(
        JoinSelectArtistData(),
        JoinSelectArtistData(),
        JoinSelectArtistData()
    )

    /**
     * The current query, shared by both search watchers and read by `resetArtistList`.
     */
    var search = ""

    override fun start() {
    }

    /**
     * The view can be created again while this fragment object persists, so the old presenter's
     * subscriptions are cleared before a new one requests the artist list; the result comes back
     * through `artistUnitsNext`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUi()

        presenter?.disposablesClear()
        presenter = RegitPresenter(mContext).apply {
            this.view = this@JoinArtistSelectFragment
        }
        presenter?.artistUnits()
    }

    /**
     * Prefills the slots first, so the done button state and the adapters set up below see
     * previous choices.
     */
    private fun setUi() {
        val activity = requireActivity() as JoinActivity
        activity.apply {
            if (artistUnitList.isNotEmpty()) {
                artistUnitList.forEachIndexed { index, artistUnitsData ->
                    if (selectArtistList.lastIndex < index) {
                        selectArtistList.add(
                            JoinSelectArtistData()
                        )
                    }

                    selectArtistList[index].apply {
                        isSelect = true
                        data = artistUnitsData
                    }
                }
            }
        }

        // `getGlobalVisibleRect` returns false once `clSearch` is fully scrolled off screen, and
        // that is when the sticky copy of the search bar is shown.
        binding.scollrView.setOnScrollChangeListener { _, _, _, _, _ ->
            val isSearchVisible = binding.clSearch.getGlobalVisibleRect(Rect())

            binding.stickyView.visibility = if (isSearchVisible) View.GONE else View.VISIBLE
        }

        binding.vSearch.setOnClickListener {
            // Posted so the scroll uses `clSearch.top` after layout; focus and keyboard then go to
            // the in-page search field.
            binding.vSearch.post {
                binding.scollrView.scrollTo(0, binding.clSearch.top)

                binding.etSearch.requestFocus()
                showKeyboard(requireActivity(), binding.etSearch)
            }
        }

        binding.btDone.apply {
            // Enabled only while at least one slot is filled; this check is repeated after each
            // select or cancel.
            isEnabled = selectArtistList.any { it.isSelect }
        }
        binding.btDone.setOnClickListener {
            val activity = (requireActivity() as JoinActivity)
            // The slots are passed in order, dropping empty ones, and `artistUnitList` is rebuilt
            // from them without duplicates.
            activity.setReqArtist(selectArtistList.mapNotNull { it.data })
            activity.artistUnitList.apply {
                clear()
                selectArtistList.map { it.data }.forEach { unit ->
                    if (unit != null && !this.contains(unit))
                        this.add(unit)
                }
            }

            findNavController().navigate(R.id.join_name, bundleOf())
        }

        binding.pgLay.pgCl1.isSelected = true

        binding.rvArtist.apply {
            // Hands the slot list to the artist adapter as well, so its rows can reflect which
            // artists are already chosen.
            artistAdapter.holderSelectList = selectArtistList
            adapter = artistAdapter
        }

        binding.rvSelect.apply {
            adapter = selectAdapter

            // The same mutated list object is resubmitted each time, so the completion callback
            // calls `notifyDataSetChanged` to redraw every row.
            selectAdapter.submitList(selectArtistList) { selectAdapter.notifyDataSetChanged() }
        }


        binding.rvTmpSelect.apply {
            adapter = selectSmallAdapter

            selectSmallAdapter.submitList(selectArtistList) { selectSmallAdapter.notifyDataSetChanged() }
        }

        with(binding.etTmpSearch) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Mirrors the sticky field's text into `etSearch`, whose own watcher then runs
                    // too, so both fields stay equal and the list is filtered from either one.
                    search = "$s"
                    binding.etSearch.setText(search)

                    if (search.isNotEmpty()) {

                        // Matches are ordered with the "open" rule; an empty query instead
                        // restores the grouped default order of `resetArtistList`.
                        val artistList = ArrayList<ArtistUnitsData>().apply {
                            addAll(artistTotalList.filter { data ->
                                addRegitArtist(search, data)
                            })
                        }.also { getRegitArtistOrder("open", it) }

                        artistAdapter.submitList(artistList) { artistAdapter.notifyDataSetChanged() }
                    }
                    else
                        resetArtistList()
                }
            })
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                search = "$s"

                if (search.isNotEmpty()) {

                    val artistList = ArrayList<ArtistUnitsData>().apply {
                        addAll(artistTotalList.filter { data ->
                            addRegitArtist(search, data)
                        })
                    }.also { getRegitArtistOrder("open", it) }

                    artistAdapter.submitList(artistList) { artistAdapter.notifyDataSetChanged() }
                }
                else
                    resetArtistList()
            }
        })
    }

    override fun onDestroy() {
        presenter?.disposablesClear()
        super.onDestroy()
    }

    override fun crash() {
    }

    override fun loading(isShow: Boolean) {
    }

    override fun error(data: ErrorData, type: ErrorType) {
    }

    /**
     * Stores the loaded units and shows them with the current query applied.
     */
    override fun artistUnitsNext(dataList: ArrayList<ArtistUnitsData>) {

        artistTotalList = dataList

        resetArtistList()
    }

    /**
     * Builds the list in three groups, each run through `addRegitArtist`: free, then new, then the
     * rest. Disabled units are left out of the first two groups only. Example: A free, B new, C
     * free and new, D plain gives A, C, B, then D. The first two groups keep list order.
     * `getRegitArtistOrder("follow")`'s return value is discarded, so only its changes to the
     * passed list affect the last group.
     */
    private fun resetArtistList() {
        val artistList = arrayListOf<ArtistUnitsData>()

        // 무료 아티스트 -> 신규 아티스트 -> 나머지(follow 순) 순서로 노출
        artistTotalList.filter { it.isFree == true && it.isDisable != true }.filter { !artistList.contains(it) && addRegitArtist(search, it) }.apply { artistList.addAll(this) }
        artistTotalList.filter { it.isNew == true && it.isDisable != true }.filter { !artistList.contains(it) && addRegitArtist(search, it) }.apply { artistList.addAll(this) }

        ArrayList<ArtistUnitsData>().apply { addAll(artistTotalList.filter { !artistList.contains(it) }) }
            .also { getRegitArtistOrder("follow", it) }
            .filter { addRegitArtist(search, it) }
            .apply { artistList.addAll(this) }

        artistAdapter.submitList(artistList) { artistAdapter.notifyDataSetChanged() }
    }

    /**
     * Removes the matching slot. A non-free artist's slot is replaced by an empty one at the end:
     * [X, Y, empty] after cancelling X becomes [Y, empty, empty]. A free artist's extra slot goes
     * away without replacement. An id with no match leaves the slots unchanged, but the screen
     * still refreshes.
     */
    override fun cancelArtist(id: Long) {
        selectArtistList.indexOfFirst { it.id == id }.apply {
            if (this > -1) {
                val isFree = selectArtistList[this].data?.isFree ?: false
                selectArtistList.removeAt(this)

                // 무료 아티스트가 아닌 경우 빈 슬롯을 다시 채움
                if (!isFree)
                    selectArtistList.add(JoinSelectArtistData())
            }
        }

        binding.btDone.apply {
            isEnabled = selectArtistList.any { it.isSelect }
        }

        selectAdapter.submitList(selectArtistList) { selectAdapter.notifyDataSetChanged() }
        selectSmallAdapter.submitList(selectArtistList) { selectSmallAdapter.notifyDataSetChanged() }

        resetArtistList()
    }

    override fun selectArtist(item: ArtistUnitsData) {
        // Fills the first empty slot. A free pick also appends an empty slot, so [empty, empty,
        // empty] becomes [F, empty, empty, empty]. With no empty slot, only a free artist is
        // added, as a new last slot; a non-free pick changes nothing.
        selectArtistList.indexOfFirst { it.data == null }.apply {

            if (this > -1) {
                selectArtistList[this].apply {
                    data = item
                    isSelect = true
                }

                if (item.isFree)
                    selectArtistList.add(JoinSelectArtistData())
            } else {
                if (item.isFree)
                    selectArtistList.add(JoinSelectArtistData().apply {
                        data = item
                        isSelect = true
                    })
            }

            binding.btDone.apply {
                isEnabled = selectArtistList.any { it.isSelect }
            }

            selectAdapter.submitList(selectArtistList) { selectAdapter.notifyDataSetChanged() }
            // A receiver of -1 means the artist was appended, so scrolling targets the last slot;
            // the offset of half the width aims to bring that slot toward the middle.
            binding.rvSelect.post {
                (binding.rvSelect.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(if (this == -1) selectArtistList.lastIndex else this, binding.rvSelect.width / 2)
            }
            selectSmallAdapter.submitList(selectArtistList) { selectSmallAdapter.notifyDataSetChanged() }

            // Posted after the scroll so the slot's view holder can exist; if it is still off
            // screen the holder is null and no popup is shown.
            binding.rvSelect.post {
                val holder = binding.rvSelect.findViewHolderForAdapterPosition(if (this == -1) selectArtistList.lastIndex  else this)

                if (item.isFree && holder != null)
                    showFreeArtistDescription(this@JoinArtistSelectFragment, item, this, holder)
            }

            resetArtistList()
        }
    }

    /**
     * The position selects the popup layout and x offset: -1 (appended at the end) uses the right
     * variant shifted 70dp left, 0 uses the left variant with no shift, and others use the centred
     * one shifted 35dp. Each sits 4dp below the slot.
     */
    private fun showFreeArtistDescription(fragment: JoinArtistSelectFragment, data: ArtistUnitsData, position: Int, holder: RecyclerView.ViewHolder?) {
        selectArtistList.firstOrNull { it.data?.unitId == data.unitId }?.apply {

            if (data.isFree == true) {
                // This local `binding` shadows the fragment's binding, which is why context comes
                // from `fragment.binding`.
                var binding: ViewBinding = when (position) {
                    -1 -> PopupFreeArtistDescriptionRightBinding.inflate(LayoutInflater.from(fragment.mContext))
                    0 -> PopupFreeArtistDescriptionLeftBinding.inflate(LayoutInflater.from(fragment.mContext))
                    else -> PopupFreeArtistDescriptionBinding.inflate(LayoutInflater.from(fragment.mContext))
                }

                PopupWindow(
                    binding.root,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).also { pw ->
                    binding.root.setOnClickListener {
                        pw.dismiss()
                    }

                    // Outside touches and focus let the popup close when the user taps elsewhere;
                    // a tap on the popup itself also closes it.
                    pw.isOutsideTouchable = true
                    pw.isFocusable = true

                    val offsetX = when (position) {
                        -1 -> 70f.dp2px(fragment.binding.root.context).toInt() * -1
                        0 -> 0
                        else -> 35f.dp2px(fragment.binding.root.context).toInt() * -1
                    }

                    holder?.itemView?.apply {
                        pw.showAsDropDown(this, offsetX, 4f.dp2px(fragment.binding.root.context).toInt(), Gravity.NO_GRAVITY)
                    }
                }
            }
        }
    }

    /**
     * Maps a list item to its slot by `unitId`; slots whose id is not positive are skipped, so
     * nothing is cancelled for them.
     */
    override fun cancelArtist(item: ArtistUnitsData) {
        selectArtistList.firstOrNull { it.data?.unitId == item.unitId }?.apply {
            val id = this.id

            if (id > 0)
                cancelArtist(id)
        }
    }

    override fun membersNext(dataList: ArrayList<Member>) {
    }

    override fun delay() {
    }
}
