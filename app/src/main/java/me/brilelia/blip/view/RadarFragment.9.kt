package me.brilelia.blip.view

import android.content.Intent
import android.os.Parcelable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.adapter.RadarMainAdapterV2
import me.brilelia.blip.databinding.FragmentRadarBinding
import me.brilelia.blip.dialog.CenterLoginOtherDialogFragment
import me.brilelia.blip.dialog.CenterUserBlockDialogFragment
import me.brilelia.blip.dialog.InviteInduceDialogFragment
import me.brilelia.blip.dialog.RadarContentMoreDialogFragment
import me.brilelia.blip.dialog.RadarOrderChannelDialogFragment
import me.brilelia.blip.listener.MemberGroupAddClickListener
import me.brilelia.blip.listener.RadarClickListener
import me.brilelia.blip.listener.RadarFilterClickListener
import me.brilelia.blip.listener.RadarIssueClickListener
import me.brilelia.blip.listener.RadarKeywordClickListener
import me.brilelia.blip.listener.RadarPreviewClickListener
import me.brilelia.blip.model.ContentTranslate
import me.brilelia.blip.model.MemberFilter
import me.brilelia.blip.model.RadarIssue
import me.brilelia.blip.model.RadarIssueBefore
import me.brilelia.blip.model.TranslationReq
import me.brilelia.blip.model.TranslationText
import me.brilelia.blip.presenter.RadarPresenter
import me.brilelia.blip.presenter.contract.RadarContract
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.setFirebaseAnalyticsByShowRadarDetail
import me.brilelia.blip.util.setFirebaseAnalyticsByTranslateButtonPressed
import me.brilelia.blip.view.base.BaseFragmentV2

class RadarFragment : BaseFragmentV2<FragmentRadarBinding>(), RadarContract.View, SwipeRefreshLayout.OnRefreshListener, MemberGroupAddClickListener
    , RadarFilterClickListener, RadarOrderChannelDialogFragment.RadarOrderChannelClickListener, RadarClickListener, RadarKeywordClickListener, RadarContentMoreDialogFragment.RadarContentMoreClickListener
    , RadarIssueClickListener, InviteInduceDialogFragment.InviteInduceClickListener, CenterUserBlockDialogFragment.UserBlockClickListener, RadarPreviewClickListener, CenterLoginOtherDialogFragment.LoginOtherSimpleClickListener{

    // All lateinit fields must be assigned before any click or translate callback runs, or access
    // throws UninitializedPropertyAccessException.
    private lateinit var memberGroupList : ArrayList<MemberFilter>
    private lateinit var radarIssueBefore : RadarIssueBefore
    private lateinit var radarIssue: RadarIssue
    private lateinit var presenter: RadarPresenter
    private lateinit var radarMainAdapter: RadarMainAdapterV2

    private lateinit var contentTranslateIssueBefore : ContentTranslate
    private lateinit var contentTranslateIssue : ContentTranslate
    // Success flags and language codes are tracked per section, so "radarIssue" and
    // "radarIssueBefore" can be translated independently and in different languages.
    private var isTranslateIssueBeforeSuccess = false
    private var isTranslateIssueSuccess = false
    private var translateCodeIssueBefore : String = ""
    private var translateCodeIssue : String = ""


    // Toggles a section between original and translated text. A new request is sent only when no
    // cached translation exists for the language currently stored under "translateLangCode".
    private fun onTranslate(type : String, parentPosition: Int, isAutoTranslate: Boolean){
        when(type){
            "radarIssue" -> {
                // Logged before the flag flips, so "original" means the user is leaving a
                // translated view. The autotranslate flag is sent as 1 or 0.
                setFirebaseAnalyticsByTranslateButtonPressed(translateType = if(contentTranslateIssue.isTranslate){"original"}else{"translate"}, where = "trendTopToday", isAutoTranslate = if(isAutoTranslate){1}else{0})
                // Branch order matters: an active translation always switches back first. The
                // cached result is reused only if the last request succeeded and was made for the
                // language code stored now. If the user changes language, the request is rebuilt.
                if(contentTranslateIssue.isTranslate){ //ORIGINAL
                    contentTranslateIssue.isTranslate = false
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else if(isTranslateIssueSuccess && translateCodeIssue == Hawk.get("translateLangCode", "en")){ //TRANSLATE ALREADY
                    contentTranslateIssue.isTranslate = true
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else{ //TRANSLATE ADJ / HAWK LANG CODE
                    // Falls back to "en" when no language code has been stored.
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for(j in 0..radarIssue.radarList.size - 1){
                        val data = radarIssue.radarList[j]
                        var translationText : TranslationText? = null
                        // Linear scan so each contentId is queued at most once, even if the list
                        // repeats an item. The cost is quadratic in list size.
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            // Title takes priority over content. An item with both empty is never
                            // sent, so it gets no translated text.
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    // With nothing to translate no request is made, and isTranslate stays false,
                    // so the button leaves the text as it is.
                    if(translationReq.texts.size > 0){
                        presenter.contentTranslate(300, translationReq, "radarIssue", parentPosition)
                    }
                }
            }
            "radarIssueBefore" -> {
                setFirebaseAnalyticsByTranslateButtonPressed(translateType = if(contentTranslateIssueBefore.isTranslate){"original"}else{"translate"}, where = "trendTopYesterday", isAutoTranslate = if(isAutoTranslate){1}else{0})
                if(contentTranslateIssueBefore.isTranslate){ //ORIGINAL
                    contentTranslateIssueBefore.isTranslate = false
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else if(isTranslateIssueBeforeSuccess && translateCodeIssueBefore == Hawk.get("translateLangCode", "en")){ //TRANSLATE ALREADY
                    contentTranslateIssueBefore.isTranslate = true
                    radarMainAdapter.notifyItemChanged(parentPosition)
                }else{ //TRANSLATE ADJ / HAWK LANG CODE
                    val translateLangCode = Hawk.get("translateLangCode", "en")
                    val translationReq = TranslationReq(translateLangCode, ArrayList())
                    for(j in 0..radarIssueBefore.yesterdayRadarList.size - 1){
                        val data = radarIssueBefore.yesterdayRadarList[j]
                        var translationText : TranslationText? = null
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    // The duplicate check also sees entries added from yesterdayRadarList, so an
                    // item that appears in both lists is sent only once per request.
                    for(j in 0..radarIssueBefore.lastWeekRadarList.size - 1){
                        val data = radarIssueBefore.lastWeekRadarList[j]
                        var translationText : TranslationText? = null
                        for(t in translationReq.texts){
                            if(t.contentId == data.contentId){
                                translationText = t
                                break
                            }
                        }
                        if(translationText == null){
                            val title = data.title
                            val content = data.content
                            if(title.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, title))
                            }else if(content.length > 0){
                                translationReq.texts.add(TranslationText(data.contentId, content))
                            }
                        }
                    }
                    if(translationReq.texts.size > 0){
                        presenter.contentTranslate(300, translationReq, "radarIssueBefore", parentPosition)
                    }
                }

            }
        }
    }

    // Precondition: radarList must be non-empty, or reading index 0 throws.
    override fun radarIssueMainItemClick() {
        val radarsData = radarIssue.radarList[0]
        Dlog.e("radarsData: $radarsData")
        val intent = Intent(context, RadarDetailActivity::class.java)
        // The cast throws if the item type is not Parcelable; the detail screen reads it back
        // under "data".
        intent.putExtra("data", radarsData as Parcelable)
        intent.putExtra("where", "radarToday")
        startActivity(intent)

        // The event is recorded only for the first checked member group. If none is checked,
        // nothing is logged, although the detail screen still opens.
        for(m in memberGroupList){
            if(m.isCheck){
                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarToday")
                break
            }
        }
    }

    // The type string picks the backing list and the "where" label that is passed to the detail
    // screen and to analytics.
    override fun radarIssueItemClick(position: Int, type: String) {
        when(type){
            "radarIssue" -> {
                if(radarIssue.radarList.size > position){
                    // index 0 is the main item, the rest of the list starts at 1
                    val radarsData = radarIssue.radarList[position + 1]
                    Dlog.e("radarsData: $radarsData")
                    val intent = Intent(context, RadarDetailActivity::class.java)
                    intent.putExtra("data", radarsData as Parcelable)
                    intent.putExtra("where", "radarToday")
                    startActivity(intent)

                    for(m in memberGroupList){
                        if(m.isCheck){
                            setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarToday")
                            break
                        }
                    }
                }
            }
            "radarIssueBefore" -> {
                // Any type other than "yesterday" is treated as last week and reads
                // lastWeekRadarList.
                if(radarIssueBefore.type == "yesterday"){
                    if(radarIssueBefore.yesterdayRadarList.size > position){
                        // Unlike "radarIssue", this position maps directly into the list with no
                        // offset.
                        val radarsData = radarIssueBefore.yesterdayRadarList[position]
                        Dlog.e("radarsData: $radarsData")
                        val intent = Intent(context, RadarDetailActivity::class.java)
                        intent.putExtra("data", radarsData as Parcelable)
                        intent.putExtra("where", "radarYesterday")
                        startActivity(intent)

                        for(m in memberGroupList){
                            if(m.isCheck){
                                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarYesterday")
                                break
                            }
                        }
                    }
                }else{
                    if(radarIssueBefore.lastWeekRadarList.size > position){
                        val radarsData = radarIssueBefore.lastWeekRadarList[position]
                        Dlog.e("radarsData: $radarsData")
                        val intent = Intent(context, RadarDetailActivity::class.java)
                        intent.putExtra("data", radarsData as Parcelable)
                        intent.putExtra("where", "radarPastWeek")
                        startActivity(intent)

                        for(m in memberGroupList){
                            if(m.isCheck){
                                setFirebaseAnalyticsByShowRadarDetail(m.artistId, m.name, radarsData.source, radarsData.contentId, "radarPastWeek")
                                break
                            }
                        }
                    }
                }
            }
        }
    }


}
