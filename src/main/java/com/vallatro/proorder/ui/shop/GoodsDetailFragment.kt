package com.vallatro.proorder.ui.shop

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.data.DetailBannerItem
import com.vallatro.proorder.data.repositories.MainRepository
import com.vallatro.proorder.databinding.FragmentDetailBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toImg
import com.vallatro.proorder.utilities.toast
import com.vallatro.proorder.utilities.withRmb
import kotlinx.coroutines.launch
import java.io.IOException

class GoodsDetailFragment : BindingFragment<FragmentDetailBinding>(FragmentDetailBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle("商品详情")
        val images = object : BaseQuickAdapter<DetailBannerItem, BaseViewHolder>(R.layout.item_banner) {
            override fun convert(helper: BaseViewHolder, item: DetailBannerItem) = item.tberimgpath.toImg(helper.getView(R.id.iv_banner))
        }
        binding.rvImages.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvImages.adapter = images
        PagerSnapHelper().attachToRecyclerView(binding.rvImages)
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = try { MainRepository.getInstance().goodsDetail(requireArguments().getString("odsid").orEmpty()) } catch (e: IOException) { null }
            val detail = answer?.data?.takeIf { answer.ok } ?: return@launch toast(answer?.msg ?: getString(R.string.unknown_error))
            images.setNewData(detail.banner)
            binding.tvName.text = detail.content.odname
            binding.tvPrice.text = detail.content.odprice.withRmb()
            binding.tvDes.text = detail.content.oddes
        }
    }
}
