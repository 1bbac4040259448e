package me.brilelia.blip.view

import android.view.View
import me.brilelia.blip.adapter.GrillCommentDetailAdapter
import me.brilelia.blip.databinding.ActivityGrillCommentDetailBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterCommunityInfoDialogFragment
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.GrillImageDialogFragment
import me.brilelia.blip.dialog.GrillOpenGraphDialogFragment
import me.brilelia.blip.dialog.GrillTextDialogFragment
import me.brilelia.blip.dialog.GrillWelcomeDialogFragment
import me.brilelia.blip.listener.CollectionImageFullClickListener
import me.brilelia.blip.listener.CommentTagClickListener
import me.brilelia.blip.listener.GrillCommentDetailClickListener
import me.brilelia.blip.model.GrillComment
import me.brilelia.blip.model.GrillData
import me.brilelia.blip.model.GrillOpenGraph
import me.brilelia.blip.model.Paging
import me.brilelia.blip.presenter.GrillCommentDetailPresenter
import me.brilelia.blip.presenter.contract.GrillCommentDetailContract
import me.brilelia.blip.util.getGrillCommentParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getPagingPrevious
import me.brilelia.blip.util.setFirebaseAnalyticsByThreadNoMorePreviousMessage
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovement
import me.brilelia.blip.view.custom.layoutview.text.TextViewClickMovementGrillComment
import me.brilelia.blip.view.custom.opengraph.OgTagParser

class GrillCommentDetailActivity :
    BaseActivityV2<ActivityGrillCommentDetailBinding>(),
    GrillCommentDetailContract.View,
    TextViewClickMovement.OnTextViewClickMovementListener,
    TextViewClickMovementGrillComment.OnTextViewClickMovementListener,
    GrillCommentDetailClickListener,
    GrillTextDialogFragment.GrillTextClickListener,
    GrillImageDialogFragment.GrillImageClickListener,
    GrillOpenGraphDialogFragment.GrillOpenGraphClickListener,
    CommentTagClickListener,
    CollectionImageFullClickListener,
    GrillWelcomeDialogFragment.GrillWelcomeClickListener,
    CenterUserBlockDialogFragment.UserBlockClickListener,
    CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener,
    CenterCommunityInfoDialogFragment.CommunityInfoClickListener,
    CenterCommunityEndDialogFragment.CommunityEndClickListener {

    private var unitId: Int = 0

    private var isFirst: Boolean = false

    private var grillId: Long = 0

    private var commentCount: Int = 0

    private var newMessageCount: Int = 0


    private var nextPath: String = ""


    private lateinit var data: GrillData
    private lateinit var grillCommentList: ArrayList<GrillComment>
    private lateinit var grillCommentIdList: ArrayList<Long>
    private lateinit var openGraphMap: HashMap<String, GrillOpenGraph>

    internal lateinit var presenter: GrillCommentDetailPresenter

    internal lateinit var grillCommentDetailAdapter: GrillCommentDetailAdapter

    override fun grillCommentNext(dataList: ArrayList<GrillComment>, paging: Paging?) {

        // A full load replaces the list, so both lists are cleared together to keep ids aligned
        // with comments by index.
        grillCommentList.clear()
        grillCommentIdList.clear()

        previousPath = getPagingPrevious(paging)
        nextPath = getPaging(paging)

        val openGraphTargetList = ArrayList<GrillOpenGraph?>()

        val tempData1 = getGrillCommentParsing(
            dataList,
            grillCommentIdList,
            grillId,
            openGraphTargetList,
            openGraphMap,
            false
        )

        tempData1.let {

            grillCommentList.addAll(it.dataList)
            grillCommentIdList.addAll(it.idList)

            /**
             * 링크 가져오기
             */
            openGraphParsing(openGraphTargetList)
        }

        // The timer starts only on the first full load. Later reloads reuse it.
        if (isFirst) {
            isFirst = false
            grillCommentTimerStart()
        }
        grillCommentDetailAdapter.notifyDataSetChanged()
        onLottie()

        // This is the count after parsing, so comments the parser drops are not included.
        commentCount = grillCommentList.size

        onJoinUser()
    }

    private fun openGraphParsing(openGraphTargetList: ArrayList<GrillOpenGraph?>) {
        for (f in openGraphTargetList) {
            val mPreview = OgTagParser()

            // Each target link is fetched on its own, and the callback may arrive after the list
            // has been cleared or shifted. The `!!` throws if a null entry was collected.
            mPreview.getContents(f!!, openGraphMap, object : OgTagParser.LinkViewCallback {
                override fun onAfterLoading(grillOpenGraph: GrillOpenGraph) {
                    // Look the comment up by id rather than by a stored index, because lower loads
                    // insert at index 0 and shift every position. -1 means the comment is no
                    // longer listed.
                    val position = grillCommentIdList.indexOf(grillOpenGraph.id)
                    if (position != -1) {
                        grillCommentList[position].openGraph = grillOpenGraph
                        grillCommentDetailAdapter.notifyItemChanged(position)
                    }
                }
            })
        }
    }

    override fun grillCommentLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging?) {
        // Only the previous cursor moves here. nextPath stays as set by the full or lower load.
        previousPath = getPagingPrevious(paging)

        // Older comments are appended at the end.
        val beforeSize = grillCommentList.size

        val openGraphTargetList = ArrayList<GrillOpenGraph?>()

        val tempData1 = getGrillCommentParsing(
            dataList,
            grillCommentIdList,
            grillId,
            openGraphTargetList,
            openGraphMap,
            false
        )

        tempData1.let {

            grillCommentList.addAll(it.dataList)
            grillCommentIdList.addAll(it.idList)

            /**
             * 링크 가져오기
             */
            openGraphParsing(openGraphTargetList)

            grillCommentDetailAdapter.notifyItemRangeInserted(
                beforeSize + 1,
                it.dataList.size
            )

            // The old last item is rebound because its neighbour changed. For example, with 20
            // items and 10 more arriving, position 19 is refreshed. An empty list refreshes
            // position 0.
            grillCommentDetailAdapter.notifyItemChanged(
                if (beforeSize > 0) beforeSize - 1 else beforeSize
            )
        }

        onJoinUser()


        // An empty parsed page marks the upper end. Analytics is sent only after at least 25 upper
        // calls.
        if (tempData1.dataList.size == 0) {
            grillCommentDetailAdapter.holderUpperCommentEnd = true

            if (grillCommentDetailAdapter.holderUpperApiCallCount >= 25) {
                setFirebaseAnalyticsByThreadNoMorePreviousMessage(
                    data.id,
                    data.type ?: "none"
                )
            }
        }
    }

    /**
     * 그릴 마지막 comment 및 실시간 더 불러오기
     */
    override fun grillCommentLowerLoadMoreNext(dataList: ArrayList<GrillComment>, paging: Paging?) {
        val size = dataList.size

        // An empty poll leaves nextPath untouched, so the next poll retries the same cursor.
        if (size > 0) {
            nextPath = getPaging(paging)

            val openGraphTargetList = ArrayList<GrillOpenGraph?>()

            val tempData1 = getGrillCommentParsing(
                dataList,
                grillCommentIdList,
                grillId,
                openGraphTargetList,
                openGraphMap,
                true
            )

            tempData1.let {

                // Newer comments go to the front, with ids kept in the same order.
                grillCommentList.addAll(0, it.dataList)
                grillCommentIdList.addAll(0, it.idList)

                /**
                 * 링크 가져오기
                 */
                openGraphParsing(openGraphTargetList)

                // This size counts comments left after parsing against the known ids, not the raw
                // page.
                val size = it.dataList.size

                if (size > 0) {
                    // A reader sitting at the top is kept there with a full rebind. Anyone
                    // scrolled away gets an insert without a jump, plus the new-message banner.
                    if (grillDetailLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {

                        grillCommentDetailAdapter.notifyDataSetChanged()

                        onLottie()

                        grillDetailLayoutManager.scrollToPositionWithOffset(0, 0)
                    } else {
                        grillCommentDetailAdapter.notifyItemRangeInserted(
                            0,
                            it.dataList.size
                        )
                        // The former first item now sits at the insert count. For example, with 3
                        // new comments it moves from 0 to 3 and is rebound.
                        grillCommentDetailAdapter.notifyItemChanged(
                            it.dataList.size
                        )

                        onLottie()

                        newMessageCount = it.dataList.size
                        binding.cvNewMessage.visibility = View.VISIBLE
                    }

                    onJoinUser()

                    // A page filled to itemsPerPage (raw count) suggests more are waiting, so
                    // fetching continues at once.
                    if (paging != null && paging.itemsPerPage == dataList.size) {
                        if (grillCommentList.size == 0)
                            presenter.grillComment(unitId, grillId)
                        else {
                            if (nextPath.isNotEmpty())
                                presenter.grillCommentLowerLoadMore(nextPath)
                        }
                    }
                }
            }
        }
    }


    /**
     * Must be assigned by a load before it is read. Both full and upper loads set it.
     */
    internal lateinit var previousPath: String


}
