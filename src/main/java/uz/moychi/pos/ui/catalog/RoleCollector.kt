/*
 * Sets the UI state's owner flag for each emitted role: true only for "owner", false for null or
 * any other value.
 */
package uz.moychi.pos.ui.catalog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RoleCollector(private val viewModel: CatalogViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel._uiState.update { it.copy(isOwner = value == "owner") }
    }
}
