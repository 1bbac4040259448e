/*
 * Shows a horizontal strip of filter entries in a nested RecyclerView and scrolls it to the first
 * checked entry. Each onBind builds a new StanningRecordGroupAdapter over the given list and
 * attaches it with a layout manager that is reused across binds. A scroll listener is added only
 * on the first bind and keeps a running horizontal offset. The scroll to the checked entry runs
 * 300 ms later on the main thread.
 */
package me.brilelia.blip.adapter.holder

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.adapter.StanningRecordGroupAdapter
import me.brilelia.blip.databinding.ItemStanningRecordGroupBinding
import me.brilelia.blip.listener.StanningRecordGroupClickListener
import me.brilelia.blip.model.StanningRecordTypeFilter

class StanningRecordGroupViewHolder(private val binding: ItemStanningRecordGroupBinding,
                                    private val stanningRecordGroupClickListener: StanningRecordGroupClickListener
): RecyclerView.ViewHolder(binding.root) {

    lateinit var stanningRecordGroupAdapter: StanningRecordGroupAdapter
    /**
     * Sums every dx the listener reports and is never reset by onBind, so it holds the offset
     * since the first bind: scrolls of 40 then -15 leave 25.
     */
    var recyclerScrollX = 0                         // 스크롤 위치
    var isRefresh = true
    /**
     * Stops onBind from adding a second scroll listener when the holder is rebound, which would
     * count each dx twice in recyclerScrollX.
     */
    private var isFirst = true

    /**
     * Lazy, so every bind gets the same horizontal, non-reversed layout manager instead of a new
     * one.
     */
    val stanningRecordLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun onBind(item: ArrayList<StanningRecordTypeFilter>) {
        stanningRecordGroupAdapter = StanningRecordGroupAdapter().apply {
            list = item
            listener = stanningRecordGroupClickListener
        }

        binding.rvMain.run {
            adapter = stanningRecordGroupAdapter
            setHasFixedSize(true)
            layoutManager = stanningRecordLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            if (isFirst) {
                addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        recyclerScrollX += dx
                    }
                })
            }

            isFirst = false
            isRefresh = false
        }

        // 체크된 데이터 스크롤 이동
        var checkPosition = 0
        // Stops at the first checked entry; with no checked entry or an empty list, checkPosition
        // stays 0.
        for((i, data) in item.withIndex()) {
            if(data.isCheck) {
                checkPosition = i
                break
            }
        }

        // The lambda captures this bind's checkPosition and runs on the main looper 300 ms after
        // the new adapter has been set.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.rvMain.smoothScrollToPosition(checkPosition)
        }, 300)
    }
}
