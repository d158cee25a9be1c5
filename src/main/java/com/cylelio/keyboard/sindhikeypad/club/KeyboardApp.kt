package com.cylelio.keyboard.sindhikeypad.club

import android.app.Application
import com.cylelio.keyboard.sindhikeypad.club.di.AppModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the application context and the app's module, so every `by viewModel()` and
 * the Context that LocalStoreDefinition resolves are available.
 */
class KeyboardApp : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@KeyboardApp)
            modules(AppModule.INSTANCE.module)
        }
    }
}
