/*
 * Renders the categories list with an add form and inline editing, driven entirely by
 * CategoriesViewModel's uiState, and defines the internal picker building blocks it is made of.
 * The screen reads one state snapshot per recomposition and sends every user action back as a
 * viewModel call. For each row, the list shows either a plain PickerEntityRow or the
 * PickerEntityEditCard, by matching the row against editingCategory. PickerEntityScaffold supplies
 * the top bar, the error banner and the body slot, and PickerEntityNameForm serves both the add
 * form and the edit card.
 */
package uz.moychi.pos.ui.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.EmptyState
import uz.moychi.pos.ui.common.ErrorBanner
import uz.moychi.pos.ui.common.FullScreenLoading
import uz.moychi.pos.ui.common.OutlinedDangerButton
import uz.moychi.pos.ui.common.PickerEntityCardFill
import uz.moychi.pos.ui.common.PickerEntityDelete

@Composable
fun CategoriesScreen(
    onBack: () -> Unit,
    viewModel: CategoriesViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new uiState, so all branches below read the
    // same snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // Add, back and the error message are wired into the shared scaffold; the lambda after it is
    // the scaffold's body content.
    PickerEntityScaffold(
        title = stringResource(R.string.categories_title),
        onBack = onBack,
        backIcon = { CategoriesBackIcon() },
        addContentDescription = stringResource(R.string.action_add_category_cd),
        onAdd = viewModel::showAddForm,
        errorMessage = uiState.errorMessage,
    ) {
        // The add form stays above the list in every state, including while loading or when the
        // list is empty.
        if (uiState.showAddForm) {
            PickerEntityNameForm(
                value = uiState.newName,
                onValueChange = viewModel::onNewNameChange,
                label = stringResource(R.string.label_category_name),
                submitLabel = stringResource(R.string.action_add),
                isSaving = uiState.isSaving,
                onSubmit = viewModel::addCategory,
                onCancel = viewModel::hideAddForm,
            )
        }
        when {
            // Loading is checked first, so an empty list during the first load shows the spinner
            // rather than the empty message.
            uiState.isLoading -> FullScreenLoading()
            uiState.categories.isEmpty() -> EmptyState(stringResource(R.string.categories_empty), Icons.Filled.Category)
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The header is the first lazy item, so it scrolls away together with the rows.
                item { PickerEntityHeader(stringResource(R.string.categories_header)) }
                // Rows are keyed by UUID, so edit state stays attached to the right category when
                // the list changes; LazyColumn requires unique keys and throws on duplicates.
                items(uiState.categories, key = { it.id }) { category ->
                    if (uiState.editingCategory?.id == category.id) {
                        // Only the row whose id equals editingCategory's id becomes the edit card,
                        // so at most one is open at a time. isDeleting compares the string
                        // deletingCategoryId with this UUID's toString form, and the delete label
                        // includes the category's productCount.
                        PickerEntityEditCard(
                            title = stringResource(R.string.categories_edit_title),
                            value = uiState.editingName,
                            onValueChange = viewModel::onEditingNameChange,
                            label = stringResource(R.string.label_category_name),
                            isSaving = uiState.isSavingEdit,
                            onSave = viewModel::saveEdit,
                            onCancel = viewModel::cancelEdit,
                            delete = PickerEntityDelete(
                                actionLabel = stringResource(
                                    R.string.categories_delete_action_with_count,
                                    category.productCount,
                                ),
                                isDeleting = uiState.deletingCategoryId == category.id.toString(),
                                onConfirm = { viewModel.deleteCategory(category) },
                            ),
                        )
                    } else {
                        // Tapping the row or its edit icon starts editing this category.
                        PickerEntityRow(
                            name = category.name,
                            countText = stringResource(R.string.categories_product_count, category.productCount),
                            editContentDescription = stringResource(R.string.action_edit_category_cd),
                            onEdit = { viewModel.startEdit(category) },
                        )
                    }
                }
            }
        }
    }
}

/** Top bar with back, title and an add icon, then the error banner and [content]; shared by categories and units. */
@Composable
internal fun PickerEntityScaffold(
    title: String,
    onBack: () -> Unit,
    backIcon: @Composable () -> Unit,
    addContentDescription: String,
    onAdd: () -> Unit,
    errorMessage: String?,
    content: @Composable () -> Unit,
) {
    // The top bar is a plain Row with statusBarsPadding, so it keeps clear of the status bar
    // itself; Scaffold's padding is then applied to the body column.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The -12dp offset pulls the back button into the 16dp start padding of the bar.
                IconButton(onClick = onBack, modifier = Modifier.offset(x = (-12).dp), content = backIcon)
                // weight(1f) lets the title take the free width and pushes the add button to the
                // end.
                Text(title, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onAdd) {
                    Icon(Icons.Filled.Add, addContentDescription)
                }
            }
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The banner appears only for a non-null message and sits above the content, so it
            // pushes the list down instead of covering it.
            errorMessage?.let { ErrorBanner(it, Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            content()
        }
    }
}

@Composable
internal fun PickerEntityHeader(text: String) {
    // Section label in the secondary on-surface colour, shown as the first list item.
    Text(text, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** Name field with submit and cancel buttons. */
@Composable
internal fun PickerEntityNameForm(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    submitLabel: String,
    isSaving: Boolean,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
) {
    // Callers can replace the default padding; the edit card passes vertical-only padding because
    // it already pads its own content.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled while a save is running and for empty or whitespace-only input, so this
            // button cannot start a blank-name or double submit.
            Button(onClick = onSubmit, enabled = !isSaving && value.isNotBlank()) {
                Text(submitLabel)
            }
            // Cancel stays enabled during a save; what it does then is left to the caller's
            // onCancel.
            TextButton(onClick = onCancel) {
                Text(stringResource(R.string.action_cancel))
            }
        }
    }
}

@Composable
internal fun PickerEntityRow(
    name: String,
    countText: String,
    editContentDescription: String,
    onEdit: () -> Unit,
) {
    // clip comes before background and clickable, so both the fill and the touch ripple follow the
    // rounded corners; there is no end padding because the icon button supplies its own space.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(PickerEntityCardFill)
            .clickable(onClick = onEdit)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the two texts the free width, so the edit icon sits at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(name, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(countText, fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The icon calls the same onEdit as the row itself, so the two behave the same.
        IconButton(onClick = onEdit) {
            Icon(Icons.Filled.Edit, editContentDescription)
        }
    }
}

/** Inline edit of a row: rename form plus the delete action. */
@Composable
internal fun PickerEntityEditCard(
    title: String,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    isSaving: Boolean,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    delete: PickerEntityDelete,
) {
    // Uses the same rounded fill as the plain row, so a row that switches into edit mode keeps its
    // card look.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(PickerEntityCardFill)
            .padding(16.dp),
    ) {
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // Reuses the name form with a save label; the vertical-only modifier replaces the form's
        // default horizontal padding, since the card already pads 16dp.
        PickerEntityNameForm(
            value = value,
            onValueChange = onValueChange,
            label = label,
            submitLabel = stringResource(R.string.action_save),
            isSaving = isSaving,
            onSubmit = onSave,
            onCancel = onCancel,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // The delete button is enabled only while no delete of this row is running, and
        // delete.onConfirm is passed as its action.
        OutlinedDangerButton(delete.actionLabel, delete.onConfirm, !delete.isDeleting)
    }
}
