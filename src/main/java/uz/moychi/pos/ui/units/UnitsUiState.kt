package uz.moychi.pos.ui.units

import uz.moychi.pos.api.generated.models.UnitDto

/**
 * One immutable snapshot of the units screen. isLoading starts true, a non-null editingUnit means
 * an inline edit card is open, and deletingUnitId holds the string id of the unit being deleted.
 */
data class UnitsUiState(
    val isLoading: Boolean = true,
    val units: List<UnitDto> = emptyList(),
    val errorMessage: String? = null,
    val showAddForm: Boolean = false,
    val newName: String = "",
    val isSaving: Boolean = false,
    val editingUnit: UnitDto? = null,
    val editingName: String = "",
    val isSavingEdit: Boolean = false,
    val deletingUnitId: String? = null
)
