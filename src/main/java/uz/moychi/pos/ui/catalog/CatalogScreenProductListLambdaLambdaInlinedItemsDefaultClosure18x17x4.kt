package uz.moychi.pos.ui.catalog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import java.util.UUID
import kotlin.jvm.internal.Lambda
import uz.moychi.pos.api.generated.models.ProductDto
import uz.moychi.pos.api.generated.models.StoreStockDto

// Row content of the product list; rows are clickable only for the owner.
class CatalogScreenProductListLambdaLambdaInlinedItemsDefaultClosure18x17x4(
    private val items: List<*>,
    private val stock: Map<UUID, StoreStockDto>,
    private val isOwner: Boolean,
    private val onProductClick: (ProductDto) -> Unit,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = changed
        if ((dirty and 6) == 0) {
            val tmp = if (composer.changed(scope)) 4 else 2
            dirty = tmp or dirty
        }
        if ((dirty and 48) == 0) {
            val tmp2 = if (composer.changed(index)) 32 else 16
            dirty = tmp2 or dirty
        }
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val product = index.let { items[it] } as ProductDto
            composer.startReplaceGroup(-297153028)
            val info = productRowInfo(product, stock)
            composer.startReplaceGroup(683157202)
            var rowModifier: Modifier = Modifier.fillMaxWidth()
            composer.startReplaceGroup(683157386)
            if (isOwner) {
                composer.startReplaceGroup(1325187367)
                val invalid = composer.changed(onProductClick) or composer.changedInstance(product)
                var remembered = composer.rememberedValue()
                if (invalid || remembered == Composer.Empty) {
                    val newValue: () -> Unit = { onProductClick(product) }
                    composer.updateRememberedValue(newValue)
                    remembered = newValue
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                rowModifier = rowModifier.clickable(onClick = onClick)
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            ProductRow(product, info, rowModifier, composer, ProductDto.`$stable`, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
