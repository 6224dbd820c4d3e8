/*
 * Hosts the app's Compose UI: when created, it draws AppRoot inside UzpayposTheme, on a full-size
 * Surface filled with the theme's background color.
 */
package uz.moychi.pos

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import uz.moychi.pos.ui.theme.UzpayposTheme

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, because Hilt performs field injection there, before
        // setContent builds the UI.
        super.onCreate(savedInstanceState)
        setContent {
            UzpayposTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    AppRoot()
                }
            }
        }
    }
}
