package uz.moychi.pos.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R

// Label of the confirm button in the delete-account dialog.
internal class HomeScreenDeleteAccountDialogClosure2x2(
    private val isDeleting: Boolean,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = stringResource(if (isDeleting) R.string.delete_account_deleting else R.string.delete_account_confirm),
            color = MaterialTheme.colorScheme.error,
        )
    }
}
