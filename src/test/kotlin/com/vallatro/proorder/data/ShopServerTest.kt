package com.vallatro.proorder.data

import com.vallatro.proorder.data.net.CartAction
import com.vallatro.proorder.data.net.ShopApi
import com.vallatro.proorder.server.ShopServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The backend stand-in answers the app's API with values computed from its data and state. */
class ShopServerTest {
    private lateinit var server: ShopServer
    private lateinit var api: ShopApi

    @Before
    fun start() {
        server = ShopServer.start(0)
        api = Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
            .build().create(ShopApi::class.java)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun searchPagesAndSorts() = runBlocking {
        val first = api.search("果", 2, "", 1, 10).data!!
        val second = api.search("果", 2, "", 2, 10).data!!
        assertEquals(10 to 5, first.size to second.size)
        val prices = (first + second).map { it.odprice.toBigDecimal() }
        assertEquals(prices.sorted(), prices)
        assertEquals(listOf("p26", "p01", "p24"), api.search("苹果", 3, "", 1, 10).data!!.map { it.odsid })
        assertEquals(listOf("p01"), api.search("苹果", 0, "g1", 1, 10).data!!.map { it.odsid })
    }

    @Test
    fun rangeByDistance() = runBlocking {
        assertEquals("s4" to 1, api.range("", "116.4600", "39.9090").data!!.let { it.groupid to it.inrange })
        assertEquals(0, api.range("", "116.3160", "39.9840").data!!.inrange)
        assertEquals(0, api.range("g1", "116.4600", "39.9090").data!!.inrange)
    }

    @Test
    fun cartChangesWithEachCall() = runBlocking {
        api.cart(CartAction.Add("p01"))
        val two = api.cart(CartAction.Add("p01")).data!!
        assertEquals(listOf(2, 2), listOf(two.count, two.selcount))
        assertEquals("25.60", two.summoney)
        val off = api.cart(CartAction.Select("p01", 0)).data!!
        assertEquals("0.00" to 0, off.summoney to off.selcount)
        repeat(4) { api.cart(CartAction.Add("p05")) } // its stock is 3
        assertEquals(listOf("p05"), api.cart(CartAction.Query).data!!.invalid.map { it.odsid })
        assertEquals(1, api.cart(CartAction.Add("none")).code)
    }
}
