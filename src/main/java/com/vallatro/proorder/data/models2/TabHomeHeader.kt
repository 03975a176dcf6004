/*
 * Collects the home tab header: seven module slots, each a nullable HomeArrayWrap over a different
 * item type, plus Int flags, a module count and a nullable group id.
 */
package com.vallatro.proorder.data.models2

data class TabHomeHeader(
    val bannerList: HomeArrayWrap<BannerItem>?, //广告轮播banner
    val categoryList: HomeArrayWrap<HomeModel.CategoryItem>?,  //分类
    val discountZone: HomeArrayWrap<HomeModel.DiscountItem>?,  //限时折扣
    val recommendShop: HomeArrayWrap<RecommendShopItem>?,  //店铺推荐
    val betterProduct: HomeArrayWrap<BetterItem>?,  //优品推荐
    val newProduct: HomeArrayWrap<NewItem>?,  //最新发布
    val recommendProduct: HomeArrayWrap<PagingCategory>?,  //寻找好物

    val isksdz: Int,
    val isgpmode: Int,
    val modulesum: Int,   //  一共接收到多少个模块
    val isps: Int,
    val groupid: String?
)
