package com.vallatro.proorder.data.models2

/** A tab of the home's bottom recommendation pages; tjcsid selects its goods. */
data class PagingCategory(val tjcsid: String)
