/*
 * Lists the user's saved addresses and sends a tap either to the edit screen or, when
 * args.fromPick is set, back to the previous screen with the chosen address. onCreateView inflates
 * the binding, onViewCreated builds the adapter and attaches it to rvAddress, and onAnimated asks
 * addressListViewModel to load. subscribeUi feeds each addressBindList emission to the adapter,
 * and showErrorView offers a retry that reloads through the same view model. In pick mode, only an
 * address that passes isInRange reaches baseInfoViewModel.changeFinalAddress before the screen
 * closes.
 */
package com.vallatro.proorder.ui.address

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.AddressItem
import com.vallatro.proorder.data.isInRange
import com.vallatro.proorder.databinding.FragmentMyAddressBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.utilities.InjectUtils
import com.vallatro.proorder.utilities.appViewModels
import com.vallatro.proorder.utilities.getStatePage
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.itemPadding
import com.vallatro.proorder.utilities.removeParentIfHas
import com.vallatro.proorder.utilities.toImg
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.vms.AddressListViewModel
import com.vallatro.proorder.vms.BaseInfoViewModel

class AddressListFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; subscribeUi, showErrorView and the click listeners read it, so
     * they must not run before that, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var addressAdapter: BaseQuickAdapter<AddressItem, BaseViewHolder>
    /**
     * The factory gets args.fromPick, so the view model is created already knowing which mode the
     * screen is in.
     */
    internal val addressListViewModel: AddressListViewModel by viewModels {
        InjectUtils.provideAddressListViewModelFactory(args.fromPick)
    }
    private val baseInfoViewModel: BaseInfoViewModel by appViewModels()
    internal val args: AddressListFragmentArgs by navArgs()

    /**
     * Set on the binding as cb; it opens the edit screen with no bundle, unlike the row taps,
     * which pass "addressItem".
     */
    interface Callback {
        fun toAddressEditPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyAddressBinding.inflate(inflater, container, false).apply {
            // Lets LiveData bound in the layout refresh while this fragment is active.
            lifecycleOwner = this@AddressListFragment
            cb = object : Callback {
                override fun toAddressEditPage() {
                    findNavController().navigate(R.id.action_addressListFragment_to_addressEditFragment)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // As the first screen of AddressActivity there is nothing to go up to: close it.
        initTitle("我的收货地址") { if (!findNavController().navigateUp()) requireActivity().finish() }

        addressAdapter =
            object : BaseQuickAdapter<AddressItem, BaseViewHolder>(R.layout.item_address) {

                private var itemWidth: Int = 0

                override fun convert(helper: BaseViewHolder, item: AddressItem) {

                    // Cap the address line width once the item width is known
                    val place1 = helper.getView<TextView>(R.id.place1)
                    // itemWidth stays 0 until the first row is laid out. post defers the read until
                    // the view has a width, and the result is cached for later rows. 86dp is kept
                    // for the icons beside the address. For example, a 1080px row at density 3
                    // reserves 258px, so maxWidth is 822px.
                    if (itemWidth == 0) {
                        helper.itemView.post {
                            itemWidth = helper.itemView.width
                            place1.maxWidth = itemWidth - ConvertUtils.dp2px(86f)
                        }
                    } else {
                        place1.maxWidth = itemWidth - ConvertUtils.dp2px(86f)
                    }
                    // Out-of-range rows are greyed only in pick mode. For example, with fromPick
                    // true and isInRange false both address lines get #8C8C8C; with fromPick false
                    // they stay #262626 whatever the range.
                    helper.setText(R.id.place1, item.mapaddress)
                        .setText(R.id.place2, item.housenumber)
                        .setText(R.id.name, item.recname)
                        .setText(R.id.phone, item.mono)
                        .setVisible(R.id.tv_default, item.oddefault == 1)
                        .addOnClickListener(R.id.iv_edit)
                        .setTextColor(
                            R.id.place1,
                            if (isInRange(item) || !args.fromPick) Color.parseColor("#262626") else Color.parseColor("#8C8C8C")
                        )
                        .setTextColor(
                            R.id.place2,
                            if (isInRange(item) || !args.fromPick) Color.parseColor("#262626") else Color.parseColor("#8C8C8C")
                        )
                    // Unlike the text colour, the icon depends only on isInRange, so out-of-range
                    // rows show ic_address_item_x outside pick mode too.
                    val icon =
                        if (isInRange(item)) R.drawable.ic_address_item else R.drawable.ic_address_item_x


                    icon.toImg(helper.getView<ImageView>(R.id.iv_address))

                }
            }.apply {
                // In pick mode an in-range tap stores the address and leaves. An out-of-range tap
                // only shows a toast and stays on the list. Outside pick mode the tap opens the
                // edit screen with the item.
                setOnItemClickListener { adapter, _, position ->
                    val item = addressAdapter.data[position]
                    if (args.fromPick) {
                        if (isInRange(item)) {
                            baseInfoViewModel.changeFinalAddress(item)
                            if (!findNavController().navigateUp()) requireActivity().finish()
                        } else toast("所选地址无法配送")
                    } else
                        findNavController().navigate(
                            R.id.action_addressListFragment_to_addressEditFragment,
                            bundleOf("addressItem" to item)
                        )

                }
                // Fires for iv_edit because convert registers it with addOnClickListener. It
                // ignores mode and range, so an address that cannot be picked can still be edited.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.iv_edit) {
                        val item = addressAdapter.data[position]
                        findNavController().navigate(
                            R.id.action_addressListFragment_to_addressEditFragment,
                            bundleOf("addressItem" to item)
                        )
                    }
                }
            }
        binding.rvAddress.run {
            adapter = addressAdapter
            itemPadding(0, 12, 0, 0)
        }

    }


    /**
     * Loads only on enter animations, so leaving the screen does not start another request.
     */
    override fun onAnimated(isEnter: Boolean, nextAnim: Int) {
        if (isEnter)
            addressListViewModel.getAddressInfo()
    }

    override fun subscribeUi() {
        addressListViewModel.addressBindList.observe(
            viewLifecycleOwner,
            Observer { list: List<AddressItem?>? ->
                if (list == null || list.isEmpty()) {
                    // emptyView is one lazily built instance reused for every empty or null
                    // emission, so it goes through removeParentIfHas before setEmptyView.
                    addressAdapter.setEmptyView(removeParentIfHas(emptyView))
                } else
                    addressAdapter.setNewData(list)
            })
        handleLoading(addressListViewModel)
    }

    /**
     * Built on the first empty emission from binding.rvAddress. The null action means this page
     * has no retry button.
     */
    private val emptyView: View by lazy {
        getStatePage(R.drawable.pic_address_empty, "您还没有添加收货地址哟", binding.rvAddress, null, null)
    }

    private val errorView: View by lazy {
        // Retry calls the same getAddressInfo as onAnimated, and the result arrives through the
        // addressBindList observer in subscribeUi.
        getStatePage(R.drawable.pic_net_error, "网络不见了", binding.rvAddress, "点击重试") {
            addressListViewModel.getAddressInfo()
        }
    }

    override fun showErrorView() {
        // Replaces the adapter's empty view, so the error page shows in the list area instead of
        // the empty-address page.
        addressAdapter.setEmptyView(removeParentIfHas(errorView))
    }


    /**
     * Assigned in onCreateView. The lazy state pages read binding.rvAddress, so they must not be
     * touched before that.
     */
    private lateinit var binding: FragmentMyAddressBinding

}
