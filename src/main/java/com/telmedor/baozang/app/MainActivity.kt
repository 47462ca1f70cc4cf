/*
 * Hosts the Compose UI. At creation it asks for notification permission on Android 13 and later,
 * reads any chat notification from the launch intent, and sets content around AppNavHost with the
 * injected navigator, themed from ThemePreferenceManager's mode and color flows. Later intents
 * reach the same handler through onNewIntent. A chat notification intent carries notification_type
 * chat plus friend_id, friend_name and friend_avatar extras, and leads to a ChatRoutes.Chat
 * navigation.
 */
package com.telmedor.baozang.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telmedor.baozang.app.core.common.config.ThemePreference
import com.telmedor.baozang.app.core.common.manager.ThemePreferenceManager
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.navigation.AppNavHost
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.google.android.gms.location.FusedLocationProviderClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private var fusedLocationClient: FusedLocationProviderClient? = null

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Registered as a field initializer, which runs before the activity is started, as the
     * Activity Result API requires; the grant result is not acted on.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        requestNotificationPermission()

        handleNotificationIntent(intent)

        setContent {
            val themePreference by ThemePreferenceManager.themeMode.collectAsState()
            val currentTheme by ThemePreferenceManager.themeColor.collectAsState()
            // 计算是否深色模式
            val isDarkMode = when (themePreference) {
                ThemePreference.FOLLOW_SYSTEM -> isSystemInDarkTheme()
                ThemePreference.LIGHT -> false
                ThemePreference.DARK -> true
            }
            // Keyed on currentTheme so the Color is rebuilt only when the chosen theme color
            // changes.
            val seedColor = remember(currentTheme) { Color(currentTheme.colorHex) }

            AppTheme (
                darkTheme = isDarkMode,
                themeColor = seedColor,
            ){
                AppNavHost(
                    navigator = navigator,
                )
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                }
                else -> {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun handleNotificationIntent(intent: Intent?) {

        if (intent == null) return

        val notificationType = intent.getStringExtra("notification_type")

        // Only the chat type is handled; a missing or other type does nothing.
        when (notificationType) {
            "chat" -> {
                val friendId = intent.getStringExtra("friend_id")
                // Without friend_id no navigation happens and the extras stay; a missing name or
                // avatar becomes an empty string.
                if (friendId != null) {
                    val friendName = intent.getStringExtra("friend_name") ?: ""
                    val friendAvatar = intent.getStringExtra("friend_avatar") ?: ""

                    // Extras are removed before navigating, so handling the same Intent object
                    // again finds no type and does not open the chat twice.
                    intent.removeExtra("notification_type")
                    intent.removeExtra("friend_id")
                    intent.removeExtra("friend_name")
                    intent.removeExtra("friend_avatar")

                    // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
                    lifecycleScope.launch {
                        navigator.navigateTo(ChatRoutes.Chat(friendId, friendName, friendAvatar))
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
