package uz.moychi.pos.ui.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uz.moychi.pos.api.generated.models.StoreDto

/** Store hero card item of the team list. */
internal fun teamScreenStoreHeroItem(
    store: StoreDto,
    onOpenPaywall: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    StoreHeroCard(store, onOpenPaywall)
}
