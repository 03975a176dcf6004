/*
 * Exposes the single navigation action from the address list to the address edit screen, with no
 * arguments, through a companion factory; the private constructor blocks instances.
 */
package com.vallatro.proorder.ui.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vallatro.proorder.R

class AddressListFragmentDirections private constructor() {
    companion object {
        fun actionAddressListFragmentToAddressEditFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_addressListFragment_to_addressEditFragment)
    }
}
