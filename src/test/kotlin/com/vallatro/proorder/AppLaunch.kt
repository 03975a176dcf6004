/*
 * Runs one full first start on a fixed 360x640dp xhdpi screen with native graphics. It asks for
 * consent, gives a location, launches the app and accepts the consent. It then waits for the home
 * page state to clear and the images to load, prints the shown view tree and renders the decor
 * view into a PNG.
 */
package com.vallatro.proorder

import android.graphics.*
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.*
import java.io.File

/** The README's start command (-Dtest=AppLaunch; its name keeps it out of `mvn test`): prints the home and saves its PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLaunch : AppTest() {
    @Test
    fun start() {
        askConsent()
        giveLocation()
        val a = launchApp()
        val root = a.window.decorView
        println("Backend stand-in at ${server.url()}")
        root.findViewById<View>(R.id.tv_right).performClick()
        // Both waits are wrapped in runCatching, so a slow load or a missing image still leads to
        // the dump and the screenshot of whatever state was reached.
        runCatching { waitUntil(15_000) { !root.findViewById<View>(R.id.page_state).isShown } }
        runCatching { waitUntil(5_000) { a.views().filter { it.id == R.id.iv }.all { (it as android.widget.ImageView).drawable != null } } }
        // Each shown view is indented two spaces per ancestor, then its class, its resource entry
        // name when the id is positive and resolvable, and its non-empty text in quotes.
        for (v in a.views()) println("  ".repeat(generateSequence(v.parent) { it.parent }.count()) +
            v.javaClass.simpleName + (if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else "") +
            ((v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("build/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to build/app-start.png")
    }
}
