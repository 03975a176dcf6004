/*
 * Lists the shops near a point and opens the one that is tapped. Once view state is restored, the
 * point comes from the final delivery address or else from a device location fix. at then shows
 * the place name, stores the point and runs search. search asks the view model by point alone, or
 * by point and keywords, and subscribeUi puts the resulting list into the adapter. A tap posts an
 * Event that the observer turns into a single start of ShopActivity.
 */
package com.vallatro.proorder.ui.shops

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.ShopInfo
import com.vallatro.proorder.data.event.Event
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.databinding.FragmentShopListBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.ui.shop.ShopActivity
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toImg
import com.vallatro.proorder.vms.ShopsViewModel

class ShopsFragment : BindingFragment<FragmentShopListBinding>(FragmentShopListBinding::inflate) {
    private val vm by viewModels<ShopsViewModel>()

    /**
     * Longitude and latitude as strings. It stays null until a place is known, and search does
     * nothing before then.
     */
    private var point: Pair<String, String>? = null

    private val shopAdapter = object : BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.item_shop) {
        override fun convert(helper: BaseViewHolder, item: ShopInfo) {
            helper.setText(R.id.shop_name, item.dispname).setText(R.id.shop_address, item.address)
                .setText(R.id.distance, if (item.distance.isEmpty()) "" else "${item.distance}米")
            item.logopath.toImg(helper.getView(R.id.logo))
        }
    }.apply {
        // The tap does not navigate directly. It posts a one-shot Event with the group id and
        // name, which the observer in subscribeUi handles once.
        setOnItemClickListener { _, _, position -> data[position].let { vm.defaultShopInfo.value = Event(it.groupid to it.dispname) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("附近门店")
        binding.rvShop.adapter = shopAdapter
        binding.tvAddress.setOnClickListener {
            findNavController().navigate(R.id.addressPickFragment, bundleOf("backWhere" to 2))
        }
        // Returns true, consuming the action, only for the search key; other editor actions fall
        // through to default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
    }

    /** After the keyword box got its text back. */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A chosen final address takes precedence. Device location is used only without one, and
        // only a fix with errorCode 0 is applied.
        val final = vm.baseInfoViewModel.finalAddress.value
        if (final != null) at(final.mapaddress, final.longitude, final.latitude) else {
            // The result callback is set before locating begins.
            vm.locationInit { if (it.errorCode == 0) at(it.aoiName, it.longitude.toString(), it.latitude.toString()) }
            vm.locationBegin()
        }
    }

    private fun at(name: String, longitude: String, latitude: String) {
        binding.tvAddress.text = name
        point = longitude to latitude
        search()
    }

    private fun search() {
        val (longitude, latitude) = point ?: return
        val keywords = binding.etSearch.text.toString()
        // An empty keyword box lists all nearby shops; otherwise the typed text goes along as
        // keywords.
        if (keywords.isEmpty()) vm.getShopList(longitude, latitude) else vm.getShopListByKeywords(longitude, latitude, keywords)
    }

    override fun subscribeUi() {
        vm.shopListInfo.observe(viewLifecycleOwner) { shopAdapter.setNewData(it) }
        vm.defaultShopInfo.observe(viewLifecycleOwner, EventObserver {
            startActivity(Intent(requireContext(), ShopActivity::class.java).putExtra("groupId", it.first))
        })
        handleLoading(vm)
    }
}
