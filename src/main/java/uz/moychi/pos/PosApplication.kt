/*
 * Marks the application class as the app's root Hilt dependency container.
 */
package uz.moychi.pos

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PosApplication : Hilt_PosApplication()
