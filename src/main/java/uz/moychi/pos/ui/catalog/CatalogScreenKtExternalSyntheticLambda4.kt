package uz.moychi.pos.ui.catalog

import androidx.compose.runtime.Composer

// Restart lambda for the product form: re-invokes it with the captured arguments
class CatalogScreenKtExternalSyntheticLambda4(
    val formState: ProductFormState,
    val categories: List<String>,
    val units: List<String>,
    val flag: Boolean,
    val title: String,
    val onSkuChange: (String) -> Unit,
    val onBarcodeChange: (String) -> Unit,
    val onScanClick: () -> Unit,
    val onNameChange: (String) -> Unit,
    val onCategoryChange: (String) -> Unit,
    val onFieldChange: (String) -> Unit,
    val onStockUnitChange: (String) -> Unit,
    val onPurchaseUnitChange: (String) -> Unit,
    val onConversionFactorChange: (String) -> Unit,
    val onPriceChange: (String) -> Unit,
    val onTaxRateChange: (String) -> Unit,
    val onLowStockThresholdChange: (String) -> Unit,
    val onSubmit: () -> Unit,
    val changed1: Int,
    val changed2: Int
) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return catalogScreenContent(this.formState, this.categories, this.units, this.flag, this.title,
      this.onSkuChange,
      this.onBarcodeChange,
      this.onScanClick,
      this.onNameChange,
      this.onCategoryChange,
      this.onFieldChange,
      this.onStockUnitChange,
      this.onPurchaseUnitChange,
      this.onConversionFactorChange,
      this.onPriceChange,
      this.onTaxRateChange,
      this.onLowStockThresholdChange,
      this.onSubmit,
      this.changed1,
      this.changed2, p1 as Composer, p2 as Int)
    }
}
