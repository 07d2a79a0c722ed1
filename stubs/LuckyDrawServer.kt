// Stand-in for the lucky-draw server, which can't be had: it holds a turntable and draws from it.
package stubs

import com.renmenex.superwallpaper.base.bean.luckdraw.TurntableInfo

object LuckyDrawServer {

    // null while the server can't be reached.
    var turntable: TurntableInfo? = null

    fun draw() = turntable?.items?.random()
}
