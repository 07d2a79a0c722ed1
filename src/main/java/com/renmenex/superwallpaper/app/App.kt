/*
 * Sets up process-wide state at start-up: the app stores itself in a static handle and registers
 * one receiver for battery level and power changes.
 */
package com.renmenex.superwallpaper.app

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.renmenex.superwallpaper.unity.BatteryReceiver

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The receiver is registered on the application, so it lasts for the whole process, and
        // ACTION_BATTERY_CHANGED is sticky, so the current state arrives at once.
        registerReceiver(BatteryReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        })
    }

    companion object {
        lateinit var instance: App
    }
}
