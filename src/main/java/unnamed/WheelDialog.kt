/*
 * Shows the turntable ids in one view that spins to a drawn position, and turns clicks on that
 * view into new draws through MainViewModel.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableInfo
import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableItem
import com.renmenex.superwallpaper.ui.main.viewmodel.MainViewModel

class WheelDialog(context: Context, private val bean: TurntableInfo?) : Dialog(context) {

    // Ids run clockwise from the top; positions count the other way round, 1 at the top.
    val wheel = TextView(context).apply { text = bean?.items?.joinToString(" ") { "${it.itemId}" } }

    init {
        setContentView(wheel)
    }

    fun setListener(listener: WheelListener) = wheel.setOnClickListener(listener)

    fun reset() {
        // The animation is cancelled first so that a running spin cannot overwrite the zero
        // rotation.
        wheel.animate().cancel()
        wheel.rotation = 0f
    }

    fun startSpin(target: Int, result: TurntableItem, item: TurntableItem?) {
        // The wheel makes five full turns plus one slot per step past position 1, so with 3 items
        // and target 3 it ends at 1800 + 240 = 2040 degrees.
        wheel.animate().rotation(5 * 360f + (target - 1) * 360f / bean!!.items.size).setDuration(3000)
    }
}

class WheelListener(private val fragment: Fragment) : View.OnClickListener {

    /**
     * MainViewModel is resolved from the fragment passed in, so each click starts one draw in that
     * fragment's model.
     */
    override fun onClick(v: View) = ViewModelProvider(fragment)[MainViewModel::class.java].requestLuckyDraw()
}
