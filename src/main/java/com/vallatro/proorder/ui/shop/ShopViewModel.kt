package com.vallatro.proorder.ui.shop

import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallatro.proorder.utilities.windowBox

/** [endLoc]: the window position [x, y, width, height] of the cart icon, where added goods fly to. */
class ShopViewModel(val groupId: String) : ViewModel() {
    var endLoc = IntArray(4)

    fun cartIconAt(icon: View) = icon.doOnLayout { endLoc = it.windowBox() }

    class Factory(private val groupId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ShopViewModel(groupId) as T
    }
}
