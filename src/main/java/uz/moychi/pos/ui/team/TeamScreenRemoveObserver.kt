/*
 * Detaches a lifecycle event observer from its lifecycle owner when the Compose DisposableEffect
 * that returned this result leaves composition.
 */
package uz.moychi.pos.ui.team

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TeamScreenRemoveObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
