/*
 * Supplies the LanguageStore language from the language field of the properties model held by the
 * injected store, and falls back to the device language when that field is null; both the getter
 * and the setter fetch the store's current model on every access.
 */
package app.language

import com.onesignal.user.internal.properties.PropertiesModel
import com.onesignal.user.internal.properties.PropertiesModelStore
import t8.LanguageStore

class PropertiesLanguageStore(private val _propertiesModelStore: PropertiesModelStore): LanguageStore {
    ///////////////////////////////////////////////////////////////////////////
    // Class Attributes
    ///////////////////////////////////////////////////////////////////////////
    private var deviceLanguageProvider: DeviceLanguageProvider = DeviceLanguageProvider()

    ///////////////////////////////////////////////////////////////////////////
    // Class Property
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The current language. Uses the [PropertiesModelStore] language if exist otherwise uses default [deviceLanguageProvider].
     */
    override var language: String
        get() {
            val model = _propertiesModelStore.model as PropertiesModel
            // The fallback is only read and never written back, so the model's language stays null
            // until the setter runs; the cast above also requires the store's model to be a
            // PropertiesModel.
            return model.language ?: deviceLanguageProvider.language
        }
        set(value) {
            val model = _propertiesModelStore.model as PropertiesModel
            model.language = value
        }
}
