package com.galbevex.android.main.discover.assistance.model;

public class AssistanceApplyBody {
    private Long assistanceId;
    private String applyDesc;
    private Long id;

    public void setAssistanceId(Long assistanceId) {
        this.assistanceId = assistanceId;
    }

    public void setApplyDesc(String applyDesc) {
        this.applyDesc = applyDesc;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
