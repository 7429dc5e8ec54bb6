/*
 * Lists the user's collected courses in a single-column list where each row can be swiped to show
 * a delete button. initData loads the list for qKey. A delete calls collectState with 0 and, on
 * success, reloads the whole list with the same key. Tapping a row opens the course detail route
 * with the row's snowflake id. The two onItemClick overloads serve two listeners, one for
 * swipe-menu buttons and one for row taps.
 */
package com.pelmelia.edu.ui.ac;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.CollectionApt;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CollectionBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import rxhttp.RxHttp;

/**
 * 描述：我的收藏
 */
@Route(path = "/ui/AcCollection")
public class AcCollection extends AcBase implements OnItemMenuClickListener, OnItemClickListener {

    /**
     * Adapter that owns the displayed list; both click handlers read rows from its data by
     * position.
     */
    CollectionApt mCollectionApt;
    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.collection_recycle) SwipeRecyclerView collectionRecycle;
    @BindView(R.id.search_bar) CommonTitleBar searchBar;

    @Override
    public void initData() {
        //根据筛选条件查询回显课程资源的收藏信息
        queryCollectList(qKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_collection;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);

        // Clears the search field's hint text.
        searchBar.getCenterSearchEditText().setHint("");

        //瀑布流,一行一列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        collectionRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(10);
        collectionRecycle.addItemDecoration(itemDecoration);

        createSwipeMenu();

        // Created with no data; queryCollectList fills it later through setList, and the
        // empty-data view shows until then.
        mCollectionApt = new CollectionApt(null);
        collectionRecycle.setAdapter(mCollectionApt);

        mCollectionApt.setEmptyView(R.layout.item_empty_data);

        mCollectionApt.setOnItemClickListener(this);

    }

    /**
     * 创建侧滑菜单
     */
    private void createSwipeMenu() {
        //为RecyclerView创建侧滑菜单
        SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> {
            // Runs for each row and gives it one right-side delete item that is 150 wide and as
            // tall as the row.
            SwipeMenuItem item = new SwipeMenuItem(this);
            item.setText("删除");
            item.setWidth(150);
            item.setTextColor(Color.rgb(255, 255, 255));
            item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            item.setBackgroundColor(Color.parseColor("#FA7C78"));
            rightMenu.addMenuItem(item);
        };
        collectionRecycle.setSwipeMenuCreator(creator);
        // Menu taps arrive in the swipe-menu onItemClick overload below.
        collectionRecycle.setOnItemMenuClickListener(this);
    }


    /**
     * 根据筛选条件查询回显课程资源的收藏信息
     */
    private void queryCollectList(String key) {

        // Sends the filter as the "qKey" parameter; a successful reply replaces the adapter's
        // whole list.
        RxHttp.get("/educate-server/myCollect/queryMyCollect")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("qKey", key)
                .asResponseList(CollectionBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(collectionBeans -> {
                    mCollectionApt.setList(collectionBeans);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

    /**
     * RecycleView侧滑按钮监听
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        // Closes the menu first so the row slides back before the request starts.
        menuBridge.closeMenu();

        // Index of the tapped item within the row's menu; 0 is the delete item, which is the only
        // item created.
        int menuPosition = menuBridge.getPosition();
        // position is the row's index in the adapter data.
        CollectionBean collectionBean = mCollectionApt.getData().get(position);
        String courseSnowflakeId = collectionBean.getSnowflakeId();

        if (menuPosition == 0) {
            collectState(0, courseSnowflakeId);
        }
    }


    /**
     * 收藏状态
     *
     * @param collectState 收藏状态 0:未收藏 1:已收藏
     * @param courseId     课程id
     */
    public void collectState(int collectState, String courseId) {

        // Called here only from the delete menu with 0, so success shows a deletion toast and
        // reloads the list with qKey instead of removing the row locally.
        RxHttp.get("/educate-server/myCollect/collect")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("collectState", collectState)
                .add("courseSnowflakeId", courseId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    showToastSuccess("删除成功");

                    queryCollectList(qKey);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

    /**
     * BaseRecycleViewAdapter子项监听
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads the row from the adapter passed in, which is mCollectionApt, the only adapter
        // given this listener.
        CollectionBean collectionBean = (CollectionBean) adapter.getData().get(position);
        ARouter.getInstance().build("/ui/AcCourseDetail")
                .withString("course_id", collectionBean.getSnowflakeId())
                .navigation();
    }
}
