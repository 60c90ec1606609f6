/*
 * Defines the persisted user settings, each as a private delegated field stored under an explicit
 * key in the SharedPreferences file named UserPreferences, since no prefsName is passed. Public
 * functions wrap the fields: getters cast the delegate's Any? result to a nullable type, and
 * setters assign straight to the delegate, which saves the value and notifies observers. Most
 * settings have both a getter and a setter. lastReminderPeriod can only be written, while
 * isShownTrialPaywall and adLimit can only be read.
 */
package app.prefs

import android.content.Context

class UserPreferences(context: Context) : PreferenceStore(context = context) {
    ///////////////////////////////////////////////////////////////////////////
    // Class Attributes
    ///////////////////////////////////////////////////////////////////////////
    private var showOnboarding by booleanPref(defaultValue = true, key = "showOnboarding")
    /**
     * This key is all lowercase, unlike its neighbours, and must stay exactly "vibratemode" to
     * keep reading values already saved.
     */
    private var vibrateMode by booleanPref(defaultValue = false, key = "vibratemode")
    private var soundMode by booleanPref(defaultValue = false, key = "soundMode")
    private var backgroundIndex by intPref(defaultValue = 0, key = "bgIndex")
    /**
     * Int.MIN_VALUE is returned until an id is stored, which keeps the unset state distinct from
     * 0.
     */
    private var currentDhikrId by intPref(defaultValue = Int.MIN_VALUE, key = "currentDhikr")
    /**
     * -0 is the Int 0, so this default is zero.
     */
    private var unRecordedDhikrCount by intPref(defaultValue = -0, key = "unRecordedDhikr")
    private var isUserPremium by booleanPref(defaultValue = false, key = "isUserPremium")
    private var isUserRateUs by booleanPref(defaultValue = false, key = "isUserRateUs")
    private var appStartCounter by intPref(defaultValue = 0, key = "appStartCounter")
    private var lastTimeMillis by longPref(defaultValue = 0L, key = "lastTimeMillis")
    private var isGlobalTouchingActive by booleanPref(defaultValue = false, key = "isGlobalTouchingActive")
    private var isCountingByVolumeKeyActive by booleanPref(
        defaultValue = false,
        key = "isCountingByVolumeKeyActive"
    )
    private var isDailyNotificationsActive by booleanPref(
        defaultValue = false,
        key = "isDailyNotificationsActive"
    )
    private var isReminderNotificationsActive by booleanPref(
        defaultValue = false,
        key = "isReminderNotificationsActive"
    )
    private var isReminderNotificationSetBefore by booleanPref(
        defaultValue = false,
        key = "isReminderNotificationSetBefore"
    )
    /**
     * longPref has no default parameters, so both arguments are named here.
     */
    private var dailyReminderTime by longPref(
        key = "dailyReminderTime",
        defaultValue = 0L
    )
    private var lastReminderPeriod by intPref(
        defaultValue = 0,
        key = "lastReminderPeriod"
    )
    /**
     * Declared val, so the delegate's setValue is never reached from this class; it reads false
     * until some value is stored under isShownTrialPaywall.
     */
    private val isShownTrialPaywall by booleanPref(
        defaultValue = false,
        key = "isShownTrialPaywall"
    )
    /**
     * The field says Count but persists under the key lastContinuedDhikrId; -1 is returned until a
     * value is written.
     */
    private var lastContinuedDhikrCount by intPref(
        defaultValue = -1,
        key = "lastContinuedDhikrId"
    )

    ///////////////////////////////////////////////////////////////////////////
    // Class Properties
    ///////////////////////////////////////////////////////////////////////////
    fun getLastContinuedDhikrCount() = lastContinuedDhikrCount as Int?
    fun setLastContinuedDhikrCount(value: Int?) {
        // Passing null here reaches the delegate's cast to Int and throws, so callers must supply
        // a value even though the parameter is nullable.
        lastContinuedDhikrCount = value
    }
    fun getSoundMode() = soundMode as Boolean?
    fun setSoundMode(value: Boolean?) {
        soundMode = value
    }

    fun getVibrateMode() = vibrateMode as Boolean?
    fun setVibrateMode(value: Boolean?) {
        vibrateMode = value
    }

    fun getBackgroundIndex() = backgroundIndex as Int?
    fun setBackgroundIndex(index: Int?) {
        backgroundIndex = index
    }

    fun getCurrentDhikrId() = currentDhikrId as Int?
    fun setCurrentDhikrId(id: Int?) {
        currentDhikrId = id
    }

    fun getDailyReminderTime() = dailyReminderTime as Long?
    fun setDailyReminderTime(value: Long?) {
        dailyReminderTime = value
    }

    fun getUnRecordedDhikrCount() = unRecordedDhikrCount as Int?
    fun setUnRecordedDhikrCount(value: Int?) {
        unRecordedDhikrCount = value
    }

    fun isUserPremium() = isUserPremium as Boolean?
    fun setIsUserPremium(value: Boolean?) {
        isUserPremium = value
    }

    fun isUserRateUs() = isUserRateUs as Boolean?
    fun setIsUserRateUs(value: Boolean?) {
        isUserRateUs = value
    }

    fun getAppStartCounter() = appStartCounter as Int?
    fun setAppStartCounter(value: Int?) {
        appStartCounter = value
    }

    fun getLastTimeMillis() = lastTimeMillis as Long?
    fun setLastTimeMillis(value: Long?) {
        lastTimeMillis = value
    }

    fun isGlobalTouchingActive() = isGlobalTouchingActive as Boolean?
    fun setIsGlobalTouchingActive(value: Boolean?) {
        isGlobalTouchingActive = value
    }

    fun isCountingByVolumeKeyActive() = isCountingByVolumeKeyActive as Boolean?
    fun setIsCountingByVolumeKeyActive(value: Boolean?) {
        isCountingByVolumeKeyActive = value
    }

    fun isDailyNotificationsActive() = isDailyNotificationsActive as Boolean?
    fun setIsDailyNotificationsActive(value: Boolean?) {
        isDailyNotificationsActive = value
    }

    fun isReminderNotificationsActive() = isReminderNotificationsActive as Boolean?
    fun setIsReminderNotificationsActive(value: Boolean?) {
        isReminderNotificationsActive = value
    }

    fun isReminderNotificationSetBefore() = isReminderNotificationSetBefore as Boolean?
    fun setIsReminderNotificationSetBefore(value: Boolean?) {
        isReminderNotificationSetBefore = value
    }

    /**
     * Only a setter exists; the value is saved but never read back through this class.
     */
    fun setLastReminderPeriod(value: Int?) {
        lastReminderPeriod = value
    }


    fun isShownTrialPaywall() = isShownTrialPaywall as Boolean?

    fun isShowOnboarding() = showOnboarding as Boolean?
    fun setShowOnboarding(value: Boolean?) {
        showOnboarding = value
    }

    /**
     * Defaults to 1 and has only a reader. Its place after the accessors does not matter, because
     * the delegate is created during construction like the other fields.
     */
    private var adLimit by intPref(defaultValue = 1, key = "adLimit")
    fun adLimitStatus() = adLimit as Int?


}
