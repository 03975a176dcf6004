/*
 * Shows global search results for a keyword passed in navigation arguments, and lets the user
 * search again or sort by sales count or price. Clicks and editor actions call into
 * GlobalSearchResultViewModel, which exposes goods and pageState LiveData. subscribeUi observes
 * both: goods go to the paging adapter, and page state switches the loading, retry and hint views.
 * The price sort direction is kept in priceState, which both sort buttons use, so choosing sales
 * resets the price toggle.
 */
package com.vallatro.proorder.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.KeyboardUtils
import com.vallatro.lib.recyclerview.HolderInfo
import com.vallatro.lib.recyclerview.SimplePagingAdapter
import com.vallatro.proorder.R
import com.vallatro.proorder.data.models2.GlobalSearchResult
import com.vallatro.proorder.data.models2.PageState
import com.vallatro.proorder.data.models2.SearchShop
import com.vallatro.proorder.databinding.FragmentGlobalSearchResultBinding
import com.vallatro.proorder.ui.base.BaseFragment
import com.vallatro.proorder.ui.common.RetryCallback
import com.vallatro.proorder.utilities.load
import com.vallatro.proorder.utilities.setRightDrawable
import com.vallatro.proorder.utilities.statusbar.StatusbarUtil
import com.vallatro.proorder.utilities.textWatcher
import com.vallatro.proorder.utilities.toast

/**
 * Description 全局搜索结果
 */
class GlobalSearchResultFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; using it earlier throws because it is lateinit.
     */
    internal lateinit var binding: FragmentGlobalSearchResultBinding
    internal val args: GlobalSearchResultFragmentArgs by navArgs()
    private val vm: GlobalSearchResultViewModel by viewModels { vmFactory(this) }

    private val goodsSearchHolder = HolderInfo(GlobalSearchResult::class.java,
            R.layout.holder_search_goods,
            goodsBinder(this), goodsCreator
    )
    private val shopSearchHolder = HolderInfo(SearchShop::class.java,
            R.layout.item_shop_search,
            shopBinder(this), shopCreator(this)
    )
    /**
     * Only the goods holder is registered, so this adapter renders GlobalSearchResult rows, diffed
     * with outDiffCallback.
     */
    val outAdapter = SimplePagingAdapter(outDiffCallback()).addHolderInfo(goodsSearchHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner and enabled from the start, so a back
        // press closes the whole activity while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGlobalSearchResultBinding.inflate(inflater, container, false)
        // Lets data binding expressions observe the ViewModel's LiveData.
        binding.lifecycleOwner = this
        // The retry button in the error layout runs the current query again through vm.refresh.
        binding.callback = object : RetryCallback {
            override fun retry() {
                vm.refresh()
            }
        }
        binding.viewModel = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusbarUtil.setTitlePadding(requireContext(), binding.topNav)
        // Set before the text watcher is attached, so the watcher does not see this initial text.
        binding.etSearch.setText(args.keywords)

        binding.cancel.setOnClickListener(clickListener)
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Other IME actions return false and stay unconsumed. Empty text shows a toast and
                // also returns false. Whitespace-only text still counts as a keyword.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.text.toString().isNullOrEmpty()) {
                        toast("请输入关键字")
                        return false
                    } else {
                        // Hides the keyboard before the new search starts.
                        KeyboardUtils.hideSoftInput(requireActivity())
                        vm.searchAndCache(v.text.toString())
                        return true
                    }
                }
                return false
            }
        })

        binding.etSearch.textWatcher(searchTextWatcher(this))
        binding.rvSearch.adapter = outAdapter
        binding.tvSaleCount.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sales sort sends order type 1, clears the price selection and its arrow, and
                // sets priceState back to -1, so the next price tap starts again at 2.
                vm.setOrderType(1)
                binding.price.isSelected = false
                binding.price.setRightDrawable(R.drawable.ic_price_right_drawable_common)
                v?.setSelected(true)
                priceState = -1
            }
        })
        binding.price.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.tvSaleCount.isSelected = false
                v?.isSelected = true
                // The cycle runs -1 → 2 (up arrow), 2 → 3 (down arrow), 3 → 2. For example, three
                // taps from a fresh state send 2, 3, 2. Any other value is left unchanged.
                when(priceState) {
                    -1 -> {
                        priceState = 2
                        binding.price.setRightDrawable(R.drawable.ic_price_right_drawable_up)
                    }
                    3 -> {
                        priceState = 2
                        binding.price.setRightDrawable(R.drawable.ic_price_right_drawable_up)
                    }
                    2 -> {
                        priceState = 3
                        binding.price.setRightDrawable(R.drawable.ic_price_right_drawable_down)
                    }
                }
                vm.setOrderType(priceState)
            }
        })
    }
    /**
     * Created when the fragment is constructed. Only the cancel button uses it, and that button
     * closes the activity.
     */
    private  val clickListener = object: View.OnClickListener {
        override fun onClick(v: View) {
            when(v.id) {
                R.id.cancel -> requireActivity().finish()
            }
        }

    }
    /**
     * -1 means the price sort is not active. Otherwise it holds 2 or 3, the last value sent to the
     * ViewModel.
     */
    private var priceState: Int = -1

    override fun subscribeUi() {
        super.subscribeUi()
        // Reading viewLifecycleOwner throws if no view exists, so subscribeUi must run after
        // onCreateView.
        vm.goods.observe(viewLifecycleOwner, goodsObserver(this))

        // Error and Absent both show the overlay with the state's hint and image, but only Error
        // shows retry. Initial shows the overlay with the spinner. Loading hides the overlay but
        // keeps the spinner, and Success hides both.
        vm.pageState.observe(viewLifecycleOwner, object : Observer<PageState> {
            override fun onChanged(state: PageState) {
                if (state is PageState.Success) {
                    binding.pageState.visibility = View.GONE
                    binding.loading.visibility = View.GONE
                } else if (state is PageState.Error) {
                    binding.pageState.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                    binding.retry.visibility = View.VISIBLE
                    binding.hint.text = state.hint
                    binding.ivState.load(state.drawableRes)
                } else if (state is PageState.Absent) {
                    binding.pageState.visibility = View.VISIBLE
                    binding.loading.visibility = View.GONE
                    binding.retry.visibility = View.GONE
                    binding.hint.text = state.hint
                    binding.ivState.load(state.drawableRes)
                } else if (state is PageState.Initial) {
                    binding.pageState.visibility =View.VISIBLE
                    binding.loading.visibility =  View.VISIBLE
                    binding.retry.visibility =  View.GONE
                } else if (state is PageState.Loading) {
                    binding.pageState.visibility =View.GONE
                    binding.loading.visibility =  View.VISIBLE
                }
            }
        })

    }
}
