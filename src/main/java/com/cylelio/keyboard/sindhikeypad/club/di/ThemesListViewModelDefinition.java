package com.cylelio.keyboard.sindhikeypad.club.di;

import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel;

import h.c0.c.p;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;

final class ThemesListViewModelDefinition extends k_2<ThemesListViewModel> implements p<k.b.c.m.a, k.b.c.j.a, ThemesListViewModel> {
    public static final ThemesListViewModelDefinition INSTANCE = new ThemesListViewModelDefinition();

    ThemesListViewModelDefinition() {
        super(2);
    }

    @Override // h.c0.c.p
    public final ThemesListViewModel U(k.b.c.m.a scope, k.b.c.j.a it) {
        j_2.c(scope, "$receiver");
        j_2.c(it, "it");
        // Each call creates a new ThemesListViewModel with the scope's DataRepository. The
        // argument it is checked with j_2.c only.
        return new ThemesListViewModel((com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository) scope.g(o.a(com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository.class), null, null));
    }
}
