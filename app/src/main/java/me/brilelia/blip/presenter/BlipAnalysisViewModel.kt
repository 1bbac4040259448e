/*
 * Builds analytics log events and sends them to a remote service. sendLog starts an IO coroutine
 * in the view model scope. It turns an event name and a Bundle into a BlipAnalysisData through
 * createLogModel, then enqueues the request with an empty success handler. The model mixes values
 * stored in Hawk (unit id, unit data, profile) with Bundle values, and uses a default for each
 * missing key.
 */
package me.brilelia.blip.presenter

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.BlipAnalysisData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.hawkProfile
import org.json.JSONObject

class BlipAnalysisViewModel(context: Context): ViewModel() {

    /**
     * Created on first use, so the context is only touched when the first log is sent.
     */
    private val repository by lazy { MainService.Factory.createBlipAnalysis(context) }

    fun sendLog(name: String, bundle: Bundle){
        viewModelScope.async(Dispatchers.IO) {
            repository.blipAnalysisLog(
                model = createLogModel(
                    name,
                    bundle
                )
            ).enqueue(CommonCallBack<ResponseData<Boolean>>({
            }))
        }
    }

    private fun getCurrentDateInCustomFormat(): String {
        val calendar = Calendar.getInstance().apply {
            // Today's date is taken in the Asia/Seoul zone whatever the device zone is. Because
            // the formatter gets the same zone, a late-evening UTC instant formats as the
            // following Seoul day.
            timeZone = TimeZone.getTimeZone("Asia/Seoul")
        }
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
            timeZone = calendar.timeZone
        }
        return dateFormat.format(calendar.time)
    }

    private fun createLogModel(type: String, bundle: Bundle): BlipAnalysisData {
        val json = JSONObject().apply {
            // Every Bundle entry is copied into the JSON context under its own key, including
            // entries also mapped to named fields below.
            bundle.keySet().forEach {
                put(it, bundle.get(it))
            }
        }

        val unitId = Hawk.get("unitId", 0)
        val artistUnitData = Hawk.get<ArtistUnitsData>("unitData")?.unitArtist
        // The unit name prefers the stored unit data. Without it, the name falls back to the
        // Bundle's artistUnitName and then to an empty string. The date likewise uses the Bundle's
        // value before today's Seoul date.
        return BlipAnalysisData(
            userId = hawkProfile().userId,
            artistUnitId = unitId,
            artistUnitName = artistUnitData?.name ?: bundle.getString("artistUnitName", ""),
            bannerCount = bundle.getInt("bannerCount", 0),
            bannerIndex = bundle.getInt("bannerIndex", 0),
            bannerKey = bundle.getInt("bannerKey", 0),
            bannerKeyName = bundle.getString("bannerKeyName", ""),
            country = Locale.getDefault().country,
            date = bundle.getString("date", getCurrentDateInCustomFormat()),
            name = type,
            language = bundle.getString("langCode", ""),
            link = bundle.getString("link", ""),
            position = bundle.getString("position", ""),
            version = "5.3.9",
            context = json.toString()
        )
    }
}
