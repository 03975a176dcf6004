package com.vallatro.proorder.data.models2

/** sbtype: 1 goods detail (godsid), 2 category list (gclsid), 3 web page (sbgourl, sbname). */
data class BannerItem(val sbtype: Int, val groupid: String, val godsid: String, val gclsid: String, val sbgourl: String, val sbname: String, val imgpath: String)
