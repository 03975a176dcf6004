/*
 * Keeps the sign-in state as the TOKEN string in SPUtils. isLogin is true while that string is
 * non-empty, and login stores the token from a successful answer. logout removes the token
 * whatever the request's outcome, while unregister removes it only when the server answers ok.
 */
package com.vallatro.proorder.data.repositories

import com.blankj.utilcode.util.SPUtils
import com.vallatro.proorder.data.LoginInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.net.ApiClient

/** Sign-in state: the "token" setting, which ApiClient sends with every request. */
class UserRepository private constructor() {
    /**
     * An absent key reads as an empty string, which counts as signed out.
     */
    val isLogin: Boolean get() = SPUtils.getInstance().getString(TOKEN).isNotEmpty()

    suspend fun login(phone: String, code: String): XWC<LoginInfo> =
        ApiClient.api.login(mapOf("phone" to phone, "code" to code)).also {
            // The token is stored only for an ok answer. An ok answer without data or token stores
            // "", which isLogin still treats as signed out.
            if (it.ok) SPUtils.getInstance().put(TOKEN, it.data?.token.orEmpty())
        }

    /**
     * The request's answer is returned, or its exception propagates, after the token has been
     * removed.
     */
    suspend fun logout(): XWC<String> = try {
        ApiClient.api.logout()
    } finally {
        // Runs whether the request succeeds, fails or throws, so the local sign-in ends in every
        // case.
        SPUtils.getInstance().remove(TOKEN)
    }

    /**
     * After a failed answer the token stays, and the user remains signed in.
     */
    suspend fun unregister(): XWC<String> =
        ApiClient.api.unregister().also { if (it.ok) SPUtils.getInstance().remove(TOKEN) }

    companion object {
        /**
         * The SPUtils key holding the token.
         */
        const val TOKEN = "token"
        val instance by lazy { UserRepository() }
    }
}
