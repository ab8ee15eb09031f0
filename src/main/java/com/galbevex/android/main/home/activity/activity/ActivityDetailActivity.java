/*
 * Shows the detail screen for one activity, loaded by the activityId intent extra, and drives what
 * the user can do with it. Each load through refreshData fetches the detail and rebuilds the whole
 * screen from it: the status, which comes from the device clock and the manual-end flag, the media
 * pager whose height follows each page's aspect ratio, the info rows, two avatar grids and the
 * bottom bar. The isEdit extra picks one of two modes. Edit mode shows a management menu that
 * depends on status. View mode shows a share popup and a bottom button whose label decides between
 * registering, cancelling, temporary registration, sign-in and sign-out. Sign-in and sign-out
 * share one location client, and its listener reads isSignin, signDialog and the loaded model, so
 * these must be set before a location fix arrives.
 */
package com.galbevex.android.main.home.activity.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.Conversation;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.logger.Logger;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.LocalCacheData;
import com.galbevex.android.common.constant.BaseConstant;
import com.galbevex.android.common.eventbus.ActivityAssistanceServiceRecordEditEvent;
import com.galbevex.android.common.eventbus.WechatShareEvent;
import com.galbevex.android.common.util.AppUtil;
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.FileDownloadManager;
import com.galbevex.android.common.util.FileUtil;
import com.galbevex.android.common.util.ShareArgs;
import com.galbevex.android.common.util.ShareUtil;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomMenuPopupWindow;
import com.galbevex.android.common.view.CustomProgressDialog;
import com.galbevex.android.common.view.CustomSharePopupWindow;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.chat.activity.IMAddressBookActivity;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.common.datasource.CacheDataSource;
import com.galbevex.android.main.home.activity.adapter.ActivityRegistrationGridAdapter;
import com.galbevex.android.main.home.activity.datasource.ActivityDataSource;
import com.galbevex.android.main.home.activity.datasource.ActivityRegistrationDataSource;
import com.galbevex.android.main.home.activity.model.ActivityDetailModel;
import com.galbevex.android.main.home.activity.model.ActivityLocationModel;
import com.galbevex.android.main.home.activity.model.ActivityMediaModel;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationBody;
import com.galbevex.android.main.home.activity.model.ActivityRegistrationDetailModel;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.galbevex.android.main.other.web.activity.WebActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity id, edit flag, activity data source, checkLoginStatus, showTitbits, showHistory and
 * the toast helpers used throughout are inherited rather than declared here, so the edit flag and
 * id must be set in onCreate before anything reads them.
 */
public class ActivityDetailActivity extends AbsActivityDetail {

    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    /**
     * Set when a drag starts and cleared when scrolling goes idle. onPageScrolled resizes the
     * pager only while it is true, so the setCurrentItem(0) done during a reload, which happens
     * while idle, does not animate the height.
     */
    private boolean isChange;
    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.constraintLayout_content)
    ConstraintLayout constraintLayoutContent;
    @BindView(R.id.viewPager_detail_madia)
    ViewPager viewPagerMedia;
    @BindView(R.id.textView_detail_title)
    TextView textViewTitle;
    @BindView(R.id.textView_detail_content)
    TextView textViewContent;
    @BindView(R.id.textView_detail_status_value)
    TextView textViewStatus;
    @BindView(R.id.stub_titbits)
    ViewStub stubTitbits;
    @BindView(R.id.textView_detail_publish_by_value)
    TextView textViewPublishBy;
    @BindView(R.id.textView_detail_location_value)
    TextView textViewLocation;
    @BindView(R.id.textView_detail_category_value)
    TextView textViewCategory;
    @BindView(R.id.textView_detail_registration_begin_time_value)
    TextView textViewRegistrationBeginTime;
    @BindView(R.id.textView_detail_registration_end_time_value)
    TextView textViewRegistrationEndTime;
    @BindView(R.id.textView_detail_activity_begin_time_value)
    TextView textViewActivityBeginTime;
    @BindView(R.id.textView_detail_activity_end_time_value)
    TextView textViewActivityEndTime;
    @BindView(R.id.textView_detail_project_number_value)
    TextView textViewProjectNumber;
    @BindView(R.id.textView_detail_project_name_value)
    TextView textViewProjectName;
    @BindView(R.id.textView_detail_project_tag_value)
    TextView textViewProjectTag;
    @BindView(R.id.textView_detail_club_value)
    TextView textViewClub;
    @BindView(R.id.textView_detail_website_value)
    TextView textViewWebsite;
    @BindView(R.id.textView_detail_group_limit_value)
    TextView textViewGroupLimit;
    @BindView(R.id.textView_detail_registration_limit_value)
    TextView textViewRegistrationLimit;
    @BindView(R.id.textView_detail_age_limit_value)
    TextView textViewAgeLimit;
    @BindView(R.id.textView_detail_link_man_value)
    TextView textViewLinkMan;
    @BindView(R.id.textView_detail_link_phone_value)
    TextView textViewLinkPhone;
    @BindView(R.id.textView_detail_assistances_value)
    TextView textViewAssistances;
    @BindView(R.id.textView_detail_files_value)
    TextView textViewFiles;
    @BindView(R.id.textView_detail_registration_title)
    TextView textViewRegistrationTitle;
    @BindView(R.id.textView_detail_participation_title)
    TextView textViewParticipationTitle;
    @BindView(R.id.textView_detail_activeChats_value)
    TextView textViewActiveChats;
    @BindView(R.id.textView_bottom_likes)
    TextView textViewBottomLikes;
    @BindView(R.id.textView_bottom_comments)
    TextView textViewBottomComments;
    @BindView(R.id.textView_bottom_operation)
    TextView textViewBottomOperation;
    @BindView(R.id.recyclerView_detail_registration_content)
    RecyclerView recyclerViewRegistration;
    @BindView(R.id.recyclerView_detail_participation_content)
    RecyclerView recyclerViewParticipation;
    @BindView(R.id.button_nav_share)
    ImageButton buttonNavShare;
    @BindView(R.id.cl_activityDetail_root)
    ConstraintLayout cl_activityDetail_root;
    @BindView(R.id.ib_titleBar_complaint)
    ImageButton ib_titleBar_complaint;
    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;
    @BindView(R.id.constraintLayout_detail_registration)
    ConstraintLayout constraintLayoutRegistration;
    @BindView(R.id.constraintLayout_detail_participation)
    ConstraintLayout constraintLayoutParticipation;

    /**
     * One request code serves the edit screen, participation management and the assistance record
     * list, so onActivityResult handles all three results the same way, reading only isRefresh and
     * isDeleted.
     */
    private final int REQUEST_CODE_EDIT = 20;
    /**
     * Index of the page a drag is moving toward; onPageScrolled sets it from oldMediaPosition and
     * uses it only for the height interpolation.
     */
    private int newMediaPosition;
    /**
     * Index of the page the current drag started from. It moves forward when a scroll settles or
     * passes onto a higher page, and getActivityDetail resets it to 0 on every successful load.
     */
    private int oldMediaPosition = 0;
    /**
     * Null until the first detail load succeeds, then recomputed on each load. The edit menu
     * guards, getMenuPopupData and the bottom button switch all read it, so they describe the most
     * recent load, not the current time.
     */
    private BaseConstant.ActivityStatus activityStatus;
    private CustomSharePopupWindow sharePopupWindow;
    private CustomMenuPopupWindow menuPopupWindow;
    private ActivityDetailModel activityDetailModel;
    private ActivityRegistrationGridAdapter activityRegistrationGridAdapter;
    /**
     * A second instance of the same grid adapter class, used for participants instead of
     * registrants.
     */
    private ActivityRegistrationGridAdapter activityParticipationGridAdapter;
    private PagerAdapter pagerAdapter;
    /**
     * Created in initData. It serves register, cancel, temporary registration, sign-in, sign-out
     * and the viewer's own registration lookup.
     */
    private ActivityRegistrationDataSource activityRegistrationDataSource;
    /**
     * Boxed on purpose. Null means no sign action has been requested, so the location listener
     * ignores fixes. True selects sign-in and false selects sign-out; the value is set when the
     * matching bottom button is tapped, before its confirm dialog opens.
     */
    private Boolean isSignin;
    /**
     * Built once in initMap, started only from the sign confirm flows, and stopped and released in
     * onDestroy.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationListener mLocationListener;
    /**
     * Built lazily by the first sign-in or sign-out confirm and reused afterwards. The location
     * listener rewrites its message and dismisses it, so it is non-null whenever a fix is handled
     * with isSignin set.
     */
    CustomConfirmDialog signDialog;
    /**
     * Exists only in edit mode. It shows Excel export progress and is reset to 0 before each
     * download.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Caches each pager page's view by media index, so pages that were swiped away are reused. The
     * scroll-state listener also uses it to reach a page's VideoView. It is cleared on each
     * successful load.
     */
    private List<View> mediaViewList;
    /**
     * Holds the viewer's own registration from the last personal lookup, or an empty model when
     * the server returned none. It stays untouched when the activity was cancelled manually.
     */
    private ActivityRegistrationDetailModel activityRegistrationDetailModel;

    /**
     * Registers with EventBus first so share results and assistance record edits reach this
     * instance. It then reads the intent extras and builds views, the location client and the
     * first load, in that order. initViews must come before initData, because the load callback
     * uses the pager adapter, the media cache and the menu built there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent with the flag true, so the layout extends under it.
        StateAppBar.translucentStatusBar(this, true);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing activityId extra gives 0, which is then sent to the server as the id to load.
        setActivityId(intent.getLongExtra("activityId", 0));
        setEdit(intent.getBooleanExtra("isEdit", false));
        initViews();
        initMap();
        initData();
    }


    /**
     * Builds either the edit menu or the share popup depending on the edit flag, then the media
     * pager with its resizing page listener, and finally the two six-column avatar grids. It runs
     * once from onCreate, and nothing here depends on loaded data until a callback fires.
     */
    private void initViews() {
        // Edit mode hides the complaint button and the whole bottom bar, and turns the share
        // button into a menu button.
        if (isEdit()) {
            ib_titleBar_complaint.setVisibility(View.GONE);
            constraintLayoutBottom.setVisibility(View.GONE);
            buttonNavShare.setImageResource(R.mipmap.button_nav_menu_black);
            // The export dialog has no buttons, so it closes only from the download callbacks.
            if (progressDialog == null) {
                progressDialog = new CustomProgressDialog(this)
                        .setMessage("正在导出...")
                        .setHasButton(false);
            }
            // The menu starts with no items; getActivityDetail fills it after each load, and
            // onButtonNavShareClick shows it only once it holds a non-empty list.
            menuPopupWindow = new CustomMenuPopupWindow(this);
            // Each menu item is matched by its view tag against a string resource. Most actions
            // first check activityStatus and show a failure toast when the status does not allow
            // them, so the guard and the menu contents both reflect the latest load. Tags that
            // match none of the known strings fall through to onClick.
            menuPopupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    menuPopupWindow.dismiss();
                    // Editing is allowed only in PUBLISHED, that is before registration begins.
                    // The edit screen reports back through onActivityResult with isRefresh or
                    // isDeleted.
                    if (view.getTag().equals(getResources().getString(R.string.activity_menu_edit))) {
                        if (activityStatus != BaseConstant.ActivityStatus.PUBLISHED) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能编辑\n开始前才能编辑");
                            return;
                        }

                        Intent intent = new Intent(ActivityDetailActivity.this, ActivityEditActivity.class);
                        intent.putExtra("activityId", getActivityId());
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_cancel_activity))) {
                        // Cancelling is allowed under the same PUBLISHED rule as editing.
                        if (activityStatus != BaseConstant.ActivityStatus.PUBLISHED) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能取消\n开始前才能取消");
                            return;
                        }
                        // The dialog stays open during the request and is closed by whichever
                        // server callback fires. On success the page reloads so the status, menu
                        // and labels are recomputed.
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_warning)
                                .setMessage("是否取消活动")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getActivityDataSource().cancelActivity(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                dialog.dismiss();
                                                showCustomMessage(R.mipmap.toast_operation_success, "取消成功");
                                                refreshData();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_end_registration))) {
                        // Ending registration early is allowed only in REGISTERING. After the
                        // reload, getRegistrationDetail4Personal reads the manual-end-registration
                        // flag.
                        if (activityStatus != BaseConstant.ActivityStatus.REGISTERING) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能结束报名\n报名过程中才能结束报名");
                            return;
                        }
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_end)
                                .setMessage("是否结束报名")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getActivityDataSource().manualEndRegistration(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                dialog.dismiss();
                                                showCustomMessage(R.mipmap.toast_operation_success, "手动结束报名成功");
                                                refreshData();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_end_activity))) {
                        // Ending the activity manually is allowed only in RUNNING. Once the server
                        // sets the manual end flag, the next load reports FINISHED whatever the
                        // clock says.
                        if (activityStatus != BaseConstant.ActivityStatus.RUNNING) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能结束活动");
                            return;
                        }
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_end)
                                .setMessage("是否结束活动")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getActivityDataSource().manualEndActivity(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                dialog.dismiss();
                                                showCustomMessage(R.mipmap.toast_operation_success, "手动结束活动成功");
                                                refreshData();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_confirm_participation))) {
                        // Confirming participants is allowed only in RUNNING.
                        if (activityStatus != BaseConstant.ActivityStatus.RUNNING) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能确认参与人员\n活动中才能操作");
                            return;
                        }
                        // Reuses REQUEST_CODE_EDIT, so when the management screen returns
                        // RESULT_OK with isRefresh this page reloads.
                        Intent intent = new Intent(ActivityDetailActivity.this, ActivityRegistrationManagementActivity.class);
                        intent.putExtra("activityId", activityDetailModel.getId());
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_open_temp_registration))) {
                        // Opening temporary registration is allowed only in RUNNING. After the
                        // reload, unregistered viewers see the temporary registration label in
                        // view mode.
                        if (activityStatus != BaseConstant.ActivityStatus.RUNNING) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能开启临时报名\n活动中才能操作");
                            return;
                        }
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_file).setMessage("是否开启临时报名")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getActivityDataSource().manualOpenTempRegistration(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                dialog.dismiss();
                                                showCustomMessage(R.mipmap.toast_operation_success, "开启临时报名成功");
                                                refreshData();
                                            }
                                            @Override
                                            public void onFail(String message) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_close_temp_registration))) {
                        // Closing temporary registration has the same RUNNING rule as opening it.
                        if (activityStatus != BaseConstant.ActivityStatus.RUNNING) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能关闭临时报名\n活动中才能操作");
                            return;
                        }
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_file).setMessage("是否关闭临时报名")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        getActivityDataSource().manualCloseTempRegistration(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                dialog.dismiss();
                                                showCustomMessage(R.mipmap.toast_operation_success, "关闭临时报名成功");
                                                refreshData();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, message);
                                                dialog.dismiss();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_export_excel))) {
                        // Export is allowed only in FINISHED. The request URL is the export base
                        // constant, a fixed API path and the loaded activity id.
                        if (activityStatus != BaseConstant.ActivityStatus.FINISHED) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能导出Excel\n结束后才能操作");
                            return;
                        }

                        //下载-进度条-打开
                        String url = com.galbevex.android.common.constant.Constant.URL_EXPORT + "api/app/activity/registration/exportRegistrationList/" + activityDetailModel.getId();
                        // The saved name is the activity title plus a fixed suffix. For a title X
                        // the file becomes X followed by that suffix and .xlsx, inside
                        // FileUtil.getFilePath().
                        String excelFileName = activityDetailModel.getTitle() + "_报名和参与人员信息.xlsx";
                        // Resets the progress to 0 before showing the dialog, so a second export
                        // does not start from the last bar value.
                        if (progressDialog != null) {
                            progressDialog.setProgress(0);
                            progressDialog.show();
                        }
                        // Progress updates go to the dialog. Success closes the dialog, reports
                        // the path and asks the system to open the file; failure closes the dialog
                        // and shows an error.
                        FileDownloadManager.download(url, FileUtil.getFilePath(), excelFileName, new FileDownloadManager.SimpleOnDownloadListener() {

                            @Override
                            public void onUiSuccess(File file) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // The path is rebuilt by plain concatenation, so
                                // FileUtil.getFilePath() has to end with a separator for it to
                                // point at the downloaded file.
                                String filePath = FileUtil.getFilePath() + excelFileName;
                                showLongMessage("下载成功！位置在" + filePath);

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The read grant lets the app that opens the file read the URI
                                // produced by FileUtil.getNougatUri. The wildcard type leaves the
                                // choice of viewer to the system.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(FileUtil.getNougatUri(filePath), "*/*");
                                startActivity(intent);
                            }

                            @Override
                            public void onUiProgress(int progress) {
                                if (progressDialog != null) {
                                    progressDialog.setProgress(progress);
                                }
                            }

                            @Override
                            public void onUiFail() {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                showErrorMessage("下载失败！");
                            }
                        });
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_handle_assistance_record))) {
                        // Assistance service records can be set only after the activity has
                        // finished.
                        if (activityStatus != BaseConstant.ActivityStatus.FINISHED) {
                            showCustomMessage(R.mipmap.toast_operation_fail, "当前状态不能设置帮扶对象档案\n结束后才能操作");
                            return;
                        }

                        // isSettingServiceRecord switches the list screen into record-setting use.
                        // The list is cast to Serializable for the extra, so its runtime type must
                        // implement Serializable or the cast throws ClassCastException.
                        Intent intent = new Intent(ActivityDetailActivity.this, ActivityAssistanceListActivity.class);
                        intent.putExtra("isSettingServiceRecord", true);
                        intent.putExtra("activityAssistanceModelList", (Serializable) activityDetailModel.getAssistanceList());
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.activity_menu_delete))) {
                        // Delete has no status guard and is allowed in every state that shows it
                        // in the menu.
                        CustomConfirmDialog dialog = new CustomConfirmDialog(ActivityDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_warning)
                                .setMessage("是否确定删除当前公益活动")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        // The confirm dialog closes before the request. The screen
                                        // finishes only after the server reports success, and a
                                        // failure leaves the page open with a toast.
                                        dialog.dismiss();
                                        getActivityDataSource().logicalDelete(getActivityId(), new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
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
                                        dialog.dismiss();
                                    }
                                }).show();
                    } else if (getResources().getString(R.string.createChatGroup).equals(view.getTag())) {
                        // The content description "1" is a one-shot marker. It tells onActiveChats
                        // that the tap came from this menu item, which lets an edit-mode user
                        // create the group even without being the creator. onActiveChats reads the
                        // marker and clears it.
                        ActivityDetailActivity.this.textViewActiveChats.setContentDescription("1");
                        ActivityDetailActivity.this.onActiveChats(ActivityDetailActivity.this.textViewActiveChats);
                    } else {
                        // Tags that match no known item are forwarded to onClick, which only
                        // defers to the base class.
                        ActivityDetailActivity.this.onClick(view);
                    }
                }
            });
        } else {
            // In view mode the popup offers three targets. The two WeChat buttons send a web page
            // card, and the in-app chat button sends a bundle to the address book screen. The
            // popup closes before any work starts.
            sharePopupWindow = new CustomSharePopupWindow(this);
            sharePopupWindow.setOnClickListener(view -> {
                sharePopupWindow.dismiss();
                // Decides whether req is sent after the switch. Only the in-app chat branch clears
                // it; both WeChat branches keep it true.
                boolean isWxChat = true;
                // 初始化一个WXWebpageObject对象，填写url
                WXWebpageObject webpage = new WXWebpageObject();
                // The card links to the server-provided share URL and uses the activity title. The
                // description is a fixed line of text.
                webpage.webpageUrl = activityDetailModel.getShareUrl();
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = activityDetailModel.getTitle();
                msg.description = "来自身边大爱APP的分享";
                // The logo is decoded on each click and compressed into thumbData by
                // WechatUtil.bmpToByteArray, with true passed as its second argument.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.galbevex_logo);
                int type = 1;
                msg.thumbData = WechatUtil.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The WeChat branches differ only in req.scene (chat session or timeline) and both
                // use shareType[0].
                switch (view.getId()) {
                    case R.id.button_popup_item_share_wechat:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        type = ShareUtil.shareType[0];
                        isWxChat = true;
                        break;
                    case R.id.button_popup_item_share_moments:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        type = ShareUtil.shareType[0];
                        isWxChat = true;
                        break;
                    case R.id.button_popup_item_share_chat:
                        // Any exception while building or sending the in-app share, including an
                        // empty media list at get(0), is printed and reported, and nothing is sent.
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isShare", true);
                            bundle.putString("name", activityDetailModel.getTitle());
                            bundle.putString("content", activityDetailModel.getContent());
                            // The cover of the first media item becomes the share theme. An empty
                            // or null media list makes this line throw, and the catch below turns
                            // that into a failure toast without sending anything.
                            bundle.putString("theme", activityDetailModel.getMediaList().get(0).getCoverUrl());
                            bundle.putInt("portrait", R.mipmap.galbevex_logo);
                            bundle.putString("target", getString(R.string.app_name));
                            String address = "app://" + getPackageName() + "/" + Base64.encodeToString(activityDetailModel.getShareUrl().getBytes(), Base64.URL_SAFE) + "/" + getActivityId();
                            bundle.putString("url", address);
                            // shareType[1] selects the in-app route. ShareArgs names the address
                            // book activity by its canonical class name and carries the bundle to
                            // it.
                            ShareUtil.getInstance(this).send(ShareUtil.shareType[1], new ShareArgs(IMAddressBookActivity.class.getCanonicalName(), bundle));
                        } catch (Exception e) {
                            e.printStackTrace();
                            showCustomMessage(R.mipmap.toast_operation_fail, "分享失败");
                        }
                        isWxChat = false;
                        break;
                }
                // Only the WeChat branches reach this send. The response comes back later and is
                // handled by wechatShareEvent when a WechatShareEvent is posted.
                if (isWxChat) {
                    req.transaction = WechatUtil.buildTransaction("webpage");
                    req.message = msg;
                    ShareUtil.getInstance(this).send(type, req);
                }
            });
        }

        // Created before the adapter, whose instantiateItem reads and fills it.
        mediaViewList = new ArrayList<>();

        // Builds one page per media entry. getCount returns 0 while no model or media list is
        // loaded, so the pager starts empty and fills after notifyDataSetChanged in
        // getActivityDetail.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return activityDetailModel == null || activityDetailModel.getMediaList() == null ? 0 : activityDetailModel.getMediaList().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Assumes the model is loaded, which holds because getCount is 0 until it is.
                ActivityMediaModel activityMediaModel = activityDetailModel.getMediaList().get(position);
                // Returns the cached view for pages that were already built. The view was removed
                // in destroyItem, so re-adding it here restores the page with the same player and
                // layout.
                if (mediaViewList.size() > position) {
                    container.addView(mediaViewList.get(position));
                    return mediaViewList.get(position);
                }
                // mediaType 0 is an image loaded with Glide, using a placeholder while it loads. 1
                // is a looping video sized from the media's width and height. Any other value
                // shows a fixed placeholder text.
                if (activityMediaModel.getMediaType() == 0) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(ActivityDetailActivity.this).load(activityMediaModel.getMediaUrl()).placeholder(R.mipmap.me_avatar).into(imageView);
                    container.addView(imageView);
                    // add(position, view) throws IndexOutOfBoundsException when position is larger
                    // than the list size. The cache therefore relies on pages being built in
                    // ascending order from 0, which the pager does when it starts on page 0 and
                    // moves one page at a time.
                    mediaViewList.add(position, imageView);
                    return imageView;
                } else if (activityMediaModel.getMediaType() == 1) {
                    // Inflated with a null parent, so the root view has no container layout params
                    // until addView supplies defaults.
                    View view = LayoutInflater.from(ActivityDetailActivity.this).inflate(R.layout.item_home_detail_media_video_for_viewpager, null);
                    VideoView videoView = view.findViewById(R.id.videoView_item_detail_media_video);
                    //动态设置视频尺寸
                    double videoWidth = activityMediaModel.getWidth();
                    double videoHeight = activityMediaModel.getHeight();
                    ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                    // A landscape video keeps the full width and gets height = screen width × h /
                    // w. For example, 1920×1080 on a 1080 px wide screen gives 1080 × 1080 / 1920
                    // = 607 px.
                    if (videoWidth > videoHeight) {
                        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * videoHeight / videoWidth);
                    } else {
                        // A portrait video taller than 4:3 is narrowed to screen width × 4/3 × w /
                        // h. For example, 1080×1920 on a 1080 px screen gives 1440 × 0.5625 = 810
                        // px wide. Portrait videos within 4:3 keep the layout's own params.
                        if (videoHeight / videoWidth > 4.0 / 3.0) {
                            layoutParams.width = (int) ((double) getResources().getDisplayMetrics().widthPixels * 4 / 3 * videoWidth / videoHeight);
                        }
                    }
                    videoView.setLayoutParams(layoutParams);
                    videoView.setVideoPath(activityMediaModel.getMediaUrl());
                    // Looping is set when the player is prepared; playback itself starts from the
                    // scroll-state listener or a touch.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setLooping(true);
                        }
                    });
                    // A touch on the video toggles between pause and play. Returning false leaves
                    // the event unconsumed, so the pager can still handle swipes that start on the
                    // video.
                    videoView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (videoView.isPlaying()) {
                                videoView.pause();
                            } else {
                                videoView.start();
                            }
                            return false;
                        }
                    });
                    container.addView(view);

                    mediaViewList.add(position, view);
                    return view;

                } else {
                    TextView textView = new TextView(container.getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(20);
                    textView.setText("未知内容");
                    container.addView(textView);
                    mediaViewList.add(position, textView);
                    return textView;
                }
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view. The cached instance in mediaViewList survives and
                // instantiateItem re-adds it later.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are the views themselves, so identity is enough to match them.
                return view == object;
            }
        };
        viewPagerMedia.setAdapter(pagerAdapter);

        // While a drag is in progress, the pager's height is interpolated between the clamped
        // heights of the start page (old) and the page being revealed (new), so the pager grows or
        // shrinks smoothly as it swipes.
        viewPagerMedia.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // isChange limits resizing to drags and the settling after them; scrolls started
                // by code while idle are ignored.
                if (isChange) {
                    int offset;
                    // position equal to old means the user is dragging toward old + 1, and
                    // positionOffset grows from 0 to 1. There is nothing to resize past the last
                    // page.
                    if (oldMediaPosition == position) {
                        offset = 0;
                        newMediaPosition = oldMediaPosition + 1;
                        if (newMediaPosition >= activityDetailModel.getMediaList().size()) {
                            return;
                        }
                    } else {
                        // position below old means the user is dragging back toward old − 1, and
                        // position already equals old − 1, so progress is measured as 1 −
                        // positionOffset.
                        offset = 1;
                        if (oldMediaPosition > position) {
                            newMediaPosition = oldMediaPosition - 1;
                            if (newMediaPosition < 0) {
                                return;
                            }
                        } else {
                            // position above old means the pager has already passed onto a higher
                            // page, so that page becomes the new start and nothing is resized this
                            // frame.
                            oldMediaPosition = position;
                            return;
                        }
                    }

                    // A zero pixel offset means the pager is resting exactly on position, so that
                    // page becomes the start page for the next drag.
                    if (positionOffsetPixels == 0) {
                        oldMediaPosition = position;
                        return;
                    }

                    // The height is changed through the pager's own layout params and applied with
                    // setLayoutParams, which triggers a new layout.
                    ViewGroup.LayoutParams vp = viewPagerMedia.getLayoutParams();
                    double newMediaWidth = activityDetailModel.getMediaList().get(newMediaPosition).getWidth();
                    double newMediaHeight = activityDetailModel.getMediaList().get(newMediaPosition).getHeight();
                    double oldMediaWidth = activityDetailModel.getMediaList().get(oldMediaPosition).getWidth();
                    double oldMediaHeight = activityDetailModel.getMediaList().get(oldMediaPosition).getHeight();
                    // Both ratios are clamped to the range 3/4 to 4/3, the same range
                    // getActivityDetail uses for the first page, so the height at each end of a
                    // swipe matches the height set on load.
                    double newMediaRatio = newMediaHeight / newMediaWidth;
                    double oldMediaRatio = oldMediaHeight / oldMediaWidth;
                    if (newMediaRatio > (double) 4 / 3) {
                        newMediaRatio = (double) 4 / 3;
                    } else if (newMediaRatio < (double) 3 / 4) {
                        newMediaRatio = (double) 3 / 4;
                    }
                    if (oldMediaRatio > (double) 4 / 3) {
                        oldMediaRatio = (double) 4 / 3;
                    } else if (oldMediaRatio < (double) 3 / 4) {
                        oldMediaRatio = (double) 3 / 4;
                    }
                    // Each height is screen width × clamped ratio. On a 1080 px screen, ratio 0.75
                    // gives 810 px and ratio 4/3 gives 1440 px.
                    int newMediaImageHeight = (int) (getResources().getDisplayMetrics().widthPixels * newMediaRatio);
                    int oldMediaImageHeight = (int) (getResources().getDisplayMetrics().widthPixels * oldMediaRatio);
                    // Example: old is 810 px, new is 1440 px, and a forward drag is at
                    // positionOffset 0.5, giving 810 + 630 × 0.5 = 1125 px. A backward drag at
                    // offset 0.25 uses progress 0.75, giving 810 + 472 = 1282 px.
                    if (newMediaImageHeight > oldMediaImageHeight) {
                        if (offset != 0) {
                            vp.height = oldMediaImageHeight + (int) ((newMediaImageHeight - oldMediaImageHeight) * (1 - positionOffset)); // 最大
                        } else {
                            vp.height = oldMediaImageHeight + (int) ((newMediaImageHeight - oldMediaImageHeight) * positionOffset); // 最大
                        }
                    } else {
                        // Shrinking mirrors growing. Old 1440 px, new 810 px and a forward offset
                        // of 0.5 give 1440 − 315 = 1125 px.
                        if (offset != 0) {
                            vp.height = oldMediaImageHeight - (int) ((oldMediaImageHeight - newMediaImageHeight) * (1 - positionOffset)); // 最大
                        } else {
                            vp.height = oldMediaImageHeight - (int) ((oldMediaImageHeight - newMediaImageHeight) * positionOffset); // 最大
                        }
                    }
                    // No layout happens at the end of a swipe; the last frame of scrolling leaves
                    // the height at or near the new page's value.
                    viewPagerMedia.setLayoutParams(vp);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The drag start stops the start page's video, and idle restarts the current
                // page's video. Both look the VideoView up through mediaViewList by index, so the
                // cache must hold that page, and only type-1 pages are touched.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isChange = true;
                        // stopPlayback releases the player rather than pausing it, so the idle
                        // branch must reopen the video.
                        if (activityDetailModel.getMediaList().get(oldMediaPosition).getMediaType() == 1) {
                            View myView = mediaViewList.get(oldMediaPosition);
                            VideoView videoView = myView.findViewById(R.id.videoView_item_detail_media_video);
                            if (videoView.isPlaying()) {
                                videoView.stopPlayback();
                            }
                        }
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Clearing isChange stops onPageScrolled from resizing until the next
                        // drag.
                        isChange = false;
                        if (activityDetailModel.getMediaList().get(viewPagerMedia.getCurrentItem()).getMediaType() == 1) {
                            View myView = mediaViewList.get(viewPagerMedia.getCurrentItem());
                            VideoView videoView = myView.findViewById(R.id.videoView_item_detail_media_video);
                            // resume reopens the source that stopPlayback released, and start then
                            // plays it; with looping set on prepare it keeps repeating.
                            videoView.resume();
                            videoView.start();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });

        // Both grids use six columns with 10 dp spacing. getActivityDetail feeds each one at most
        // five people.
        activityRegistrationGridAdapter = new ActivityRegistrationGridAdapter(R.layout.item_home_detail_grid, null);
        // A new GridLayoutManager per grid; a layout manager instance cannot be shared between two
        // RecyclerViews.
        recyclerViewRegistration.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerViewRegistration.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 10)));
        recyclerViewRegistration.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full registration list opens only on a tap on the last item shown in the
                // grid.
                if (position + 1 == adapter.getData().size()) {
                    Intent intent = new Intent(ActivityDetailActivity.this, ActivityRegistrationListActivity.class);
                    intent.putExtra("activityId", activityDetailModel.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerViewRegistration.setAdapter(activityRegistrationGridAdapter);

        // Same setup as the registration grid, with a separate adapter so each grid keeps its own
        // data.
        activityParticipationGridAdapter = new ActivityRegistrationGridAdapter(R.layout.item_home_detail_grid, null);
        recyclerViewParticipation.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerViewParticipation.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 10)));
        recyclerViewParticipation.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the same last-item rule as the registration grid. isParticipation makes the
                // list screen show participants instead of registrants.
                if (position + 1 == adapter.getData().size()) {
                    Intent intent = new Intent(ActivityDetailActivity.this, ActivityRegistrationListActivity.class);
                    intent.putExtra("activityId", activityDetailModel.getId());
                    intent.putExtra("isParticipation", true);
                    startActivity(intent);
                }
            }
        });
        recyclerViewParticipation.setAdapter(activityParticipationGridAdapter);
    }

    /**
     * Runs once from onCreate, after initViews and initMap.
     */
    @Override
    protected void initData() {
        // The activity data source is set before super.initData() runs, so the base class sees it.
        setActivityDataSource(new ActivityDataSource(this));
        super.initData();
        // The registration data source must exist before the first load, because
        // getRegistrationDetail4Personal runs from the load callback.
        activityRegistrationDataSource = new ActivityRegistrationDataSource(this);
        refreshData();
    }


    /**
     * Builds the location client with the sign-in purpose and a listener that performs sign-in or
     * sign-out from the fix. The client is left stopped; only a confirmed sign action with both
     * location permissions granted starts it.
     */
    private void initMap() {
        mLocationListener = (AMapLocation aMapLocation) -> {
            // A fix that arrives with no sign action requested is ignored.
            if (isSignin == null) {
                return;
            }
            // Both paths send the activity id. Sign-in sets only the sign-in coordinates, and
            // sign-out sets only the sign-out coordinates.
            ActivityRegistrationBody registrationBody = new ActivityRegistrationBody();
            registrationBody.setActivityId(getActivityId());
            //得到了结果
            if (isSignin) {
                signDialog.setMessage("签到中...");
                LatLng thisPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Only the first activity location is checked, so sign-in needs a non-empty
                // location list.
                ActivityLocationModel activityLocationModel = activityDetailModel.getLocationList().get(0);
                LatLng otherPoint = new LatLng(activityLocationModel.getLatitude(), activityLocationModel.getLongitude());
                // Straight-line distance in metres against signScope. For example, 120 m with a
                // 100 m scope is refused with a toast, while 80 m is sent to the server.
                if (AMapUtils.calculateLineDistance(thisPoint, otherPoint) > activityDetailModel.getSignScope()) {
                    showCustomMessage(R.mipmap.toast_operation_fail, "未到签到范围(" + activityDetailModel.getSignScope() + "米内)");
                    //未到签到范围
                    signDialog.dismiss();
                } else {
                    //进行签到
                    registrationBody.setSignInLatitude(aMapLocation.getLatitude());
                    registrationBody.setSignInLongitude(aMapLocation.getLongitude());
                    // Success switches the label to sign-out, so the next tap follows the sign-out
                    // path without a reload.
                    activityRegistrationDataSource.signin(registrationBody, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String message) {
                            signDialog.dismiss();
                            showCustomMessage(R.mipmap.toast_operation_success, message);
                            textViewBottomOperation.setText("我要签退");
                        }

                        @Override
                        public void onFail(String message) {
                            signDialog.dismiss();
                            showCustomMessage(R.mipmap.toast_operation_fail, message);
                        }
                    });
                }
            } else {
                // Sign-out sends the fix without any distance check.
                signDialog.setMessage("签退中...");
                //进行签退
                registrationBody.setSignOutLatitude(aMapLocation.getLatitude());
                registrationBody.setSignOutLongitude(aMapLocation.getLongitude());
                activityRegistrationDataSource.signout(registrationBody, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        signDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_success, message);
                        // After sign-out the button shows the in-progress label and is disabled,
                        // the same state getRegistrationDetail4Personal shows once both
                        // coordinates are recorded.
                        textViewBottomOperation.setText("正在进行");
                        textViewBottomOperation.setEnabled(false);
                    }

                    @Override
                    public void onFail(String message) {
                        signDialog.dismiss();
                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                    }
                });
            }
        };

        // The SignIn purpose is a preset of the location library applied to this client's options.
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(clientOption);
        // Setup ends with the client stopped; the sign flows call startLocation.
        mLocationClient.stopLocation();
    }


    /**
     * The edit menu's fallback branch calls this; it only passes the view to the base class.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Closes the screen without setting a result.
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    /**
     * Does nothing until a detail has loaded. It passes the activity id and the constant 1 to
     * ComplaintActivity.
     */
    @OnClick(R.id.ib_titleBar_complaint)
    protected void onButtonComplaintClick(){
        if (activityDetailModel != null){
            ComplaintActivity.startActivity(this,activityDetailModel.getId(),1);
        }
    }

    /**
     * Edit mode shows the menu only once a load has filled it with a non-empty list. View mode
     * shows the share popup, which exists from initViews.
     */
    @OnClick(R.id.button_nav_share)
    protected void onButtonNavShareClick(View view) {
        if (isEdit()) {
            // Before the first load the menu list is empty, so the tap is ignored.
            if (menuPopupWindow != null && !AppUtil.isListEmpty(menuPopupWindow.getDataList())) {
                menuPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        } else {
            if (sharePopupWindow != null) {
                sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Retry after a failed load. It hides itself and reloads, and the failure path of
     * getActivityDetail shows it again if the load fails.
     */
    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        buttonEmpty.setVisibility(View.INVISIBLE);
        refreshData();
    }

    /**
     * Opens the map at the first location only, titled with a fixed label, and does nothing when
     * the list is null or empty.
     */
    @OnClick(R.id.button_map)
    protected void onButtonMapClick() {
        List<ActivityLocationModel> activityLocationModelList = activityDetailModel.getLocationList();
        if (activityLocationModelList != null && !activityLocationModelList.isEmpty()) {
            Intent intent = new Intent(ActivityDetailActivity.this, MapActivity.class);
            ActivityLocationModel model = activityLocationModelList.get(0);
            intent.putExtra("latitude", model.getLatitude());
            intent.putExtra("longitude", model.getLongitude());
            intent.putExtra("title", "公益活动位置");
            startActivity(intent);
        }
    }


    /**
     * Shows the site in the in-app web view only when a website is set.
     */
    @OnClick(R.id.constraintLayout_website)
    protected void onConstraintLayoutWebsiteClick() {
        if (!TextUtils.isEmpty(activityDetailModel.getVolunteerWebsite())) {
            Intent intent = new Intent(ActivityDetailActivity.this, WebActivity.class);
            intent.putExtra("title", "义工官网");
            intent.putExtra("url", activityDetailModel.getVolunteerWebsite());
            startActivity(intent);
        }
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL lets the user place the call, so no
     * call permission is needed.
     */
    @OnClick(R.id.constraintLayout_link_phone)
    protected void onConstraintLayoutLinkPhoneClick() {
        if (!TextUtils.isEmpty(activityDetailModel.getLinkphone())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + activityDetailModel.getLinkphone()));
            startActivity(intent);
        }
    }

    /**
     * A null or zero count means there is nothing to list.
     */
    @OnClick(R.id.constraintLayout_assistance)
    protected void onConstraintLayoutAssistanceClick() {
        if (activityDetailModel.getAssistanceCount() == null || activityDetailModel.getAssistanceCount() == 0) {
            return;
        }
        Intent intent = new Intent(ActivityDetailActivity.this, ActivityAssistanceListActivity.class);
        intent.putExtra("activityAssistanceModelList", (Serializable) activityDetailModel.getAssistanceList());
        startActivity(intent);
    }

    /**
     * A null or zero count means there are no files to show.
     */
    @OnClick(R.id.constraintLayout_files)
    protected void onConstraintLayoutFilesClick() {
        if (activityDetailModel.getFilesCount() == null || activityDetailModel.getFilesCount() == 0) {
            return;
        }
        Intent intent = new Intent(ActivityDetailActivity.this, ActivityFileListActivity.class);
        intent.putExtra("activityTitle", activityDetailModel.getTitle());
        // Passes the title and the file list. The list goes through a Serializable cast, so its
        // runtime type must implement Serializable.
        intent.putExtra("activityFileModelList", (Serializable) activityDetailModel.getFileList());
        startActivity(intent);
    }

    /**
     * Opens the comment editor only when checkLoginStatus returns true; otherwise this handler
     * does nothing itself.
     */
    @OnClick(R.id.button_bottom_comment)
    protected void onButtonBottomCommmentClick() {
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, ActivityCommentActivity.class);
            intent.putExtra("activityId", activityDetailModel.getId());
            startActivity(intent);
        }
    }

    /**
     * Toggles the like on the server and updates the count locally, without a reload. When
     * checkLoginStatus returns false, it opens login with a prompt message.
     */
    @OnClick(R.id.textView_bottom_likes)
    protected void onTextViewBottomLikesClick() {
        if (checkLoginStatus()) {
            getActivityDataSource().like(getActivityId(), new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The direction comes from the reply text. The un-like success message
                    // decrements the count and any other success increments it, so 5 becomes 4 or
                    // 6.
                    if ("取消点赞成功".equals(data.toString())) {
                        activityDetailModel.setLikeCount(activityDetailModel.getLikeCount() - 1);
                    } else {
                        activityDetailModel.setLikeCount(activityDetailModel.getLikeCount() + 1);
                    }
                    textViewBottomLikes.setText(String.valueOf(activityDetailModel.getLikeCount()));
                    showCustomMessage(R.mipmap.toast_operation_success, data.toString());
                }

                @Override
                public void onFail(String message) {
                    showCustomMessage(R.mipmap.toast_operation_fail, message);
                }
            });
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    @OnClick(R.id.textView_bottom_comments)
    protected void onTextViewBottomCommentsClick() {
        Intent intent = new Intent(this, ActivityCommentListActivity.class);
        intent.putExtra("activityId", activityDetailModel.getId());
        startActivity(intent);
    }

    /**
     * Dispatches on the button's current label, which getRegistrationDetail4Personal and the
     * callbacks below set. Any other label, such as the disabled waiting or ended states, matches
     * no branch and does nothing.
     */
    @OnClick(R.id.textView_bottom_operation)
    protected void onTextViewBottomOperationClick(TextView textView) {
        if (checkLoginStatus()) {
            // Labels are compared as exact strings, so any change to a label text must be made
            // both here and where the label is set.
            if (textView.getText().equals("我来报名")) {
                CustomConfirmDialog dialog = new CustomConfirmDialog(this);
                dialog.setImageResId(R.mipmap.dialog_register)
                        .setMessage("确认进行报名")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Registration success switches the label to cancel without a
                                // reload. When the activity has a chat group, a user who is not
                                // yet a member joins it, and the page reloads only after the join
                                // succeeds.
                                activityRegistrationDataSource.register(getActivityId(), new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        showCustomMessage(R.mipmap.toast_operation_success, "报名成功");
                                        textViewBottomOperation.setText("取消报名");

                                        // An empty group id means no chat group exists yet, so
                                        // there is nothing to join.
                                        if (!TextUtils.isEmpty(activityDetailModel.getGroupId())) {
                                            GroupViewModel groupViewModel = new ViewModelProvider(ActivityDetailActivity.this).get(GroupViewModel.class);
                                            // Membership is checked with the locally cached chat
                                            // user id.
                                            if (!groupViewModel.isGroupMember(activityDetailModel.getGroupId(), LocalCacheData.getWildfireIMOspnId())) {
                                                // 不是群成员
                                                groupViewModel.joinGroup(ActivityDetailActivity.this, activityDetailModel.getGroupId())
                                                        .observe(ActivityDetailActivity.this, isSuccess -> {
                                                            // The LiveData result arrives on the main thread
                                                            // because it is observed with this activity as the
                                                            // lifecycle owner.
                                                            if (isSuccess) {
                                                                //添加成功之后刷新页面
                                                                refreshData();
                                                                Toast.makeText(ActivityDetailActivity.this, getString(R.string.join_grouop_success), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(ActivityDetailActivity.this, getString(R.string.join_grouop_fail), Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (textView.getText().equals("取消报名")) {
                CustomConfirmDialog dialog = new CustomConfirmDialog(this);
                dialog.setImageResId(R.mipmap.dialog_warning)
                        .setMessage("确认取消报名")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Cancellation success switches the label back to register, then
                                // leaves the chat group if the user is in it.
                                activityRegistrationDataSource.cancelRegister(getActivityId(), new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        showCustomMessage(R.mipmap.toast_operation_success, "取消报名成功");
                                        textViewBottomOperation.setText("我来报名");
                                        String groupId = activityDetailModel.getGroupId();
                                        if (!TextUtils.isEmpty(groupId)) {
                                            GroupViewModel groupViewModel = new ViewModelProvider(ActivityDetailActivity.this).get(GroupViewModel.class);
                                            // Quitting runs only for current members. A failed
                                            // quit shows a toast but keeps the registration
                                            // cancelled.
                                            if (groupViewModel.isGroupMember(groupId, LocalCacheData.getWildfireIMOspnId())) {
                                                groupViewModel.quitGroup(groupId, Collections.singletonList(0), null)
                                                        .observe(ActivityDetailActivity.this, aBoolean -> {
                                                            if (aBoolean) {
                                                                refreshData();
                                                                Toast.makeText(ActivityDetailActivity.this, getString(R.string.quit_grouop_success), Toast.LENGTH_SHORT).show();
                                                            } else {
                                                                Toast.makeText(ActivityDetailActivity.this, getString(R.string.quit_grouop_fail), Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (textView.getText().equals("临时报名")) {
                CustomConfirmDialog dialog = new CustomConfirmDialog(this);
                dialog.setImageResId(R.mipmap.dialog_register)
                        .setMessage("确认进行临时报名")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Temporary registration moves the label straight to sign-in, with
                                // no group handling and no reload.
                                activityRegistrationDataSource.tempRegister(getActivityId(), new DataCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        showCustomMessage(R.mipmap.toast_operation_success, "临时报名成功");
                                        textViewBottomOperation.setText("我要签到");
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        showCustomMessage(R.mipmap.toast_operation_fail, message);
                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (textView.getText().equals("我要签到")) {
                // isSignin is set when the sign-in label is tapped, before the confirm appears. A
                // later fix from a run started by another action then follows this branch.
                isSignin = true;
                CustomConfirmDialog dialog = new CustomConfirmDialog(this);
                dialog.setImageResId(R.mipmap.dialog_register)
                        .setMessage("确认进行签到")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // The progress dialog is built once. Its single button only
                                // dismisses it and leaves the location client running, so a later
                                // fix can still sign in.
                                if (signDialog == null){
                                    signDialog = new CustomConfirmDialog(ActivityDetailActivity.this).setPositive("取消").setSingle(true).setMessage("定位中...").setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            signDialog.dismiss();
                                        }
                                        @Override
                                        public void onNegtiveClick() {

                                        }
                                    });
                                }
                                signDialog.show();
                                // The combined request reports true only when both location
                                // permissions are granted, and only then does location start;
                                // otherwise the progress dialog closes with a toast.
                                new RxPermissions(ActivityDetailActivity.this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe((Boolean aBoolean) -> {
                                    if (aBoolean) {
                                        mLocationClient.startLocation();
                                    } else {
                                        signDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            } else if (textView.getText().equals("我要签退")) {
                // Same flow as sign-in, with isSignin false so the listener runs sign-out.
                isSignin = false;
                CustomConfirmDialog dialog = new CustomConfirmDialog(this);
                dialog.setImageResId(R.mipmap.dialog_register)
                        .setMessage("确认进行签退")
                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                // Reuses the same lazily built progress dialog as sign-in.
                                if (signDialog == null){
                                    signDialog = new CustomConfirmDialog(ActivityDetailActivity.this).setPositive("取消").setSingle(true).setMessage("定位中...").setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            signDialog.dismiss();
                                        }

                                        @Override
                                        public void onNegtiveClick() {

                                        }
                                    });
                                }
                                signDialog.show();
                                new RxPermissions(ActivityDetailActivity.this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe((Boolean aBoolean) -> {
                                    if (aBoolean) {
                                        mLocationClient.startLocation();
                                    } else {
                                        signDialog.dismiss();
                                        showCustomMessage(R.mipmap.toast_operation_fail, "没有定位权限");
                                    }
                                });
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        }).show();
            }

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    /**
     * 活跃会话
     */
    @OnClick(R.id.textView_detail_activeChats_value)
    protected void onActiveChats(View textView) {
        // Reads and clears the one-shot "1" marker left by the edit menu, so a later direct tap on
        // this row does not inherit it.
        CharSequence contentDescription = textView.getContentDescription();
        textView.setContentDescription("");
        // Does nothing before a load. A user who is not logged in gets an error toast.
        if (activityDetailModel == null) {
            return;
        } else if (!checkLoginStatus()) {
            showErrorMessage("请先登录");
            return;
        }
        // Disabled to block repeated taps while a group is created. Every later exit enables it
        // again, including the early return and both create results.
        textView.setEnabled(false);
        // An empty group id means the activity has no chat group yet, which selects the create
        // path.
        boolean needCreateGroup = TextUtils.isEmpty(activityDetailModel.getGroupId());
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .content(needCreateGroup ? "创建中..." : "添加中...")
                .progress(true, 100)
                .build();
        if (needCreateGroup) {
            // Without a group, only the activity's creator, or an edit-mode user who came from the
            // create menu item, may create one. For example, edit mode with the marker proceeds
            // for any user, view mode for the creator proceeds, and view mode for anyone else just
            // returns.
            if ((!isEdit() || !TextUtils.equals(contentDescription, "1")) && !TextUtils.equals(activityDetailModel.getCreateBy(), LocalCacheData.getUserId())) {
                textView.setEnabled(true);
                return;
            }
            materialDialog.show();
            // Creates a group with no initial members, named after the activity. On success the
            // new id goes to createGroup(String), which saves it on the server and reloads.
            new ViewModelProvider(this).get(GroupViewModel.class)
                    .createGroup(this, new ArrayList<>(), activityDetailModel.getTitle(), null, Arrays.asList(0))
                    .observe(this, result -> {
                        materialDialog.dismiss();
                        textView.setEnabled(true);
                        if (result.isSuccess()) {
                            Toast.makeText(mActivity, getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
                            //创建群聊之后调用接口通知服务器设置groupId
                            createGroup(result.getResult());
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // With a group already set, opening it is allowed only for members. Membership follows
            // registration through the register and cancel flows.
            textView.setEnabled(true);
            if (!new ViewModelProvider(this).get(GroupViewModel.class)
                    .isGroupMember(activityDetailModel.getGroupId(), LocalCacheData.getWildfireIMOspnId())) {
                //只允许报名后进群
                Toast.makeText(mActivity, "请先报名", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, ConversationActivity.class);
            Conversation conversation = new Conversation(Conversation.ConversationType.Group, activityDetailModel.getGroupId(), 0);
            intent.putExtra("conversation", conversation);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatShareEvent(WechatShareEvent event) {
        // The response's errCode decides the toast. Success and user cancel have their own
        // messages.
        BaseResp resp = event.getResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showCustomMessage(R.mipmap.toast_operation_success, "微信分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showCustomMessage(R.mipmap.toast_operation_fail, "微信分享取消");
                break;
            // Auth denied and unsupported have no break, so each logs errStr and continues into
            // the default, which logs again and shows the failure toast.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Logger.d(resp.errStr);
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Logger.d(resp.errStr);
            default:
                Logger.d(resp.errStr);
                showCustomMessage(R.mipmap.toast_operation_fail, "微信分享失败");
                break;
        }
    }

    /**
     * Any edit of an assistance service record posted on the bus reloads this page, even while it
     * is in the background.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void filterEvent(ActivityAssistanceServiceRecordEditEvent event) {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_activity_detail;
    }

    /**
     * 数据刷新
     */
    private void refreshData() {
        // Shows the spinner and hides the content until getActivityDetail's callback swaps them
        // back. A failed load keeps the content hidden and shows the retry button.
        spinKitViewLoading.setVisibility(View.VISIBLE);
        constraintLayoutContent.setVisibility(View.GONE);
        // Every reload path, including the first one, goes through this method, so the spinner and
        // content toggle stay consistent.
        getActivityDetail();
    }

    /**
     * 详情
     */
    private void getActivityDetail() {
        // Fetches the detail by id and rebuilds the whole screen from it: pager, status, info
        // rows, grids, counts, the edit menu and, for logged-in viewers, the bottom button.
        getActivityDataSource().detail(getActivityId(), new DataCallback<ActivityDetailModel>() {
            @Override
            public void onSuccess(ActivityDetailModel data) {

                // Returns to the first page and resets both position trackers before swapping the
                // model, so the resizing and video logic never index pages of the old list.
                viewPagerMedia.setCurrentItem(0);
                newMediaPosition = oldMediaPosition = 0;
                // Clearing the cache, together with POSITION_NONE, makes notifyDataSetChanged
                // build fresh pages for the new media list.
                mediaViewList.clear();
                activityDetailModel = data;

                // Sets the starting height from the first media item's clamped ratio. For example,
                // a 1600×900 image gives 0.5625, which is raised to 0.75, so a 1080 px screen gets
                // 810 px. With no media the previous height stays.
                ViewGroup.LayoutParams vp = viewPagerMedia.getLayoutParams();
                if (activityDetailModel.getMediaList() != null && !activityDetailModel.getMediaList().isEmpty()) {
                    double mediaWidth = activityDetailModel.getMediaList().get(0).getWidth();
                    double mediaHeight = activityDetailModel.getMediaList().get(0).getHeight();
                    double ratio = mediaHeight / mediaWidth;
                    if (ratio > (double) 4 / 3) {
                        ratio = (double) 4 / 3;
                    } else if (ratio < (double) 3 / 4) {
                        ratio = (double) 3 / 4;
                    }
                    vp.height = (int) (getResources().getDisplayMetrics().widthPixels * ratio);
                    viewPagerMedia.setLayoutParams(vp);
                }
                // Called after the model swap and the height change, so getCount and
                // instantiateItem see the new list.
                pagerAdapter.notifyDataSetChanged();

                textViewTitle.setText(data.getTitle());
                textViewContent.setText(data.getContent());

                // Uses the device clock, so a wrong device time shifts the status, and with it the
                // menu guards and the bottom button.
                Date nowTime = new Date();
                // The four time bounds are checked in order. Before registration begins the status
                // is PUBLISHED, before registration ends REGISTERING, before the activity begins
                // WAITING, before it ends RUNNING, and otherwise FINISHED.
                if (nowTime.before(data.getRegistrationBeginTime())) {
                    activityStatus = BaseConstant.ActivityStatus.PUBLISHED;
                    textViewStatus.setText("已发布");
                } else if (nowTime.before(data.getRegistrationEndTime())) {
                    activityStatus = BaseConstant.ActivityStatus.REGISTERING;
                    textViewStatus.setText("报名中");
                } else if (nowTime.before(data.getActivityBeginTime())) {
                    activityStatus = BaseConstant.ActivityStatus.WAITING;
                    textViewStatus.setText("待开始");
                } else if (nowTime.before(data.getActivityEndTime())) {
                    activityStatus = BaseConstant.ActivityStatus.RUNNING;
                    textViewStatus.setText("进行中");
                } else {
                    activityStatus = BaseConstant.ActivityStatus.FINISHED;
                    textViewStatus.setText("已结束");
                }
                //本地判断时间并未适用与手动结束活动，如果为手动结束则归类退出路由
                if (activityDetailModel.getIsManualEndActivity() == 1) {
                    activityStatus = BaseConstant.ActivityStatus.FINISHED;
                    textViewStatus.setText("已结束");
                }

                // Passes the enum's ordinal, so reordering ActivityStatus changes the value
                // showTitbits receives.
                showTitbits(stubTitbits, activityStatus.ordinal());

                // Runs on every successful load, including reloads after actions.
                showHistory();

                textViewPublishBy.setText(data.getCreateByUserNickname());
                // A missing or empty location list shows a dash; otherwise the first location's
                // description is shown.
                List<ActivityLocationModel> activityLocationModelList = data.getLocationList();
                if (activityLocationModelList != null && !data.getLocationList().isEmpty()) {
                    textViewLocation.setText(data.getLocationList().get(0).getLocationDesc());
                } else {
                    textViewLocation.setText("-");
                }
                if (data.getLocationList() != null && !data.getLocationList().isEmpty()) {
                    textViewLocation.setText(data.getLocationList().get(0).getLocationDesc());
                }
                textViewCategory.setText(data.getCategoryName());

                // A new formatter per load; SimpleDateFormat instances are not thread-safe, so a
                // local one avoids sharing.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                textViewRegistrationBeginTime.setText(formatter.format(data.getRegistrationBeginTime()));
                textViewRegistrationEndTime.setText(formatter.format(data.getRegistrationEndTime()));
                textViewActivityBeginTime.setText(formatter.format(data.getActivityBeginTime()));
                textViewActivityEndTime.setText(formatter.format(data.getActivityEndTime()));

                // Optional text fields are written only when non-empty, so an empty value keeps
                // whatever the view already shows from the layout or an earlier load.
                if (!TextUtils.isEmpty(data.getProjectNumber())) {
                    textViewProjectNumber.setText(data.getProjectNumber());
                }
                if (!TextUtils.isEmpty(data.getProjectName())) {
                    textViewProjectName.setText(data.getProjectName());
                }
                if (!TextUtils.isEmpty(data.getProjectTag())) {
                    textViewProjectTag.setText(data.getProjectTag());
                }
                if (!TextUtils.isEmpty(data.getClubName())) {
                    textViewClub.setText(data.getClubName());
                }
                if (!TextUtils.isEmpty(data.getVolunteerWebsite())) {
                    textViewWebsite.setText(data.getVolunteerWebsite());
                }


                // Group limit is text, so its emptiness is checked with TextUtils rather than a
                // null check.
                if (!TextUtils.isEmpty(data.getGroupLimit())) {
                    textViewGroupLimit.setText(data.getGroupLimit());
                }
                // Shown as the registered total over the limit. For example, 12 of 30 shows 12/30,
                // and a missing registration list shows 0/30.
                if (data.getRegistrationLimit() != null) {
                    if (data.getRegistrationList() != null) {
                        textViewRegistrationLimit.setText(data.getRegistrationList().getTotal() + "/" + data.getRegistrationLimit());
                    } else {
                        textViewRegistrationLimit.setText("0/" + data.getRegistrationLimit());
                    }
                }
                // The age is shown with a fixed suffix; for example, 18 followed by the suffix.
                if(data.getAgeLimit() != null){
                    textViewAgeLimit.setText(data.getAgeLimit() + "岁以上");
                }

                if (!TextUtils.isEmpty(data.getLinkman())) {
                    textViewLinkMan.setText(data.getLinkman());
                }
                if (!TextUtils.isEmpty(data.getLinkphone())) {
                    textViewLinkPhone.setText(data.getLinkphone());
                }
                // The assistance and file counts are shown only when present, with fixed text
                // around each number.
                if (data.getAssistanceCount() != null) {
                    textViewAssistances.setText("共" + data.getAssistanceCount() + "人");
                }
                if (data.getFilesCount() != null) {
                    textViewFiles.setText("共" + data.getFilesCount() + "个");
                }
                // A null or empty registration list hides the section; getList() must be non-null
                // whenever the list object is present.
                if (data.getRegistrationList() == null || data.getRegistrationList().getList().isEmpty()) {
                    constraintLayoutRegistration.setVisibility(View.GONE);
                } else {
                    constraintLayoutRegistration.setVisibility(View.VISIBLE);
                    // The grid shows at most the first five people, while the title carries the
                    // server total. For example, 23 registrants show five avatars and a total of
                    // 23.
                    if (data.getRegistrationList().getList().size() >= 5) {
                        textViewRegistrationTitle.setText("报名人（共" + data.getRegistrationList().getTotal() + "人）：");
                        activityRegistrationGridAdapter.setNewData(data.getRegistrationList().getList().subList(0, 5));
                    } else {
                        textViewRegistrationTitle.setText("报名人（共" + data.getRegistrationList().getTotal() + "人）：");
                        activityRegistrationGridAdapter.setNewData(data.getRegistrationList().getList());
                    }
                }

                // Same rules as the registration section, applied to participants.
                if (data.getParticipationList() == null || data.getParticipationList().getList().isEmpty()) {
                    constraintLayoutParticipation.setVisibility(View.GONE);
                } else {
                    constraintLayoutParticipation.setVisibility(View.VISIBLE);
                    if (data.getParticipationList().getList().size() >= 5) {
                        textViewParticipationTitle.setText("参与人（共" + data.getParticipationList().getTotal() + "人）：");
                        activityParticipationGridAdapter.setNewData(data.getParticipationList().getList().subList(0, 5));
                    } else {
                        textViewParticipationTitle.setText("参与人（共" + data.getParticipationList().getTotal() + "人）：");
                        activityParticipationGridAdapter.setNewData(data.getParticipationList().getList());
                    }
                }

                // Zero counts leave the existing text unchanged.
                if (data.getLikeCount() != 0) {
                    textViewBottomLikes.setText(String.valueOf(data.getLikeCount()));
                }
                if (data.getCommentCount() != 0) {
                    textViewBottomComments.setText(String.valueOf(data.getCommentCount()));
                }
                // Refills the edit menu for the new status. getMenuPopupData returns null for
                // WAITING, and the menu is updated only with a non-empty list.
                if (isEdit() && menuPopupWindow != null) {
                    List<String> dataList = getMenuPopupData();
                    if (!AppUtil.isListEmpty(dataList)) {
                        menuPopupWindow.setDataList(dataList);
                    }
                }

                // The personal registration lookup runs only in view mode and only for logged-in
                // users; it is what sets the bottom button's label.
                if (!isEdit() && checkLoginStatus()) {
                    getRegistrationDetail4Personal();
                }

                // The row shows whether a group exists. A tap runs onActiveChats in either case.
                textViewActiveChats.setText(!TextUtils.isEmpty(data.getGroupId()) ? "进入群聊" : "-");

                spinKitViewLoading.setVisibility(View.GONE);
                constraintLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String message) {
                // The content stays hidden; only the retry button and a toast remain.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });

    }

    /**
     * Fetches the viewer's own registration, which is null when the viewer has not registered, and
     * sets the bottom button's label and enabled state from it together with activityStatus and
     * the manual flags.
     */
    private void getRegistrationDetail4Personal() {
        activityRegistrationDataSource.registrationDetail4Personal(getActivityId(), new DataCallback<ActivityRegistrationDetailModel>() {
            @Override
            public void onSuccess(ActivityRegistrationDetailModel data) {
                // A manual cancel of the activity overrides every status.
                if (activityDetailModel.getIsManualCancel() == 1) {
                    textViewBottomOperation.setText("已经取消");
                    textViewBottomOperation.setEnabled(false);
                } else {
                    // PUBLISHED and WAITING only wait. REGISTERING offers register or cancel,
                    // depending on whether a registration exists, unless registration was ended
                    // manually. FINISHED is ended.
                    switch (activityStatus) {
                        case PUBLISHED:
                            textViewBottomOperation.setText("等待报名");
                            textViewBottomOperation.setEnabled(false);
                            break;
                        case REGISTERING:
                            // With no registration, a manually ended registration shows the
                            // waiting label instead of the register label.
                            if (data == null) {
                                if (activityDetailModel.getIsManualEndRegistration() == 1) {
                                    textViewBottomOperation.setText("等待开始");
                                    textViewBottomOperation.setEnabled(false);
                                } else {
                                    textViewBottomOperation.setText("我来报名");
                                    textViewBottomOperation.setEnabled(true);
                                }
                            } else {
                                textViewBottomOperation.setText("取消报名");
                                textViewBottomOperation.setEnabled(true);
                            }
                            break;
                        case WAITING:
                            textViewBottomOperation.setText("等待开始");
                            textViewBottomOperation.setEnabled(false);
                            break;
                        // RUNNING depends on three things. A manual end shows the ended label. An
                        // unregistered viewer gets temporary registration if it was opened
                        // manually. A registered viewer, when signing is required, steps through
                        // sign-in and then sign-out, depending on which latitudes are already
                        // recorded.
                        case RUNNING:
                            if (activityDetailModel.getIsManualEndActivity() == 1) {
                                textViewBottomOperation.setText("已经结束");
                                textViewBottomOperation.setEnabled(false);
                            } else {
                                if (data == null) {
                                    if (activityDetailModel.getIsManualOpenRegistration() == 1) {
                                        textViewBottomOperation.setText("临时报名");
                                        textViewBottomOperation.setEnabled(true);
                                    } else {
                                        textViewBottomOperation.setText("正在进行");
                                        textViewBottomOperation.setEnabled(false);
                                    }
                                } else {
                                    // When getIsSign is not 1, registered viewers just see the
                                    // in-progress label.
                                    if (activityDetailModel.getIsSign() == 1){
                                        if (data.getSignInLatitude() == null){
                                            textViewBottomOperation.setText("我要签到");
                                            textViewBottomOperation.setEnabled(true);
                                        }else {
                                            if (data.getSignOutLatitude() == null){
                                                textViewBottomOperation.setText("我要签退");
                                                textViewBottomOperation.setEnabled(true);
                                            }else {
                                                textViewBottomOperation.setText("正在进行");
                                                textViewBottomOperation.setEnabled(false);
                                            }
                                        }
                                    }else {
                                        textViewBottomOperation.setText("正在进行");
                                        textViewBottomOperation.setEnabled(false);
                                    }
                                }
                            }
                            break;
                        case FINISHED:
                            textViewBottomOperation.setText("已经结束");
                            textViewBottomOperation.setEnabled(false);
                            break;
                    }
                    // A missing registration is stored as an empty model, so the field is non-null
                    // after any successful lookup on an activity that was not cancelled.
                    if (data == null) {
                        activityRegistrationDetailModel = new ActivityRegistrationDetailModel();
                    } else {
                        activityRegistrationDetailModel = data;
                    }
                }
            }

            // A failed lookup leaves the button as it was and shows a toast.
            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    /**
     * Handles RESULT_OK from any screen started with REQUEST_CODE_EDIT. isDeleted closes this
     * screen and isRefresh reloads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK the returned intent must be non-null, because its extras are read without
        // a check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                // Both extras default to false, so a result that carries neither does nothing.
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                boolean isDeleted = data.getBooleanExtra("isDeleted", false);
                if (isDeleted) {
                    finish();
                    return;
                }
                if (isRefresh) {
                    refreshData();
                }
            }
        }
    }

    /**
     * Maps the status to a string-array resource of menu labels. WAITING has no case and returns
     * null. The labels must match the strings the menu listener compares tags with, or those items
     * fall through to onClick.
     */
    private List<String> getMenuPopupData() {
        List<String> dataList = null;
        switch (activityStatus) {
            case PUBLISHED:
                dataList = Arrays.asList(getResources().getStringArray(R.array.strings_activity_menu_list_released));
                break;
            case REGISTERING:
                dataList = Arrays.asList(getResources().getStringArray(R.array.strings_activity_menu_list_enrolling));
                break;
            case RUNNING:
                dataList = Arrays.asList(getResources().getStringArray(R.array.strings_activity_menu_list_ongoing));
                break;
            case FINISHED:
                dataList = Arrays.asList(getResources().getStringArray(R.array.strings_activity_menu_list_over));
                break;
        }
        // The list comes from Arrays.asList, so it is fixed-size.
        return dataList;
    }

    /**
     * Stops and releases the location client and unregisters from EventBus, pairing the
     * registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        // The base teardown runs first; the client and bus cleanup follow.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 上传活动对应群聊
     *
     * @param groupId id
     */
    private void createGroup(String groupId) {
        // Sends the activity id as a string under the key acivityId, together with the new chat
        // group id, so the server links the two.
        Map<String, Object> params = new HashMap<>(1);
        params.put("acivityId", activityDetailModel.getId() + "");
        params.put("groupId", groupId);
        getActivityDataSource().createGroup(params, new CacheDataSource.Companion.CacheDataCallback<BaseResponseBody<String>>() {
            @Override
            public void onResponse(Call<BaseResponseBody<String>> call, Response<BaseResponseBody<String>> response) {
                super.onResponse(call, response);
                // Only a body code of 200 triggers the reload that shows the group-entry text; any
                // other code or a missing body leaves the page as it was.
                if (response.body() != null && response.body().getCode() == 200) {
                    refreshData();
                }
            }
        });
    }

}
