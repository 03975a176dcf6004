/*
 * Lets the user pick an address from a list of searched or nearby results. Text confirmed with the
 * keyboard's search action goes into the view model's keyWord, and each searchResult replaces the
 * adapter's data. A tap is routed by backWhere: the choice goes back to the edit screen, becomes
 * the final address after a shop-range check, or becomes the final address directly. Location
 * starts only while GpsChecker reports GPS on and after the location permission is granted. When
 * GPS is off, a dialog with request code 100 is shown, and onActivityResult re-reads the GPS state
 * once the user returns.
 */
package com.vallatro.proorder.ui.address

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.AddressNearBy
import com.vallatro.proorder.data.location.GpsChecker
import com.vallatro.proorder.data.location.checkGpsIsOpen
import com.vallatro.proorder.data.location.openGpsDialog
import com.vallatro.proorder.data.toAddressItem
import com.vallatro.proorder.databinding.FragmentAddressPickBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.InjectUtils
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.xpermission.PermissionListener
import com.vallatro.proorder.utilities.xpermission.Permissions
import com.vallatro.proorder.utilities.xpermission.XPermission
import com.vallatro.proorder.vms.AddressPickViewModel
import com.vallatro.proorder.vms.BaseInfoViewModel
import com.vallatro.proorder.vms.params.ParamsViewModel
import com.vallatro.proorder.data.event.Event

/**
 *  去哪里：
 *  1.添加收货地址页面的选择收货地址模块
 *
 */
class AddressPickFragment : BaseFragment() {
    private lateinit var binding: FragmentAddressPickBinding
    /**
     * backWhere is read twice: once to build the view model factory and once to choose the branch
     * when an item is tapped.
     */
    private val args: AddressPickFragmentArgs by navArgs()

    /**
     * This view model is scoped to the fragment, unlike the two below, which come from
     * appViewModels; the lambda runs lazily, so args are read on first access.
     */
    private val addressPickViewModel by viewModels<AddressPickViewModel> {
        InjectUtils.provideAddressPickViewModelFactory(args.backWhere) }
    private val baseInfoViewModel by appViewModels<BaseInfoViewModel>()
    private val paramsViewModel by appViewModels<ParamsViewModel>()
    private lateinit var addressAdapter: BaseQuickAdapter<AddressNearBy, BaseViewHolder>

    interface Callback{
        fun toAddressListPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddressPickBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("选择收货地址"){findNavController().navigateUp()}
        // An addressDistance of "-1" means no distance, so the field is left empty; for example,
        // "350" is shown as "350米".
        addressAdapter = object : BaseQuickAdapter<AddressNearBy, BaseViewHolder>(R.layout.item_address_nearby){
            override fun convert(helper: BaseViewHolder, item: AddressNearBy) {
                with(helper) {
                    setText(R.id.name, item.addressName)
                        .setText(R.id.detail, item.addressDetail)
                        .setText(
                            R.id.distance,
                            if (item.addressDistance != "-1") "${item.addressDistance}米" else ""
                        )
                }
            }
        }
        addressAdapter.setOnItemClickListener { _, _, position ->
            val item = addressAdapter.data[position]
            when(args.backWhere){
                0-> {
                    // The edit screen gets a Triple of name, longitude and latitude through the
                    // shared paramsViewModel, not through navigation arguments.
                    paramsViewModel.addressEditAddressName.value = Event(Triple(item.addressName, item.longitude, item.latitude))
                    findNavController().navigateUp()
                }
                1->{
                    val addressItem = item.toAddressItem()
                    // The result arrives in a callback. An out-of-range address only shows a toast
                    // and leaves the user on this screen.
                    addressPickViewModel.checkAddressInShopRange(addressItem){inRange->
                        if (inRange) {
                            baseInfoViewModel.changeFinalAddress(item.toAddressItem())
                            // With inclusive false, mainFragment stays on the stack and only the
                            // screens above it are popped.
                            // In the address graph (home picker) there is no mainFragment: close.
                            if (!findNavController().popBackStack(R.id.mainFragment, false)) requireActivity().finish()
                        } else {
                            toast("所选地址无法配送")
                        }
                    }
                }
                else->{//2
                    baseInfoViewModel.changeFinalAddress(item.toAddressItem())
                    // Unlike branch 1, the popBackStack result is ignored here, so nothing happens
                    // if shopsFragment is not on the stack.
                    findNavController().popBackStack(R.id.shopsFragment, false)
                }
            }

        }
        binding.rvAddress.apply {
            adapter = addressAdapter
        }
        binding.etSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){//点击回车事件
                KeyboardUtils.hideSoftInput(requireActivity())
                // Setting keyWord is what starts the search; the results arrive through
                // searchResult, which is observed in subscribeUi.
                addressPickViewModel.keyWord.value = view.text.toString()
                true
            }else{
                false
            }
        }
    }

    /**
     * 开始定位获取当前位置
     */
    private fun startLocation(){
        XPermission(requireActivity())
            .permissions(*Permissions.LOCATION).force(true)
            .request(object : PermissionListener {
                override fun onSucceed() {
                    addressPickViewModel.startLocation()
                }

                // After the user returns from the permission settings, the whole request runs
                // again; both refusal callbacks do nothing, so location simply does not start.
                override fun onSettingResult() {
                    startLocation()
                }

                override fun onRefusedSetting() {}
                override fun onRefusedPermission(permissions: Array<String>) {}
            })
    }
    override fun subscribeUi() {
        addressPickViewModel.locationResult.observe(viewLifecycleOwner, Observer { })
        addressPickViewModel.searchResult.observe(viewLifecycleOwner, Observer {
            addressAdapter.replaceData(it)
        })
        /**
         * 用于提示用户打开GPS的对话框
         */
        var dialog: AlertDialog? = null
        GpsChecker.instance.gpsIsOpenLiveData.observe(viewLifecycleOwner, Observer { gpsIsOpen->
            if (gpsIsOpen){//打开
                dialog?.dismiss()//前面用户选择了打开gps,为了避免用户还没进行操作就已经打开了gps,但是dialog却还在界面中显示，所以才这样写
                startLocation()
            }else{
                // Request code 100 must match the case in onActivityResult, or the GPS state would
                // not be re-read after the dialog.
                dialog = openGpsDialog(100)//关闭
            }
        })
        handleLoading(addressPickViewModel)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            100->{
                // Writing the fresh state into the shared LiveData re-runs the observer in
                // subscribeUi, which dismisses the dialog and starts location if GPS is now on.
                GpsChecker.instance.gpsIsOpenLiveData.value = checkGpsIsOpen()
            }
        }
    }
}
