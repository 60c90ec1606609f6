package app.modules;

import android.content.Context;

import app.lansalor.NetworkMonitor;

public final class ProvideNetworkMonitorFactory {
    private ProvideNetworkMonitorFactory() {}

    public static NetworkMonitor provide(Context context) {
        return new NetworkMonitor(context);
    }
}
