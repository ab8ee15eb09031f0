package com.galbevex.android.main.discover.sponsor.model;

import com.galbevex.android.common.base.pagination.PageQuery;

/**
 * @description: 爱心企业（赞助）参数实体
 */
public class SponsorQueryBody extends PageQuery {

}
