package me.brilelia.blip.view

import android.os.Build
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.adapter.ArchiveFullMainAdapter
import me.brilelia.blip.databinding.ActivityArchiveFullBinding
import me.brilelia.blip.dialog.CenterCommunityEndDialogFragment
import me.brilelia.blip.dialog.CenterContentTemporaryConfirmDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.TopicWriteDialogFragment
import me.brilelia.blip.listener.ArchiveEmptyClickListener
import me.brilelia.blip.listener.ArchiveGroupClickListener
import me.brilelia.blip.listener.ChitchatClickListener
import me.brilelia.blip.listener.CollectionClickListener
import me.brilelia.blip.listener.FanLogRecommendClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.TimeLineFanlogListener
import me.brilelia.blip.listener.TodayMainScheduleClickListener
import me.brilelia.blip.listener.TopicClickListener
import me.brilelia.blip.listener.TriviaClickListener
import me.brilelia.blip.model.ArchiveData
import me.brilelia.blip.model.ArchiveEmptyTitle
import me.brilelia.blip.model.ArchiveFilter
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.MyArchiveData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.UnitArtist
import me.brilelia.blip.presenter.contract.ArchiveFullContract
import me.brilelia.blip.presenter.contract.DailyScheduleContract
import me.brilelia.blip.presenter.contract.TimelineContract
import me.brilelia.blip.util.getPaging
import me.brilelia.blip.util.getArchiveParsing
import me.brilelia.blip.util.getArchiveFilter
import me.brilelia.blip.util.getLikeFilter
import me.brilelia.blip.util.getContentFilter
import me.brilelia.blip.util.getUserContentFilter
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.util.dp2px
import me.brilelia.blip.util.setOnBlockShortClick
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.custom.recylcerview.decoration.StaggeredGridDecoration

class ArchiveFullActivity : BaseActivityV2<ActivityArchiveFullBinding>(), ArchiveFullContract.View,
    ArchiveGroupClickListener, CollectionClickListener, TopicClickListener, RadarClickListener,
    ChitchatClickListener, TriviaClickListener,
    ArchiveEmptyClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener,
    TopicWriteDialogFragment.WriteClickListener, CenterCommunityEndDialogFragment.CommunityEndClickListener,
    CenterContentTemporaryConfirmDialogFragment.TemporaryConfirmClickListener, TimeLineFanlogListener, FanLogRecommendClickListener, TimelineContract.View,
    TodayMainScheduleClickListener, DailyScheduleContract.View {
    private lateinit var archiveEmptyTitle: ArchiveEmptyTitle
    private lateinit var archiveFullMainAdapter: ArchiveFullMainAdapter
    private lateinit var archiveGroupList: ArrayList<ArchiveFilter>
    private lateinit var archiveIdList: ArrayList<Long>
    private lateinit var archiveList: ArrayList<ArchiveData>
    private var isHot = false
    private var nextPath: String? = null
    var where: String = ""
    private var page: String = ""
    private lateinit var unitData: ArtistUnitsData
    lateinit var archiveTypeIdList: ArrayList<Int>
    private var unitArtist: UnitArtist? = null
    var unitId = 0
    private lateinit var profile: Profile
    private lateinit var userProfile: Profile
    private var isSelf = false
    private var isApiFirst = false
    private lateinit var archiveLayoutManager: StaggeredGridLayoutManager
    private var onClickIvWrite: View.OnClickListener? = null

    private fun onData() {
        unitId = Hawk.get("unitId", 0)
        // An intent unitId replaces the stored one only when it is positive; a missing or 0 extra
        // keeps the Hawk value.
        unitId = if (intent.getIntExtra("unitId", 0) > 0) intent.getIntExtra(
            "unitId",
            0
        ) else unitId
        unitData = Hawk.get("unitData")
        // This reads unitData without a null check, so Hawk must already hold "unitData" when this
        // runs.
        unitArtist = unitData.unitArtist
        profile = hawkProfile()
        page = intent.getStringExtra("page") ?: ""
        where = intent.getStringExtra("where") ?: "archive"
        isHot = intent.getBooleanExtra("isHot", false)
        // API 33 and up use the typed overload. Older versions use the untyped call with a safe
        // cast, so an extra of another type becomes null rather than throwing.
        val extraProfile = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("userProfile", Profile::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("userProfile") as? Profile
        }
        // With no userProfile extra the screen shows the signed-in user's own list, which makes
        // isSelf true.
        userProfile = extraProfile ?: profile
        isSelf = profile.userId == userProfile.userId
        archiveTypeIdList = arrayListOf()
        // Each branch puts exactly one type id in archiveTypeIdList and sets a matching filter
        // list and empty-state title.
        if (page.isEmpty()) {
            if (where == "archive") {
                archiveTypeIdList.add(300)
                archiveGroupList = getArchiveFilter(archiveTypeIdList, this@ArchiveFullActivity)
                archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_home_tab_radar))
            } else if (where == "like") {
                archiveTypeIdList.add(400)
                archiveGroupList = getLikeFilter(archiveTypeIdList, this@ArchiveFullActivity)
                archiveEmptyTitle =
                    ArchiveEmptyTitle(getString(R.string.str_main_bottom_schedule))
            } else {
                if (isSelf) {
                    archiveTypeIdList.add(700)
                    archiveGroupList = getContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
                    archiveEmptyTitle =
                        ArchiveEmptyTitle(getString(R.string.str_main_bottom_fanlog))
                } else {
                    archiveTypeIdList.add(200)
                    archiveGroupList =
                        getUserContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_topic))
                }
            }
        } else {
            when (page) {
                "COLLECTION" -> {
                    archiveTypeIdList.add(100)
                    archiveEmptyTitle =
                        ArchiveEmptyTitle(getString(R.string.str_community_tab_collection))
                }

                "TOPIC" -> {
                    archiveTypeIdList.add(200)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_community_tab_topic))
                }

                "RADAR" -> {
                    archiveTypeIdList.add(300)
                    archiveEmptyTitle = ArchiveEmptyTitle(getString(R.string.str_home_tab_radar))
                }
            }

            // Once page is set, the filter depends only on where: "archive" gets the archive
            // filter and every other value gets the content filter, whatever isSelf is.
            archiveGroupList = if (where == "archive") {
                getArchiveFilter(archiveTypeIdList, this@ArchiveFullActivity)
            } else {
                getContentFilter(archiveTypeIdList, this@ArchiveFullActivity)
            }
        }

        archiveList = arrayListOf()
        archiveIdList = arrayListOf()
        // The write button appears only on the user's own content list.
        if (where == "content" && isSelf) {
            binding.fabWrite.visibility = View.VISIBLE
        }
    }

    private fun setHeader() {
        when (where) {
            "archive" -> {
                binding.tvHeader.text = getString(R.string.str_common_save)
            }

            "like" -> {
                binding.tvHeader.text = getString(R.string.str_like_count_zero_dim)
            }

            else -> {
                // For another user's content the header keeps its layout text.
                if (isSelf) {
                    binding.tvHeader.text = getString(R.string.mypage_content)
                }
            }
        }
    }

    private fun onApiFirst() {
        // This is cleared before the adapter is built, so later pinsNext calls update the existing
        // adapter instead of building a new one.
        isApiFirst = false
        archiveFullMainAdapter = ArchiveFullMainAdapter().also {
            it.setHolderArchiveGroupList(archiveGroupList)
            it.setHolderArchiveEmptyTitle(archiveEmptyTitle)
            it.setHolderArchiveList(archiveList)
            it.setHolderIsSelf(isSelf)
            it.setHolderWhere(where)
            it.setArchiveGroupClickListener(this@ArchiveFullActivity)
            it.setCollectionClickListener(this@ArchiveFullActivity)
            it.setTopicClickListener(this@ArchiveFullActivity)
            it.setRadarClickListener(this@ArchiveFullActivity)
            it.setChitchatClickListener(this@ArchiveFullActivity)
            it.setTriviaClickListener(this@ArchiveFullActivity)
            it.setArchiveEmptyClickListener(this@ArchiveFullActivity)
            it.setFanLogClickListener(this@ArchiveFullActivity)
            it.setFanLogRecommendClickListener(this@ArchiveFullActivity)
            it.setScheduleListener(this@ArchiveFullActivity)
        }

        // Two columns, vertical scrolling, with item heights allowed to differ.
        archiveLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvMain.also {
            it.setAdapter(archiveFullMainAdapter)
            it.layoutManager = archiveLayoutManager
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.addOnScrollListener(
                ApiFirstScrollListener(
                    this,
                    it.layoutManager
                )
            )

            // 10dp of spacing, converted to pixels and truncated to an Int.
            val decoration = StaggeredGridDecoration(dp2px(10f, it.context).toInt())
            it.addItemDecoration(decoration)
        }
    }

    fun onRefresh() {
        binding.rvMain.also {
            // This removes the ApiFirstScrollListener and any other scroll listener, so only the
            // refresh listener stays attached.
            it.clearOnScrollListeners()
            it.addOnScrollListener(
                RefreshScrollListener(
                    this,
                    it.layoutManager
                )
            )
        }

        presenterCall()
    }

    private fun onClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.fabWrite.setOnBlockShortClick(onClickIvWrite)
    }

    override fun pinsNext(data: MyArchiveData, paging: Paging?) {
        loading(false)
        // The count starts at "0" and hidden, so a null pinCount leaves it hidden.
        binding.tvHeaderCount.text = "0"
        binding.tvHeaderCount.visibility =
            if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE

        // Each response replaces the list rather than adding to it.
        archiveList.clear()
        archiveIdList.clear()
        // A count of 0 stays hidden as well; only a non-zero count is shown.
        data.pinCount?.toInt()?.let {
            binding.tvHeaderCount.text = "$it"
            binding.tvHeaderCount.visibility =
                if (binding.tvHeaderCount.text.toString() == "0") View.GONE else View.VISIBLE
        }

        // The paging path is kept for loading the next page.
        nextPath = paging.getPaging()
        // archiveIdList is empty at this point because it was cleared above.
        val pins = data.pins.getArchiveParsing(archiveIdList)
        archiveList.addAll(pins.dataList)
        archiveIdList.addAll(pins.idList)
        if (isApiFirst) {
            onApiFirst()
        } else {
            // The whole list was replaced, so the adapter gets a full rebind instead of per-item
            // notifications.
            archiveFullMainAdapter.notifyDataSetChanged()
        }
    }

}
