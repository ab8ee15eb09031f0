/*
 * Uploads local images, videos and documents to the server as multipart requests and returns the
 * upload results to the caller. Each public method builds OkHttp parts from local file paths and
 * gets a Call from the MediaApi proxy made in the constructor. It then adds that Call to the
 * callList inherited from BaseDataSource, enqueues it and returns it. When the reply comes back, a
 * body code of 200 goes to onSuccess, any other code sends the server message to onFail, and a
 * transport failure goes to CrashReport and then to onFail with a fixed network-error message; in
 * each case the Call is then removed from callList. Several methods skip entries that already have
 * an id and afterwards copy server ids and URLs back onto the caller's own models by order, while
 * others copy local width, height and size onto the returned models. When there is nothing to
 * send, a method calls onSuccess at once and returns null instead of a Call.
 */
package com.galbevex.android.main.other.file.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.common.base.BaseDataSource;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.RetrofitConfig;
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
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaDataSource extends BaseDataSource {

    /**
     * Retrofit proxy for the upload endpoints. It is built once per instance in the constructor
     * and then used by every upload method.
     */
    private MediaApi mediaApi;

    public MediaDataSource(Context context) {
        // The context passed here is the inherited field that each asynchronous callback checks
        // before telling the caller anything, so a null context silences results without
        // cancelling the request.
        super(context);
        // MediaApi is created from the Retrofit instance returned by RetrofitConfig.retrofit(), so
        // the base URL and converters of every upload come from there.
        mediaApi = RetrofitConfig.retrofit().create(MediaApi.class);
    }

    /**
     * 上传头像
     */
    public Call uploadAvatar(LocalMedia localMedia, DataCallback<AvatarMediaModel> callback) {
        // Only the compressed copy chosen by the picker is sent, never the original. The compress
        // path must be non-null because the File constructor throws on null. OkHttp opens the file
        // only when it writes the request, so a path that does not exist shows up later through
        // onFailure and not here.
        File file = new File(localMedia.getCompressPath());
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        // This is a single part under the form field name file. The list uploads below use the
        // repeated names imageList, videoList, coverList or fileList instead.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<BaseResponseBody<AvatarMediaModel>> call = mediaApi.uploadAvatar(body);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<AvatarMediaModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<AvatarMediaModel>> call, Response<BaseResponseBody<AvatarMediaModel>> response) {
                if (response.body().getCode() == 200) {
                    // Once the inherited context has become null, neither success nor failure is
                    // delivered, but the call is still removed from callList below so the list
                    // does not keep finished calls.
                    if (context != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<AvatarMediaModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        // The returned Call is the same object that stays in callList until one of the two
        // callbacks removes it.
        return call;
    }



    /**
     * 上传实名认证图片
     */
    public Call uploadidcardMediaMulti(List<LocalMedia> localMediaList, DataCallback<List<IdcardMediaModel>> callback) {
        // A null or empty list succeeds at once with null data and no Call. This happens on the
        // caller's thread and skips the context check that the asynchronous paths use.
        if (localMediaList == null || localMediaList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }
        List<MultipartBody.Part> imageList = new ArrayList<>();
        // Every entry is sent, in list order, each as its own part under the repeated field name
        // imageList.
        for (LocalMedia localMedia : localMediaList) {
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
            imageList.add(body);
        }

        // The server's list goes to onSuccess unchanged. Unlike the comment uploads, no local
        // width, height or size is copied onto it.
        Call<BaseResponseBody<List<IdcardMediaModel>>> call = mediaApi.uploadIdcardMediaMulti(imageList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<IdcardMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<IdcardMediaModel>>> call, Response<BaseResponseBody<List<IdcardMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    if (context != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<IdcardMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传图文视频动态媒体
     */
    public Call uploadNewsMediaMulti(List<NewsMediaModel> newsMediaModelList, DataCallback<List<NewsMediaModel>> callback) {
        // Parts and models are kept in parallel lists. imageList pairs by position with
        // imageMediaModelList, while videoList and coverList both pair with videoMediaModelList,
        // so the models record which input entry produced each part.
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<MultipartBody.Part> videoList = new ArrayList<>();
        List<MultipartBody.Part> coverList = new ArrayList<>();
        List<NewsMediaModel> imageMediaModelList = new ArrayList<>();
        List<NewsMediaModel> videoMediaModelList = new ArrayList<>();
        for (NewsMediaModel newsMediaModel : newsMediaModelList) {
            // Entries that already carry a server id were uploaded earlier, and entries with no
            // media type cannot be sorted; both are skipped and stay in the input list untouched.
            if (newsMediaModel.getId() == null && newsMediaModel.getMediaType() != null) {
                if (newsMediaModel.getMediaType() == 0) {
                    File file = new File(newsMediaModel.getLocalCompressPath());
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                    imageList.add(body);
                    imageMediaModelList.add(newsMediaModel);
                }
                // Type 1 adds two parts: the video from its compress path and a cover image from
                // getLocalCoverPath. videoList and coverList therefore grow together and keep the
                // same order, and both paths must be set for a video entry.
                if (newsMediaModel.getMediaType() == 1) {
                    File file = new File(newsMediaModel.getLocalCompressPath());
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("video/*"));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("videoList", file.getName(), requestBody);
                    videoList.add(body);

                    File fileCover = new File(newsMediaModel.getLocalCoverPath());
                    RequestBody requestBodyCover = RequestBody.create(fileCover, MediaType.parse("image/*"));
                    MultipartBody.Part bodyCover = MultipartBody.Part.createFormData("coverList", fileCover.getName(), requestBodyCover);
                    coverList.add(bodyCover);

                    videoMediaModelList.add(newsMediaModel);
                }
            }
        }
        // With nothing new to send, for example when every entry already has an id, the input list
        // is reported as success as it stands and no request is made.
        if (imageList.isEmpty() && videoList.isEmpty()) {
            callback.onSuccess(newsMediaModelList);
            return null;
        }

        // Images, videos and covers travel in one request. The nth cover part belongs to the nth
        // video part, because both were added in the same loop step.
        Call<BaseResponseBody<List<NewsMediaModel>>> call = mediaApi.uploadNewsMediaMulti(imageList, videoList, coverList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<NewsMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<NewsMediaModel>>> call, Response<BaseResponseBody<List<NewsMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<NewsMediaModel> resultList = response.body().getData();
                    // The reply must hold one model per uploaded image or video; covers do not
                    // count. Example: 2 images and 1 video make 3 parts in imageList and videoList
                    // plus 1 cover part, so exactly 3 results are expected.
                    if (resultList.size() == imageList.size() + videoList.size()) {
                        // i and j walk the image and video model lists separately, so results are
                        // matched by order within each type and not by overall position. Example:
                        // results [video, image, image] fill video model 0, then image models 0
                        // and 1. A result of any other type is ignored.
                        int i = 0, j = 0;
                        for (NewsMediaModel newsMediaModel : resultList) {
                            if (newsMediaModel.getMediaType() == 0) {
                                NewsMediaModel mediaModel = imageMediaModelList.get(i++);
                                // Server fields are written onto the caller's own model objects,
                                // so the local paths already on them stay next to the new id and
                                // URLs.
                                mediaModel.setId(newsMediaModel.getId());
                                mediaModel.setMediaUrl(newsMediaModel.getMediaUrl());
                                mediaModel.setCoverUrl(newsMediaModel.getCoverUrl());
                                mediaModel.setSize(newsMediaModel.getSize());
                                mediaModel.setMediaMetatype(newsMediaModel.getMediaMetatype());
                                mediaModel.setOriginalFilename(newsMediaModel.getOriginalFilename());
                                mediaModel.setFilename(newsMediaModel.getFilename());
                            }
                            if (newsMediaModel.getMediaType() == 1) {
                                NewsMediaModel mediaModel = videoMediaModelList.get(j++);
                                mediaModel.setId(newsMediaModel.getId());
                                mediaModel.setMediaUrl(newsMediaModel.getMediaUrl());
                                mediaModel.setCoverUrl(newsMediaModel.getCoverUrl());
                                mediaModel.setSize(newsMediaModel.getSize());
                                mediaModel.setMediaMetatype(newsMediaModel.getMediaMetatype());
                                mediaModel.setOriginalFilename(newsMediaModel.getOriginalFilename());
                                mediaModel.setFilename(newsMediaModel.getFilename());
                            }
                        }
                        if (context != null) {
                            // The value passed on is the original input list. Uploaded entries now
                            // carry server data, and skipped entries are unchanged.
                            callback.onSuccess(newsMediaModelList);
                        }
                    } else {
                        if (context != null) {
                            // A count mismatch fails the whole upload. No model has been changed
                            // yet, because this check runs before the copy loop.
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<NewsMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传图文视频动态评论媒体
     */
    public Call uploadNewsCommentMediaMulti(List<LocalMedia> localMediaList, DataCallback<List<NewsCommentMediaModel>> callback) {
        if (localMediaList == null || localMediaList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }
        List<MultipartBody.Part> imageList = new ArrayList<>();
        // Every pick is uploaded, none are filtered, so the nth result can be matched to the nth
        // entry of localMediaList.
        for (LocalMedia localMedia : localMediaList) {
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
            imageList.add(body);
        }

        Call<BaseResponseBody<List<NewsCommentMediaModel>>> call = mediaApi.uploadNewsCommentMediaMulti(imageList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<NewsCommentMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<NewsCommentMediaModel>>> call, Response<BaseResponseBody<List<NewsCommentMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<NewsCommentMediaModel> resultList = response.body().getData();
                    // After the count check, localMediaList.get(i) stays in range. Width, height
                    // and size come from the local picks, not from the server, and are set on the
                    // returned models position by position.
                    if (resultList.size() == localMediaList.size()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            NewsCommentMediaModel newsCommentMediaModel = resultList.get(i);
                            LocalMedia localMedia = localMediaList.get(i);
                            newsCommentMediaModel.setWidth(localMedia.getWidth());
                            newsCommentMediaModel.setHeight(localMedia.getHeight());
                            newsCommentMediaModel.setSize(localMedia.getSize());
                        }
                        if (context != null) {
                            // Here the server's list, now carrying the local dimensions, is what
                            // onSuccess receives, not the input list.
                            callback.onSuccess(resultList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<NewsCommentMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传方案策划媒体
     */
    public Call uploadActivityMediaMulti(List<ActivityMediaModel> activityMediaModelList, DataCallback<List<ActivityMediaModel>> callback) {
        // This uses the same split as the post upload: images and videos go in separate part
        // lists, each video adds one cover part, and the two model lists record which input entry
        // each part came from.
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<MultipartBody.Part> videoList = new ArrayList<>();
        List<MultipartBody.Part> coverList = new ArrayList<>();
        List<ActivityMediaModel> imageMediaModelList = new ArrayList<>();
        List<ActivityMediaModel> videoMediaModelList = new ArrayList<>();
        for (ActivityMediaModel activityMediaModel : activityMediaModelList) {
            // An entry is sent only if it has no id and a non-null media type. Everything else
            // passes through to the caller unchanged.
            if (activityMediaModel.getId() == null && activityMediaModel.getMediaType() != null) {
                if (activityMediaModel.getMediaType() == 0) {
                    File file = new File(activityMediaModel.getLocalCompressPath());
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                    imageList.add(body);
                    imageMediaModelList.add(activityMediaModel);
                }
                // A video entry needs both a compress path and a cover path, since it produces one
                // part in videoList and one in coverList.
                if (activityMediaModel.getMediaType() == 1) {
                    File file = new File(activityMediaModel.getLocalCompressPath());
                    RequestBody requestBody = RequestBody.create(file, MediaType.parse("video/*"));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("videoList", file.getName(), requestBody);
                    videoList.add(body);

                    File fileCover = new File(activityMediaModel.getLocalCoverPath());
                    RequestBody requestBodyCover = RequestBody.create(fileCover, MediaType.parse("image/*"));
                    MultipartBody.Part bodyCover = MultipartBody.Part.createFormData("coverList", fileCover.getName(), requestBodyCover);
                    coverList.add(bodyCover);

                    videoMediaModelList.add(activityMediaModel);
                }
            }
        }
        if (imageList.isEmpty() && videoList.isEmpty()) {
            callback.onSuccess(activityMediaModelList);
            return null;
        }

        Call<BaseResponseBody<List<ActivityMediaModel>>> call = mediaApi.uploadActivityMediaMulti(imageList, videoList, coverList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ActivityMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ActivityMediaModel>>> call, Response<BaseResponseBody<List<ActivityMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<ActivityMediaModel> resultList = response.body().getData();
                    // The expected count is images plus videos; cover parts produce no result
                    // entries of their own.
                    if (resultList.size() == imageList.size() + videoList.size()) {
                        // i and j are separate cursors, so the nth image result fills the nth
                        // image model and the nth video result fills the nth video model, whatever
                        // order the two types arrive in.
                        int i = 0, j = 0;
                        for (ActivityMediaModel activityMediaModel : resultList) {
                            if (activityMediaModel.getMediaType() == 0) {
                                ActivityMediaModel mediaModel = imageMediaModelList.get(i++);
                                // Only id, media URL, cover URL and size are copied back here; the
                                // post upload also copies the metadata type and file names.
                                mediaModel.setId(activityMediaModel.getId());
                                mediaModel.setMediaUrl(activityMediaModel.getMediaUrl());
                                mediaModel.setCoverUrl(activityMediaModel.getCoverUrl());
                                mediaModel.setSize(activityMediaModel.getSize());
                            }
                            if (activityMediaModel.getMediaType() == 1) {
                                ActivityMediaModel mediaModel = videoMediaModelList.get(j++);
                                mediaModel.setId(activityMediaModel.getId());
                                mediaModel.setMediaUrl(activityMediaModel.getMediaUrl());
                                mediaModel.setCoverUrl(activityMediaModel.getCoverUrl());
                                mediaModel.setSize(activityMediaModel.getSize());
                            }
                        }
                        if (context != null) {
                            // Success returns the caller's list with server data merged into the
                            // entries that were sent.
                            callback.onSuccess(activityMediaModelList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ActivityMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传方案策划文件
     */
    public Call uploadActivityFileMulti(List<ActivityFileModel> activityFileModelList, DataCallback<List<ActivityFileModel>> callback) {
        // Only null is handled up front, and it is reported as an empty list. An empty list still
        // runs the loop and reaches the fileList check below, which reports the list itself as the
        // result.
        if (activityFileModelList == null) {
            callback.onSuccess(Collections.emptyList());
            return null;
        }
        List<MultipartBody.Part> fileList = new ArrayList<>();
        List<ActivityFileModel> uploadFileList = new ArrayList<>();
        for (ActivityFileModel activityFileModel : activityFileModelList) {
            // An entry is sent only when it has no id and its fileUrl starts with a slash, which
            // marks a local path here. Entries whose fileUrl starts any other way are kept as they
            // are. getFileUrl must be non-null for entries without an id.
            if (activityFileModel.getId() == null && activityFileModel.getFileUrl().startsWith("/")) {
                File file = new File(activityFileModel.getFileUrl());
                RequestBody requestBody;
                MultipartBody.Part body;
                // The request media type comes from getFileType, compared without regard to case
                // against seven document extensions. A type outside these seven builds no part, so
                // that entry is neither sent nor changed.
                String fileType = activityFileModel.getFileType();
                if ("docx".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/vnd.openxmlformats-officedocument.wordprocessingml.document"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("doc".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/msword"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("pdf".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/pdf"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("xlsx".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("xls".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/vnd.ms-excel"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("pptx".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/vnd.openxmlformats-officedocument.presentationml.presentation"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                } else if ("ppt".equalsIgnoreCase(fileType)) {
                    requestBody = RequestBody.create(file, MediaType.parse("application/vnd.ms-powerpoint"));
                    body = MultipartBody.Part.createFormData("fileList", file.getName(), requestBody);
                    fileList.add(body);
                }
                // An entry whose type got a part above is paired with the next result.
                if (fileList.size() > uploadFileList.size()) {
                    uploadFileList.add(activityFileModel);
                }
            }
        }
        // Example: [A doc at /sdcard/a.doc, B with an id, C txt at /sdcard/c.txt, D PDF at
        // /sdcard/d.pdf] gives two parts and uploadFileList [A, D]. When nothing qualifies, the
        // input list is reported as success here without a request.
        if (fileList.isEmpty()) {
            callback.onSuccess(activityFileModelList);
            return null;
        }

        // All documents share the field name fileList in one request, in the same order as
        // uploadFileList.
        Call<BaseResponseBody<List<ActivityFileModel>>> call = mediaApi.uploadActivityFileMulti(fileList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ActivityFileModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ActivityFileModel>>> call, Response<BaseResponseBody<List<ActivityFileModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<ActivityFileModel> resultList = response.body().getData();
                    // The cursor i advances only over the entries that got a part in fileList.
                    // So the n-th local file gets the n-th result's fileUrl. Only fileUrl is
                    // replaced, and every other field of the input model stays as it was.
                    int i = 0;
                    for (ActivityFileModel activityFileModel : uploadFileList) {
                        activityFileModel.setFileUrl(resultList.get(i++).getFileUrl());
                    }
                    if (context != null) {
                        // The caller gets its own list back. Each uploaded entry's fileUrl now
                        // holds the URL the server returned instead of the local path, and that
                        // entry's id is still null.
                        callback.onSuccess(activityFileModelList);
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ActivityFileModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传方案策划评论媒体
     */
    public Call uploadActivityCommentMediaMulti(List<LocalMedia> localMediaList, DataCallback<List<ActivityCommentMediaModel>> callback) {
        // An empty or null selection succeeds immediately with null data, and the null return
        // means no Call was queued.
        if (localMediaList == null || localMediaList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }
        List<MultipartBody.Part> imageList = new ArrayList<>();
        // Each pick becomes one part in order, which lets the response be matched back to
        // localMediaList by index.
        for (LocalMedia localMedia : localMediaList) {
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
            imageList.add(body);
        }

        Call<BaseResponseBody<List<ActivityCommentMediaModel>>> call = mediaApi.uploadActivityCommentMediaMulti(imageList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ActivityCommentMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ActivityCommentMediaModel>>> call, Response<BaseResponseBody<List<ActivityCommentMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<ActivityCommentMediaModel> resultList = response.body().getData();
                    // The sizes must agree before indexing both lists together. Example: 3 picks
                    // and 3 results set results 0 to 2 from picks 0 to 2, while 3 picks and 2
                    // results go to onFail with the count-mismatch message.
                    if (resultList.size() == localMediaList.size()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            ActivityCommentMediaModel activityCommentMediaModel = resultList.get(i);
                            LocalMedia localMedia = localMediaList.get(i);
                            activityCommentMediaModel.setWidth(localMedia.getWidth());
                            activityCommentMediaModel.setHeight(localMedia.getHeight());
                            activityCommentMediaModel.setSize(localMedia.getSize());
                        }
                        if (context != null) {
                            // The server models, now with local width, height and size, are
                            // delivered; the input picks are not changed.
                            callback.onSuccess(resultList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ActivityCommentMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传寻亲反馈媒体
     */
    public Call uploadFinderMediaMulti(List<FinderMediaModel> finderMediaModelList, DataCallback<List<FinderMediaModel>> callback) {
        // Only images are collected here. The request still takes three part lists, so empty lists
        // are passed for videos and covers.
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<FinderMediaModel> imageMediaModelList = new ArrayList<>();
        for (FinderMediaModel finderMediaModel : finderMediaModelList) {
            if (finderMediaModel.getId() == null && finderMediaModel.getMediaType() != null) {
                File file = new File(finderMediaModel.getLocalCompressPath());
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                imageList.add(body);
                imageMediaModelList.add(finderMediaModel);
            }
        }
        if (imageList.isEmpty()) {
            callback.onSuccess(finderMediaModelList);
            return null;
        }

        // Collections.emptyList() fills the video and cover parameters, so only image parts are
        // added to the request.
        Call<BaseResponseBody<List<FinderMediaModel>>> call = mediaApi.uploadFinderMediaMulti(imageList, Collections.emptyList(), Collections.emptyList());
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<FinderMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<FinderMediaModel>>> call, Response<BaseResponseBody<List<FinderMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<FinderMediaModel> resultList = response.body().getData();
                    // One result per sent image is required. Results are then applied to
                    // imageMediaModelList strictly in order: result 0 fills the first sent entry,
                    // result 1 the second, and so on.
                    if (resultList.size() == imageList.size()) {
                        int i = 0;
                        for (FinderMediaModel finderMediaModel : resultList) {
                            FinderMediaModel mediaModel = imageMediaModelList.get(i++);
                            mediaModel.setId(finderMediaModel.getId());
                            mediaModel.setMediaUrl(finderMediaModel.getMediaUrl());
                            mediaModel.setCoverUrl(finderMediaModel.getCoverUrl());
                            mediaModel.setSize(finderMediaModel.getSize());
                        }
                        if (context != null) {
                            // The input list is returned with ids and URLs filled in on the sent
                            // entries; entries that already had ids are left as they were.
                            callback.onSuccess(finderMediaModelList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<FinderMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传寻亲反馈评论媒体
     */
    public Call uploadFinderCommentMediaMulti(List<LocalMedia> localMediaList, DataCallback<List<FinderCommentMediaModel>> callback) {
        // No picks means immediate success with null data and a null return. Callers must handle
        // both the null Call and the null list.
        if (localMediaList == null || localMediaList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }
        List<MultipartBody.Part> imageList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
            MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
            imageList.add(body);
        }

        Call<BaseResponseBody<List<FinderCommentMediaModel>>> call = mediaApi.uploadFinderCommentMediaMulti(imageList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<FinderCommentMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<FinderCommentMediaModel>>> call, Response<BaseResponseBody<List<FinderCommentMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<FinderCommentMediaModel> resultList = response.body().getData();
                    // Counts must match before the index loop. Dimensions and size come from each
                    // local pick at the same position, because every pick was sent in order.
                    if (resultList.size() == localMediaList.size()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            FinderCommentMediaModel finderCommentMediaModel = resultList.get(i);
                            LocalMedia localMedia = localMediaList.get(i);
                            finderCommentMediaModel.setWidth(localMedia.getWidth());
                            finderCommentMediaModel.setHeight(localMedia.getHeight());
                            finderCommentMediaModel.setSize(localMedia.getSize());
                        }
                        if (context != null) {
                            // The server's models, with the local dimensions added, are delivered;
                            // localMediaList itself is not changed.
                            callback.onSuccess(resultList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<FinderCommentMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传寻亲比对媒体
     */
    public Call uploadFinderComparisonMedia(LocalMedia localMedia, DataCallback<FinderComparisonMediaModel> callback) {
        // A single image is sent from its compress path, with no null guard on localMedia, unlike
        // the volunteer upload below.
        File file = new File(localMedia.getCompressPath());
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The field name is file, as in the avatar upload. The server's model is delivered as is,
        // with no local fields copied onto it.
        Call<BaseResponseBody<FinderComparisonMediaModel>> call = mediaApi.uploadFinderComparisonMedia(body);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<FinderComparisonMediaModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<FinderComparisonMediaModel>> call, Response<BaseResponseBody<FinderComparisonMediaModel>> response) {
                if (response.body().getCode() == 200) {
                    if (context != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<FinderComparisonMediaModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传我的助力媒体
     */
    public Call uploadAssistanceMediaMulti(List<AssistanceMediaModel> assistanceMediaModelList, DataCallback<List<AssistanceMediaModel>> callback) {
        // Same image-only collection as the search-feedback upload: new entries with a media type
        // are sent, and imageMediaModelList remembers which input entry each part came from.
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<AssistanceMediaModel> imageMediaModelList = new ArrayList<>();
        for (AssistanceMediaModel assistanceMediaModel : assistanceMediaModelList) {
            if (assistanceMediaModel.getId() == null && assistanceMediaModel.getMediaType() != null) {
                File file = new File(assistanceMediaModel.getLocalCompressPath());
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                imageList.add(body);
                imageMediaModelList.add(assistanceMediaModel);
            }
        }
        if (imageList.isEmpty()) {
            callback.onSuccess(assistanceMediaModelList);
            return null;
        }

        // Empty video and cover lists are passed, so the request carries image parts only.
        Call<BaseResponseBody<List<AssistanceMediaModel>>> call = mediaApi.uploadAssistanceMediaMulti(imageList, Collections.emptyList(), Collections.emptyList());
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<AssistanceMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<AssistanceMediaModel>>> call, Response<BaseResponseBody<List<AssistanceMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<AssistanceMediaModel> resultList = response.body().getData();
                    // The result count must equal the number of images sent before the results are
                    // copied back in order onto the remembered entries.
                    if (resultList.size() == imageList.size()) {
                        int i = 0;
                        for (AssistanceMediaModel assistanceMediaModel : resultList) {
                            AssistanceMediaModel mediaModel = imageMediaModelList.get(i++);
                            mediaModel.setId(assistanceMediaModel.getId());
                            mediaModel.setMediaUrl(assistanceMediaModel.getMediaUrl());
                            mediaModel.setCoverUrl(assistanceMediaModel.getCoverUrl());
                            mediaModel.setSize(assistanceMediaModel.getSize());
                        }
                        if (context != null) {
                            // onSuccess receives the full input list, including entries that were
                            // skipped because they already had an id.
                            callback.onSuccess(assistanceMediaModelList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<AssistanceMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传乐享园媒体
     */
    public Call uploadClubMediaMulti(List<ClubMediaModel> clubMediaModelList, DataCallback<List<ClubMediaModel>> callback) {
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<ClubMediaModel> imageMediaModelList = new ArrayList<>();
        for (ClubMediaModel clubMediaModel : clubMediaModelList) {
            if (clubMediaModel.getId() == null && clubMediaModel.getMediaType() != null) {
                File file = new File(clubMediaModel.getLocalCompressPath());
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                imageList.add(body);
                imageMediaModelList.add(clubMediaModel);
            }
        }
        if (imageList.isEmpty()) {
            callback.onSuccess(clubMediaModelList);
            return null;
        }

        // The video and cover parameters get empty lists, since this method sends images only.
        Call<BaseResponseBody<List<ClubMediaModel>>> call = mediaApi.uploadClubMediaMulti(imageList, Collections.emptyList(), Collections.emptyList());
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<ClubMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<ClubMediaModel>>> call, Response<BaseResponseBody<List<ClubMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<ClubMediaModel> resultList = response.body().getData();
                    // One result per sent image is expected. On a mismatch, nothing is copied and
                    // onFail reports the count error.
                    if (resultList.size() == imageList.size()) {
                        int i = 0;
                        for (ClubMediaModel clubMediaModel : resultList) {
                            ClubMediaModel mediaModel = imageMediaModelList.get(i++);
                            mediaModel.setId(clubMediaModel.getId());
                            mediaModel.setMediaUrl(clubMediaModel.getMediaUrl());
                            mediaModel.setCoverUrl(clubMediaModel.getCoverUrl());
                            mediaModel.setSize(clubMediaModel.getSize());
                        }
                        if (context != null) {
                            // The caller's own list is passed back with server ids, URLs and sizes
                            // on the entries that were sent.
                            callback.onSuccess(clubMediaModelList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<ClubMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传爱心指派反馈媒体
     */
    public Call uploadVolunteerMediaMulti(LocalMedia localMedia, DataCallback<CommonMediaModel> callback) {
        // A null pick succeeds at once with null data. Otherwise exactly one part is sent under
        // the field name file.
        if (localMedia == null) {
            callback.onSuccess(null);
            return null;
        }
        File file = new File(localMedia.getCompressPath());
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The reply is a single model, delivered unchanged on code 200.
        Call<BaseResponseBody<CommonMediaModel>> call = mediaApi.uploadVolunteerMediaMulti(body);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<CommonMediaModel>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<CommonMediaModel>> call, Response<BaseResponseBody<CommonMediaModel>> response) {
                if (response.body().getCode() == 200) {
                    if (context != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<CommonMediaModel>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

    /**
     * 上传投诉建议媒体
     */
    public Call uploadComplaintMediaMulti(List<LocalMedia> localMediaList, DataCallback<List<CommonMediaModel>> callback) {
        // A null or empty selection is reported as success with null data and no request.
        if (localMediaList == null || localMediaList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }
        List<MultipartBody.Part> imageList = new ArrayList<>();
        List<LocalMedia> uploadMediaList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            // TextUtils.isEmpty is true for both null and empty strings, so picks without a
            // compressed copy are skipped instead of reaching the File constructor.
            // uploadMediaList keeps only the picks that were actually sent, in order.
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                File file = new File(localMedia.getCompressPath());
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                MultipartBody.Part body = MultipartBody.Part.createFormData("imageList", file.getName(), requestBody);
                imageList.add(body);
                uploadMediaList.add(localMedia);
            }
        }
        // If every pick was skipped, the result is the same as for an empty input: success with
        // null data and a null return.
        if (imageList.isEmpty()) {
            callback.onSuccess(null);
            return null;
        }

        Call<BaseResponseBody<List<CommonMediaModel>>> call = mediaApi.uploadComplaintMediaMulti(imageList);
        // 添加自身到管理队列
        callList.add(call);
        call.enqueue(new Callback<BaseResponseBody<List<CommonMediaModel>>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<List<CommonMediaModel>>> call, Response<BaseResponseBody<List<CommonMediaModel>>> response) {
                if (response.body().getCode() == 200) {
                    List<CommonMediaModel> resultList = response.body().getData();
                    // Results are paired by index with the uploaded entries.
                    if (resultList.size() == uploadMediaList.size()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            CommonMediaModel commonMediaModel = resultList.get(i);
                            LocalMedia localMedia = uploadMediaList.get(i);
                            // Example: picks [P0 compressed, P1 with no path, P2 compressed] send
                            // two parts. Result 0 gets P0's width, height and size, and result 1
                            // gets P2's.
                            commonMediaModel.setWidth(localMedia.getWidth());
                            commonMediaModel.setHeight(localMedia.getHeight());
                            commonMediaModel.setSize(localMedia.getSize());
                        }
                        if (context != null) {
                            // The server's list, now carrying the local dimensions, is delivered;
                            // skipped picks have no entry in it.
                            callback.onSuccess(resultList);
                        }
                    } else {
                        if (context != null) {
                            callback.onFail("返回结果数量不一致");
                        }
                    }
                } else {
                    if (context != null) {
                        callback.onFail(response.body().getMessage());
                    }
                }
                // 从管理队列中移除
                callList.remove(call);
            }

            @Override
            public void onFailure(Call<BaseResponseBody<List<CommonMediaModel>>> call, Throwable t) {
                CrashReport.postCatchedException(t, Thread.currentThread());
                if (context != null) {
                    callback.onFail("网络异常");
                }
                // 从管理队列中移除
                callList.remove(call);
            }
        });
        return call;
    }

}
