package me.brilelia.blip.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * CommonCallBack for the bare JSON replies without the {data, error} envelope (the init JSON and
 * the other static files): success gets the parsed body, fail the HTTP status and message,
 * failThrowable a call that got no reply.
 */
class CommonDataCallBack<T>(
    private val success: (T) -> Unit,
    private val fail: (Int, String) -> Unit = { _, _ -> },
    private val failThrowable: (Throwable) -> Unit = {}
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            success(body)
        } else {
            val error = response.toErrorData()
            fail(error.code, error.message)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        failThrowable(t)
    }
}
