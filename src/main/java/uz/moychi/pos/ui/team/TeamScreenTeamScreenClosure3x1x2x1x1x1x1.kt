package uz.moychi.pos.ui.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import uz.moychi.pos.api.generated.models.StoreDto

internal class TeamScreenTeamScreenClosure3x1x2x1x1x1x1(
    private val store: StoreDto,
    private val onOpenPaywall: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if (changed and 17 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1797889126, changed, -1, "uz.moychi.pos.ui.team.TeamScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TeamScreen.kt:107)")
            }
            StoreHeroCard(store, onOpenPaywall, composer, StoreDto.`$stable`)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
