/*
 * Holds one podcast episode as Gson reads it from the JSON keys named in each SerializedName, and
 * implements Parcelable so it can be passed through Bundles and Intents. The parcel constructor
 * and writeToParcel must handle the same eleven fields in the same order, with the strings kept
 * nullable.
 */
package com.galvato.plus.ui.fragments.player

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Pod(
    @SerializedName("prodcast_id")
    var id: Int,
    @SerializedName("prodcast_title")
    var title: String?,
    @SerializedName("prodcast_extract")
    var description: String?,
    @SerializedName("category_id")
    var categoryID: Int,
    @SerializedName("prodcast_episode")
    var episode: Int,
    @SerializedName("prodcast_publish_date")
    var publishDate: String?,
    @SerializedName("prodcast_type")
    var type: Int,
    @SerializedName("prodcast_image_path")
    var icon: String?,
    @SerializedName("prodcast_audio_path")
    var soundUrl: String?,
    @SerializedName("prodcast_duration")
    var soundLength: String?,
    @SerializedName("prodcast_paid")
    var price: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a new field must go in
     * the same position in both, or every later value is read wrong.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(categoryID)
        parcel.writeInt(episode)
        parcel.writeString(publishDate)
        parcel.writeInt(type)
        parcel.writeString(icon)
        parcel.writeString(soundUrl)
        parcel.writeString(soundLength)
        parcel.writeInt(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and a companion object with
     * this name provides it.
     */
    companion object CREATOR : Parcelable.Creator<Pod> {
        override fun createFromParcel(parcel: Parcel): Pod {
            return Pod(parcel)
        }

        override fun newArray(size: Int): Array<Pod?> {
            return arrayOfNulls(size)
        }
    }
}
