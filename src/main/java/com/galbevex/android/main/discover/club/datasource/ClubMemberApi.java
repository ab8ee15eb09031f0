/*
 * Declares the Retrofit endpoints for club membership: paged general and management member lists,
 * a personal member detail keyed by club id, join and edit, and id-based quit, logical delete,
 * publish and reject actions. Every endpoint is a POST, including the detail and delete calls, and
 * each id travels as a path segment. The detail path keeps a trailing slash after the club id.
 */
package com.galbevex.android.main.discover.club.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.discover.club.model.ClubMemberBody;
import com.galbevex.android.main.discover.club.model.ClubMemberDetailModel;
import com.galbevex.android.main.discover.club.model.ClubMemberListModel;
import com.galbevex.android.main.discover.club.model.ClubMemberQueryBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The two list methods return PageInfo pages of ClubMemberListModel. The detail returns a typed
 * model. The add, edit and id-based action methods return a raw BaseResponseBody with no typed
 * data.
 */
public interface ClubMemberApi {
    /**
     * 公会人员信息列表列表
     */
    @POST("api/app/club/member/list")
    Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> list(@Body ClubMemberQueryBody queryBody);

    /**
     * 公会人员信息列表列表
     */
    @POST("api/app/club/member/list4Management")
    Call<BaseResponseBody<PageInfo<ClubMemberListModel>>> list4Management(@Body ClubMemberQueryBody queryBody);

    /**
     * 个人身份公会人员信息详情
     */
    @POST("api/app/club/member/detail4Personal/{clubId}/")
    Call<BaseResponseBody<ClubMemberDetailModel>> memberDetail4Personal(@Path("clubId") Long clubId);

    /**
     * 加入公会
     */
    @POST("api/app/club/member/add")
    Call<BaseResponseBody> add(@Body ClubMemberBody body);

    /**
     * 编辑公会人员信息
     */
    @POST("api/app/club/member/edit")
    Call<BaseResponseBody> edit(@Body ClubMemberBody body);

    /**
     * 退出公会
     */
    @POST("api/app/club/member/quit/{id}")
    Call<BaseResponseBody> quit(@Path("id") Long id);

    /**
     * 逻辑删除公会人员信息
     */
    @POST("api/app/club/member/logicalDelete/{id}")
    Call<BaseResponseBody> logicalDelete(@Path("id") Long id);

    /**
     * 通过公会人员申请
     */
    @POST("api/app/club/member/publish/{id}")
    Call<BaseResponseBody> publish(@Path("id") Long id);
    /**
     * 拒绝公会人员申请
     */
    @POST("api/app/club/member/reject/{id}")
    Call<BaseResponseBody> reject(@Path("id") Long id);
}
