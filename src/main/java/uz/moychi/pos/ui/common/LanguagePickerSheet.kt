/*
 * Lets the user pick one of three app languages from a bottom sheet and applies the choice at
 * once. The row whose tag equals the language of the configuration's first locale gets a check
 * mark. Tapping a row closes the sheet and stores the locale through the system LocaleManager. It
 * then rewrites the hosting activity's configuration and recreates that activity.
 */
package uz.moychi.pos.ui.common

import android.app.Activity
import android.app.LocaleManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uz.moychi.pos.R

/**
 * List order sets row order; each tag is a BCP 47 language tag compared against Locale.language.
 */
private val LANGUAGES = listOf(
    "uz" to R.string.lang_uzbek,
    "ru" to R.string.lang_russian,
    "en" to R.string.lang_english,
)

/** Bottom sheet listing Uzbek, Russian and English; picking one switches the app language. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguagePickerSheet(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Only the primary locale counts; if its language is none of the three tags, no row gets a
    // check mark.
    val current = LocalConfiguration.current.locales[0].language
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.padding(horizontal = 24.dp).padding(bottom = 24.dp)) {
            Text(
                stringResource(R.string.lang_picker_title),
                modifier = Modifier.padding(bottom = 8.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            LANGUAGES.forEach { (tag, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The sheet is dismissed before the activity is recreated below.
                            onDismiss()
                            applyAppLanguage(context, tag)
                        }
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(label), modifier = Modifier.weight(1f), fontSize = 18.sp)
                    if (tag == current) {
                        Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                    }
                }
            }
        }
    }
}

/**
 * Stores the per-app locale, then applies it to the current activity and recreates it
 * so the screens show the new language right away.
 */
private fun applyAppLanguage(context: Context, tag: String) {
    val locales = LocaleList.forLanguageTags(tag)
    // If the service lookup yields null, storing is skipped and only the activity update below
    // takes effect.
    context.getSystemService(LocaleManager::class.java)?.applicationLocales = locales
    var base = context
    // Unwraps context wrappers until an Activity is reached; if none is found, the function
    // returns after storing the locale.
    while (base !is Activity && base is ContextWrapper) base = base.baseContext
    val activity = base as? Activity ?: return
    // Copies the configuration, so the activity's current one changes only through
    // updateConfiguration.
    val config = Configuration(activity.resources.configuration).apply { setLocales(locales) }
    @Suppress("DEPRECATION")
    activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
    // Recreation rebuilds the screens with the new resources.
    activity.recreate()
}
