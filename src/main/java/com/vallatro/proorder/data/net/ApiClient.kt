/*
 * Caches one ShopApi together with the URL it was built for. The base_url setting is read on every
 * access, and the cache is returned while the URL still matches.
 */
package com.vallatro.proorder.data.net

import com.blankj.utilcode.util.SPUtils
import com.vallatro.proorder.config.BASE_URL
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The one Retrofit client; built from the base_url setting, and built again when that setting changes. */
object ApiClient {
    private var built: Pair<String, ShopApi>? = null

    val api: ShopApi
        /**
         * Synchronized so that concurrent callers after a URL change build one client, not
         * several.
         */
        @Synchronized get() {
            val url = SPUtils.getInstance().getString("base_url", BASE_URL)
            built?.let { if (it.first == url) return it.second }
            // The token is read on each request, so a login or logout takes effect without a
            // rebuild. With no token, the header is sent empty.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .header("token", SPUtils.getInstance().getString("token", "")).build())
            }.build()
            return Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ShopApi::class.java).also { built = url to it }
        }
}
