/*
 * Retrofit declarations for uploading files as multipart POST requests. Each method returns a Call
 * that sends nothing until the caller executes or enqueues it. The reply is parsed into a
 * BaseResponseBody wrapping either one media model or a list. The upload/ paths take a single part
 * and return one model, while the multiUpload/ paths take lists of parts and return lists.
 * @Multipart is what allows the @Part parameters; Retrofit rejects @Part without it.
 */
package com.galbevex.android.main.other.file.datasource;

import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.main.common.model.CommonMediaModel;
import com.galbevex.android.main.discover.assistance.model.AssistanceMediaModel;
import com.galbevex.android.main.discover.club.model.ClubMediaModel;
import com.galbevex.android.main.home.activity.model.ActivityCommentMediaModel;
import com.galbevex.android.main.home.activity.model.ActivityFileModel;
import com.galbevex.android.main.home.activity.model.ActivityMediaModel;
import com.galbevex.android.main.home.finder.model.FinderCommentMediaModel;
import com.galbevex.android.main.home.finder.model.FinderComparisonMediaModel;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;
import com.galbevex.android.main.home.news.model.NewsCommentMediaModel;
import com.galbevex.android.main.home.news.model.NewsMediaModel;
import com.galbevex.android.main.me.model.AvatarMediaModel;
import com.galbevex.android.main.me.model.IdcardMediaModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface MediaApi {

    //////////////////////////////////////////
    // 1、上传文件
    //////////////////////////////////////////

    @POST("api/app/file/upload/avatar")
    @Multipart
    Call<BaseResponseBody<AvatarMediaModel>> uploadAvatar(@Part MultipartBody.Part filePart);

    /**
     * Single-part upload that expects one CommonMediaModel back rather than a list.
     */
    @POST("api/app/file/upload/volunteer")
    @Multipart
    Call<BaseResponseBody<CommonMediaModel>> uploadVolunteerMediaMulti(@Part MultipartBody.Part filePart);

    /**
     * Each Part in the list becomes its own form part in one request. An empty list leaves no
     * parts, which OkHttp's MultipartBody builder refuses, so at least one file is needed.
     */
    @POST("api/app/file/multiUpload/idcard")
    @Multipart
    Call<BaseResponseBody<List<IdcardMediaModel>>> uploadIdcardMediaMulti(@Part List<MultipartBody.Part> fileParts);

    @POST("api/app/file/multiUpload/complain/media")
    @Multipart
    Call<BaseResponseBody<List<CommonMediaModel>>> uploadComplaintMediaMulti(@Part List<MultipartBody.Part> fileParts);

    /**
     * Single-part upload returning one FinderComparisonMediaModel rather than a list.
     */
    @POST("api/app/file/upload/finder/comparison/media")
    @Multipart
    Call<BaseResponseBody<FinderComparisonMediaModel>> uploadFinderComparisonMedia(@Part MultipartBody.Part fileParts);

    @POST("api/app/file/multiUpload/finder/media")
    @Multipart
    Call<BaseResponseBody<List<FinderMediaModel>>> uploadFinderMediaMulti(@Part List<MultipartBody.Part> pictureFileParts, @Part List<MultipartBody.Part> videoFileParts, @Part List<MultipartBody.Part> audioFileParts);

    /**
     * One list of comment media parts; the reply is a list of FinderCommentMediaModel.
     */
    @POST("api/app/file/multiUpload/finder/comment/media")
    @Multipart
    Call<BaseResponseBody<List<FinderCommentMediaModel>>> uploadFinderCommentMediaMulti(@Part List<MultipartBody.Part> fileParts);

    /**
     * Same three-list layout as the finder upload, for news media.
     */
    @POST("api/app/file/multiUpload/news/media")
    @Multipart
    Call<BaseResponseBody<List<NewsMediaModel>>> uploadNewsMediaMulti(@Part List<MultipartBody.Part> pictureFileParts, @Part List<MultipartBody.Part> videoFileParts, @Part List<MultipartBody.Part> audioFileParts);

    /**
     * One list of comment media parts for news.
     */
    @POST("api/app/file/multiUpload/news/comment/media")
    @Multipart
    Call<BaseResponseBody<List<NewsCommentMediaModel>>> uploadNewsCommentMediaMulti(@Part List<MultipartBody.Part> fileParts);

    /**
     * Same three-list layout as the finder upload, for activity media.
     */
    @POST("api/app/file/multiUpload/activity/media")
    @Multipart
    Call<BaseResponseBody<List<ActivityMediaModel>>> uploadActivityMediaMulti(@Part List<MultipartBody.Part> pictureFileParts, @Part List<MultipartBody.Part> videoFileParts, @Part List<MultipartBody.Part> audioFileParts);

    /**
     * One list of comment media parts for activities.
     */
    @POST("api/app/file/multiUpload/activity/comment/media")
    @Multipart
    Call<BaseResponseBody<List<ActivityCommentMediaModel>>> uploadActivityCommentMediaMulti(@Part List<MultipartBody.Part> fileParts);

    /**
     * Document upload for activities: one list of parts, and the reply is a list of
     * ActivityFileModel.
     */
    @POST("api/app/file/multiUpload/activity/document")
    @Multipart
    Call<BaseResponseBody<List<ActivityFileModel>>> uploadActivityFileMulti(@Part List<MultipartBody.Part> documentFileParts);

    /**
     * Same three-list layout, for club media.
     */
    @POST("api/app/file/multiUpload/club/media")
    @Multipart
    Call<BaseResponseBody<List<ClubMediaModel>>> uploadClubMediaMulti(@Part List<MultipartBody.Part> pictureFileParts, @Part List<MultipartBody.Part> videoFileParts, @Part List<MultipartBody.Part> audioFileParts);

    /**
     * Same three-list layout, for assistance media.
     */
    @POST("api/app/file/multiUpload/assistance/media")
    @Multipart
    Call<BaseResponseBody<List<AssistanceMediaModel>>> uploadAssistanceMediaMulti(@Part List<MultipartBody.Part> pictureFileParts, @Part List<MultipartBody.Part> videoFileParts, @Part List<MultipartBody.Part> audioFileParts);

}
