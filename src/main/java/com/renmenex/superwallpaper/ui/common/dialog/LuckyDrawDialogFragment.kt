/*
 * Shows a lucky-draw wheel as a dialog fragment, driven by a TurntableInfo read from the
 * fragment's arguments. onCreate gets the MainViewModel and registers two observers, and
 * onCreateDialog then builds the WheelDialog that those observers drive. A draw result resets the
 * wheel, matches the won item id against the turntable items and spins to that item's wheel
 * position. A draw error opens a message dialog whose confirm callback repeats either the
 * turntable request or the draw request. launch stores the bean on the single shared instance,
 * which must happen before that instance creates its dialog.
 */
package com.renmenex.superwallpaper.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.renmenex.superwallpaper.R
import com.renmenex.superwallpaper.app.App
import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableInfo
import com.renmenex.superwallpaper.ui.main.viewmodel.MainViewModel
import unnamed.ActivityStack
import unnamed.MessageDialog
import unnamed.WheelDialog
import unnamed.WheelListener

class LuckyDrawDialogFragment : DialogFragment() {


    private lateinit var mViewModel: MainViewModel

    /**
     * Read fresh from arguments on each access, so it is null until launch has put a bean there.
     */
    private val bean: TurntableInfo?
        get() = arguments?.getParcelable(PARAM_BEAN)


    private lateinit var wheelDialog: WheelDialog


    private fun initViewModel() {
        mViewModel = ViewModelProvider(this)[MainViewModel::class.java]
    }

    private fun observeViewModel() {
        mViewModel.apply {
            // The fragment itself is the lifecycle owner, so these observers stay registered for
            // the fragment's whole life rather than a view's.
            luckyDrawResult().observe(this@LuckyDrawDialogFragment) {
                wheelDialog.reset()
                // The wheel is reset even when there are no items to match.
                val items = bean?.items ?: return@observe
                var target = -1
                // The loop has no break, so if several items share the id, the last one decides
                // the target.
                items.forEachIndexed { index, turntableItem ->
                    if (turntableItem.itemId == it.itemId) {
                        target = wheelPosition(index, items.size)
                    }
                }
                // -1 means the won id matched no item, and the wheel is not spun.
                if (target != -1) {
                    val item = items.find { item -> item.itemId == it.itemId }
                    wheelDialog.startSpin(target, it, item)
                }
            }
            luckyDrawError().observe(this@LuckyDrawDialogFragment) {
                MessageDialog(
                    ActivityStack.instance.top() as Context,
                    App.instance.getString(R.string.lucky_wheel_error),
                    "",
                    App.instance.getString(R.string.lucky_wheel_retry),
                    null
                ).apply {
                    setOnConfirm {
                        // A confirm value of 0 reloads the turntable, and any other value,
                        // including null, retries the draw.
                        if (it != null && it == 0) {
                            requestTurntableInfo()
                        } else {
                            requestLuckyDraw()
                        }
                    }
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The dialog built by super is not used. A new WheelDialog is returned instead.
        wheelDialog = WheelDialog(requireContext(), bean).apply {
            setListener(WheelListener(this@LuckyDrawDialogFragment))
        }
        return wheelDialog
    }

    // The first item sits at wheel position 1, the others follow in reverse order.
    fun wheelPosition(index: Int, size: Int): Int {
        // With 8 items, index 0 maps to 1, index 1 to 8 and index 7 to 2.
        return if (index != 0) size + 1 - index else 1
    }

    fun launch(bean: TurntableInfo) {
        // Arguments go on the companion's shared instance, not on the receiver of this call.
        instance.apply {
            arguments = Bundle()
                .apply {
                    putParcelable(PARAM_BEAN, bean)
                }
        }
    }

    companion object {
        private const val PARAM_BEAN = "PARAM_BEAN"
        private val instanceHolder = lazy { LuckyDrawDialogFragment() }

        val instance : LuckyDrawDialogFragment
            get() = instanceHolder.value
    }

}
