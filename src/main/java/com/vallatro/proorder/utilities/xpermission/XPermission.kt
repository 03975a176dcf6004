/*
 * Requests runtime permissions and reports the outcome through PermissionListener. request
 * succeeds at once when every permission is already granted. Otherwise it launches the system
 * dialog and reports the refused ones. With force set, it then offers the app's settings screen.
 * Each launch registers a one-off result callback that unregisters itself once the result arrives.
 */
package com.vallatro.proorder.utilities.xpermission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

object Permissions {
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

interface PermissionListener {
    fun onSucceed()
    fun onRefusedPermission(permissions: Array<String>)
    fun onRefusedSetting()
    fun onSettingResult()
}

/** With force(true) a refusal then offers the app's settings screen; coming back from it reports onSettingResult. */
class XPermission(activity: Activity) {
    /**
     * The cast throws if the activity is not a ComponentActivity.
     */
    private val activity = activity as ComponentActivity
    private var permissions = emptyArray<String>()
    private var force = false

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * Replaces any earlier list instead of adding to it.
     */
    fun permissions(vararg p: String) = apply { permissions = arrayOf(*p) }

    fun force(b: Boolean) = apply { force = b }

    fun request(l: PermissionListener) {
        // Also true for an empty list, which succeeds at once without showing anything.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) return l.onSucceed()
        launch(ActivityResultContracts.RequestMultiplePermissions(), permissions) { result ->
            val refused = permissions.filter { result[it] != true }.toTypedArray()
            if (refused.isEmpty()) l.onSucceed() else {
                l.onRefusedPermission(refused)
                // The dialog cannot be dismissed by back or by tapping outside, so one of its two
                // buttons always reports back to the listener.
                if (force) AlertDialog.Builder(activity)
                    .setMessage("需要授予相关权限才能使用此功能，请在设置中打开")
                    .setNegativeButton("取消") { _, _ -> l.onRefusedSetting() }
                    .setPositiveButton("去设置") { _, _ ->
                        launch(ActivityResultContracts.StartActivityForResult(),
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))) { l.onSettingResult() }
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * The registry is used without a lifecycle owner, so this can run at any time, not only during
     * creation. That is also why the launcher must unregister itself on its result.
     */
    private fun <I, O> launch(contract: ActivityResultContract<I, O>, input: I, done: (O) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<I>
        // The counter lives in the companion, so keys stay unique across all XPermission
        // instances, and concurrent requests never share a key.
        launcher = activity.activityResultRegistry.register("xpermission_${counter.incrementAndGet()}", contract) {
            launcher.unregister()
            done(it)
        }
        launcher.launch(input)
    }

    private companion object {
        val counter = AtomicInteger()
    }
}
