/*
 * Shows one sponsor's avatar, name, introduction and wishes, taken from the SponsorListModel that
 * SponsorListActivity puts in the intent under the key "sponsor". onCreate reads that extra before
 * initViews fills the bound views. No network request is made here, so the screen shows only what
 * the list row already held. The back button just finishes the activity.
 */
package com.galbevex.android.main.discover.sponsor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.bumptech.glide.Glide;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.main.discover.sponsor.model.SponsorListModel;

/**
 * 赞助商详情界面
 */
public class SponsorDetailActivity extends BaseActivity {

    /**
     * 赞助商头像
     */
    @BindView(R.id.imageView_sponsor_detail_avatar)
    ImageView imageViewAvatar;

    /**
     * 赞助商名称
     */
    @BindView(R.id.textView_sponsor_detail_name)
    TextView textViewName;

    /**
     * 赞助商简介
     */
    @BindView(R.id.textView_sponsor_detail_introduction)
    TextView textViewIntroduction;

    /**
     * 赞助商寄语
     */
    @BindView(R.id.textView_sponsor_detail_wishes)
    TextView textViewWishes;

    /**
     * 赞助商数据
     */
    private SponsorListModel sponsorListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateAppBar.translucentStatusBar(this, true);
        // Must run before initViews, which dereferences the model. If the screen starts without
        // the "sponsor" extra, the model is null and initViews throws a NullPointerException.
        sponsorListModel = (SponsorListModel) getIntent().getSerializableExtra("sponsor");
        initViews();
        initData();
    }

    private void initViews() {
        // Glide shows the me_avatar placeholder while the image loads, so the avatar slot is never
        // blank during loading.
        Glide.with(this).load(sponsorListModel.getAvatarUrl()).placeholder(R.mipmap.me_avatar).into(imageViewAvatar);
        textViewName.setText(sponsorListModel.getName());
        textViewIntroduction.setText(sponsorListModel.getIntroduction());
        textViewWishes.setText(sponsorListModel.getWishes());
    }

    private void initData() {
    }

    /**
     * 返回
     */
    @OnClick(R.id.button_nav_back)
    protected void onButtonNavBackClick() {
        finish();
    }

    private void getSponsorDetail() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_discover_sponsor_detail;
    }
}
