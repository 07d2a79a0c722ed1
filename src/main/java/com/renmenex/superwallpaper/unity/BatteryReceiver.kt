/*
 * Turns battery broadcasts into updates on BatteryStatus. Level changes become a whole percentage,
 * and power connect or disconnect sets the charging flag.
 */
package com.renmenex.superwallpaper.unity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import unnamed.BatteryStatus

class BatteryReceiver : BroadcastReceiver() {

    /**
     * Last percentage forwarded. Because it starts at 0, a first reading of 0 is not forwarded.
     */
    private var batteryLevel: Int = 0

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                val intBattery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val intScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                // Integer division truncates, for example level 45 at scale 50 gives 90.
                val percentLevel = intBattery * 100 / intScale
                if (batteryLevel != percentLevel) {
                    batteryLevel = percentLevel
                    BatteryStatus.setLevel(batteryLevel)
                }
            }

            Intent.ACTION_POWER_CONNECTED -> BatteryStatus.setCharging(true)
            Intent.ACTION_POWER_DISCONNECTED -> BatteryStatus.setCharging(false)
        }
    }


}
