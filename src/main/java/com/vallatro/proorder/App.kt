/*
 * Stores the application context for static use and initialises the utility library. Reading
 * CONTEXT before onCreate throws.
 */
package com.vallatro.proorder

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        Utils.init(this)
    }

    companion object {
        lateinit var CONTEXT: Context
    }
}
