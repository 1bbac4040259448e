/*
 * Lets the user pick up to two members of the unit stored under "unitId" in Hawk, shown in a
 * two-column grid. onCreate builds the UI, attaches observers, then asks the presenter for the
 * member list. When the list arrives, the ids passed in the launching intent pre-select the first
 * and second members. Taps go to selectMember, which changes the flags on the adapter's current
 * items and tracks the chosen ones in firstArtist and secondArtist. Done returns both artist ids
 * as the result and closes the screen.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.ProfileSelectMemberAdapter
import me.brilelia.blip.databinding.ActivityProfileSelectMemberBinding
import me.brilelia.blip.listener.ProfileSelectMemberEventListener
import me.brilelia.blip.model.Member
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject

class ProfileSelectMemberActivity :
    BaseActivityV2<ActivityProfileSelectMemberBinding>(ActivityProfileSelectMemberBinding::inflate),
    ProfileSelectMemberEventListener {

    private val presenter by inject<ProfilePresenter>()
    /**
     * Lazy, so Hawk is read once, on first use in onCreate; it falls back to 0 when nothing is
     * stored.
     */
    private val unitId: Int by lazy { Hawk.get<Int>("unitId", 0) }
    private val memberAdapter = ProfileSelectMemberAdapter(this)
    /**
     * These point at items of the adapter's list, and selectMember finds their positions with
     * indexOf on that list.
     */
    private var firstArtist: Member? = null
    private var secondArtist: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUi()
        setObserve()
        presenter.getMemberList(unitId)
    }

    private fun setObserve() {
        presenter.memberListLiveData.observe(this) {
            // The -1 default matches no artist, so indexOfFirst gives -1 and that slot stays
            // empty.
            val firstAristId = intent.getIntExtra("firstAristId", -1)
            val secondAristId = intent.getIntExtra("secondAristId", -1)

            val firstPosition = it.indexOfFirst { it.artistId == firstAristId }
            val secondPosition = it.indexOfFirst { it.artistId == secondAristId }

            if (firstPosition > -1) {
                it[firstPosition].apply {
                    isFrist = true
                    isCheck = true
                    firstArtist = this
                }
            }
            if (secondPosition > -1) {
                it[secondPosition].apply {
                    isCheck = true
                    secondArtist = this
                }
            }

            // With the extras gone, any later emission of the list does not reapply the initial
            // selection.
            intent.removeExtra("firstAristId")
            intent.removeExtra("secondAristId")

            memberAdapter.submitList(it)
        }

        // Any emission closes the screen, and the emitted value is not read.
        presenter.setMemberLiveData.observe(this) {
            finish()
        }
    }

    private fun setUi() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.rvMain.apply {
            adapter = memberAdapter
            layoutManager = GridLayoutManager(context, 2)
        }

        binding.btDone.setOnBlockClick {
            val resultIntent = Intent().apply {
                // A value is null when that slot is empty.
                putExtra("firstArtistId", firstArtist?.artistId)
                putExtra("secondArtistId", secondArtist?.artistId)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    // Keeps at most two selected members; the first one selected is flagged as first.
    override fun selectMember(member: Member, position: Int) {
        // This takes the adapter's item at position rather than the member argument, so the flags
        // change on the object the list holds.
        val selectedMember = memberAdapter.currentList[position]

        if (firstArtist == null) {
            selectedMember.isFrist = true
            selectedMember.isCheck = true
            firstArtist = selectedMember
        } else if (secondArtist != null) {
            val firstPosition = memberAdapter.currentList.indexOf(firstArtist)
            val secondPosition = memberAdapter.currentList.indexOf(secondArtist)
            if (firstPosition == position) {
                memberAdapter.currentList[firstPosition].apply {
                    isCheck = false
                    isFrist = false
                }
                memberAdapter.currentList[secondPosition].apply {
                    isCheck = true
                    isFrist = true
                }
                firstArtist = secondArtist
                secondArtist = null
            } else if (secondPosition == position) {
                memberAdapter.currentList[secondPosition].apply {
                    isCheck = false
                    isFrist = false
                }
                secondArtist = null
            } else {
                memberAdapter.currentList[firstPosition].apply {
                    isCheck = false
                    isFrist = false
                }
                memberAdapter.currentList[secondPosition].apply {
                    isCheck = false
                    isFrist = false
                }
                selectedMember.isFrist = true
                selectedMember.isCheck = true
                firstArtist = selectedMember
                secondArtist = null
            }
        } else {
            val firstPosition = memberAdapter.currentList.indexOf(firstArtist)
            if (firstPosition == position) {
                memberAdapter.currentList[firstPosition].apply {
                    isCheck = false
                    isFrist = false
                }
                firstArtist = null
            } else {
                selectedMember.isCheck = true
                secondArtist = selectedMember
            }
        }
        // The flags are changed in place on existing items, so a full refresh is used to redraw
        // them.
        memberAdapter.notifyDataSetChanged()
    }
}
