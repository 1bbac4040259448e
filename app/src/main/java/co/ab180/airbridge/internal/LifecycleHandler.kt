/*
 * Buffers lifecycle events built from intents and replays them, in order, to a callback on one
 * dedicated thread. enqueueEvent copies the intent's action and data string into a Chunk and puts
 * it on a blocking queue. startLoop launches a coroutine that takes each chunk, hands it to the
 * block and waits 300 ms before the next. Events queued before startLoop stay queued until a loop
 * takes them. One shared instance is created on first use; reset stops the loop, closes the thread
 * and drops the instance with any pending events.
 */
package co.ab180.airbridge.internal

import android.content.Intent
import co.ab180.airbridge.internal.extension.isDisposed
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runInterruptible

class LifecycleHandler {

    enum class EventType {
        LAUNCHED,
        BACKGROUNDED,
        FOREGROUNDED,
        STOPPED
    }

    data class Chunk(
        val type: EventType,
        val action: String?,
        val dataString: String?,
        val disposed: Boolean,
        val timeInMillis: Long,
    )

    private val queue = LinkedBlockingQueue<Chunk>()
    /**
     * Registered under the standard CoroutineExceptionHandler key, so an exception thrown inside
     * the loop or block is logged.
     */
    private val exceptionHandler = LifecycleExceptionHandler(CoroutineExceptionHandler)
    /**
     * With only one thread, only one take() and one block call can run at a time.
     */
    private val dispatcher = newSingleThreadContext(name = "lifecycle-handler-thread")
    private val scope = CoroutineScope(dispatcher + exceptionHandler)
    private var job: Job? = null

    private fun addEvent(
        type: EventType,
        intent: Intent?,
        time: Long = System.currentTimeMillis(),
    ) {
        val chunk = Chunk(
            type = type,
            action = intent?.action,
            dataString = intent?.dataString,
            disposed = intent?.let {
                isDisposed(it)
            } ?: false,
            timeInMillis = time,
        )

        queue.put(chunk)
    }

    private fun restartLoop(
        block: suspend (type: EventType, action: String?, dataString: String?, time: Long) -> Unit,
    ) {
        // Cancelling the previous job first means the old loop stops taking events once the new
        // block is installed.
        job?.cancel()
        job = scope.launch {
            // Hands queued events to the block one at a time, 300 ms apart
            while (true) {
                // take() blocks the single dedicated thread until an event is queued. Cancellation
                // interrupts the wait, so the thread is freed for the next loop.
                val (type: EventType, action: String?, dataString: String?, disposed: Boolean, time: Long) = runInterruptible { queue.take() }
                // A disposed event is still delivered, but its data string is replaced with null.
                val realDataString = if (disposed) {
                    null
                } else {
                    dataString
                }

                block(type, action, realDataString, time)

                // Cancellation during this pause also ends the loop.
                delay(300L)
            }
        }
    }

    private fun cancelJob() {
        job?.cancel()
    }

    private class LifecycleExceptionHandler(
        key: CoroutineContext.Key<*>,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        /**
         * @see [CoroutineExceptionHandler.handleException]
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            InternalLogger.error(exception, "Unexpected exception emitted in lifecycle runner")
        }
    }

    companion object {

        private var instance: LifecycleHandler? = null

        /**
         * A copy of the events not yet taken by a loop; reading it creates the instance if there
         * is none.
         */
        internal val events: List<Chunk>
            get() = getOrCreateInstance().queue.toList()

        fun startLoop(
            block: suspend (
                type: EventType,
                action: String?,
                dataString: String?,
                time: Long,
            ) -> Unit,
        ) {
            getOrCreateInstance().restartLoop(block)
        }

        private fun getOrCreateInstance(): LifecycleHandler {
            // After reset this builds a new handler with an empty queue and a new thread.
            return instance ?: LifecycleHandler().also { instance = it }
        }

        fun enqueueEvent(
            type: EventType,
            intent: Intent?,
            time: Long = System.currentTimeMillis(),
        ) {
            val instance = getOrCreateInstance()
            instance.addEvent(type, intent, time)
        }

        fun reset() {
            instance?.cancelJob()
            // Closing the dispatcher releases its thread, so the old instance cannot run a loop
            // again.
            instance?.dispatcher?.close()
            instance = null
        }
    }
}
