/*
 * Builds the units screen inside PickerEntityScaffold. The optional add form sits on top, followed
 * by a spinner, an empty state or the list. Every row is a plain row with an edit action, except
 * the one whose id matches editingUnit, which becomes an edit card with save, cancel and delete.
 * The screen keeps no state of its own: all values come from UnitsViewModel's uiState and all
 * events go back to its methods.
 */
package uz.moychi.pos.ui.units

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.categories.PickerEntityEditCard
import uz.moychi.pos.ui.categories.PickerEntityHeader
import uz.moychi.pos.ui.categories.PickerEntityNameForm
import uz.moychi.pos.ui.categories.PickerEntityRow
import uz.moychi.pos.ui.categories.PickerEntityScaffold
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.PickerEntityDelete

@Composable
fun UnitsScreen(
    onBack: () -> Unit,
    viewModel: UnitsViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    PickerEntityScaffold(
        title = stringResource(R.string.units_title),
        onBack = onBack,
        backIcon = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd)) },
        addContentDescription = stringResource(R.string.action_add_unit_cd),
        onAdd = viewModel::showAddForm,
        errorMessage = uiState.errorMessage,
    ) {
        // The add form is drawn above whichever list state follows, so it stays visible even while
        // loading or when the list is empty.
        if (uiState.showAddForm) {
            PickerEntityNameForm(
                value = uiState.newName,
                onValueChange = viewModel::onNewNameChange,
                label = stringResource(R.string.label_unit_name),
                submitLabel = stringResource(R.string.action_add),
                isSaving = uiState.isSaving,
                onSubmit = viewModel::addUnit,
                onCancel = viewModel::hideAddForm,
            )
        }
        when {
            // Loading is checked first. Because isLoading starts true, the empty state cannot
            // flash before the first load finishes.
            uiState.isLoading -> FullScreenLoading()
            uiState.units.isEmpty() -> EmptyState(stringResource(R.string.units_empty), Icons.Filled.Straighten)
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The header is the first lazy item, so it scrolls with the rows.
                item { PickerEntityHeader(stringResource(R.string.units_header)) }
                // Keying by id keeps each row's composition tied to its unit while the view model
                // re-sorts the list by name after adds and edits.
                items(uiState.units, key = { it.id }) { unit ->
                    if (uiState.editingUnit?.id == unit.id) {
                        // Only one card can be open, since editingUnit holds a single unit. The
                        // delete label includes the unit's productCount. isDeleting compares
                        // against id.toString() because the view model stores deletingUnitId as a
                        // string: a unit with id 7 matches "7".
                        PickerEntityEditCard(
                            title = stringResource(R.string.units_edit_title),
                            value = uiState.editingName,
                            onValueChange = viewModel::onEditingNameChange,
                            label = stringResource(R.string.label_unit_name),
                            isSaving = uiState.isSavingEdit,
                            onSave = viewModel::saveEdit,
                            onCancel = viewModel::cancelEdit,
                            delete = PickerEntityDelete(
                                actionLabel = stringResource(R.string.units_delete_action_with_count, unit.productCount),
                                isDeleting = uiState.deletingUnitId == unit.id.toString(),
                                onConfirm = { viewModel.deleteUnit(unit) },
                            ),
                        )
                    } else {
                        // The count text is formatted with productCount. Tapping edit opens this
                        // row's card and closes any other.
                        PickerEntityRow(
                            name = unit.name,
                            countText = stringResource(R.string.units_product_count, unit.productCount),
                            editContentDescription = stringResource(R.string.action_edit_unit_cd),
                            onEdit = { viewModel.startEdit(unit) },
                        )
                    }
                }
            }
        }
    }
}
