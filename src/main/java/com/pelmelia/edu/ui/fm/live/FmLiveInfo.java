/*
 * Fills the top panel of a live room with the live title, the agency logo and name, and the agency
 * detail image. newInstance puts the live id in the arguments; initView reads it back, and the
 * lazy first-display callback requests the live's details. A successful reply sets both texts and
 * starts loading both images; a failure only shows a toast and leaves the views as they were.
 */
package com.pelmelia.edu.ui.fm.live;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.AgencyInfoBean;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.config.GlideConfigImpl;

import rxhttp.RxHttp;

/**
 * 直播间 头部直播 信息 例如：课件名称 机构名称 机构详情图片
 */
public class FmLiveInfo extends FmBase {
    @BindView(R.id.tv_course_name)
    AppCompatTextView tvCourseName;
    @BindView(R.id.iv_agency_icon)
    AppCompatImageView ivAgencyIcon;
    @BindView(R.id.tv_agency_name)
    AppCompatTextView tvAgencyName;
    @BindView(R.id.iv_agency_detail)
    AppCompatImageView ivAgencyDetail;

    /**
     * Set in initView and used by the lazy load, so initView must run before onLazyInitView.
     */
    private String liveId;

    public static FmLiveInfo newInstance(String liveId) {
        Bundle bundle = new Bundle();
        FmLiveInfo fmLiveInfo = new FmLiveInfo();
        bundle.putString("live_Id", liveId);
        fmLiveInfo.setArguments(bundle);
        return fmLiveInfo;
    }

    @Override
    public void initView() {
        // getArguments is non-null only when the fragment came from newInstance, which always sets
        // a Bundle.
        liveId = getArguments().getString("live_Id");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        loadLiveInfo(liveId);
    }

    private void loadLiveInfo(String liveId) {
        // The token goes in the tlh-auth-token-key header and liveId as a query parameter; the
        // reply is parsed into one AgencyInfoBean.
        RxHttp.get("/educate-server/live/select/cloud/liveByLiveId")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("liveId", liveId)
                .asResponse(AgencyInfoBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(agencyInfoBean -> {
                    tvCourseName.setText(agencyInfoBean.getLiveTitle());
                    // The logo loads with rounded corners into the icon view.
                    EasyGlide.loadRoundCornerImage(getActivity(), agencyInfoBean.getMechanismLogo(), 100, 0, ivAgencyIcon);
                    tvAgencyName.setText(agencyInfoBean.getMechanismName());
                    // The detail image is fit-centered, so it is scaled to fit the view and keeps
                    // its aspect ratio.
                    EasyGlide.loadImage(getActivity(), GlideConfigImpl.builder()
                            .url(agencyInfoBean.getLiveImgUrl())
                            .isFitCenter(true)
                            .imageView(ivAgencyDetail)
                            .build());
                }, throwable -> {
                    // On failure nothing on screen changes, so any texts and images already shown
                    // stay in place.
                    showToastFailure(throwable.getMessage());
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_live_info;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
}
