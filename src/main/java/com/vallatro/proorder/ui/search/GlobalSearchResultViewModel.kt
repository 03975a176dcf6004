/*
 * Drives a paged search result screen, where a keyword and a sort order feed a repository listing
 * whose paged list and network state are merged into one page state. Each value that combinedQuery
 * emits runs the map below, which caches the keyword and builds a new listing. switchMap then
 * follows that listing's list and state. The three public methods only write the two inputs, so
 * every reload goes through this path.
 */
package com.vallatro.proorder.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.blankj.utilcode.util.StringUtils
import com.vallatro.lib.repository.Listing
import com.vallatro.lib.repository.NetworkState
import com.vallatro.lib.repository.Status
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.GlobalSearchResult
import com.vallatro.proorder.data.models2.PageState
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.utilities.combineTuple
import com.vallatro.proorder.vms.BaseViewModel

class GlobalSearchResultViewModel(keyWords: String) : BaseViewModel() {

    private val mainRepo = MainRepository.getInstance()
    private val keywords : MutableLiveData<String>
    private val orderType = MutableLiveData<Int>()
    private val combinedQuery :  LiveData<Pair<String?, Int?>>
    private val repoResult :  LiveData<Listing<GlobalSearchResult>>

    val goods :  LiveData<PagedList<GlobalSearchResult>>
    private val loadingState : LiveData<NetworkState>

    val pageState :  LiveData<PageState>

    init {
        keywords = MutableLiveData(keyWords)

        combinedQuery = combineTuple(keywords, orderType)

        repoResult = combinedQuery.map {
            //缓存关键词
            mainRepo.cacheKeywords(it.first!!)

            // The keyword must be non-null here, since `!!` throws otherwise. An unset order type
            // is sent as 0.
            mainRepo.globalGoodsSearchListing(it.first!!, it.second ?: 0, "")
        }

        goods = repoResult.switchMap { it.pagedList }

        loadingState = repoResult.switchMap { it.networkState }


        // Holds whether the last network state was SUCCESS. An empty list that arrives before a
        // load finishes leaves the state as it was. The same empty list after SUCCESS shows the
        // absent state.
        var isSuccess: Boolean = false

        MediatorLiveData<PageState>().apply {
            value = PageState.Initial

            val emitState: (PageState) -> Unit = {
                value = it
            }

            addSource(goods) {
                if (it.size > 0) {
                    emitState(PageState.Success)
                } else if (isSuccess) {
                    emitState(
                        PageState.Absent("未搜索到结果", R.drawable.ic_search_empty)
                    )
                }
            }

            addSource(loadingState) {
                if (it.status == Status.RUNNING)
                    emitState(PageState.Loading)

                if (it.status == Status.FAILED) {
                    // Reset on failure so that a later empty list is not reported as "no results".
                    isSuccess = false
                    emitState(
                        PageState.Error(
                            StringUtils.getString(R.string.unknown_error),
                            R.drawable.pic_net_error
                        )
                    )
                }
                if (it.status == Status.SUCCESS) {
                    isSuccess = true
                }

            }
        }.also { pageState = it }

    }

    fun setOrderType(type : Int)  {
        orderType.value = type
    }

    fun searchAndCache(kw: String) {
        keywords.value = kw
    }

    fun refresh() {
        // Setting the same value again still notifies observers of keywords, so the current query
        // runs again. It does nothing when no keyword is set.
        keywords.value?.let { keywords.value = it }
    }
}
