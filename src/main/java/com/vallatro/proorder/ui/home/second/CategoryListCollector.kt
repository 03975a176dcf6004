package com.vallatro.proorder.ui.home.second

import com.vallatro.proorder.data.models2.CategoryArray
import com.vallatro.proorder.data.models2.Resource
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCollector(
    private val collector: FlowCollector<Any?>,
    private val owner: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Resource throws ClassCastException; the CategoryArray type
        // argument is not checked.
        val resource = value as Resource<CategoryArray?>
        // Copy the array's group mode flag onto every category before passing the resource on
        resource.data?.let { data ->
            data.dataarray.forEach { info ->

                info.isgpmode = data.isgpmode
            }
        }
        // A resource with null data is still emitted, unchanged.
        collector.emit(resource)
    }
}
