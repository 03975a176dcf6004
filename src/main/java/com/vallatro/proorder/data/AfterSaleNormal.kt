package com.vallatro.proorder.data

import com.chad.library.adapter.base.entity.MultiItemEntity

//售后单订单详情部分  明细
class AfterSaleNormal(
        val odsid: String,        //店号
        val odname: String,       //商品名称
        val imgpath: String,      //图片路径
        val odquantity: Int,      //退货数量
        val odprice: String,      //成交价 售价
        val odgsmoney: String,    //折扣金额
        val statusCode: Int,      //售后商品状态
        val sid: String,          //原出库单号
        var refundno: String? = "")  //售后单号
    : MultiItemEntity {
    /**
     * Detail rows use 2 so the multi-item adapter can tell them from AfterSaleFooter rows, which
     * use 3.
     */
    override val itemType: Int
        get() {
            return 2
        }
}
