/*
 * Renders a scrollable product form in four sections (main, units, price, additional). Its text
 * fields and chip groups show values from ProductFormState and report every edit through the
 * matching callback, without holding those values themselves. The only state kept inside the
 * composable is the add-category toggle and its draft name. The new name reaches the caller only
 * through onAddCategory. The private FormField and ChoiceChips helpers give every input the same
 * single-line text field or wrapping single-select chip row. Submission is left to onSubmit.
 */
package uz.moychi.pos.ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.moychi.pos.R

/** The product form used for both creating and editing; [title] labels the submit button. */
@Composable
fun ProductForm(
    formState: ProductFormState,
    categories: List<String>,
    units: List<String>,
    isSaving: Boolean,
    title: String,
    onSkuChange: (String) -> Unit,
    onBarcodeChange: (String) -> Unit,
    onScanClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onCategoryChange: (String) -> Unit,
    onAddCategory: (String) -> Unit,
    onStockUnitChange: (String) -> Unit,
    onPurchaseUnitChange: (String) -> Unit,
    onConversionFactorChange: (String) -> Unit,
    onPriceChange: (String) -> Unit,
    onTaxRateChange: (String) -> Unit,
    onLowStockThresholdChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // These use remember, not the form state, so an open add-category row and its draft text are
    // lost once ProductForm leaves composition.
    var addingCategory by remember { mutableStateOf(false) }
    var newCategory by remember { mutableStateOf("") }
    // verticalScroll comes before padding, so the padding belongs to the scrolled content and
    // scrolls with it, not staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FormSection(stringResource(R.string.catalog_section_main))
        FormField(formState.sku, onSkuChange, stringResource(R.string.label_sku))
        // The scan button only calls onScanClick. A scanned code shows up here only when the
        // caller writes it back into formState.barcode.
        FormField(
            formState.barcode,
            onBarcodeChange,
            stringResource(R.string.label_barcode_optional),
            trailingIcon = {
                IconButton(onClick = onScanClick) {
                    Icon(Icons.Filled.QrCodeScanner, stringResource(R.string.action_scan_barcode_cd))
                }
            },
        )
        FormField(formState.name, onNameChange, stringResource(R.string.label_name))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.catalog_category_row_label),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold,
            )
            // Tapping again hides the row but does not clear newCategory, so a half-typed draft
            // reappears when the row is reopened.
            IconButton(onClick = { addingCategory = !addingCategory }) {
                Icon(Icons.Filled.Add, stringResource(R.string.catalog_add_category_cd))
            }
        }
        if (addingCategory) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FormField(newCategory, { newCategory = it }, stringResource(R.string.label_category_name), Modifier.weight(1f))
                // The name is trimmed before it is passed on, so "  Tea " is sent as "Tea". The
                // draft is then reset and the row closed. Blank or whitespace-only input keeps the
                // button disabled. No duplicate check happens here.
                Button(
                    onClick = {
                        onAddCategory(newCategory.trim())
                        newCategory = ""
                        addingCategory = false
                    },
                    enabled = newCategory.isNotBlank(),
                ) {
                    Text(stringResource(R.string.action_add))
                }
            }
        }
        // The prepended empty string becomes the first chip, labelled with category_none.
        // Selecting it sends "" to onCategoryChange.
        ChoiceChips(
            options = listOf("") + namesIncludingCurrent(categories, formState.category),
            selected = formState.category,
            onSelect = onCategoryChange,
            noneLabel = stringResource(R.string.category_none),
        )

        FormSection(stringResource(R.string.catalog_section_units))
        Text(stringResource(R.string.label_stock_unit), fontWeight = FontWeight.SemiBold)
        // Unit chips get no empty entry and no noneLabel, so no "none" choice is offered for
        // either unit.
        ChoiceChips(namesIncludingCurrent(units, formState.stockUnit), formState.stockUnit, onStockUnitChange)
        Text(stringResource(R.string.label_purchase_unit), fontWeight = FontWeight.SemiBold)
        ChoiceChips(namesIncludingCurrent(units, formState.purchaseUnit), formState.purchaseUnit, onPurchaseUnitChange)
        // KeyboardType only picks the soft keyboard and does not filter typed text, so any parsing
        // of these strings happens in the callbacks' owner.
        FormField(
            formState.conversionFactor,
            onConversionFactorChange,
            stringResource(R.string.label_units_per_purchase),
            keyboardType = KeyboardType.Decimal,
        )

        FormSection(stringResource(R.string.catalog_section_price))
        // Price uses the Number keyboard, while the tax rate, conversion and threshold fields use
        // Decimal.
        FormField(formState.price, onPriceChange, stringResource(R.string.label_price), keyboardType = KeyboardType.Number)
        FormField(
            formState.taxRate,
            onTaxRateChange,
            stringResource(R.string.label_tax_rate_optional),
            keyboardType = KeyboardType.Decimal,
        )

        FormSection(stringResource(R.string.catalog_section_additional))
        FormField(
            formState.lowStockThreshold,
            onLowStockThresholdChange,
            stringResource(R.string.label_low_stock_threshold_optional),
            keyboardType = KeyboardType.Decimal,
        )
        // While isSaving is true the button is disabled, so further taps cannot call onSubmit
        // until the flag clears.
        Button(
            onClick = onSubmit,
            enabled = !isSaving,
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).height(56.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
private fun FormSection(text: String) {
    // The 12dp top padding adds to the column's 8dp spacing, setting each section heading further
    // apart from the field above it.
    Text(
        text,
        modifier = Modifier.padding(top = 12.dp),
        color = MaterialTheme.colorScheme.primary,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // A modifier passed by the caller replaces the fillMaxWidth default entirely, as with
    // weight(1f) in the category row.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        trailingIcon = trailingIcon,
    )
}

/** One chip per option; the empty option is shown as [noneLabel]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChoiceChips(
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
    noneLabel: String = "",
) {
    // FlowRow wraps chips onto new lines. Selection compares strings, so with selected "kg" and
    // options ["", "kg"] only the second chip is highlighted, and any duplicated option would show
    // as selected twice.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option.ifEmpty { noneLabel }) },
            )
        }
    }
}
