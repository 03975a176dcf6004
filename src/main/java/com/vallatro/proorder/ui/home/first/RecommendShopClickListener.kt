/*
 * Opens ShopActivity for a recommended shop. RecommendShopClickSetup installs one
 * RecommendShopClickListener per holder. At click time, the listener reads that holder's data and
 * builds an intent that carries the shop's groupid under the key groupId. It then starts the
 * intent from the owning fragment. Extras are added from a list of name-value pairs, chosen by
 * each value's runtime type.
 */
package com.vallatro.proorder.ui.home.first

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.proorder.data.models2.RecommendShopItem
import com.vallatro.proorder.ui.shop.ShopActivity
import java.io.Serializable

/**
 * Keeps the setup object rather than the fragment, and reaches the fragment through owner.fragment
 * on each click.
 */
private class RecommendShopClickListener(
        private val owner: RecommendShopClickSetup,
        private val h: SimpleHolder<RecommendShopItem>
) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        // If no data is bound to the holder, the click does nothing.
        h.data?.let {
            val fragment = owner.fragment
            // Only one pair is built, so each click runs at most one of the type branches below.
            // For example, an Int groupid of 5 would add the extra groupId=5, while a null groupid
            // would add no extra at all.
            val pairs = arrayListOf<Pair<String, Any?>>("groupId" to it.groupid)
            val activity = fragment.activity
            // A fragment with no activity yields null here, and then no intent is built or
            // started.
            if (activity != null) {
                val intent = Intent(activity, ShopActivity::class.java)
                // 按值的类型放入 Intent extra
                for ((name, value) in pairs) {
                    // The first matching branch wins. String is tested before CharSequence so the
                    // String overload is used. Arrays (cast to Serializable) and ArrayLists come
                    // before the general Serializable branch. A null value matches no branch and
                    // is left out of the intent.
                    when (value) {
                        is Int -> intent.putExtra(name, value)
                        is Byte -> intent.putExtra(name, value)
                        is Char -> intent.putExtra(name, value)
                        is Short -> intent.putExtra(name, value)
                        is Boolean -> intent.putExtra(name, value)
                        is Long -> intent.putExtra(name, value)
                        is Float -> intent.putExtra(name, value)
                        is Double -> intent.putExtra(name, value)
                        is String -> intent.putExtra(name, value)
                        is CharSequence -> intent.putExtra(name, value)
                        is Parcelable -> intent.putExtra(name, value)
                        is Array<*> -> intent.putExtra(name, value as Serializable)
                        is ArrayList<*> -> intent.putExtra(name, value)
                        is Serializable -> intent.putExtra(name, value)
                        is BooleanArray -> intent.putExtra(name, value)
                        is ByteArray -> intent.putExtra(name, value)
                        is ShortArray -> intent.putExtra(name, value)
                        is CharArray -> intent.putExtra(name, value)
                        is IntArray -> intent.putExtra(name, value)
                        is LongArray -> intent.putExtra(name, value)
                        is FloatArray -> intent.putExtra(name, value)
                        is DoubleArray -> intent.putExtra(name, value)
                        is Bundle -> intent.putExtra(name, value)
                        is Intent -> intent.putExtra(name, value)
                        else -> Unit
                    }
                }
                // This is reached only with a non-null activity, after all extras are in place.
                fragment.startActivity(intent)
            }
        }
    }

}

/**
 * Holder-init function that creates one listener per holder at setup. Because the listener reads
 * the holder on each click, it follows whatever data the holder shows later.
 */
class RecommendShopClickSetup(val fragment: TabHomeFragment) : (SimpleHolder<RecommendShopItem>) -> Unit {
    override fun invoke(h: SimpleHolder<RecommendShopItem>) {
        h.itemView.setOnClickListener(RecommendShopClickListener(this, h))
    }
}
