/*
 * Koin definition lambda that constructs the DataRepository from the FirebaseRemoteConfig and
 * PrefsHelper bindings of the resolving scope. ModuleDefinition registers its shared INSTANCE as a
 * Kind.Single bean keyed by DataRepository.class, which every view-model definition then resolves.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.core.data.prefs.PrefsHelper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class DataRepositoryDefinition extends Lambda<com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository>
        implements Function2<Scope, DefinitionParameters, com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository> {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    DataRepositoryDefinition() {
        // Arity 2 matches Function2.invoke, which Koin calls with the scope and the definition
        // parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository invoke(Scope scope, DefinitionParameters it) {
        // Either check throws if Koin hands over null, naming $receiver or it in the message.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor takes FirebaseRemoteConfig first, then PrefsHelper. Both are resolved from the scope under the
        // classes ModuleDefinition registers them with.
        return new com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository((FirebaseRemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null), (PrefsHelper) scope.get(Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, null));
    }
}
