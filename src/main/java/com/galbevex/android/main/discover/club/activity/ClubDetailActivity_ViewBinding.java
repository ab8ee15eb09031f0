/*
 * Binds the club detail screen: it looks up each required view under a root view, stores the ones
 * the activity needs in its fields, and attaches click listeners that forward taps to the
 * activity's handler methods. Every view that gets a listener is also kept in a private field of
 * this class, because unbind needs that view to detach the listener later. The target activity
 * must already have its layout in place when a constructor runs. Unbind may be called only once,
 * and a second call throws.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class ClubDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ClubDetailActivity target;

    /**
     * One field per view that received a click listener, including the back, map, website, phone
     * and activity views that have no field on the activity. Unbind clears their listeners through
     * these.
     */
    private View view7f0900fa;
    private View view7f0900e2;
    private View view7f0902f1;
    private View view7f0900df;
    private View view7f0900f9;
    private View view7f090300;
    private View view7f090190;
    private View view7f09017f;
    private View view7f090167;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. Otherwise the required lookups find nothing and fail.
     */
    public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. When an id is absent under source, the library raises an error that
     * includes the quoted description, so a layout missing any of these ids fails here rather than
     * later with a null field.
     */
    public ClubDetailActivity_ViewBinding(final ClubDetailActivity target, View source) {
        this.target = target;

        View view;
        // Found once as a plain View, then cast to ImageButton for the field, so the same instance
        // is both the activity field and the holder of the listener.
        view = Utils.findRequiredView(source, R.id.button_nav_share, "field 'buttonNavShare' and method 'onButtonNavShareClick'");
        target.buttonNavShare = Utils.castView(view, R.id.button_nav_share, "field 'buttonNavShare'", ImageButton.class);
        view7f0900fa = view;
        // The debouncing listener drops rapid repeat taps. This handler is the only one here that
        // receives the clicked view as an argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavShareClick(p0);
            }
        });
        // Views with a field but no click handler are looked up and cast in one step, and this
        // class does not keep them.
        target.spinKitViewLoading = Utils.findRequiredViewAsType(source, R.id.spinKitView_loading, "field 'spinKitViewLoading'", SpinKitView.class);
        view = Utils.findRequiredView(source, R.id.button_empty, "field 'buttonEmpty' and method 'onButtonEmptyClick'");
        target.buttonEmpty = Utils.castView(view, R.id.button_empty, "field 'buttonEmpty'", ImageButton.class);
        view7f0900e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonEmptyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_detail_club_logo, "field 'imageViewClubLogo' and method 'onImageViewClubLogoClick'");
        target.imageViewClubLogo = Utils.castView(view, R.id.imageView_detail_club_logo, "field 'imageViewClubLogo'", ImageView.class);
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageViewClubLogoClick();
            }
        });
        // Name, member count, region, contact details and the member list are bound as fields
        // only, and none of them get a click listener here.
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_detail_name, "field 'textViewName'", TextView.class);
        target.textViewMemberNumber = Utils.findRequiredViewAsType(source, R.id.textView_detail_member_number, "field 'textViewMemberNumber'", TextView.class);
        target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_detail_region, "field 'textViewRegion'", TextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textView_detail_content_value, "field 'textViewContent'", TextView.class);
        target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_detail_location_value, "field 'textViewLocation'", TextView.class);
        target.textViewWebsite = Utils.findRequiredViewAsType(source, R.id.textView_detail_website_value, "field 'textViewWebsite'", TextView.class);
        target.textViewLinkMan = Utils.findRequiredViewAsType(source, R.id.textView_detail_link_man_value, "field 'textViewLinkMan'", TextView.class);
        target.textViewLinkPhone = Utils.findRequiredViewAsType(source, R.id.textView_detail_link_phone_value, "field 'textViewLinkPhone'", TextView.class);
        target.textViewLinkEmail = Utils.findRequiredViewAsType(source, R.id.textView_detail_link_email_value, "field 'textViewLinkEmail'", TextView.class);
        target.textViewMemberTitle = Utils.findRequiredViewAsType(source, R.id.textView_detail_member_title, "field 'textViewMemberTitle'", TextView.class);
        target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_member_content, "field 'recyclerViewMember'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.button_detail_join, "field 'buttonJoin' and method 'onButtonJoinClick'");
        target.buttonJoin = Utils.castView(view, R.id.button_detail_join, "field 'buttonJoin'", Button.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonJoinClick();
            }
        });
        target.constraintLayoutMember = Utils.findRequiredViewAsType(source, R.id.constraintLayout_detail_member, "field 'constraintLayoutMember'", ConstraintLayout.class);
        target.constraintLayoutContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_content, "field 'constraintLayoutContent'", ConstraintLayout.class);
        // From here on the views only carry handlers and no activity field is set, so the private
        // field is the sole reference used to detach the listener.
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_detail_map, "method 'onButtonMapClick'");
        view7f090300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonMapClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_detail_website, "method 'onConstraintLayoutWebsiteClick'");
        view7f090190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutWebsiteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_detail_link_phone, "method 'onConstraintLayoutLinkPhoneClick'");
        view7f09017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutLinkPhoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.constraintLayout_detail_activity, "method 'onConstraintLayoutActivityClick'");
        view7f090167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConstraintLayoutActivityClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before the check lets the method detect a repeat call and
        // still clear the activity's fields after this.target is nulled.
        ClubDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field this binding set on the activity, so the activity stops referring
        // to the views after unbinding.
        target.buttonNavShare = null;
        target.spinKitViewLoading = null;
        target.buttonEmpty = null;
        target.imageViewClubLogo = null;
        target.textViewName = null;
        target.textViewMemberNumber = null;
        target.textViewRegion = null;
        target.textViewContent = null;
        target.textViewLocation = null;
        target.textViewWebsite = null;
        target.textViewLinkMan = null;
        target.textViewLinkPhone = null;
        target.textViewLinkEmail = null;
        target.textViewMemberTitle = null;
        target.recyclerViewMember = null;
        target.buttonJoin = null;
        target.constraintLayoutMember = null;
        target.constraintLayoutContent = null;

        // Removes each listener before dropping the view. The anonymous listeners capture the
        // activity, so leaving them attached would keep it reachable from the views.
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090300.setOnClickListener(null);
        view7f090300 = null;
        view7f090190.setOnClickListener(null);
        view7f090190 = null;
        view7f09017f.setOnClickListener(null);
        view7f09017f = null;
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
    }
}
