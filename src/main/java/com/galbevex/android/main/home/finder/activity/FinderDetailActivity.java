/*
 * Shows one person-search record, loaded by the id passed in the launching intent, as text fields
 * plus a swipeable pager of images and videos. onCreate reads the intent extras, builds the pager
 * in initViews, then initData creates the data sources and getFinderDetail fills the screen and
 * the shared media lists. The pager's height follows each item's aspect ratio, clamped between 3:4
 * and 4:3 of screen width, and is blended between two pages while the user drags. The isEdit flag
 * decides whether the top-right button opens an owner menu (edit, revoke, delete) or a WeChat
 * share popup, whose result comes back as an EventBus event. Returning from the edit screen either
 * closes this screen or reloads the record.
 */
package com.galbevex.android.main.home.finder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.logger.Logger;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.eventbus.WechatShareEvent;
import com.galbevex.android.common.util.GsonUtil;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomMenuPopupWindow;
import com.galbevex.android.common.view.CustomSharePopupWindow;
import com.galbevex.android.main.common.activity.FaceComparisonActivity;
import com.galbevex.android.main.common.datasource.CommonDataSource;
import com.galbevex.android.main.home.finder.datasource.FinderDataSource;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.galbevex.android.main.home.finder.model.FinderMediaModel;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinderDetailActivity extends BaseActivity {

    /**
     * Request code for FinderEditActivity; onActivityResult acts only on results carrying this
     * code.
     */
    private final int REQUEST_CODE_EDIT = 20;

    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;
    @BindView(R.id.button_detail_comparison)
    Button buttonComparison;
    @BindView(R.id.textView_detail_title)
    TextView textViewTitle;
    @BindView(R.id.textView_detail_content)
    TextView textViewContent;
    @BindView(R.id.button_nav_share)
    ImageButton buttonNavShare;
    @BindView(R.id.viewPager_detail_madia)
    ViewPager viewPagerMedia;
    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;
    @BindView(R.id.constraintLayout_content)
    ConstraintLayout constraintLayoutContent;
    @BindView(R.id.textView_detail_name_value)
    TextView textViewName;
    @BindView(R.id.textView_detail_gender_value)
    TextView textViewGender;
    @BindView(R.id.textView_detail_age_value)
    TextView textViewAge;
    @BindView(R.id.tv_country_value) // 增加出生地为国外的显示支持
    TextView tv_country_value;
    @BindView(R.id.textView_detail_birth_place_value)
    TextView textViewBirthPlace;
    @BindView(R.id.textView_detail_lost_region_value)
    TextView textViewLostRegion;
    @BindView(R.id.textView_detail_lost_location_value)
    TextView textViewLostLocation;
    @BindView(R.id.textView_detail_expiration_time_value)
    TextView textViewExpirationTime;

    /**
     * Last successfully loaded record; null until the first detail call succeeds, so sharing and
     * revoking check it before use.
     */
    private FinderDetailModel finderDetailModel;
    /**
     * Record id from the "finderId" extra, 0 when the extra is absent; every data-source call uses
     * it.
     */
    private Long finderId;
    private boolean isEdit;
    private FinderDataSource finderDataSource;
    private CommonDataSource commonDataSource;
    /**
     * Page views built by the adapter, indexed by pager position so pages can be re-added and
     * their VideoViews looked up; cleared on each reload so pages are rebuilt from the new media.
     */
    private List<View> mediaViewList;
    /**
     * Main, assist and certification media joined in that order; the list order is the page order,
     * and the adapter reports 0 pages while this is null.
     */
    private List<FinderMediaModel> mediaList;
    /**
     * Page the current drag is heading toward; computed in onPageScrolled from oldMediaPosition
     * and the scroll direction.
     */
    private int newMediaPosition;
    /**
     * Page the drag started from; its height is the starting point of the blend, and its video is
     * stopped when a drag begins.
     */
    private int oldMediaPosition = 0;
    private PagerAdapter pagerAdapter;
    /**
     * True only between SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE, so onPageScrolled resizes the
     * pager only for user drags and ignores settles that do not begin with a drag.
     */
    private boolean isChange;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_finder_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration comes before loading so share results posted later reach
        // wechatShareEvent; onDestroy undoes it.
        StateAppBar.translucentStatusBar(this, true);
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        finderId = intent.getLongExtra("finderId", 0L);
        isEdit = intent.getBooleanExtra("isEdit", false);
        // initViews must run before initData, because the detail callback uses the adapter and the
        // view cache created there.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The data sources are created in initData, so each is null-checked in case the activity
        // is destroyed before that point.
        if (finderDataSource != null) {
            finderDataSource.destroy();
        }
        if (commonDataSource != null) {
            commonDataSource.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen is handled; a cancelled edit leaves the
        // shown record unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            boolean refresh = data.getBooleanExtra("isRefresh", false);
            boolean delete = data.getBooleanExtra("isDeleted", false);
            // Deletion is checked first: a deleted record closes this screen, and no reload is
            // attempted.
            if (delete) {
                finish();
                return;
            }
            if (refresh) {
                // Spinner shown and content hidden until the reload's onSuccess swaps them back,
                // or onFail shows the retry button.
                spinKitViewLoading.setVisibility(View.VISIBLE);
                constraintLayoutContent.setVisibility(View.GONE);
                getFinderDetail();
            }
        }
    }

    private void initViews() {
        // Owners get no comparison button, and the share icon becomes a menu icon;
        // onButtonNavShareClick branches on the same flag.
        if (isEdit) {
            buttonComparison.setVisibility(View.GONE);
            buttonNavShare.setImageResource(R.mipmap.button_nav_menu_black);
        }
        mediaViewList = new ArrayList<>();
        pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                if (mediaList == null) {
                    return 0;
                }
                return mediaList.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes ViewPager discard and re-instantiate every page on
                // notifyDataSetChanged, so a reload with different media rebuilds all pages.
                return POSITION_NONE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FinderMediaModel media = mediaList.get(position);
                // A page created earlier is re-added as the same view; destroyItem only detaches
                // views, so the cache and a video's state survive paging away.
                if (mediaViewList.size() > position) {
                    container.addView(mediaViewList.get(position));
                    return mediaViewList.get(position);
                }
                // Type 0 is an image, loaded by Glide and center-cropped to fill the page.
                if (media.getMediaType() == 0) {
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(FinderDetailActivity.this).load(media.getMediaUrl()).into(imageView);
                    container.addView(imageView);
                    // Stored under its pager index so the reuse check above and the video lookups
                    // in onPageScrollStateChanged find it.
                    mediaViewList.add(position, imageView);
                    return imageView;
                } else if (media.getMediaType() == 1) {
                    View view = LayoutInflater.from(FinderDetailActivity.this).inflate(R.layout.item_home_detail_media_video_for_viewpager,
                            null);
                    VideoView vv = view.findViewById(R.id.videoView_item_detail_media_video);
                    double width = media.getWidth();
                    double height = media.getHeight();
                    ViewGroup.LayoutParams layoutParams = vv.getLayoutParams();
                    // Landscape video keeps full width and gets a proportional height, e.g.
                    // 1920x1080 on a 1080 px wide screen gives 1080*1080/1920 = 607 px high.
                    if (width > height) {
                        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * height / width);
                    } else {
                        // Portrait video taller than 4:3 is narrowed so its height equals the
                        // pager's 4:3 maximum, e.g. 720x1280 on a 1080 px screen gives width
                        // 1080*4/3*720/1280 = 810 px, hence height 1440 px; squarer portrait video
                        // keeps its layout size.
                        if (height / width > 4.0 / 3.0) {
                            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 4.0 / 3.0 * width / height);
                        }
                    }
                    vv.setLayoutParams(layoutParams);
                    vv.setVideoPath(media.getMediaUrl());
                    vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Looping is set once the player is prepared, so the video repeats
                            // until paused or stopped.
                            mp.setLooping(true);
                        }
                    });
                    // Touching the video toggles play and pause; returning false leaves the event
                    // unconsumed for other handlers.
                    vv.setOnTouchListener(new View.OnTouchListener(){
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (vv.isPlaying()) {
                                vv.pause();
                            } else {
                                vv.start();
                            }
                            return false;
                        }
                    });
                    container.addView(view);
                    mediaViewList.add(position, view);
                    return view;
                } else {
                    // Any other media type shows a centered placeholder text reading "unknown
                    // content".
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
                // Only detaches the view from the container; the view stays in mediaViewList for
                // reuse by instantiateItem.
                container.removeView((View) object);
            }
        };
        viewPagerMedia.setAdapter(pagerAdapter);
        viewPagerMedia.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll callbacks outside a user drag leave the height alone.
                if (!isChange) {
                    return;
                }
                // true when scrolling back to the previous page
                boolean isScrollingBack = false;
                // ViewPager reports the left visible page as position, so position equal to the
                // start page means dragging forward toward oldMediaPosition + 1; the last page has
                // no successor and is skipped.
                if (oldMediaPosition == position) {
                    newMediaPosition = oldMediaPosition + 1;
                    if (newMediaPosition >= mediaList.size()) {
                        return;
                    }
                } else {
                    // A lower position means the previous page is entering from the left, so the
                    // target is oldMediaPosition - 1.
                    if (oldMediaPosition > position) {
                        isScrollingBack = true;
                        newMediaPosition = oldMediaPosition - 1;
                        if (newMediaPosition < 0) {
                            return;
                        }
                    } else {
                        // A higher position means the pager already passed onto a later page; it
                        // becomes the new starting page with no resize this frame.
                        oldMediaPosition = position;
                        return;
                    }
                }
                // Zero pixel offset means a page sits exactly in place, so it becomes the start
                // page for the next blend.
                if (positionOffsetPixels == 0) {
                    oldMediaPosition = position;
                    return;
                }
                ViewGroup.LayoutParams layoutParams = viewPagerMedia.getLayoutParams();
                double newWidth = mediaList.get(newMediaPosition).getWidth();
                double newHeight = mediaList.get(newMediaPosition).getHeight();
                double oldWidth = mediaList.get(oldMediaPosition).getWidth();
                double oldHeight = mediaList.get(oldMediaPosition).getHeight();
                double newScale = newHeight / newWidth;
                double oldScale = oldHeight / oldWidth;
                // Both ratios are clamped to 3:4..4:3, matching the initial sizing in
                // getFinderDetail; e.g. a 1000x2000 item has ratio 2 and is treated as 4/3.
                if (newScale > 4.0 / 3.0) {
                    newScale = 4.0 / 3.0;
                } else if (newScale < 3.0 / 4.0) {
                    newScale = 3.0 / 4.0;
                }
                if (oldScale > 4.0 / 3.0) {
                    oldScale = 4.0 / 3.0;
                } else if (oldScale < 3.0 / 4.0) {
                    oldScale = 3.0 / 4.0;
                }
                // Heights are ratios times screen width, e.g. 1080 px width gives 1440 px for 4/3
                // and 810 px for 3/4.
                int newViewPagerHeight = (int) (getResources().getDisplayMetrics().widthPixels * newScale);
                int oldViewPagerHeight = (int) (getResources().getDisplayMetrics().widthPixels * oldScale);
                // The height moves linearly from the start page's height to the target's: forward
                // from 1440 to 810 at offset 0.5 gives 1440 - 630*0.5 = 1125 px.
                if (newViewPagerHeight > oldViewPagerHeight) {
                    // When moving back the offset runs from near 1 down to 0 as the left page
                    // comes in, so 1 - positionOffset is the fraction travelled.
                    if (isScrollingBack) {
                        layoutParams.height = oldViewPagerHeight + (int) ((newViewPagerHeight - oldViewPagerHeight) * (1.0f - positionOffset));
                    } else {
                        layoutParams.height = oldViewPagerHeight + (int) ((newViewPagerHeight - oldViewPagerHeight) * positionOffset);
                    }
                } else {
                    if (isScrollingBack) {
                        layoutParams.height = oldViewPagerHeight - (int) ((oldViewPagerHeight - newViewPagerHeight) * (1.0f - positionOffset));
                    } else {
                        layoutParams.height = oldViewPagerHeight - (int) ((oldViewPagerHeight - newViewPagerHeight) * positionOffset);
                    }
                }
                viewPagerMedia.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Once the pager rests, the video on the current page is restarted; resume()
                // reopens a video stopped with stopPlayback() before start() plays it again.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isChange = false;
                    if (mediaList.get(viewPagerMedia.getCurrentItem()).getMediaType() == 1) {
                        VideoView vv = mediaViewList.get(viewPagerMedia.getCurrentItem()).findViewById(R.id.videoView_item_detail_media_video);
                        vv.resume();
                        vv.start();
                    }
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isChange = true;
                    if (mediaList.get(oldMediaPosition).getMediaType() == 1) {
                        VideoView vv = mediaViewList.get(oldMediaPosition).findViewById(R.id.videoView_item_detail_media_video);
                        if (vv.isPlaying()) {
                            vv.stopPlayback();
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // Both data sources are created before the first load, and onDestroy releases them.
        finderDataSource = new FinderDataSource(this);
        commonDataSource = new CommonDataSource(this);
        getFinderDetail();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_nav_share)
    protected void onButtonNavShareClick(View view) {
        if (isEdit) {
            // Owner menu built from a string array; clicked items are told apart by comparing
            // their tag with the edit, revoke and delete strings.
            CustomMenuPopupWindow popupWindow = new CustomMenuPopupWindow(this,
                    Arrays.asList(getResources().getStringArray(R.array.finder_menu_list)));
            popupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View itemView, int pos) {
                    popupWindow.dismiss();
                    if (itemView.getTag().equals(getResources().getString(R.string.finder_menu_edit))) {
                        // Editing starts for result, so onActivityResult can reload or close
                        // depending on what the edit screen reports.
                        Intent intent = new Intent(FinderDetailActivity.this, FinderEditActivity.class);
                        intent.putExtra("finderId", finderId);
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else {
                        if (itemView.getTag().equals(getResources().getString(R.string.finder_menu_revoke))) {
                            // Revoking needs the loaded status; nothing happens before the first
                            // successful load.
                            if (finderDetailModel == null) {
                                return;
                            }
                            // Status 3 (pending review), 4 (rejected) and 2 (already revoked)
                            // block revoking, each with its own message.
                            if (finderDetailModel.getStatus() == 3) {
                                showErrorMessage("待审核的寻人信息不能撤回");
                                return;
                            }
                            if (finderDetailModel.getStatus() == 4) {
                                showErrorMessage("已驳回的寻人信息不能撤回");
                                return;
                            }
                            if (finderDetailModel.getStatus() == 2) {
                                showErrorMessage("已撤回的寻人信息不能重复操作");
                                return;
                            }
                            // Revoking asks for confirmation first; on success the screen closes,
                            // on failure the server message is shown and the screen stays.
                            CustomConfirmDialog dialog = new CustomConfirmDialog(FinderDetailActivity.this);
                            dialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确定撤回当前寻人信息")
                                    .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            finderDataSource.revoke(finderId, new DataCallback() {
                                                @Override
                                                public void onSuccess(Object data) {
                                                    showMessage("撤回成功");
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
                        } else {
                            // Delete goes through the same confirm flow and calls logicalDelete,
                            // closing this screen on success.
                            if (itemView.getTag().equals(getResources().getString(R.string.finder_menu_delete))) {
                                CustomConfirmDialog dialog = new CustomConfirmDialog(FinderDetailActivity.this);
                                dialog.setImageResId(R.mipmap.dialog_warning).setMessage("是否确定删除当前寻人信息")
                                        .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                dialog.dismiss();
                                                finderDataSource.logicalDelete(finderId, new DataCallback() {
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
                            }
                        }
                    }
                }
            });
            // The popup is anchored to the bottom of the window containing the clicked button.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            CustomSharePopupWindow popupWindow = new CustomSharePopupWindow(this);
            // The share popup's chat option is hidden, leaving the WeChat session and Moments
            // buttons.
            popupWindow.getContentView().findViewById(R.id.button_popup_item_share_chat).setVisibility(View.GONE);
            popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemView) {
                    popupWindow.dismiss();
                    // The popup is dismissed before this check, so a click before data loads
                    // simply closes it.
                    if (finderDetailModel == null) {
                        return;
                    }
                    WXWebpageObject webpage = new WXWebpageObject();
                    // Reads the loaded record; nothing is shared until getFinderDetail has
                    // succeeded at least once.
                    webpage.webpageUrl = finderDetailModel.getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = finderDetailModel.getTitle();
                    // Fixed description text and the app logo as thumbnail accompany the record's
                    // title and share link.
                    msg.description = "来自身边大爱APP的分享";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.galbevex_logo);
                    msg.thumbData = WechatUtil.bmpToByteArray(thumb, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The clicked button picks the scene: session shares to a chat, timeline to
                    // Moments; any other id leaves the scene at its default value.
                    switch (itemView.getId()) {
                        case R.id.button_popup_item_share_wechat:
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            break;
                        case R.id.button_popup_item_share_moments:
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            break;
                    }
                    req.transaction = WechatUtil.buildTransaction("webpage");
                    req.message = msg;
                    // Sending only hands off to WeChat; the outcome arrives later as a
                    // WechatShareEvent handled by wechatShareEvent.
                    WechatUtil.iwxapi.sendReq(req);
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // Retry after a failed load: the retry button is hidden and the spinner shown until the
        // callback settles.
        buttonEmpty.setVisibility(View.INVISIBLE);
        spinKitViewLoading.setVisibility(View.VISIBLE);
        getFinderDetail();
    }

    @OnClick(R.id.button_map)
    protected void onButtonMapClick() {
        Intent intent = new Intent(this, MapActivity.class);
        // The map screen receives the record's lost-location coordinates and a fixed title.
        intent.putExtra("latitude", finderDetailModel.getLostLatitude());
        intent.putExtra("longitude", finderDetailModel.getLostLongitude());
        intent.putExtra("title", "寻人信息位置");
        startActivity(intent);
    }

    @OnClick(R.id.button_detail_comparison)
    protected void OnButtonComparisonClick() {
        getFinderComparisonUsable();
    }

    /**
     * POSTING delivers the event on the thread that posted it, with no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatShareEvent(WechatShareEvent wechatShareEvent) {
        BaseResp resp = wechatShareEvent.getResp();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                showCustomMessage(R.mipmap.toast_operation_success, "微信分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showCustomMessage(R.mipmap.toast_operation_fail, "微信分享取消");
                break;
            // ERR_AUTH_DENIED and ERR_UNSUPPORT have no break, so they fall through to default and
            // end with the share-failed toast, as does any unlisted code.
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

    private void getFinderDetail() {
        finderDataSource.detail(finderId, new DataCallback<FinderDetailModel>() {
            @Override
            public void onSuccess(FinderDetailModel data) {
                // The pager returns to the first page and both positions reset before the data
                // changes, so height blending restarts from page 0.
                if (viewPagerMedia != null) {
                    viewPagerMedia.setCurrentItem(0);
                }
                oldMediaPosition = newMediaPosition = 0;
                // Cached page views belong to the old media list and are dropped so the adapter
                // builds new ones.
                mediaViewList.clear();
                finderDetailModel = data;
                // The same list instance is kept across reloads, since the adapter reads the
                // mediaList field directly.
                if (mediaList == null) {
                    mediaList = new ArrayList<>();
                }
                mediaList.clear();
                mediaList.addAll(finderDetailModel.getMainMediaList());
                // Assist media are optional and added only when present; main and certification
                // lists are added unconditionally.
                if (finderDetailModel.getAssistMediaList() != null && !finderDetailModel.getAssistMediaList().isEmpty()) {
                    mediaList.addAll(finderDetailModel.getAssistMediaList());
                }
                mediaList.addAll(finderDetailModel.getCertificationMediaList());
                ViewGroup.LayoutParams layoutParams = viewPagerMedia.getLayoutParams();
                // Initial pager height comes from the first media item with the same 3:4..4:3
                // clamp, e.g. an 800x600 image on a 1080 px screen gives 0.75*1080 = 810 px.
                double width = mediaList.get(0).getWidth();
                double height = mediaList.get(0).getHeight();
                double scale = height / width;
                if (scale > 4.0 / 3.0) {
                    scale = 4.0 / 3.0;
                } else if (scale < 3.0 / 4.0) {
                    scale = 3.0 / 4.0;
                }
                layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * scale);
                viewPagerMedia.setLayoutParams(layoutParams);
                // Called after mediaList and the height are set, so page count and views come from
                // the new data.
                pagerAdapter.notifyDataSetChanged();
                textViewTitle.setText(data.getTitle());
                textViewContent.setText(data.getContent());
                textViewName.setText(data.getName());
                // Gender 0 shows "男" (male), any other value "女" (female); a null gender leaves
                // the field unchanged.
                if (data.getGender() != null) {
                    textViewGender.setText(data.getGender() == 0 ? "男" : "女");
                }
                if (data.getAge() != null) {
                    textViewAge.setText(data.getAge() + "岁");
                }
                // 增加出生地为国外的显示支持
                if(!TextUtils.isEmpty(data.getBirthPlaceCountry())){
                    tv_country_value.setText(data.getBirthPlaceCountry());
                }
                if (!TextUtils.isEmpty(data.getBirthPlaceRegionNames())) {
                    // The leading "中国," segment is removed so region names display without the
                    // country prefix.
                    textViewBirthPlace.setText(data.getBirthPlaceRegionNames().replace("中国,", ""));
                }
                textViewLostRegion.setText(data.getLostRegionNames().replace("中国,", ""));
                textViewLostLocation.setText(data.getLostLocationDesc());
                // Expiration time is formatted as year-month-day hours:minutes:seconds in the
                // default locale and time zone.
                textViewExpirationTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data.getExpirationTime()));
                // Content becomes visible only after every field is filled.
                spinKitViewLoading.setVisibility(View.GONE);
                constraintLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String message) {
                // On failure the retry button replaces the spinner; onButtonEmptyClick starts the
                // next attempt.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

    private void getFinderComparisonUsable() {
        // The server decides whether comparison is available before the comparison screen opens.
        commonDataSource.getFinderComparisonUsable(new DataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    Intent intent = new Intent(mActivity, FaceComparisonActivity.class);
                    // The loaded record travels to FaceComparisonActivity as a JSON string in the
                    // intent.
                    intent.putExtra("finderDetailModel", GsonUtil.gson().toJson(finderDetailModel));
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.string_finder_is_not_use_tips));
                }
            }

            @Override
            public void onFail(String message) {
                showCustomMessage(R.mipmap.toast_operation_fail, message);
            }
        });
    }

}
