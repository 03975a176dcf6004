/*
 * Wires the ViewPager and TabLayout found inside parent to a fragment adapter that builds one
 * TabHomeInnerFragment per title. Each time the adapter sets its primary item, the position is
 * stored in host.vpPos and that fragment is kept, so a new instance reopens the last page and
 * getCurrentScrollableView returns the view of the page being shown.
 */
package com.vallatro.proorder.ui.home.first

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.HomeModel

class TabHomeViewPagerInner(
    childFragmentManager: FragmentManager,
    parent: ViewGroup,
    private val data: HomeModel.PagingCategoryList,// 分类
    private val host: TabHomeFragment.Host
) {
    // 标题1和标题2
    val titles = listOf("标题1", "标题2")
    val viewPager = parent.findViewById<ViewPager>(R.id.view_pager)
    val tabLayout = parent.findViewById<TabLayout>(R.id.tab_layout)
    private var currentFragment: Fragment? = null

    init {
        viewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return TabHomeInnerFragment.instance(position)
            }

            override fun getCount(): Int = titles.size

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                super.destroyItem(container, position, `object`)
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                super.setPrimaryItem(container, position, `object`)
                saveCurPos(position)
                // Kept so that getCurrentScrollableView can return the view of the page being
                // shown.
                currentFragment = `object` as Fragment
            }
        }
        tabLayout.setupWithViewPager(viewPager)
        // Runs after setupWithViewPager so the tabs follow the restored page, and ViewPager clamps
        // an out-of-range vpPos into 0..1.
        restoreCurPos()
    }

    private fun saveCurPos(position: Int) {
        host.vpPos = position
    }

    private fun restoreCurPos() {
        viewPager.currentItem = host.vpPos
    }

    fun getCurrentScrollableView(): View? {
        // Returns null until the adapter has set a primary item, or while that fragment has no
        // view.
        return currentFragment?.view
    }
}
