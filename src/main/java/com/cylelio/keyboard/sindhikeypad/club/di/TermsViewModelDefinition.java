/*
 * Koin definition lambda for TermsViewModel, the first of the six view-model factories
 * ModuleDefinition registers; each built view model receives the one DataRepository bound under
 * DataRepository.class with a null qualifier.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class TermsViewModelDefinition extends Lambda<TermsViewModel> implements Function2<Scope, DefinitionParameters, TermsViewModel> {
    public static final TermsViewModelDefinition INSTANCE = new TermsViewModelDefinition();

    TermsViewModelDefinition() {
        // Arity 2 matches Function2.invoke, called with the scope and definition parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final TermsViewModel invoke(Scope scope, DefinitionParameters it) {
        // A null argument fails here with an exception naming $receiver or it.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // ModuleDefinition registers this as Kind.Factory, and each call builds a new
        // TermsViewModel around the scope's DataRepository.
        return new TermsViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
