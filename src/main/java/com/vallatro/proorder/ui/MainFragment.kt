/*
 * Hosts the bottom-navigation tabs. Each selection on bottomNav calls showTab. In one child
 * transaction, showTab hides the other child fragments and either shows the fragment tagged "tab"
 * plus the item id or creates it from the tabs map. onViewCreated makes the first call with the
 * nav's current selection.
 */
package com.vallatro.proorder.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.vallatro.proorder.R
import com.vallatro.proorder.databinding.FragmentMainBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.home.first.TabHomeFragment
import com.vallatro.proorder.ui.home.second.CategoryFragment
import com.vallatro.proorder.ui.home.third.CartTotalFragment
import com.vallatro.proorder.ui.profile.ProfileFragment

// Each tab is made once, then shown or hidden, so it keeps its state.
class MainFragment : BindingFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {
    /**
     * Maps each menu item id to a tab constructor; getValue throws for an id missing here, so
     * every bottomNav item needs an entry.
     */
    private val tabs = mapOf<Int, () -> Fragment>(
        R.id.tab_home to ::TabHomeFragment,
        R.id.tab_category to ::CategoryFragment,
        R.id.tab_cart to ::CartTotalFragment,
        R.id.tab_profile to ::ProfileFragment
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true lets the navigation view mark the tapped item as selected.
        binding.bottomNav.setOnItemSelectedListener { showTab(it.itemId); true }
        showTab(binding.bottomNav.selectedItemId)
    }

    private fun showTab(id: Int) {
        val transaction = childFragmentManager.beginTransaction()
        // Compares by tag only, so any child fragment whose tag differs is hidden, not only the
        // four tabs.
        childFragmentManager.fragments.forEach { if (it.tag != "tab$id") transaction.hide(it) }
        // Once a tab has been added, it is found again by its tag, so it is shown instead of being
        // added a second time.
        val tab = childFragmentManager.findFragmentByTag("tab$id")
        if (tab == null) transaction.add(R.id.tab_container, tabs.getValue(id)(), "tab$id") else transaction.show(tab)
        // Runs synchronously, so the next showTab call already finds the fragment that was just
        // added.
        transaction.commitNow()
    }
}
