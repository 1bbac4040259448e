/*
 * Caches a cheering response per unit in Hawk storage on the IO dispatcher, and does nothing when
 * the response or its data is null.
 */
package me.brilelia.blip.presenter

import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.model.playbook.CheeringInfo
import me.brilelia.blip.model.playbook.CheeringInfoResponse

internal class CheeringCacheSaver(private val unitId: Int) :
    (ResponseData<CheeringInfoResponse>?) -> Unit {
    override fun invoke(data: ResponseData<CheeringInfoResponse>?) {
        data?.data?.let { model ->
            val currentUnitId = unitId
            // 비동기로 설정
            CoroutineScope(Dispatchers.IO).async {
                model.default.type = CheeringInfo.TYPE_DEFAULT
                // Unit 3, for example, uses the key KEY_CHEERING_RESPONSE_MODEL3, so each unit
                // keeps its own entry.
                val hawkKey = "KEY_CHEERING_RESPONSE_MODEL" + currentUnitId
                Hawk.delete(hawkKey)
                Hawk.put(hawkKey, model)
            }
        }
    }
}
