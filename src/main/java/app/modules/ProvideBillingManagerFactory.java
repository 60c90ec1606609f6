package app.modules;

import app.lansalor.BillingManager;
import app.lansalor.PremiumStatusRepository;

public final class ProvideBillingManagerFactory {
    private ProvideBillingManagerFactory() {}

    public static BillingManager provide(PremiumStatusRepository premiumStatusRepository) {
        return new BillingManager(premiumStatusRepository);
    }
}
