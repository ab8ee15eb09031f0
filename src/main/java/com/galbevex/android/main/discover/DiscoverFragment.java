/*
 * Shows the discover screen and opens one of three list screens (assistance, club or sponsor) when
 * the matching layout region is tapped. getLayoutId supplies the layout resource. Each click
 * handler is wired to its region by DiscoverFragment_ViewBinding.
 */
package com.galbevex.android.main.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseFragment;
import com.galbevex.android.main.discover.assistance.activity.AssistanceListActivity;
import com.galbevex.android.main.discover.club.activity.ClubListActivity;
import com.galbevex.android.main.discover.sponsor.activity.SponsorListActivity;

public class DiscoverFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        initData();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    private void initViews() {

    }

    private void initData() {

    }

    @OnClick(R.id.constraintLayout_assistances)
    protected void onConstraintLayoutAssistancesClick() {
        // getActivity() serves as the Intent's context, and each handler starts its screen with no
        // extras.
        startActivity(new Intent(getActivity(), AssistanceListActivity.class));
    }

    @OnClick(R.id.constraintLayout_club)
    protected void onConstraintLayoutClubClick() {
        startActivity(new Intent(getActivity(), ClubListActivity.class));
    }

    @OnClick(R.id.constraintLayout_sponsor)
    protected void onConstraintLayoutSponsorClick() {
        startActivity(new Intent(getActivity(), SponsorListActivity.class));
    }

}
