/*
 * Hosts the lucky-draw flow: on creation it enters ActivityStack, links its MainViewModel's
 * turntable data to the singleton LuckyDrawDialogFragment and then asks for the turntable, and
 * onDestroy takes it off the stack again.
 */
package com.renmenex.superwallpaper.ui.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.renmenex.superwallpaper.ui.common.dialog.LuckyDrawDialogFragment
import com.renmenex.superwallpaper.ui.main.viewmodel.MainViewModel
import unnamed.ActivityStack

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.instance.push(this)
        ViewModelProvider(this)[MainViewModel::class.java].apply {
            turntableInfo().observe(this@MainActivity) {
                with(LuckyDrawDialogFragment.instance) { launch(it); show(supportFragmentManager, null) }
            }
            // If the server has no turntable, only luckyDrawError changes, so no dialog is shown
            // from here.
            requestTurntableInfo()
        }
    }

    override fun onDestroy() {
        ActivityStack.instance.pop(this)
        super.onDestroy()
    }
}
