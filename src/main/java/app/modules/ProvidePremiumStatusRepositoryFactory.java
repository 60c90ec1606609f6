package app.modules;

import app.lansalor.PremiumStatusRepository;
import app.prefs.UserPreferences;

public final class ProvidePremiumStatusRepositoryFactory {
    private ProvidePremiumStatusRepositoryFactory() {}

    public static PremiumStatusRepository provide(UserPreferences preferences) {
        return new PremiumStatusRepository(preferences);
    }
}
