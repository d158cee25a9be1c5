/*
 * Koin definition lambda for ThemesListViewModel, the last view-model factory ModuleDefinition
 * registers and flags; every call looks up DataRepository by class with no qualifier, so it shares
 * the single repository bean.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class ThemesListViewModelDefinition extends Lambda<ThemesListViewModel> implements Function2<Scope, DefinitionParameters, ThemesListViewModel> {
    public static final ThemesListViewModelDefinition INSTANCE = new ThemesListViewModelDefinition();

    ThemesListViewModelDefinition() {
        // Arity 2 matches the scope and parameters Function2.invoke receives.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final ThemesListViewModel invoke(Scope scope, DefinitionParameters it) {
        // Null arguments throw here, naming $receiver or it, before the repository lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call creates a new ThemesListViewModel with the scope's DataRepository. The
        // argument it is checked with Intrinsics.checkNotNullParameter only.
        return new ThemesListViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.get(Reflection.getOrCreateKotlinClass(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
