package com.vallatro.proorder.ui.base

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.vms.BaseViewModel

open class BaseFragment : Fragment() {

    /** Shown while a request of this screen runs. */
    val loadingPop: BasePopupView by lazy { XPopup.Builder(requireContext()).asLoading() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUi()
        // No enter effect runs (so no onCreateAnimation) while the window is not up: an activity's first screen.
        if (!requireActivity().window.decorView.isAttachedToWindow) onAnimated(true, 0)
    }

    /** Observes the view models; called from onViewCreated. */
    open fun subscribeUi() {}

    /** The NavController of the activity's nav host (R.id.nav_host_fragment). */
    fun rootNavController(): NavController =
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /** loading shows / hides [loadingPop]; a failure shows [showErrorView]. */
    fun handleLoading(vm: BaseViewModel) {
        vm.loading.observe(viewLifecycleOwner) { if (it) loadingPop.show() else loadingPop.dismiss() }
        vm.failure.observe(viewLifecycleOwner, EventObserver { showErrorView() })
    }

    open fun showErrorView() {}

    /** Called when the enter or exit animation has ended, or at once when there is none. */
    open fun onAnimated(isEnter: Boolean, nextAnim: Int) {}

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (nextAnim == 0) {
            onAnimated(enter, nextAnim)
            return null
        }
        if (resources.getResourceTypeName(nextAnim) != "anim") return null
        return AnimationUtils.loadAnimation(requireContext(), nextAnim).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) = onAnimated(enter, nextAnim)
            })
        }
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        if (nextAnim == 0 || resources.getResourceTypeName(nextAnim) != "animator") return null
        return AnimatorInflater.loadAnimator(requireContext(), nextAnim).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onAnimated(enter, nextAnim)
            })
        }
    }
}
