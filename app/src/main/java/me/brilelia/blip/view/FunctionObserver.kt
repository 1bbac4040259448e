/*
 * Adapts a plain function into a LiveData Observer that hands each changed value straight to it.
 */
package me.brilelia.blip.view

import androidx.lifecycle.Observer

/**
 * Observerとして利用するためのクラス
 * @param function 実行する関数
 */
class FunctionObserver (private val function:(Any?) -> Unit): Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    // 同じ関数をラップしているものを等しいとみなす
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Agrees with equals, so wrappers of one function hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
