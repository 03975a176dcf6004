package com.vallatro.proorder

import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : AppTest() {
    @Test
    fun launcherStartsMainWithConsentOnceThenHome() {
        SPUtils.getInstance().put("policy_agreed", false)
        val root = launchApp().get().window.decorView
        root.withText("同意").performClick()
        waitUntil { root.allViews().any { it.id == R.id.rv && it.isShown } }
        assertTrue(root.allViews().none { it.id == R.id.tv_right && it.isShown })
        assertTrue(root.findViewById<android.view.View>(R.id.search).isShown)
        val nav = root.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(listOf("首页", "分类", "购物车", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.tab_home, nav.selectedItemId)

        val again = launchApp().get().window.decorView
        assertTrue(again.allViews().none { it.id == R.id.tv_right })
    }
}
