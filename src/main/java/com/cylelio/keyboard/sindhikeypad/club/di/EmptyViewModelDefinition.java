package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.EmptyViewModel;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class EmptyViewModelDefinition extends k_2<EmptyViewModel> implements p<k.b.c.m.a, k.b.c.j.a, EmptyViewModel> {
    public static final EmptyViewModelDefinition INSTANCE = new EmptyViewModelDefinition();

    EmptyViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final EmptyViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // Each call creates a new EmptyViewModel, handing it whatever DataRepository the scope
        // resolves under DataRepository.class.
        return new EmptyViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
