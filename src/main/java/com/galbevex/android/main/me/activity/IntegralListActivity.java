/*
 * Shows a paged list of integral records from the server, with pull-to-refresh, load-more and an
 * empty view that switches between a no-data state and a network-error state. onCreate first
 * connects the refresh layout, the adapter, the empty view and a vertical layout manager, then
 * starts the first load. loadPage is the one request path. It sets the page number in the shared
 * queryBody and sends that body through the repository's API. It records the call in the
 * repository's callList, and its callback then replaces or extends the adapter's data according to
 * the load type. loadPageOf is a static entry point that forwards to loadPage.
 */
package com.galbevex.android.main.me.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.android.R;
import com.galbevex.android.common.base.BaseActivity;
import com.galbevex.android.common.base.BaseResponseBody;
import com.galbevex.android.common.base.DataCallback;
import com.galbevex.android.common.base.pagination.PageInfo;
import com.galbevex.android.main.me.model.IntegralListModel;
import com.galbevex.android.main.me.model.IntegralQueryBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mobile.core.common.list.load.LoadType;
import app.mobile.core.main.me.listener.EmptyViewClickListener;
import app.mobile.core.main.me.listener.IntegralLoadMoreListener;
import app.mobile.core.main.me.listener.IntegralRefreshListener;
import app.mobile.core.main.me.adapter.IntegralAdapter;
import app.mobile.core.main.me.data.IntegralRepository;
import app.mobile.core.main.me.data.ListCallback;

public class IntegralListActivity extends BaseActivity {

    /**
     * Filled in by IntegralListActivity_ViewBinding and cleared by its unbind; onCreate uses it
     * right after super.onCreate, so the binding must have run by then.
     */
    public RecyclerView recyclerViewContent;

    public SmartRefreshLayout refreshLayoutContent;

    /**
     * Created in onCreate; NORMAL and REFRESH loads replace its data, and LOAD_MORE appends to it.
     */
    public IntegralAdapter adapter;
    /**
     * Inflated once and given to the adapter; the load callbacks rewrite its icon and text, so it
     * keeps showing the last empty or failure state that was set.
     */
    public View emptyView;

    /**
     * Supplies the API used by loadPage and the callList that every request made here is added to.
     */
    public IntegralRepository integralRepository;
    /**
     * One body is reused for every load, so its page number carries over between requests; only
     * loadPage changes it.
     */
    public IntegralQueryBody queryBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.b.a.a.a.a(this, ContextCompat.getColor(this, R.color.colorBackground));
        setDarkStatusIcon(true);

        refreshLayoutContent.a(new IntegralRefreshListener(this));
        refreshLayoutContent.a(new IntegralLoadMoreListener(this));

        adapter = new IntegralAdapter(R.layout.item_me_integral, null);
        // Inflated with a null root, so the XML root's layout params are not generated at this
        // point.
        emptyView = LayoutInflater.from(this).inflate(R.layout.custom_layout_empty, null);
        adapter.b(emptyView);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewContent.setAdapter(adapter);

        // Both objects must exist before loadPage runs, because loadPage reads queryBody and
        // integralRepository straight away.
        integralRepository = new IntegralRepository(this);
        queryBody = new IntegralQueryBody();
        loadPage(LoadType.NORMAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_me_integral_list;
    }

    public void onButtonNavBackClick() {
        finish();
    }

    /**
     * NORMAL and REFRESH restart at page 1. LOAD_MORE advances before the request is made, e.g.
     * pageNum 3 becomes 4. The advanced number is kept if that request returns an empty page, and
     * stepped back if it fails.
     */
    public final void loadPage(LoadType loadType) {
        switch (loadType) {
            case NORMAL:
            case REFRESH:
                queryBody.setPageNum(1);
                break;
            case LOAD_MORE:
                queryBody.setPageNum(queryBody.getPageNum() + 1);
                break;
        }
        // Built anew for each request; the loadType captured from this call picks the branch when
        // the response arrives.
        DataCallback<PageInfo<IntegralListModel>> callback = new DataCallback<PageInfo<IntegralListModel>>() {
            @Override
            public void onSuccess(PageInfo<IntegralListModel> data) {
                switch (loadType) {
                    case NORMAL:
                        // Only an empty first page resets the empty view to the no-data state; a
                        // non-empty result leaves its content unchanged.
                        if (data.getList().isEmpty()) {
                            ((ImageView) emptyView.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) emptyView.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        // Unlike REFRESH, NORMAL makes no call on the refresh layout after
                        // replacing the data.
                        adapter.setNewData(data.getList());
                        break;
                    case REFRESH:
                        if (data.getList().isEmpty()) {
                            ((ImageView) emptyView.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_no_data);
                            ((TextView) emptyView.findViewById(R.id.textView_empty_content)).setText(R.string.list_empty_no_data);
                        }
                        adapter.setNewData(data.getList());
                        refreshLayoutContent.c(true);
                        break;
                    case LOAD_MORE:
                        if (data.getList().isEmpty()) {
                            // An empty further page only shows a message, and nothing is appended
                            // to the adapter.
                            showErrorMessage("没有更多内容了");
                        } else {
                            adapter.a(data.getList());
                        }
                        refreshLayoutContent.b(true);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                // Each failure switches the empty view to the network-error state, whatever the
                // load type. After a failed LOAD_MORE, that state stays until a NORMAL or REFRESH
                // load returns an empty page.
                showCustomMessage(R.mipmap.toast_operation_fail, message);
                ((ImageView) emptyView.findViewById(R.id.imageView_empty_icon)).setImageResource(R.mipmap.empty_network_error);
                ((TextView) emptyView.findViewById(R.id.textView_empty_content)).setText(R.string.empty_network_error);
                switch (loadType) {
                    case NORMAL:
                        // A failed first load needs nothing beyond the shared steps above.
                        break;
                    case REFRESH:
                        refreshLayoutContent.d();
                        break;
                    case LOAD_MORE:
                        // Undoes the advance made before the request, e.g. 4 goes back to 3, so
                        // the next LOAD_MORE asks for page 4 again.
                        queryBody.setPageNum(queryBody.getPageNum() - 1);
                        refreshLayoutContent.b();
                        break;
                }
            }
        };
        // The request is built from queryBody as it stands now, after the page number change
        // above.
        m.b<BaseResponseBody<PageInfo<IntegralListModel>>> call = integralRepository.integralApi.getIntegralList(queryBody);
        integralRepository.callList.add(call);
        call.a(new ListCallback(integralRepository, callback));
    }

    /**
     * Static form of loadPage on the given activity; a null activity throws NullPointerException.
     */
    public static void loadPageOf(IntegralListActivity activity, LoadType loadType) {
        activity.loadPage(loadType);
    }
}
