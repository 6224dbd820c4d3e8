/*
 * Keeps composable lambdas for the team screens in objects, so each lambda is built once and the
 * same instance is reused on every composition.
 */
package uz.moychi.pos.ui.team

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uz.moychi.pos.R
import uz.moychi.pos.ui.common.EmptyState

internal object InviteEmployeeScreenSingletons {
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
  }
}

internal object TeamScreenSingletons {
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back_cd))
  }

  /**
   * The LazyItemScope receiver lets this serve directly as list item content, and its text
   * resolves through stringResource at composition.
   */
  val emptyItem: @Composable LazyItemScope.() -> Unit = {
    EmptyState(stringResource(R.string.team_no_employees), Icons.Filled.Group)
  }
}
