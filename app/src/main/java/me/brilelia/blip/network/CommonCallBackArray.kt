package me.brilelia.blip.network

import me.brilelia.blip.model.ResponseDataArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * CommonCallBack for the replies whose data is a bare array (ResponseDataArray): success gets the
 * body, error the error code and message (it may be null to ignore errors), failure a call that
 * got no reply.
 */
class CommonCallBackArray<T>(
    private val success: (ResponseDataArray<T>) -> Unit,
    private val error: ((Int, String) -> Unit)? = null,
    private val failure: (Throwable) -> Unit = {}
) : Callback<ResponseDataArray<T>> {

    override fun onResponse(call: Call<ResponseDataArray<T>>, response: Response<ResponseDataArray<T>>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            success(body)
        } else {
            val data = response.toErrorData()
            error?.invoke(data.code, data.message)
        }
    }

    override fun onFailure(call: Call<ResponseDataArray<T>>, t: Throwable) {
        failure(t)
    }
}
