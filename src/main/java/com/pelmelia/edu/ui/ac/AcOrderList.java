/*
 * Order list screen with pull-to-refresh and load-more. Each gesture adjusts the inherited pageNo
 * and calls orderListData, which fetches one page with the user token and either replaces or
 * appends the adapter's rows. The refresh layout is finished after each reply, and a failed
 * load-more steps pageNo back. Tapping a row opens the course detail route with that order's
 * course id.
 */
package com.pelmelia.edu.ui.ac;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.OrderListApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.OrderBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class AcOrderList extends AcBase implements OnRefreshLoadMoreListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order_recycle)
    RecyclerView orderRecycle;

    OrderListApt mOrderListApt;

    @Override
    public int getLayoutId() {
        return R.layout.ac_order_list;
    }

    @Override
    public void initData() {
        // The first load counts as a refresh, so it replaces the list and uses whatever value
        // pageNo holds at that time.
        orderListData(true);
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        orderRecycle.setLayoutManager(new LinearLayoutManager(this));
        orderRecycle.addItemDecoration(new SpacesItemDecoration(10));
        mOrderListApt = new OrderListApt(null);
        orderRecycle.setAdapter(mOrderListApt);
        // The empty layout shows while the adapter holds no rows, for example after a refresh
        // returns none.
        mOrderListApt.setEmptyView(R.layout.item_empty_data);
        mOrderListApt.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo is raised before the request, so the next page is the one requested.
        // orderListData lowers it again if the request fails.
        pageNo++;
        this.orderListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 also undoes any overshoot left by a load-more past the last page.
        pageNo = 1;
        this.orderListData(true);
    }

    public void orderListData(boolean isRefresh) {
        RxHttp.get("/educate-server/myOrder/select")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("pageNo", pageNo)
                .add("pageSize", pageSize)
                .asResponsePageList(OrderBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(pageList -> {
                    if (isRefresh) {
                        mOrderListApt.setNewInstance(pageList.getDatas());
                        refreshLayout.finishRefresh();
                        // resetNoMoreData clears the no-more-data mark, so load-more works again
                        // after a refresh.
                        refreshLayout.resetNoMoreData();
                    } else {
                        // Example: with totalPage 3, a load-more from page 3 requests page 4.
                        // Since 4 > 3, the layout is marked as having no more data and that
                        // reply's rows are not added. pageNo stays at 4 until the next refresh.
                        if (pageNo > pageList.getTotalPage()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                            mOrderListApt.addData(pageList.getDatas());
                        }
                    }
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                    // The reload ends; a page that failed to load is asked for again next time.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        pageNo--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    OnItemClickListener mOnItemClickListener = (adapter, view1, position) -> {
        // Reads the row from the adapter's current data by position, so it follows whatever the
        // last refresh or append put there.
        OrderBean bean = mOrderListApt.getData().get(position);
        ARouter.getInstance()
                .build("/ui/AcCourseDetail")
                .withString("course_id", bean.getCourseId())
                .navigation();
    };
}
