/*
 * Retrofit interface for the sponsor list endpoint. list posts the paging query body to
 * api/app/sponsor/list and returns a Call whose response envelope wraps one page of sponsor
 * entries.
 */
package com.galbevex.android.main.discover.sponsor.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.sponsor.model.SponsorListModel;
import com.galbevex.android.main.discover.sponsor.model.SponsorQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SponsorApi {

    @POST("api/app/sponsor/list")
    Call<BaseResponseBody<PageInfo<SponsorListModel>>> list(@Body SponsorQueryBody sponsorQueryBody);
}
