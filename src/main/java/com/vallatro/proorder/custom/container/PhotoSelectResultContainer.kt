/*
 * Shows picked image files as thumbnails in front of a fixed "add" tile, and keeps fileList in
 * step with those views. Tapping the tile calls the callback from setDefaultItemClickAction with
 * the current file count. The caller then adds each chosen file with addItemView. Each thumbnail's
 * close button removes both its view and its file.
 */
package com.vallatro.proorder.custom.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.vallatro.proorder.R
import com.vallatro.proorder.utilities.toImg
import java.io.File

class PhotoSelectResultContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Stays null until setDefaultItemClickAction is called, so taps on the add tile before that do
     * nothing.
     */
    private var defaultItemAction: ((Int) -> Unit)? = null
    private val imgSize = SizeUtils.dp2px(70f)
    private val space = SizeUtils.dp2px(12f)

    val fileList = mutableListOf<File>()

    init {
        addDefault()
    }

    private fun addDefault() {
        val iv = ImageView(context)
        iv.layoutParams = LayoutParams(imgSize, imgSize)
        val imgPadding = SizeUtils.dp2px(12f)
        iv.setPadding(imgPadding, imgPadding, imgPadding, imgPadding)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.setOnClickListener {
            // Passes the number of files currently selected: for example, 2 after three additions
            // and one removal.
            defaultItemAction?.invoke(fileList.size)
        }
        iv.setBackgroundResource(R.drawable.ic_pic_up_bg)
        iv.setImageResource(R.drawable.ic_pic_up)
        addView(iv)
    }

    fun addItemView(imgFile: File) {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_pic_choose, this, false)
        val ivImg = itemView.findViewById<ImageView>(R.id.iv_content)
        val ivClose = itemView.findViewById<ImageView>(R.id.iv_close)
        imgFile.toImg(ivImg)
        // Index 0 puts the newest image first, so the add tile created in init always stays last.
        addView(itemView, 0)
        fileList.add(imgFile)
        ivClose.setOnClickListener {
            removeView(itemView)
            fileList.remove(imgFile)
        }
    }

    fun setDefaultItemClickAction(action: (Int) -> Unit) {
        defaultItemAction = action
    }
}
