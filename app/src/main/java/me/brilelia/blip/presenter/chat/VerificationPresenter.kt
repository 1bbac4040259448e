/*
 * Sends phone verification codes and submits entered codes through the MainService API using
 * asynchronous Retrofit calls. Sending reports to caller lambdas and also posts errors to
 * verificationSendLiveData, while submitting reports only through verificationPutLiveData. Error
 * replies on both paths go to errorProcess, which decodes the JSON error body on an IO coroutine
 * before notifying anyone. When no reply arrives, an ErrorBody with code 0 and the common error
 * string is reported instead.
 */
package me.brilelia.blip.presenter.chat

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.brilelia.blip.R
import me.brilelia.blip.model.Chat.VerificationBody
import me.brilelia.blip.model.Chat.VerificationCoedSendModel
import me.brilelia.blip.model.Chat.VerificationLeftCount
import me.brilelia.blip.model.Chat.VerificationSendModel
import me.brilelia.blip.model.RegitData
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.MainService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerificationPresenter(
    private val context: Context
) {
    /**
     * Built on first use, so MainService.create runs only when the first request is made.
     */
    private val repository by lazy {
        MainService.create(context)
    }

    private val _verificationPutLiveData = MutableLiveData<VerificationBody>()
    val verificationPutLiveData: LiveData<VerificationBody> = _verificationPutLiveData

    private val _verificationSendLiveData = MutableLiveData<VerificationBody>()
    val verificationSendLiveData: LiveData<VerificationBody> = _verificationSendLiveData

    private val _missionSuccessRegitLiveData = MutableLiveData<RegitData>()
    val missionSuccessRegitLiveData: MutableLiveData<RegitData> = _missionSuccessRegitLiveData

    fun sendVerificationCode(
        phoneNumber: String,
        countryCode: String,
        providerUserId: String =  "",
        identityToken: String =  "",
        successCallBack: (code: Int) -> Unit,
        errorCallBack: (errorBody: VerificationBody.ErrorBody) -> Unit
    ) {
        // Spaces are removed from the phone number, so "10 1234 5678" is sent as "1012345678".
        repository.sendVerificationCode(
            VerificationSendModel(
                phoneNumber.replace(" ",""),
                countryCode,
                providerUserId,
                identityToken
            )
        ).enqueue(object : Callback<ResponseData<VerificationLeftCount>> {
            override fun onResponse(
                call: Call<ResponseData<VerificationLeftCount>>,
                response: Response<ResponseData<VerificationLeftCount>>
            ) {
                if(response.isSuccessful) {
                    // A successful reply lacking a body or data calls neither callback, and a null
                    // leftCount is passed on as 0.
                    if(response.body() != null && response.body()?.data != null){
                        successCallBack.invoke(response.body()?.data?.leftCount ?: 0)
                    }
                } else {
                    // On this path errorCallBack runs later on an IO thread, after errorProcess
                    // has parsed the body.
                    errorProcess(
                        errorCallBack,
                        _verificationSendLiveData,
                        response.errorBody()
                    )
                }
            }

            override fun onFailure(
                call: Call<ResponseData<VerificationLeftCount>>,
                t: Throwable
            ) {
                // No reply came back, so the failure is reported as an error with code 0.
                val errorBody = VerificationBody.ErrorBody(VerificationBody.Error(0, context.getString(R.string.str_common_error_1)))
                errorCallBack.invoke(errorBody)
                _verificationSendLiveData.postValue(errorBody)
            }
        })
    }

    /**
     * Reads the whole error body, decodes it with Gson, then calls the callback and posts the same
     * ErrorBody to the given LiveData. A null body does nothing. The work runs in a new coroutine
     * on Dispatchers.IO, so this method returns before parsing finishes.
     */
    fun errorProcess(
        callback: (errorBody: VerificationBody.ErrorBody) -> Unit,
        liveData: MutableLiveData<VerificationBody>,
        errorBody: ResponseBody?
    ){
        CoroutineScope(Dispatchers.IO).async {
            errorBody?.also { responseBody ->
                val source = responseBody.source()
                source.request(Long.MAX_VALUE) // request the entire body.
                val buffer = source.buffer
                // Reading from a clone leaves the bytes in the source's own buffer in place.
                val copyBuffer = buffer.clone()
                val json = copyBuffer.readUtf8()
                // If decoding or the !! throws, async keeps the exception in its Deferred, which
                // is never awaited, and nobody is notified.
                val errorBody = Gson().fromJson(json, VerificationBody.ErrorBody::class.java)!!
                callback.invoke(errorBody)
                liveData.postValue(errorBody)
            }
        }
    }

    /**
     * Reports only through verificationPutLiveData: Success for a successful reply, a decoded
     * ErrorBody for an error reply, and code 0 with the common error string when the call fails.
     */
    fun putVerificationCode(code: String, providerUserId: String = "") {
        repository.putVerificationCode(VerificationCoedSendModel(code,providerUserId))
            .enqueue(object: Callback<ResponseBody>{
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if(response.isSuccessful) {
                        _verificationPutLiveData.postValue(VerificationBody.Success)
                    } else {
                        // The lambda does nothing, so the parsed error reaches only
                        // verificationPutLiveData.
                        errorProcess({ errorBody: VerificationBody.ErrorBody -> run { } },_verificationPutLiveData,response.errorBody())
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    _verificationPutLiveData.postValue(VerificationBody.ErrorBody(VerificationBody.Error(0, context.getString(R.string.str_common_error_1))))
                }

            })
    }
}
