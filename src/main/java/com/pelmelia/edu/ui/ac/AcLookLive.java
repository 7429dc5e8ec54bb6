package com.pelmelia.edu.ui.ac;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.weight.SpreadView;
import com.pelmelia.edu.weight.VideoPlayer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

@Route(path = "/ui/AcLookLive")
public class AcLookLive extends AcBase {
    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.open_detail_view) LinearLayout openDetailView;
    @BindView(R.id.iv_open_arrow) AppCompatImageView ivOpenArrow;
    @BindView(R.id.common_tab) CommonTabLayout commonTab;
    @BindView(R.id.live_content_view) LinearLayout liveContentView;
    @BindView(R.id.iv_close_arrow) AppCompatImageView ivCloseArrow;
    @BindView(R.id.tv_open_comment_dialog) AppCompatTextView tvOpenCommentDialog;
    @BindView(R.id.live_studen_recycle) RecyclerView liveStudenRecycle;
    @BindView(R.id.iv_monitor_icon) AppCompatImageView ivMonitorIcon;
    @BindView(R.id.vp_cloud_view) VideoPlayer mVpCloudView;
    @BindView(R.id.vp_board_view) VideoPlayer mVpBoardView;
    @BindView(R.id.spreadView) SpreadView spreadView;
    @BindView(R.id.camera_view) CameraView cameraView;

    @Override
    public int getLayoutId() {
        return R.layout.ac_look_live;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    public void onViewClicked(View view) {
    }
}
