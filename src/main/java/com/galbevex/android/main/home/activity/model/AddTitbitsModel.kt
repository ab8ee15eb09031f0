/*
 * Request body for adding or editing an entry; an empty id means add.
 */
package com.galbevex.android.main.home.activity.model

data class AddTitbitsModel(
    ////活动 id
    val activityId: String,
    var content: String? = null,
    var activityMediaVo: ActivityMediaModel? = null,
    var id: String? = null
)
