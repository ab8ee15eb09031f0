/*
 * One listed assistance record. The adapters use only its title, content and coverImageUrl.
 */
package com.galbevex.android.main.discover.assistance.model

data class AssistanceRecordsResponse(
    val id: String,
    val title: String,
    val content: String,
    val coverImageUrl: String,
    val coverImageWidth: Int,
    val coverImageHeight: Int
)
