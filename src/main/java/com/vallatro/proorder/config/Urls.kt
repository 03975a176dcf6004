package com.vallatro.proorder.config

/**
 * Opened in WebViewActivity from the clickable spans in PolicyDialog.
 */
const val SERVICE_AGREEMENT_URL = "http://www.shop.example/page/service.html"
const val PRIVACY_URL = "http://www.shop.example/page/privacy.html"

/** The shop's API host; the base_url setting overrides it (runs and tests point it at the local stand-in). */
const val BASE_URL = "http://www.shop.example/"
