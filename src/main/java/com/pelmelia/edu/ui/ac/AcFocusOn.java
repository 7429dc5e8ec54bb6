/*
 * Lists the institutions the user follows in a three-column grid and opens an institution's home
 * screen when one is tapped. initData queries the follow list with qKey as the filter and replaces
 * the adapter data with the result. The activity itself is the item-click listener.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.FocusOnApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.FocusOnBean;
import com.pelmelia.edu.utils.GridSpacingItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

/**
 * 搜索 （关注的机构搜索）
 */
public class AcFocusOn extends AcBase
        implements OnItemClickListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView( R.id.search_bar )
    CommonTitleBar searchBar;
    @BindView( R.id.focus_on_recycle )
    RecyclerView focusOnRecycle;


    FocusOnApt mFocusOnApt;

    @Override
    public int getLayoutId() {
        return R.layout.ac_focus_on;
    }

    @Override
    public void initData() {
        queryFollowList(qKey);
    }

    @Override
    public void initView() {
        titleBarFinish( titleBar );
        // Only the hint of the search bar's edit text is changed here, to empty.
        searchBar.getCenterSearchEditText().setHint( "" );
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager( 3, StaggeredGridLayoutManager.VERTICAL );
        focusOnRecycle.setLayoutManager( layoutManager );
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration( 3, 20, true );
        focusOnRecycle.addItemDecoration( itemDecoration );
        // Starts with no data. queryFollowList fills it, and the empty layout appears if the
        // server returns an empty list.
        mFocusOnApt = new FocusOnApt( null );

        focusOnRecycle.setAdapter( mFocusOnApt );
        mFocusOnApt.setEmptyView( R.layout.item_empty_data );
        mFocusOnApt.setOnItemClickListener( this );
    }


    /**
     * 关注列表
     */
    private void queryFollowList(String qKey) {
        // Sends the token header and the qKey parameter, and asResponseList parses the body as a
        // list of FocusOnBean. The loading indicator covers the span from subscribe to finish on
        // both outcomes, and failures are shown as a toast.
        RxHttp.get( "/educate-server/myFollow/queryMyFollow" )
                .addHeader( "tlh-auth-token-key", USER_TOKEN )
                .add( "qKey", qKey )
                .asResponseList( FocusOnBean.class )
                .doOnSubscribe( disposable -> showLoading() )
                .doFinally( () -> hideLoading() )
                .as( RxLife.asOnMain( this ) )
                .subscribe( list -> {
                    mFocusOnApt.setList( list );
                }, throwable -> showToastFailure( throwable.getMessage() ) );
    }


    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter< ?, ? > adapter, View view, int position) {
        // The cast relies on the adapter's data being the FocusOnBean list set by queryFollowList.
        // The tapped item's id is passed under the key "mechanism_Id".
        FocusOnBean focusOnBean = ( FocusOnBean ) adapter.getData().get( position );
        ARouter.getInstance().build( "/ui/AcAgencyHome" )
                .withString( "mechanism_Id", focusOnBean.getId() )
                .navigation();
    }
}
