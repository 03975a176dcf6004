/*
 * Home address picker with one multi-type list: section titles, the located current spot, nearby
 * places and saved addresses. onViewCreated starts location and the address request; subscribeUi
 * merges both lists into the adapter. A tapped row becomes an AddressItem, and the view model
 * checks whether the shop range covers it. If so, it becomes the final address and the activity
 * closes; if not, a toast says it cannot be delivered.
 */
package com.vallatro.proorder.ui.address

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimpleHolder
import com.vallatro.lib.recyclerview.SimpleListAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.AddressCurrent
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.AddressNearBy
import com.vallatro.proorder.data.AddressTitle
import com.vallatro.proorder.data.toAddressItem
import com.vallatro.proorder.databinding.FragmentAddressHomePickBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.combineTuple
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.AddressHomePickViewModel

class AddressHomePickFragment : BindingFragment<FragmentAddressHomePickBinding>(FragmentAddressHomePickBinding::inflate) {
    private val vm by viewModels<AddressHomePickViewModel> { viewModelFactory { initializer { AddressHomePickViewModel(1) } } }
    private val adapter = SimpleListAdapter<MultiItemEntity>(emptyList())
        .addHolderInfo(HolderInfo(AddressTitle::class.java, R.layout.item_address_title, { h, d, _ ->
            h.find<TextView>(R.id.title)?.text = d.title
        }))
        .addHolderInfo(row(AddressCurrent::class.java, 1) { listOf(it.aoiName, it.address, "") })
        .addHolderInfo(row(AddressNearBy::class.java, 2) {
            // A distance of "-1" leaves the distance empty; for example "350" shows as 350米.
            listOf(it.addressName, it.addressDetail, if (it.addressDistance != "-1") "${it.addressDistance}米" else "")
        })
        .addHolderInfo(row(AddressItem::class.java, 3) { listOf(it.mapaddress + it.housenumber, "${it.recname} ${it.mono}", "") })

    /**
     * Shared row layout for the three clickable types: zips the three text views with texts(d) in
     * order, and each click hands the row's data to pick.
     */
    private fun <T : MultiItemEntity> row(type: Class<T>, viewType: Int, texts: (T) -> List<String>) =
        HolderInfo(type, R.layout.item_address_nearby, { h, d, _ ->
            listOf(R.id.name, R.id.detail, R.id.distance).zip(texts(d)).forEach { (id, t) -> h.find<TextView>(id)?.text = t }
        }, { h: SimpleHolder<T> -> h.itemView.setOnClickListener { h.data?.let(::pick) } }, viewType)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("选择收货地址") { requireActivity().finish() }
        binding.rvAddress.adapter = adapter
        binding.toPick.setOnClickListener {
            // Passes the view model's backWhere so the pick screen knows where to return.
            findNavController().navigate(R.id.addressPickFragment, bundleOf("backWhere" to vm.backWhere))
        }
        vm.startLocation()
        vm.getAddressInfo()
    }

    private fun pick(row: MultiItemEntity) {
        // AddressCurrent carries no id, recipient or phone, so those stay empty and both flags are
        // 0.
        val item = when (row) {
            is AddressCurrent -> AddressItem("", "", "", row.aoiName, "", row.address, row.longitude, row.latitude, 0, 0)
            is AddressNearBy -> row.toAddressItem()
            else -> row as AddressItem
        }
        vm.checkAddressInShopRange(item) { inRange ->
            if (inRange) {
                vm.baseInfoViewModel.changeFinalAddress(item)
                requireActivity().finish()
            } else toast("所选地址无法配送")
        }
    }

    override fun subscribeUi() {
        combineTuple(vm.addressLocationList, vm.addressNetList).observe(viewLifecycleOwner) {
            // Location rows come first, then network rows; a null side counts as an empty list.
            adapter.setList(it.first.orEmpty() + it.second.orEmpty())
        }
        handleLoading(vm)
    }
}
