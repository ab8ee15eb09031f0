/*
 * Page query for one assistance's records. getRecords sets pageNum and pageSize after
 * construction.
 */
package com.galbevex.android.main.discover.assistance.model

import com.galbevex.android.common.base.pagination.PageQuery

data class AssistanceRecordsBody(
    private val assistanceId: String
) : PageQuery()
