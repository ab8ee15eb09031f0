package com.galbevex.android.main.discover.club.model;

public class ClubMemberDetailModel {
    private Integer status;
    private Long id;
    private String joinDesc;

    public Integer getStatus() {
        return status;
    }

    public Long getId() {
        return id;
    }

    public String getJoinDesc() {
        return joinDesc;
    }
}
