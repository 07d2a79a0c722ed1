/*
 * Turns LuckyDrawServer answers into LiveData for the UI: turntable requests fill turntableInfo,
 * draws fill luckyDrawResult, and a missing answer goes to luckyDrawError. Only the two request
 * methods write, using setValue, so they must run on the main thread.
 */
package com.renmenex.superwallpaper.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableInfo
import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableItem
import stubs.LuckyDrawServer

class MainViewModel : ViewModel() {

    private val turntableInfo = MutableLiveData<TurntableInfo>()
    private val luckyDrawResult = MutableLiveData<TurntableItem>()
    private val luckyDrawError = MutableLiveData<Int?>()

    fun turntableInfo(): LiveData<TurntableInfo> = turntableInfo
    fun luckyDrawResult(): LiveData<TurntableItem> = luckyDrawResult
    fun luckyDrawError(): LiveData<Int?> = luckyDrawError

    /**
     * The error value tells the failures apart: 0 after a failed turntable fetch, null after a
     * failed draw.
     */
    fun requestTurntableInfo() = LuckyDrawServer.turntable?.let(turntableInfo::setValue) ?: luckyDrawError.setValue(0)

    fun requestLuckyDraw() = LuckyDrawServer.draw()?.let(luckyDrawResult::setValue) ?: luckyDrawError.setValue(null)
}
