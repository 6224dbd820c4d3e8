package uz.moychi.pos

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import java.io.File
import org.junit.Test

/**
 * The start command (README): MainActivity under Robolectric against the backend stand-in. Prints what the
 * first screen shows and saves target/start-login.png; then signs up a demo store, logs in and does the same
 * for the home screen (target/start-home.png).
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        // Each screen is dumped only after the previous step has settled, so the text and the
        // screenshot show the same state.
        show("login")
        logIn(signUp("Demo shop"))
        waitFor(str(R.string.role_owner))
        show("home")
    }

    private fun show(name: String) {
        rule.waitForIdle()
        val texts = mutableListOf<String>()
        // Collects static text and field contents depth-first, so lines print in tree order, not
        // screen order.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::walk)
        }
        // Dialogs and popups are separate roots, so every root is walked, not only the activity's.
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach(::walk)
        println("== $name screen ==")
        texts.filter { it.isNotBlank() }.forEach { println("  $it") }
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the test run's working directory.
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }
}
