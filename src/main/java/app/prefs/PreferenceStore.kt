/*
 * Backs Kotlin delegated properties with Android SharedPreferences. Subclasses declare fields with
 * booleanPref, intPref or longPref, and each call returns a PreferenceProperty that reads and
 * writes one typed key. The preferences file is opened lazily on the first read or write. Every
 * write is applied through an editor and then reported to each registered observer. When no key is
 * given, the delegated property's own name is used as the key.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PreferenceStore(context: Context, prefsName: String? = null) {
    /**
     * Picks which typed SharedPreferences getter and putter the accessors call; the shown
     * factories produce only Boolean, Int and Long properties.
     */
    enum class ValueType {
        String,
        Int,
        Float,
        Boolean,
        Long,
        StringSet
    }

    /**
     * A null key means the accessors use the delegated property's name instead.
     */
    abstract class PreferenceKey(private val key: String?) {
        fun getKey(): String? {
            return key
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Class Attributes
    ///////////////////////////////////////////////////////////////////////////
    private var appContext = context
    private val prefsName = prefsName

    /**
     * Opened on the first read or write rather than at construction, so building a store does not
     * touch the context's preferences.
     */
    private val preferences: SharedPreferences by lazy {
        loadPreferences()
    }
    /**
     * Each observer gets its own event carrying its tag after every write.
     */
    private val observers: MutableList<MapChangeObserver<String, Any?>.MapChangeObserver> =
        mutableListOf()

    ///////////////////////////////////////////////////////////////////////////
    // Class Property Delegates
    ///////////////////////////////////////////////////////////////////////////
    fun booleanPref(
        key: String? = null,
        defaultValue: Boolean = false
    ): PreferenceProperty {
        return PreferenceProperty(key, defaultValue, ValueType.Boolean)
    }

    fun intPref(
        key: String? = null,
        defaultValue: Int = 0
    ): PreferenceProperty {
        return PreferenceProperty(key, defaultValue, ValueType.Int)
    }

    /**
     * Unlike the other factories, this one has no default arguments, so callers must pass both key
     * and default.
     */
    fun longPref(
        key: String?,
        defaultValue: Long,
    ): PreferenceProperty {
        return PreferenceProperty(key, defaultValue, ValueType.Long)
    }

    /**
     * Inner so that it reaches the enclosing store's preferences and observers; each delegated
     * property gets one instance.
     */
    inner class PreferenceProperty(
        key: String?,
        private val defaultValue: Any?,
        private val type: ValueType
    ) : PreferenceKey(key) {
        ///////////////////////////////////////////////////////////////////////////
        // Class Property getValue and setValue methods
        ///////////////////////////////////////////////////////////////////////////
        operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
            // Returns the stored value, or defaultValue when the key is absent. For example,
            // booleanPref() with no key on a property named foo reads key "foo" with default
            // false.
            return when (type) {
                ValueType.String -> {
                    preferences.getString(getKey() ?: property.name, defaultValue as String?)
                }

                ValueType.Int -> {
                    preferences.getInt(getKey() ?: property.name, defaultValue as Int)
                }

                ValueType.Float -> {
                    preferences.getFloat(getKey() ?: property.name, defaultValue as Float)
                }

                ValueType.Boolean -> {
                    preferences.getBoolean(getKey() ?: property.name, defaultValue as Boolean)
                }

                ValueType.Long -> {
                    preferences.getLong(getKey() ?: property.name, defaultValue as Long)
                }

                ValueType.StringSet -> {
                    preferences.getStringSet(getKey() ?: property.name, defaultValue as Set<String>)
                }
            }
        }

        /**
         * Each branch returns the Editor from its put call, so the single trailing apply() saves
         * whichever write was chosen; apply updates the in-memory values at once and writes to
         * disk in the background. For every type except String the value must be non-null, because
         * the casts to Int, Boolean and the rest reject null.
         */
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            when (type) {
                ValueType.String -> {
                    preferences.edit().putString(getKey() ?: property.name, value as String?)
                }

                ValueType.Int -> {
                    preferences.edit().putInt(getKey() ?: property.name, value as Int)
                }

                ValueType.Float -> {
                    preferences.edit().putFloat(getKey() ?: property.name, value as Float)
                }

                ValueType.Boolean -> {
                    preferences.edit().putBoolean(getKey() ?: property.name, value as Boolean)
                }

                ValueType.Long -> {
                    preferences.edit().putLong(getKey() ?: property.name, value as Long)
                }

                ValueType.StringSet -> {
                    preferences.edit()
                        .putStringSet(getKey() ?: property.name, value as Set<String>)
                }
            }.apply()

            // Runs after apply, so an observer that reads the property already sees the new value.
            notifyObservers(property)
        }
    }

    /**
     * With no prefsName, the file is named after the runtime class; a UserPreferences instance
     * therefore uses a file called UserPreferences. MODE_PRIVATE limits the file to this app.
     */
    private fun loadPreferences(): SharedPreferences {
        return appContext.getSharedPreferences(
            prefsName ?: this.javaClass.simpleName,
            Context.MODE_PRIVATE
        )
    }

    private fun notifyObservers(property: KProperty<*>) {
        if (observers.isEmpty()) return

        for (observer in observers) {
            // The event carries only the property name and the observer's tag, with both value
            // slots set to null, so listeners must read the property themselves to get the new
            // value.
            val info =
                MapChangeEvent<String, Any?>(this, property.name, null, null, observer.tag)
            // onChanged may be null, in which case that observer is skipped.
            observer.onChanged?.invoke(info)
        }
    }

}
