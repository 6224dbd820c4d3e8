package uz.moychi.pos.ui.reports

/** Which range preset is active. */
enum class ReportsRangePreset { TODAY, THIS_WEEK, THIS_MONTH, CUSTOM }
