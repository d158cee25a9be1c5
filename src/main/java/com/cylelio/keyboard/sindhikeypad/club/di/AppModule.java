package com.cylelio.keyboard.sindhikeypad.club.di;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();
    /**
     * Built once when the class loads; getModule always returns this same instance.
     */
    private static final k.b.c.i.a module = k.b.d.a.b(false, false, ModuleDefinition.INSTANCE, 3, null);

    private AppModule() {
    }

    public final k.b.c.i.a getModule() {
        return module;
    }
}
