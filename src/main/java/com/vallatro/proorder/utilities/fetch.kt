/*
 * Runs one repository call in a view model's scope and routes the answer to callbacks set through
 * a small builder. The caller fills a DataResponseHandler with request, success, error and
 * exception blocks. fetch then launches a single coroutine that sets loading to true around the
 * call and to false once it returns or throws.
 */
package com.vallatro.proorder.utilities

import androidx.lifecycle.viewModelScope
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.event.Event
import com.vallatro.proorder.vms.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class DataResponseHandler<T> {
    /**
     * Without a request block, fetch launches nothing; the other callbacks default to doing
     * nothing.
     */
    internal var onRequest: (suspend () -> T)? = null
    internal var onSuccess: (T) -> Unit = {}
    internal var onError: (T) -> Unit = {}
    internal var onException: (Exception) -> Unit = {}

    fun request(block: suspend () -> T) { onRequest = block }
    fun success(block: (T) -> Unit) { onSuccess = block }
    fun error(block: (T) -> Unit) { onError = block }
    fun exception(block: (Exception) -> Unit) { onException = block }
}

/** An XWC answer that is not OK goes to error, a throw to exception; both post their message to failure. */
fun <T> BaseViewModel.fetch(handler: (DataResponseHandler<T>) -> Unit) {
    val h = DataResponseHandler<T>().also(handler)
    // If no request was set, nothing is launched and loading is never touched.
    val request = h.onRequest ?: return
    viewModelScope.launch {
        loading.value = true
        // The callbacks run inside this try block, so an exception thrown by a success or error
        // block also ends up in the exception path.
        try {
            val answer = request()
            loading.value = false
            // Only XWC answers can count as errors; an answer of any other type always goes to
            // success.
            if (answer is XWC<*> && !answer.ok) {
                failure.value = Event(answer.msg.orEmpty())
                h.onError(answer)
            } else h.onSuccess(answer)
        } catch (e: CancellationException) {
            // Rethrown so a cancelled scope reaches no callback and posts no failure.
            throw e
        } catch (e: Exception) {
            loading.value = false
            failure.value = Event(e.message.orEmpty())
            h.onException(e)
        }
    }
}
