/*
 * Request data for adding a record to one assistance. Title, content and media list default to
 * empty.
 */
package com.galbevex.android.main.discover.assistance.model

import com.galbevex.android.main.home.activity.model.ActivityMediaModel

data class AddRecordBody(
    val assistanceId: String,
    var title: String = "",
    var content: String = "",
    var mediaList: List<ActivityMediaModel> = listOf()
)
