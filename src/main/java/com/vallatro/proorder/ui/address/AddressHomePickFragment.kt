package com.vallatro.proorder.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.combineTuple
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.AddressHomePickViewModel

/**
 * The home's delivery address: the current fix, the places near it and (signed in) my addresses.
 * A place the shops deliver to becomes the final address; the entry opens the address pick.
 */
class AddressHomePickFragment : BaseFragment() {
    private lateinit var binding: FragmentAddressHomePickBinding
    private val vm by viewModels<AddressHomePickViewModel> { viewModelFactory { initializer { AddressHomePickViewModel(1) } } }
    private val choose: (SimpleHolder<*>) -> Unit = { h -> h.itemView.setOnClickListener { h.data?.let { pick(it as MultiItemEntity) } } }
    private val adapter = SimpleListAdapter<MultiItemEntity>(emptyList())
        .addHolderInfo(HolderInfo(AddressTitle::class.java, R.layout.item_address_title, { h, d, _ ->
            h.find<TextView>(R.id.title)?.text = d.title
        }))
        .addHolderInfo(HolderInfo(AddressCurrent::class.java, R.layout.item_address_nearby, { h, d, _ ->
            row(h, d.aoiName, d.address, "")
        }, choose, 1))
        .addHolderInfo(HolderInfo(AddressNearBy::class.java, R.layout.item_address_nearby, { h, d, _ ->
            row(h, d.addressName, d.addressDetail, if (d.addressDistance != "-1") "${d.addressDistance}米" else "")
        }, choose, 2))
        .addHolderInfo(HolderInfo(AddressItem::class.java, R.layout.item_address_nearby, { h, d, _ ->
            row(h, d.mapaddress + d.housenumber, "${d.recname} ${d.mono}", "")
        }, choose, 3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddressHomePickBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("选择收货地址") { requireActivity().finish() }
        binding.rvAddress.adapter = adapter
        binding.toPick.setOnClickListener {
            findNavController().navigate(R.id.addressPickFragment, bundleOf("backWhere" to vm.backWhere))
        }
        vm.startLocation()
        vm.getAddressInfo()
    }

    private fun row(h: SimpleHolder<*>, name: String, detail: String, distance: String) {
        h.find<TextView>(R.id.name)?.text = name
        h.find<TextView>(R.id.detail)?.text = detail
        h.find<TextView>(R.id.distance)?.text = distance
    }

    private fun pick(row: MultiItemEntity) {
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
            adapter.setList(it.first.orEmpty() + it.second.orEmpty())
        }
        handleLoading(vm)
    }
}
