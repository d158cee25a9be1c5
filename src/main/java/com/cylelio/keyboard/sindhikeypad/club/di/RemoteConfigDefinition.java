/*
 * Koin definition lambda that supplies FirebaseRemoteConfig by returning
 * RemoteConfigProvider.Companion.getRemoteConfig(), ignoring the scope and parameters apart from
 * null checks. ModuleDefinition registers INSTANCE as Kind.Single under
 * FirebaseRemoteConfig.class, the first argument DataRepositoryDefinition resolves.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.RemoteConfigProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class RemoteConfigDefinition extends Lambda<FirebaseRemoteConfig> implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    RemoteConfigDefinition() {
        // Arity 2 matches Function2.invoke.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final FirebaseRemoteConfig invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return RemoteConfigProvider.Companion.getRemoteConfig();
    }
}
