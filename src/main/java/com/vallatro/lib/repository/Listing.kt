/*
 * Turns a page-numbered loader into Paging's LiveData of PagedList and pairs it with a LiveData of
 * load state in a Listing. The factory builds a fresh page-keyed source each time the list is
 * rebuilt. Every source reports through the same state object, using postValue because loads run
 * off the main thread.
 */
package com.vallatro.lib.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

enum class Status { RUNNING, SUCCESS, FAILED }

data class NetworkState(val status: Status, val msg: String? = null)

data class Listing<T>(val pagedList: LiveData<PagedList<T>>, val networkState: LiveData<NetworkState>)

/**
 * Pages 1, 2, … from [load] (run on the paging executor; throws on failure); a page shorter than [pageSize] is the last.
 * Only the first page reports RUNNING: a new list follows it, while a later page only grows the list.
 */
fun <T : Any> pagedListing(pageSize: Int, load: (page: Int) -> List<T>): Listing<T> {
    /**
     * Created once outside the factory, so a rebuilt list keeps reporting through the same
     * LiveData.
     */
    val state = MutableLiveData<NetworkState>()
    val factory = object : androidx.paging.DataSource.Factory<Int, T>() {
        override fun create(): PageKeyedDataSource<Int, T> = object : PageKeyedDataSource<Int, T>() {
            private fun page(page: Int, done: (List<T>, Int?) -> Unit) {
                if (page == 1) state.postValue(NetworkState(Status.RUNNING))
                val list = try {
                    load(page)
                } catch (e: Exception) {
                    state.postValue(NetworkState(Status.FAILED, e.message))
                    // On failure the callback is never called, so the page stays unloaded and the
                    // state holds the exception message.
                    return
                }
                state.postValue(NetworkState(Status.SUCCESS))
                // With pageSize 20, if page 3 returns 20 items the next key is 4. If it returns 7
                // items the next key is null, and that ends the list.
                done(list, if (list.size < pageSize) null else page + 1)
            }

            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) =
                page(1) { list, next -> callback.onResult(list, null, next) }

            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) =
                page(params.key) { list, next -> callback.onResult(list, next) }

            // Left empty: pages are only appended, never prepended.
            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {}
        }
    }
    /**
     * Placeholders are off, so the list holds only items that have actually been loaded.
     */
    val config = PagedList.Config.Builder().setPageSize(pageSize).setInitialLoadSizeHint(pageSize)
        .setEnablePlaceholders(false).build()
    return Listing(LivePagedListBuilder(factory, config).build(), state)
}
