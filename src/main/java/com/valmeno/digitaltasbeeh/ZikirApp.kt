package com.valmeno.digitaltasbeeh

import android.content.Context
import app.di.ZikirBaseApplication
import app.domain.AppRepository
import app.prefs.UserPreferences
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The application: injected by [ZikirBaseApplication] before onCreate, then counts the app start
 * that the rate prompt reads.
 */
@HiltAndroidApp
class ZikirApp : ZikirBaseApplication() {

    @Inject
    lateinit var useCases: AppRepository

    @Inject
    lateinit var repository: UserPreferences

    override fun onCreate() {
        super.onCreate()
        instance = this
        repository.setAppStartCounter((repository.getAppStartCounter() ?: 0) + 1)
    }

    companion object {
        private lateinit var instance: ZikirApp

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
