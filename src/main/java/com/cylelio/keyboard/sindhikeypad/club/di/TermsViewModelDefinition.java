package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class TermsViewModelDefinition extends k_2<TermsViewModel> implements p<k.b.c.m.a, k.b.c.j.a, TermsViewModel> {
    public static final TermsViewModelDefinition INSTANCE = new TermsViewModelDefinition();

    TermsViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final TermsViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // ModuleDefinition registers this as e_2.Factory, and each call builds a new
        // TermsViewModel around the scope's DataRepository.
        return new TermsViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
