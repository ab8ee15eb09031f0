/*
 * Request body for the club member list calls: the paging fields inherited from PageQuery plus the
 * id of the club whose members are wanted.
 */
package com.galbevex.android.main.discover.club.model;

import com.galbevex.android.common.base.pagination.PageQuery;

public class ClubMemberQueryBody extends PageQuery {

    private Long clubId;

    public Long getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }
}
