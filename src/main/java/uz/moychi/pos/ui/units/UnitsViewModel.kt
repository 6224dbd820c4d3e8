/*
 * Each action is a single MutableStateFlow.update. The repository calls run in viewModelScope and
 * fold their ApiResult back into that state. On success, the local list is patched instead of
 * reloaded. On failure, errorMessage is set and only the matching busy flag is cleared.
 */
package uz.moychi.pos.ui.units

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.UnitDto
import uz.moychi.pos.data.net.ApiResult
import uz.moychi.pos.data.units.UnitsRepository

/** Holds the unit list with the add form, the inline edit form and the delete flow; the list is kept sorted by name. */
@HiltViewModel
class UnitsViewModel @Inject constructor(
    private val unitsRepository: UnitsRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(UnitsUiState())
    val uiState: StateFlow<UnitsUiState> = _uiState.asStateFlow()

    init {
        // The first fetch starts as soon as the view model is created, which matches the isLoading
        // = true default.
        load()
    }

    fun load() {
        // The error is cleared on every reload, and the current units stay shown until the result
        // replaces them.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = unitsRepository.list()) {
                is ApiResult.Success -> _uiState.update {
                    // sortedBy uses String's case-sensitive order, so "Pcs" sorts before "kg"
                    // because uppercase letters come first.
                    it.copy(isLoading = false, units = result.data.sortedBy { u -> u.name })
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /**
     * Opening the form always starts from an empty name and hides any earlier error.
     */
    fun showAddForm() = _uiState.update { it.copy(showAddForm = true, newName = "", errorMessage = null) }

    fun hideAddForm() = _uiState.update { it.copy(showAddForm = false, newName = "") }

    /**
     * Typing clears the error so a failed attempt's banner goes away as soon as the name changes.
     */
    fun onNewNameChange(value: String) = _uiState.update { it.copy(newName = value, errorMessage = null) }

    fun addUnit() {
        // The name is trimmed: "  kg " is sent as "kg". A blank name returns silently, with no
        // error and no request.
        val name = _uiState.value.newName.trim()
        if (name.isEmpty()) return
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = unitsRepository.create(name)) {
                is ApiResult.Success -> _uiState.update {
                    // The created unit is appended and the list re-sorted. Only on success is the
                    // form closed and the name reset. A failure keeps the typed name so it can be
                    // retried.
                    it.copy(
                        units = (it.units + result.data).sortedBy { u -> u.name },
                        newName = "",
                        showAddForm = false,
                        isSaving = false,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isSaving = false, errorMessage = result.message) }
            }
        }
    }

    /**
     * Starting an edit replaces any open edit and prefills the name from the unit.
     */
    fun startEdit(unit: UnitDto) =
        _uiState.update { it.copy(editingUnit = unit, editingName = unit.name, errorMessage = null) }

    fun cancelEdit() = _uiState.update { it.copy(editingUnit = null, editingName = "") }

    fun onEditingNameChange(value: String) = _uiState.update { it.copy(editingName = value) }

    fun saveEdit() {
        // The target is read before launching, so the request uses the unit being edited at the
        // time of the tap. Without an open edit, nothing happens.
        val target = _uiState.value.editingUnit ?: return
        val name = _uiState.value.editingName.trim()
        // A name that trims to empty is ignored, just as in addUnit.
        if (name.isEmpty()) return
        _uiState.update { it.copy(isSavingEdit = true, errorMessage = null) }
        viewModelScope.launch {
            // The reply replaces the row whose id equals result.data.id, and the list is
            // re-sorted. editingName is left as it was, since startEdit overwrites it next time.
            when (val result = unitsRepository.update(target.id.toString(), name)) {
                is ApiResult.Success -> _uiState.update { state ->
                    state.copy(
                        units = state.units
                            .map { if (it.id == result.data.id) result.data else it }
                            .sortedBy { u -> u.name },
                        editingUnit = null,
                        isSavingEdit = false,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isSavingEdit = false, errorMessage = result.message) }
            }
        }
    }

    fun deleteUnit(unit: UnitDto) {
        // Only the row whose id string matches shows the deleting state, so other rows stay
        // usable.
        _uiState.update { it.copy(deletingUnitId = unit.id.toString(), errorMessage = null) }
        viewModelScope.launch {
            // On success the row is dropped and editingUnit is cleared, which closes the card the
            // delete came from. On failure the card stays open with the error.
            when (val result = unitsRepository.delete(unit.id.toString())) {
                is ApiResult.Success -> _uiState.update { state ->
                    state.copy(
                        deletingUnitId = null,
                        units = state.units.filter { it.id != unit.id },
                        editingUnit = null,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(deletingUnitId = null, errorMessage = result.message) }
            }
        }
    }
}
