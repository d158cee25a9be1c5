/*
 * Koin factory lambda producing InterstitialViewModel instances for ModuleDefinition, which
 * registers INSTANCE as Kind.Factory and marks it as a view model; each instance depends only on
 * the DataRepository singleton.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class InterstitialViewModelDefinition extends Lambda<InterstitialViewModel> implements Function2<Scope, DefinitionParameters, InterstitialViewModel> {
    public static final InterstitialViewModelDefinition INSTANCE = new InterstitialViewModelDefinition();

    InterstitialViewModelDefinition() {
        // Arity 2 matches the scope and definition-parameter arguments of Function2.invoke.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final InterstitialViewModel invoke(Scope scope, DefinitionParameters it) {
        // Throws if Koin passes a null scope, reported under the name $receiver, before the
        // repository lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call creates a new InterstitialViewModel with the scope's DataRepository. The
        // argument it is checked with Intrinsics.checkNotNullParameter only.
        return new InterstitialViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
