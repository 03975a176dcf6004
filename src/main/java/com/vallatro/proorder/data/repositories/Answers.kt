package com.vallatro.proorder.data.repositories

import com.blankj.utilcode.util.StringUtils
import com.vallatro.proorder.R
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.models2.Resource
import kotlinx.coroutines.CancellationException
import java.io.IOException

/** An answer as a Resource: OK → SUCCESS with its data, else ERROR with its message (unknown_error for a throw). */
internal suspend fun <T> asResource(call: suspend () -> XWC<T>): Resource<T> = try {
    val answer = call()
    if (answer.ok) Resource.success(answer.data, answer.msg)
    else Resource.error(answer.msg ?: StringUtils.getString(R.string.unknown_error))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Resource.error(StringUtils.getString(R.string.unknown_error))
}

/** A page's list, or an IOException with the answer's message (for pagedListing). */
internal fun <T> XWC<List<T>>.listOrThrow(): List<T> = if (ok) data.orEmpty() else throw IOException(msg)
