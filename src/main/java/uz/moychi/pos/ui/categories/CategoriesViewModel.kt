package uz.moychi.pos.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.moychi.pos.api.generated.models.CategoryDto
import uz.moychi.pos.data.categories.CategoriesRepository
import uz.moychi.pos.data.net.ApiResult

/**
 * Holds the category list together with the add form, the inline edit form and the delete flow.
 * The add form and the inline edit form are kept apart so adding doesn't clobber an in-progress
 * row edit. Writes fail fast; the list is kept sorted by name.
 */
@HiltViewModel
class CategoriesViewModel @Inject constructor(
    private val categoriesRepository: CategoriesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(CategoriesUiState())
    val uiState: StateFlow<CategoriesUiState> = _uiState.asStateFlow()

    init {
        // Runs once per ViewModel instance, so a configuration change does not refetch.
        load()
    }

    /** Fetches all categories, sorted by name. */
    fun load() {
        // The loading state is set before launching so the UI reacts immediately, and any stale
        // error is cleared.
        _uiState.update { it.copy(isLoading = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = categoriesRepository.list()) {
                is ApiResult.Success -> _uiState.update {
                    // sortedBy on a String uses case-sensitive ordering, so "Zebra" sorts before
                    // "apple".
                    it.copy(isLoading = false, categories = result.data.sortedBy { c -> c.name })
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
            }
        }
    }

    /** Opens the add form with an empty name. */
    fun showAddForm() = _uiState.update { it.copy(showAddForm = true, newName = "", errorMessage = null) }

    fun hideAddForm() = _uiState.update { it.copy(showAddForm = false, newName = "") }

    /**
     * Typing clears the previous error so it doesn't linger over a corrected name.
     */
    fun onNewNameChange(value: String) = _uiState.update { it.copy(newName = value, errorMessage = null) }

    /**
     * Creates a category from the trimmed new name and inserts it into the sorted list, closing the
     * add form on success. No-op on a blank name.
     */
    fun addCategory() {
        // "  Tea  " is sent as "Tea". A whitespace-only name sends nothing and leaves the form
        // open.
        val name = _uiState.value.newName.trim()
        if (name.isEmpty()) return
        _uiState.update { it.copy(isSaving = true, errorMessage = null) }
        viewModelScope.launch {
            when (val result = categoriesRepository.create(name)) {
                is ApiResult.Success -> _uiState.update {
                    // The created row is merged into the current list and re-sorted locally
                    // instead of reloading everything.
                    it.copy(
                        categories = (it.categories + result.data).sortedBy { c -> c.name },
                        newName = "",
                        showAddForm = false,
                        isSaving = false,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isSaving = false, errorMessage = result.message) }
            }
        }
    }

    /** Shows the inline edit form for [category], seeded with its current name. */
    fun startEdit(category: CategoryDto) =
        _uiState.update { it.copy(editingCategory = category, editingName = category.name, errorMessage = null) }

    fun cancelEdit() = _uiState.update { it.copy(editingCategory = null, editingName = "") }

    fun onEditingNameChange(value: String) = _uiState.update { it.copy(editingName = value) }

    /**
     * Saves the inline edit: replaces the row by id and re-sorts. Closes the form on success.
     * No-op without an open edit or with a blank name.
     */
    fun saveEdit() {
        // The target is captured before the request. The response is applied even if the user
        // cancelled or switched rows meanwhile.
        val target = _uiState.value.editingCategory ?: return
        val name = _uiState.value.editingName.trim()
        if (name.isEmpty()) return
        _uiState.update { it.copy(isSavingEdit = true, errorMessage = null) }
        viewModelScope.launch {
            // The row is replaced by the id the server returns, and the list is re-sorted because
            // a rename can move it.
            when (val result = categoriesRepository.update(target.id.toString(), name)) {
                is ApiResult.Success -> _uiState.update { state ->
                    state.copy(
                        categories = state.categories
                            .map { if (it.id == result.data.id) result.data else it }
                            .sortedBy { c -> c.name },
                        editingCategory = null,
                        isSavingEdit = false,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(isSavingEdit = false, errorMessage = result.message) }
            }
        }
    }

    /** Deletes [category], drops it from the list and closes any open inline edit. */
    fun deleteCategory(category: CategoryDto) {
        // Stored as a string so the row whose id matches can show its own progress while the rest
        // of the list stays usable.
        _uiState.update { it.copy(deletingCategoryId = category.id.toString(), errorMessage = null) }
        viewModelScope.launch {
            // On success any open inline edit is closed, whichever row it was on.
            when (val result = categoriesRepository.delete(category.id.toString())) {
                is ApiResult.Success -> _uiState.update { state ->
                    state.copy(
                        deletingCategoryId = null,
                        categories = state.categories.filter { it.id != category.id },
                        editingCategory = null,
                    )
                }

                is ApiResult.Failure -> _uiState.update { it.copy(deletingCategoryId = null, errorMessage = result.message) }
            }
        }
    }
}
