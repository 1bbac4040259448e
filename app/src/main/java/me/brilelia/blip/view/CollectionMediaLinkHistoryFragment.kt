/*
 * Keeps a per-unit history of media-link search keywords, loaded from and saved to Hawk under
 * "mediaHist" plus the unit id, and shows it in a reversed RecyclerView. onViewCreated registers
 * with EventBus and calls start, which loads the list and wires the clear-all button. Every later
 * change (clear all, delete one, reselect, or a keyword arriving by event) edits the one shared
 * list in place, notifies the adapter, writes the whole list back to Hawk and recomputes whether
 * the title and delete button are shown. Reselecting a keyword moves it to the end of the list and
 * runs onSearch.
 */
package me.brilelia.blip.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import java.util.Date
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MediaLinkHistoryAdapter
import me.brilelia.blip.databinding.FragmentCollectionMediaLinkHistoryBinding
import me.brilelia.blip.eventbus.MediaLinkSearchEditEvent
import me.brilelia.blip.eventbus.MediaLinkSearchEvent
import me.brilelia.blip.eventbus.MediaLinkSearchKeywordEvent
import me.brilelia.blip.listener.MediaLinkHistoryClickListener
import me.brilelia.blip.model.MediaLinkHistory
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseFragmentV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionMediaLinkHistoryFragment : BaseFragmentV2<FragmentCollectionMediaLinkHistoryBinding>(FragmentCollectionMediaLinkHistoryBinding::inflate), MediaLinkHistoryClickListener {

    /**
     * The adapter is given this same instance as its list, so in-place edits followed by a notify
     * call are what refresh the rows; it is also the object written to Hawk.
     */
    private lateinit var mediaLinkHistoryList: ArrayList<MediaLinkHistory>
    private lateinit var mediaLinkHistoryAdapter: MediaLinkHistoryAdapter

    /**
     * Read from Hawk in onData and used to build the storage key, so unit 3 reads and writes
     * "mediaHist3".
     */
    private var unitId = 0
    /**
     * Highest id among the loaded entries; new entries take ++maxId, so loaded ids 4 and 7 give
     * the next entry id 8, and an empty history starts at 1.
     */
    private var maxId: Long = 0

    companion object {
        fun newInstance(): CollectionMediaLinkHistoryFragment {
            return CollectionMediaLinkHistoryFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters here to pair with the registration in onViewCreated, so no events reach this
        // fragment once its view and binding are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)
        // A missing key gives null, which becomes an empty list below.
        val historyList: ArrayList<MediaLinkHistory>? = Hawk.get("mediaHist$unitId")

        if (historyList == null) {
            mediaLinkHistoryList = ArrayList()
        } else {
            mediaLinkHistoryList = historyList

            for (mediaLinkHistory in historyList) {
                Dlog.e("data: $mediaLinkHistory")

                if (maxId < mediaLinkHistory.id) maxId = mediaLinkHistory.id
            }
        }

        mediaLinkHistoryAdapter = MediaLinkHistoryAdapter().apply {
            list = mediaLinkHistoryList
            listener = this@CollectionMediaLinkHistoryFragment
        }

        // The third argument sets reverseLayout, so entries appended to the end of the list are
        // laid out first.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true).apply {
            stackFromEnd = true
        }

        binding.rvMain.apply {
            adapter = mediaLinkHistoryAdapter
            this.layoutManager = layoutManager

            itemAnimator = DefaultItemAnimator()

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any scroll away from the start offset shows the header divider line;
                    // returning to offset 0 hides it.
                    val yOffset = recyclerView.computeVerticalScrollOffset()

                    binding.vHeaderLine.visibility =
                        if (yOffset > 0)
                            View.VISIBLE
                        else
                            View.INVISIBLE
                }
            })
        }

        // Title and clear-all button are hidden when the history is empty; the same check is
        // repeated after every change.
        binding.tvTitle.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.tvDelete.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun onClick() {
        binding.tvDelete.setOnBlockClick(onClickTvDelete)
    }

    private val onClickTvDelete = View.OnClickListener {
        // Clears in place so the adapter sees the empty list, then saves the empty list over the
        // stored history.
        mediaLinkHistoryList.clear()
        mediaLinkHistoryAdapter.notifyDataSetChanged()

        binding.tvTitle.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.tvDelete.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        Hawk.put("mediaHist$unitId", mediaLinkHistoryList)
    }

    /**
     * Looks the entry up by id; if no id matches, nothing changes except the visibility refresh.
     */
    override fun historyItemClick(id: Long) {
        for (i in 0 until mediaLinkHistoryList.size) {
            val item = mediaLinkHistoryList[i]

            if (item.id == id) {
                mediaLinkHistoryList.removeAt(i)
                // Remove then append moves the entry to the end: [a, b, c] with a clicked becomes
                // [b, c, a].
                mediaLinkHistoryList.add(item)
                mediaLinkHistoryAdapter.notifyDataSetChanged()
                Hawk.put("mediaHist$unitId", mediaLinkHistoryList)

                onSearch(item.keyword)
                // Without the break the loop would meet the moved entry again at the last index
                // and call onSearch a second time.
                break
            }
        }

        binding.tvTitle.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.tvDelete.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
    }

    private fun onSearch(keyword: String) {
        val backCount = requireActivity().supportFragmentManager.backStackEntryCount
        // With fewer than two back-stack entries, a search fragment for the keyword is added into
        // flMain and pushed on the back stack; otherwise the keyword is only posted as events.
        if (backCount < 2) {
            requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.flMain, CollectionMediaLinkSearchFragment.newInstance(keyword),"mediaLinkSearch")
                .addToBackStack("mediaLinkSearch")
                .commitAllowingStateLoss()

            // 수정 이벤트 전달
            EventBus.getDefault().post(MediaLinkSearchEditEvent(keyword))
        } else {
            EventBus.getDefault().post(MediaLinkSearchEvent(keyword))
            EventBus.getDefault().post(MediaLinkSearchEditEvent(keyword))
        }
    }

    override fun historyDeleteItemClick(id: Long) {
        for (i in 0 until mediaLinkHistoryList.size) {
            val item = mediaLinkHistoryList[i]

            if (item.id == id) {
                mediaLinkHistoryList.removeAt(i)
                // Removing the exact position lets DefaultItemAnimator animate that row.
                mediaLinkHistoryAdapter.notifyItemRemoved(i)
                Hawk.put("mediaHist$unitId", mediaLinkHistoryList)
                // The loop bound was fixed before removal, so continuing would read one index past
                // the shortened list's end.
                break
            }
        }

        binding.tvTitle.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.tvDelete.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 검색 키워드 이벤트 수신: 기존 기록이면 맨 뒤로 옮겨 다시 검색하고, 없으면 새로 추가
     * @param event MediaLinkSearchKeywordEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaLinkSearchKeywordEvent(event: MediaLinkSearchKeywordEvent) {
        var found = false
        for (i in 0 until mediaLinkHistoryList.size) {
            val item = mediaLinkHistoryList[i]

            // Matches by keyword text, whereas historyItemClick matches by id.
            if (item.keyword == event.keyword) {
                mediaLinkHistoryList.removeAt(i)
                mediaLinkHistoryList.add(item)
                mediaLinkHistoryAdapter.notifyDataSetChanged()
                Hawk.put("mediaHist$unitId", mediaLinkHistoryList)

                onSearch(item.keyword)
                found = true
                break
            }
        }

        if (!found) {
            // A new keyword is appended with the next id and the current time, and unlike a
            // matched keyword it does not call onSearch.
            mediaLinkHistoryList.add(MediaLinkHistory(++maxId, event.keyword, Date()))
            mediaLinkHistoryAdapter.notifyDataSetChanged()
            Hawk.put("mediaHist$unitId", mediaLinkHistoryList)
        }

        binding.tvTitle.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
        binding.tvDelete.visibility = if (mediaLinkHistoryList.size > 0) View.VISIBLE else View.INVISIBLE
    }
}
