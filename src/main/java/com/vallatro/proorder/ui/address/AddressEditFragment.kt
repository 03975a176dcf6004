/*
 * Address editor. AddressEditViewModel saves an AddressItem through the repository, toasts the
 * server message and runs done only on success. The fragment fills the form from the optional
 * addressItem, takes the map place from the shared ParamsViewModel after the pick screen, builds a
 * new AddressItem on save and navigates up once it is stored.
 */
package com.vallatro.proorder.ui.address

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.vallatro.proorder.R
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.event.EventObserver
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.databinding.FragmentAddressEditBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.fetch
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.BaseViewModel
import com.vallatro.proorder.vms.params.ParamsViewModel

class AddressEditViewModel : BaseViewModel() {
    fun save(item: AddressItem, done: () -> Unit) = fetch<XWC<AddressItem>> { h ->
        h.request { AddressRepository.instance.saveAddress(item) }
        h.success { toast(it.msg.orEmpty()); done() }
        h.error { toast(it.msg.orEmpty()) }
    }
}

/** Edits "addressItem", or a new address; the map address comes from the address pick (backWhere 0). */
class AddressEditFragment : BindingFragment<FragmentAddressEditBinding>(FragmentAddressEditBinding::inflate) {
    private val vm by viewModels<AddressEditViewModel>()
    private val paramsViewModel by appViewModels<ParamsViewModel>()
    /**
     * Null when the argument is absent, which makes this a new address.
     */
    private val item by lazy { requireArguments().getSerializable("addressItem") as AddressItem? }

    /** (name, longitude, latitude) of the map address. */
    private var place: Triple<String, String, String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fields are filled only while place is still null, so a view created again on return from
        // the pick screen keeps the picked place and does not reset the form to the item.
        if (place == null) item?.let {
            place = Triple(it.mapaddress, it.longitude, it.latitude)
            binding.etName.setText(it.recname)
            binding.etPhone.setText(it.mono)
            binding.etHouse.setText(it.housenumber)
            binding.cbDefault.isChecked = it.oddefault == 1
        }
        // Called after filling, because BaseFragment.onViewCreated runs subscribeUi, whose
        // showPlace must see the place that was just set.
        super.onViewCreated(view, savedInstanceState)
        initTitle(if (item == null) "新增收货地址" else "编辑收货地址")
        binding.tvMapAddress.setOnClickListener {
            findNavController().navigate(R.id.addressPickFragment, bundleOf("backWhere" to 0))
        }
        binding.tvSave.setOnClickListener {
            val p = place
            // Sends the item's addsid or an empty one for a new address; with no place picked, the
            // name, longitude and latitude go out empty, and the checkbox maps to 1 or 0.
            vm.save(
                AddressItem(
                    item?.addsid.orEmpty(), binding.etName.text.toString(), binding.etPhone.text.toString(),
                    p?.first.orEmpty(), binding.etHouse.text.toString(), "", p?.second.orEmpty(), p?.third.orEmpty(),
                    if (binding.cbDefault.isChecked) 1 else 0, 0
                )
            ) { findNavController().navigateUp() }
        }
    }

    override fun subscribeUi() {
        // Each pick event replaces the stored place and refreshes the label.
        paramsViewModel.addressEditAddressName.observe(viewLifecycleOwner, EventObserver { place = it; showPlace() })
        showPlace()
        handleLoading(vm)
    }

    private fun showPlace() {
        binding.tvMapAddress.text = place?.first
    }
}
