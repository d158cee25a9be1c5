package com.cylelio.keyboard.sindhikeypad.club.di;

import android.content.Context;

import d.d.a.e.b_2;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class LocalStoreDefinition extends k_2<b_2> implements p<k.b.c.m.a, k.b.c.j.a, b_2> {
    public static final LocalStoreDefinition INSTANCE = new LocalStoreDefinition();

    LocalStoreDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final b_2 U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // A Context must be resolvable from the scope under Context.class, and b_2 is obtained
        // from it through b_2.d.
        return b_2.d((Context) scope.g(o.a(Context.class), null, null));
    }
}
