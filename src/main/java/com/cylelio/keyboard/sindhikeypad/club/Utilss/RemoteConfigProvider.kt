package com.cylelio.keyboard.sindhikeypad.club.Utilss

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Gives the remote config with ads_settings_vc_9 defaulting to the JSON of RemoteAdValues(), so a
 * fetch that brings nothing leaves the data class's defaults.
 */
class RemoteConfigProvider {
    companion object {
        fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(mapOf<String, Any>("ads_settings_vc_9" to Gson().toJson(RemoteAdValues())))
        }
    }
}
