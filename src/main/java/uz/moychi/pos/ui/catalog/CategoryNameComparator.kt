/*
 * Orders categories by name using compareValues, so null names sort first.
 */
package uz.moychi.pos.ui.catalog

import uz.moychi.pos.api.generated.models.CategoryDto

class CategoryNameComparator : Comparator<CategoryDto> {
    override fun compare(a: CategoryDto, b: CategoryDto) = compareValues(a.name, b.name)
}
