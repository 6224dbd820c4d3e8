/*
 * Orders units by name with compareValues, so null names sort first.
 */
package uz.moychi.pos.ui.catalog

import uz.moychi.pos.api.generated.models.UnitDto

class UnitNameComparator : Comparator<UnitDto> {
    override fun compare(a: UnitDto, b: UnitDto) = compareValues(a.name, b.name)
}
