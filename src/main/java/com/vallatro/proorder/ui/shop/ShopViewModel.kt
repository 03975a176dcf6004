package com.vallatro.proorder.ui.shop

import android.view.View
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Shared by the shop's pages. [endLoc] is the window position [x, y, width, height] of the shop's
 * cart icon, where the fly-to-cart animation lands.
 */
class ShopViewModel(val groupId: String) : ViewModel() {
    var endLoc = IntArray(4)

    /** Takes [endLoc] from [icon] once it is laid out. */
    fun cartIconAt(icon: View) = icon.doOnLayout { endLoc = IntArray(2).also(it::getLocationInWindow) + intArrayOf(it.width, it.height) }

    class Factory(private val groupId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ShopViewModel(groupId) as T
    }
}

/** The shop's view model, made with the groupId ShopActivity was started with when no page has made it yet. */
fun Fragment.shopViewModel() = activityViewModels<ShopViewModel> {
    ShopViewModel.Factory(requireActivity().intent.getStringExtra("groupId").orEmpty())
}
