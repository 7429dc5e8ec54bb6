/*
 * Adapter that turns each CloudVideoBean in the list into a TXCloudVideoView tile and starts that
 * user's remote video in it, through the TRTCCloud the page passes in.
 */
package com.pelmelia.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CloudVideoBean;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.List;

/**
 * Student video tiles of the teacher's live room; each tile shows its student's remote video.
 */
public class OpenLiveApt extends BaseQuickAdapter<CloudVideoBean, BaseViewHolder> {

    /**
     * Shared with the page. This adapter only starts remote views on it; it never stops them or
     * exits the room.
     */
    private TRTCCloud mTrtcCloud;

    public OpenLiveApt(List<CloudVideoBean> data, TRTCCloud trtcCloud) {
        super(R.layout.item_open_live, data);
        mTrtcCloud = trtcCloud;
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudVideoBean item) {
        TXCloudVideoView videoView = helper.getView(R.id.cloud_video_view);
        // The tile is given the user id before rendering starts, so a recycled tile is first
        // re-labelled and then given the new user's stream.
        videoView.setUserId(item.getUserId());
        mTrtcCloud.startRemoteView(item.getUserId(), videoView);
    }
}
