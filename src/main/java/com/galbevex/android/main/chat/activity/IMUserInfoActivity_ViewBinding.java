/*
 * Binds the views of a user profile screen to fields of an IMUserInfoActivity and sends clicks on
 * eleven of them to its single onClick method. The constructor looks up each view by resource id
 * under one source view and stores it on the activity. For each clickable view it also keeps the
 * view in a field here and attaches a debouncing listener. unbind later nulls every activity
 * field, detaches each listener and clears the kept views. A given instance can be unbound only
 * once; a second call throws.
 */
package com.galbevex.android.main.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.android.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener through one
 * unbind call, usually when the screen is torn down.
 */
public class IMUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; unbind treats a null value here as
     * a sign that bindings were already released.
     */
    private IMUserInfoActivity target;
    /**
     * Each of the eleven ...ClickView fields keeps a view that received a listener, so unbind can
     * detach it later. The activity's own copies are nulled before the listeners are removed, so
     * they cannot serve that purpose.
     */
    private View backClickView;
    private View rightClickView;
    private View avatarClickView;
    private View copyOspnClickView;
    private View remarksClickView;
    private View qrCodeClickView;
    private View addFriendClickView;
    private View sendMessageClickView;
    private View publishedMoreClickView;
    private View participationActivitiesMoreClickView;
    private View participationCorporationMoreClickView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set;
     * otherwise the first required lookup throws IllegalStateException naming the field.
     */
    public IMUserInfoActivity_ViewBinding(IMUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below. target is final because each anonymous
     * listener captures it and calls back into it.
     */
    public IMUserInfoActivity_ViewBinding(final IMUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
        // message, when the id is absent under source or the view is not of the given class. In
        // that case binding stops at that view and no later view is bound.
        target.rl_titleBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_titleBarLayout, "field 'rl_titleBarLayout'", RelativeLayout.class);
        // For clickable views the lookup and the cast are split into two calls, so one View
        // reference can be stored on the activity and also kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.ib_titleBar_back, "field 'ib_titleBar_back' and method 'onClick'");
        target.ib_titleBar_back = Utils.castView(view, R.id.ib_titleBar_back, "field 'ib_titleBar_back'", ImageButton.class);
        backClickView = view;
        // Every handler in this constructor forwards to the same target.onClick, which must tell
        // the views apart by the clicked view or its id. The debouncing base class ignores further
        // clicks on any debouncing listener until a re-enable posted to the main thread has run,
        // so a fast double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The title text is bound only as a field and gets no click handling, unlike the back and
        // right title bar views around it.
        target.tv_titleBar_title = Utils.findRequiredViewAsType(source, R.id.tv_titleBar_title, "field 'tv_titleBar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_titleBar_right, "field 'iv_titleBar_right' and method 'onClick'");
        target.iv_titleBar_right = Utils.castView(view, R.id.iv_titleBar_right, "field 'iv_titleBar_right'", ImageView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
        target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        avatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The plain text fields here are filled by the activity; binding only locates them, so
        // their content is not set at this point.
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_daAiNo = Utils.findRequiredViewAsType(source, R.id.tv_daAiNo, "field 'tv_daAiNo'", TextView.class);
        target.tv_ospnNo_content = Utils.findRequiredViewAsType(source, R.id.tv_ospnNo_content, "field 'tv_ospnNo_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copyOspn, "field 'btn_copyOspn' and method 'onClick'");
        target.btn_copyOspn = Utils.castView(view, R.id.btn_copyOspn, "field 'btn_copyOspn'", Button.class);
        copyOspnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_phone_content = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'tv_phone_content'", TextView.class);
        target.tv_sex_content = Utils.findRequiredViewAsType(source, R.id.tv_sex_content, "field 'tv_sex_content'", TextView.class);
        target.tv_birthday_content = Utils.findRequiredViewAsType(source, R.id.tv_birthday_content, "field 'tv_birthday_content'", TextView.class);
        target.tv_email_content = Utils.findRequiredViewAsType(source, R.id.tv_email_content, "field 'tv_email_content'", TextView.class);
        target.tv_personalProfile_content = Utils.findRequiredViewAsType(source, R.id.tv_personalProfile_content, "field 'tv_personalProfile_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_remarks, "field 'rl_remarks' and method 'onClick'");
        target.rl_remarks = Utils.castView(view, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
        remarksClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qrCode, "field 'rl_qrCode' and method 'onClick'");
        target.rl_qrCode = Utils.castView(view, R.id.rl_qrCode, "field 'rl_qrCode'", RelativeLayout.class);
        qrCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addFriend, "field 'btn_addFriend' and method 'onClick'");
        target.btn_addFriend = Utils.castView(view, R.id.btn_addFriend, "field 'btn_addFriend'", Button.class);
        addFriendClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendMessage, "field 'btn_sendMessage' and method 'onClick'");
        target.btn_sendMessage = Utils.castView(view, R.id.btn_sendMessage, "field 'btn_sendMessage'", Button.class);
        sendMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The next views form three parallel groups, each with a container layout, a list, a
        // "more" link and a divider. If any lookup fails, binding of the remaining views is
        // aborted.
        target.ll_publishedActivitiesLayout = Utils.findRequiredViewAsType(source, R.id.ll_publishedActivitiesLayout, "field 'll_publishedActivitiesLayout'", LinearLayout.class);
        target.ll_participationActivitiesLayout = Utils.findRequiredViewAsType(source, R.id.ll_participationActivitiesLayout, "field 'll_participationActivitiesLayout'", LinearLayout.class);
        target.ll_participationCorporationLayout = Utils.findRequiredViewAsType(source, R.id.ll_participationCorporationLayout, "field 'll_participationCorporationLayout'", LinearLayout.class);
        target.rv_publishedActivities = Utils.findRequiredViewAsType(source, R.id.rv_publishedActivities, "field 'rv_publishedActivities'", RecyclerView.class);
        target.rv_participationActivities = Utils.findRequiredViewAsType(source, R.id.rv_participationActivities, "field 'rv_participationActivities'", RecyclerView.class);
        target.rv_participationCorporation = Utils.findRequiredViewAsType(source, R.id.rv_participationCorporation, "field 'rv_participationCorporation'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_publishedActivities_more, "field 'tv_publishedActivities_more' and method 'onClick'");
        target.tv_publishedActivities_more = Utils.castView(view, R.id.tv_publishedActivities_more, "field 'tv_publishedActivities_more'", TextView.class);
        publishedMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_participationActivities_more, "field 'tv_participationActivities_more' and method 'onClick'");
        target.tv_participationActivities_more = Utils.castView(view, R.id.tv_participationActivities_more, "field 'tv_participationActivities_more'", TextView.class);
        participationActivitiesMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_participationCorporation_more, "field 'tv_participationCorporation_more' and method 'onClick'");
        target.tv_participationCorporation_more = Utils.castView(view, R.id.tv_participationCorporation_more, "field 'tv_participationCorporation_more'", TextView.class);
        participationCorporationMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Dividers are looked up as plain View with no cast, so any view type that carries these
        // ids is accepted.
        target.line_h_divider_publishedActivities = Utils.findRequiredView(source, R.id.line_h_divider_publishedActivities, "field 'line_h_divider_publishedActivities'");
        target.line_h_divider_participationActivities = Utils.findRequiredView(source, R.id.line_h_divider_participationActivities, "field 'line_h_divider_participationActivities'");
        target.line_h_divider_participationCorporation = Utils.findRequiredView(source, R.id.line_h_divider_participationCorporation, "field 'line_h_divider_participationCorporation'");
    }

    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the check and the clear use one
        // read. The rest of the method can still reach the activity through the local.
        IMUserInfoActivity target = this.target;
        // A repeated unbind fails here before any view or listener is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, including those also kept as click views, so the activity holds
        // no view from this layout after unbinding.
        target.rl_titleBarLayout = null;
        target.ib_titleBar_back = null;
        target.tv_titleBar_title = null;
        target.iv_titleBar_right = null;
        target.iv_avatar = null;
        target.tv_userName = null;
        target.tv_daAiNo = null;
        target.tv_ospnNo_content = null;
        target.btn_copyOspn = null;
        target.tv_phone_content = null;
        target.tv_sex_content = null;
        target.tv_birthday_content = null;
        target.tv_email_content = null;
        target.tv_personalProfile_content = null;
        target.rl_remarks = null;
        target.rl_qrCode = null;
        target.btn_addFriend = null;
        target.btn_sendMessage = null;
        target.ll_publishedActivitiesLayout = null;
        target.ll_participationActivitiesLayout = null;
        target.ll_participationCorporationLayout = null;
        target.rv_publishedActivities = null;
        target.rv_participationActivities = null;
        target.rv_participationCorporation = null;
        target.tv_publishedActivities_more = null;
        target.tv_participationActivities_more = null;
        target.tv_participationCorporation_more = null;
        target.line_h_divider_publishedActivities = null;
        target.line_h_divider_participationActivities = null;
        target.line_h_divider_participationCorporation = null;

        // Removing the listeners lets the views drop the anonymous handlers and the activity they
        // capture. None of the click views can be null here, because the constructor either set
        // all eleven or threw before this instance existed.
        backClickView.setOnClickListener(null);
        backClickView = null;
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        copyOspnClickView.setOnClickListener(null);
        copyOspnClickView = null;
        remarksClickView.setOnClickListener(null);
        remarksClickView = null;
        qrCodeClickView.setOnClickListener(null);
        qrCodeClickView = null;
        addFriendClickView.setOnClickListener(null);
        addFriendClickView = null;
        sendMessageClickView.setOnClickListener(null);
        sendMessageClickView = null;
        publishedMoreClickView.setOnClickListener(null);
        publishedMoreClickView = null;
        participationActivitiesMoreClickView.setOnClickListener(null);
        participationActivitiesMoreClickView = null;
        participationCorporationMoreClickView.setOnClickListener(null);
        participationCorporationMoreClickView = null;
    }
}
