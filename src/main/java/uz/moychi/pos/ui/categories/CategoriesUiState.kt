/*
 * Immutable screen state for listing, adding, renaming and deleting categories; the defaults
 * describe an initial load in progress with no form open.
 */
package uz.moychi.pos.ui.categories

import uz.moychi.pos.api.generated.models.CategoryDto

/**
 * Adding, editing and deleting each keep separate fields and saving flags, so their progress can
 * be shown independently.
 */
data class CategoriesUiState(
    val isLoading: Boolean = true,
    val categories: List<CategoryDto> = emptyList(),
    val errorMessage: String? = null,
    val showAddForm: Boolean = false,
    val newName: String = "",
    val isSaving: Boolean = false,
    val editingCategory: CategoryDto? = null,
    val editingName: String = "",
    val isSavingEdit: Boolean = false,
    val deletingCategoryId: String? = null
)
