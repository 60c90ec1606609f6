/*
 * Wires the application's objects by hand in four nested scopes. An application component caches
 * six singletons, and a retained component per activity caches a lifecycle object. An activity
 * component injects ComposeActivity, and a view-model component builds view models on request.
 * Each child keeps references to its parents and reads their providers directly, so singletons
 * flow down and nothing flows up. Every builder checks its required input in build(), and each
 * scope maps its bindings to integer-indexed switch providers whose indices must stay in step with
 * the fields and maps that use them.
 */
package app.di;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import app.activity.ComposeActivityInjectors;
import app.dao.AppDao;
import app.data.AppRepositoryImpl;
import app.fenrato.FenraToViewModelKey;
import app.dhikrscreen.ValmenoViewModelKey;
import app.evnovio.EvnoVioViewModelKey;
import app.dhikrupdate.DhikrUpdateViewModelKey;
import app.modules.ProvideAppDaoFactory;
import app.modules.ProvideAppDatabaseFactory;
import app.modules.ProvideBillingManagerFactory;
import app.modules.ProvideInterstitialAdManagerFactory;
import app.modules.ProvideNetworkMonitorFactory;
import app.modules.ProvidePremiumStatusRepositoryFactory;
import app.modules.ProvideUserPreferencesFactory;
import app.notificationpermission.NotificationPermissionViewModelKey;
import app.onboarding.InAppOffersViewModelKey;
import app.onboarding.OnBoardingViewModelKey;
import app.prefs.UserPreferences;
import app.settings.SettingsViewModelKey;
import app.splash.SplashViewModelKey;
import app.lansalor.BillingManager;
import app.lansalor.InterstitialAdManager;
import app.lansalor.NetworkMonitor;
import app.lansalor.PremiumStatusRepository;
import yb.DeleteDhikrUseCase;
import yb.GetAllDhikrUseCase;
import usecase.GetAppStartCountUseCase;
import usecase.AddDhikrUseCase;
import yb.GetDhikrUseCase;
import usecase.IsUserPremiumUseCase;
import usecase.RestoreDhikrUseCase;
import yb.SelectedDhikrUseCase;
import usecase.UpdateDhikrUseCase;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.valmeno.digitaltasbeeh.ZikirApp;
import com.valmeno.digitaltasbeeh.common.util.alarm.DailyNotificationAlarmManager;
import com.valmeno.digitaltasbeeh.data.local.database.AppDatabase;
import com.valmeno.digitaltasbeeh.presentation.activity.ComposeActivity;
import com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel;
import com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel;
import com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel;
import com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel;
import com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel;
import com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel;
import com.valmeno.digitaltasbeeh.presentation.onboarding.OnBoardingViewModel;
import com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel;
import com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel;

import java.util.Map;
import java.util.Set;

public abstract class AppComponent {

    /**
     * Collects the one required input, the application-context module. Two builds give two
     * separate components, each with its own cache of singletons such as UserPreferences and the
     * database.
     */
    public static final class Builder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        public Builder appModule(dagger.hilt.android.internal.modules.ApplicationContextModule module) {
            // checkNotNull rejects a null module here at the call site, rather than later inside
            // build().
            appModule = (dagger.hilt.android.internal.modules.ApplicationContextModule) dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponentBase build() {
            // Throws if appModule() was never called; calling it twice keeps only the last module.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            return new AppComponentImpl(appModule);
        }

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {}
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Application scope: owns the six cached singleton providers and builds the uncached
     * repository; every lower scope reaches its app-level dependencies through this instance.
     */
    private static final class AppComponentImpl extends AppComponentBase {
        /**
         * Self reference handed to each ProviderSwitch, which is a static nested class and so has
         * no implicit outer instance.
         */
        private final AppComponentImpl component = this;

        /**
         * Despite its name, yields the UserPreferences singleton (switch index 0), which most
         * other bindings depend on.
         */
        private javax.inject.Provider repositoryProvider;

        /**
         * Yields the AppDatabase singleton (index 2); only the DAO binding reads it.
         */
        private javax.inject.Provider databaseProvider;

        /**
         * Yields the AppDao singleton (index 1), built from the cached database.
         */
        private javax.inject.Provider dataSourceProvider;

        /**
         * Despite its name, yields the PremiumStatusRepository singleton (index 3).
         */
        private javax.inject.Provider preferencesProvider;

        /**
         * Yields the BillingManager singleton (index 4), built from the cached premium-status
         * repository.
         */
        private javax.inject.Provider billingProvider;

        /**
         * Yields the NetworkMonitor singleton (index 5); nothing in this code ties it to a theme.
         */
        private javax.inject.Provider themeProvider;

        /**
         * Source of the application context and the Application instance for the context-based
         * bindings.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        private AppComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
            // The module is stored before the providers exist, so no provider can see it unset.
            this.appModule = appModuleParam;
            initialize(appModuleParam);
        }

        /**
         * These static accessors return a component's fields unchanged. Other code reads the same
         * fields directly, and both routes give the same cached provider.
         */
        static dagger.hilt.android.internal.modules.ApplicationContextModule getAppModule(AppComponentImpl component) {
            return component.appModule;
        }

        static javax.inject.Provider getBillingProvider(AppComponentImpl component) {
            return component.billingProvider;
        }

        static javax.inject.Provider getDatabaseProvider(AppComponentImpl component) {
            return component.databaseProvider;
        }

        static javax.inject.Provider getThemeProvider(AppComponentImpl component) {
            return component.themeProvider;
        }

        static javax.inject.Provider getRepositoryProvider(AppComponentImpl component) {
            return component.repositoryProvider;
        }

        static javax.inject.Provider getPreferencesProvider(AppComponentImpl component) {
            return component.preferencesProvider;
        }

        /**
         * Builds a new AppRepositoryImpl on every call. The repository itself is not cached, but
         * each one wraps the same cached AppDao and UserPreferences.
         */
        static AppRepositoryImpl getUseCases(AppComponentImpl component) {
            return component.createUseCases();
        }

        private AppRepositoryImpl createUseCases() {
            return new AppRepositoryImpl((AppDao) dataSourceProvider.get(), (UserPreferences) repositoryProvider.get());
        }

        // Singleton bindings are wrapped so each is created at most once.
        private void initialize(final dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
            // The wrappers can be created in any order because nothing is resolved here; links
            // between bindings are fetched on first get(). For example, the first
            // billingProvider.get() runs index 4, which asks preferencesProvider (index 3), which
            // asks repositoryProvider (index 0) to create UserPreferences. Later calls return the
            // three cached objects.
            this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 0));
            this.databaseProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 2));
            this.dataSourceProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 1));
            this.preferencesProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 3));
            this.billingProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 4));
            this.themeProvider = dagger.internal.DoubleCheck.provider(new ProviderSwitch(component, 5));
        }

        /**
         * Each call returns a new builder bound to this application component, so every retained
         * component shares the app singletons.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedComponentBuilder(component);
        }

        @Override
        public void injectAlarm(DailyNotificationAlarmManager dailyNotificationAlarmManager) {
        }

        @Override
        public void inject(ZikirApp app) {
            // Calling inject twice replaces useCases with a new repository, while repository stays
            // the same cached UserPreferences.
            injectApp(app);
        }

        private ZikirApp injectApp(ZikirApp instance) {
            // Comes from the cache, so the app holds the same UserPreferences that view models and
            // activities receive.
            AppInjectors.setRepository(instance, (UserPreferences) this.repositoryProvider.get());
            // The app gets its own AppRepositoryImpl, separate from those built for use cases.
            AppInjectors.setUseCases(instance, createUseCases());
            return instance;
        }

        // Creates the application binding that belongs to the given index.
        private static final class ProviderSwitch implements javax.inject.Provider {
            private final AppComponentImpl appComponentImpl;

            /**
             * Valid ids are 0 to 5. Any other value fails only when get() is called, with an
             * AssertionError carrying the id.
             */
            private final int providerId;

            ProviderSwitch(AppComponentImpl component, int providerId) {
                this.appComponentImpl = component;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                // Every branch constructs a new object. The once-only guarantee comes from the
                // DoubleCheck wrapper set in initialize(), so calling an unwrapped switch would
                // create duplicates. Branches 1, 3 and 4 fetch their inputs through the cached
                // providers, so they share one database, one UserPreferences and one premium
                // repository.
                switch (providerId) {
                    case 0: {
                        return ProvideUserPreferencesFactory.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(getAppModule(appComponentImpl)));
                    }
                    case 1: {
                        return ProvideAppDaoFactory.provide((AppDatabase) getDatabaseProvider(appComponentImpl).get());
                    }
                    case 2: {
                        return ProvideAppDatabaseFactory.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(getAppModule(appComponentImpl)));
                    }
                    case 3: {
                        return ProvidePremiumStatusRepositoryFactory.provide((UserPreferences) getRepositoryProvider(appComponentImpl).get());
                    }
                    case 4: {
                        return ProvideBillingManagerFactory.provide((PremiumStatusRepository) getPreferencesProvider(appComponentImpl).get());
                    }
                    case 5: {
                        return ProvideNetworkMonitorFactory.provide(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(getAppModule(appComponentImpl)));
                    }
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Collects the SavedStateHandleHolder that build() requires. The setter rejects null, and
     * build() throws if the holder was never set.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private dagger.hilt.android.internal.managers.SavedStateHandleHolder activityModule;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder activityModule) {
            this.activityModule = (dagger.hilt.android.internal.managers.SavedStateHandleHolder) dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
            return new AppComponent.ActivityRetainedComponentImpl(appComponentImpl, activityModule);
        }
    }

    /**
     * Survives configuration changes; it holds only the cached provider for the retained
     * lifecycle.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        private final ActivityRetainedComponentImpl component = this;

        /**
         * Despite its name, caches the ActivityRetainedLifecycle from index 0 of
         * ActivityRetainedProviderSwitch, one per retained component.
         */
        private javax.inject.Provider viewModelComponentProvider;

        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, final dagger.hilt.android.internal.managers.SavedStateHandleHolder activityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            initialize(activityModuleParam);
        }

        private void initialize(final dagger.hilt.android.internal.managers.SavedStateHandleHolder activityModuleParam) {
            this.viewModelComponentProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedProviderSwitch(appComponentImpl, component, 0));
        }

        /**
         * Cached through DoubleCheck.provider, so every call returns the same instance for this scope.
         */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (dagger.hilt.android.ActivityRetainedLifecycle) viewModelComponentProvider.get();
        }

        /**
         * Returns a fresh builder on each call. Every activity component it builds shares this
         * retained component and, through it, the app singletons.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(appComponentImpl, component);
        }

        /**
         * Only id 0 is defined; any other id throws AssertionError when get() is called.
         */
        private static final class ActivityRetainedProviderSwitch implements javax.inject.Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final int providerId;

            ActivityRetainedProviderSwitch(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl, int providerId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0: {
                        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Needs both a SavedStateHandle and a ViewModelLifecycle. Each setter rejects null at once,
     * and build() throws if either was never set.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private dagger.hilt.android.ViewModelLifecycle viewModelModule;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = (SavedStateHandle) dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelModule) {
            this.viewModelModule = (dagger.hilt.android.ViewModelLifecycle) dagger.internal.Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            dagger.internal.Preconditions.checkBuilderRequirement(viewModelModule, dagger.hilt.android.ViewModelLifecycle.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelModule);
        }
    }

    /**
     * View-model scope. Its nine providers are not wrapped, so each get() constructs a new view
     * model with fresh use cases, while app singletons come from the parent component.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private final ViewModelComponentImpl component = this;

        /**
         * These nine provider fields are plain ViewModelProviderSwitch objects without
         * DoubleCheck; zikirProvider builds ValmenoViewModel (index 8).
         */
        private javax.inject.Provider fenraToProvider;

        private javax.inject.Provider evnoVioProvider;

        private javax.inject.Provider dhikrUpdateProvider;

        private javax.inject.Provider inAppOffersProvider;

        private javax.inject.Provider notificationPermissionProvider;

        private javax.inject.Provider onBoardingProvider;

        private javax.inject.Provider settingsProvider;

        private javax.inject.Provider splashProvider;

        private javax.inject.Provider zikirProvider;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        /**
         * The handle given to the builder; only NotificationPermissionViewModel and
         * SettingsViewModel receive it.
         */
        private final SavedStateHandle savedStateHandle;

        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                SavedStateHandle savedStateHandleParam, dagger.hilt.android.ViewModelLifecycle viewModelModuleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelModuleParam);
        }

        static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
            return component.savedStateHandle;
        }

        /**
         * The static create methods are named after screens but return the use case in their
         * signature. For example, createInAppOffersProvider returns a new AddDhikrUseCase and
         * createZikirProvider returns a new UpdateDhikrUseCase.
         */
        static AddDhikrUseCase createInAppOffersProvider(ViewModelComponentImpl component) {
            return component.createInAppOffersModel();
        }

        static DeleteDhikrUseCase createFenraToProvider(ViewModelComponentImpl component) {
            return component.createFenraToModel();
        }

        static GetAllDhikrUseCase createEvnoVioProvider(ViewModelComponentImpl component) {
            return component.createEvnoVioModel();
        }

        static GetDhikrUseCase createInAppProvider(ViewModelComponentImpl component) {
            return component.createInAppModel();
        }

        static GetAppStartCountUseCase createDhikrUpdateProvider(ViewModelComponentImpl component) {
            return component.createDhikrUpdateModel();
        }

        static RestoreDhikrUseCase createSettingsProvider(ViewModelComponentImpl component) {
            return component.createSettingsModel();
        }

        static SelectedDhikrUseCase createSplashProvider(ViewModelComponentImpl component) {
            return component.createSplashModel();
        }

        static IsUserPremiumUseCase createOffersProvider(ViewModelComponentImpl component) {
            return component.createOffersModel();
        }

        static UpdateDhikrUseCase createZikirProvider(ViewModelComponentImpl component) {
            return component.createZikirModel();
        }

        /**
         * Each use case that takes the repository gets its own AppRepositoryImpl from getUseCases,
         * so no two such use cases share one.
         */
        private AddDhikrUseCase createInAppOffersModel() {
            return new AddDhikrUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private DeleteDhikrUseCase createFenraToModel() {
            return new DeleteDhikrUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private GetAllDhikrUseCase createEvnoVioModel() {
            return new GetAllDhikrUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private GetDhikrUseCase createInAppModel() {
            return new GetDhikrUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private GetAppStartCountUseCase createDhikrUpdateModel() {
            // Use cases that work on preferences share the cached UserPreferences instead.
            return new GetAppStartCountUseCase((UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        private RestoreDhikrUseCase createSettingsModel() {
            // Takes both the cached UserPreferences and a repository of its own.
            return new RestoreDhikrUseCase((UserPreferences)AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getUseCases(appComponentImpl));
        }

        private UpdateDhikrUseCase createZikirModel() {
            return new UpdateDhikrUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private SelectedDhikrUseCase createSplashModel() {
            return new SelectedDhikrUseCase((UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        private IsUserPremiumUseCase createOffersModel() {
            // preferencesProvider holds the PremiumStatusRepository, which matches this cast.
            return new IsUserPremiumUseCase((PremiumStatusRepository)appComponentImpl.preferencesProvider.get());
        }

        private void initialize(final SavedStateHandle savedStateHandleParam, final dagger.hilt.android.ViewModelLifecycle viewModelModuleParam) {
            // Indices 0 to 8 must match the cases in ViewModelProviderSwitch.get() and the fields
            // paired with keys in getHiltViewModelMap. A wrong index builds the wrong view model
            // under a key without any error.
            this.fenraToProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 0);
            this.evnoVioProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 1);
            this.dhikrUpdateProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 2);
            this.inAppOffersProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 3);
            this.notificationPermissionProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 4);
            this.onBoardingProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 5);
            this.settingsProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 6);
            this.splashProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 7);
            this.zikirProvider = new ViewModelProviderSwitch(appComponentImpl, activityRetainedComponentImpl, component, 8);
        }

        // View model providers keyed by the view model class name.
        @Override
        public Map getHiltViewModelMap() {
            // Keys must equal the view models' fully qualified class names. The map is rebuilt on
            // each call, and ImmutableMap's builder throws on a duplicate key at build().
            return ImmutableMap.builderWithExpectedSize(9).put("com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel", this.fenraToProvider).put("com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel", this.evnoVioProvider).put("com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel", this.dhikrUpdateProvider).put("com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel", this.inAppOffersProvider).put("com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel", this.notificationPermissionProvider).put("com.valmeno.digitaltasbeeh.presentation.onboarding.OnBoardingViewModel", this.onBoardingProvider).put("com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel", this.settingsProvider).put("com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel", this.splashProvider).put("com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel", this.zikirProvider).build();
        }

        /**
         * No view model here uses assisted creation, so this map is always empty.
         */
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Holds all three scopes so that each branch can mix view-model, retained and app
         * dependencies; ids 0 to 8 are valid.
         */
        private static final class ViewModelProviderSwitch implements javax.inject.Provider {
            private final AppComponentImpl appComponentImpl;

            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

            private final ViewModelComponentImpl viewModelComponentImpl;

            private final int providerId;

            ViewModelProviderSwitch(AppComponentImpl appComponentImpl,
                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                    ViewModelComponentImpl viewModelComponentImpl, int providerId) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0: {
                        // Builds four fresh use cases for each FenraToViewModel; nothing is
                        // shared between view models.
                        return new FenraToViewModel(createInAppOffersProvider(viewModelComponentImpl), createEvnoVioProvider(viewModelComponentImpl), createFenraToProvider(viewModelComponentImpl), createSplashProvider(viewModelComponentImpl));
                    }
                    // Branches 1, 5 and 7 need only the cached UserPreferences.
                    case 1: {
                        return new EvnoVioViewModel((UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 2: {
                        return new DhikrUpdateViewModel(createInAppProvider(viewModelComponentImpl), createZikirProvider(viewModelComponentImpl));
                    }
                    case 3: {
                        // Receives the cached BillingManager and UserPreferences plus a new
                        // IsUserPremiumUseCase.
                        return new InAppOffersViewModel((BillingManager)appComponentImpl.billingProvider.get(), createOffersProvider(viewModelComponentImpl), (UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 4: {
                        // Reads the SavedStateHandle of the component that owns this switch.
                        return new NotificationPermissionViewModel(getSavedStateHandle(viewModelComponentImpl));
                    }
                    case 5: {
                        return new OnBoardingViewModel((UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 6: {
                        return new SettingsViewModel(getSavedStateHandle(viewModelComponentImpl), (UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 7: {
                        return new SplashViewModel((UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 8: {
                        // Gets the Application from the context module, five new use cases and the
                        // cached UserPreferences. Three of those use cases (add, update and
                        // restore) each carry their own AppRepositoryImpl, so one ValmenoViewModel
                        // holds three separate repositories.
                        return new ValmenoViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(AppComponentImpl.getAppModule(appComponentImpl)), createInAppOffersProvider(viewModelComponentImpl), createZikirProvider(viewModelComponentImpl), createSettingsProvider(viewModelComponentImpl), createOffersProvider(viewModelComponentImpl), createDhikrUpdateProvider(viewModelComponentImpl), (UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Requires the Activity; build() throws if activity() was never called.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = (Activity) dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Activity scope: caches nothing itself and holds the activity for activity-bound bindings
     * such as the interstitial ad manager.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl component = this;

        private ActivityComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activity = activityParam;
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Pairs the nine view-model keys with a new ViewModelComponentBuilder bound to this
            // activity's retained component.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new builder per call; callers must set the handle and the lifecycle before
            // build().
            return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public void injectComposeActivity(ComposeActivity activity) {
            injectActivity(activity);
        }

        @Override
        public Set getViewModelKeys() {
            // Six keys are passed singly and three through the varargs array, giving nine, one per
            // entry of getHiltViewModelMap. Adding a view model needs a key here, a map entry and
            // a switch case, and ImmutableSet.of drops repeated keys.
            return ImmutableSet.of(FenraToViewModelKey.provide(), EvnoVioViewModelKey.provide(), DhikrUpdateViewModelKey.provide(), InAppOffersViewModelKey.provide(), NotificationPermissionViewModelKey.provide(), OnBoardingViewModelKey.provide(), new String[]{SettingsViewModelKey.provide(), SplashViewModelKey.provide(), ValmenoViewModelKey.provide()});
        }

        private ComposeActivity injectActivity(ComposeActivity instance) {
            // Four of the five fields come from the app-level cache; only the interstitial ad
            // manager is obtained anew on each injection.
            ComposeActivityInjectors.setPremiumStatusRepository(instance, (PremiumStatusRepository)appComponentImpl.preferencesProvider.get());
            ComposeActivityInjectors.setInterstitialAdManager(instance, provideNavigator());
            ComposeActivityInjectors.setPreferences(instance, (UserPreferences)appComponentImpl.repositoryProvider.get());
            ComposeActivityInjectors.setBillingManager(instance, (BillingManager)appComponentImpl.billingProvider.get());
            // themeProvider holds the NetworkMonitor, which matches this cast.
            ComposeActivityInjectors.setNetworkMonitor(instance, (NetworkMonitor)appComponentImpl.themeProvider.get());
            return instance;
        }

        /**
         * Not cached by this component: each call goes back to the factory with this component's
         * activity and the shared UserPreferences.
         */
        private InterstitialAdManager provideNavigator() {
            return ProvideInterstitialAdManagerFactory.provide(activity, (UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        /**
         * Set once in the constructor, so components built for different activities never share
         * it.
         */
        private final Activity activity;
    }
}
