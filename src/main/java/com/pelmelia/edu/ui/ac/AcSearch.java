/*
 * Runs a keyword search over home courses and lists the results. initData styles the title bar's
 * search box and registers this screen as its listener. initView gives the list a linear layout
 * manager and item spacing. Submitting a search in the title bar calls searchData, which queries
 * the server with the user token and the key and, on success, swaps in a new SearchApt built from
 * the returned courses. The left title button closes the screen.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.SearchApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.HomeBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class AcSearch extends AcBase implements CommonTitleBar.OnTitleBarListener {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    SearchApt mSearchApt;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    public void initData() {
        titleBar.getCenterSearchEditText().setHint("");
        titleBar.getCenterSearchEditText().setTextColor(ContextCompat.getColor(this,R.color.color_303133));
        titleBar.getCenterSearchEditText().setTextSize(16.f);
        titleBar.setListener(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        searchRecycle.setLayoutManager(manager);
        SpacesItemDecoration decoration =new SpacesItemDecoration(10);
        searchRecycle.addItemDecoration(decoration);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Any action other than search submit and the left button is ignored.
        switch (action) {
            case CommonTitleBar.ACTION_SEARCH_SUBMIT:
                String searchKey = titleBar.getSearchKey();
                searchData(searchKey);
                break;
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                finish();
                break;
        }
    }

    private void searchData(String searchKey) {
        //软件盘隐藏
        hideKeyboard(titleBar);
        // Sends GET queryHome with the typed key as qKey. The loading dialog is shown on subscribe
        // and hidden in doFinally, so it closes on success and on error alike. RxLife ties the
        // request to this screen's lifecycle and delivers results on the main thread.
        RxHttp.get("/educate-server/home/queryHome")
                .addHeader("tlh-auth-token-key",USER_TOKEN)
                .add("qKey",searchKey)
                .asResponse(HomeBean.class)
                .doOnSubscribe(disposable -> showLoading("正在搜索"))
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // Each search builds a fresh adapter that replaces the previous one, so
                    // earlier results are not kept. The empty-data layout is registered on that
                    // new adapter.
                    mSearchApt =new SearchApt(data.getHomeCourse());
                    searchRecycle.setAdapter(mSearchApt);
                    mSearchApt.setEmptyView(R.layout.item_empty_data);
                },throwable -> showToastFailure(throwable.getMessage()));
    }
}
