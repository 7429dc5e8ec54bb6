/*
 * Shows the user's system messages in a pull-to-refresh list and opens a message's content when
 * its row is tapped. One GET loader serves both the lazy-init hook and every pull-to-refresh, and
 * on success it replaces the adapter's whole list. Tapping a row routes to "/ui/AcMsg" with only
 * that message's content string. The two view fields are filled by FmMsg_ViewBinding.
 */
package com.pelmelia.edu.ui.fm.msg;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.SysMsgApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.SysMsgBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;

import rxhttp.RxHttp;

public class FmMsg extends FmBase implements OnRefreshListener, OnItemClickListener {

    @BindView(R.id.msg_recycle)
    RecyclerView msgRecycle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    SysMsgApt mSysMsgApt;

    @Override
    public int getLayoutId() {
        return R.layout.fm_msg;
    }

    /**
     * The Bundle carries no keys, but attaching it means getArguments() is non-null for a fragment
     * made here.
     */
    public static FmMsg newInstance() {
        Bundle bundle = new Bundle();
        FmMsg fragment = new FmMsg();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        msgRecycle.setLayoutManager(layoutManager);
        //设置间隔
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(20);
        msgRecycle.addItemDecoration(itemDecoration);
        // The adapter starts with no data (null), so the empty layout set below shows until the
        // first load calls setList.
        mSysMsgApt = new SysMsgApt(null);
        msgRecycle.setAdapter(mSysMsgApt);
        mSysMsgApt.setEmptyView(R.layout.item_empty_data);//设置空布局
        // Registering the fragment as the listener routes each pull gesture to onRefresh, which
        // reloads the same endpoint.
        refreshLayout.setOnRefreshListener(this);
        mSysMsgApt.setOnItemClickListener(this);
    }


    /**
     * 获取消息列表
     */
    private void initMsgData() {
        // showLoading runs on subscribe, and doFinally hides it and ends the refresh animation on
        // success, error or disposal alike. RxLife.asOnMain delivers results on the main thread
        // and ties the subscription to this fragment's lifecycle.
        RxHttp.get("/educate-server/message/select")
                .asResponseList(SysMsgBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> {
                    hideLoading();
                    refreshLayout.finishRefresh();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(msgBeans -> {
                    // setList swaps in the new list rather than appending, so repeated refreshes
                    // do not duplicate rows.
                    mSysMsgApt.setList(msgBeans);
                }, throwable -> {
                    showToastSuccess(throwable.getMessage());
                });
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        initMsgData();
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initMsgData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current data, so it matches the row the user saw; the
        // content goes under the key "data_model".
        ARouter.getInstance().build("/ui/AcMsg").withString("data_model", mSysMsgApt.getData().get(position).getMessageContent()).navigation();
    }
}
