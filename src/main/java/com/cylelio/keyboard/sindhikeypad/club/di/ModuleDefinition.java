/*
 * Populates a Koin Module with the app's bindings: FirebaseRemoteConfig, PrefsHelper and
 * DataRepository as Kind.Single beans, then six view models as Kind.Factory beans flagged for
 * Koin's view-model support. AppModule passes INSTANCE to ModuleKt.module, which calls invoke with
 * the new Module, and invoke casts it and delegates to declareDefinitions. Every bean is placed in
 * the module's root scope with no qualifier, no secondary types and its own fresh Properties, and
 * is keyed only by its Kotlin class. The definition lambdas in this package look their
 * dependencies up by that same class and a null qualifier, which ties the two sides together.
 */
package com.cylelio.keyboard.sindhikeypad.club.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.EmptyViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel;
import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel;
import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

import app.core.data.prefs.PrefsHelper;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Fills a Module with every binding listed below: three Kind.Single services first, then
 * six Kind.Factory view models.
 */
final class ModuleDefinition extends Lambda implements Function1 {
    /**
     * Stateless shared instance; AppModule reads it once while initializing its static module
     * field.
     */
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        // Arity 1: the function receives only the Module being filled.
        super(1);
    }

    /**
     * AppModule hands INSTANCE to ModuleKt.module. The argument must be a Module or the cast fails,
     * and the result is always Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object module) {
        declareDefinitions((Module) module);
        return Unit.INSTANCE;
    }

    /**
     * Each binding is keyed by the class given to Reflection.getOrCreateKotlinClass. DataRepositoryDefinition looks up FirebaseRemoteConfig and
     * PrefsHelper by class, and every view-model definition looks up DataRepository.class. A key changed
     * here must be changed in those lookups too.
     */
    public final void declareDefinitions(Module module) {
        // A null module throws here, naming $receiver, before any bean is added.
        Intrinsics.checkNotNullParameter(module, "$receiver");

        // Singletons
        RemoteConfigDefinition remoteConfigDefinition = RemoteConfigDefinition.INSTANCE;
        Definitions remoteConfigDefinitions = Definitions.INSTANCE;
        // Using the root scope's qualifier places the bean in the module's root scope rather than
        // a named child scope.
        Qualifier remoteConfigScope = module.getRootScope();
        // The three service bindings and the view models all take options from
        // module.makeOptions(false, false).
        Options remoteConfigOptions = module.makeOptions(false, false);
        // An empty secondary-type list means the bean is found only under its primary class, not
        // under any supertype or interface.
        List remoteConfigSecondaryTypes = CollectionsKt.emptyList();
        // Keyed by FirebaseRemoteConfig.class, which is the first argument DataRepositoryDefinition resolves.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(remoteConfigScope, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, remoteConfigDefinition,
                Kind.Single, remoteConfigSecondaryTypes, remoteConfigOptions, new Properties()));

        // Same shape as the block above; only the definition lambda and the key class differ.
        LocalStoreDefinition localStoreDefinition = LocalStoreDefinition.INSTANCE;
        Definitions localStoreDefinitions = Definitions.INSTANCE;
        Qualifier localStoreScope = module.getRootScope();
        Options localStoreOptions = module.makeOptions(false, false);
        List localStoreSecondaryTypes = CollectionsKt.emptyList();
        // Keyed by PrefsHelper.class, which is the second DataRepository constructor argument.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(localStoreScope, Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, localStoreDefinition,
                Kind.Single, localStoreSecondaryTypes, localStoreOptions, new Properties()));

        // Placed after the two beans it depends on, though its lambda looks them up only when the
        // repository is first built, not at registration.
        DataRepositoryDefinition repositoryDefinition = DataRepositoryDefinition.INSTANCE;
        Definitions repositoryDefinitions = Definitions.INSTANCE;
        Qualifier repositoryScope = module.getRootScope();
        Options repositoryOptions = module.makeOptions(false, false);
        List repositorySecondaryTypes = CollectionsKt.emptyList();
        // Kind.Single means every view-model factory below receives the same DataRepository object
        // instead of a new one per view model.
        ModuleKt.addDefinition(module.getDefinitions(), new BeanDefinition<>(repositoryScope, Reflection.getOrCreateKotlinClass(DataRepository.class), null, repositoryDefinition,
                Kind.Single, repositorySecondaryTypes, repositoryOptions, new Properties()));

        // View models: factories, each flagged as a view model after being saved
        TermsViewModelDefinition termsDefinition = TermsViewModelDefinition.INSTANCE;
        Definitions termsDefinitions = Definitions.INSTANCE;
        Qualifier termsScope = module.getRootScope();
        // View models use module.makeOptions(false, false) for options and Kind.Factory
        // instead of Kind.Single.
        Options termsOptions = module.makeOptions(false, false);
        List termsSecondaryTypes = CollectionsKt.emptyList();
        // The null third argument is the qualifier; the lookups in the definition classes also
        // pass null, so the two must stay in step or resolution fails.
        BeanDefinition termsBean = new BeanDefinition<>(termsScope, Reflection.getOrCreateKotlinClass(TermsViewModel.class), null, termsDefinition,
                Kind.Factory, termsSecondaryTypes, termsOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), termsBean);
        // This receives the same bean object that ModuleKt.addDefinition registered just above.
        ModuleExtKt.setIsViewModel(termsBean);

        // EmptyViewModel follows the same factory pattern: register the bean, then flag it as a
        // view model.
        EmptyViewModelDefinition emptyDefinition = EmptyViewModelDefinition.INSTANCE;
        Definitions emptyDefinitions = Definitions.INSTANCE;
        Qualifier emptyScope = module.getRootScope();
        Options emptyOptions = module.makeOptions(false, false);
        List emptySecondaryTypes = CollectionsKt.emptyList();
        // Kind.Factory makes Koin call EmptyViewModelDefinition on every request, so each request
        // gets a new EmptyViewModel.
        BeanDefinition emptyBean = new BeanDefinition<>(emptyScope, Reflection.getOrCreateKotlinClass(EmptyViewModel.class), null, emptyDefinition,
                Kind.Factory, emptySecondaryTypes, emptyOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), emptyBean);
        // Each view-model bean is flagged separately, right after its own registration; a bean
        // left unflagged stays a plain factory.
        ModuleExtKt.setIsViewModel(emptyBean);

        // KeyboardSetViewModel bean, keyed by its class and built fresh per request.
        KeyboardSetViewModelDefinition keyboardSetDefinition = KeyboardSetViewModelDefinition.INSTANCE;
        Definitions keyboardSetDefinitions = Definitions.INSTANCE;
        Qualifier keyboardSetScope = module.getRootScope();
        Options keyboardSetOptions = module.makeOptions(false, false);
        // Empty list again, so KeyboardSetViewModel is resolvable only under its own class.
        List keyboardSetSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition keyboardSetBean = new BeanDefinition<>(keyboardSetScope, Reflection.getOrCreateKotlinClass(KeyboardSetViewModel.class), null,
                keyboardSetDefinition, Kind.Factory, keyboardSetSecondaryTypes, keyboardSetOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), keyboardSetBean);
        ModuleExtKt.setIsViewModel(keyboardSetBean);

        // KeyboardAdViewModel bean; its definition also resolves DataRepository.class with no
        // qualifier.
        KeyboardAdViewModelDefinition keyboardAdDefinition = KeyboardAdViewModelDefinition.INSTANCE;
        Definitions keyboardAdDefinitions = Definitions.INSTANCE;
        Qualifier keyboardAdScope = module.getRootScope();
        Options keyboardAdOptions = module.makeOptions(false, false);
        List keyboardAdSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition keyboardAdBean = new BeanDefinition<>(keyboardAdScope, Reflection.getOrCreateKotlinClass(KeyboardAdViewModel.class), null,
                keyboardAdDefinition, Kind.Factory, keyboardAdSecondaryTypes, keyboardAdOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), keyboardAdBean);
        ModuleExtKt.setIsViewModel(keyboardAdBean);

        // InterstitialViewModel bean, registered and flagged like the others.
        InterstitialViewModelDefinition interstitialDefinition = InterstitialViewModelDefinition.INSTANCE;
        Definitions interstitialDefinitions = Definitions.INSTANCE;
        Qualifier interstitialScope = module.getRootScope();
        Options interstitialOptions = module.makeOptions(false, false);
        List interstitialSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition interstitialBean = new BeanDefinition<>(interstitialScope, Reflection.getOrCreateKotlinClass(InterstitialViewModel.class), null,
                interstitialDefinition, Kind.Factory, interstitialSecondaryTypes, interstitialOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), interstitialBean);
        ModuleExtKt.setIsViewModel(interstitialBean);

        // A new view model needs its own definition class and a block shaped like these, with its
        // own class passed to Reflection.getOrCreateKotlinClass.
        ThemesListViewModelDefinition themesListDefinition = ThemesListViewModelDefinition.INSTANCE;
        Definitions themesListDefinitions = Definitions.INSTANCE;
        Qualifier themesListScope = module.getRootScope();
        Options themesListOptions = module.makeOptions(false, false);
        List themesListSecondaryTypes = CollectionsKt.emptyList();
        // Kind.Factory again, so each request for ThemesListViewModel builds a new one through
        // ThemesListViewModelDefinition.
        BeanDefinition themesListBean = new BeanDefinition<>(themesListScope, Reflection.getOrCreateKotlinClass(ThemesListViewModel.class), null,
                themesListDefinition, Kind.Factory, themesListSecondaryTypes, themesListOptions, new Properties());
        ModuleKt.addDefinition(module.getDefinitions(), themesListBean);
        // This is the last binding; a view model added after it needs the same add-then-flag pair.
        ModuleExtKt.setIsViewModel(themesListBean);
    }
}
