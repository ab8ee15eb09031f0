/*
 * Declares the Retrofit endpoints for clubs: paged general and management lists, an unpaged
 * management list, detail by id, add, edit, logical delete, and group creation from a free-form
 * map. Each method returns a Call wrapping BaseResponseBody. Nothing is sent until that Call is
 * enqueued or executed. Paths are resolved against the base URL of the Retrofit instance that
 * creates the interface.
 */
package com.galbevex.android.main.discover.club.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.discover.club.model.ClubDetailModel;
import com.galbevex.android.main.discover.club.model.ClubListModel;
import com.galbevex.android.main.discover.club.model.ClubQueryBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * add, edit and logicalDelete use a raw BaseResponseBody, so any data they return is untyped.
 * createGroup's data is a String.
 */
public interface ClubApi {
    /**
     * 公会信息列表列表
     */
    @POST("api/app/club/list")
    Call<BaseResponseBody<PageInfo<ClubListModel>>> list(@Body ClubQueryBody queryBody);

    /**
     * 公会信息列表列表
     */
    @POST("api/app/club/list4Management")
    Call<BaseResponseBody<PageInfo<ClubListModel>>> list4Management(@Body ClubQueryBody queryBody);

    /**
     * 公会信息列表所有
     */
    @POST("api/app/club/listAll4Management")
    Call<BaseResponseBody<List<ClubListModel>>> listAll4Management();

    /**
     * 公会信息详情
     */
    @GET("api/app/club/detail/{id}")
    Call<BaseResponseBody<ClubDetailModel>> detail(@Path("id") Long id);

    /**
     * 注册公会信息
     */
    @POST("api/app/club/add")
    Call<BaseResponseBody> add(@Body ClubBody body);

    /**
     * 编辑公会信息
     */
    @POST("api/app/club/edit")
    Call<BaseResponseBody> edit(@Body ClubBody body);

    /**
     * 逻辑删除公会信息
     */
    @DELETE("api/app/club/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

    /**
     * 创建Group
     */
    @POST("api/app/club/createGroup")
    Call<BaseResponseBody<String>> createGroup(@Body Map<String, Object> body);
}
