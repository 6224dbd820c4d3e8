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
internal class HoldToConfirmSheetHoldToConfirmBarClosure1x1x1(
    private val scope: CoroutineScope,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val onConfirm: () -> Unit
) : suspend PressGestureScope.(Offset) -> Unit {

    override suspend fun invoke(pressScope: PressGestureScope, offset: Offset) {
        var completed = false
        val fillJob = scope.launch {
            progress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 1200,
                    easing = LinearEasing
                )
            )
            completed = true
            onConfirm()
        }

        pressScope.tryAwaitRelease()

        if (!completed) {
            fillJob.cancel()
            scope.launch {
                progress.animateTo(0f, animationSpec = tween(150))
            }
        }
    }
}
