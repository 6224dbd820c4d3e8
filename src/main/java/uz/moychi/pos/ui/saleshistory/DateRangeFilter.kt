package uz.moychi.pos.ui.saleshistory

/** Which day window the sales list shows. */
enum class DateRangeFilter { TODAY, THIS_WEEK, THIS_MONTH }
