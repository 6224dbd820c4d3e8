package uz.moychi.pos.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import uz.moychi.pos.ui.common.FullScreenLoading

/**
 * Role gate around an owner-only route. The route wraps its body
 * in this composable instead of calling `content()` directly. Three render states:
 *
 *  - role unknown → spinner.
 *  - role is not owner → fire a one-shot popBackStack so the privileged
 *    UI is never shown.
 *  - role is owner → render the wrapped content as-is.
 */
@Composable
fun OwnerOnlyRoute(
    navController: NavHostController,
    viewModel: RouteGuardViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    // The StateFlow starts at null, so the first frames show the spinner until the role stream
    // emits.
    val isOwner by viewModel.isOwner.collectAsState()
    when (isOwner) {
        null -> FullScreenLoading()
        // Nothing is drawn here, so the owner UI never appears, not even for the frames before the
        // pop takes effect.
        false -> {
            // Side effect on a Compose tree — must live inside
            // LaunchedEffect so it isn't re-fired on every recomposition.
            LaunchedEffect(Unit) { navController.popBackStack() }
        }
        true -> content()
    }
}
