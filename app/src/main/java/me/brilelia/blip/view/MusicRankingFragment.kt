/*
 * Shows one song's ranking as a two-sided card: the front has the cover, title, artists, current
 * rank and its change from the previous entry; the back has a rank-history graph with two rows of
 * hour cells. newInstance puts the MusicRanking into the arguments, and onViewCreated runs start,
 * which fills every view in onData and then wires the flip clicks in onClick. onData builds
 * graphList and timeList with one entry per history item, so the same index refers to the same
 * moment in both lists, the graph and the two adapters. selectItemClick receives taps from the
 * select adapter and moves the selection in both lists, using selectPosition to clear the old one.
 */
package me.brilelia.blip.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import me.brilelia.blip.R
import me.brilelia.blip.adapter.MusicRankingGraphAdapter
import me.brilelia.blip.adapter.MusicRankingGraphSelectAdapter
import me.brilelia.blip.databinding.FragmentMusicRankingBinding
import me.brilelia.blip.listener.MusicRankingClickListener
import me.brilelia.blip.listener.MusicRankingGraphSelectClickListener
import me.brilelia.blip.model.MusicRanking
import me.brilelia.blip.model.MusicRankingGraph
import me.brilelia.blip.model.MusicRankingTime
import me.brilelia.blip.util.getLaboratoryMusicRankingGraphDate
import me.brilelia.blip.util.getLanguage
import me.brilelia.blip.util.getTime2Pattern
import me.brilelia.blip.util.isVisibleAnimation
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadResId
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.util.setTextEmptyCheck
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseFragmentV2

class MusicRankingFragment : BaseFragmentV2<FragmentMusicRankingBinding>(FragmentMusicRankingBinding::inflate),
    MusicRankingGraphSelectClickListener {
    companion object {
        fun newInstance(
            data: MusicRanking, musicRankingClickListener: MusicRankingClickListener
        ): MusicRankingFragment {
            // The listener is kept only in the field and not in the arguments Bundle, so an
            // instance the framework rebuilds from its arguments alone has it null.
            val fragment = MusicRankingFragment()

            val args = Bundle()
            args.putParcelable("data", data)
            fragment.arguments = args
            fragment.listener = musicRankingClickListener
            return fragment
        }
    }

    /**
     * Held per instance, set by newInstance.
     */
    private var listener: MusicRankingClickListener? = null

    /**
     * Index of the selected point, shared by graphList and timeList; it stays 0 when no history
     * entry has a positive rank.
     */
    private var selectPosition = 0
    private lateinit var data: MusicRanking
    private lateinit var graphList: ArrayList<MusicRankingGraph>
    private lateinit var timeList: ArrayList<MusicRankingTime>

    private lateinit var musicRankingGraphAdapter: MusicRankingGraphAdapter
    private lateinit var musicRankingGraphSelectAdapter: MusicRankingGraphSelectAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        start()
    }

    fun start() {
        onData()
        onClick()
    }

    fun onData() {
        // Android 13 and later use the typed getParcelable; older versions cast the untyped
        // result. The !! throws if the "data" key is missing or holds another type, so newInstance
        // must always have been used.
        data = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("data", MusicRanking::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("data") as? MusicRanking
        })!!

        binding.ivMain.loadImage(data.song?.image, thumb150(), thumb150())
        binding.ivMainBack.loadImage(data.song?.image, thumb150(), thumb150())

        binding.tvTitle.setTextEmptyCheck(data.song?.title, "", true)
        // 가수 텍스트 붙이기
        val singer = StringBuilder()
        // Each artist is followed by ", " and the last two characters are cut off: artists A and B
        // give "A, B, ", shown as "A, B". With no artists tvName is left as laid out.
        data.song?.mainArtists?.forEach {
            singer.append(it.name).append(", ")
        }
        if (singer.isNotEmpty()) {
            binding.tvName.setTextEmptyCheck(singer.substring(0, singer.length - 2), "", true)
        }

        // 순위표
        var rank = 0
        var prevRank = 0
        var monthRankingTmp = false

        // rank and prevRank come from the last and second-to-last history entries. monthRankingTmp
        // turns true when the history is null or either rank is null or 0, and that hides the
        // comparison logic further down.
        data.rankHistory?.also { rankHistories ->
            val lastHistory = rankHistories.getOrNull(rankHistories.size - 1)
            // With fewer than two history entries, the missing entry counts as having no rank.
            val prevHistory = rankHistories.getOrNull(rankHistories.size - 2)
            lastHistory?.rank?.also {
                if (it == 0) monthRankingTmp = true
                rank = it
            } ?: let { monthRankingTmp = true }
            prevHistory?.rank?.also {
                if (it == 0) monthRankingTmp = true
                prevRank = it
            } ?: let { monthRankingTmp = true }
        } ?: let { monthRankingTmp = true }

        binding.tvRank.text = rank.toString()
        // For languages other than ko, ja and en, tvRankDesc keeps its layout text.
        when (getLanguage()) {
            "ko" -> {
                binding.tvRankDesc.text = "위"
            }
            "ja" -> {
                binding.tvRankDesc.text = "位"
            }
            "en" -> {
                // English ordinal suffix from rank % 100: 11 to 13 give "th", and otherwise the
                // last digit decides. For example 21 gives "st", 112 becomes 12 and gives "th",
                // 103 becomes 3 and gives "rd", and 0 gives "th".
                when (rank % 100) {
                    11, 12, 13 -> {
                        binding.tvRankDesc.text = "th"
                    }
                    else -> {
                        when ((rank % 100).toString().substring((rank % 100).toString().length - 1, (rank % 100).toString().length)) {
                            "1" -> {
                                binding.tvRankDesc.text = "st"
                            }
                            "2" -> {
                                binding.tvRankDesc.text = "nd"
                            }
                            "3" -> {
                                binding.tvRankDesc.text = "rd"
                            }
                            else -> {
                                binding.tvRankDesc.text = "th"
                            }
                        }
                    }
                }
            }
        }

        // When either rank is missing or zero, none of ivChart, tvCompareText or tvNew is touched,
        // so they keep their layout visibility.
        if (!monthRankingTmp) {
            if (data.isNew) {
                binding.ivChart.visibility = View.GONE
                binding.tvCompareText.visibility = View.GONE
                binding.tvNew.visibility = View.VISIBLE
            }
            else {
                binding.ivChart.visibility = View.VISIBLE
                binding.tvCompareText.visibility = View.VISIBLE
                binding.tvNew.visibility = View.GONE

                // A smaller number is a better rank, so a positive difference means the song went
                // up. For example prevRank 5 and rank 2 give 3, shown with the up icon. prevRank 2
                // and rank 7 give -5, shown as 5 with the down icon.
                val rankingcompare = prevRank - rank
                if (rankingcompare > 0) {
                    binding.ivChart.loadResId(R.drawable.blip_common_ic_chart_up_white)
                    binding.tvCompareText.text = rankingcompare.toString()
                }
                else if (rankingcompare < 0) {
                    binding.ivChart.loadResId(R.drawable.blip_common_ic_chart_down_white)
                    binding.tvCompareText.text = (rankingcompare * -1).toString()

                }
                else {
                    binding.ivChart.loadResId(R.drawable.blip_common_ic_chart_none_white)
                    binding.tvCompareText.text = "0"
                    binding.tvCompareText.visibility = View.GONE
                }
            }
        }

        graphList = ArrayList()
        timeList = ArrayList()

        // minCount starts at 9999 so the first ranked entry replaces it. Entries with a null rank
        // are plotted at 0 but take no part in the max and min search.
        var maxCount = 0
        var maxIndex = 0
        var minCount = 9999
        var minIndex = 0

        data.rankHistory?.forEachIndexed { index, history ->
            var dateString = ""
            var timeString = ""
            // With a date, the graph point gets a date string and an hour formatted with "h", and
            // the time cell gets "HH". Without one, the cell shows "?" and the graph point keeps
            // empty strings, so timeList stays one entry per history item.
            history.date?.also {
                dateString = getLaboratoryMusicRankingGraphDate(it)
                timeString = it.getTime2Pattern("h")
                timeList.add(MusicRankingTime(it.getTime2Pattern("HH"), false, false))

            } ?: let {
                timeList.add(MusicRankingTime("?", false, false))
            }

            history.rank?.also {
                // The strict > keeps the first index of the largest rank number, while <= keeps
                // the last index of the smallest. Ranks 3, 1, 1 give maxIndex 0 and minIndex 2.
                if (it > maxCount) {
                    maxCount = it
                    maxIndex = index
                }
                if (it <= minCount) {
                    minCount = it
                    minIndex = index
                }

                graphList.add(
                    MusicRankingGraph(
                        xVal = index,
                        yVal = it,
                        isSelected = false,
                        hour = timeString,
                        dateString = dateString,
                        maxIndex = -1,
                        minIndex = -1
                    )
                )
            } ?: let {
                graphList.add(
                    MusicRankingGraph(
                        xVal = index,
                        yVal = 0,
                        isSelected = false,
                        hour = timeString,
                        dateString = dateString,
                        maxIndex = -1,
                        minIndex = -1
                    )
                )
            }
        }

        // 순위 숫자가 작을수록 그래프 위쪽이므로 최대/최소 인덱스를 서로 바꿔 적용
        graphList.forEach {
            // When every ranked value is equal (or no entry is ranked), minIndex stays at -1 on
            // all points, while maxIndex is still set.
            if (maxCount != minCount) {
                it.minIndex = maxIndex
            }
            it.maxIndex = minIndex
        }

        // 선택 검사
        for (i in (graphList.size - 1) downTo 0) {
            // Walks from the newest entry back to the first with a positive rank and selects it.
            // If no entry qualifies, nothing is marked and the rank, suffix and date texts keep
            // their layout values.
            if (graphList[i].yVal > 0) {
                timeList[i].isSelected = true
                selectPosition = i
                graphList[i].run {
                    isSelected = true
                }
                binding.tvTodayRankCount.text = graphList[i].yVal.toString()
                when (getLanguage()) {
                    "ko" -> {
                        binding.tvTodayRankCountTmp.text = "위"
                    }
                    "ja" -> {
                        binding.tvTodayRankCountTmp.text = "位"
                    }
                    "en" -> {
                        when (graphList[i].yVal % 100) {
                            11, 12, 13 -> {
                                binding.tvTodayRankCountTmp.text = "th"
                            }
                            else -> {
                                when ((graphList[i].yVal % 100).toString().substring((graphList[i].yVal % 100).toString().length - 1, (graphList[i].yVal % 100).toString().length)) {
                                    "1" -> {
                                        binding.tvTodayRankCountTmp.text = "st"
                                    }
                                    "2" -> {
                                        binding.tvTodayRankCountTmp.text = "nd"
                                    }
                                    "3" -> {
                                        binding.tvTodayRankCountTmp.text = "rd"
                                    }
                                    else -> {
                                        binding.tvTodayRankCountTmp.text = "th"
                                    }
                                }
                            }
                        }
                    }
                }
                binding.tvDate.text = graphList[i].dateString
                break
            }
        }

        // 가공된 데이터로 그래프 적용
        binding.gvMain.setData(graphList)

        // 시간 Rv 적용
        musicRankingGraphAdapter = MusicRankingGraphAdapter().apply {
            // The hour row and the select row are both built from timeList and both use one span
            // per entry, so their cells line up with the graph points by index.
            list = timeList
        }
        binding.rvTime.apply {
            adapter = musicRankingGraphAdapter
            // One span per time entry keeps all cells in a single row. An empty history still gets
            // one span, as GridLayoutManager rejects 0.
            layoutManager = GridLayoutManager(context, timeList.size.coerceAtLeast(1))
            (itemAnimator as SimpleItemAnimator).apply {
                // Disabling change animations stops the cross-fade RecyclerView otherwise plays on
                // each notifyDataSetChanged when the selection moves.
                supportsChangeAnimations = false
            }
        }

        // 시간 선택 Rv 적용
        musicRankingGraphSelectAdapter = MusicRankingGraphSelectAdapter().apply {
            list = timeList
            listener = this@MusicRankingFragment
        }
        binding.rvSelect.apply {
            adapter = musicRankingGraphSelectAdapter
            layoutManager = GridLayoutManager(context, timeList.size.coerceAtLeast(1))
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
        }

        // Index 에 따른 목록 적용
        if (graphList.size == 12) {
            binding.clCustom.visibility = View.VISIBLE

            timeList.forEach { it.isHide = true }
            musicRankingGraphAdapter.notifyDataSetChanged()

            // Only the first label carries the "(시)" suffix.
            binding.v1.text = timeList[0].time + "(시)"
            binding.v2.text = timeList[3].time
            binding.v3.text = timeList[5].time
            binding.v4.text = timeList[7].time
            binding.v5.text = timeList[9].time
            binding.v6.text = timeList[11].time

            // 처음에는 선택된 위치의 시간 표시를 선택
            selectItemClick(selectPosition)
        }
        else {
            // INVISIBLE keeps the label row's space in the layout, unlike GONE.
            binding.clCustom.visibility = View.INVISIBLE
        }

        // 데이터 입력 후 보여줄 것 정하기
        binding.clFront.visibility = if (data.isBackVisible) View.GONE else View.VISIBLE
        binding.clBack.visibility = if (data.isBackVisible) View.VISIBLE else View.GONE
    }

    fun onClick() {
        // All four views share one listener, so any of them flips the card in either direction.
        binding.clFront.setOnBlockShortClick(onClick)
        binding.fab.setOnBlockShortClick(onClick)
        binding.vBack.setOnBlockShortClick(onClick)
        binding.fabBack.setOnBlockShortClick(onClick)
    }

    private val onClick = View.OnClickListener {
        // Each branch animates both sides over 300 and then records the new side on data, which
        // the next click reads.
        if (!data.isBackVisible) {
            binding.clBack.isVisibleAnimation(true, 300)
            binding.clFront.isVisibleAnimation(false, 300)
            data.isBackVisible = true
        }
        else {
            binding.clFront.isVisibleAnimation(true, 300)
            binding.clBack.isVisibleAnimation(false, 300)
            data.isBackVisible = false
        }
    }

    /**
     * position must be a valid index of graphList and timeList. Entries whose rank is 0 or null
     * ignore the tap, so only ranked points can be selected.
     */
    override fun selectItemClick(position: Int) {
        if (graphList[position].yVal > 0) {
            // The old selection is cleared through selectPosition before it is overwritten;
            // reversing these steps would leave two cells marked.
            timeList[selectPosition].isSelected = false
            timeList[position].isSelected = true
            musicRankingGraphAdapter.notifyDataSetChanged()

            // Positions 0, 3, 5, 7, 9 and 11 map to labels v1 to v6, and any other position clears
            // all six labels.
            when (position) {
                0 -> {
                    binding.v1.isSelected = true
                    binding.v2.isSelected = false
                    binding.v3.isSelected = false
                    binding.v4.isSelected = false
                    binding.v5.isSelected = false
                    binding.v6.isSelected = false
                }
                3 -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = true
                    binding.v3.isSelected = false
                    binding.v4.isSelected = false
                    binding.v5.isSelected = false
                    binding.v6.isSelected = false
                }
                5 -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = false
                    binding.v3.isSelected = true
                    binding.v4.isSelected = false
                    binding.v5.isSelected = false
                    binding.v6.isSelected = false
                }
                7 -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = false
                    binding.v3.isSelected = false
                    binding.v4.isSelected = true
                    binding.v5.isSelected = false
                    binding.v6.isSelected = false
                }
                9 -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = false
                    binding.v3.isSelected = false
                    binding.v4.isSelected = false
                    binding.v5.isSelected = true
                    binding.v6.isSelected = false
                }
                11 -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = false
                    binding.v3.isSelected = false
                    binding.v4.isSelected = false
                    binding.v5.isSelected = false
                    binding.v6.isSelected = true
                }
                else -> {
                    binding.v1.isSelected = false
                    binding.v2.isSelected = false
                    binding.v3.isSelected = false
                    binding.v4.isSelected = false
                    binding.v5.isSelected = false
                    binding.v6.isSelected = false
                }
            }

            graphList[selectPosition].run {
                isSelected = false
            }
            selectPosition = position
            graphList[position].run {
                isSelected = true
                // Same ordinal rule as the header: yVal 22 gives "nd" and 111 gives "th".
                binding.tvTodayRankCount.text = yVal.toString()
                when (getLanguage()) {
                    "ko" -> {
                        binding.tvTodayRankCountTmp.text = "위"
                    }
                    "ja" -> {
                        binding.tvTodayRankCountTmp.text = "位"
                    }
                    "en" -> {
                        when (graphList[position].yVal % 100) {
                            11, 12, 13 -> {
                                binding.tvTodayRankCountTmp.text = "th"
                            }
                            else -> {
                                when ((graphList[position].yVal % 100).toString().substring((graphList[position].yVal % 100).toString().length - 1, (graphList[position].yVal % 100).toString().length)) {
                                    "1" -> {
                                        binding.tvTodayRankCountTmp.text = "st"
                                    }
                                    "2" -> {
                                        binding.tvTodayRankCountTmp.text = "nd"
                                    }
                                    "3" -> {
                                        binding.tvTodayRankCountTmp.text = "rd"
                                    }
                                    else -> {
                                        binding.tvTodayRankCountTmp.text = "th"
                                    }
                                }
                            }
                        }
                    }
                }
                binding.tvDate.text = dateString
            }
        }
        // The graph is redrawn even when the tap was ignored, using whatever selection graphList
        // holds.
        binding.gvMain.setData(graphList)
    }
}
