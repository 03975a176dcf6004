/*
 * Factory that builds a TabHomeViewModel from the tab-home, main and address repository singletons
 * for any requested class. The unchecked cast holds only when TabHomeViewModel is what the caller
 * asks for.
 */
package com.vallatro.proorder.ui.home.first

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.TabHomeRepository

internal fun tabHomeViewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TabHomeViewModel(TabHomeRepository.instance, MainRepository.getInstance(), AddressRepository.instance) as T
}
