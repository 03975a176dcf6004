package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity

//售后单订单详情部分 合计
class AfterSaleFooter(
        val odsid: String,//店号
        val odname: String, //商品名称
        val imgpath: String, //图片路径
        val odquantity: Int,//数量
        val odprice: String, //成交价 售价
        val odgsmoney: String,//折扣金额
        val statusCode: Int,//售后商品状态码
        val sid: String,//原出库单号
        var refundno: String? = ""
) : MultiItemEntity {
    /**
     * The adapter picks the row layout by this value; 3 must stay distinct from AfterSaleNormal's
     * 2.
     */
    override val itemType: Int
        get() {
            return 3
        }
}
