/*
 * Follows a new install with consent pending and base_url pointing at a socket that never answers.
 * The consent is accepted and the home tab shows its loading hint. Closing that socket turns it
 * into the location error with retry, while first_use stays set. Once a location and the real
 * base_url are given, retry loads the located feed and clears first_use.
 */
package com.vallatro.proorder

import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Test

/** A new install's first start: the consent once, the home tab's page states, then the located feed. */
class AppStartTest : AppTest() {
    @Test
    fun firstStartAsksConsentOnceThenLocatesIntoTheHomeFeed() {
        askConsent()
        val silent = silentServer()
        val a = launchApp()
        a.tap("同意")
        assertFalse(a.shown(R.id.tv_right))
        val nav = a.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(listOf("首页", "分类", "购物车", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.tab_home, nav.selectedItemId)
        assertEquals("努力加载中...", a.text(R.id.hint))

        // Accepting one pending connection and closing it, then closing the listening socket,
        // makes the hanging request fail.
        silent.accept().close()
        silent.close()
        waitUntil { a.shown(R.id.location) }
        assertEquals(a.getString(R.string.location_error) to "需要打开定位以获取您的地址", a.text(R.id.hint) to a.text(R.id.address))
        assertTrue(a.shown(R.id.retry) && a.shown(R.id.iv_state) && !a.shown(R.id.loading))
        assertTrue(SPUtils.getInstance().getBoolean("first_use", true))

        giveLocation()
        setBaseUrl()
        a.click(R.id.retry)
        waitUntil { !a.shown(R.id.page_state) && a.text(R.id.address) == "望京阜通" }
        assertFalse(SPUtils.getInstance().getBoolean("first_use", true))
        assertTrue(a.shown(R.id.search))
        // A second launch is a new activity, so a missing tv_right means the agreement was stored.
        assertFalse(launchApp().shown(R.id.tv_right))
    }
}
