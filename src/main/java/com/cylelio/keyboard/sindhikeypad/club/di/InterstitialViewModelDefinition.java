package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class InterstitialViewModelDefinition extends k_2<InterstitialViewModel> implements p<k.b.c.m.a, k.b.c.j.a, InterstitialViewModel> {
    public static final InterstitialViewModelDefinition INSTANCE = new InterstitialViewModelDefinition();

    InterstitialViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final InterstitialViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // Each call creates a new InterstitialViewModel with the scope's DataRepository. The
        // argument it is checked with j_2.c only.
        return new InterstitialViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
