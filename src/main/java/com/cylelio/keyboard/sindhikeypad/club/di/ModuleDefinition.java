package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.g_2;

import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.EmptyViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel;
import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

import d.d.a.e.b_2;

import h.c0.c.l_2;
import h.c0.d.j_2;
import h.c0.d.k_2;
import h.c0.d.o;
import h.v;
import h.x.h_2;

import java.util.List;

import k.b.c.e.d_2;
import k.b.c.e.e_2;
import k.b.c.e.f_2;
import k.b.c.m.c_2;

/**
 * Fills a k.b.c.i.a module with every binding listed below: three e_2.Single services first, then
 * six e_2.Factory view models.
 */
final class ModuleDefinition extends k_2 implements l_2 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        super(1);
    }

    /**
     * AppModule hands INSTANCE to k.b.d.a.b. The argument must be a k.b.c.i.a or the cast fails,
     * and the result is always v.a.
     */
    @Override // h.c0.c.l_2
    public Object s(Object module) {
        declareDefinitions((k.b.c.i.a) module);
        return v.a;
    }

    /**
     * Each binding is keyed by the class given to o.a. DataRepositoryDefinition looks up g_2 and
     * b_2 by class, and every view-model definition looks up DataRepository.class. A key changed
     * here must be changed in those lookups too.
     */
    public final void declareDefinitions(k.b.c.i.a module) {
        j_2.c(module, "$receiver");

        // Singletons
        RemoteConfigDefinition remoteConfigDefinition = RemoteConfigDefinition.INSTANCE;
        d_2 remoteConfigDefinitions = d_2.a;
        c_2 remoteConfigScope = module.b();
        // The three service bindings take options from module.d(false, false), not from
        // k.b.c.i.a.e as the view models do.
        f_2 remoteConfigOptions = module.d(false, false);
        List remoteConfigSecondaryTypes = h_2.d();
        // Keyed by g_2.class, which is the first argument DataRepositoryDefinition resolves.
        c_2.g(remoteConfigScope, new k.b.c.e.a<>(remoteConfigScope, o.a(g_2.class), null, remoteConfigDefinition,
                e_2.Single, remoteConfigSecondaryTypes, remoteConfigOptions, null, null, 384, null), false, 2, null);

        LocalStoreDefinition localStoreDefinition = LocalStoreDefinition.INSTANCE;
        d_2 localStoreDefinitions = d_2.a;
        c_2 localStoreScope = module.b();
        f_2 localStoreOptions = module.d(false, false);
        List localStoreSecondaryTypes = h_2.d();
        // Keyed by b_2.class, which is the second DataRepository constructor argument.
        c_2.g(localStoreScope, new k.b.c.e.a<>(localStoreScope, o.a(b_2.class), null, localStoreDefinition,
                e_2.Single, localStoreSecondaryTypes, localStoreOptions, null, null, 384, null), false, 2, null);

        DataRepositoryDefinition repositoryDefinition = DataRepositoryDefinition.INSTANCE;
        d_2 repositoryDefinitions = d_2.a;
        c_2 repositoryScope = module.b();
        f_2 repositoryOptions = module.d(false, false);
        List repositorySecondaryTypes = h_2.d();
        // Keyed by DataRepository.class, which all six view-model definitions below resolve.
        c_2.g(repositoryScope, new k.b.c.e.a<>(repositoryScope, o.a(DataRepository.class), null, repositoryDefinition,
                e_2.Single, repositorySecondaryTypes, repositoryOptions, null, null, 384, null), false, 2, null);

        // View models: factories, each flagged as a view model after being saved
        TermsViewModelDefinition termsDefinition = TermsViewModelDefinition.INSTANCE;
        d_2 termsDefinitions = d_2.a;
        c_2 termsScope = module.b();
        // View models use k.b.c.i.a.e(module, false, false, 2, null) for options and e_2.Factory
        // instead of e_2.Single.
        f_2 termsOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List termsSecondaryTypes = h_2.d();
        k.b.c.e.a termsBean = new k.b.c.e.a<>(termsScope, o.a(TermsViewModel.class), null, termsDefinition,
                e_2.Factory, termsSecondaryTypes, termsOptions, null, null, 384, null);
        c_2.g(termsScope, termsBean, false, 2, null);
        // This receives the same bean object that c_2.g registered just above.
        k.b.b.a.d.a.a(termsBean);

        EmptyViewModelDefinition emptyDefinition = EmptyViewModelDefinition.INSTANCE;
        d_2 emptyDefinitions = d_2.a;
        c_2 emptyScope = module.b();
        f_2 emptyOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List emptySecondaryTypes = h_2.d();
        k.b.c.e.a emptyBean = new k.b.c.e.a<>(emptyScope, o.a(EmptyViewModel.class), null, emptyDefinition,
                e_2.Factory, emptySecondaryTypes, emptyOptions, null, null, 384, null);
        c_2.g(emptyScope, emptyBean, false, 2, null);
        k.b.b.a.d.a.a(emptyBean);

        KeyboardSetViewModelDefinition keyboardSetDefinition = KeyboardSetViewModelDefinition.INSTANCE;
        d_2 keyboardSetDefinitions = d_2.a;
        c_2 keyboardSetScope = module.b();
        f_2 keyboardSetOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List keyboardSetSecondaryTypes = h_2.d();
        k.b.c.e.a keyboardSetBean = new k.b.c.e.a<>(keyboardSetScope, o.a(KeyboardSetViewModel.class), null,
                keyboardSetDefinition, e_2.Factory, keyboardSetSecondaryTypes, keyboardSetOptions, null, null, 384, null);
        c_2.g(keyboardSetScope, keyboardSetBean, false, 2, null);
        k.b.b.a.d.a.a(keyboardSetBean);

        KeyboardAdViewModelDefinition keyboardAdDefinition = KeyboardAdViewModelDefinition.INSTANCE;
        d_2 keyboardAdDefinitions = d_2.a;
        c_2 keyboardAdScope = module.b();
        f_2 keyboardAdOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List keyboardAdSecondaryTypes = h_2.d();
        k.b.c.e.a keyboardAdBean = new k.b.c.e.a<>(keyboardAdScope, o.a(KeyboardAdViewModel.class), null,
                keyboardAdDefinition, e_2.Factory, keyboardAdSecondaryTypes, keyboardAdOptions, null, null, 384, null);
        c_2.g(keyboardAdScope, keyboardAdBean, false, 2, null);
        k.b.b.a.d.a.a(keyboardAdBean);

        InterstitialViewModelDefinition interstitialDefinition = InterstitialViewModelDefinition.INSTANCE;
        d_2 interstitialDefinitions = d_2.a;
        c_2 interstitialScope = module.b();
        f_2 interstitialOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List interstitialSecondaryTypes = h_2.d();
        k.b.c.e.a interstitialBean = new k.b.c.e.a<>(interstitialScope, o.a(InterstitialViewModel.class), null,
                interstitialDefinition, e_2.Factory, interstitialSecondaryTypes, interstitialOptions, null, null, 384, null);
        c_2.g(interstitialScope, interstitialBean, false, 2, null);
        k.b.b.a.d.a.a(interstitialBean);

        // A new view model needs its own definition class and a block shaped like these, with its
        // own class passed to o.a.
        ThemesListViewModelDefinition themesListDefinition = ThemesListViewModelDefinition.INSTANCE;
        d_2 themesListDefinitions = d_2.a;
        c_2 themesListScope = module.b();
        f_2 themesListOptions = k.b.c.i.a.e(module, false, false, 2, null);
        List themesListSecondaryTypes = h_2.d();
        k.b.c.e.a themesListBean = new k.b.c.e.a<>(themesListScope, o.a(ThemesListViewModel.class), null,
                themesListDefinition, e_2.Factory, themesListSecondaryTypes, themesListOptions, null, null, 384, null);
        c_2.g(themesListScope, themesListBean, false, 2, null);
        k.b.b.a.d.a.a(themesListBean);
    }
}
