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
import app.preferences.UserPreferences;
import app.settings.SettingsViewModelKey;
import app.splash.SplashViewModelKey;
import app.lansalor.BillingManager;
import app.lansalor.InterstitialAdManager;
import app.lansalor.NetworkMonitor;
import app.lansalor.PremiumStatusRepository;
import app.usecase.FenraToUseCase;
import app.usecase.EvnoVioUseCase;
import app.usecase.DhikrUpdateUseCase;
import app.usecase.InAppOffersUseCase;
import app.usecase.InAppUseCase;
import app.usecase.OffersUseCase;
import app.usecase.SettingsUseCase;
import app.usecase.SplashUseCase;
import app.usecase.ZikirUseCase;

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

/**
 * Hand-wired dependency graph with four scopes: application, activity-retained, view model and
 * activity.
 */
public abstract class AppComponent {

    public static final class Builder {
        private sc.a_2 appModule;

        /**
         * The module must be non-null; the check runs here and again in build().
         */
        public Builder appModule(sc.a_2 module) {
            appModule = (sc.a_2) uc.b_2.b(module);
            return this;
        }

        /**
         * Fails fast if appModule() was never called, so the graph never starts without a module.
         */
        public AppComponentBase build() {
            uc.b_2.a(appModule, sc.a_2.class);
            return new AppComponentImpl(appModule);
        }

        private Builder() {}
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Application scope: the six providers below are built once per component and shared by every
     * lower scope.
     */
    private static final class AppComponentImpl extends AppComponentBase {
        private final AppComponentImpl component = this;

        private vc.a_2 repositoryProvider;

        private vc.a_2 databaseProvider;

        private vc.a_2 dataSourceProvider;

        private vc.a_2 preferencesProvider;

        private vc.a_2 billingProvider;

        private vc.a_2 themeProvider;

        private final sc.a_2 appModule;

        private AppComponentImpl(sc.a_2 appModuleParam) {
            this.appModule = appModuleParam;
            initialize(appModuleParam);
        }

        static sc.a_2 getAppModule(AppComponentImpl component) {
            return component.appModule;
        }

        static vc.a_2 getBillingProvider(AppComponentImpl component) {
            return component.billingProvider;
        }

        static vc.a_2 getDatabaseProvider(AppComponentImpl component) {
            return component.databaseProvider;
        }

        static vc.a_2 getThemeProvider(AppComponentImpl component) {
            return component.themeProvider;
        }

        static vc.a_2 getRepositoryProvider(AppComponentImpl component) {
            return component.repositoryProvider;
        }

        static vc.a_2 getPreferencesProvider(AppComponentImpl component) {
            return component.preferencesProvider;
        }

        static AppRepositoryImpl getUseCases(AppComponentImpl component) {
            return component.createUseCases();
        }

        /**
         * Each call builds a new AppRepositoryImpl, but the DAO and preferences inside it are
         * shared singletons.
         */
        private AppRepositoryImpl createUseCases() {
            return new AppRepositoryImpl((AppDao) dataSourceProvider.get(), (UserPreferences) repositoryProvider.get());
        }

        // Singleton bindings are wrapped so each is created at most once.
        private void initialize(final sc.a_2 appModuleParam) {
            // Index 0 is UserPreferences, which indexes 3 and 4 build on: 0 feeds 3 (premium
            // status), and 3 feeds 4 (billing).
            this.repositoryProvider = uc.a_2.a(new ProviderSwitch(component, 0));
            this.databaseProvider = uc.a_2.a(new ProviderSwitch(component, 2));
            // Index 1 (DAO) reads index 2 (database) when first asked, so the database is opened
            // before the DAO.
            this.dataSourceProvider = uc.a_2.a(new ProviderSwitch(component, 1));
            this.preferencesProvider = uc.a_2.a(new ProviderSwitch(component, 3));
            this.billingProvider = uc.a_2.a(new ProviderSwitch(component, 4));
            this.themeProvider = uc.a_2.a(new ProviderSwitch(component, 5));
        }

        @Override
        public pc.b_2 c() {
            return new ActivityRetainedComponentBuilder(component);
        }

        @Override
        public void injectAlarm(DailyNotificationAlarmManager dailyNotificationAlarmManager) {
        }

        @Override
        public void inject(ZikirApp app) {
            injectApp(app);
        }

        /**
         * Sets the fields directly on the instance; nothing is returned through a constructor.
         */
        private ZikirApp injectApp(ZikirApp instance) {
            AppInjectors.setRepository(instance, (UserPreferences) this.repositoryProvider.get());
            AppInjectors.setUseCases(instance, createUseCases());
            return instance;
        }

        // Creates the application binding that belongs to the given index.
        private static final class ProviderSwitch implements vc.a_2 {
            private final AppComponentImpl appComponentImpl;

            private final int providerId;

            ProviderSwitch(AppComponentImpl component, int providerId) {
                this.appComponentImpl = component;
                this.providerId = providerId;
            }

            @Override
            public Object get() {
                switch (providerId) {
                    case 0: {
                        return ProvideUserPreferencesFactory.provide(sc.c_2.a(getAppModule(appComponentImpl)));
                    }
                    case 1: {
                        return ProvideAppDaoFactory.provide((AppDatabase) getDatabaseProvider(appComponentImpl).get());
                    }
                    case 2: {
                        return ProvideAppDatabaseFactory.provide(sc.c_2.a(getAppModule(appComponentImpl)));
                    }
                    case 3: {
                        return ProvidePremiumStatusRepositoryFactory.provide((UserPreferences) getRepositoryProvider(appComponentImpl).get());
                    }
                    case 4: {
                        return ProvideBillingManagerFactory.provide((PremiumStatusRepository) getPreferencesProvider(appComponentImpl).get());
                    }
                    case 5: {
                        return ProvideNetworkMonitorFactory.provide(sc.c_2.a(getAppModule(appComponentImpl)));
                    }
                    // An unknown index is a wiring error, so it fails loudly instead of returning
                    // null.
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    private static final class ActivityRetainedComponentBuilder implements pc.b_2 {
        private final AppComponentImpl appComponentImpl;

        private rc.g_2 activityModule;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityRetainedComponentBuilder a(rc.g_2 activityModule) {
            this.activityModule = (rc.g_2) uc.b_2.b(activityModule);
            return this;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            uc.b_2.a(activityModule, rc.g_2.class);
            return new AppComponent.ActivityRetainedComponentImpl(appComponentImpl, activityModule);
        }
    }

    /**
     * Survives configuration changes; it holds only the cached provider for the view-model
     * component.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        private final ActivityRetainedComponentImpl component = this;

        private vc.a_2 viewModelComponentProvider;

        private final AppComponentImpl appComponentImpl;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, final rc.g_2 activityModuleParam) {
            this.appComponentImpl = appComponentImpl;
            initialize(activityModuleParam);
        }

        private void initialize(final rc.g_2 activityModuleParam) {
            this.viewModelComponentProvider = uc.a_2.a(new ActivityRetainedProviderSwitch(appComponentImpl, component, 0));
        }

        /**
         * Cached through uc.a_2.a, so every call returns the same instance for this scope.
         */
        @Override
        public mc.a_2 a() {
            return (mc.a_2) viewModelComponentProvider.get();
        }

        @Override
        public pc.a_2 b() {
            return new ActivityComponentBuilder(appComponentImpl, component);
        }

        private static final class ActivityRetainedProviderSwitch implements vc.a_2 {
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
                        return rc.c_2.a();
                    }
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    /**
     * Both the SavedStateHandle and the module are required; build() rejects either one if it is
     * missing.
     */
    private static final class ViewModelComponentBuilder implements pc.c_2 {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private SavedStateHandle savedStateHandle;

        private mc.c_2 viewModelModule;

        private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ViewModelComponentBuilder b(SavedStateHandle handle) {
            this.savedStateHandle = (SavedStateHandle) uc.b_2.b(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder a(mc.c_2 viewModelModule) {
            this.viewModelModule = (mc.c_2) uc.b_2.b(viewModelModule);
            return this;
        }

        @Override
        public ViewModelComponentBase build() {
            uc.b_2.a(savedStateHandle, SavedStateHandle.class);
            uc.b_2.a(viewModelModule, mc.c_2.class);
            return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelModule);
        }
    }

    /**
     * View model scope: providers here are not wrapped for caching, so each get() builds a new
     * view model.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private final ViewModelComponentImpl component = this;

        private vc.a_2 fenraToProvider;

        private vc.a_2 evnoVioProvider;

        private vc.a_2 dhikrUpdateProvider;

        private vc.a_2 inAppOffersProvider;

        private vc.a_2 notificationPermissionProvider;

        private vc.a_2 onBoardingProvider;

        private vc.a_2 settingsProvider;

        private vc.a_2 splashProvider;

        private vc.a_2 zikirProvider;

        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final SavedStateHandle savedStateHandle;

        private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl,
                SavedStateHandle savedStateHandleParam, mc.c_2 viewModelModuleParam) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, viewModelModuleParam);
        }

        static SavedStateHandle getSavedStateHandle(ViewModelComponentImpl component) {
            return component.savedStateHandle;
        }

        static InAppOffersUseCase createInAppOffersProvider(ViewModelComponentImpl component) {
            return component.createInAppOffersModel();
        }

        static FenraToUseCase createFenraToProvider(ViewModelComponentImpl component) {
            return component.createFenraToModel();
        }

        static EvnoVioUseCase createEvnoVioProvider(ViewModelComponentImpl component) {
            return component.createEvnoVioModel();
        }

        static InAppUseCase createInAppProvider(ViewModelComponentImpl component) {
            return component.createInAppModel();
        }

        static DhikrUpdateUseCase createDhikrUpdateProvider(ViewModelComponentImpl component) {
            return component.createDhikrUpdateModel();
        }

        static SettingsUseCase createSettingsProvider(ViewModelComponentImpl component) {
            return component.createSettingsModel();
        }

        static SplashUseCase createSplashProvider(ViewModelComponentImpl component) {
            return component.createSplashModel();
        }

        static OffersUseCase createOffersProvider(ViewModelComponentImpl component) {
            return component.createOffersModel();
        }

        static ZikirUseCase createZikirProvider(ViewModelComponentImpl component) {
            return component.createZikirModel();
        }

        /**
         * Each use case gets its own new repository wrapper over the shared application
         * singletons.
         */
        private InAppOffersUseCase createInAppOffersModel() {
            return new InAppOffersUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private FenraToUseCase createFenraToModel() {
            return new FenraToUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private EvnoVioUseCase createEvnoVioModel() {
            return new EvnoVioUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private InAppUseCase createInAppModel() {
            return new InAppUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private DhikrUpdateUseCase createDhikrUpdateModel() {
            return new DhikrUpdateUseCase((UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        private SettingsUseCase createSettingsModel() {
            return new SettingsUseCase((UserPreferences)AppComponentImpl.getRepositoryProvider(appComponentImpl).get(), AppComponentImpl.getUseCases(appComponentImpl));
        }

        private ZikirUseCase createZikirModel() {
            return new ZikirUseCase(AppComponentImpl.getUseCases(appComponentImpl));
        }

        private SplashUseCase createSplashModel() {
            return new SplashUseCase((UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        private OffersUseCase createOffersModel() {
            return new OffersUseCase((PremiumStatusRepository)appComponentImpl.preferencesProvider.get());
        }

        /**
         * The indexes 0 to 8 must match the case labels in ViewModelProviderSwitch.get().
         */
        private void initialize(final SavedStateHandle savedStateHandleParam, final mc.c_2 viewModelModuleParam) {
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
        public Map a() {
            return ImmutableMap.builderWithExpectedSize(9).put("com.valmeno.digitaltasbeeh.presentation.fenratoScreen.FenraToViewModel", this.fenraToProvider).put("com.valmeno.digitaltasbeeh.presentation.evnoVio.EvnoVioViewModel", this.evnoVioProvider).put("com.valmeno.digitaltasbeeh.presentation.dhikrUpdate.DhikrUpdateViewModel", this.dhikrUpdateProvider).put("com.valmeno.digitaltasbeeh.presentation.onboarding.InAppOffersViewModel", this.inAppOffersProvider).put("com.valmeno.digitaltasbeeh.presentation.notificationPermission.NotificationPermissionViewModel", this.notificationPermissionProvider).put("com.valmeno.digitaltasbeeh.presentation.onboarding.OnBoardingViewModel", this.onBoardingProvider).put("com.valmeno.digitaltasbeeh.presentation.settings.SettingsViewModel", this.settingsProvider).put("com.valmeno.digitaltasbeeh.presentation.splash.SplashViewModel", this.splashProvider).put("com.valmeno.digitaltasbeeh.presentation.dhikr_screen.ValmenoViewModel", this.zikirProvider).a();
        }

        @Override
        public Map b() {
            return ImmutableMap.of();
        }

        private static final class ViewModelProviderSwitch implements vc.a_2 {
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
                    case 1: {
                        return new EvnoVioViewModel((UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 2: {
                        return new DhikrUpdateViewModel(createInAppProvider(viewModelComponentImpl), createZikirProvider(viewModelComponentImpl));
                    }
                    case 3: {
                        return new InAppOffersViewModel((BillingManager)appComponentImpl.billingProvider.get(), createOffersProvider(viewModelComponentImpl), (UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    case 4: {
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
                        // This is the widest consumer: a change to any of the six use cases or to
                        // the preferences binding affects this constructor.
                        return new ValmenoViewModel(sc.b_2.a(AppComponentImpl.getAppModule(appComponentImpl)), createInAppOffersProvider(viewModelComponentImpl), createZikirProvider(viewModelComponentImpl), createSettingsProvider(viewModelComponentImpl), createOffersProvider(viewModelComponentImpl), createDhikrUpdateProvider(viewModelComponentImpl), (UserPreferences)appComponentImpl.repositoryProvider.get());
                    }
                    default: throw new AssertionError(providerId);
                }
            }
        }
    }

    private static final class ActivityComponentBuilder implements pc.a_2 {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = (Activity) uc.b_2.b(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            uc.b_2.a(activity, Activity.class);
            return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
        }
    }

    /**
     * Activity scope: the bindings that need the Activity itself, such as the interstitial ad
     * manager, are made here.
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
        public qc.a_2.b_2 a() {
            return qc.b_2.a(b(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
        }

        @Override
        public pc.c_2 d() {
            return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
        }

        @Override
        public void injectComposeActivity(ComposeActivity activity) {
            injectActivity(activity);
        }

        /**
         * The set must list the same nine view models as the provider map; a key missing from
         * either breaks the lookup.
         */
        @Override
        public Set b() {
            // The last three keys go into the varargs array because ImmutableSet.of takes only six
            // fixed arguments.
            return ImmutableSet.of(FenraToViewModelKey.provide(), EvnoVioViewModelKey.provide(), DhikrUpdateViewModelKey.provide(), InAppOffersViewModelKey.provide(), NotificationPermissionViewModelKey.provide(), OnBoardingViewModelKey.provide(), new String[]{SettingsViewModelKey.provide(), SplashViewModelKey.provide(), ValmenoViewModelKey.provide()});
        }

        private ComposeActivity injectActivity(ComposeActivity instance) {
            ComposeActivityInjectors.setPremiumStatusRepository(instance, (PremiumStatusRepository)appComponentImpl.preferencesProvider.get());
            ComposeActivityInjectors.setInterstitialAdManager(instance, provideNavigator());
            ComposeActivityInjectors.setPreferences(instance, (UserPreferences)appComponentImpl.repositoryProvider.get());
            ComposeActivityInjectors.setBillingManager(instance, (BillingManager)appComponentImpl.billingProvider.get());
            // NetworkMonitor comes from themeProvider, which is index 5 of the application switch.
            ComposeActivityInjectors.setNetworkMonitor(instance, (NetworkMonitor)appComponentImpl.themeProvider.get());
            return instance;
        }

        /**
         * A new ad manager is created per injection, tied to this activity, never shared across
         * activities.
         */
        private InterstitialAdManager provideNavigator() {
            return ProvideInterstitialAdManagerFactory.provide(activity, (UserPreferences)appComponentImpl.repositoryProvider.get());
        }

        private final Activity activity;
    }
}
