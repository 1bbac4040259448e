package me.brilelia.blip.network

import com.google.gson.JsonParser

import me.brilelia.blip.model.ErrorData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reads the "error" object of a failed response body; a body that is not the server's envelope
 * gives the HTTP status and message instead.
 */
internal fun Response<*>.toErrorData(): ErrorData {
    val status = code()
    var message = message() ?: ""
    var code = status
    try {
        val text = errorBody()?.string()
        if (!text.isNullOrEmpty()) {
            val error = JsonParser.parseString(text).asJsonObject.get("error")
            if (error != null && error.isJsonObject) {
                val errorObject = error.asJsonObject
                errorObject.get("code")?.takeIf { it.isJsonPrimitive }?.let { code = it.asInt }
                errorObject.get("message")?.takeIf { it.isJsonPrimitive }?.let { message = it.asString }
            }
        }
    } catch (e: Exception) {
        // Not the server's envelope: the status line stands.
    }
    return ErrorData(code, message, status)
}

/**
 * A Retrofit callback made of lambdas: a 2xx reply with a body goes to the success handler, any
 * other reply (or a 2xx without a body) to the error handler with the error code and message, and
 * a call that got no reply at all to the failure handler.
 *
 * Positional callers pass (success, error, failure). Callers also name the handlers
 * callBack/callBackError/callBackFailure, success/fail/failThrowable/failure or
 * onResponseProcess/onEmpty/onFailure; each name feeds the same three handlers.
 */
class CommonCallBack<T>(
    callBack: ((T) -> Unit)? = null,
    callBackError: ((Int, String) -> Unit)? = null,
    callBackFailure: ((Throwable) -> Unit)? = null,
    success: ((T) -> Unit)? = null,
    fail: ((Int, String) -> Unit)? = null,
    failThrowable: ((Throwable) -> Unit)? = null,
    failure: ((Throwable) -> Unit)? = null,
    onResponseProcess: ((T) -> Unit)? = null,
    onEmpty: ((Int, String) -> Unit)? = null,
    onFailure: ((Throwable) -> Unit)? = null
) : Callback<T> {

    private val successHandler: ((T) -> Unit)? = callBack ?: success ?: onResponseProcess
    private val errorHandler: ((Int, String) -> Unit)? = callBackError ?: fail ?: onEmpty
    private val failureHandler: ((Throwable) -> Unit)? = callBackFailure ?: failThrowable ?: failure ?: onFailure

    /**
     * The trailing-lambda form CommonCallBack { body -> … }: success only.
     */
    constructor(callBack: (T) -> Unit) : this(callBack, null, null)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            successHandler?.invoke(body)
        } else {
            val error = response.toErrorData()
            errorHandler?.invoke(error.code, error.message)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        failureHandler?.invoke(t)
    }
}
