/*
 * Drives the home tab. It starts an address lookup on creation, and each address result feeds a
 * banner text, a needs-location event and a trigger that reloads header data from the tab
 * repository. The header resource then sets the page state and picks the category id for the paged
 * recommendation list, while a failed location lookup replaces the page state with an error.
 * Key-info results drive a dialog event and, on success, a coupon fetch. Cart actions report
 * through a private resource that the main repository fills and cartStatus turns into one-shot
 * events.
 */
package com.vallatro.proorder.ui.home.first

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.StringUtils
import com.vallatro.lib.livedata.filterWith
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CouponInfo
import com.vallatro.proorder.data.PopupCouponsArrayWrap
import com.vallatro.proorder.data.event.Event
import com.vallatro.proorder.data.models2.GroupIdResult
import com.vallatro.proorder.data.models2.HomeModel
import com.vallatro.proorder.data.models2.PageState
import com.vallatro.proorder.data.models2.ResStatus
import com.vallatro.proorder.data.models2.Resource
import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.repositories.AddressRepository
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.data.repositories.TabHomeRepository
import com.vallatro.proorder.utilities.sp.SP
import com.vallatro.proorder.vms.BaseViewModel

import kotlinx.coroutines.launch

class TabHomeViewModel(
    private val tabHomeRepo: TabHomeRepository,
    private val mainRepo: MainRepository,
    private val addressRepo: AddressRepository
) : BaseViewModel() {
    /**
     * Defaults to true and is cleared only after a successful address lookup, so page 7 is
     * requested until one succeeds and page 5 afterwards.
     */
    private var firstUse by SP("first_use", true)

    //获取定位
    val locationState = MutableLiveData<Boolean>()
    //获取地址
    init {
        // Runs before the property initializers further down, so only members declared above it
        // (firstUse, locationState) are ready here.
        getAddressGroupIdFirst()
    }

    fun getAddressGroupIdFirst() {
        getAddressGroupId(AddressRepository.AddressGroupIdQuery(page = if (firstUse) 7 else 5))
    }

    //获取地址结果
    private val groupIdResult = addressRepo.getGroupIdResult()

    /**
     * For a success with gname "A" and address "B" this yields "AB"; a null aassoc or gname leaves
     * just the address.
     */
    val topAddress = groupIdResult.map {
        return@map when (it) {
            is GroupIdResult.Success -> "${it.aassoc?.gname ?: ""}${it.address}"
            GroupIdResult.Fail -> "需要打开定位以获取您的地址"
        }
    }

    val needLocation = groupIdResult.map {
        when (it) {
            is GroupIdResult.Success -> {
                Event(false)
            }
            GroupIdResult.Fail -> Event(true)
        }
    }

    /**
     * Emits Unit for every group-id result and again whenever refreshHomeData sets it, and each
     * emission restarts the header load below.
     */
    private val headerTrigger = MediatorLiveData<Unit>().apply {
        addSource(groupIdResult) {
            value = Unit
        }
    }

    //获取头部数据
    val headerSource: LiveData<Resource<ArrayList<Any>>> = headerTrigger.switchMap {
        // switchMap drops the previous load's LiveData on each new trigger, so only the latest
        // header load reaches observers.
        tabHomeRepo.loadHeader().asLiveData(viewModelScope.coroutineContext)
    }

    val headerState = headerSource.map {
        it.resStatus
    }

    //当城市变更时，重新获取数据
    fun refreshHomeData(withHeaderRefresh: Boolean) {
        // Some calls doesn't need to have refreshing header.
        if (withHeaderRefresh) {
            // Setting the value directly must happen on the main thread; it reloads the header
            // without needing a new address result.
            headerTrigger.value = Unit
        }
    }

    val showDialog = addressRepo.getKeyInfoResult().map {
        when (it) {
            AddressRepository.KeyInfoResult.Fail -> Event(false)
            is AddressRepository.KeyInfoResult.Success -> Event(true)
        }
    }

    //获取优惠券
    private val couponInfo = addressRepo.getKeyInfoResult().filterWith {
        when (it) {
            AddressRepository.KeyInfoResult.Fail -> false
            is AddressRepository.KeyInfoResult.Success -> true
        }
    }.switchMap {
        // check throws IllegalStateException if a non-Success value gets here, so the predicate
        // above must keep rejecting Fail.
        check(it is AddressRepository.KeyInfoResult.Success)
        return@switchMap tabHomeRepo.getCoupons(it.it).asLiveData(viewModelScope.coroutineContext)
    }.map {
        // A resource without data still emits an Event, which carries null.
        if (it.data != null)
            Event(it.data)
        else
            Event(null)
    }

    fun getCouponInfo(): LiveData<Event<PopupCouponsArrayWrap<CouponInfo>?>> {
        return couponInfo
    }

    //地址切换后获取数据
    fun getAddressGroupId(query: AddressRepository.AddressGroupIdQuery) {
        viewModelScope.launch {
            val result = addressRepo.getAddressGroupId(query)
            // firstUse is cleared only on success, but locationState receives the result either
            // way, and false drives pageState to the location error.
            if (result) {
                firstUse = false
            }
            locationState.value = result
        }
    }

    /**
     * Starts at Initial; after that, whichever source emitted last decides the state.
     */
    val pageState: MediatorLiveData<PageState> = MediatorLiveData<PageState>().apply {
        value = PageState.Initial
        addSource(headerSource) {
            value = when (it.resStatus) {
                ResStatus.LOADING -> PageState.Loading
                ResStatus.SUCCESS -> PageState.Success
                ResStatus.ERROR -> PageState.Error(
                    it.message!!,
                    R.drawable.pic_net_error
                )
            }
        }
        // Only failures are applied, so a successful lookup leaves the state to the header source.
        addSource(locationState) {
            if (!it) {
                value = PageState.Error(StringUtils.getString(R.string.location_error), R.drawable.pic_net_error)
            }
        }
    }

    /**
     * Uses the tjcsid of the first entry in the first PagingCategoryList in the header data, and
     * falls back to "0" when the data, the category or its list is missing or empty.
     */
    private val bottomList = headerSource.map {
        val pList = it.data?.filterIsInstance<HomeModel.PagingCategoryList>()
            ?.firstOrNull()
            ?.list
        if (!pList.isNullOrEmpty()) {
            tabHomeRepo.getRecList(pList[0].tjcsid)
        } else {
            tabHomeRepo.getRecList("0")
        }
    }

    /**
     * Switches to the pagedList of the newest recommendation source each time the header emits.
     */
    val bottomListing = bottomList.switchMap {
        it.pagedList
    }

    private val _cartRes = MutableLiveData<Resource<Pair<List<Any>, List<Any>>>>()//主购物车操作
    /**
     * A null message becomes an empty string, so observers always get a non-null pair.
     */
    val cartStatus = _cartRes.map { return@map Event(Pair(it.resStatus, it.message ?: "")) }

    fun actionCart(add: CartAction.Add, function: () -> Unit) {
        viewModelScope.launch {
            // The repository writes progress into _cartRes, and the callback runs in the coroutine
            // only after it reports success.
            val success = mainRepo.actionTotalCart(add, _cartRes)
            if (success) {
                function.invoke()
            }
        }
    }
}
