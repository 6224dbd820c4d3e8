/*
 * Returns a press handler that starts a 1.2-second linear fill on the shared Animatable and
 * watches for release, so a hold confirms and an early lift rewinds.
 */
package uz.moychi.pos.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Fills the progress while the press is held; confirms once full, otherwise resets on release.
internal fun holdToConfirmPress(
    scope: CoroutineScope,
    progress: Animatable<Float, AnimationVector1D>,
    onConfirm: () -> Unit
): suspend PressGestureScope.(Offset) -> Unit = {
    var completed = false
    val fillJob = scope.launch {
        // animateTo suspends until the value reaches 1f, so the lines after it run only when the
        // fill was not cancelled.
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 1200,
                easing = LinearEasing
            )
        )
        // Set before onConfirm so that, once the release arrives, the reset below is skipped.
        completed = true
        onConfirm()
    }

    tryAwaitRelease()

    if (!completed) {
        // Cancelling interrupts animateTo, so onConfirm never fires for a short press.
        fillJob.cancel()
        scope.launch {
            progress.animateTo(0f, animationSpec = tween(150))
        }
    }
}
