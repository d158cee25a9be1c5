package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class KeyboardSetViewModelDefinition extends k_2<KeyboardSetViewModel> implements p<k.b.c.m.a, k.b.c.j.a, KeyboardSetViewModel> {
    public static final KeyboardSetViewModelDefinition INSTANCE = new KeyboardSetViewModelDefinition();

    KeyboardSetViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final KeyboardSetViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // Each call creates a new KeyboardSetViewModel with the scope's DataRepository. The
        // argument it is checked with j_2.c only.
        return new KeyboardSetViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
