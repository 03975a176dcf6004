package com.vallatro.proorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in and the app from its launcher intent on a
 * device located in Wangjing (AMap stand-in fix, permission granted, GPS on), agrees to the consent
 * popup, lets the home tab load, prints what the screen shows and saves it as build/app-start.png. Its name keeps it out of `mvn test`; run it with -Dtest=AppLaunch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLaunch : AppTest() {
    @Test
    fun start() {
        com.blankj.utilcode.util.SPUtils.getInstance().put("policy_agreed", false)
        giveLocation()
        val root = launchApp().get().window.decorView
        println("Backend stand-in at ${server.url()}\n-- on first start --")
        print(root)
        root.allViews().firstOrNull { it.id == R.id.tv_right }?.performClick()
        runCatching { waitUntil(15_000) { !root.findViewById<View>(R.id.page_state).isShown } }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        println("-- after agreeing --")
        print(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("build/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to build/app-start.png")
    }

    private fun print(view: View, depth: Int = 0) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val id = if (view.id == View.NO_ID) "" else runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { print(g.getChildAt(it), depth + 1) } }
    }
}
