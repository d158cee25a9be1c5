package com.cylelio.keyboard.sindhikeypad.club.Utilss

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

object PermissionRequester {
    /**
     * Asks the system for one permission through the activity's result registry, so the calling
     * activity overrides nothing. onSuccess gets the permission when it is granted, onFailure runs
     * when it is refused.
     */
    @JvmStatic
    fun requestPermission(
        context: Context, activity: ComponentActivity,
        onSuccess: (String) -> Unit, onFailure: () -> Unit, permission: String
    ) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "permission:$permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) onSuccess(permission) else onFailure()
        }
        launcher.launch(permission)
    }
}
