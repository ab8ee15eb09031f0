package com.galbevex.android.main.common.model;

import java.util.Date;

public class RechargeRecordModel {
    private Date fulfilTime;
    private String rechargeMoney;

    public Date getFulfilTime() {
        return fulfilTime;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }
}
