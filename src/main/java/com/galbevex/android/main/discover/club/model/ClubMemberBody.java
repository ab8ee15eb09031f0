package com.galbevex.android.main.discover.club.model;

public class ClubMemberBody {
    private Long clubId;
    private String joinDesc;
    private Long id;

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public String getJoinDesc() {
        return joinDesc;
    }

    public void setJoinDesc(String joinDesc) {
        this.joinDesc = joinDesc;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
