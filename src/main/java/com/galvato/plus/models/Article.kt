/*
 * Holds one article read from JSON by Gson, each property filled from the key named in its
 * SerializedName annotation. It implements Parcelable so it can be passed between Android
 * components.
 */
package com.galvato.plus.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("article_id")
    var id: Int,
    @SerializedName("article_title")
    var title: String?,
    @SerializedName("article_content")
    var content: String?,
    @SerializedName("article_image_path")
    var image: String?,
    @SerializedName("category_label")
    var subcategory: String?,
    @SerializedName("article_paid")
    var price: Int,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("id_competition_type")
    var sportType: Int,
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: three Ints and five
     * Strings, interleaved. Changing either side alone misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image)
        parcel.writeString(subcategory)
        parcel.writeInt(price)
        parcel.writeString(createdAt)
        parcel.writeInt(sportType)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator through the static CREATOR field, so the companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }
}
