/*
 * A sealed set of home list rows. Some are fixed, like the search bar, some are single items, and
 * some carry a whole list for one section.
 */
package com.vallatro.proorder.data.models2

/** One row of the home list. */
sealed class HomeModel {
    object SearchBar : HomeModel()
    data class Banner(val list: List<BannerItem>) : HomeModel()
    /**
     * isgpmode is a var, unlike the other fields, so it can be set after the item is built.
     */
    data class CategoryItem(val categoryId: String, val categoryName: String, val imgpath: String, val groupid: String, var isgpmode: Int) :
        HomeModel()

    /** module = the TabHomeHeader field this title heads, e.g. "recommendShop". */
    data class Title(val title: String, val module: String) : HomeModel()
    data class DiscountItem(val discountSid: String, val imgpath: String, val selfIndex: Int) : HomeModel()
    data class Recommend(val list: List<RecommendShopItem>) : HomeModel()
    data class NewList(val list: List<NewItem>) : HomeModel()
    data class BetterList(val list: List<BetterItem>) : HomeModel()
    data class PagingCategoryList(val list: List<PagingCategory>) : HomeModel()
}
