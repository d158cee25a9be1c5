package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.g_2;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.RemoteConfigProvider;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;

final class RemoteConfigDefinition extends k_2<g_2> implements p<k.b.c.m.a, k.b.c.j.a, g_2> {
    public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

    RemoteConfigDefinition() {
        super(2);
    }

    /**
     * Builds nothing itself. It returns whatever RemoteConfigProvider.Companion.getRemoteConfig()
     * gives, whatever scope and it are.
     */
    @Override // h.c0.c.p
    public final g_2 U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        return RemoteConfigProvider.Companion.getRemoteConfig();
    }
}
