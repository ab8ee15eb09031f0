/*
 * Screen for creating a news item or editing an existing one. A nonzero "newsId" extra loads that
 * item's detail into the form and shows the delete button, while zero starts a blank form. Media
 * already on the server, newly picked images and newly picked videos are merged by
 * refreshMediaListUI into mediaList. That list ends with two blank entries that act as the
 * add-image and add-video cells of a draggable four-column grid, and picked videos are compressed
 * one after another before they join it. Submitting validates the form into newsBody, uploads the
 * media, then calls edit or add and finishes; region, location and category come from pickers and
 * the map screen.
 */
package com.galbevex.android.main.home.news.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.util.BitmapUtil;
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomProgressDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.home.news.adapter.NewsMediaGridAdapter;
import com.galbevex.android.main.home.news.datasource.NewsCategoryDataSource;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsBody;
import com.galbevex.android.main.home.news.model.NewsCategoryListModel;
import com.galbevex.android.main.home.news.model.NewsDetailModel;
import com.galbevex.android.main.home.news.model.NewsMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vincent.videocompressor.VideoCompress;

import java.util.ArrayList;
import java.util.List;

public class NewsEditActivity extends BaseActivity {

    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.button_save_delete)
    Button buttonDelete;
    @BindView(R.id.scrollView_content)
    NestedScrollView scrollViewContent;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.editText_title)
    EditText editTextTitle;
    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.recyclerView_media)
    RecyclerView recyclerViewMedia;
    @BindView(R.id.editText_beneficiary_content)
    EditText editTextBeneficiary;
    @BindView(R.id.textView_region_content)
    TextView textViewRegion;
    @BindView(R.id.textView_location_content)
    TextView textViewLocation;
    @BindView(R.id.editText_time_content)
    EditText editTextTimeDesc;
    @BindView(R.id.textView_category_content)
    TextView textViewCategory;

    /**
     * Id of the item being edited. The getLongExtra default of 0 means a new item is being
     * created, and each create-versus-edit branch tests this against 0.
     */
    private Long newsId;
    /**
     * Request body filled piecemeal: the pickers and the map result set region, category and
     * location as they are chosen, checkNewsBody copies the text fields in at submit time, and the
     * upload callback sets the media list last.
     */
    private NewsBody newsBody;
    /**
     * Three-level province, city and district data read from the local cache; the region picker
     * can't be built while it is null.
     */
    private RegionThreeListModel cityModel;
    /**
     * Both pickers are built on first use and reused on later clicks, so their options are fixed
     * after the first build.
     */
    private OptionsPickerView regionPickerView;
    private OptionsPickerView categoryPickerView;
    /**
     * Upload and submit progress dialog, created once and reused across submits. The confirmation
     * dialog in onButtonNavSubmitClick is a local variable with the same name that shadows this
     * field, hence the qualified NewsEditActivity.this references.
     */
    private CustomConfirmDialog submitDialog;
    /**
     * Compression progress dialog, created on the first video batch and reused for later batches.
     */
    private CustomProgressDialog videoCompressProgressDialog;

    private NewsDataSource newsDataSource;
    private NewsCategoryDataSource newsCategoryDataSource;
    private MediaDataSource mediaDataSource;
    /**
     * Current selector results. Each list is replaced wholesale by a new selection and is passed
     * back as the preselected media when the selector reopens.
     */
    private List<LocalMedia> imageList;
    private List<LocalMedia> videoList;
    /**
     * Grid data in this order: existing media, local images, local videos, then two blank
     * NewsMediaModel entries. The second-to-last blank is the add-image cell and the last one is
     * the add-video cell.
     */
    private List<NewsMediaModel> mediaList;
    private NewsMediaGridAdapter newsMediaGridAdapter;
    /**
     * Media already attached to the item on the server. When deleting, entries with a non-null id
     * are treated as coming from this list.
     */
    private List<NewsMediaModel> existMediaList;
    /**
     * Tasks of the current compression batch, kept so the progress dialog's cancel button can stop
     * every one of them.
     */
    private List<VideoCompress.VideoCompressTask> videoCompressTaskList;

    /**
     * Request code for MapSelectActivity, told apart from PictureConfig.CHOOSE_REQUEST in
     * onActivityResult.
     */
    private final int REQUEST_CODE_MAP = 1;

    /**
     * Reads the id before building views because initViews picks the edit or create look from it.
     * Views are built before initData because initData pushes its lists into the adapter that
     * initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化状态栏 黑色文字
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // 获取传递过来的参数
        newsId = getIntent().getLongExtra("newsId", 0L);
        // 初始化视图
        initViews();
        // 初始化数据
        initData();
    }

    private void initViews() {
        // In edit mode the form stays hidden behind the loading spinner until getNewsDetail fills
        // it, or until it fails and shows the retry button.
        if (newsId != 0) {
            textViewNavTitle.setText("编辑身边好事");
            buttonDelete.setVisibility(View.VISIBLE);
            scrollViewContent.setVisibility(View.INVISIBLE);
            spinKitViewLoading.setVisibility(View.VISIBLE);
        }
        newsMediaGridAdapter = new NewsMediaGridAdapter(R.layout.item_media, mediaList);
        // Drag callback that pins the two trailing add cells so they stay at the end of the grid.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(newsMediaGridAdapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Gives no drag flags to the last two positions. With 3 media items plus the two
                // add cells the size is 5, so positions 3 and 4 can't be picked up.
                if (viewHolder.getAdapterPosition() == mediaList.size() - 1 || viewHolder.getAdapterPosition() == mediaList.size() - 2) { // 禁止拖动
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Also refuses drops onto the add cells, so a dragged item can never be moved into
                // the last two slots.
                if (target.getAdapterPosition() == mediaList.size() - 1 || target.getAdapterPosition() == mediaList.size() - 2) { // 禁止拖动
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // 将ItemTouchHelper关联到RecyclerView
        itemTouchHelper.attachToRecyclerView(recyclerViewMedia);
        // 开启拖拽并监听拖曳状态
        newsMediaGridAdapter.enableDragItem(itemTouchHelper, R.id.imageView_item_media, true);
        // The drag start, move and end events need no extra handling here.
        newsMediaGridAdapter.setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        });
        // Four cells per row.
        recyclerViewMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewMedia.setAdapter(newsMediaGridAdapter);
        recyclerViewMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The second-to-last cell opens the image selector; the last cell, in the branch
                // below, opens the video selector.
                if (position == mediaList.size() - 2) {
                    // Storage and camera permissions are requested together, and the selector
                    // opens only when the request reports them granted; otherwise a failure toast
                    // is shown.
                    RxPermissions rxPermissions = new RxPermissions(NewsEditActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Caps the number of images so that images, videos and existing media
                            // together stay at 9. For example, with 2 existing items and 3 videos,
                            // up to 4 images can be picked. The current imageList is preselected,
                            // so the result replaces it as a whole.
                            PictureSelector.create(NewsEditActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .maxSelectNum(9 - videoList.size() - existMediaList.size())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)// 是否压缩 true or false
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .selectionMedia(imageList)
                                    .previewEggs(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
                } else if (position == mediaList.size() - 1) {
                    RxPermissions rxPermissions = new RxPermissions(NewsEditActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Same cap of 9, here counted against images and existing media. The
                            // selector's own file size and duration limits are added for videos.
                            PictureSelector.create(NewsEditActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .loadImageEngine(MyGlideEngine.createGlideEngine())
                                    .maxSelectNum(9 - imageList.size() - existMediaList.size())
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)// 是否压缩 true or false
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .selectionMedia(videoList)
                                    .previewEggs(true)
                                    .queryMaxFileSize(50)
                                    .videoMaxSecond(16)
                                    .recordVideoSecond(15)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                        }
                    });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Removing a local item also drops it from imageList or videoList, matched by
                // path, so a later refreshMediaListUI won't bring it back. An item that has an id
                // is removed from existMediaList instead.
                if (view.getId() == R.id.button_item_delete) {
                    NewsMediaModel newsMediaModel = mediaList.get(position);
                    if (newsMediaModel.getId() == null) {
                        // mediaType 0 is an image and 1 is a video, as refreshMediaListUI assigns
                        // them.
                        if (newsMediaModel.getMediaType() == 0) {
                            for (LocalMedia localMedia : imageList) {
                                if (localMedia.getPath().equals(newsMediaModel.getLocalPath())) {
                                    imageList.remove(localMedia);
                                    // Stops at the first match, which also keeps the loop from
                                    // iterating on after the list has changed.
                                    break;
                                }
                            }
                        }
                        if (newsMediaModel.getMediaType() == 1) {
                            for (LocalMedia localMedia : videoList) {
                                if (localMedia.getPath().equals(newsMediaModel.getLocalPath())) {
                                    videoList.remove(localMedia);
                                    break;
                                }
                            }
                        }
                    } else {
                        existMediaList.remove(newsMediaModel);
                    }
                    newsMediaGridAdapter.remove(position);
                }
            }
        });
    }

    /**
     * Creates the data sources and empty lists. An edit then loads the detail, which later
     * rebuilds the grid, while a new item starts with only the two add cells.
     */
    private void initData() {
        newsDataSource = new NewsDataSource(this);
        newsCategoryDataSource = new NewsCategoryDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        newsBody = new NewsBody();
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
        mediaList = new ArrayList<>();
        existMediaList = new ArrayList<>();
        // May be null when no region data is cached; onButtonRegionClick checks for that.
        cityModel = LocalCacheData.getCityModelData();
        if (newsId != 0) {
            newsBody.setId(newsId);
            getNewsDetail();
        } else {
            // These two blanks are the add-image and add-video cells that the click and drag
            // handlers expect at the end.
            mediaList.add(new NewsMediaModel());
            mediaList.add(new NewsMediaModel());
            newsMediaGridAdapter.setNewData(mediaList);
        }
    }

    /**
     * The navigation back button asks for confirmation rather than leaving at once.
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        showDialogIsExitPage();
    }

    /**
     * Flow: validate, confirm, upload all media, then add or edit the item. Each failure closes
     * the progress dialog and shows the message, leaving the form as it was so the user can submit
     * again.
     */
    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        if (!checkNewsBody()) {
            return;
        }
        // Local confirmation dialog; it shadows the field of the same name.
        CustomConfirmDialog submitDialog = new CustomConfirmDialog(this);
        submitDialog.setImageResId(R.mipmap.dialog_submit).setMessage("提交将进入审核阶段").setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                submitDialog.dismiss();
                // The upload dialog is built once. Its single button, labelled cancel, stops every
                // pending call on both data sources.
                if (NewsEditActivity.this.submitDialog == null) {
                    NewsEditActivity.this.submitDialog = new CustomConfirmDialog(NewsEditActivity.this)
                            .setPositive("取消")
                            .setSingle(true)
                            .setImageResId(R.mipmap.dialog_warning)
                            .setMessage("上传图片和视频中...")
                            .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    mediaDataSource.cancelAllCall();
                                    newsDataSource.cancelAllCall();
                                    NewsEditActivity.this.submitDialog.dismiss();
                                }

                                @Override
                                public void onNegtiveClick() {
                                }
                            });
                }
                // The message is reset because a previous run may have left it at the submit step.
                NewsEditActivity.this.submitDialog.setMessage("上传图片和视频中...");
                NewsEditActivity.this.submitDialog.show();
                mediaDataSource.uploadNewsMediaMulti(mediaList, new DataCallback<List<NewsMediaModel>>() {
                    @Override
                    public void onSuccess(List<NewsMediaModel> data) {
                        NewsEditActivity.this.submitDialog.setMessage("提交内容中...");
                        // The uploaded list is trimmed by its last two entries before being
                        // stored, matching the two blank add cells at the end of mediaList.
                        newsBody.setMediaList(data.subList(0, data.size() - 2));
                        // A nonzero id edits the existing item; otherwise a new item is added.
                        if (newsId != null && newsId != 0) {
                            NewsEditActivity.this.newsDataSource.edit(newsBody, new DataCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    NewsEditActivity.this.submitDialog.dismiss();
                                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                    // Clears the picture selector's cache files once the item has
                                    // been saved.
                                    PictureFileUtils.deleteAllCacheDirFile(NewsEditActivity.this);
                                    if (newsId != null) {
                                        // Tells the caller to refresh and that the item still
                                        // exists.
                                        Intent intent = new Intent();
                                        intent.putExtra("isRefresh", true);
                                        intent.putExtra("isDeleted", false);
                                        setResult(RESULT_OK, intent);
                                    }
                                    finish();
                                }

                                @Override
                                public void onFail(String message) {
                                    NewsEditActivity.this.submitDialog.dismiss();
                                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                                }
                            });
                        } else {
                            // A new item finishes without setting any result.
                            NewsEditActivity.this.newsDataSource.add(newsBody, new DataCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    NewsEditActivity.this.submitDialog.dismiss();
                                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                                    PictureFileUtils.deleteAllCacheDirFile(NewsEditActivity.this);
                                    finish();
                                }

                                @Override
                                public void onFail(String message) {
                                    NewsEditActivity.this.submitDialog.dismiss();
                                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        NewsEditActivity.this.submitDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
            }

            @Override
            public void onNegtiveClick() {
                submitDialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.button_save_delete)
    protected void onButtonDeleteClick() {
        // Asks for confirmation, then deletes by id through logicalDelete. On success the caller
        // gets isDeleted true and isRefresh false; on failure the screen stays open with the
        // message.
        CustomConfirmDialog deleteDialog = new CustomConfirmDialog(this);
        deleteDialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确定删除当前身边好事").setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                deleteDialog.dismiss();
                newsDataSource.logicalDelete(newsId, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                        if (newsId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("isRefresh", false);
                            intent.putExtra("isDeleted", true);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String message) {
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
            }

            @Override
            public void onNegtiveClick() {
                deleteDialog.dismiss();
            }
        }).show();
    }

    /**
     * Retry button shown after a failed detail load; it brings back the spinner and repeats the
     * request.
     */
    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        spinKitViewLoading.setVisibility(View.VISIBLE);
        buttonEmpty.setVisibility(View.INVISIBLE);
        getNewsDetail();
    }

    /**
     * Builds the three-level picker on the first click from cityModel and reuses it afterwards.
     * Without cached city data it only shows a toast, and a later click tries again.
     */
    @OnClick(R.id.button_region)
    protected void onButtonRegionClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (regionPickerView == null) {
            if (cityModel != null) {
                regionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The three indexes walk the province, city and district lists in step, so
                        // options2 indexes into the chosen province's cities and options3 into the
                        // chosen city's districts.
                        RegionStackModel province = cityModel.getProvinceList().get(options1);
                        RegionStackModel city = cityModel.getCityListList().get(options1).get(options2);
                        RegionStackModel area = cityModel.getDistrictListListList().get(options1).get(options2).get(options3);
                        // Shown as province,city,district joined by commas, while only the
                        // district id goes into the body.
                        String address = province.getName() + "," + city.getName() + "," + area.getName();
                        if (!TextUtils.isEmpty(address)) {
                            textViewRegion.setText(address);
                        }
                        newsBody.setRegionId(area.getId());
                    }
                }).setLayoutRes(R.layout.custom_popupwindow_region, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView textView_popup_title = v.findViewById(R.id.textView_popup_title);
                        textView_popup_title.setText("地区选择");
                        v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel positions to the select
                                // listener above, which updates both the text and the body before
                                // the popup closes.
                                regionPickerView.returnData();
                                regionPickerView.dismiss();
                            }
                        });
                    }
                }).setOutSideColor(Color.parseColor("#B3000000")).setContentTextSize(16).build();
                // The nested lists are set after build; the picker's three wheels follow their
                // nesting.
                regionPickerView.setPicker(cityModel.getProvinceList(), cityModel.getCityListList(), cityModel.getDistrictListListList());
                regionPickerView.show();
            } else {
                showToast("暂无地区数据");
            }
        } else {
            regionPickerView.show();
        }
    }

    @OnClick(R.id.button_location)
    protected void onButtonLocationClick() {
        // The chosen place comes back through onActivityResult under REQUEST_CODE_MAP.
        startActivityForResult(new Intent(this, MapSelectActivity.class), REQUEST_CODE_MAP);
    }

    /**
     * Fetches all categories on the first click and builds the picker inside the callback. If the
     * request fails, the picker stays null, so the next click fetches again.
     */
    @OnClick(R.id.button_category)
    protected void onButtonCategoryClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (categoryPickerView == null) {
            newsCategoryDataSource.listAll(new DataCallback<List<NewsCategoryListModel>>() {
                @Override
                public void onSuccess(List<NewsCategoryListModel> data) {
                    categoryPickerView = new OptionsPickerBuilder(NewsEditActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // Single-level picker, so only options1 is used. It indexes data, the
                            // same list the picker was built with.
                            textViewCategory.setText(data.get(options1).getName());
                            newsBody.setCategoryId(data.get(options1).getId());
                        }
                    }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView textView_popup_title = v.findViewById(R.id.textView_popup_title);
                            textView_popup_title.setText("分类选择");
                            v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.dismiss();
                                }
                            });
                            v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    categoryPickerView.returnData();
                                    categoryPickerView.dismiss();
                                }
                            });
                        }
                    }).setOutSideColor(Color.parseColor("#B3000000")).setContentTextSize(16).build();
                    categoryPickerView.setPicker(data);
                    categoryPickerView.show();
                }

                @Override
                public void onFail(String message) {
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        } else {
            categoryPickerView.show();
        }
    }

    /**
     * Loads the item by newsId, copies its fields into newsBody and into the form, then rebuilds
     * the grid from its existing media. A failure hides the spinner and shows the retry button
     * while the form stays hidden.
     */
    private void getNewsDetail() {
        newsDataSource.detail(newsId, new DataCallback<NewsDetailModel>() {
            @Override
            public void onSuccess(NewsDetailModel data) {
                newsBody.setId(data.getId());
                newsBody.setTitle(data.getTitle());
                newsBody.setContent(data.getContent());
                newsBody.setBeneficiary(data.getBeneficiary());
                newsBody.setAssistTimeDesc(data.getAssistTimeDesc());
                newsBody.setRegionId(data.getRegionId());
                newsBody.setLocationDesc(data.getLocationDesc());
                newsBody.setLatitude(data.getLatitude());
                newsBody.setLongitude(data.getLongitude());
                newsBody.setCategoryId(data.getCategoryId());
                newsBody.setMediaList(existMediaList);
                // existMediaList now holds the server's media, which refreshMediaListUI places
                // first in the grid.
                existMediaList = data.getMediaList();

                editTextTitle.setText(data.getTitle());
                editTextContent.setText(data.getContent());
                editTextBeneficiary.setText(data.getBeneficiary());
                editTextTimeDesc.setText(data.getAssistTimeDesc());
                // Drops the "中国," segment from the comma-joined region names, leaving the
                // province,city,district form that the region picker also writes.
                textViewRegion.setText(data.getRegionNames().replace("中国,", ""));
                textViewLocation.setText(data.getLocationDesc());
                textViewCategory.setText(data.getCategoryName());

                spinKitViewLoading.setVisibility(View.GONE);
                scrollViewContent.setVisibility(View.VISIBLE);

                // 刷新展示列表
                refreshMediaListUI();
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts compressing the whole videoList in order. compressVideo chains each item to the next,
     * and the grid is rebuilt only after the last one succeeds.
     */
    private void handleVideoList() {
        videoCompressTaskList = new ArrayList<>();
        if (videoCompressProgressDialog == null) {
            videoCompressProgressDialog = new CustomProgressDialog(this)
                    .setMessage("压缩第1个")
                    .setPositive("取消")
                    .setSingle(true)
                    .setOnClickBottomListener(new CustomProgressDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            for (VideoCompress.VideoCompressTask task : videoCompressTaskList) {
                                task.cancel(true);
                            }
                            videoList.clear();
                            // 刷新展示列表
                            refreshMediaListUI();
                            videoCompressProgressDialog.dismiss();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
        }
        // Progress is reset because the dialog is reused between batches.
        videoCompressProgressDialog.setProgress(0);
        videoCompressProgressDialog.show();
        compressVideo(0);
    }

    /**
     * Prepares the video at finalIndex and starts its compression. It grabs a frame with
     * MediaMetadataRetriever to get the size and a JPEG cover, then writes the compressed copy
     * into the app's external files directory.
     */
    private void compressVideo(final int finalIndex) {
        LocalMedia localMedia = videoList.get(finalIndex);
        String srcPath = localMedia.getPath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(srcPath);
        Bitmap bitmap = retriever.getFrameAtTime();
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Width and height come from that frame; refreshMediaListUI copies them into the grid
        // model.
        localMedia.setWidth(bitmap.getWidth());
        localMedia.setHeight(bitmap.getHeight());
        // File names carry the current time in milliseconds. The cover gets .jpg and the copy
        // keeps the source extension, so /a/clip.mp4 gives a suffix of ".mp4" from the last dot.
        String thumbPath = this.getExternalFilesDir("PPEAKK").getPath() + "/video_" + System.currentTimeMillis() + ".jpg";
        BitmapUtil.saveBitmap(bitmap, thumbPath);
        // The cover path is stored as the cut path, which refreshMediaListUI reads as the local
        // cover path.
        localMedia.setCutPath(thumbPath);
        String fileSuffix = srcPath.substring(srcPath.lastIndexOf("."));
        String destPath = this.getExternalFilesDir("PPEAKK").getPath() + "/video_" + System.currentTimeMillis() + fileSuffix;
        VideoCompress.VideoCompressTask task = VideoCompress.compressVideoLow(srcPath, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // The dialog counts from 1, so index 0 shows as the first video.
                videoCompressProgressDialog.setMessage("压缩第" + (finalIndex + 1) + "个");
            }

            @Override
            public void onSuccess() {
                // The compressed copy is what refreshMediaListUI puts into localCompressPath.
                localMedia.setCompressPath(destPath);
                // Only the last video closes the dialog and rebuilds the grid. With 3 videos,
                // indexes 0 and 1 start the next one, and index 2 finishes because 2 + 1 == 3.
                if (finalIndex + 1 == videoList.size()) {
                    videoCompressProgressDialog.dismiss();
                    // 刷新展示列表
                    refreshMediaListUI();
                } else {
                    videoCompressProgressDialog.setProgress(0);
                    compressVideo(finalIndex + 1);
                }
            }

            @Override
            public void onFail() {
                // Any failure discards all selected videos, including those already compressed.
                videoCompressProgressDialog.dismiss();
                videoList.clear();
                // 刷新展示列表
                refreshMediaListUI();

                showCustomMessage(R.mipmap.toast_operation_fail, "视频压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                // Fractions of a percent are cut off by the cast.
                videoCompressProgressDialog.setProgress((int) percent);
            }
        });
        // Each started task is kept so the dialog's cancel button can reach it.
        videoCompressTaskList.add(task);
    }

    /**
     * Rebuilds mediaList from scratch in grid order: existing media, then images as type 0, then
     * videos as type 1 with their cover, then the two blank add cells. It clears and refills the
     * same list object rather than replacing it.
     */
    private void refreshMediaListUI() {
        mediaList.clear();
        mediaList.addAll(existMediaList);
        for (LocalMedia localMedia : imageList) {
            NewsMediaModel mediaModel = new NewsMediaModel();
            mediaModel.setLocalPath(localMedia.getPath());
            // For images, the compress path comes from the selector's own compression.
            mediaModel.setLocalCompressPath(localMedia.getCompressPath());
            mediaModel.setWidth(localMedia.getWidth());
            mediaModel.setHeight(localMedia.getHeight());
            mediaModel.setSize(localMedia.getSize());
            mediaModel.setMediaType(0);
            mediaList.add(mediaModel);
        }
        for (LocalMedia localMedia : videoList) {
            NewsMediaModel mediaModel = new NewsMediaModel();
            mediaModel.setLocalPath(localMedia.getPath());
            mediaModel.setLocalCompressPath(localMedia.getCompressPath());
            mediaModel.setLocalCoverPath(localMedia.getCutPath());
            mediaModel.setWidth(localMedia.getWidth());
            mediaModel.setHeight(localMedia.getHeight());
            mediaModel.setSize(localMedia.getSize());
            mediaModel.setMediaType(1);
            mediaList.add(mediaModel);
        }
        // The two add cells go last, where the click and drag handlers look for them.
        mediaList.add(new NewsMediaModel());
        mediaList.add(new NewsMediaModel());
        newsMediaGridAdapter.setNewData(mediaList);
    }

    /**
     * Checks the fields in display order and stops at the first gap with one error message. Only
     * when all checks pass are the text fields copied into newsBody; the time description may be
     * empty.
     */
    private boolean checkNewsBody() {
        if (TextUtils.isEmpty(editTextTitle.getText().toString())) {
            showErrorMessage("标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editTextContent.getText().toString())) {
            showErrorMessage("背景介绍不能为空");
            return false;
        }
        // A size of 2 means only the two add cells are present, so no image or video has been
        // chosen.
        if (mediaList.size() == 2) {
            showErrorMessage("图片或视频至少有一项");
            return false;
        }
        if (TextUtils.isEmpty(editTextBeneficiary.getText().toString())) {
            showErrorMessage("受助人不能为空");
            return false;
        }
        if (newsBody.getRegionId() == null) {
            showErrorMessage("地区不能为空");
            return false;
        }
        // All three values are set together by the map result, so any one missing means no place
        // was picked.
        if (newsBody.getLatitude() == null || newsBody.getLongitude() == null || TextUtils.isEmpty(newsBody.getLocationDesc())) {
            showErrorMessage("地址不能为空");
            return false;
        }
        if (newsBody.getCategoryId() == null) {
            showErrorMessage("分类不能为空");
            return false;
        }
        newsBody.setTitle(editTextTitle.getText().toString());
        newsBody.setContent(editTextContent.getText().toString());
        newsBody.setBeneficiary(editTextBeneficiary.getText().toString());
        newsBody.setAssistTimeDesc(editTextTimeDesc.getText().toString());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled selector or map, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        // The selector opens for one media type at a time, so the first item's
                        // MIME type decides which list the whole selection replaces. Videos go
                        // through compression before the grid is rebuilt; images rebuild it at
                        // once.
                        if (selectList.get(0).getMimeType().startsWith("video")) {
                            // 视频
                            videoList = selectList;
                            handleVideoList();
                        } else {
                            // 图片
                            imageList = selectList;
                            // 刷新展示列表
                            refreshMediaListUI();
                        }
                    }
                    break;
                case REQUEST_CODE_MAP:
                    // Missing coordinates fall back to 0.
                    String location = data.getStringExtra("locationDesc");
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    textViewLocation.setText(location);
                    newsBody.setLocationDesc(location);
                    newsBody.setLatitude(latitude);
                    newsBody.setLongitude(longitude);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The system back key shows the same confirmation as the navigation back button.
     */
    @Override
    public void onBackPressed() {
        showDialogIsExitPage();
    }

    /**
     * Only the positive button finishes the screen; the negative one just closes the dialog and
     * keeps the form.
     */
    private void showDialogIsExitPage() {
        CustomConfirmDialog dialogBack = new CustomConfirmDialog(mActivity);
        dialogBack.setImageResId(R.mipmap.dialog_warning).setMessage(getString(R.string.string_exit_page_tips)).setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialogBack.dismiss();
                finish();
            }

            @Override
            public void onNegtiveClick() {
                dialogBack.dismiss();
            }
        }).show();
    }

    /**
     * Releases the three data sources created in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsDataSource.destroy();
        mediaDataSource.destroy();
        newsCategoryDataSource.destroy();
    }

    /**
     * Layout resource for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_edit;
    }
}
