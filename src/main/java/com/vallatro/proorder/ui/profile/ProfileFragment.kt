package com.vallatro.proorder.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallatro.proorder.R
import com.vallatro.proorder.databinding.FragmentProfileBinding
import com.vallatro.proorder.ui.MainFragmentDirections
import com.vallatro.proorder.ui.address.AddressActivity
import com.vallatro.proorder.ui.base.BaseFragment

/**
 * The profile tab: my orders, my addresses (AddressActivity's list) and settings, through the activity's nav host.
 */
class ProfileFragment : BaseFragment() {
    private lateinit var binding: FragmentProfileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvOrders.setOnClickListener { rootNavController().navigate(R.id.orderListFragment) }
        binding.tvAddresses.setOnClickListener {
            rootNavController().navigate(MainFragmentDirections.actionMainFragmentToAddressActivity(AddressActivity.Type.ADDRESS_LIST))
        }
        binding.tvSetting.setOnClickListener { rootNavController().navigate(R.id.settingFragment) }
    }
}
