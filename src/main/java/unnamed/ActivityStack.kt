/*
 * Keeps live activities in one shared list in creation order, and top() gives the newest one, or
 * null when the list is empty.
 */
package unnamed

import android.app.Activity

class ActivityStack {

    private val activities = ArrayList<Activity>()

    fun push(activity: Activity) = activities.add(activity)

    fun pop(activity: Activity) = activities.remove(activity)

    fun top() = activities.lastOrNull()

    companion object {
        val instance = ActivityStack()
    }
}
