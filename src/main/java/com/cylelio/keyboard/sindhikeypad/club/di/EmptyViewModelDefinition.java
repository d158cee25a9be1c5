/*
 * Koin factory lambda that builds an EmptyViewModel around the DataRepository resolved from the
 * calling scope; ModuleDefinition registers INSTANCE as Kind.Factory and flags it as a view model.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.EmptyViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class EmptyViewModelDefinition extends Lambda<EmptyViewModel> implements Function2<Scope, DefinitionParameters, EmptyViewModel> {
    public static final EmptyViewModelDefinition INSTANCE = new EmptyViewModelDefinition();

    EmptyViewModelDefinition() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final EmptyViewModel invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolution uses DataRepository.class with no qualifier, matching its Kind.Single
        // binding, so every EmptyViewModel built here shares one repository.
        return new EmptyViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
