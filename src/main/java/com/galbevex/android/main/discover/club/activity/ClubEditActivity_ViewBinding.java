/*
 * Binds the club edit screen by looking up its title, loading indicator, text inputs and media
 * lists under a root view and assigning them to the activity's fields. It also wires click
 * handlers for the empty, delete, back, submit, region and location buttons. Views with listeners
 * are held in private fields so unbind can detach them, and the back, submit, region and location
 * buttons have no activity field at all. Construction needs the layout already present under the
 * root, and unbind may run only once before it throws.
 */
package com.galbevex.android.main.discover.club.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galbevex.android.R;

public class ClubEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind has run, which makes a second unbind throw.
     */
    private ClubEditActivity target;

    /**
     * Views that got a click listener, kept only so unbind can remove those listeners.
     */
    private View view7f0900e2;
    private View view7f090107;
    private View view7f0900f9;
    private View view7f090108;
    private View view7f090104;
    private View view7f0900ec;

    /**
     * Searches from the window's decor view, which only works once the activity's content view is
     * set. A missing required id fails immediately.
     */
    public ClubEditActivity_ViewBinding(ClubEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClubEditActivity_ViewBinding(final ClubEditActivity target, View source) {
        this.target = target;

        View view;
        // These are required lookups. If any id is absent under source, the library raises an
        // error naming the quoted field or method, so a layout change that drops a view fails at
        // bind time.
        target.textViewNavTitle = Utils.findRequiredViewAsType(source, R.id.textView_nav_title, "field 'textViewNavTitle'", TextView.class);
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
        target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollView_content, "field 'scrollViewContent'", NestedScrollView.class);
        // The inputs and both media lists get fields only. Region and location are plain text
        // views rather than edit texts, and separate region and location buttons below carry the
        // click handlers.
        target.editTextName = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editTextName'", EditText.class);
        target.editTextContent = Utils.findRequiredViewAsType(source, R.id.editText_content, "field 'editTextContent'", EditText.class);
        target.textViewRegion = Utils.findRequiredViewAsType(source, R.id.textView_region_content, "field 'textViewRegion'", TextView.class);
        target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textView_location_content, "field 'textViewLocation'", TextView.class);
        target.editTextWebsite = Utils.findRequiredViewAsType(source, R.id.editText_website_content, "field 'editTextWebsite'", EditText.class);
        target.editTextLinkMan = Utils.findRequiredViewAsType(source, R.id.editText_link_man_content, "field 'editTextLinkMan'", EditText.class);
        target.editTextLinkPhone = Utils.findRequiredViewAsType(source, R.id.editText_link_phone_content, "field 'editTextLinkPhone'", EditText.class);
        target.editTextLinkEmail = Utils.findRequiredViewAsType(source, R.id.editText_link_email_content, "field 'editTextLinkEmail'", EditText.class);
        target.recyclerViewLogoMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_logo_media, "field 'recyclerViewLogoMedia'", RecyclerView.class);
        target.recyclerViewOfficialCredentialsMedia = Utils.findRequiredViewAsType(source, R.id.recyclerView_official_credentials_media, "field 'recyclerViewOfficialCredentialsMedia'", RecyclerView.class);
        // The delete button sits under the button_save_delete id and is both an activity field and
        // a listener holder.
        view = Utils.findRequiredView(source, R.id.button_save_delete, "field 'buttonDelete' and method 'onButtonDeleteClick'");
        target.buttonDelete = Utils.castView(view, R.id.button_save_delete, "field 'buttonDelete'", Button.class);
        view7f090107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_nav_back, "method 'onButtonNavBackClick'");
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavBackClick();
            }
        });
        // The button_save_submit view is wired only to onButtonNavSubmitClick and gets no field.
        view = Utils.findRequiredView(source, R.id.button_save_submit, "method 'onButtonNavSubmitClick'");
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNavSubmitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_region, "method 'onButtonRegionClick'");
        view7f090104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonRegionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_location, "method 'onButtonLocationClick'");
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonLocationClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is checked and the shared field is cleared first, so a second call throws
        // while this call can still null the activity's fields.
        ClubEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every activity field this binding assigned, the same set the constructor filled.
        target.textViewNavTitle = null;
        target.spinKitViewLoading = null;
        target.buttonEmpty = null;
        target.scrollViewContent = null;
        target.editTextName = null;
        target.editTextContent = null;
        target.textViewRegion = null;
        target.textViewLocation = null;
        target.editTextWebsite = null;
        target.editTextLinkMan = null;
        target.editTextLinkPhone = null;
        target.editTextLinkEmail = null;
        target.recyclerViewLogoMedia = null;
        target.recyclerViewOfficialCredentialsMedia = null;
        target.buttonDelete = null;

        // Detaches each listener before dropping the view. The listeners reference the activity,
        // so leaving them attached would keep it reachable from the view tree.
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
        view7f090107.setOnClickListener(null);
        view7f090107 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f090104.setOnClickListener(null);
        view7f090104 = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
    }
}
