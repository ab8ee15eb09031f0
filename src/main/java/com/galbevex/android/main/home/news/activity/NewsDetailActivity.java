/*
 * Shows one news item fetched by its id. The screen has a swipeable pager of images and looping
 * videos, text fields, a preview grid of certifiers and bottom actions for comments and
 * certification. onCreate reads the intent extras, builds the views and adapters, then loads the
 * item through NewsDataSource. The load callback resets the pager cache, sizes the pager to the
 * first media item and fills every view. While the user drags, a page listener resizes the pager
 * between the clamped heights of neighbouring items and stops or starts videos. In edit mode the
 * top button opens an edit and delete menu; otherwise it shares a web page through the WeChat SDK,
 * and the SDK's reply arrives as an EventBus event.
 */
package com.galbevex.android.main.home.news.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.galbevex.android.common.util.DisplayUtil;
import com.galbevex.android.common.util.WechatUtil;
import com.galbevex.android.common.view.CustomConfirmDialog;
import com.galbevex.android.common.view.CustomMenuPopupWindow;
import com.galbevex.android.common.view.CustomSharePopupWindow;
import com.galbevex.android.common.view.decoration.SpacesItemDecoration;
import com.galbevex.android.main.common.activity.ComplaintActivity;
import com.galbevex.android.main.common.activity.LoginActivity;
import com.galbevex.android.main.home.news.adapter.NewsCertificationGridAdapter;
import com.galbevex.android.main.home.news.datasource.NewsDataSource;
import com.galbevex.android.main.home.news.model.NewsDetailModel;
import com.galbevex.android.main.home.news.model.NewsMediaModel;
import com.galbevex.android.main.other.map.activity.MapActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivity extends BaseActivity {

    /**
     * When true, the bottom action bar is hidden and the top button opens the edit and delete menu
     * instead of the share sheet.
     */
    private boolean isEdit;
    /**
     * Taken from the "newsId" extra, with 0 when the extra is absent; used for loading, editing
     * and deleting.
     */
    private Long newsId;
    private NewsDataSource newsDataSource;
    private NewsDetailModel newsDetailModel;
    private PagerAdapter pagerAdapter;
    /**
     * Set when a drag starts and cleared when the pager goes idle. onPageScrolled resizes the
     * pager only while this is true, so page changes made from code leave the height alone.
     */
    private boolean isChange;
    /**
     * Pager views indexed by media position. They are kept after destroyItem, so a page the user
     * returns to reuses its view and video, and the list is cleared on every successful load.
     */
    private List<View> mediaViewList;
    /**
     * The neighbour page the current scroll is moving toward, chosen in onPageScrolled.
     */
    private int newMediaPosition;
    /**
     * Request code for NewsEditActivity; its result is read in onActivityResult.
     */
    private final int REQUEST_CODE_EDIT = 20;
    /**
     * The page the current drag started from. It sets the scroll direction and the starting height
     * for resizing.
     */
    private int oldMediaPosition = 0;
    private NewsCertificationGridAdapter newsCertificationGridAdapter;

    @BindView(R.id.spinKitView_loading)
    SpinKitView spinKitViewLoading;

    @BindView(R.id.button_empty)
    ImageButton buttonEmpty;

    @BindView(R.id.textView_detail_title)
    TextView textViewTitle;

    @BindView(R.id.textView_detail_content)
    TextView textViewContent;

    @BindView(R.id.textView_detail_beneficiary_value)
    TextView textViewBeneficiary;

    @BindView(R.id.textView_detail_assis_time_desc_value)
    TextView textViewAssistTimeDesc;

    @BindView(R.id.textView_detail_location_value)
    TextView textViewLocationDesc;

    @BindView(R.id.textView_detail_category_value)
    TextView textViewCategoryName;

    @BindView(R.id.textView_detail_certification_title)
    TextView textViewCertificationTitle;

    @BindView(R.id.textView_bottom_comments)
    TextView textViewBottomComments;

    @BindView(R.id.viewPager_detail_madia)
    ViewPager viewPagerMedia;

    @BindView(R.id.constraintLayout_content)
    ConstraintLayout constraintLayoutContent;

    @BindView(R.id.constraintLayout_detail_certification)
    ConstraintLayout constraintLayoutCertification;

    @BindView(R.id.constraintLayout_bottom)
    ConstraintLayout constraintLayoutBottom;

    @BindView(R.id.button_nav_share)
    ImageButton buttonNavShare;

    @BindView(R.id.recyclerView_detail_certification_content)
    RecyclerView recyclerViewCertification;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_news_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);
        // Registered here and unregistered in onDestroy, so share replies reach wechatShareEvent
        // for as long as this screen exists.
        EventBus.getDefault().register(this);
        Intent data = getIntent();
        newsId = data.getLongExtra("newsId", 0);
        isEdit = data.getBooleanExtra("isEdit", false);
        // initViews must run before initData because the load callback uses pagerAdapter,
        // mediaViewList and the grid adapter created there.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // newsDataSource is only created in initData, hence the null check.
        if (newsDataSource != null) {
            newsDataSource.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the edit screen counts. A deletion closes this screen at once, while
        // a refresh hides the content behind the spinner and reloads; the load callback shows the
        // content again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                    boolean isDeleted = data.getBooleanExtra("isDeleted", false);
                    if (isDeleted) {
                        finish();
                        return;
                    }
                    if (isRefresh) {
                        spinKitViewLoading.setVisibility(View.VISIBLE);
                        constraintLayoutContent.setVisibility(View.GONE);
                        getNewsDetail();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void initViews() {
        // Matches the isEdit branch in onButtonNavShareClick: the bottom bar goes away and the
        // share icon becomes a menu icon.
        if (isEdit) {
            constraintLayoutBottom.setVisibility(View.GONE);
            buttonNavShare.setImageResource(R.mipmap.button_nav_menu_black);
        }
        mediaViewList = new ArrayList<>();
        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // The page count follows the loaded model, so the pager stays empty until the
                // first successful load.
                if (newsDetailModel != null && newsDetailModel.getMediaList() != null) {
                    return newsDetailModel.getMediaList().size();
                } else {
                    return 0;
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // 加载显示每一项的资源
                NewsMediaModel newsMediaModel = newsDetailModel.getMediaList().get(position);
                if (mediaViewList.size() > position) {
                    // 已经加载过了，禁止重复加载
                    container.addView(mediaViewList.get(position));
                    return mediaViewList.get(position);
                }
                // Type 0 builds an image view, type 1 a video page and any other type a text
                // placeholder. Each branch stores its view at the page's position in
                // mediaViewList.
                if (newsMediaModel.getMediaType() == 0) {
                    // 图片
                    ImageView imageView = new ImageView(container.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(NewsDetailActivity.this).load(newsMediaModel.getMediaUrl()).into(imageView);
                    container.addView(imageView);
                    mediaViewList.add(position, imageView);
                    return imageView;
                } else if (newsMediaModel.getMediaType() == 1) {
                    // 视频
                    View playerView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.item_home_detail_media_video_for_viewpager, null);
                    VideoView vv = playerView.findViewById(R.id.videoView_item_detail_media_video);
                    double videoWidth = newsMediaModel.getWidth();
                    double videoHeight = newsMediaModel.getHeight();
                    ViewGroup.LayoutParams videoLp = vv.getLayoutParams();
                    // For landscape video only the height is set, from screen width times the
                    // aspect ratio: a 1920x1080 video on a 1080-pixel-wide screen gets
                    // 1080*1080/1920 = 607. Portrait video taller than 4:3 gets a width that fits
                    // the 4:3 cap: 720x1280 gets 1080*4/3*720/1280 = 810. Other shapes keep the
                    // layout's size.
                    if (videoWidth > videoHeight) {
                        // 横屏视频
                        videoLp.height = (int) (getResources().getDisplayMetrics().widthPixels * videoHeight / videoWidth);
                    } else if (videoHeight / videoWidth > 4.0 / 3){
                        // 竖屏视频，按照最大的显示
                        videoLp.width = (int) (getResources().getDisplayMetrics().widthPixels * 4.0 / 3 * videoWidth / videoHeight);
                    }
                    vv.setLayoutParams(videoLp);
                    vv.setVideoPath(newsMediaModel.getMediaUrl());
                    // A video loops once prepared. It starts when the idle branch of
                    // onPageScrollStateChanged runs or when the user touches it.
                    vv.setOnPreparedListener(mp -> mp.setLooping(true));
                    vv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (vv.isPlaying()) {
                                vv.pause();
                            } else {
                                vv.start();
                            }
                            // The listener runs for every touch event it receives and returns
                            // false, so the event still goes on to the VideoView's own handling.
                            return false;
                        }
                    });
                    container.addView(playerView);
                    mediaViewList.add(position, playerView);
                    return playerView;
                }
                // 未知类型
                TextView textView = new TextView(container.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(20);
                textView.setText("未知内容");
                container.addView(textView);
                mediaViewList.add(position, textView);
                return textView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // This only detaches the view. The copy kept in mediaViewList is added back when
                // the page is instantiated again.
                container.removeView((View)object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
                // Together with clearing mediaViewList on reload, this makes a refreshed item show
                // its new media.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key object.
                return view == object;
            }

        };
        viewPagerMedia.setAdapter(pagerAdapter);
        viewPagerMedia.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports position as the left of the two visible pages. A position
                // equal to oldMediaPosition means moving toward old+1. A smaller one means moving
                // back to old-1, and there the offset runs from 1 down to 0. A larger one means
                // the reference is stale, so it is updated and nothing is resized.
                if (isChange) {
                    boolean isScrollingBack = true;
                    if (oldMediaPosition == position) {
                        // 向右滑动
                        isScrollingBack = false;
                        // 当前页的下一页
                        newMediaPosition = oldMediaPosition + 1;
                        if (newMediaPosition < newsDetailModel.getMediaList().size()) {
                            // 不是最后一项
                        } else {
                            return;
                        }
                    } else {
                        if (oldMediaPosition > position) {
                            // 向左滑动
                            // 当前页的上一页
                            newMediaPosition = oldMediaPosition - 1;
                            if (newMediaPosition >= 0) {
                                // 不是第一项
                            } else {
                                return;
                            }
                        } else {
                            oldMediaPosition = position;
                            return;
                        }
                    }
                    // A zero pixel offset means the pager has settled exactly on that position, which
                    // becomes the new reference page.
                    if (positionOffsetPixels == 0) {
                        oldMediaPosition = position;
                        return;
                    }
                    // 更新容器高度
                    ViewGroup.LayoutParams lp = viewPagerMedia.getLayoutParams();
                    // Both items' sizes come from the model. A zero width gives an infinite ratio,
                    // which the clamp below turns into 4/3.
                    double newWidth = newsDetailModel.getMediaList().get(newMediaPosition).getWidth();
                    double newHieght = newsDetailModel.getMediaList().get(newMediaPosition).getHeight();
                    double oldWidth = newsDetailModel.getMediaList().get(oldMediaPosition).getWidth();
                    double oldHeight = newsDetailModel.getMediaList().get(oldMediaPosition).getHeight();
                    double newRatio = newHieght / newWidth;
                    double oldRatio = oldHeight / oldWidth;
                    // 4:3-3:4
                    if (newRatio > 4.0 / 3) {
                        newRatio = 4.0 / 3;
                    } else if (newRatio < 3.0 / 4) {
                        newRatio = 3.0 / 4;
                    }
                    if (oldRatio > 4.0 / 3) {
                        oldRatio = 4.0 / 3;
                    } else if (oldRatio < 3.0 / 4) {
                        oldRatio = 3.0 / 4;
                    }
                    // 按限制在3:4到4:3之间的高宽比计算容器高度
                    int newPagerHeight = (int) (getResources().getDisplayMetrics().widthPixels * newRatio);
                    // Both heights use screen width times the clamped ratio, so the pager height
                    // stays between 0.75 and 1.33 times the screen width.
                    int oldPagerHeight = (int) (getResources().getDisplayMetrics().widthPixels * oldRatio);
                    // The height moves from old toward new by the share of the scroll already
                    // done: offset when moving forward, 1 - offset when moving back. On a
                    // 1080-pixel screen, an old 16:9 item is clamped to 0.75 (810 px) and a new
                    // 9:16 item to 4/3 (1440 px). Halfway forward, this gives 810 + 630*0.5 =
                    // 1125.
                    if (newPagerHeight > oldPagerHeight) {
                        // 高度增加
                        if (isScrollingBack) {
                            // 容器高度+已完成滑动对应高度的新增高度*当前偏移率
                            lp.height = oldPagerHeight + (int)(((newPagerHeight - oldPagerHeight)) * (1 - positionOffset));
                        } else {
                            // 容器高度+已完成滑动对应高度的新增高度*当前偏移率
                            lp.height = oldPagerHeight + (int)(((newPagerHeight - oldPagerHeight)) * positionOffset);
                        }
                    } else {
                        // 高度缩小
                        if (isScrollingBack) {
                            // 容器高度-已完成滑动对应高度的减少高度*当前偏移率
                            lp.height = oldPagerHeight - (int)(((oldPagerHeight - newPagerHeight)) * (1 - positionOffset));
                        } else {
                            // 容器高度-已完成滑动对应高度的减少高度*当前偏移率
                            lp.height = oldPagerHeight - (int)(((oldPagerHeight - newPagerHeight)) * positionOffset);
                        }
                    }
                    // Setting the params on every callback makes the pager grow or shrink smoothly
                    // during the drag, not in one step at the end.
                    viewPagerMedia.setLayoutParams(lp);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0：滑动结束，空闲状态 1：拖动中 2：滑动中
                switch (state) {
                    // Going idle ends resizing. If the settled page is a video, its cached view is
                    // resumed and started, so that page must already have been instantiated into
                    // mediaViewList.
                    case ViewPager.SCROLL_STATE_IDLE:
                        // 页面切换了
                        isChange = false;
                        if (newsDetailModel.getMediaList().get(viewPagerMedia.getCurrentItem()).getMediaType() == 1) {
                            // 当前是视频,立即播放视频
                            VideoView mv = mediaViewList.get(viewPagerMedia.getCurrentItem()).findViewById(R.id.videoView_item_detail_media_video);
                            mv.resume();
                            mv.start();
                        }
                        break;
                    // Starting a drag enables resizing and stops the video on the starting page if
                    // it is playing. The idle branch later resumes it when that page is shown
                    // again.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isChange = true;
                        if (newsDetailModel.getMediaList().get(oldMediaPosition).getMediaType() == 1) {
                            // 判断原来是否是视频,滑走就停止播放
                            VideoView oldVV = mediaViewList.get(oldMediaPosition).findViewById(R.id.videoView_item_detail_media_video);
                            if (oldVV.isPlaying()) {
                                oldVV.stopPlayback();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        });

        // The adapter starts with no data; getNewsDetail fills it with at most five items, laid
        // out in a six-column grid with 10 dp spacing.
        newsCertificationGridAdapter = new NewsCertificationGridAdapter(R.layout.item_home_detail_grid, null);
        recyclerViewCertification.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerViewCertification.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dp2px(this, 10)));
        recyclerViewCertification.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full list only when the tapped position is the grid's "more" cell.
                int clickNum = position + 1;
                if (clickNum == adapter.getData().size()) {
                    Intent intent = new Intent(NewsDetailActivity.this, NewsCertificationListActivity.class);
                    intent.putExtra("newsId", newsDetailModel.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerViewCertification.setAdapter(newsCertificationGridAdapter);
    }

    private void initData() {
        // The data source is tied to this activity and is destroyed in onDestroy.
        newsDataSource = new NewsDataSource(this);
        // The first load starts here; later reloads come from the retry button and from an edit
        // result that asks for a refresh.
        getNewsDetail();
    }

    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    @OnClick(R.id.button_complaint)
    protected void onButtonComplaintClick() {
        // A complaint needs the loaded item's id, so taps made before a load succeeds do nothing.
        if (newsDetailModel != null) {
            ComplaintActivity.startActivity(this, newsDetailModel.getId(), 2);
        }
    }

    @OnClick(R.id.button_nav_share)
    protected void onButtonNavShareClick(View view) {
        // The menu rows are identified by comparing each row view's tag with the edit and delete
        // strings from resources. A row whose tag matches neither is only dismissed.
        if (isEdit) {
            // 编辑、删除弹窗
            CustomMenuPopupWindow popupWindow = new CustomMenuPopupWindow(this, Arrays.asList(getResources().getStringArray(R.array.news_menu_list)));
            popupWindow.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    popupWindow.dismiss();
                    if (view.getTag().equals(getResources().getString(R.string.news_menu_edit))) {
                        Intent intent = new Intent(NewsDetailActivity.this, NewsEditActivity.class);
                        intent.putExtra("newsId", newsId);
                        // The edit screen's answer comes back through onActivityResult as the
                        // isRefresh or isDeleted extra.
                        startActivityForResult(intent, REQUEST_CODE_EDIT);
                    } else if (view.getTag().equals(getResources().getString(R.string.news_menu_delete))) {
                        final CustomConfirmDialog dialog = new CustomConfirmDialog(NewsDetailActivity.this);
                        dialog.setImageResId(R.mipmap.dialog_warning)
                                .setMessage("是否确定删除当前身边好事")
                                .setOnClickBottomListener(new CustomConfirmDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        dialog.dismiss();
                                        // Deletion uses the id from the intent. On success the
                                        // screen closes after the toast; on failure the server's
                                        // message is shown and the screen stays.
                                        newsDataSource.logicalDelete(newsId, new DataCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                showCustomMessage(R.mipmap.toast_operation_success, "删除成功");
                                                finish();
                                            }

                                            @Override
                                            public void onFail(String errMsg) {
                                                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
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
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            CustomSharePopupWindow popupWindow = new CustomSharePopupWindow(this);
            // The chat share button is hidden, which leaves the two buttons whose ids are handled
            // in the switch below.
            popupWindow.getContentView().findViewById(R.id.button_popup_item_share_chat).setVisibility(View.GONE);
            popupWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // 初始化一个WXWebpageObject对象
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The link and title come from the loaded model; the description and thumbnail
                    // are fixed values.
                    webpage.webpageUrl = newsDetailModel.getShareUrl();
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    // 填写网页标题、描述、位图
                    msg.title = newsDetailModel.getTitle();
                    msg.description = "来自身边大爱APP的分享";
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.galbevex_logo);
                    msg.thumbData = WechatUtil.bmpToByteArray(thumb, true);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The session button shares to a single chat and the moments button to the
                    // timeline. Any other id leaves the request's default scene.
                    switch (v.getId()) {
                        case R.id.button_popup_item_share_wechat:
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            break;
                        case R.id.button_popup_item_share_moments:
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            break;
                    }
                    // The outcome of sendReq is not returned here; it arrives later as a
                    // WechatShareEvent handled by wechatShareEvent.
                    req.transaction = WechatUtil.buildTransaction("webpage");
                    req.message = msg;
                    WechatUtil.iwxapi.sendReq(req);
                }
            });
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.button_empty)
    protected void onButtonEmptyClick() {
        // The retry button appears only after a failed load. Tapping it swaps the button for the
        // spinner and loads again.
        buttonEmpty.setVisibility(View.INVISIBLE);
        spinKitViewLoading.setVisibility(View.VISIBLE);
        getNewsDetail();
    }

    @OnClick(R.id.imageButton_show_address)
    protected void onButtonMapClick() {
        // The coordinates come from the loaded model, so this relies on a successful load.
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("latitude", newsDetailModel.getLatitude());
        intent.putExtra("longitude", newsDetailModel.getLongitude());
        intent.putExtra("title", "身边好事位置");
        startActivity(intent);
    }

    @OnClick(R.id.button_bottom_comment)
    protected void onButtonComment() {
        // checkLoginStatus comes from BaseActivity. When it returns false, LoginActivity opens
        // with a request message in place of the comment screen.
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, NewsCommentActivity.class);
            intent.putExtra("newsId", newsDetailModel.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_bottom_comments)
    protected void onButtonComments() {
        // Browsing the comment list needs no login, unlike posting a comment or a certification.
        Intent intent = new Intent(this, NewsCommentListActivity.class);
        intent.putExtra("newsId", newsDetailModel.getId());
        startActivity(intent);
    }

    @OnClick(R.id.button_bottom_certification)
    protected void onButtonCertification() {
        // Same login gate as onButtonComment, but it leads to the certification screen.
        if (checkLoginStatus()) {
            Intent intent = new Intent(this, NewsCertificationActivity.class);
            intent.putExtra("newsId", newsDetailModel.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("requestMessage", "请先登录");
            startActivity(intent);
        }
    }

    /**
     * Receives the share reply posted on EventBus and shows a toast based on errCode.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void wechatShareEvent(final WechatShareEvent event) {
        switch (event.getResp().errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 发送成功
                showCustomMessage(R.mipmap.toast_operation_success, "微信分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消
                showCustomMessage(R.mipmap.toast_operation_fail, "微信分享取消");
                break;
            // ERR_AUTH_DENIED and ERR_UNSUPPORT have no break, so they run on through the later
            // cases. errStr is logged once per case passed through, and the failure toast is
            // shown.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 认证被拒绝
                Logger.d(event.getResp().errStr);
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                // 不支持错误
                Logger.d(event.getResp().errStr);
            case BaseResp.ErrCode.ERR_COMM:
                // 一般错误
            default:
                // 发送失败
                Logger.d(event.getResp().errStr);
                showCustomMessage(R.mipmap.toast_operation_fail, "微信分享失败");
                break;
        }
    }

    private void getNewsDetail() {
        newsDataSource.detail(newsId, new DataCallback<NewsDetailModel>() {
            @Override
            public void onSuccess(NewsDetailModel data) {
                // The pager is reset to page 0 and the reference positions are zeroed before the
                // model is swapped and the cache is cleared, so notifyDataSetChanged rebuilds
                // every page from scratch.
                if (viewPagerMedia != null) {
                    viewPagerMedia.setCurrentItem(0);
                }
                oldMediaPosition = newMediaPosition = 0;
                mediaViewList.clear();
                newsDetailModel = data;
                ViewGroup.LayoutParams lp = viewPagerMedia.getLayoutParams();
                // The pager is sized from the first media item with the same 3:4 to 4:3 clamp used
                // while scrolling. The response is expected to carry at least one media item. A
                // square item on a 1080-pixel screen gives a height of 1080.
                double firstWidth = newsDetailModel.getMediaList().get(0).getWidth();
                double firstHieght = newsDetailModel.getMediaList().get(0).getHeight();
                double firstRatio = firstHieght / firstWidth;
                // 4:3-3:4
                if (firstRatio > 4.0 / 3) {
                    firstRatio = 4.0 / 3;
                } else if (firstRatio < 3.0 / 4) {
                    firstRatio = 3.0 / 4;
                }
                // 按限制在3:4到4:3之间的高宽比计算容器高度
                lp.height = (int) (getResources().getDisplayMetrics().widthPixels * firstRatio);
                viewPagerMedia.setLayoutParams(lp);
                pagerAdapter.notifyDataSetChanged();
                textViewTitle.setText(data.getTitle());
                textViewContent.setText(data.getContent());
                textViewBeneficiary.setText(data.getBeneficiary());
                // An empty time description leaves the layout's default text in place.
                if (!TextUtils.isEmpty(data.getAssistTimeDesc())) {
                    textViewAssistTimeDesc.setText(data.getAssistTimeDesc());
                }
                textViewLocationDesc.setText(data.getLocationDesc());
                textViewCategoryName.setText(data.getCategoryName());
                // The preview shows at most the first five certifiers, and the title shows the
                // server's total, which can be larger. A missing or empty list hides the whole
                // section.
                if (data.getCertificationList() != null && !data.getCertificationList().getList().isEmpty()) {
                    if (data.getCertificationList().getList().size() >= 5) {
                        textViewCertificationTitle.setText("证明人（共" + data.getCertificationList().getTotal() + "人）：");
                        newsCertificationGridAdapter.setNewData(data.getCertificationList().getList().subList(0, 5));
                    } else {
                        textViewCertificationTitle.setText("证明人（共" + data.getCertificationList().getTotal() + "人）：");
                        newsCertificationGridAdapter.setNewData(data.getCertificationList().getList());
                    }
                } else {
                    constraintLayoutCertification.setVisibility(View.GONE);
                }
                // A zero count leaves the label's existing text unchanged.
                if (data.getCommentCount() != 0) {
                    textViewBottomComments.setText(String.valueOf(data.getCommentCount()));
                }
                // The content becomes visible only after every field is filled.
                spinKitViewLoading.setVisibility(View.GONE);
                constraintLayoutContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(String errMsg) {
                // On failure the spinner is replaced by the retry button, which onButtonEmptyClick
                // handles.
                spinKitViewLoading.setVisibility(View.GONE);
                buttonEmpty.setVisibility(View.VISIBLE);
                showCustomMessage(R.mipmap.toast_operation_fail, errMsg);
            }
        });
    }

}
