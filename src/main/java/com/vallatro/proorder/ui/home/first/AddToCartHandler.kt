package com.vallatro.proorder.ui.home.first

import android.widget.ImageView
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.utilities.addToCartAnimation

/**
 * Built while the fragment is constructed, so it only captures: the view model, rootView and endLoc
 * are read when a cart icon is tapped. The image flies to the bottom navigation's cart item once
 * the cart has taken the goods.
 */
internal fun TabHomeFragment.addToCartHandler(): (ImageView, String, String) -> Unit = { img, _, odsid ->
    tabHomeViewModel.actionCart(CartAction.Add(odsid)) { rootView.addToCartAnimation(img, endLoc) }
}
