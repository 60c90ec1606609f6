package app.modules;

import app.dao.AppDao;

import com.valmeno.digitaltasbeeh.data.local.database.AppDatabase;

public final class ProvideAppDaoFactory {
    private ProvideAppDaoFactory() {}

    public static AppDao provide(AppDatabase database) {
        return database.getDao();
    }
}
