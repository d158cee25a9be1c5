package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.g_2;

import d.d.a.e.b_2;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class DataRepositoryDefinition extends k_2<com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository>
        implements p<k.b.c.m.a, k.b.c.j.a, com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository> {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    DataRepositoryDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // The constructor takes g_2 first, then b_2. Both are resolved from the scope under the
        // classes ModuleDefinition registers them with.
        return new com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository((g_2) scope.g(o.a(g_2.class), null, null), (b_2) scope.g(o.a(b_2.class), null, null));
    }
}
