/*
 * Shows a list of collections filtered by one tag, loaded in pages through CollectionTagPresenter
 * and kept up to date by EventBus events from other screens. onCreate registers for events, then
 * start reads the unit from Hawk and the tag from the intent, creates the presenter and asks for
 * the first page. The presenter calls back into the *Next methods, which fill two index-aligned
 * lists, collectionList and collectionIdList. Every item callback and event finds its adapter
 * position with collectionIdList.indexOf. The adapter is only created on the first list response,
 * so item updates depend on that response having arrived.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.CollectionTagMainAdapter
import me.brilelia.blip.databinding.ActivityCollectionTagBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.eventbus.CollectionDetailEvent
import me.brilelia.blip.eventbus.CollectionRefreshEvent
import me.brilelia.blip.eventbus.CollectionRemoveEvent
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.CollectionEmptyClickListener
import me.brilelia.blip.listener.MarkArchiveClickListener
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.CollectionType
import me.brilelia.blip.model.CollectionsData
import me.brilelia.blip.model.ContentMarkData
import me.brilelia.blip.model.ContentViewData
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.CollectionTagPresenter
import me.brilelia.blip.presenter.contract.CollectionTagContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getCollectionOriginalData
import me.brilelia.blip.util.getCollectionsParsing
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.setFirebaseAnalyticsByArchive
import me.brilelia.blip.util.setFirebaseAnalyticsByShowCollectionDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerViewLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionTagActivity : BaseActivityV2<ActivityCollectionTagBinding>(ActivityCollectionTagBinding::inflate), CollectionTagContract.View, CollectionClickListener, MarkArchiveClickListener, CollectionEmptyClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener {

    private lateinit var artistIdList: ArrayList<Int>
    /**
     * Holds only the tag id taken from the intent; it is sent with every first-page and refresh
     * request.
     */
    private lateinit var collectionTagIdList: ArrayList<Int>
    private lateinit var collectionTagMainAdapter: CollectionTagMainAdapter
    /**
     * Path of the next page from getPaging; while it is empty, load-more requests are skipped.
     */
    var nextPath = ""
    lateinit var presenter: CollectionTagPresenter
    private lateinit var unitArtist: UnitArtist
    /**
     * Read from Hawk with default 0; remove events only apply when their unitId equals this value.
     */
    private var unitId = 0

    /**
     * When true, mark taps open the login dialog instead of changing the pin state.
     */
    private var isPreview = false
    /**
     * Stays true until the first collectionsNewNext builds the adapter; later responses only
     * notify the existing adapter.
     */
    private var isApiFirst = true //api 최초 응답 체크

    private lateinit var unitData: ArtistUnitsData
    private lateinit var data: CollectionType
    /**
     * Kept parallel to collectionIdList: the id at index i belongs to collectionList[i], so every
     * add, clear and remove touches both lists at the same index.
     */
    private lateinit var collectionList: ArrayList<CollectionsData>
    private lateinit var collectionIdList: ArrayList<Long>

    companion object {
        // Passed as the namespace to contentTranslate and as the first argument of the archive
        // analytics calls.
        private const val CONTENT_NAMESPACE = 100
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no further events reach this destroyed instance;
        // disposablesClear is then called on the presenter.
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before start so events posted while the first page loads are received.
        EventBus.getDefault().register(this)
        start()
    }

    override fun start() {
        onData()
        onClick()

        presenter = CollectionTagPresenter(this)
        presenter.view = this
        // Needs onData to have run first, because it fills collectionTagIdList; onRefresh repeats
        // this call with the same trailing true.
        presenter.collectionsNew(unitId, artistIdList, collectionTagIdList, true)
    }

    //init data, intent data
    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // Read without a default and assigned to a non-null lateinit, so a "unitData" entry must
        // already be stored in Hawk.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        artistIdList = ArrayList()
        collectionTagIdList = ArrayList()

        val intent = intent
        var intentData: CollectionType?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intentData = intent.getParcelableExtra("data", CollectionType::class.java)
        } else {
            intentData = intent.getParcelableExtra<CollectionType>("data")
        }
        if (intentData != null) {
            data = intentData

            isPreview = Hawk.get("isPreview", false)
            collectionList = ArrayList()
            collectionIdList = ArrayList()

            // Strips every "#" and then adds one in front, so "spring", "#spring" and "##spr#ing"
            // all show as "#spring".
            val tagName = data.tagName.replace("#", "")
            binding.tvHeader.text = "#${tagName}"

            collectionTagIdList.add(data.tagId)

            binding.cmtv.setListener(this)
        } else {
            // Closes the screen when the intent has no "data" extra.
            finish()
        }
    }

    //api 최초 응답
    private fun onApiFirst() {
        // Cleared first so that every later list response takes the notify path in
        // collectionsNewNext.
        isApiFirst = false

        collectionTagMainAdapter = CollectionTagMainAdapter()
        collectionTagMainAdapter.list = collectionList
        collectionTagMainAdapter.listener = this
        collectionTagMainAdapter.collectionEmptyClickListener = this

        binding.rvMain.apply {
            adapter = collectionTagMainAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerViewLoadMoreListener(layoutManager as LinearLayoutManager, 2) {
                override fun onLoadMore(current_page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // Requests another page only when the last response gave a next path.
                    if (nextPath.isNotEmpty()) {
                        presenter.collectionsNewLoadMore(nextPath)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The header divider shows once the list has scrolled: an offset of 0 at the
                    // top hides it, and any offset above 0 shows it.
                    val scrollPosition = recyclerView.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (scrollPosition > 0) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    //refresh
    private fun onRefresh() {
        presenter.collectionsNew(unitId, artistIdList, collectionTagIdList, true)
    }

    private fun onClick() {
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    /**
     * Handles a first page or a refresh and replaces the whole list. On the first response the
     * adapter is built; later, notifyDataSetChanged redraws it and isScroll scrolls back to the
     * top.
     */
    override fun collectionsNewNext(dataList: ArrayList<CollectionsData>, paging: Paging, isScroll: Boolean) {
        loading(false)

        // Both lists are cleared before the refill, so a refresh replaces items instead of
        // appending to them.
        collectionList.clear()
        collectionIdList.clear()

        nextPath = getPaging(paging)

        // getCollectionsParsing receives the current id list, which is empty here after clearing;
        // its dataList and idList are appended together to keep the lists aligned.
        val parsingData = getCollectionsParsing(dataList, collectionIdList)
        collectionList.addAll(parsingData.dataList)
        collectionIdList.addAll(parsingData.idList)

        if (isApiFirst) { onApiFirst() } else {

            collectionTagMainAdapter.notifyDataSetChanged()
            if (isScroll) { binding.rvMain.smoothScrollToPosition(0) }
        }
    }

    /**
     * Appends the next page. It assumes the adapter already exists, which the first response
     * guarantees, because load more is only wired up in onApiFirst.
     */
    override fun collectionsNewLoadMoreNext(dataList: ArrayList<CollectionsData>, paging: Paging) {
        nextPath = getPaging(paging)

        // The size is taken before appending, so the inserted range starts there: with 20 items
        // and 10 parsed ones, rows 20 to 29 are inserted.
        val originalSize = collectionList.size
        val parsingData = getCollectionsParsing(dataList, collectionIdList)
        collectionList.addAll(parsingData.dataList)
        collectionIdList.addAll(parsingData.idList)

        collectionTagMainAdapter.notifyItemRangeInserted(originalSize, parsingData.dataList.size)
    }

    override fun contentViewNext(data: ContentViewData, collectionId: Long) {
        // indexOf returns -1 for an id that is not in the list, for example one that was removed;
        // the update is then ignored.
        val position = collectionIdList.indexOf(collectionId)
        if (position != -1) {
            collectionList[position].viewCount = data.viewCount
            collectionTagMainAdapter.notifyItemChanged(position)
        }
    }

    override fun contentMarkNext(data: ContentMarkData, collectionId: Long) {
        val position = collectionIdList.indexOf(collectionId)
        if (position != -1) {
            collectionList[position].myPinState = data.myPinState
            collectionTagMainAdapter.notifyItemChanged(position)

            // Broadcasts the updated item to other screens; this activity is subscribed too, so
            // its own onCollectionDetailEvent also receives it.
            EventBus.getDefault().post(CollectionDetailEvent(collectionList[position]))

            // A pin state of 1 means marked; only marking, not unmarking, shows the mark view.
            if (data.myPinState == 1) {
                binding.cmtv.onContentMarkVisible("COLLECTION")
            }
        }
    }

    /**
     * Each translated text is matched to its item by contentId, and empty texts are skipped. The
     * item stores its language code and success flag so that collectionItemTranslateClick can
     * reuse the result later.
     */
    override fun contentTranslateNext(dataList: ArrayList<TranslationText>, langCode: String) {
        for (i in dataList) {
            val translateText = i.text
            if (translateText.isNotEmpty()) {
                val contentId = i.contentId

                val findIndex = collectionIdList.indexOf(contentId)
                if (findIndex != -1) {
                    collectionList[findIndex].apply {
                        titleTranslate = translateText

                        isTranslateSuccess = true
                        isTranslate = true
                        translateCode = langCode
                    }

                    collectionTagMainAdapter.notifyItemChanged(findIndex)
                }
            }
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(this)
        } else {
            onHideLoading()
        }
    }

    override fun error(data: ErrorData, type: ErrorType) {
        // Hides the loading view before showing the message, so a failed request does not leave it
        // on screen.
        loading(false)
        onToastCustom(data.message)

        when (data.code) {
            // For these codes the app goes to SplashActivity, and finishAffinity closes this
            // activity and the ones below it in the task.
            401, 465, 466 -> {
                val intent = Intent(this, SplashActivity::class.java)
                startActivity(intent)
                finishAffinity()
            }
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)
        onToastCustom(getString(R.string.str_common_delay))
    }

    /**
     * Opens the detail screen with the item itself as the "data" extra and "popularTag" as
     * "where", whatever the where argument is.
     */
    override fun collectionItemClick(collectionId: Long, where: String) {
        val position = collectionIdList.indexOf(collectionId)
        if (position != -1) {
            val data = collectionList[position]
            Dlog.e("data: $data")

            val intent = Intent(this, CollectionDetailActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("where", "popularTag")
            startActivity(intent)

            setFirebaseAnalyticsByShowCollectionDetail(unitArtist.artistId, unitArtist.name, collectionId, "popularTag")
        }
    }

    override fun collectionItemFullClick() {
    }

    override fun collectionItemLikeClick(collectionId: Long, isLike: Boolean, where: String) {
    }

    override fun collectionItemCommentClick(collectionId: Long) {
    }

    /**
     * Updates the row at once, before the request; contentMarkNext later writes the server's pin
     * state back. In preview mode onPreviewCheck shows the login dialog and nothing changes.
     */
    override fun collectionItemMarkClick(collectionId: Long, isMark: Boolean, where: String) {
        if (!onPreviewCheck()) {
            val position = collectionIdList.indexOf(collectionId)
            if (position != -1) {
                val data = collectionList[position]
                Dlog.e("data: $data")

                data.myPinState = if (isMark) 1 else 0
                collectionTagMainAdapter.notifyItemChanged(position)

                if (data.myPinState == 1) {
                    presenter.contentMark(unitId, collectionId)
                    // The archive analytics take -1 for the two ids that have no value in a list
                    // tap.
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "archive", "list")
                } else {
                    presenter.contentMarkCancel(unitId, collectionId)
                    setFirebaseAnalyticsByArchive(CONTENT_NAMESPACE, -1, -1, data.collectionId, "unarchive", "list")
                }
            }
        }
    }

    /**
     * Toggles the translation. Showing a translation switches back to the original locally. A
     * saved translation is reused only if it succeeded in the current "translateLangCode" (default
     * "en"). For example, a title saved in "ko" while the setting is "en" is requested again.
     */
    override fun collectionItemTranslateClick(collectionId: Long, where: String) {
        val position = collectionIdList.indexOf(collectionId)
        if (position != -1) {
            val data = collectionList[position]

            setFirebaseAnalyticsByTranslateButtonPressed(purpose = if (data.isTranslate) "original" else "translate", where = "collectionTag")

            if (data.isTranslate) {
                data.isTranslate = false
                collectionTagMainAdapter.notifyItemChanged(position)
            } else {
                //translate saved, same language
                if (data.isTranslateSuccess && data.translateCode == Hawk.get("translateLangCode", "en")) {
                    data.isTranslate = true;
                    collectionTagMainAdapter.notifyItemChanged(position)
                } else {
                    //new language
                    val langCode = Hawk.get("translateLangCode", "en")
                    val translateReq = TranslationReq(langCode, texts = ArrayList())

                    //collection
                    if (data.title.isNotEmpty()) {
                        translateReq.texts.add(TranslationText(collectionId, data.title))
                    }

                    //api call
                    if (translateReq.texts.size > 0) {
                        presenter.contentTranslate(CONTENT_NAMESPACE, translateReq)
                    }
                }
            }
        }
    }

    override fun collectionEmptyItemClick() {
    }


    /**
     * Returns true in preview mode after showing the login dialog, so callers stop before changing
     * any state.
     */
    private fun onPreviewCheck(): Boolean {
        if (isPreview) {
            CenterLoginOtherDialogFragment.newInstance(this).show(supportFragmentManager, "login_other_simple")
        }
        return isPreview
    }

    override fun markArchiveItemClick(page: String) {
        Dlog.e("page: $page")
        val intent = Intent(this, ArchiveFullActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    /*컨텐츠 1깊이 이상 팝업 클릭*/
    override fun loginClick(deepLinkUri: String) {
        val intent = Intent(this, LoginOtherActivity::class.java)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionDetailEvent(event: CollectionDetailEvent) {
        Dlog.e("data: ${event.data}")

        val position = collectionIdList.indexOf(event.data.collectionId)
        if (position != -1) {
            // getCollectionOriginalData gets both the old and the new item before the event's
            // object replaces the old one at the same index.
            getCollectionOriginalData(collectionList[position], event.data)

            collectionList[position] = event.data
            collectionTagMainAdapter.notifyItemChanged(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRefreshEvent(event: CollectionRefreshEvent) {
        Dlog.e("event: $event")
        // Reloads the first page, which replaces the whole list in collectionsNewNext.
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionRemoveEvent(event: CollectionRemoveEvent) {
        Dlog.e("data: ${event.contentId}")
        // Removes only items of the same unit, at the same index from both lists, so later indexOf
        // lookups still match adapter positions.
        if (unitId == event.unitId) {
            val position = collectionIdList.indexOf(event.contentId)
            if (position != -1) {
                collectionList.removeAt(position)
                collectionIdList.removeAt(position)
                collectionTagMainAdapter.notifyItemRemoved(position)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // Any ActivityFinishEvent closes this screen.
        finish()
    }
}
