package app.modules;

import android.content.Context;

import com.valmeno.digitaltasbeeh.data.local.database.AppDatabase;

public final class ProvideAppDatabaseFactory {
    private ProvideAppDatabaseFactory() {}

    public static AppDatabase provide(Context context) {
        return AppDatabase.Companion.getDatabase(context);
    }
}
