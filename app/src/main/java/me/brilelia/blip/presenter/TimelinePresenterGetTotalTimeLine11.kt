/*
 * Rebuilds the presenter's timeline list from a response, inserting cheering and recommendation
 * cards among the received items, then posts the list with its paging info to LiveData. The card
 * cursors live on the presenter and are only advanced here, so cards used by earlier calls are not
 * repeated.
 */
package me.brilelia.blip.presenter

import com.google.gson.JsonObject

import kotlin.random.Random

import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.TimeLineContents
import me.brilelia.blip.util.getPaging

class TimelinePresenterGetTotalTimeLine11(
    private val presenter: TimelinePresenter
) : (ResponseData<ArrayList<TimeLineContents>>?) -> Unit {
    override fun invoke(it: ResponseData<ArrayList<TimeLineContents>>?) {
        // Clearing happens before the null check, so a null response or null data leaves the list
        // empty and posts nothing.
        presenter.contentsList.clear()

        val data = it?.data
        if (it != null && data != null) {
            // Interleave a cheering card every 10th item and a recommendation card every 5th item
            data.forEachIndexed { index, contents ->
                presenter.contentsList.add(contents)

                // This matches indexes 0, 10, 20 and so on. Those indexes also pass the check
                // below, so the cheering card is added before the recommendation card.
                if(index % 10 == 0){
                    // A card is added only while unused cheering entries remain. Once the cursor
                    // passes the last index, no more are added.
                    if(presenter.cheeringList.lastIndex >= presenter.cheeringIndex){
                        presenter.cheeringList[presenter.cheeringIndex].let {item->
                            presenter.contentsList.add(
                                TimeLineContents(
                                    JsonObject(),
                                    TimeLineContents.CONTENT_TYPE_CHEERING,
                                    contentId = item.id.toLong(),
                                    cheeringInfo = item
                                )
                            )
                            presenter.cheeringIndex += 1
                        }
                    }
                }

                if(index % 5 == 0){
                    if(presenter.recommendUserList.lastIndex >= presenter.recommendIndex){
                        // With 12 items and enough recommendations, cards follow indexes 0, 5 and
                        // 10, and the cursor advances by three.
                        presenter.recommendUserList[presenter.recommendIndex].let {item->
                            presenter.contentsList.add(
                                TimeLineContents(
                                    JsonObject(),
                                    8,
                                    contentId = Random.nextLong(Long.MAX_VALUE),
                                    recommend = item,
                                )
                            )
                            presenter.recommendIndex += 1
                        }
                    }
                }
            }

            presenter._contextsLiveData.postValue(Pair(presenter.contentsList, getPaging(it.paging)))
        }
    }
}
