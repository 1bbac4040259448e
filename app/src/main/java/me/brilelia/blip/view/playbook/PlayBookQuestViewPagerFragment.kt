package me.brilelia.blip.view.playbook

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import me.brilelia.blip.adapter.playbook.PlayBookQuestAdapter
import me.brilelia.blip.adapter.playbook.QuestClickListener
import me.brilelia.blip.databinding.FragmentPlayBookQuestViewpagerBinding
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.model.playbook.QuestTotalInfo
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.view.base.BaseFragmentV2

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One page of QuestTabsAdapter: the quests of the "categoryId" tab, read from the PlayBookPresenter
 * shared with PlayBookFragment. Photo cards lead the list and a blank row ends it, as in
 * PlayBookFragment; clicks go to the hosting PlayBookFragment.
 */
class PlayBookQuestViewPagerFragment :
    BaseFragmentV2<FragmentPlayBookQuestViewpagerBinding>(FragmentPlayBookQuestViewpagerBinding::inflate) {

    private val presenter by sharedViewModel<PlayBookPresenter>()

    private val listener: QuestClickListener
        get() = (parentFragment as? QuestClickListener) ?: (activity as QuestClickListener)

    private val questAdapter by lazy { PlayBookQuestAdapter(listener) }

    // bundleOf stores a null id as null, so getInt's 0 would be wrong here.
    private val categoryId: Int? get() = arguments?.get("categoryId") as? Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMain.layoutManager = LinearLayoutManager(mContext)
        binding.rvMain.adapter = questAdapter
        presenter.infoLiveData.observe(viewLifecycleOwner) { setQuests(it) }
    }

    private fun setQuests(info: QuestTotalInfo?) {
        if (info == null || !checkBinding()) return
        questAdapter.adDelayTime = info.playSystemInfo.adTimer
        val list = mutableListOf<Quest>()
        info.photoCardResponse?.list?.forEach { card -> list.add(Quest(card.id).apply { photoCollection = card }) }
        list.addAll(info.playSystemInfo.quests.filter { it.categoryId == categoryId })
        list.add(Quest(Quest.TYPE_EMPTY_SPACE))
        questAdapter.submitList(list)
    }
}
