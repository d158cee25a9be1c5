/*
 * Koin definition lambda that supplies KeyboardAdViewModel instances; ModuleDefinition registers
 * INSTANCE under KeyboardAdViewModel.class as a view-model bean, and each build looks up the
 * single DataRepository by its class with no qualifier.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class KeyboardAdViewModelDefinition extends Lambda<com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel>
        implements Function2<Scope, DefinitionParameters, com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel> {
    public static final KeyboardAdViewModelDefinition INSTANCE = new KeyboardAdViewModelDefinition();

    KeyboardAdViewModelDefinition() {
        // Arity 2 matches Function2.invoke, which receives the resolving scope and the definition
        // parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel invoke(Scope scope, DefinitionParameters it) {
        // Null arguments from Koin fail here with an exception naming $receiver or it, before any
        // lookup happens.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Registered as Kind.Factory, so each call returns a new KeyboardAdViewModel wrapping the
        // DataRepository resolved from the scope by its class.
        return new com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
