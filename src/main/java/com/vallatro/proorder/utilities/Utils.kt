/*
 * Small helpers shared across the app. They cover showing a toast from any thread, prefixing a
 * price, pairing two LiveData sources, keeping view models in one process-wide store, converting
 * dp to pixels, and building factories for view models that take constructor arguments.
 */
package com.vallatro.proorder.utilities

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ThreadUtils
import com.vallatro.proorder.App
import com.vallatro.proorder.vms.AddressListViewModel
import com.vallatro.proorder.vms.AddressPickViewModel

/**
 * Runs on the main thread through ThreadUtils and uses the application context, so it can be
 * called from background code without an Activity.
 */
fun toast(msg: String) = ThreadUtils.runOnUiThread { Toast.makeText(App.CONTEXT, msg, Toast.LENGTH_SHORT).show() }

fun String.withRmb() = "¥$this"

/**
 * Emits whenever either source changes, taking the other's current value, which is null until it
 * emits. For example, a emitting 1 first gives (1, null).
 */
fun <A, B> combineTuple(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(a) { value = Pair(it, b.value) }
        addSource(b) { value = Pair(a.value, it) }
    }

/**
 * Its store is never cleared, so view models obtained through appViewModels live for the whole
 * process.
 */
@PublishedApi
internal object AppViewModelStore : ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()
}

/**
 * Every caller asking for the same type gets the same instance. NewInstanceFactory requires a
 * no-argument constructor.
 */
inline fun <reified VM : ViewModel> appViewModels(): Lazy<VM> = lazy {
    ViewModelProvider(AppViewModelStore, ViewModelProvider.NewInstanceFactory())[VM::class.java]
}

object ScreenAdaptUtil {
    /**
     * The added 0.5 rounds the value: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    fun dp2px(activity: Activity, dp: Float): Int = (dp * activity.resources.displayMetrics.density + 0.5f).toInt()
}

object InjectUtils {
    fun provideAddressListViewModelFactory(fromPick: Boolean) = factory { AddressListViewModel(fromPick) }

    fun provideAddressPickViewModelFactory(backWhere: Int) = factory { AddressPickViewModel(backWhere) }

    /**
     * modelClass is ignored, so the factory returns whatever make builds whichever type is
     * requested.
     */
    private fun factory(make: () -> ViewModel) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = make() as T
    }
}
