/*
 * Lets the user choose one album from a three-column grid and a date, then returns both to the
 * caller as the "stanningAlbum" and "stanningDate" result extras. The presenter loads albums for
 * the stored unit id. The album observer preselects the album named by the "album" extra, while
 * setUi and the picker's "result" fragment-result listener fill pickDate. selectAlbum, the delete
 * link and that listener share pickDate, selectItem and beforeItemPosition, and these decide when
 * Done is enabled.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ProfileAlbumAdapter
import me.brilelia.blip.databinding.ActivityProfileSelectAlbumBinding
import me.brilelia.blip.listener.ProfileSelectAlbumListener
import me.brilelia.blip.model.ProfileAlbum
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject

class ProfileSelectAlbumActivity :
    BaseActivityV2<ActivityProfileSelectAlbumBinding>(ActivityProfileSelectAlbumBinding::inflate),
    ProfileSelectAlbumListener {

    // 스태닝 카테고리 선택화면

    private val presenter: ProfilePresenter by inject()
    /**
     * The adapter gets this activity as its listener, so grid taps come back through selectAlbum.
     */
    private val adapter = ProfileAlbumAdapter(this)
    /**
     * Falls back to 0 when Hawk holds no "unitId".
     */
    private val unitId by lazy { Hawk.get("unitId", 0) }
    private var pickDate = ""
    /**
     * Built on first tap of the subtitle; a non-empty "regitDate" is parsed as yyyy-MM-dd before
     * any "T" and passed as int year, month and day arguments.
     */
    private val picker by lazy {
        ProfileEnterDatePickerFragment().apply {
            val date = intent.getStringExtra("regitDate") ?: ""
            if (date.isNotEmpty()) {
                val ymd = date.split("T").firstOrNull() ?: ""
                val y = ymd.split("-").first()
                val m = ymd.split("-")[1]
                val d = ymd.split("-").last()
                arguments = bundleOf("year" to y.toInt(), "month" to m.toInt(), "day" to d.toInt())
            }
            // The extra is removed after it is read, so later reads of the intent no longer find
            // it.
            intent.removeExtra("regitDate")
        }
    }
    /**
     * -1 means no grid item is checked.
     */
    private var beforeItemPosition = -1
    /**
     * An empty string means no album is chosen.
     */
    private var selectItem: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setObserve()
        setUi()

        // Called after setObserve so the album observer is registered before the list arrives.
        presenter.getAlbumList(unitId)

        // 데이트 픽커에서 선택하면 받아옴.
        supportFragmentManager.setFragmentResultListener("result", this) { _, result ->
            val year = result.getString("year", "")
            val month = result.getString("month", "")
            val day = result.getString("day", "")
            // Month and day are zero-padded to two digits: month 3 becomes "03", while 11 stays
            // "11".
            val paddedMonth = month.let {
                if (it.toInt() < 10) {
                    "0$it"
                } else {
                    it
                }
            }
            val paddedDay = day.let {
                if (it.toInt() < 10) {
                    "0$it"
                } else {
                    it
                }
            }
            // 결과로 돌려줄 스트링 날짜값
            pickDate = "$year-$paddedMonth-${paddedDay}T00:00:00.000Z"

            // 화면에 뿌려주는 스트링
            binding.tvSubTitle.text = getString(R.string.chat_room_date, year, month, day)

            // Done needs an album as well; selectItem starts as "", which is no selection.
            binding.btDone.isEnabled = !selectItem.isNullOrEmpty()
        }
    }

    private fun setUi() {
        val intentDate = intent.getStringExtra("regitDate") ?: ""
        if (intentDate.isNotEmpty()) {
            val ymd = intentDate.split("T").firstOrNull() ?: ""
            val y = ymd.split("-").first()
            val m = ymd.split("-")[1]
            val d = ymd.split("-").last()

            // todo '년월일' 출력하는 방식을 'yyyy-MM-dd'로 변경
            binding.tvSubTitle.text = getString(R.string.chat_room_date, y, m, d)
            // Unlike the picker path, this keeps only the yyyy-MM-dd part, with no time suffix.
            pickDate = "$y-$m-$d"
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btDone.setOnBlockClick {
            // 완료 누르면 선택한 카테고리값과 날짜값을 결과로 돌려줌.
            val intent = Intent()
            intent.putExtra("stanningDate", pickDate)
            // Holds "" after delete, when no album was chosen.
            intent.putExtra("stanningAlbum", selectItem)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Delete is offered only when the caller passed both a date and an album.
        binding.tvDelete.visibility = if (intentDate.isEmpty() || !intent.hasExtra("album")) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.tvDelete.setOnClickListener {
            // 선택된 값 삭제
            val beforePosition =
                adapter.currentList.indexOfFirst {
                    it.isCheck
                }
            // indexOfFirst gives -1 when nothing is checked, so that case skips the uncheck.
            if (beforePosition > -1) {
                adapter.currentList[beforePosition].isCheck = false
                adapter.notifyItemChanged(beforePosition)
            }

            binding.tvSubTitle.text = getString(R.string.stanning_date_placeholder)
            pickDate = ""

            selectItem = ""
            binding.btDone.isEnabled = true // 데이트, 카테고리 선택 삭제돼서 활성화.
        }

        binding.tvSubTitle.setOnClickListener {
            picker.show(supportFragmentManager, "picker")
        }

        with(binding.rvMain) {
            // Three columns per row.
            layoutManager = GridLayoutManager(this@ProfileSelectAlbumActivity, 3)
            adapter = this@ProfileSelectAlbumActivity.adapter
        }
    }

    private fun setObserve() {
        presenter.albumLiveData.observe(this) {
            // The preselection is read once; the extra is removed below, so later emissions do not
            // check it again.
            val intentAlbum = intent.getStringExtra("album") ?: ""
            val result = it.indexOfFirst { item ->
                item.name == intentAlbum
            }

            if (result > -1) {
                beforeItemPosition = result
                selectItem = it[result].name
                it[result].isCheck = true
            }

            intent.removeExtra("album")

            // Done needs both an album and a date.
            binding.btDone.isEnabled = !selectItem.isNullOrEmpty() && pickDate.isNotEmpty()

            adapter.submitList(it)
        }

        // Any emission closes the screen.
        presenter.setAlbumLiveData.observe(this) {
            finish()
        }
    }

    /**
     * Only the previously checked item has isCheck cleared here; the new position is redrawn but
     * its flag is not set by this method.
     */
    override fun selectAlbum(item: ProfileAlbum, position: Int) {
        // 이전에 선택했던 앨범아이템
        if (beforeItemPosition > -1) {
            adapter.currentList[beforeItemPosition].isCheck = false
            adapter.notifyItemChanged(beforeItemPosition)
        }
        adapter.notifyItemChanged(position)

        beforeItemPosition = position
        selectItem = item.name
        // selectItem is taken to be set by this tap, so only the date is checked.
        binding.btDone.isEnabled = pickDate.isNotEmpty() // 데이트, 카테고리 모두선택해야 활성화.
    }
}
