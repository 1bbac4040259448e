/*
 * Shows the blocked users for the unit stored in Hawk and lets the user unblock one after a
 * confirmation dialog. start reads the unit id and asks the presenter for the list, and blocksNext
 * fills two parallel lists of profiles and ids. On the first response the adapter and RecyclerView
 * are built; later responses only refresh them. A delete tap opens the dialog, its confirmation
 * sends the request, and blockDeleteNext removes the row by id. onDestroy unregisters from
 * EventBus and clears the presenter's disposables.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.BlockUserAdapter
import me.brilelia.blip.databinding.ActivityBlockUserBinding
import me.brilelia.blip.dialog.CenterUserBlockDeleteConfirmDialogFragment
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.BlockUserClickListener
import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.MessageData
import me.brilelia.blip.model.Profile
import me.brilelia.blip.presenter.BlockUserPresenter
import me.brilelia.blip.presenter.contract.BlockUserContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.getProfileParsing
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlockUserActivity : BaseActivityV2<ActivityBlockUserBinding>(ActivityBlockUserBinding::inflate), BlockUserContract.View, BlockUserClickListener, CenterUserBlockDeleteConfirmDialogFragment.UserBlockDeleteConfirmClickListener {

    /**
     * Created in start before the first request; onDestroy also uses it.
     */
    private lateinit var presenter: BlockUserPresenter
    /**
     * Read from Hawk with 0 as the default when nothing is stored, and sent with both the list and
     * the delete request.
     */
    private var unitId = 0

    /**
     * Stays true until the first blocksNext, which then builds the list instead of only notifying
     * the adapter.
     */
    private var isApiFirst = true
    /**
     * Parallel to blockUserIdList: entry i here has the id at index i there, so every add or
     * remove must touch both.
     */
    private lateinit var blockUserList: ArrayList<Profile>
    private lateinit var blockUserIdList: ArrayList<String>
    /**
     * Assigned only in onApiFirst, so anything that notifies it needs a prior blocksNext.
     */
    private lateinit var blockUserAdapter: BlockUserAdapter


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        presenter.disposablesClear()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    /**
     * onData must run first so the lists exist and unitId is set before presenter.blocks can call
     * back into them.
     */
    override fun start() {
        onData()
        onClick()
        // api block
        presenter = BlockUserPresenter(this)
        presenter.view = this
        presenter.blocks(unitId)
    }

    fun onData() {
        unitId = Hawk.get("unitId", 0)

        blockUserList = arrayListOf()
        blockUserIdList = arrayListOf()
    }

    /**
     * The adapter gets the same list instance, so later in-place changes followed by a notify are
     * what it shows.
     */
    private fun onApiFirst() {
        isApiFirst = false
        // adapter
        blockUserAdapter = BlockUserAdapter().apply {
            list = blockUserList
            listener = this@BlockUserActivity
        }
        // recyclerview
        with(binding.rvMain) {
            adapter = blockUserAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(object : RecyclerLoadMoreListener(layoutManager as LinearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {}

                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // At the top the offset is 0 and the header line is INVISIBLE, which keeps its
                    // space; any scroll down shows it.
                    val scrollOffset = view.computeVerticalScrollOffset()
                    binding.vHeaderLine.visibility = if (scrollOffset > 0) View.VISIBLE else View.INVISIBLE
                }
            })
        }
    }

    // click
    private fun onClick() = with(binding) {
        ivBack.setOnClickListener { finish() }
    }

    // api
    override fun blocksNext(dataList: ArrayList<Profile>) {
        loading(false)

        // Clearing and refilling, rather than reassigning, keeps the instance the adapter already
        // holds.
        blockUserList.clear()
        blockUserIdList.clear()
        val profileParsing = getProfileParsing(dataList, blockUserIdList)
        blockUserList.addAll(profileParsing.dataList)
        blockUserIdList.addAll(profileParsing.idList)

        if (isApiFirst) onApiFirst() else blockUserAdapter.notifyDataSetChanged()

    }

    override fun blockDeleteNext(data: MessageData, userId: String) {
        // Looks up the row position by id when the response arrives; an id no longer present (-1)
        // changes nothing and shows no toast.
        var index = blockUserIdList.indexOf(userId)
        if (index != -1) {
            blockUserList.removeAt(index)
            blockUserIdList.removeAt(index)
            index++
            blockUserAdapter.notifyItemRemoved(index)

            onToastCustom(getString(R.string.str_block_user_delete_toast))
        }
    }

    override fun loading(isShow: Boolean) {
        if (isShow) onShowLoading(this) else onHideLoading()
    }

    override fun error(data: ErrorData, type: ErrorType) {
        loading(false)
        onToastCustom(data.message)

        // For these codes the app reopens SplashActivity and finishAffinity closes this task's
        // activities; other codes only show the toast.
        when (data.code) {
            465, 466, 401 -> {
                startActivity(Intent(this, SplashActivity::class.java))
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

    // listener
    override fun deleteBlockItemClick(userId: String) {
        // An unknown id (-1) opens no dialog.
        val index = blockUserIdList.indexOf(userId)
        if (index != -1) {
            val profile = blockUserList[index]
            Dlog.e("profile: $profile")
            // This activity is passed as the dialog's listener, so confirming comes back to
            // userBlockDeleteConfirmClick.
            val fragment = CenterUserBlockDeleteConfirmDialogFragment.newInstance(profile.nicknameLtr, profile.userId, this)
            fragment.show(supportFragmentManager, "user_block")
        }

    }

    // dialog
    override fun userBlockDeleteConfirmClick(userId: String) {
        // Only sends the request; the lists change in blockDeleteNext once the presenter reports
        // success.
        presenter.blockDelete(unitId, userId)
    }

    // eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        // ThreadMode.MAIN delivers the event on the main thread, so any posted ActivityFinishEvent
        // closes this screen there.
        finish()
    }
}
