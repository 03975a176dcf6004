/*
 * Inflates FragmentSelectBinding and ties it to this fragment's lifecycle. onViewCreated attaches
 * no listeners or data, so the screen shows only what its layout declares and reacts to nothing in
 * code.
 */
package com.vallatro.proorder.ui.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallatro.proorder.databinding.FragmentSelectBinding
import com.vallatro.proorder.ui.base.BaseFragment

class AddressSelectFragment : BaseFragment() {
    private lateinit var binding: FragmentSelectBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
