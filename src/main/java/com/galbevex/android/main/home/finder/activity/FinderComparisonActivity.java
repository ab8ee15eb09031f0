/*
 * Lets the user compare a finder entry's main image with a photo they pick or take, and then send
 * the result. onCreate parses the entry from a JSON intent extra, shows its first cover image and
 * seeds comparisonBody with the entry's id. Tapping the upload area asks for storage and camera
 * permissions and opens a single-image picker. onActivityResult stores the pick in
 * selectedMediaList and previews it. The compare button uploads that image through imageUploader
 * with a ComparisonUploadCallback, and sending the result needs comparisonDetailModel to be set.
 */
package com.galbevex.android.main.home.finder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.core.image.GlideEngine;
import com.app.core.main.home.finder.activity.ComparisonUploadCallback;
import com.app.core.main.home.finder.activity.SendResultCallback;
import com.app.core.main.home.finder.presenter.FinderComparisonPresenter;
import com.app.core.main.home.finder.presenter.FinderResponseCallback;
import com.app.core.main.media.upload.helper.AvatarUploader;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.view.AnnulusView;
import com.galbevex.android.main.home.finder.model.FinderComparisonBody;
import com.galbevex.android.main.home.finder.model.FinderComparisonDetailModel;
import com.galbevex.android.main.home.finder.model.FinderDetailModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import common.util.CommonUtils;

import retrofit2.Call;

import ui.statusbar.util.helper.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class FinderComparisonActivity extends BaseActivity {

    public ImageView imageViewOrigin;
    public ImageView imageViewUpload;
    public AnnulusView annulusViewProgress;
    public TextView textViewSimilarity;

    public FinderComparisonPresenter comparisonPresenter;
    public AvatarUploader imageUploader;

    public FinderDetailModel finderDetailModel;

    public FinderComparisonBody comparisonBody;
    public FinderComparisonDetailModel comparisonDetailModel;

    /**
     * Holds the current pick. It starts empty so the compare button can reject a click made before
     * any image is chosen, and each picker result replaces it whole.
     */
    public List<LocalMedia> selectedMediaList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorFinderComparisonBG));
        setDarkStatusIcon(true);

        // imageViewOrigin is used below, so the views must already be bound when super.onCreate
        // returns. The extra is parsed as JSON, and an entry whose main media list is empty throws
        // at get(0).
        Intent intent = getIntent();
        finderDetailModel = CommonUtils.getGson().fromJson(intent.getStringExtra("finderDetailModel"), FinderDetailModel.class);
        Glide.with(this).load(finderDetailModel.getMainMediaList().get(0).getCoverUrl()).into(imageViewOrigin);

        comparisonPresenter = new FinderComparisonPresenter(this);
        imageUploader = new AvatarUploader(this);

        selectedMediaList = new ArrayList<>();

        comparisonBody = new FinderComparisonBody();
        comparisonBody.setFinderId(finderDetailModel.getId());

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_finder_comparison;
    }

    public void onButtonNavBackClick() {
        finish();
    }

    public void onTextViewSendResultClick() {
        // Sending is refused while comparisonDetailModel is null; its id is the only value passed
        // to sendComparisonResult.
        if (comparisonDetailModel == null) {
            showErrorMessage("还没进行比对");
        } else {
            Long id = comparisonDetailModel.getId();
            SendResultCallback callback = new SendResultCallback(this);
            Call<BaseResponseBody> call = comparisonPresenter.service.sendComparisonResult(id);
            // The call is added to the presenter's callList before it is enqueued, the same order
            // every request in these screens follows.
            comparisonPresenter.callList.add(call);
            call.enqueue(new FinderResponseCallback(comparisonPresenter, callback));
        }
    }

    public void onButtonComparisonClick() {
        // Only the first selected image is uploaded; the picker runs in single mode, so there is
        // at most one.
        if (selectedMediaList.isEmpty()) {
            showErrorMessage("请选择比对图片");
            return;
        }
        //首先上传比对图片
        imageUploader.uploadImage(selectedMediaList.get(0), new ComparisonUploadCallback(this));
    }

    public void onConstraintLayoutUploadClick() {
        // RxPermissions emits one boolean that is true only when all three permissions are
        // granted, so refusing any one of them shows the failure message instead of the picker.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // Passing selectedMediaList pre-marks the current pick in the gallery, and
                        // CHOOSE_REQUEST is the code onActivityResult checks to recognise the
                        // returned selection.
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.getInstance())
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .isCamera(true)
                                .compress(true).minimumCompressSize(100)
                                .selectionMedia(selectedMediaList)
                                .previewEggs(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        showCustomMessage(R.mipmap.toast_operation_fail, "没有相册或摄像头权限");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code falls through untouched and keeps the
        // previous selection. The preview loads the compressed path because compress(true) was
        // requested, and the upload view is shown only after a pick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    Glide.with(this).load(selectedMediaList.get(0).getCompressPath()).placeholder(R.mipmap.image_placeholder).into(imageViewUpload);
                    imageViewUpload.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
