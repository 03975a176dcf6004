/*
 * Attaches a click handler to a category cell that opens the shop for the bound CategoryItem.
 * Items with isgpmode 1 launch ShopActivity with groupId and categoryId as intent extras. All
 * others navigate through the root NavController to the shop view pager with the category id and
 * name. The handler reads h.data at click time, so it follows rebinding, and it does nothing while
 * data is null.
 */
package com.vallatro.proorder.ui.home.first

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.ui.MainFragmentDirections
import com.vallatro.proorder.ui.shop.ShopActivity
import java.io.Serializable
import java.util.ArrayList

class CategoryClickBinder(private val fragment: TabHomeFragment): (SimpleHolder<HomeModel.CategoryItem>) -> Unit {
    override fun invoke(h: SimpleHolder<HomeModel.CategoryItem>) {
        h.itemView.setOnClickListener { h.data?.let {
            if ( it.isgpmode == 1 ) {
                // Values are typed Any? so the when below can pick the putExtra overload at
                // runtime; if groupid is an Int it goes in as an int extra, and a String goes in
                // as a string extra.
                val params = listOf<Pair<String, Any?>>("groupId" to it.groupid,"categoryId" to it.categoryId)
                // Launches only while the fragment is attached to an activity; a click while it is
                // detached is ignored.
                if (fragment.activity != null) {
                    // Branch order matters. String is tested before CharSequence, and concrete
                    // types before Serializable, so each value gets its most specific overload. A
                    // null value matches no is check, falls to else and is left out of the intent.
                    val intent = fragment.activity?.let { activity ->
                        Intent(activity, ShopActivity::class.java).apply {
                            // Put each pair into the intent as an extra of the matching type
                            params.forEach { (name, value) ->
                                when (value) {
                                    is Int -> putExtra(name, value)
                                    is Byte -> putExtra(name, value)
                                    is Char -> putExtra(name, value)
                                    is Short -> putExtra(name, value)
                                    is Boolean -> putExtra(name, value)
                                    is Long -> putExtra(name, value)
                                    is Float -> putExtra(name, value)
                                    is Double -> putExtra(name, value)
                                    is String -> putExtra(name, value)
                                    is CharSequence -> putExtra(name, value)
                                    is Parcelable -> putExtra(name, value)
                                    is Array<*> -> putExtra(name, value as Serializable)
                                    is ArrayList<*> -> putExtra(name, value)
                                    is Serializable -> putExtra(name, value)
                                    is BooleanArray -> putExtra(name, value)
                                    is ByteArray -> putExtra(name, value)
                                    is ShortArray -> putExtra(name, value)
                                    is CharArray -> putExtra(name, value)
                                    is IntArray -> putExtra(name, value)
                                    is LongArray -> putExtra(name, value)
                                    is FloatArray -> putExtra(name, value)
                                    is DoubleArray -> putExtra(name, value)
                                    is Bundle -> putExtra(name, value)
                                    is Intent -> putExtra(name, value)
                                    else -> Unit
                                }
                            }
                        }
                    }
                    // intent is typed nullable because of the let, but the check above means
                    // activity was non-null when it was built.
                    fragment.startActivity(intent)
                }
            } else fragment.rootNavController().navigate(MainFragmentDirections.toShopViewPagerFragment(it.categoryId, it.categoryName))
        } }
    }
}
