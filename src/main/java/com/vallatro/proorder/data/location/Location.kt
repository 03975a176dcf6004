/*
 * Wraps the AMap location client in two ways and tracks whether GPS is on. AmLocation ties a
 * client to a lifecycle and publishes fixes as LiveData. BdLocation leaves the callback, the start
 * and the release to its caller. GpsChecker's LiveData listens for provider changes only while it
 * has active observers, and openGpsDialog sends the user to the location settings.
 */
package com.vallatro.proorder.data.location

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.vallatro.proorder.App

/** A fix on each start of [lifecycle]; the client goes with its destruction. */
class AmLocation(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val client = AMapLocationClient(App.CONTEXT)
    private val result = MutableLiveData<AMapLocation>()
    val locationResult: LiveData<AMapLocation> = result

    init {
        // Assigning value directly requires the listener to be called on the main thread, because
        // LiveData throws otherwise.
        client.setLocationListener { result.value = it }
        // Observing last means a lifecycle that has already started delivers onStart right away,
        // once the listener is in place.
        lifecycle.addObserver(this)
    }

    /**
     * Asks again on each start, so returning to the screen refreshes the fix.
     */
    override fun onStart(owner: LifecycleOwner) = client.startLocation()

    override fun onDestroy(owner: LifecycleOwner) {
        client.stopLocation()
        client.onDestroy()
    }
}

interface ILocation {
    fun locationInit(cb: (AMapLocation) -> Unit)
    fun locationBegin()
    fun locationDestroy()
}

/** Location for view models: [locationInit] sets the callback, [locationBegin] asks for a fix. */
class BdLocation : ILocation {
    private val client = AMapLocationClient(App.CONTEXT)

    override fun locationInit(cb: (AMapLocation) -> Unit) = client.setLocationListener { cb(it) }

    override fun locationBegin() = client.startLocation()

    override fun locationDestroy() {
        client.stopLocation()
        client.onDestroy()
    }
}

/**
 * Checks the GPS provider only; network location does not count.
 */
fun checkGpsIsOpen(): Boolean =
    (App.CONTEXT.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .isProviderEnabled(LocationManager.GPS_PROVIDER)

/** Whether GPS is on, kept current while observed. */
class GpsChecker private constructor() {
    val gpsIsOpenLiveData: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = update()
        }

        // Assigns only on a change, so observers are not woken for the same state.
        private fun update() = checkGpsIsOpen().let { if (value != it) value = it }

        override fun onActive() {
            // Checks right after registering because a change made while inactive was never
            // received.
            App.CONTEXT.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            update()
        }

        // Unregisters when the last observer leaves, so no updates arrive until the next onActive.
        override fun onInactive() = App.CONTEXT.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * One shared instance, created on first use.
         */
        val instance by lazy { GpsChecker() }
    }
}

/** Asks to turn GPS on; the positive button opens the location settings for result [requestCode]. */
@Suppress("DEPRECATION")
fun Fragment.openGpsDialog(requestCode: Int): AlertDialog =
    AlertDialog.Builder(requireContext())
        .setTitle("提示")
        .setMessage("需要打开GPS定位才能获取您的位置")
        .setNegativeButton("取消", null)
        .setPositiveButton("去打开") { _, _ ->
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode)
        }
        .show()
