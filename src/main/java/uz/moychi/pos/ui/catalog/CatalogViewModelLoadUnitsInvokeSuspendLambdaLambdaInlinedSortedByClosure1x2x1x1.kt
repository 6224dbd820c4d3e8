package uz.moychi.pos.ui.catalog

import uz.moychi.pos.api.generated.models.UnitDto

class CatalogViewModelLoadUnitsInvokeSuspendLambdaLambdaInlinedSortedByClosure1x2x1x1 : Comparator<UnitDto> {
    override fun compare(a: UnitDto, b: UnitDto) = compareValues(a.name, b.name)
}
