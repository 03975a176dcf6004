/*
 * Profile menu whose entries navigate the root controller: to the order list, to AddressActivity
 * in its ADDRESS_LIST mode, and to settings.
 */
package com.vallatro.proorder.ui.profile

import android.os.Bundle
import android.view.View
import com.vallatro.proorder.R
import com.vallatro.proorder.databinding.FragmentProfileBinding
import com.vallatro.proorder.ui.MainFragmentDirections
import com.vallatro.proorder.ui.address.AddressActivity
import com.vallatro.proorder.ui.base.BindingFragment

class ProfileFragment : BindingFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOrders.setOnClickListener { rootNavController().navigate(R.id.orderListFragment) }
        binding.tvAddresses.setOnClickListener {
            // The generated direction carries ADDRESS_LIST as the activity's type argument.
            rootNavController().navigate(MainFragmentDirections.actionMainFragmentToAddressActivity(AddressActivity.Type.ADDRESS_LIST))
        }
        binding.tvSetting.setOnClickListener { rootNavController().navigate(R.id.settingFragment) }
    }
}
