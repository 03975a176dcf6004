/*
 * A value tagged as loading, success or error. The factories fix the fields: error always carries
 * a message, and loading never does.
 */
package com.vallatro.proorder.data.models2

enum class ResStatus { LOADING, SUCCESS, ERROR }

data class Resource<out T>(val resStatus: ResStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?, msg: String? = null) = Resource(ResStatus.SUCCESS, data, msg)
        fun <T> error(msg: String, data: T? = null) = Resource(ResStatus.ERROR, data, msg)
        fun <T> loading(data: T? = null) = Resource(ResStatus.LOADING, data, null)
    }
}
