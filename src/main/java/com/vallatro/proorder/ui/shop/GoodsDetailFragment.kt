/*
 * Shows one goods item's detail: banner images in a rotating pager, then name, price, description
 * and a spec line. The item is fetched once, by its odsid argument, in the view's lifecycle scope.
 * A failed or non-ok answer only shows a toast and leaves the fields empty. The pager plays and
 * the indicator binds only when the item has images.
 */
package com.vallatro.proorder.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseViewHolder
import com.vallatro.proorder.R
import com.vallatro.proorder.custom.banner.BannerLayoutManager
import com.vallatro.proorder.custom.banner.BaseBannerAdapter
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
        val images = object : BaseBannerAdapter<DetailBannerItem>() {
            // real and total are not used; each item loads its tberimgpath into iv_banner.
            override fun onBindViewHolder(holder: BaseViewHolder, real: Int, total: Int, item: DetailBannerItem) =
                item.tberimgpath.toImg(holder.getView(R.id.iv_banner))

            override fun getItemView(layoutInflater: LayoutInflater, parent: ViewGroup): View =
                layoutInflater.inflate(R.layout.item_banner, parent, false)
        }
        val pager = BannerLayoutManager(requireContext(), binding.rvImages)
        binding.rvImages.layoutManager = pager
        binding.rvImages.adapter = images
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = try { MainRepository.getInstance().goodsDetail(requireArguments().getString("odsid").orEmpty()) } catch (e: IOException) { null }
            // Both ok and non-null data are needed. Otherwise the answer's message is toasted, or
            // the unknown-error text when there is no answer, and the rest is skipped.
            val detail = answer?.data?.takeIf { answer.ok } ?: return@launch toast(answer?.msg ?: getString(R.string.unknown_error))
            images.setNewData(detail.banner)
            // With no images, the pager is left idle and the indicator unbound.
            if (detail.banner.isNotEmpty()) {
                pager.bannerPlay(detail.banner.size, false)
                binding.indicator.bind(pager)
            }
            binding.tvName.text = detail.content.odname
            binding.tvPrice.text = detail.content.odprice.withRmb()
            binding.tvDes.text = detail.content.oddes
            // Net quantity, storage condition and shelf life are joined on one line.
            binding.tvSpec.text = detail.content.run { "净含量: $netquantity  储存条件: $bctj  保质期: $shelflife" }
        }
    }
}
