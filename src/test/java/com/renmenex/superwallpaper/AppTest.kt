/*
 * Robolectric tests that run the app against the in-process LuckyDrawServer: one takes a failed
 * draw through its retry to the final wheel angle, and the other sends battery broadcasts and
 * reads BatteryStatus.
 */
package com.renmenex.superwallpaper

import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.os.BatteryManager.*
import com.renmenex.superwallpaper.app.App
import com.renmenex.superwallpaper.base.bean.luckdraw.*
import com.renmenex.superwallpaper.ui.common.dialog.LuckyDrawDialogFragment
import com.renmenex.superwallpaper.ui.main.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks as runTasks
import stubs.LuckyDrawServer
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun retriedDrawSpinsWheelToWonItem() {
        val items = listOf(7, 8, 9).map { TurntableItem(it) }
        LuckyDrawServer.turntable = TurntableInfo(items.take(1))
        // The first launch sees only one item and is then destroyed; with one item every spin is a
        // whole number of turns, so the final check fails if that wheel is used.
        buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        LuckyDrawServer.turntable = TurntableInfo(items)
        buildActivity(MainActivity::class.java).setup()
        val wheel = (LuckyDrawDialogFragment.instance.dialog as WheelDialog).wheel
        // With no turntable, draw() returns null, so requestLuckyDraw sets luckyDrawError to null.
        LuckyDrawServer.turntable = null
        wheel.performClick()
        runTasks()
        // Back, the server draws 8, a third of a turn clockwise from the top.
        LuckyDrawServer.turntable = TurntableInfo(items.subList(1, 2))
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        runTasks()
        // Target 3 of 3 items gives 2040 degrees, and (2040 + 120) % 360 = 0.
        assertEquals(0f, (wheel.rotation + 120) % 360, 0.01f)
    }

    @Test
    fun batteryBroadcastsReachBatteryStatus() {
        // A level of 45 on a scale of 50 must come out as 90 percent.
        App.instance.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 45).putExtra(EXTRA_SCALE, 50))
        App.instance.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        runTasks()
        assertEquals(90, BatteryStatus.percent)
        assertTrue(BatteryStatus.plugged)
    }
}
