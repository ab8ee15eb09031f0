/*
 * Past activity item that is shown through the IMediaGrid interface.
 */
package com.galbevex.android.main.home.activity.model

data class HistoryActiveModel(
    val id: String,
    val title: String,
    val coverImageUrl: String,
    val coverImageWidth: Int,
    val coverImageHeight: Int
) : IMediaGrid {
    override fun getId(): Long? {
        // toLong throws NumberFormatException when id is not a decimal number.
        return id.toLong()
    }

    override fun getLocalPath(): String? {
        return coverImageUrl
    }

    override fun getCoverUrl(): String? {
        return coverImageUrl
    }

    override fun getMediaType(): Int? {
        // Always returns 0, which IMediaGrid's comment defines as a picture.
        return 0
    }


}
