/*
 * Holds one Koin Module, built once when the class initializes by running ModuleDefinition over
 * it, and exposes it through the INSTANCE singleton.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();
    private static final Module module = ModuleKt.module(false, false, ModuleDefinition.INSTANCE);

    private AppModule() {
    }

    public final Module getModule() {
        return module;
    }
}
