/*
 * Creates or edits a club organization: a nonzero "clubId" extra loads the existing record into
 * the form, and no extra starts an empty form. Two image grids, logo and credentials, each end
 * with an empty placeholder entry that acts as the add cell, with picked or server-loaded media
 * before it. Submitting validates the form and then chains three steps, each started from the
 * previous step's success callback: upload logo media, upload credential media, then add or edit
 * the club. The region comes from a cached three-level picker and the location from a map screen
 * returned through onActivityResult. A successful edit or delete returns isRefresh and isDeleted
 * flags to the caller.
 */
package com.galbevex.android.main.discover.club.activity;

import android.Manifest;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.galbevex.android.main.discover.club.adapter.ClubMediaGridAdapter;
import com.galbevex.android.main.discover.club.datasource.ClubDataSource;
import com.galbevex.android.main.discover.club.model.ClubBody;
import com.galbevex.android.main.discover.club.model.ClubDetailModel;
import com.galbevex.android.main.discover.club.model.ClubMediaModel;
import com.galbevex.android.main.other.file.datasource.MediaDataSource;
import com.galbevex.android.main.other.map.activity.MapSelectActivity;
import com.galbevex.android.main.other.region.model.RegionStackModel;
import com.galbevex.android.main.other.region.model.RegionThreeListModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团组织编辑页面
 *
 */
public class ClubEditActivity extends BaseActivity {

    /**
     * Retry button, shown only when loading the club detail fails. Tapping it hides it and
     * requests the detail again.
     */
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.textView_nav_title)
    TextView textViewNavTitle;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    /**
     * Bound to button_save_delete. initViews shows it only in edit mode, when clubId is not 0.
     */
    @BindView(R.id.button_save_delete)
    Button buttonDelete;
    /**
     * Form content. It stays INVISIBLE in edit mode until getClubDetail succeeds, so the user
     * never edits an unfilled form.
     */
    @BindView(R.id.scrollView_content)
    NestedScrollView scrollViewContent;
    @BindView(R.id.editText_name)
    EditText editTextName;
    @BindView(R.id.editText_content)
    EditText editTextContent;
    @BindView(R.id.recyclerView_logo_media)
    RecyclerView recyclerViewLogoMedia;
    @BindView(R.id.recyclerView_official_credentials_media)
    RecyclerView recyclerViewOfficialCredentialsMedia;
    @BindView(R.id.textView_region_content)
    TextView textViewRegion;
    @BindView(R.id.editText_website_content)
    EditText editTextWebsite;
    @BindView(R.id.textView_location_content)
    TextView textViewLocation;
    @BindView(R.id.editText_link_man_content)
    EditText editTextLinkMan;
    @BindView(R.id.editText_link_phone_content)
    EditText editTextLinkPhone;
    @BindView(R.id.editText_link_email_content)
    EditText editTextLinkEmail;

    /**
     * Request codes that let onActivityResult tell the map result apart from the two picker
     * results. They must stay distinct.
     */
    private final int REQUEST_CODE_MAP = 1;
    private final int REQUEST_CODE_LOGO_MEDIA = 2;
    private final int REQUEST_CODE_OFFICIAL_CREDENTIALS_MEDIA = 3;

    /**
     * Both data sources are created in initData and released in onDestroy. The submit dialog's
     * cancel button cancels all of their pending calls.
     */
    private ClubDataSource clubDataSource;
    private MediaDataSource mediaDataSource;
    /**
     * Upload progress dialog. It is built lazily on the first submit and reused afterwards, and
     * each upload step changes its message.
     */
    private CustomConfirmDialog submitDialog;

    /**
     * 0 means create mode and any other value means edit mode. getLongExtra always yields a value,
     * so the Long is never null here.
     */
    private Long clubId;
    /**
     * Request body filled bit by bit: from the server detail, the region picker, the map result,
     * the media uploads and finally checkClubBody. saveClub sends it as a whole.
     */
    private ClubBody clubBody;
    /**
     * Cached province/city/district tree for the region picker. It may be null, and then the
     * picker shows a toast instead.
     */
    private RegionThreeListModel cityModel;
    private OptionsPickerView regionPickerView; //省市区选择器

    /**
     * Raw picker selection. It is passed back to the picker as preselected media and trimmed when
     * a locally picked grid item is deleted.
     */
    private List<LocalMedia> logoLocalMediaList;
    private List<LocalMedia> officialCredentialsLocalMediaList;
    private ClubMediaGridAdapter logoMediaGridAdapter;
    private ClubMediaGridAdapter officialCredentialsMediaGridAdapter;
    /**
     * Grid backing lists. Their last entry is always an empty ClubMediaModel that serves as the
     * add cell, so a list of size 1 means no image has been chosen.
     */
    private List<ClubMediaModel> logoMediaList;
    private List<ClubMediaModel> officialCredentialsMediaList;
    /**
     * Media already stored on the server (items with a non-null id). Deleting such an item from
     * the grid removes it here.
     */
    private List<ClubMediaModel> existLogoMediaList;
    private List<ClubMediaModel> existOfficialCredentialsMediaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is colored and given dark icons so they stay readable on the light page
        // background.
        super.onCreate(savedInstanceState);
        StateAppBar.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        // Read before initViews, because initViews switches the title and the visibility of the
        // delete and loading views on this value.
        clubId = getIntent().getLongExtra("clubId", 0L);

        initViews();

        // Runs after initViews because it calls setNewData on the adapters that initViews creates.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_club_edit;
    }

    private void initViews() {
        // Edit mode: the content stays hidden behind the loading spinner until getClubDetail fills
        // it.
        if (!clubId.equals(0L)) {
            textViewNavTitle.setText("编辑社团组织");
            buttonDelete.setVisibility(View.VISIBLE);
            scrollViewContent.setVisibility(View.INVISIBLE);
            spinKitViewLoading.setVisibility(View.VISIBLE);
        }

        logoMediaGridAdapter = new ClubMediaGridAdapter(R.layout.item_media, logoMediaList);
        // Four columns per row. The add placeholder flows after the images like any other cell.
        recyclerViewLogoMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewLogoMedia.setAdapter(logoMediaGridAdapter);
        recyclerViewLogoMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the last cell, the placeholder, opens the picker. Tapping an image does
                // nothing. For example, with one logo plus the placeholder, size is 2 and only
                // position 1 reacts.
                if (position == logoMediaList.size() - 1) {
                    // Storage and camera permissions are requested together. granted is true only
                    // if all three are allowed; otherwise a failure message is shown and no picker
                    // opens.
                    new RxPermissions(ClubEditActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    // Single-selection image picker with camera and compression.
                                    // selectionMedia preselects the previous local choice, and the
                                    // result comes back in onActivityResult under
                                    // REQUEST_CODE_LOGO_MEDIA.
                                    PictureSelector.create(ClubEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(logoLocalMediaList)
                                            .previewEggs(true)
                                            .forResult(REQUEST_CODE_LOGO_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the per-item delete button is handled, so other child views in the cell
                // fall through to the default behavior.
                if (view.getId() == R.id.button_item_delete) {
                    ClubMediaModel clubMediaModel = logoMediaList.get(position);
                    // A null id marks a locally picked image. Its LocalMedia is found by matching
                    // path and removed, so the picker no longer preselects it. The loop breaks
                    // right after removing, so it never continues iterating a modified list.
                    if (clubMediaModel.getId() == null) {
                        for (LocalMedia localMedia : logoLocalMediaList) {
                            if (localMedia.getPath().equals(clubMediaModel.getLocalPath())) {
                                logoLocalMediaList.remove(localMedia);
                                break;
                            }
                        }
                    } else {
                        // A server-side item is dropped from the tracked existing media. A locally
                        // picked item never reaches this branch.
                        existLogoMediaList.remove(clubMediaModel);
                    }
                    // Removes the cell from the adapter and the grid at the same position.
                    logoMediaGridAdapter.remove(position);
                }
            }
        });

        // Credentials grid. It mirrors the logo grid in every step, but uses its own lists and
        // REQUEST_CODE_OFFICIAL_CREDENTIALS_MEDIA.
        officialCredentialsMediaGridAdapter = new ClubMediaGridAdapter(R.layout.item_media, officialCredentialsMediaList);
        recyclerViewOfficialCredentialsMedia.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewOfficialCredentialsMedia.setAdapter(officialCredentialsMediaGridAdapter);
        recyclerViewOfficialCredentialsMedia.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == officialCredentialsMediaList.size() - 1) {
                    new RxPermissions(ClubEditActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    PictureSelector.create(ClubEditActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(MyGlideEngine.createGlideEngine())
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .minimumCompressSize(100)
                                            .selectionMedia(officialCredentialsLocalMediaList)
                                            .previewEggs(true)
                                            .forResult(REQUEST_CODE_OFFICIAL_CREDENTIALS_MEDIA);
                                } else {
                                    showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                                }
                            });
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.button_item_delete) {
                    ClubMediaModel clubMediaModel = officialCredentialsMediaList.get(position);
                    if (clubMediaModel.getId() == null) {
                        for (LocalMedia localMedia : officialCredentialsLocalMediaList) {
                            if (localMedia.getPath().equals(clubMediaModel.getLocalPath())) {
                                officialCredentialsLocalMediaList.remove(localMedia);
                                break;
                            }
                        }
                    } else {
                        existOfficialCredentialsMediaList.remove(clubMediaModel);
                    }
                    officialCredentialsMediaGridAdapter.remove(position);
                }
            }
        });
    }

    private void initData() {
        // The lists are allocated here, after the adapters already exist, so the adapters only see
        // real lists once setNewData is called below or in getClubDetail.
        clubDataSource = new ClubDataSource(this);
        mediaDataSource = new MediaDataSource(this);

        clubBody = new ClubBody();
        logoLocalMediaList = new ArrayList<>();
        officialCredentialsLocalMediaList = new ArrayList<>();
        logoMediaList = new ArrayList<>();
        officialCredentialsMediaList = new ArrayList<>();
        existLogoMediaList = new ArrayList<>();
        existOfficialCredentialsMediaList = new ArrayList<>();

        // Region tree read from the local cache, possibly null. It is only used when the region
        // picker opens.
        cityModel = LocalCacheData.getCityModelData();

        // In edit mode the id is set on the body before loading, so a later edit call targets this
        // club. Create mode instead seeds each grid with just the add placeholder.
        if (!clubId.equals(0L)) {
            clubBody.setId(clubId);
            getClubDetail();
        } else {
            logoMediaList.add(new ClubMediaModel());
            logoMediaGridAdapter.setNewData(logoMediaList);

            officialCredentialsMediaList.add(new ClubMediaModel());
            officialCredentialsMediaGridAdapter.setNewData(officialCredentialsMediaList);
        }
    }

    /**
     * The back arrow and the system back button both ask for confirmation through the same exit
     * dialog.
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        showDialogIsExitPage();
    }

    @OnClick(R.id.button_nav_submit)
    protected void onButtonNavSubmitClick() {
        // On failure checkClubBody has already shown the reason. On success it has also copied the
        // text fields into clubBody.
        if (!checkClubBody()) {
            return;
        }
        // A first confirmation that submitting sends the club to review. The upload chain starts
        // only after the user confirms.
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_submit)
                .setMessage("提交将进入审核阶段")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The progress dialog is created once. Its single button cancels every
                        // pending call of both data sources, which stops whichever upload or save
                        // step is running.
                        if (submitDialog == null) {
                            submitDialog = new CustomConfirmDialog(ClubEditActivity.this)
                                    .setPositive("取消")
                                    .setSingle(true)
                                    .setImageResId(R.mipmap.dialog_warning)
                                    .setMessage("上传LOGO照片中...")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            mediaDataSource.cancelAllCall();
                                            clubDataSource.cancelAllCall();
                                            submitDialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {

                                        }
                                    });
                        }
                        // The message is reset on every submit because a previous run may have
                        // left it at a later step's text.
                        submitDialog.setMessage("上传LOGO照片中...");
                        submitDialog.show();
                        // Starts the chain saveLogoMedia, then saveOfficialCredentialsMedia, then
                        // saveClub. Each next step starts only from the previous step's onSuccess.
                        saveLogoMedia();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.button_save_delete)
    protected void onButtonDeleteClick() {
        CustomConfirmDialog dialog = new CustomConfirmDialog(this);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage("是否确定删除当前社团组织")
                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Logical delete by clubId. On failure the page stays open and shows the
                        // server message.
                        clubDataSource.logicalDelete(clubId, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                // Reports isDeleted=true and isRefresh=false so the caller can
                                // drop the club instead of reloading it.
                                if (!clubId.equals(0L)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isRefresh", false);
                                    intent.putExtra("isDeleted", true);
                                    setResult(RESULT_OK, intent);
                                }
                                finish();
                            }

                            @Override
                            public void onFail(String msg) {
                                showCustomMessage(R.mipmap.toast_operation_fail, msg);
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
        // Retry after a failed detail load: the spinner is shown again and the retry button hidden
        // until the new result arrives.
        spinKitViewLoading.setVisibility(View.VISIBLE);
        buttonEmpty.setVisibility(View.INVISIBLE);
        getClubDetail();
    }

    @OnClick(R.id.button_region)
    protected void onButtonRegionClick() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // The picker is built only once and then reused, so it reopens on the last chosen
        // position. With no cached region tree nothing is built and a toast is shown.
        if (regionPickerView == null) {
            if (cityModel != null) {
                regionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String region = "";
                        // The three option indexes walk the nested lists. For example, options 2,
                        // 0 and 1 pick province [2], city [2][0] and district [2][0][1], shown as
                        // "P,C,D" with a comma between the names.
                        RegionStackModel province = cityModel.getProvinceList().get(options1);
                        RegionStackModel city = cityModel.getCityListList().get(options1).get(options2);
                        RegionStackModel district = cityModel.getDistrictListListList().get(options1).get(options2).get(options3);
                        region = province.getName() + "," + city.getName() + "," + district.getName();
                        if (!TextUtils.isEmpty(region)) {
                            textViewRegion.setText(region);
                        }
                        // Only the district id is stored, so a region counts as chosen only after
                        // a full three-level selection.
                        clubBody.setRegionId(district.getId());
                    }
                })
                        .setLayoutRes(R.layout.custom_popupwindow_region, v -> {
                            // Custom layout with its own buttons. Confirm calls returnData, which
                            // invokes onOptionsSelect above with the current wheel positions;
                            // cancel just closes the picker.
                            TextView title = v.findViewById(R.id.textView_popup_title);
                            title.setText("地区选择");
                            v.findViewById(R.id.button_popup_cancel).setOnClickListener(v1 -> {
                                regionPickerView.dismiss();
                            });
                            v.findViewById(R.id.button_popup_submit).setOnClickListener(v2 -> {
                                regionPickerView.returnData();
                                regionPickerView.dismiss();
                            });
                        })
                        .setOutSideColor(Color.parseColor("#B3000000"))
                        .setContentTextSize(16)
                        .build();
                // The province, city and district lists must stay index-aligned with the lookups
                // in onOptionsSelect, or the chosen names would not match the wheels.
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
        // The map screen returns locationDesc, latitude and longitude, which onActivityResult
        // copies under REQUEST_CODE_MAP.
        Intent intent = new Intent(this, MapSelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    private void getClubDetail() {
        clubDataSource.detail(clubId, new DataCallback<ClubDetailModel>() {
            @Override
            public void onSuccess(ClubDetailModel data) {
                // Every server field is copied into clubBody, so fields the user leaves untouched
                // are sent back unchanged on submit.
                clubBody.setId(data.getId());
                clubBody.setName(data.getName());
                clubBody.setContent(data.getContent());
                clubBody.setRegionId(data.getRegionId());
                clubBody.setLocationDesc(data.getLocationDesc());
                clubBody.setLatitude(data.getLatitude());
                clubBody.setLongitude(data.getLongitude());
                clubBody.setOfficialWebsite(data.getOfficialWebsite());
                clubBody.setLinkman(data.getLinkman());
                clubBody.setLinkphone(data.getLinkphone());
                clubBody.setLinkemail(data.getLinkemail());

                // The server lists become the tracked existing media and are also preset on the
                // body. The upload steps replace the body's lists later.
                existLogoMediaList = data.getLogoMediaList();
                existOfficialCredentialsMediaList = data.getOfficialCredentialsMediaList();
                clubBody.setLogoMediaList(data.getLogoMediaList());
                clubBody.setOfficialCredentialsMediaList(data.getOfficialCredentialsMediaList());

                editTextName.setText(data.getName());
                editTextContent.setText(data.getContent());
                // The region display drops the "中国," prefix, so it matches the three-part text the
                // picker writes.
                textViewRegion.setText(data.getRegionNames().replace("中国,", ""));
                textViewLocation.setText(data.getLocationDesc());
                // Optional fields are written only when the server has a value, so empty inputs
                // keep showing their hints.
                if (!TextUtils.isEmpty(data.getOfficialWebsite())) {
                    editTextWebsite.setText(data.getOfficialWebsite());
                }
                if (!TextUtils.isEmpty(data.getLinkman())) {
                    editTextLinkMan.setText(data.getLinkman());
                }
                if (!TextUtils.isEmpty(data.getLinkphone())) {
                    editTextLinkPhone.setText(data.getLinkphone());
                }
                if (!TextUtils.isEmpty(data.getLinkemail())) {
                    editTextLinkEmail.setText(data.getLinkemail());
                }

                // The form is revealed only after all its fields are filled.
                spinKitViewLoading.setVisibility(View.GONE);
                scrollViewContent.setVisibility(View.VISIBLE);

                // Grid order is the server media first and the add placeholder last, the same
                // layout as create mode.
                logoMediaList.addAll(existLogoMediaList);
                logoMediaList.add(new ClubMediaModel());
                logoMediaGridAdapter.setNewData(logoMediaList);

                officialCredentialsMediaList.addAll(existOfficialCredentialsMediaList);
                officialCredentialsMediaList.add(new ClubMediaModel());
                officialCredentialsMediaGridAdapter.setNewData(officialCredentialsMediaList);
            }

            @Override
            public void onFail(String msg) {
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveLogoMedia() {
        // The whole grid list is sent, placeholder included. The callback receives a list of the
        // same shape.
        mediaDataSource.uploadClubMediaMulti(logoMediaList, new DataCallback<List<ClubMediaModel>>() {
            @Override
            public void onSuccess(List<ClubMediaModel> data) {
                // Drops the last returned entry, matching the trailing placeholder. For example,
                // one logo plus the placeholder gives 2 entries, and subList(0, 1) keeps just the
                // logo.
                clubBody.setLogoMediaList(data.subList(0, data.size() - 1));
                // The credentials upload starts only after the logo list is set on the body. Any
                // failure closes the progress dialog and ends the chain.
                saveOfficialCredentialsMedia();
            }

            @Override
            public void onFail(String msg) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
            }
        });
    }

    private void saveOfficialCredentialsMedia() {
        // The progress message is updated so the dialog shows which stage is running.
        submitDialog.setMessage("上传认证图片中...");
        mediaDataSource.uploadClubMediaMulti(officialCredentialsMediaList, new DataCallback<List<ClubMediaModel>>() {
            @Override
            public void onSuccess(List<ClubMediaModel> data) {
                // The same trailing placeholder is trimmed here as in the logo step. Only after
                // this does saveClub run, with both media lists on the body.
                clubBody.setOfficialCredentialsMediaList(data.subList(0, data.size() - 1));
                saveClub();
            }

            @Override
            public void onFail(String msg) {
                submitDialog.dismiss();
                showCustomMessage(R.mipmap.toast_operation_fail, msg);
            }
        });
    }

    private void saveClub() {
        // A zero or null clubId calls add, and any other value calls edit with the id set in
        // initData.
        submitDialog.setMessage("提交内容中...");
        if (clubId == null || clubId.equals(0L)) {
            clubDataSource.add(clubBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    // Picker cache files are deleted only after a successful save. On failure they
                    // are kept, so a retry can upload them again.
                    PictureFileUtils.deleteAllCacheDirFile(ClubEditActivity.this);
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                }
            });
        } else {
            clubDataSource.edit(clubBody, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_submit_success, "提交成功");
                    PictureFileUtils.deleteAllCacheDirFile(ClubEditActivity.this);
                    // Tells the caller to reload the edited club, and reports that it was not
                    // deleted.
                    if (!clubId.equals(0L)) {
                        Intent intent = new Intent();
                        intent.putExtra("isRefresh", true);
                        intent.putExtra("isDeleted", false);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }

                @Override
                public void onFail(String msg) {
                    submitDialog.dismiss();
                    showCustomMessage(R.mipmap.toast_operation_fail, msg);
                }
            });
        }
    }

    private boolean checkClubBody() {
        // Validation stops at the first failing rule, in form order, and shows that rule's
        // message.
        if (TextUtils.isEmpty(editTextName.getText())) {
            showErrorMessage("名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(editTextContent.getText())) {
            showErrorMessage("背景不能为空");
            return false;
        }
        // Size 1 means only the add placeholder is left, so no image is present. One image makes
        // the size 2 and passes.
        if (logoMediaList.size() == 1) {
            showErrorMessage("LOGO照片不能为空");
            return false;
        }
        if (officialCredentialsMediaList.size() == 1) {
            showErrorMessage("认证照片不能为空");
            return false;
        }
        // Region and location are checked on clubBody rather than on the views, because only the
        // picker and map callbacks set them.
        if (clubBody.getRegionId() == null) {
            showErrorMessage("地区不能为空");
            return false;
        }
        // A location needs all three values, latitude, longitude and description, which only a map
        // result or the loaded detail provides.
        if (clubBody.getLatitude() == null || clubBody.getLongitude() == null || TextUtils.isEmpty(clubBody.getLocationDesc())) {
            showErrorMessage("地址不能为空");
            return false;
        }
        // The text fields are copied only after every check has passed, so a failed check leaves
        // clubBody unchanged.
        clubBody.setName(editTextName.getText().toString());
        clubBody.setContent(editTextContent.getText().toString());
        // Optional fields are copied when non-empty. Clearing one in edit mode sends it empty, so
        // the value loaded from the server is cleared too.
        if (!TextUtils.isEmpty(editTextWebsite.getText())) {
            clubBody.setOfficialWebsite(editTextWebsite.getText().toString());
        } else if (!clubId.equals(0L)) {
            clubBody.setOfficialWebsite("");
        }
        if (!TextUtils.isEmpty(editTextLinkMan.getText())) {
            clubBody.setLinkman(editTextLinkMan.getText().toString());
        } else if (!clubId.equals(0L)) {
            clubBody.setLinkman("");
        }
        if (!TextUtils.isEmpty(editTextLinkPhone.getText())) {
            clubBody.setLinkphone(editTextLinkPhone.getText().toString());
        } else if (!clubId.equals(0L)) {
            clubBody.setLinkphone("");
        }
        if (!TextUtils.isEmpty(editTextLinkEmail.getText())) {
            clubBody.setLinkemail(editTextLinkEmail.getText().toString());
        } else if (!clubId.equals(0L)) {
            clubBody.setLinkemail("");
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored, so the earlier location or media stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    String locationDesc = data.getStringExtra("locationDesc");
                    // If an extra is missing, 0 is stored as the coordinate.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    textViewLocation.setText(locationDesc);
                    clubBody.setLocationDesc(locationDesc);
                    clubBody.setLatitude(latitude);
                    clubBody.setLongitude(longitude);
                    break;
                case REQUEST_CODE_LOGO_MEDIA:
                    // An empty or missing selection returns early and leaves the grid untouched.
                    List<LocalMedia> logoLocalMedias = PictureSelector.obtainMultipleResult(data);
                    if (logoLocalMedias == null || logoLocalMedias.isEmpty()) {
                        return;
                    }
                    // The new selection replaces the grid list entirely, including items loaded
                    // from the server, and is rebuilt as images plus the trailing add placeholder.
                    logoLocalMediaList = logoLocalMedias;
                    logoMediaList.clear();
                    for (LocalMedia localMedia : logoLocalMedias) {
                        ClubMediaModel clubMediaModel = new ClubMediaModel();
                        clubMediaModel.setLocalPath(localMedia.getPath());
                        clubMediaModel.setLocalCompressPath(localMedia.getCompressPath());
                        clubMediaModel.setWidth(localMedia.getWidth());
                        clubMediaModel.setHeight(localMedia.getHeight());
                        clubMediaModel.setSize(localMedia.getSize());
                        // Media type 0 is set for every picked image, because the picker opens
                        // only for images.
                        clubMediaModel.setMediaType(0);
                        logoMediaList.add(clubMediaModel);
                    }
                    logoMediaList.add(new ClubMediaModel());
                    logoMediaGridAdapter.setNewData(logoMediaList);
                    break;
                // Credentials result. It is handled the same way as the logo result, on its own
                // lists.
                case REQUEST_CODE_OFFICIAL_CREDENTIALS_MEDIA:
                    List<LocalMedia> officialCredentialsLocalMedias = PictureSelector.obtainMultipleResult(data);
                    if (officialCredentialsLocalMedias == null || officialCredentialsLocalMedias.isEmpty()) {
                        return;
                    }
                    officialCredentialsLocalMediaList = officialCredentialsLocalMedias;
                    officialCredentialsMediaList.clear();
                    for (LocalMedia localMedia : officialCredentialsLocalMedias) {
                        ClubMediaModel clubMediaModel = new ClubMediaModel();
                        clubMediaModel.setLocalPath(localMedia.getPath());
                        clubMediaModel.setLocalCompressPath(localMedia.getCompressPath());
                        clubMediaModel.setWidth(localMedia.getWidth());
                        clubMediaModel.setHeight(localMedia.getHeight());
                        clubMediaModel.setSize(localMedia.getSize());
                        clubMediaModel.setMediaType(0);
                        officialCredentialsMediaList.add(clubMediaModel);
                    }
                    officialCredentialsMediaList.add(new ClubMediaModel());
                    officialCredentialsMediaGridAdapter.setNewData(officialCredentialsMediaList);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same confirmation as the nav back button instead of closing
        // right away.
        showDialogIsExitPage();
    }

    private void showDialogIsExitPage() {
        // Exit confirmation. Confirming finishes the page without saving, and cancelling keeps the
        // form as it is.
        CustomConfirmDialog dialog = new CustomConfirmDialog(mActivity);
        dialog.setImageResId(R.mipmap.dialog_warning)
                .setMessage(getString(R.string.string_exit_page_tips))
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
        // Both data sources are released once the page goes away.
        clubDataSource.destroy();
        mediaDataSource.destroy();
    }
}
