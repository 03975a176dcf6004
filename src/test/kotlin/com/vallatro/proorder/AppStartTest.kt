package com.vallatro.proorder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

/** The first start of a new install: the consent, the home tab's page states, then the feed once located. */
class AppStartTest : AppTest() {
    @Test
    fun firstStartAsksConsentOnceThenLocatesIntoTheHomeFeed() {
        SPUtils.getInstance().put("policy_agreed", false)
        val silent = ServerSocket(0)
        SPUtils.getInstance().put("base_url", "http://127.0.0.1:${silent.localPort}/")
        val a = launchApp().get()
        val root = a.window.decorView
        fun shown(id: Int) = root.findViewById<View>(id).isShown
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        root.withText("同意").performClick()
        assertTrue(root.allViews().none { it.id == R.id.tv_right && it.isShown })
        val nav = root.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(listOf("首页", "分类", "购物车", "我的"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        assertEquals(R.id.tab_home, nav.selectedItemId)
        assertEquals("努力加载中...", text(R.id.hint))

        silent.accept().close()
        silent.close()
        waitUntil { shown(R.id.location) }
        assertEquals(a.getString(R.string.location_error), text(R.id.hint))
        assertTrue(shown(R.id.retry) && shown(R.id.iv_state) && !shown(R.id.loading))
        assertEquals("需要打开定位以获取您的地址", text(R.id.address))
        assertTrue(SPUtils.getInstance().getBoolean("first_use", true))

        giveLocation()
        SPUtils.getInstance().put("base_url", server.url())
        root.findViewById<View>(R.id.retry).performClick()
        val rv = root.findViewById<RecyclerView>(R.id.rv)
        waitUntil { !shown(R.id.page_state) && (rv.adapter?.itemCount ?: 0) > 0 }
        assertFalse(SPUtils.getInstance().getBoolean("first_use", true))
        assertEquals("望京阜通", text(R.id.address))
        assertTrue(shown(R.id.search))

        val again = launchApp().get().window.decorView
        assertTrue(again.allViews().none { it.id == R.id.tv_right })
    }
}
