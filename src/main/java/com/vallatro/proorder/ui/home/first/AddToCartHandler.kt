package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.utilities.addToCartAnimation

// Built while the fragment is constructed: the view model, rootView and endLoc are read only on a tap.
internal fun TabHomeFragment.addToCartHandler(): (ImageView, String, String) -> Unit = { img, _, odsid ->
    tabHomeViewModel.actionCart(CartAction.Add(odsid)) { rootView.addToCartAnimation(img, endLoc) }
}
