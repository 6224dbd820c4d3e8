package uz.moychi.pos.ui.common

/**
 * Optional delete action for the rows of a picker: the [actionLabel] to show,
 * whether a deletion is in progress, and the callback that confirms it.
 */
data class PickerEntityDelete(
    val actionLabel: String,
    val isDeleting: Boolean,
    val onConfirm: () -> Unit,
)
