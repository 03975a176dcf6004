package com.vallatro.proorder.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.vms.BaseViewModel

open class BaseFragment : Fragment() {
    val loadingPop: BasePopupView by lazy { XPopup.Builder(requireContext()).asLoading() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUi()
        // No enter effect runs (so no onCreateAnimation) while the window is not up: an activity's first screen.
        if (!requireActivity().window.decorView.isAttachedToWindow) onAnimated(true, 0)
    }

    open fun subscribeUi() {}

    fun rootNavController(): NavController =
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun handleLoading(vm: BaseViewModel) {
        vm.loading.observe(viewLifecycleOwner) { if (it) loadingPop.show() else loadingPop.dismiss() }
        vm.failure.observe(viewLifecycleOwner, EventObserver { showErrorView() })
    }

    open fun showErrorView() {}

    /** Called when the enter or exit transition has ended (the graphs set no animations, so at once). */
    open fun onAnimated(isEnter: Boolean, nextAnim: Int) {}

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        onAnimated(enter, nextAnim)
        return null
    }
}

/** A screen whose view is its [inflate]d binding. */
open class BindingFragment<B : ViewDataBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B) : BaseFragment() {
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container, false).also { binding = it; it.lifecycleOwner = this }.root
}
