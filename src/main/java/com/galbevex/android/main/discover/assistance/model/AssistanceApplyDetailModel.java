package com.galbevex.android.main.discover.assistance.model;

public class AssistanceApplyDetailModel {
    private String applyDesc;
    private Long id;
    private Integer status;

    public String getApplyDesc() {
        return applyDesc;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }
}
