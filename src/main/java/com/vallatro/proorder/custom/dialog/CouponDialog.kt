/*
 * A centred popup that lists coupons under a title, with one inflated row per coupon showing its
 * amount, name and condition. Data may be set through with before or after the view exists.
 * onCreate fills from the stored fields, and with refills at once only when content is already
 * inflated.
 */
package com.vallatro.proorder.custom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.vallatro.proorder.R
import com.vallatro.proorder.data.CouponInfo

class CouponDialog(context: Context) : CenterPopupView(context) {
    private var title = ""
    private var coupons: List<CouponInfo> = emptyList()

    override fun getImplLayoutId() = R.layout.pop_coupon

    fun with(title: String, coupons: List<CouponInfo>): CouponDialog {
        this.title = title
        this.coupons = coupons
        // An empty popup container means onCreate has not run yet, so filling is left to it.
        if (centerPopupContainer.childCount > 0) fill()
        return this
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_coupon_close).setOnClickListener { dismiss() }
        fill()
    }

    private fun fill() {
        findViewById<TextView>(R.id.tv_coupon_title).text = title
        val rows = findViewById<LinearLayout>(R.id.ll_coupons)
        // Clearing first keeps rows from piling up when with is called again.
        rows.removeAllViews()
        for (coupon in coupons) {
            val row = LayoutInflater.from(context).inflate(R.layout.item_pop_coupon, rows, false)
            // The amount is shown as received, prefixed with the yuan sign.
            row.findViewById<TextView>(R.id.tv_coupon_money).text = "¥${coupon.couponmoney}"
            row.findViewById<TextView>(R.id.tv_coupon_name).text = coupon.couponname
            row.findViewById<TextView>(R.id.tv_coupon_condition).text = coupon.usecondition
            rows.addView(row)
        }
    }

    companion object {
        fun with(context: Context) = CouponDialog(context)
    }
}
