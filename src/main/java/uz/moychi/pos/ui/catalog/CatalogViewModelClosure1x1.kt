package uz.moychi.pos.ui.catalog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class CatalogViewModelClosure1x1(private val viewModel: CatalogViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        viewModel._uiState.update { it.copy(isOwner = value == "owner") }
    }
}
