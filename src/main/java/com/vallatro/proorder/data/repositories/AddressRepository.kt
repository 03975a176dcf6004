package com.vallatro.proorder.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.KeyInfo
import com.vallatro.proorder.data.RangeResult
import com.vallatro.proorder.data.XWC
import com.vallatro.proorder.data.models2.GroupIdResult
import com.vallatro.proorder.data.net.ApiClient

/** The shop group serving the user's place, its key info, and the user's addresses. Call on the main thread. */
class AddressRepository private constructor() {

    /** Without coordinates the server uses the place it last located; page 7 (first use) forgets it. */
    data class AddressGroupIdQuery(
        val page: Int = 0,
        val longitude: String = "",
        val latitude: String = "",
        val chenall: String? = null,
        val clientMode: Int = 0,
        val gdcode: String? = null,
        val province: String? = null,
        val city: String? = null,
        val district: String? = null
    )

    /** Success: the place lies beyond the group's delivery distance (TabHomeViewModel then shows that popup and the coupons). */
    sealed class KeyInfoResult {
        object Fail : KeyInfoResult()
        class Success(val it: KeyInfo) : KeyInfoResult()
    }

    /** Read by the home search bar. */
    @JvmField
    val keyInfoResult = MutableLiveData<KeyInfo>()
    private val keyInfo = MutableLiveData<KeyInfoResult>()
    private val groupIdResult = MutableLiveData<GroupIdResult>()

    /** The current group's id, null until a lookup succeeds. */
    var groupId: String? = null
        private set

    fun getGroupIdResult(): LiveData<GroupIdResult> = groupIdResult

    fun getKeyInfoResult(): LiveData<KeyInfoResult> = keyInfo

    /** Looks the group up, posts the GroupIdResult, then loads its key info; true on success. */
    suspend fun getAddressGroupId(query: AddressGroupIdQuery): Boolean {
        val info = asResource { ApiClient.api.groupId(query) }.data
        if (info == null) {
            groupIdResult.value = GroupIdResult.Fail
            keyInfo.value = KeyInfoResult.Fail
            return false
        }
        groupId = info.groupid
        groupIdResult.value = GroupIdResult.Success(info.aassoc, info.address)
        val key = asResource { ApiClient.api.keyInfo(info.groupid, info.longitude, info.latitude) }.data
        key?.let { keyInfoResult.value = it }
        keyInfo.value = if (key != null && key.isps == 0) KeyInfoResult.Success(key) else KeyInfoResult.Fail
        return true
    }

    /** The signed-in user's addresses, inrange for the current group. */
    suspend fun getAddressList(): XWC<List<AddressItem>> = ApiClient.api.addresses(groupId.orEmpty())

    /** Creates (empty addsid) or updates an address. */
    suspend fun saveAddress(item: AddressItem): XWC<AddressItem> = ApiClient.api.saveAddress(item)

    /** Whether a shop group delivers to the point. */
    suspend fun checkRange(longitude: String, latitude: String): XWC<RangeResult> = ApiClient.api.range(longitude, latitude)

    companion object {
        val instance by lazy { AddressRepository() }
    }
}
