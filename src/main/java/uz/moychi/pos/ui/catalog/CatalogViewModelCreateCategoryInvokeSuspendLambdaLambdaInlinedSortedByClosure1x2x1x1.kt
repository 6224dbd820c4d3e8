package uz.moychi.pos.ui.catalog

import uz.moychi.pos.api.generated.models.CategoryDto

class CatalogViewModelCreateCategoryInvokeSuspendLambdaLambdaInlinedSortedByClosure1x2x1x1 : Comparator<CategoryDto> {
    override fun compare(a: CategoryDto, b: CategoryDto) = compareValues(a.name, b.name)
}
