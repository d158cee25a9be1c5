/*
 * Koin definition lambda that builds KeyboardSetViewModel objects for ModuleDefinition, which
 * registers INSTANCE as a Kind.Factory view-model bean; the only dependency is the DataRepository
 * singleton bound under DataRepository.class.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class KeyboardSetViewModelDefinition extends Lambda<KeyboardSetViewModel> implements Function2<Scope, DefinitionParameters, KeyboardSetViewModel> {
    public static final KeyboardSetViewModelDefinition INSTANCE = new KeyboardSetViewModelDefinition();

    KeyboardSetViewModelDefinition() {
        // Arity 2 matches the two parameters Function2.invoke receives from Koin.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final KeyboardSetViewModel invoke(Scope scope, DefinitionParameters it) {
        // A null scope or parameters object fails here, before the repository lookup, so no view
        // model is built from a missing scope.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call creates a new KeyboardSetViewModel with the scope's DataRepository. The
        // argument it is checked with Intrinsics.checkNotNullParameter only.
        return new KeyboardSetViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
