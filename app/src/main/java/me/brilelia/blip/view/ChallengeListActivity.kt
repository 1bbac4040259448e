/*
 * Shows the challenges for the unit stored under "unitId" in Hawk and returns the tapped one to
 * the caller as an activity result. The list is requested from ChallengePresenter during setup,
 * and the observer filters each emission before handing it to the adapter. The info action finds
 * the quest tied to a challenge id and opens it in InWebActivity with the quest's points and
 * challenge attached. It uses the app-wide quest cache, or loads the quest list from
 * PlayBookPresenter when that cache is empty.
 */
package me.brilelia.blip.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.TimelineChallengeMainAdapter
import me.brilelia.blip.databinding.ActivityChallengeListBinding
import me.brilelia.blip.listener.FanLogChallengeClickListener
import me.brilelia.blip.model.FanLogChallenge
import me.brilelia.blip.model.playbook.Quest
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.view.base.BaseActivityV2
import me.brilelia.blip.view.base.BaseApplication
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengeListActivity : BaseActivityV2<ActivityChallengeListBinding>(ActivityChallengeListBinding::inflate), FanLogChallengeClickListener {
    private val presenter: ChallengePresenter by viewModel()
    private val playPresenter: PlayBookPresenter by viewModel()

    /**
     * Read once on first use and falls back to 0 when nothing is stored, so that 0 is then sent to
     * both presenters.
     */
    private val unitId: Int by lazy { Hawk.get<Int>("unitId", 0) }

    val adapter by lazy {
        TimelineChallengeMainAdapter().apply {
            fanLogChallengeClickListener = this@ChallengeListActivity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUi()

        // Only running/paused challenges that still have an open day are listed
        presenter.challengeListLiveData.observe(this) {
            // A challenge whose days list is null counts as having no open day and is dropped, so
            // status 2 with null days is excluded.
            adapter.submitList(it.filter { it.status == 1 || it.status == 2 }.filter { it.days?.any { it.isOpen } ?: false })
        }
    }

    private fun setUi() {
        binding.ivClose.setOnClickListener { finish() }
        binding.rvMain.adapter = adapter
        presenter.getChallengeList(unitId)
    }

    override fun fanLogChallengeItemClick(item: FanLogChallenge) {
        val intent = Intent().apply {
            // The cast selects the Parcelable overload of putExtra, so the caller can read the
            // challenge back from the result under the "challenge" key.
            putExtra("challenge", item as Parcelable)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun fanLogChallengeRestartItemClick(position: Int) {

    }

    override fun fanLogChallengePauseItemClick(position: Int) {

    }

    override fun fanLogChallengeSuccessItemClick(position: Int) {

    }

    override fun fanLogChallengeWriteItemClick(position: Int) {

    }

    private fun openQuest(quest: Quest) {
        val intent = Intent(this, InWebActivity::class.java)

        // Only the "url" query parameter of the quest link is forwarded, and an empty string is
        // sent when that parameter is absent.
        val url = Uri.parse(quest.link).getQueryParameter("url")
        intent.putExtra("url", url ?: "")
        intent.putExtra("isFullWebView", true)
        intent.putExtra("artistUnitId", unitId)
        intent.putExtra("where", "playBook")
        intent.putExtra("userQuestId", quest.userQuestId)
        intent.putExtra("questType", quest.type)

        intent.putExtra("point", quest.point)
        intent.putExtra("superblipPoint", quest.superblipPoint)
        intent.putExtra("star", quest.star)
        intent.putExtra("superblipStar", quest.superblipStar)

        quest.challenge?.let {
            val fanlog = it.days?.find { it.day == quest.challenge?.day }
            intent.putExtra("challenge", it as Parcelable)
            intent.putExtra("isWriteChallenge", false)
            intent.putExtra("isViewChallenge", false)
        }

        startActivity(intent)
    }

    override fun challengeInfoClick(id: Int) {
        if(BaseApplication.instance.isEmptyQuestList()){
            playPresenter.getQuestList(unitId) { quests ->
                quests.find { it.challenge?.id == id }?.let { openQuest(it) }
            }
        }else{

            BaseApplication.instance.getChallengeTargetQuest(id)?.let { openQuest(it) }
        }

    }
}
