/*
 * Shows the delete-account confirm label in the theme's error colour, with the text chosen by
 * whether deletion is running.
 */
package uz.moychi.pos.ui.home

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R

// Label of the confirm button in the delete-account dialog.
@Composable
internal fun DeleteAccountConfirmLabel(isDeleting: Boolean) {
    // The deleting string replaces the confirm string whenever isDeleting is true.
    Text(
        text = stringResource(if (isDeleting) R.string.delete_account_deleting else R.string.delete_account_confirm),
        color = MaterialTheme.colorScheme.error,
    )
}
