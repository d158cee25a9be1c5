/*
 * Koin definition lambda that supplies PrefsHelper by handing the scope's Context to
 * PrefsHelper.getInstance. ModuleDefinition registers INSTANCE as Kind.Single under
 * PrefsHelper.class, so Koin keeps the first result and DataRepositoryDefinition receives that
 * object as its second constructor argument.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import android.content.Context;

import app.core.data.prefs.PrefsHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class LocalStoreDefinition extends Lambda<PrefsHelper> implements Function2<Scope, DefinitionParameters, PrefsHelper> {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    LocalStoreDefinition() {
        // Arity 2 matches Function2.invoke.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final PrefsHelper invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // A Context must be resolvable from the scope under Context.class, and PrefsHelper is obtained
        // from it through PrefsHelper.getInstance.
        return PrefsHelper.getInstance((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
