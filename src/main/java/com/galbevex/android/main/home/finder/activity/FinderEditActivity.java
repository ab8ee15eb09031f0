/*
 * Lets the user create or edit a missing-person record. A zero "finderId" extra means a new
 * record; any other value loads the saved record first and shows the delete button. Pickers, the
 * map screen, the country screen and the loaded detail all write into one shared FinderBody, and
 * the text fields are copied into it only when the form is validated. Three photo grids (main,
 * assist, certification) each keep a display list that ends with an empty placeholder item, which
 * acts as the add tile. Submitting uploads the three grids one after another and then calls add or
 * edit, each step started from the previous step's success callback. All steps report progress in
 * one reused dialog, and any failure stops the chain.
 */
package com.galbevex.android.main.home.finder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.galbevex.android.common.util.SoftKeyboardUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.pictureselector.MyGlideEngine;
import com.galbevex.android.main.common.activity.CountryPickerActivity;
import com.galbevex.android.main.home.finder.adapter.FinderMediaGridAdapter;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderBody;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.sahooz.library.countrypicker.Country;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 寻人编辑
 */
public class FinderEditActivity extends BaseActivity {

    /**
     * Request codes that tell results apart in onActivityResult; each value picks one case of its
     * switch, so the values must stay distinct.
     */
    private final int REQUEST_CODE_MAP = 1;
    private final int REQUEST_CODE_MAIN_MEDIA = 2;
    private final int REQUEST_CODE_ASSIST_MEDIA = 3;
    private final int REQUEST_CODE_CERTIFICATION_MEDIA = 4;
    public static final int REQUEST_CODE_COUNTRY = 5;

    /**
     * Views bound by id from the layout returned by getLayoutId; the click handlers and callbacks
     * below read and update them directly.
     */
    @BindView(R.id.textView_nav_title) TextView textViewNavTitle;
    @BindView(R.id.button_save_delete) Button buttonDelete;
    /**
     * In edit mode the form is kept invisible under this spinner until getFinderDetail succeeds;
     * on failure the spinner gives way to buttonEmpty, which retries the load.
     */
    @BindView(R.id.scrollView_content) NestedScrollView scrollViewContent;
    @BindView(R.id.spinKitView_loading) SpinKitView spinKitViewLoading;
    @BindView(R.id.button_empty) ImageButton buttonEmpty;
    @BindView(R.id.editText_title) EditText editTextTitle;
    @BindView(R.id.editText_content) EditText editTextContent;
    @BindView(R.id.recyclerView_main_media) RecyclerView recyclerViewMainMedia;
    @BindView(R.id.recyclerView_assist_media) RecyclerView recyclerViewAssistMedia;
    @BindView(R.id.recyclerView_certification_media) RecyclerView recyclerViewCertificationMedia;
    @BindView(R.id.editText_name_content) EditText editTextName;
    @BindView(R.id.btn_country) Button btn_country;
    @BindView(R.id.tv_country_select) TextView tv_country_select;
    /**
     * Name of the country last returned by the country screen. It is copied into finderBody only
     * in checkFinderBody, and only when it is non-empty.
     */
    private String countryName;
    @BindView(R.id.editText_age_content) EditText editTextAge;
    @BindView(R.id.textView_gender_content) TextView textViewGender;
    @BindView(R.id.textView_birth_place_region_content) TextView textViewBirthPlaceRegion;
    @BindView(R.id.textView_lost_region_content) TextView textViewLostRegion;
    @BindView(R.id.textView_lost_location_content) TextView textViewLostLocation;
    @BindView(R.id.textView_expiration_time_content) TextView textViewExpirationTime;

    /**
     * Record id read from the launching intent. A value of 0 means create mode. It decides the
     * title, the delete button, whether the detail is loaded, and whether saveFinder calls add or
     * edit.
     */
    private Long finderId;
    /**
     * Request body that collects every form value; getFinderDetail fills it in edit mode, and
     * saveFinder finally sends it.
     */
    private FinderBody finderBody;

    /**
     * Pickers are built on first tap and kept, so later taps reopen the same picker with its last
     * wheel positions.
     */
    private OptionsPickerView genderPickerView;
    private OptionsPickerView birthPlaceRegionPickerView;
    /**
     * Three-level region tree read once in initData and shared by both region pickers; if it is
     * null, neither picker can be built for the life of this screen.
     */
    private RegionThreeListModel cityModel;
    private OptionsPickerView lostRegionPickerView;
    private TimePickerView expirationTimePickerView;

    /**
     * Selections returned by the image picker. Each is passed back as the preselection on the next
     * pick, and a local photo's entry is found here by path when its grid row is deleted.
     */
    private List<LocalMedia> mainLocalMediaList;
    private List<LocalMedia> assistLocalMediaList;
    private List<LocalMedia> certificationLocalMediaList;

    /**
     * Lists shown by the grids and sent for upload. Each ends with an empty FinderMediaModel that
     * serves as the add tile, so a size of 1 means no real photo and the last index is always the
     * tile.
     */
    private List<FinderMediaModel> mainMediaList;
    private List<FinderMediaModel> assistMediaList;
    private List<FinderMediaModel> certificationMediaList;

    /**
     * Media already saved on the server, taken from the detail response. Deleting a grid item that
     * has an id removes it here, and the assist picker counts this list against its limit.
     */
    private List<FinderMediaModel> existMainMediaList;
    private List<FinderMediaModel> existAssistMediaList;
    private List<FinderMediaModel> existCertificationMediaList;

    private FinderMediaGridAdapter mainMediaGridAdapter;
    private FinderMediaGridAdapter assistMediaGridAdapter;
    private FinderMediaGridAdapter certificationMediaGridAdapter;

    /**
     * Progress dialog created on the first confirmed submit and reused afterwards. The upload
     * chain rewrites its message at each step, and its single button cancels every pending call.
     */
    private CustomConfirmDialog submitDialog;

    private MediaDataSource mediaDataSource;
    private FinderDataSource finderDataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);
        // A missing extra gives 0, which puts the screen in create mode.
        finderId = getIntent().getLongExtra("finderId", 0);
        // initViews must run before initData, because initData and the detail callback hand the
        // lists to the adapters that initViews creates.
        initViews();
        initData();
    }

    private void initViews() {
        // Edit mode changes the title, shows the delete button and hides the form until the record
        // arrives; create mode keeps the layout defaults.
        if (finderId != 0) {
            textViewNavTitle.setText("编辑寻人信息");
            buttonDelete.setVisibility(View.VISIBLE);
            scrollViewContent.setVisibility(View.INVISIBLE);
            spinKitViewLoading.setVisibility(View.VISIBLE);
        }
        mainMediaGridAdapter = new FinderMediaGridAdapter(R.layout.item_media, mainMediaList);
        // Four tiles per row, shared by all three grids.
        recyclerViewMainMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewMainMedia.setAdapter(mainMediaGridAdapter);
        recyclerViewMainMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the trailing placeholder opens the picker; taps on real photos do nothing.
                // With two photos the list has three items, so only position 2 reacts.
                if (position == mainMediaList.size()-1) {
                    // Storage and camera permissions are requested together, and granted is true
                    // only when all of them are granted; otherwise the picker is not opened and a
                    // message is shown.
                    new RxPermissions(FinderEditActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // Single-image gallery with a camera option and compression.
                                    // The current selection is passed in so the picker shows it as
                                    // already chosen, and its result returns under
                                    // REQUEST_CODE_MAIN_MEDIA.
                                    PictureSelector.create(FinderEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(mainLocalMediaList)
                                            .previewEggs(true)
                                            .forResult(REQUEST_CODE_MAIN_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the item's delete button is handled; other child clicks fall through to the
                // base behaviour.
                if (view.getId() == R.id.button_item_delete) {
                    FinderMediaModel finderMediaModel = mainMediaList.get(position);
                    // A null id marks a photo picked on this device and not yet saved. Its
                    // LocalMedia is found by original path so the next picker session no longer
                    // preselects it. An item with an id is server media and is dropped from the
                    // existing list instead.
                    if (finderMediaModel.getId() == null) {
                        for (LocalMedia item : mainLocalMediaList) {
                            if (item.getPath().equals(finderMediaModel.getLocalPath())) {
                                mainLocalMediaList.remove(item);
                                // Stopping right after the removal matters: continuing a for-each
                                // loop over an ArrayList after removing from it would throw
                                // ConcurrentModificationException.
                                break;
                            }
                        }
                    } else {
                        existMainMediaList.remove(finderMediaModel);
                    }
                    // Removes the row from the grid; the placeholder stays last because it has no
                    // delete target of its own.
                    mainMediaGridAdapter.remove(position);
                }
            }
        });
        // The assist grid is the only one that can be reordered by drag.
        assistMediaGridAdapter = new FinderMediaGridAdapter(R.layout.item_media, assistMediaList);
        // This drag callback keeps the placeholder pinned at the end: the placeholder gets no
        // movement flags and refuses to be a drop target.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(assistMediaGridAdapter) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // With three items, for example, position 2 is the placeholder and gets zero drag
                // and swipe flags, so it can't be picked up.
                if (viewHolder.getAdapterPosition() == assistMediaList.size()-1) {
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // A move onto the placeholder's slot is rejected, so a real photo can never end up
                // after the add tile.
                if (target.getAdapterPosition() == assistMediaList.size()-1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerViewAssistMedia);
        // Drags start from the item's image view. The last argument lets a long press on that view
        // begin the drag.
        assistMediaGridAdapter.enableDragItem(itemTouchHelper, R.id.imageView_item_media, true);
        // Listener with empty callbacks; the movement itself is handled by the adapter and the
        // callback above.
        assistMediaGridAdapter.setOnItemDragListener(new OnItemDragListener() {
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
        recyclerViewAssistMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewAssistMedia.setAdapter(assistMediaGridAdapter);
        recyclerViewAssistMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Same placeholder-only rule as the main grid, but multiple images can be picked
                // here.
                if (position == assistMediaList.size()-1) {
                    new RxPermissions(FinderEditActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    PictureSelector.create(FinderEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .maxSelectNum(3-existAssistMediaList.size())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(assistLocalMediaList)
                                            .previewEggs(true)
                                            .forResult(REQUEST_CODE_ASSIST_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Same deletion rule as the main grid, applied to the assist lists.
                if (view.getId() == R.id.button_item_delete) {
                    FinderMediaModel finderMediaModel = assistMediaList.get(position);
                    if (finderMediaModel.getId() == null) {
                        for (LocalMedia item : assistLocalMediaList) {
                            if (item.getPath().equals(finderMediaModel.getLocalPath())) {
                                assistLocalMediaList.remove(item);
                                break;
                            }
                        }
                    } else {
                        existAssistMediaList.remove(finderMediaModel);
                    }
                    assistMediaGridAdapter.remove(position);
                }
            }
        });
        // Certification grid: single-image picking like the main grid, with no drag support.
        certificationMediaGridAdapter = new FinderMediaGridAdapter(R.layout.item_media, certificationMediaList);
        recyclerViewCertificationMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewCertificationMedia.setAdapter(certificationMediaGridAdapter);
        recyclerViewCertificationMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the trailing add tile opens the single-image picker for certification
                // material.
                if (position == certificationMediaList.size()-1) {
                    new RxPermissions(FinderEditActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    PictureSelector.create(FinderEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(certificationLocalMediaList)
                                            .previewEggs(true)
                                            .forResult(REQUEST_CODE_CERTIFICATION_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Same deletion rule as the main grid, applied to the certification lists.
                if (view.getId() == R.id.button_item_delete) {
                    FinderMediaModel finderMediaModel = certificationMediaList.get(position);
                    if (finderMediaModel.getId() == null) {
                        for (LocalMedia item : certificationLocalMediaList) {
                            if (item.getPath().equals(finderMediaModel.getLocalPath())) {
                                certificationLocalMediaList.remove(item);
                                break;
                            }
                        }
                    } else {
                        existCertificationMediaList.remove(finderMediaModel);
                    }
                    certificationMediaGridAdapter.remove(position);
                }
            }
        });
    }

    /**
     * Creates the data sources and every list. This must happen before any click handler or the
     * detail callback touches them.
     */
    private void initData() {
        finderDataSource = new FinderDataSource(this);
        mediaDataSource = new MediaDataSource(this);
        finderBody = new FinderBody();
        mainLocalMediaList = new ArrayList<>();
        assistLocalMediaList = new ArrayList<>();
        certificationLocalMediaList = new ArrayList<>();
        mainMediaList = new ArrayList<>();
        assistMediaList = new ArrayList<>();
        certificationMediaList = new ArrayList<>();
        existMainMediaList = new ArrayList<>();
        existAssistMediaList = new ArrayList<>();
        existCertificationMediaList = new ArrayList<>();
        // Taken from the local cache and may be null, in which case the region buttons only show a
        // toast.
        cityModel = LocalCacheData.getCityModelData();
        // In edit mode the id goes into finderBody so that edit targets this record, and the grids
        // are filled when the detail arrives. In create mode each grid starts with only its
        // placeholder tile.
        if (finderId != 0) {
            finderBody.setId(finderId);
            getFinderDetail();
        } else {
            mainMediaList.add(new FinderMediaModel());
            mainMediaGridAdapter.setNewData(mainMediaList);
            assistMediaList.add(new FinderMediaModel());
            assistMediaGridAdapter.setNewData(assistMediaList);
            certificationMediaList.add(new FinderMediaModel());
            certificationMediaGridAdapter.setNewData(certificationMediaList);
        }
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        showDialogIsExitPage();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // Validation also copies the text fields into finderBody, so it must pass before any
        // upload starts.
        if (!checkFinderBody()) {
            return;
        }
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        // A first dialog asks the user to confirm that the submission will go to review; only a
        // positive answer starts the uploads.
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Built once and reused. The message is reset on every submit because the
                        // previous run left the text of whichever step it reached.
                        if (submitDialog == null) {
                            submitDialog = new CustomConfirmDialog(FinderEditActivity.this)
                                    .setPositive("取消").setSingle(true)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setMessage("上传正面照片中...")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            // Stops all pending media and record requests, then
                                            // closes the progress dialog.
                                            mediaDataSource.cancelAllCall();
                                            finderDataSource.cancelAllCall();
                                            submitDialog.dismiss();
                                        }
                                        @Override
                                        public void onNegtiveClick() {
                                        }
                                    });
                        }
                        submitDialog.setMessage("上传正面照片中...");
                        submitDialog.show();
                        // Starts the chain main → assist → certification → saveFinder; each step
                        // starts the next only on success.
                        saveMainMedia();
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.button_save_delete)
    protected void onButtonDeleteClick() {
        // Deletion is confirmed first; the delete button is only made visible in edit mode.
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确定删除当前寻人信息")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Asks the data source for a logical delete of the current record by its
                        // id.
                        finderDataSource.logicalDelete(finderId, new DataCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                // On success the result tells the caller that the record is gone
                                // and no refresh is needed.
                                if (finderId != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isRefresh", false);
                                    intent.putExtra("isDeleted", true);
                                    setResult(Activity.RESULT_OK, intent);
                                }
                                finish();
                            }
                            @Override
                            public void onFail(String message) {
                                // On failure the screen stays open with the form intact.
                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                            }
                        });
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // Retry after a failed detail load: the spinner replaces the retry button until the
        // request ends again.
        spinKitViewLoading.setVisibility(View.VISIBLE);
        buttonEmpty.setVisibility(View.INVISIBLE);
        getFinderDetail();
    }

    @OnClick(R.id.button_gender)
    protected void onButtonGenderClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Gender options are built once. The selected index doubles as the stored gender code: 0
        // for "男" and 1 for "女", the same codes getFinderDetail turns back into text.
        if (genderPickerView == null) {
            List<String> genderList = new ArrayList<>();
            genderList.add("男");
            genderList.add("女");
            genderPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3, View view) {
                    textViewGender.setText(genderList.get(option1));
                    finderBody.setGender(option1);
                }
            }).setLayoutRes(R.layout.custom_popupwindow_one_list, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    ((TextView)v.findViewById(R.id.textView_popup_title)).setText("性别设置");
                    // Cancel only closes the popup and leaves the form unchanged.
                    v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            genderPickerView.dismiss();
                        }
                    });
                    v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData delivers the current wheel position to onOptionsSelect
                            // before the popup closes, so the choice is stored only on confirm.
                            genderPickerView.returnData();
                            genderPickerView.dismiss();
                        }
                    });
                }
            }).setOutSideColor(Color.parseColor("#B3000000"))
                    .setContentTextSize(16).build();
            genderPickerView.setPicker(genderList);
        }
        genderPickerView.show();
    }

    @OnClick(R.id.btn_country)
    protected void onButtonCountryClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // The chosen country comes back through the REQUEST_CODE_COUNTRY case of onActivityResult.
        CountryPickerActivity.startActivity(this);
    }

    @OnClick(R.id.button_birth_place_region)
    protected void onButtonBirthPlaceRegionClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (birthPlaceRegionPickerView == null) {
            // The birth-place picker can only be built when the cached region tree exists.
            if (cityModel != null) {
                birthPlaceRegionPickerView = new OptionsPickerBuilder(FinderEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View view) {
                        // The three indices address the province list, that province's city list
                        // and that city's district list. For example, option1=2, option2=0 and
                        // option3=4 pick the fifth district of the first city of the third
                        // province. Only the district id is stored; the names are joined with
                        // commas for display.
                        RegionStackModel provinceRegionStackModel = cityModel.getProvinceList().get(option1);
                        RegionStackModel cityRegionStackModel = cityModel.getCityListList().get(option1).get(option2);
                        RegionStackModel districtRegionStackModel = cityModel.getDistrictListListList().get(option1).get(option2).get(option3);
                        String regionString = provinceRegionStackModel.getName()
                                + "," + cityRegionStackModel.getName() + ","
                                + districtRegionStackModel.getName();
                        if (!TextUtils.isEmpty(regionString)) {
                            textViewBirthPlaceRegion.setText(regionString);
                        }
                        finderBody.setBirthPlaceRegionId(districtRegionStackModel.getId());
                    }
                }).setLayoutRes(R.layout.custom_popupwindow_region, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView)v.findViewById(R.id.textView_popup_title)).setText("地区选择");
                        v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                birthPlaceRegionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                birthPlaceRegionPickerView.returnData();
                                birthPlaceRegionPickerView.dismiss();
                            }
                        });
                    }
                }).setOutSideColor(Color.parseColor("#B3000000"))
                        .setContentTextSize(16).build();
                // The three levels come from the same cached tree that onOptionsSelect indexes
                // into, so the wheel positions and the lookups line up.
                birthPlaceRegionPickerView.setPicker(cityModel.getProvinceList(), cityModel.getCityListList(), cityModel.getDistrictListListList());
                // Shown right after the first build; later taps go to the else branch and reopen
                // the built picker.
                birthPlaceRegionPickerView.show();
            } else {
                // With no cached tree the picker stays null, and since cityModel is never
                // reloaded, each tap repeats this toast.
                showToast("暂无地区数据");
            }
        } else {
            birthPlaceRegionPickerView.show();
        }
    }

    @OnClick(R.id.button_lost_region)
    protected void onButtonLostRegionClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (lostRegionPickerView == null) {
            if (cityModel != null) {
                lostRegionPickerView = new OptionsPickerBuilder(FinderEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View view) {
                        // Same province/city/district lookup as the birth-place picker, storing
                        // the lost-region district id that validation requires.
                        RegionStackModel provinceRegionStackModel = cityModel.getProvinceList().get(option1);
                        RegionStackModel cityRegionStackModel = cityModel.getCityListList().get(option1).get(option2);
                        RegionStackModel districtRegionStackModel = cityModel.getDistrictListListList().get(option1).get(option2).get(option3);
                        String regionString = provinceRegionStackModel.getName()
                                + "," + cityRegionStackModel.getName() + ","
                                + districtRegionStackModel.getName();
                        textViewLostRegion.setText(regionString);
                        finderBody.setLostRegionId(districtRegionStackModel.getId());
                    }
                }).setLayoutRes(R.layout.custom_popupwindow_region, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ((TextView)v.findViewById(R.id.textView_popup_title)).setText("地区选择");
                        v.findViewById(R.id.button_popup_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                lostRegionPickerView.dismiss();
                            }
                        });
                        v.findViewById(R.id.button_popup_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                lostRegionPickerView.returnData();
                                lostRegionPickerView.dismiss();
                            }
                        });
                    }
                }).setOutSideColor(Color.parseColor("#B3000000"))
                        .setContentTextSize(16).build();
                // Both region pickers share one tree, but each keeps its own wheel positions.
                lostRegionPickerView.setPicker(cityModel.getProvinceList(), cityModel.getCityListList(), cityModel.getDistrictListListList());
                lostRegionPickerView.show();
            } else {
                showToast("暂无地区数据");
            }
        } else {
            lostRegionPickerView.show();
        }
    }

    @OnClick(R.id.button_lost_location)
    protected void onButtonLostLocationClick() {
        Intent intent = new Intent(this, MapSelectActivity.class);
        // The map screen returns a description, latitude and longitude, all three required by
        // validation.
        startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    @OnClick(R.id.button_expiration_time)
    protected void onButtonExpirationTimeClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        if (expirationTimePickerView == null) {
            // The six true flags turn on the year, month, day, hour, minute and second wheels.
            expirationTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A time earlier than now is rejected; both finderBody and the label keep
                    // their previous value.
                    if (date.before(new Date())) {
                        showErrorMessage("展示截止时间不能早于当前时间");
                        return;
                    }
                    finderBody.setExpirationTime(date);
                    // The label uses the same pattern as the loaded expiration time in
                    // getFinderDetail.
                    textViewExpirationTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, true}).build();
        }
        expirationTimePickerView.show();
    }

    private void getFinderDetail() {
        // Loads the saved record; on success it fills the body, the fields and the grids, and on
        // failure it offers a retry.
        finderDataSource.detail(finderId, new DataCallback<FinderDetailModel>() {
            @Override
            public void onSuccess(FinderDetailModel response) {
                // Every editable field is copied into finderBody so that values the user doesn't
                // touch are still sent unchanged on edit.
                finderBody.setId(response.getId());
                finderBody.setTitle(response.getTitle());
                finderBody.setContent(response.getContent());
                finderBody.setName(response.getName());
                finderBody.setAge(response.getAge());
                finderBody.setGender(response.getGender());
                finderBody.setBirthPlaceRegionId(response.getBirthPlaceRegionId());
                finderBody.setLostRegionId(response.getLostRegionId());
                finderBody.setLostLatitude(response.getLostLatitude());
                finderBody.setLostLongitude(response.getLostLongitude());
                finderBody.setLostLocationDesc(response.getLostLocationDesc());
                finderBody.setExpirationTime(response.getExpirationTime());
                finderBody.setBirthPlaceCountry(response.getBirthPlaceCountry());
                // The existing lists are replaced by the server's lists. finderBody first shares
                // these same list objects, and the upload steps later overwrite them with the
                // upload results.
                existMainMediaList = response.getMainMediaList();
                existAssistMediaList = response.getAssistMediaList();
                existCertificationMediaList = response.getCertificationMediaList();
                finderBody.setMainMediaList(existMainMediaList);
                finderBody.setAssistMediaList(existAssistMediaList);
                finderBody.setCertificationMediaList(existCertificationMediaList);
                editTextTitle.setText(response.getTitle());
                editTextContent.setText(response.getContent());
                editTextName.setText(response.getName());
                // Age is shown only when present; an empty field later leaves the loaded age in
                // finderBody untouched.
                if (response.getAge() != null) {
                    editTextAge.setText(String.valueOf(response.getAge()));
                }
                if (response.getGender() != null) {
                    // Codes 0 and 1 mirror the gender picker's indices; any other value leaves the
                    // label blank.
                    if (response.getGender() == 0) {
                        textViewGender.setText("男");
                    } else if (response.getGender() == 1) {
                        textViewGender.setText("女");
                    }
                }
                if (!TextUtils.isEmpty(response.getBirthPlaceRegionNames())) {
                    // Strips the "中国," segment from the server's region path so that the label
                    // matches the picker format "province,city,district".
                    textViewBirthPlaceRegion.setText(response.getBirthPlaceRegionNames().replace("中国,", ""));
                }
                textViewLostRegion.setText(response.getLostRegionNames().replace("中国,", ""));
                textViewLostLocation.setText(response.getLostLocationDesc());
                if (response.getExpirationTime() != null) {
                    textViewExpirationTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(response.getExpirationTime()));
                }
                // Reveals the form only after all fields are filled, so the user never sees
                // partial data.
                spinKitViewLoading.setVisibility(View.GONE);
                scrollViewContent.setVisibility(View.VISIBLE);
                // Each grid shows its saved media first and then the add tile, keeping the
                // placeholder-last rule the click handlers rely on.
                mainMediaList.addAll(existMainMediaList);
                mainMediaList.add(new FinderMediaModel());
                mainMediaGridAdapter.setNewData(mainMediaList);
                assistMediaList.addAll(existAssistMediaList);
                assistMediaList.add(new FinderMediaModel());
                assistMediaGridAdapter.setNewData(assistMediaList);
                certificationMediaList.addAll(existCertificationMediaList);
                certificationMediaList.add(new FinderMediaModel());
                certificationMediaGridAdapter.setNewData(certificationMediaList);
            }
            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                // The form stays hidden, and buttonEmpty lets the user retry through
                // onButtonEmptyClick.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveMainMedia() {
        // Sends the whole grid list, placeholder included, and drops the last element of the
        // response. For example, two photos plus the placeholder send three items, and subList(0,
        // 2) keeps two. The kept list is a view backed by the response list.
        mediaDataSource.uploadFinderMediaMulti(mainMediaList, new DataCallback<List<FinderMediaModel>>() {
            @Override
            public void onSuccess(List<FinderMediaModel> response) {
                finderBody.setMainMediaList(response.subList(0, response.size()-1));
                // Only success moves on; a failure ends the chain with finderBody still holding
                // any earlier results.
                saveAssistMedia();
            }
            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    private void saveAssistMedia() {
        // The message tracks which stage the chain has reached; cancelling from the dialog stops
        // the pending requests.
        submitDialog.setMessage("上传辅助图片中...");
        mediaDataSource.uploadFinderMediaMulti(assistMediaList, new DataCallback<List<FinderMediaModel>>() {
            @Override
            public void onSuccess(List<FinderMediaModel> response) {
                // Same trailing-element trim as the main step; the reordered assist list is sent
                // in its display order.
                finderBody.setAssistMediaList(response.subList(0, response.size()-1));
                saveCertificationMedia();
            }
            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    private void saveCertificationMedia() {
        submitDialog.setMessage("上传报案证明材料中...");
        mediaDataSource.uploadFinderMediaMulti(certificationMediaList, new DataCallback<List<FinderMediaModel>>() {
            @Override
            public void onSuccess(List<FinderMediaModel> response) {
                // Last upload; its success hands over to saveFinder with all three media lists
                // set.
                finderBody.setCertificationMediaList(response.subList(0, response.size()-1));
                saveFinder();
            }
            @Override
            public void onFail(String message) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    private void saveFinder() {
        submitDialog.setMessage("提交内容中...");
        // Without a non-zero id the record is created; otherwise the loaded record is edited.
        if (finderId == null || finderId == 0) {
            finderDataSource.add(finderBody, new DataCallback() {
                @Override
                public void onSuccess(Object response) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    // After a successful save, the image picker's cache files are cleared, since
                    // no further upload will read them.
                    PictureFileUtils.deleteAllCacheDirFile(FinderEditActivity.this);
                    // Create mode finishes without setting a result.
                    finish();
                }
                @Override
                public void onFail(String message) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        } else {
            finderDataSource.edit(finderBody, new DataCallback() {
                @Override
                public void onSuccess(Object response) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    PictureFileUtils.deleteAllCacheDirFile(FinderEditActivity.this);
                    // On an edit, the result tells the caller to refresh and that nothing was
                    // deleted.
                    if (finderId != null) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        intent.putExtra("isDeleted", false);
                        setResult(Activity.RESULT_OK, intent);
                    }
                    finish();
                }
                @Override
                public void onFail(String message) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        }
    }

    private boolean checkFinderBody() {
        // Checks run in display order and stop at the first failure with a message. Assist photos,
        // age, gender, birth place, country and expiration time are optional.
        if (TextUtils.isEmpty(editTextTitle.getText())) {
            showErrorMessage("标题不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editTextContent.getText())) {
            showErrorMessage("背景介绍不能为空");
            return false;
        }
        // A size of 1 means the list holds only the add tile, so no main photo has been chosen.
        if (mainMediaList.size() == 1) {
            showErrorMessage("正面照片不能为空");
            return false;
        }
        if (certificationMediaList.size() == 1) {
            showErrorMessage("报案证明材料不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editTextName.getText())) {
            showErrorMessage("姓名不能为空");
            return false;
        }
        // Set only by the lost-region picker or the loaded detail.
        if (finderBody.getLostRegionId() == null) {
            showErrorMessage("走失地区不能为空");
            return false;
        }
        // All three values come from the map screen result or the loaded detail.
        if (finderBody.getLostLatitude() == null || finderBody.getLostLongitude() == null
                || TextUtils.isEmpty(finderBody.getLostLocationDesc())) {
            showErrorMessage("走失地址不能为空");
            return false;
        }
        // Text fields are copied only after every check passes, so a failed validation leaves
        // finderBody as it was.
        finderBody.setTitle(editTextTitle.getText().toString());
        finderBody.setContent(editTextContent.getText().toString());
        finderBody.setName(editTextName.getText().toString());
        // An empty age field leaves any earlier age, such as one loaded from the detail, in
        // finderBody.
        if (!TextUtils.isEmpty(editTextAge.getText())) {
            finderBody.setAge(Integer.valueOf(editTextAge.getText().toString()));
        }
        if (!TextUtils.isEmpty(countryName)) {
            finderBody.setBirthPlaceCountry(countryName);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or picker is ignored, leaving the current values and grids as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    String locationDesc = data.getStringExtra("locationDesc");
                    // Missing coordinates default to 0.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    textViewLostLocation.setText(locationDesc);
                    finderBody.setLostLocationDesc(locationDesc);
                    finderBody.setLostLatitude(latitude);
                    finderBody.setLostLongitude(longitude);
                    break;
                case REQUEST_CODE_MAIN_MEDIA:
                    // An empty or missing selection keeps the current grid.
                    List<LocalMedia> mainResult = PictureSelector.obtainMultipleResult(data);
                    if (mainResult != null && !mainResult.isEmpty()) {
                        // A new main pick replaces the whole grid: the list is rebuilt from the
                        // result alone plus the add tile, so a saved main photo shown before is no
                        // longer in it.
                        mainLocalMediaList = mainResult;
                        mainMediaList.clear();
                        for (LocalMedia item : mainResult) {
                            FinderMediaModel finderMediaModel = new FinderMediaModel();
                            finderMediaModel.setLocalPath(item.getPath());
                            finderMediaModel.setLocalCompressPath(item.getCompressPath());
                            finderMediaModel.setWidth(item.getWidth());
                            finderMediaModel.setHeight(item.getHeight());
                            finderMediaModel.setSize(item.getSize());
                            // Every picked item gets media type 0, and each is built without an
                            // id, which later marks it as local for deletion.
                            finderMediaModel.setMediaType(0);
                            mainMediaList.add(finderMediaModel);
                        }
                        mainMediaList.add(new FinderMediaModel());
                        mainMediaGridAdapter.setNewData(mainMediaList);
                    }
                    break;
                case REQUEST_CODE_ASSIST_MEDIA:
                    List<LocalMedia> assistResult = PictureSelector.obtainMultipleResult(data);
                    if (assistResult != null && !assistResult.isEmpty()) {
                        assistLocalMediaList = assistResult;
                        assistMediaList.clear();
                        // Assist keeps the saved server media first, then the new picks, then the
                        // add tile. For example, one saved photo and two picks give four items.
                        assistMediaList.addAll(existAssistMediaList);
                        for (LocalMedia item : assistResult) {
                            FinderMediaModel finderMediaModel = new FinderMediaModel();
                            finderMediaModel.setLocalPath(item.getPath());
                            finderMediaModel.setLocalCompressPath(item.getCompressPath());
                            finderMediaModel.setWidth(item.getWidth());
                            finderMediaModel.setHeight(item.getHeight());
                            finderMediaModel.setSize(item.getSize());
                            finderMediaModel.setMediaType(0);
                            assistMediaList.add(finderMediaModel);
                        }
                        assistMediaList.add(new FinderMediaModel());
                        assistMediaGridAdapter.setNewData(assistMediaList);
                    }
                    break;
                case REQUEST_CODE_CERTIFICATION_MEDIA:
                    List<LocalMedia> certificationResult = PictureSelector.obtainMultipleResult(data);
                    if (certificationResult != null && !certificationResult.isEmpty()) {
                        // Certification is rebuilt from the result alone, like the main grid.
                        certificationLocalMediaList = certificationResult;
                        certificationMediaList.clear();
                        for (LocalMedia item : certificationResult) {
                            FinderMediaModel finderMediaModel = new FinderMediaModel();
                            finderMediaModel.setLocalPath(item.getPath());
                            finderMediaModel.setLocalCompressPath(item.getCompressPath());
                            finderMediaModel.setWidth(item.getWidth());
                            finderMediaModel.setHeight(item.getHeight());
                            finderMediaModel.setSize(item.getSize());
                            finderMediaModel.setMediaType(0);
                            certificationMediaList.add(finderMediaModel);
                        }
                        certificationMediaList.add(new FinderMediaModel());
                        certificationMediaGridAdapter.setNewData(certificationMediaList);
                    }
                    break;
                case REQUEST_CODE_COUNTRY:
                    // The country arrives as a JSON string, which is turned back into a Country
                    // object.
                    boolean hasExtra = data.hasExtra("country");
                    if (hasExtra) {
                        Country country = Country.fromJson(data.getStringExtra("country"));
                        // The assignment inside the condition updates countryName whenever a
                        // country parses, even when its name is empty; the label only changes for
                        // a non-empty name.
                        if (country != null && !TextUtils.isEmpty(countryName = country.name)) {
                            tv_country_select.setText(countryName);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key asks for confirmation instead of closing at once.
        showDialogIsExitPage();
    }

    private void showDialogIsExitPage() {
        // On a positive answer the screen finishes without a result, discarding unsaved input; a
        // negative answer only closes the dialog.
        CustomConfirmDialog dialog = new CustomConfirmDialog(mActivity);
        dialog.setImageResId(R.mipmap.dialog_warning).setMessage(getString(R.string.string_exit_page_tips))
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        finish();
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both data sources when the screen goes away.
        finderDataSource.destroy();
        mediaDataSource.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_finder_edit;
    }

}
