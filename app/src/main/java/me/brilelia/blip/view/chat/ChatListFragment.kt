/*
 * Shows the chat rooms of the unit stored in Hawk, loads more rooms on scroll, opens a room in
 * ChatActivity on tap and offers a leave dialog on long press or swipe. onViewCreated reads the
 * stored state, wires up the recycler, observes the presenter's LiveData and registers with
 * EventBus. onResume asks for the first page each time the fragment comes back. Each
 * roomListLiveData pair carries the room list in second and a scroll-to-top flag in first. After
 * the adapter commits a list, a pending pushBundle opens its matching room once.
 */
package me.brilelia.blip.view.chat

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.dm.ChatRoomListAdapter
import me.brilelia.blip.adapter.dm.DmClickListener
import me.brilelia.blip.databinding.FragmentDmListBinding
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.eventbus.ChatRoomListResetEvent
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Chat.UserChatCheckModel
import me.brilelia.blip.model.ChatRoom
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.util.chatPresenter
import me.brilelia.blip.util.getArtistNameByLanguage
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.language
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatListFragment : BaseFragmentV2<FragmentDmListBinding>(FragmentDmListBinding::inflate),
    DmClickListener {

    companion object {
        private const val parentFragmentName = "dmList"
    }

    /**
     * Created lazily on first use and given this fragment as its DmClickListener, so row taps
     * reach dmClick and dmLongClick.
     */
    private val adapter by lazy {
        ChatRoomListAdapter(this@ChatListFragment)
    }

    /**
     * Assigned from outside the fragment and read by pushCheck after each list the adapter
     * commits.
     */
    var pushBundle: Bundle? = null

    /**
     * Stays 0 until setUi reads Hawk. Every room-list and unread request is scoped by this value.
     */
    private var unitId = 0
    private lateinit var unitData: ArtistUnitsData
    private lateinit var unitArtist: UnitArtist

    private var isPreview = false
    private var isSubscribed = false

    private val presenter: ChatPresenter by viewModel()

    /**
     * A null room is ignored. Otherwise all rows are redrawn before the same leave flow as a long
     * press runs.
     */
    private val swipeHelper = ChatListSwipeHelper { room ->
        room?.let {
            adapter.notifyDataSetChanged()
            dmLongClick(room)
        }
    }

    private lateinit var profile: Profile

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. RESULT_OK reconnects the list socket that dmClick disconnected and
     * refreshes unread counts; result code 200 removes the room locally.
     */
    private val chatActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                chatPresenter.connectChatListSocket()
                presenter.getUnread(unitId)
            }

            if (it.resultCode == 200) {
                // Falls back to 0 when the result has no intent or no chatId extra.
                val chatId = it.data?.getIntExtra("chatId", 0) ?: 0
                chatPresenter.deleteLocalChatRoom(chatId)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUi()
        setObserve()

        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this)
        presenter.setChatListListener()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // No cursor is passed, so the first page is requested again on every resume.
        presenter.getRoomList(unitId)
        setVerification()
    }

    private fun setVerification() {
    }

    private fun setObserve() {

        presenter.chatLeaveLiveData.observe(viewLifecycleOwner) {
        }

        presenter.roomListLiveData.observe(viewLifecycleOwner) {
            binding.emptyLay.isVisible = it.second.isEmpty()

            // A mutable copy is kept on the presenter because the add button and resetChatRoomList
            // both work from it.
            presenter.chatRoomList = it.second.toMutableList()
            // The commit callback runs only once the diff is applied, so pushCheck can look up the
            // room in currentList.
            adapter.submitList(it.second) {
                pushCheck()
                if (it.first) {
                    binding.recycler.scrollToPosition(0)
                }
            }
        }
    }

    private fun pushCheck() {
        pushBundle?.let { bundle ->
            val chatId = bundle.getInt("chatId")
            // If the bundle holds chatId 15 and no loaded room has id 15, nothing opens.
            val chatRoom = adapter.currentList.find { it.chatId == chatId }
            chatRoom?.let { room ->
                setFirebaseAnalyticsSingleString("Chat_notification_open", "artistId", "${room.unitId}")
                dmClick(room)
            }

            // The bundle is cleared even when no room matched, so later pages never open it.
            pushBundle = null
        }
    }

    private fun setUi() {
        isPreview = Hawk.get("isPreview", false)
        unitId = Hawk.get<Int>("unitId", 0)
        // Read with no default, so unitData must already be stored before this view is created.
        unitData = Hawk.get("unitData")
        unitArtist = unitData.unitArtist
        profile = hawkProfile()

        binding.tvEmpty.text = getString(
            R.string.chat_empty_message_title,
            unitArtist.getArtistNameByLanguage(language)
        )

        ItemTouchHelper(swipeHelper).attachToRecyclerView(binding.recycler)
        // Every touch is passed to swipeHelper. Returning false lets the RecyclerView still handle
        // the event itself.
        binding.recycler.setOnTouchListener { _, event ->
            swipeHelper.handleTouchEvent(event, binding.recycler)
            false
        }

        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object :
            RecyclerLoadMoreListener(binding.recycler.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // Uses the last message id of the last loaded room as the paging cursor. It is
                // null when the list is empty.
                val lastChatId = adapter.currentList.lastOrNull()?.lastMessage?.id
                presenter.getRoomList(unitId, lastChatId)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        binding.ivDmAdd.setOnClickListener {
            // FLOW   to Chat Join
            val users = arrayListOf<String>()
            // For each room, takes the userId of the first profile that isn't the current user, or
            // "" when there is none. The result is sent to ChatJoinProfileListActivity as
            // joinUsers.
            users.addAll(presenter.chatRoomList.map {
                it.profiles.find { it.userId != profile.userId }?.userId ?: ""
            })
            Intent(activity, ChatJoinProfileListActivity::class.java).apply {
                putExtra(
                    "data", bundleOf(
                        "joinUsers" to users,
                    )
                )
                startActivity(this)
            }
        }
    }

    private fun onPreviewCheck(type: Int = 1): Boolean {
        return isPreview
    }

    override fun dmLongClick(chat: ChatRoom) {
        // Rooms with a user chat in state 2 can't be left
        val inRequestState = chat.userChats.any { it.state == UserChatCheckModel.STATUS_ROOM_REQUEST }
        if (inRequestState) {
            return
        }
        // On confirm, the room is left and then the unread count for the unit is fetched again.
        CommonDialogFragment({
            presenter.leaveChatRoom(chat.chatId)
            presenter.getUnread(unitId)
        }).apply {
            arguments = bundleOf(
                "commonDialogType" to CommonDialogFragment.DM_DIALOG_TYPE_LEAVE,
                "nickName" to (chat.profiles.find { it.userId != profile.userId }?.nickname ?: "")
            )
        }.show(parentFragmentManager, "roomLeave")
    }

    override fun dmClick(dm: ChatRoom) {
        Intent(requireActivity(), ChatActivity::class.java).apply {
            // The list socket is closed while the room is open. chatActivityLauncher reconnects it
            // only on RESULT_OK.
            chatPresenter.disconnectChatListSocket()
            putExtra(
                "dm",
                dm
            )
            putExtra(
                "userProfile",
                dm.profiles.firstOrNull()
            )
            putExtra(
                "where",
                "list"
            )

            chatActivityLauncher.launch(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetChatRoomList(event: ChatRoomListResetEvent) {
        // Runs on the main thread. The cached rooms are cleared before the forced reload, so
        // add-button lookups never use stale entries.
        presenter.chatRoomList.clear()
        presenter.getRoomList(unitId, isForce = true)
    }
}
