package uz.moychi.pos.ui.reports

import androidx.compose.runtime.Composable
import java.time.DayOfWeek

/** Maps a weekday to its chart axis label. */
internal val chartCardDayLabel: @Composable (DayOfWeek) -> String = { day ->
    dayLabel(day)
}
