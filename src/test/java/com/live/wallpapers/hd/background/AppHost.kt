package com.live.wallpapers.hd.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: Robolectric hosts the app from its launcher activity against the
 * stub server, then this prints what the main screen shows and saves a screenshot under target/.
 * Remote config's navigation_type (stubs/resources/remote_config.properties) picks the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost : AppTest() {

    @Test
    fun run() {
        println("Stub server at ${server.baseUrl()}")
        val main = launchApp()
        // Images load on Glide's threads: give them two seconds of frames.
        val end = System.currentTimeMillis() + 2000
        // Wall-clock time, not looper time, lets Glide's real threads work; each turn passes a 50
        // ms frame, then sleeps 20 ms.
        while (System.currentTimeMillis() < end) {
            nextFrame()
            Thread.sleep(20)
        }
        val screen: Fragment = main.supportFragmentManager.findFragmentById(R.id.hostFragment)!!
        println("Screen: ${main.javaClass.simpleName} / ${screen.javaClass.simpleName}")
        texts(main.window.decorView).forEach { println("  $it") }

        val root = main.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Cross-fades advance only as they are drawn: draw once, let them run, then draw the shot.
        root.draw(Canvas(shot))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.draw(Canvas(shot))
        // Relative path, resolved against the working directory of the test run.
        val file = File("target/app-screen.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // isShown also checks ancestors, so hidden subtrees print nothing.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
