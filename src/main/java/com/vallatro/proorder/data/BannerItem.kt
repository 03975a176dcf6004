/*
 * Makes the models2 banner item available under the data package.
 */
package com.vallatro.proorder.data

typealias BannerItem = com.vallatro.proorder.data.models2.BannerItem
