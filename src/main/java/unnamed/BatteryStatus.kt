package unnamed

// The battery state from BatteryReceiver, held for the wallpaper scene to read.
object BatteryStatus {

    var percent = 0
    var plugged = false

    fun setLevel(level: Int) { percent = level }

    fun setCharging(charging: Boolean) { plugged = charging }
}
