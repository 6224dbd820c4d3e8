/*
 * Orders categories by comparing their names with natural ordering through compareValues.
 */
package uz.moychi.pos.ui.stock

import uz.moychi.pos.api.generated.models.CategoryDto

class CategoryNameComparator : Comparator<CategoryDto> {
    override fun compare(a: CategoryDto, b: CategoryDto): Int {
        return compareValues(a.name, b.name)
    }
}
