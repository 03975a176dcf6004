/*
 * Opens the shop navigation graph with the groupId extra as its start argument. On first creation
 * only, it then pushes the pages the other extras ask for. goodsId, categoryId and showType are
 * checked in turn, so each one present pushes its own page on top of the previous.
 */
package com.vallatro.proorder.ui.shop

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.vallatro.proorder.R
import com.vallatro.proorder.ui.setNavGraph
import com.vallatro.proorder.ui.shop.home.ShopHomeFragmentDirections

/** Extras: groupId, and goodsId, categoryId or showType for the page to open over the shop home. */
class ShopActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val groupId = intent.getStringExtra("groupId").orEmpty()
        val navController = setNavGraph(R.xml.nav_shop, bundleOf("groupId" to groupId))
        // After recreation the restored back stack already holds the pushed pages, so none are
        // pushed again.
        if (savedInstanceState != null) return
        intent.getStringExtra("goodsId")?.let { navController.navigate(ShopHomeFragmentDirections.toGoodsDetail(it, groupId)) }
        intent.getStringExtra("categoryId")?.let { navController.navigate(ShopHomeFragmentDirections.toGoodsCategoryPage(it, groupId)) }
        if (intent.hasExtra("showType")) {
            // hasExtra guards the read, so the 0 default is not used for an absent extra.
            navController.navigate(ShopHomeFragmentDirections.actionShopHomeFragmentToRecommendFragment2(intent.getIntExtra("showType", 0)))
        }
    }
}
