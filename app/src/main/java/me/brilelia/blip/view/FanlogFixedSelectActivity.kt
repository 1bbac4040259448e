/*
 * Shows the user's fan logs in a three-column grid so one can be picked and opened in
 * FanlogFixedWriteActivity. onCreate builds the UI, registers the list observer and requests the
 * first page for the stored unitId. Scrolling near the end asks the presenter for more items. A
 * tap stores the item in selectItem and recolours the next button. Next launches the write screen,
 * and an OK result there closes this screen. An empty list offers a write button, and an OK result
 * from it reloads the list.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.FanlogFixedEventListener
import me.brilelia.blip.adapter.FanlogFixedSelectAdapter
import me.brilelia.blip.databinding.ActivityFanlogFixedSelectBinding
import me.brilelia.blip.dialog.dm.CommonDialogFragment
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.presenter.FanlogFixedSelectPresenter
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.RecyclerLoadMoreListener
import org.koin.android.ext.android.inject
import java.util.Calendar
import androidx.core.os.bundleOf

/**
 * 고정 팬로그 선택
 */
class FanlogFixedSelectActivity : BaseActivityV2<ActivityFanlogFixedSelectBinding>(ActivityFanlogFixedSelectBinding::inflate), FanlogFixedEventListener {

    internal val viewModel: FanlogFixedSelectPresenter by inject()
    private val adapter by lazy { FanlogFixedSelectAdapter(this) }
    /**
     * Read lazily from Hawk with 0 as the default when no unitId is stored; first used in
     * onCreate.
     */
    private val unitId by lazy { Hawk.get("unitId", 0) }
    /**
     * Stays null until fixedClick runs; gates the next button and whether leaving needs
     * confirmation.
     */
    private var selectItem: FanLogData? = null

    /**
     * Enabled from the start, so every system back press goes through onBackPress.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPress()
        }
    }

    /**
     * Only RESULT_OK closes this screen; a cancel keeps the current selection on screen.
     */
    private val activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 저장 (수정)
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * A new fan log written from the empty state is picked up by requesting the list again.
     */
    private val activityEmptyWriteResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // 저장 (리스트 출력)
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.userFanLog(unitId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUi()
        setObserve()
        // Results arrive through the observer registered just above.
        viewModel.userFanLog(unitId)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * With an item selected, a dialog is shown; its first callback is empty and its second
     * finishes the activity.
     */
    private fun onBackPress() {
        if (selectItem != null) {
            val dialog = CommonDialogFragment({

            }, {
                finish()
            }).apply {
                arguments = bundleOf("commonDialogType" to CommonDialogFragment.WRITE_CANCEL)
            }
            dialog.show(supportFragmentManager, "leaveDialog")
        } else finish()
    }

    private fun setUi() {
        // Hidden until the observer reports an empty list.
        binding.emptyLay.root.visibility = View.GONE
        binding.emptyLay.tvWrite.visibility = View.VISIBLE
        binding.emptyLay.tvSubTitle.visibility = View.VISIBLE
        binding.emptyLay.tvTitle.text = getString(R.string.str_fanlog_listview_empty_title)
        binding.emptyLay.tvSubTitle.text = getString(R.string.str_fanlog_listview_empty_description)
        binding.emptyLay.tvWrite.setOnClickListener {
            val intent = Intent(this@FanlogFixedSelectActivity, FanLogWriteActivity::class.java)
            intent.putExtra("timeInMillis", Calendar.getInstance().timeInMillis)
            intent.putExtra("where", "fanlogHighlight")
            intent.putExtra("unitId", unitId)
            intent.putExtra("isHot", false)
            activityEmptyWriteResult.launch(intent)
        }

        // Grey marks the button as inactive until an item is selected.
        binding.tvNext.setTextColor(getColor(R.color.colorGray39))

        binding.tvNext.setOnClickListener {
            if (selectItem == null) {
                // NOOP
            } else {
                val intent = Intent(this, FanlogFixedWriteActivity::class.java).apply {
                    // The cast throws if FanLogData is not Parcelable.
                    putExtra("selectItem", selectItem as Parcelable)
                }
                activityResult.launch(intent)
            }
        }

        binding.ivClose.setOnClickListener {
            onBackPress()
        }

        // 리스트뷰 세팅
        binding.rvMain.apply {
            layoutManager = GridLayoutManager(this@FanlogFixedSelectActivity, 3)
            adapter = this@FanlogFixedSelectActivity.adapter
            // The page arguments are ignored; fanlogMore is called with no position.
            addOnScrollListener(object : RecyclerLoadMoreListener(layoutManager as GridLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    viewModel.fanlogMore()
                }
            })
        }
    }

    private fun setObserve() {
        viewModel.userFanlogsLiveData.observe(this) {
            // An empty list shows the write prompt in place of the grid.
            binding.emptyLay.root.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(it)
            // Rebinds every row, including isFixedCheck flags changed in place.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Example: with the item at 2 selected, tapping 5 sets item 2's isFixedCheck to false, redraws
     * row 2 and stores item 5. Tapping 2 again leaves its flag untouched.
     */
    override fun fixedClick(item: FanLogData, position: Int) {
        if (selectItem != null) {
            val oldItemPosition = adapter.currentList.indexOf(selectItem)
            if (oldItemPosition != position) {
                adapter.currentList[oldItemPosition].isFixedCheck = false
                adapter.notifyItemChanged(oldItemPosition)
            }
        }
        selectItem = item
        // Switches the next button to newBlipRad so it reads as active.
        binding.tvNext.setTextColor(
            getColor(
                if (item == null) {
                    R.color.colorGray39
                } else R.color.newBlipRad
            )
        )
    }
}
