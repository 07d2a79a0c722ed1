/*
 * Lets a wheel's item list travel in a Parcel: only the item ids are written, as one int array,
 * and they are read back in the same order.
 */
package com.renmenex.superwallpaper.base.bean.luckdraw

import android.os.Parcel
import android.os.Parcelable

class TurntableItem(val itemId: Int)

class TurntableInfo(val items: List<TurntableItem>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeIntArray(items.map { it.itemId }.toIntArray())

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TurntableInfo> {
        /**
         * Throws if the parcel holds a null array.
         */
        override fun createFromParcel(source: Parcel) = TurntableInfo(source.createIntArray()!!.map { TurntableItem(it) })

        override fun newArray(size: Int) = arrayOfNulls<TurntableInfo>(size)
    }
}
