/*
 * Connects a UserInfoFragment to the views under a given root view and releases them again,
 * following the ButterKnife Unbinder contract. The constructor looks up each view by its R.id,
 * stores it in the matching fragment field, and attaches click listeners that call fragment
 * methods such as chat(), invite() and showMyQRCode(). Seven clickable views are also kept in this
 * object so that unbind() can detach their listeners. unbind() may run only once per instance,
 * after which both the fragment fields and the kept views are null.
 */
package cn.brimetec.chat.kit.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); a null value is how unbind() detects that the
     * bindings are already cleared.
     */
    private UserInfoFragment target;

    /**
     * This field and the six that follow each keep one clickable view solely so that unbind() can
     * reach it and remove its listener.
     */
    private View view7f0901be;

    private View view7f0900c6;

    private View view7f0900e1;

    private View view7f0902a1;

    private View view7f0903f1;

    private View view7f090360;

    private View view7f0901b2;

    /**
     * Every lookup here is required, so if the layout under source lacks any of these ids, or an
     * id is of the wrong widget type, construction fails with an exception instead of leaving a
     * fragment field null.
     */
    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // The view is looked up once as a plain View so that it can both be cast into the typed
        // field and kept for clearing its listener later; the description string names the field
        // and the method, which makes a failure message identify both.
        view = Utils.findRequiredView(source, R.id.portraitImageView, "field 'portraitImageView' and method 'portrait'");
        target.portraitImageView = Utils.castView(view, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
        view7f0901be = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap triggers
        // portrait() once rather than twice; the other six listeners below behave the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.portrait();
            }
        });
        // Views with no click handler are bound in a single typed lookup and are not retained
        // here, because unbind() only needs to null their fragment fields.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.chatButton, "field 'chatButton' and method 'chat'");
        // chatButton is stored without a cast, so the fragment field is typed as a plain View;
        // voipChatButton and momentButton below are handled the same way.
        target.chatButton = view;
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
        view = Utils.findRequiredView(source, R.id.voipChatButton, "field 'voipChatButton' and method 'voipChat'");
        target.voipChatButton = view;
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.voipChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.inviteButton, "field 'inviteButton' and method 'invite'");
        target.inviteButton = Utils.castView(view, R.id.inviteButton, "field 'inviteButton'", Button.class);
        view7f090360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invite();
            }
        });
        view = Utils.findRequiredView(source, R.id.aliasOptionItemView, "field 'aliasOptionItemView' and method 'alias'");
        target.aliasOptionItemView = Utils.castView(view, R.id.aliasOptionItemView, "field 'aliasOptionItemView'", OptionItemView.class);
        view7f0900e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.alias();
            }
        });
        view = Utils.findRequiredView(source, R.id.qrCodeOptionItemView, "field 'qrCodeOptionItemView' and method 'showMyQRCode'");
        target.qrCodeOptionItemView = Utils.castView(view, R.id.qrCodeOptionItemView, "field 'qrCodeOptionItemView'", OptionItemView.class);
        view7f0903f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMyQRCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.momentButton, "field 'momentButton' and method 'moment'");
        target.momentButton = view;
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moment();
            }
        });
        // The remaining views are display-only, so they get no listeners; unbind() clears them
        // through the fragment fields alone.
        target.favContactTextView = Utils.findRequiredViewAsType(source, R.id.favContactTextView, "field 'favContactTextView'", TextView.class);
        target.tv_idNo_content = Utils.findRequiredViewAsType(source, R.id.tv_idNo_content, "field 'tv_idNo_content'", TextView.class);
        target.tv_ospnNo_content = Utils.findRequiredViewAsType(source, R.id.tv_ospnNo_content, "field 'tv_ospnNo_content'", TextView.class);
        target.tv_personalProfile_content = Utils.findRequiredViewAsType(source, R.id.tv_personalProfile_content, "field 'tv_personalProfile_content'", TextView.class);
        target.btn_copyOspn = Utils.findRequiredViewAsType(source, R.id.btn_copyOspn, "field 'btn_copyOspn'", Button.class);
        target.ll_publishedActivitiesLayout = Utils.findRequiredViewAsType(source, R.id.ll_publishedActivitiesLayout, "field 'll_publishedActivitiesLayout'", LinearLayout.class);
        target.ll_participationActivitiesLayout = Utils.findRequiredViewAsType(source, R.id.ll_participationActivitiesLayout, "field 'll_participationActivitiesLayout'", LinearLayout.class);
        target.ll_participationCorporationLayout = Utils.findRequiredViewAsType(source, R.id.ll_participationCorporationLayout, "field 'll_participationCorporationLayout'", LinearLayout.class);
        target.rv_publishedActivities = Utils.findRequiredViewAsType(source, R.id.rv_publishedActivities, "field 'rv_publishedActivities'", RecyclerView.class);
        target.rv_participationActivities = Utils.findRequiredViewAsType(source, R.id.rv_participationActivities, "field 'rv_participationActivities'", RecyclerView.class);
        target.rv_participationCorporation = Utils.findRequiredViewAsType(source, R.id.rv_participationCorporation, "field 'rv_participationCorporation'", RecyclerView.class);
        target.tv_publishedActivities_more = Utils.findRequiredViewAsType(source, R.id.tv_publishedActivities_more, "field 'tv_publishedActivities_more'", TextView.class);
        target.tv_participationActivities_more = Utils.findRequiredViewAsType(source, R.id.tv_participationActivities_more, "field 'tv_participationActivities_more'", TextView.class);
        target.tv_participationCorporation_more = Utils.findRequiredViewAsType(source, R.id.tv_participationCorporation_more, "field 'tv_participationCorporation_more'", TextView.class);
        // The three divider lines are stored as plain View with no type check, so any widget with
        // these ids satisfies the lookup.
        target.line_h_divider_publishedActivities = Utils.findRequiredView(source, R.id.line_h_divider_publishedActivities, "field 'line_h_divider_publishedActivities'");
        target.line_h_divider_participationActivities = Utils.findRequiredView(source, R.id.line_h_divider_participationActivities, "field 'line_h_divider_participationActivities'");
        target.line_h_divider_participationCorporation = Utils.findRequiredView(source, R.id.line_h_divider_participationCorporation, "field 'line_h_divider_participationCorporation'");
    }

    @Override
    public void unbind() {
        // The field is read into a local before it is nulled, so the rest of the method can still
        // clear the fragment's fields.
        UserInfoFragment target = this.target;
        // A second call to unbind() lands here, because the first call nulled the field; callers
        // must call it at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the other cleanup means that even if a later step throws, a
        // repeated call still reports that the bindings were cleared instead of running again.
        this.target = null;

        // Each field assigned in the constructor is reset so that the fragment holds no views once
        // its view hierarchy is gone; a field added to the constructor needs a matching line here.
        target.portraitImageView = null;
        target.nameTextView = null;
        target.accountTextView = null;
        target.chatButton = null;
        target.voipChatButton = null;
        target.inviteButton = null;
        target.aliasOptionItemView = null;
        target.qrCodeOptionItemView = null;
        target.momentButton = null;
        target.favContactTextView = null;

        target.tv_idNo_content = null;
        target.tv_ospnNo_content = null;
        target.tv_personalProfile_content = null;
        target.btn_copyOspn = null;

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

        // The anonymous listeners capture target, so each kept view has its listener removed,
        // dropping the view's reference to the fragment; each view reference is then dropped as
        // well.
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f090360.setOnClickListener(null);
        view7f090360 = null;
        view7f0900e1.setOnClickListener(null);
        view7f0900e1 = null;
        view7f0903f1.setOnClickListener(null);
        view7f0903f1 = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
    }
}
