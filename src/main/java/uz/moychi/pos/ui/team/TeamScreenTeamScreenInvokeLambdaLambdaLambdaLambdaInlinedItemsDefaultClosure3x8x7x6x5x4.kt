package uz.moychi.pos.ui.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import uz.moychi.pos.api.generated.models.UserDto

class TeamScreenTeamScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure3x8x7x6x5x4(
    private val items: List<UserDto>,
    private val viewModel: TeamViewModel,
    private val uiState: State<TeamUiState>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty: Int
        if (changed and 6 == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if (changed and 48 == 0) {
            dirty =
                dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 147 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val user = items[index]
            composer.startReplaceGroup(-72272960)
            val isChanging: Boolean = uiState.value.statusChangingUserId == user.id.toString()
            composer.startReplaceGroup(967506476)
            val invalid = (composer.changedInstance(viewModel) or composer.changedInstance(user))
            var rememberedValue = composer.rememberedValue()
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = { viewModel.toggleStatus(user) }
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onToggle = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            UserRow(user, isChanging, onToggle, composer, UserDto.`$stable`)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
