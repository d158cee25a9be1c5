package com.cylelio.keyboard.sindhikeypad.club.di;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class KeyboardAdViewModelDefinition extends k_2<com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel>
        implements p<k.b.c.m.a, k.b.c.j.a, com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel> {
    public static final KeyboardAdViewModelDefinition INSTANCE = new KeyboardAdViewModelDefinition();

    KeyboardAdViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // Registered as e_2.Factory, so each call returns a new KeyboardAdViewModel wrapping the
        // DataRepository resolved from the scope by its class.
        return new com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
