/*
 * Entry item that is displayed through IMediaGrid and passed between Android components as a
 * Parcelable. writeToParcel writes seven fields in declaration order, and the parcel constructor
 * reads them back in that same order. The CREATOR companion lets the platform rebuild single items
 * and arrays of items.
 */
package com.galbevex.android.main.home.activity.model

import android.os.Parcel
import android.os.Parcelable

data class TitbitsItemModel(
    val id: String,
    val coverImageUrl: String,

    val content: String,
    val coverImageWidth: Int,
    val coverImageHeight: Int,
    val mediaUrl: String,
    val hasVideo: Int
) : IMediaGrid,Parcelable {

    /**
     * Reads must follow the exact order of writeToParcel, or the values shift into the wrong
     * fields; for example, the third string read becomes content. A null string from the parcel is
     * replaced by "".
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun getId(): Long? {
        return id.toLong()
    }

    override fun getLocalPath(): String? {
        return coverImageUrl
    }

    override fun getCoverUrl(): String? {
        return coverImageUrl
    }

    override fun getMediaType(): Int? {
        // hasVideo is returned as the media type, so 1 means video and 0 means picture, following
        // IMediaGrid's comment.
        return hasVideo
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(coverImageUrl)
        parcel.writeString(content)
        parcel.writeInt(coverImageWidth)
        parcel.writeInt(coverImageHeight)
        parcel.writeString(mediaUrl)
        parcel.writeInt(hasVideo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds items from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TitbitsItemModel> {
        override fun createFromParcel(parcel: Parcel): TitbitsItemModel {
            return TitbitsItemModel(parcel)
        }

        override fun newArray(size: Int): Array<TitbitsItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
