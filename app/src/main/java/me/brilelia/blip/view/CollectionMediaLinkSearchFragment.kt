/*
 * Shows YouTube search results for a query and hands the user's chosen video back to the hosting
 * activity. start() reads the query from the arguments, builds the presenter and asks it for a
 * search. youtubeSearchNext stores the results and requests statistics for their ids.
 * youtubeVideoNext merges those statistics into the stored items by id, then either attaches the
 * adapter or refreshes it. Later queries arrive as a MediaLinkSearchEvent, and a pick leaves
 * through setResult, either straight from the more-dialog or after the detail activity returns.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import me.brilelia.blip.R
import me.brilelia.blip.adapter.MediaLinkAdapter
import me.brilelia.blip.databinding.FragmentCollectionMediaLinkSearchBinding
import me.brilelia.blip.dialog.MediaMoreDialogFragment
import me.brilelia.blip.eventbus.MediaLinkSearchEvent
import me.brilelia.blip.listener.MediaLinkClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.Media
import me.brilelia.blip.model.YoutubeSearchData
import me.brilelia.blip.model.YoutubeSearchItem
import me.brilelia.blip.model.YoutubeVideoData
import me.brilelia.blip.presenter.CollectionMediaLinkSearchPresenter
import me.brilelia.blip.presenter.contract.CollectionMediaLinkSearchContract
import me.brilelia.blip.util.getYoutubeImageSize
import me.brilelia.blip.util.parseUTC
import me.brilelia.blip.view.base.BaseFragmentV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionMediaLinkSearchFragment :
    BaseFragmentV2<FragmentCollectionMediaLinkSearchBinding>(FragmentCollectionMediaLinkSearchBinding::inflate),
    CollectionMediaLinkSearchContract.View,
    MediaLinkClickListener,
    MediaMoreDialogFragment.MoreClickListener {
    private lateinit var presenter: CollectionMediaLinkSearchPresenter
    private lateinit var mediaLinkAdapter: MediaLinkAdapter
    /**
     * Kept parallel to mediaLinkIdList: index i in both lists refers to the same video, and
     * youtubeVideoNext depends on this to place statistics.
     */
    private lateinit var mediaLinkList: ArrayList<YoutubeSearchItem>
    private lateinit var mediaLinkIdList: ArrayList<String>
    /**
     * Stays true until the adapter is attached to rvLink; onData resets it whenever start() runs
     * again.
     */
    private var isApiFirst = true
    private lateinit var search: String

    override fun onDestroyView() {
        // Undoes what onViewCreated and start() set up; a recreated view registers again and gets
        // a new presenter from start().
        presenter.disposablesClear()
        EventBus.getDefault().unregister(this)

        super.onDestroyView()
    }

    override fun onViewCreated(
        v: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(v, savedInstanceState)

        EventBus.getDefault().register(this)

        start()
    }

    /**
     * The order matters: search is lateinit and must be set by onData, and presenter.view must be
     * assigned before the request whose callbacks use it.
     */
    override fun start() {
        onData()

        presenter = CollectionMediaLinkSearchPresenter(mContext)
        presenter.view = this

        onSearch(search)
    }

    fun onData() {
        // Throws if the argument is missing; newInstance always stores it under this key.
        search = arguments?.getString("search")!!

        mediaLinkList = ArrayList()
        mediaLinkIdList = ArrayList()
        isApiFirst = true
    }

    private fun onApiFirst() {
        isApiFirst = false

        // The adapter and RecyclerView setup happen once per view, on the first statistics response.
        // Before that, rvLink has no adapter.
        mediaLinkAdapter = MediaLinkAdapter()
        // The adapter holds this same list instance, so later clear and addAll calls change its
        // data directly, and only a notify call is needed to show them.
        mediaLinkAdapter.list = mediaLinkList
        mediaLinkAdapter.listener = this

        binding.rvLink.apply {
            adapter = mediaLinkAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun onSearch(search: String) {
        presenter.youtubeList(search)
    }

    override fun youtubeSearchNext(data: YoutubeSearchData) {
        // Each new search fully replaces the previous results and their ids.
        mediaLinkList.clear()
        mediaLinkIdList.clear()

        // Comma-separated video ids for the statistics request
        var videoIds = ""
        // For example, ids "abc" and "xyz" build "abc,xyz," here, and the trailing comma is
        // removed below to give "abc,xyz".
        for (item in data.items) {
            videoIds += "${item.id.videoId},"
            mediaLinkIdList.add(item.id.videoId)

            val localDateTime = parseUTC(item.snippet.publishedAt)
            item.snippet.publishedAtDate = localDateTime
        }

        // With no items the string stays empty, so there is nothing to trim, but statistics are
        // still requested with the empty string.
        if (videoIds.isNotEmpty()) {
            videoIds = videoIds.substring(0, videoIds.length - 1)
        }

        presenter.youtubeStatistics(videoIds)

        // Items are added in data.items order, which is the same order the loop used for the ids,
        // so the indices line up.
        mediaLinkList.addAll(data.items)
    }

    override fun youtubeVideoNext(data: YoutubeVideoData) {
        loading(false)

        for (item in data.items) {
            // Ids that are not in the current results are skipped; if an id appears twice, only
            // its first position is updated.
            val index = mediaLinkIdList.indexOf(item.id)
            if (index != -1) {
                mediaLinkList[index].videoSnippet = item.snippet
                mediaLinkList[index].contentDetails = item.contentDetails
                mediaLinkList[index].statistics = item.statistics
            }
        }

        // The first statistics response attaches the adapter; later responses, such as those after
        // an event-driven search, only notify it.
        if (isApiFirst) {
            onApiFirst()
        } else {
            mediaLinkAdapter.notifyDataSetChanged()
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) {
            onShowLoading(context)
        } else {
            onHideLoading()
        }
    }

    override fun error(
        data: ErrorData,
        type: ErrorType,
    ) {
        // Codes 401, 465 and 466 restart at SplashActivity, and finishAffinity closes this task's
        // activities. Code 403 shows a fixed string, and all other codes show the server message.
        // Every branch hides the loading indicator.
        if (data.code == 401 || data.code == 465 || data.code == 466) {
            loading(false)

            onToastCustom(data.message)

            startActivity(Intent(context, SplashActivity::class.java))
            activity?.finishAffinity()
        } else if (data.code == 403) {
            loading(false)

            onToastCustom(getString(R.string.str_common_error_1))
        } else if (data.code == 500) {
            loading(false)

            onToastCustom(data.message)
        } else {
            loading(false)

            onToastCustom(data.message)
        }
    }

    override fun crash() {
        loading(false)
    }

    override fun delay() {
        loading(false)

        onToastCustom(getString(R.string.str_common_delay))
    }

    override fun linkItemClick(position: Int) {
        val intent = Intent(context, CollectionLinkDetailActivity::class.java)
        // Opens the detail screen for the item; what it returns is handled by
        // collectionMediaLinkDetailFragmentLauncher.
        intent.putExtra("youtube", mediaLinkList[position])
        collectionMediaLinkDetailFragmentLauncher.launch(intent)
    }

    override fun linkItemMoreClick(position: Int) {
        val mediaMoreDialogFragment = MediaMoreDialogFragment.newInstance(position, this)
        mediaMoreDialogFragment.show(parentFragmentManager, "collection_media_link_more")
    }

    /**
     * Registered as a property initializer so that registration happens during construction, as
     * registerForActivityResult requires before the fragment is created.
     */
    private val collectionMediaLinkDetailFragmentLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data

                // "close" finishes the host activity without setting a result here. "add" forwards
                // the returned Media. Any other type, or a missing intent, is ignored.
                when (data?.getStringExtra("type")) {
                    "close" -> {
                        activity?.finish()
                    }

                    "add" -> {
                        val media =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                data.getParcelableExtra("media", Media::class.java)
                            } else {
                                data.getParcelableExtra<Parcelable>("media") as? Media
                            }

                        if (media != null) {
                            val intent =
                                Intent().apply {
                                    putExtra("media", media)
                                }
                            activity?.setResult(Activity.RESULT_OK, intent)
                            activity?.finish()
                        }
                    }
                }
            }
        }

    override fun addClick(position: Int) {
        val item = mediaLinkList[position]

        // Skips the detail screen and returns the item converted by getYoutubeImageSize as the
        // result.
        val intent = Intent().apply { putExtra("media", getYoutubeImageSize(item)) }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Delivered on the main thread, so it can safely reach presenter and view code. It reruns the
     * search with the event's query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionMediaLinkSearchEvent(event: MediaLinkSearchEvent) {
        onSearch(event.search)
    }

    companion object {
        /**
         * Stores the query under the "search" key that onData reads.
         */
        fun newInstance(search: String) =
            CollectionMediaLinkSearchFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("search", search)
                    }
            }
    }
}
