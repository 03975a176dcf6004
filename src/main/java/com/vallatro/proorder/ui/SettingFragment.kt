/*
 * Settings screen with its view model. The binding's Callback sends cache clearing to the
 * fragment, and sends update, unregister and logout to SettingViewModel. Results return through
 * LiveData. version receives a status text after the version check. loggedOut carries the server
 * message, and on it the fragment toasts and navigates up. The cache size is shown on entry and
 * again after each clear.
 */
package com.vallatro.proorder.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.vallatro.proorder.config.PRIVACY_URL
import com.vallatro.proorder.config.SERVICE_AGREEMENT_URL
import com.vallatro.proorder.data.VersionInfo
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.event.Event
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.databinding.FragmentSettingBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.BaseViewModel

class SettingViewModel : BaseViewModel() {
    val version = MutableLiveData<String>()
    val loggedOut = MutableLiveData<Event<String>>()

    fun update() = fetch<XWC<VersionInfo>> { h ->
        h.request { MainRepository.getInstance().checkUpdate() }
        h.success {
            // Compares the server's versionCode with the installed one: for example server 12
            // against installed 11 gives the new-version text with versionName, while 11 or lower
            // gives the up-to-date text.
            version.value = if (it.data!!.versionCode > AppUtils.getAppVersionCode()) "发现新版本 v${it.data!!.versionName}" else "已是最新版本"
        }
    }

    fun unRegister() = leave { UserRepository.instance.unregister() }

    fun logout() = leave { UserRepository.instance.logout() }

    /**
     * Shared by unRegister and logout, which differ only in the repository call; on success the
     * message, or an empty string when it is null, is wrapped in an Event for loggedOut.
     */
    private fun leave(request: suspend () -> XWC<String>) = fetch<XWC<String>> { h ->
        h.request(request)
        h.success { loggedOut.value = Event(it.msg.orEmpty()) }
    }
}

/** FragmentSettingBindingImpl routes the four taps to [Callback]. */
class SettingFragment : BindingFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {
    private val vm: SettingViewModel by viewModels()

    interface Callback {
        fun clearCache()
        fun update()
        fun unRegister()
        fun logout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cb = object : Callback {
            override fun clearCache() {
                // Clears the internal cache directory, then reads its size again so the label
                // shows what is left.
                CleanUtils.cleanInternalCache()
                showCacheSize()
            }

            override fun update() = vm.update()
            override fun unRegister() = vm.unRegister()
            override fun logout() = vm.logout()
        }
        initTitle("设置")
        binding.tvService.setOnClickListener { WebViewActivity.loadUrl(requireContext(), SERVICE_AGREEMENT_URL, "用户协议") }
        binding.tvPolicy.setOnClickListener { WebViewActivity.loadUrl(requireContext(), PRIVACY_URL, "隐私政策") }
        showCacheSize()
    }

    override fun subscribeUi() {
        // Shows the loading popup while vm.loading is true and hooks the failure event to
        // showErrorView.
        handleLoading(vm)
        vm.version.observe(viewLifecycleOwner) { binding.tvVersion.text = it }
        vm.loggedOut.observe(viewLifecycleOwner, EventObserver {
            toast(it)
            // Leaves the settings screen once the account has been unregistered or logged out.
            findNavController().navigateUp()
        })
    }

    private fun showCacheSize() {
        // Formats the total byte length of cacheDir with one decimal place; for example, 1536
        // bytes shows as about 1.5KB.
        binding.tvCache.text = ConvertUtils.byte2FitMemorySize(FileUtils.getLength(requireContext().cacheDir), 1)
    }
}
