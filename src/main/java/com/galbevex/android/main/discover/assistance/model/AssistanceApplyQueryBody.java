/*
 * Carries an assistance id alongside the paging fields inherited from PageQuery, as a mutable bean
 * whose single field is read and replaced only through its getter and setter.
 */
package com.galbevex.android.main.discover.assistance.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class AssistanceApplyQueryBody extends PageQuery {
    private Long assistanceId;

    public Long getAssistanceId() {
        return assistanceId;
    }
    public void setAssistanceId(Long assistanceId) {
        this.assistanceId = assistanceId;
    }
}
