/*
 * Builds an organization detail page: a header with banner, logo, name, introduction, a follow
 * button and a sign-in button, above two tabs with a video fragment and a data fragment for the
 * same id. initView reads the id from the arguments and wires the tabs. onLazyInitView then starts
 * two independent requests, one for the organization record and one for the sign-in state. Clicks
 * go through onViewClicked: follow sends the stored state and reloads the record, and sign-in is
 * gated by isCanSignIn. Every request carries the user token and reports failures as a toast.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.MechanismBean;
import com.pelmelia.edu.model.TabEntity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

public class FmOrgDetail extends FmBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_org_icon)
    AppCompatImageView ivOrgIcon;
    @BindView(R.id.tv_org_name)
    AppCompatTextView tvOrgName;
    @BindView(R.id.bt_course_focus)
    AppCompatButton btCourseFocus;
    @BindView(R.id.tv_course_detail)
    AppCompatTextView tvCourseDetail;
    @BindView(R.id.bt_course_sign_in)
    AppCompatButton btCourseSignIn;
    @BindView(R.id.iv_mechanism_logo)
    AppCompatImageView ivMechanismLogo;
    /**
     * Parallel lists: the tab at each index shows the fragment at the same index, so both lists
     * must keep the same order and length.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private ArrayList<Fragment> mFragments;

    String mMechanismId;
    MechanismBean mMechanismBean;
    /**
     * Set by loadSignInState and cleared by a successful signIn. It stays false until that reply
     * arrives, so an earlier tap on sign-in shows the toast instead of sending a request.
     */
    boolean isCanSignIn;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_org_detail;
    }

    public static FmOrgDetail newInstance(String mechanismId) {
        FmOrgDetail fragment = new FmOrgDetail();
        Bundle bundle = new Bundle();
        bundle.putString("mechanism_Id", mechanismId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
        mMechanismId = getArguments().getString("mechanism_Id");
        mFragments = new ArrayList<>();
        // Both children get the same id through their own arguments and load their data
        // themselves.
        mFragments.add(FmOrgVideo.newInstance(mMechanismId));
        mFragments.add(FmOrgData.newInstance(mMechanismId));

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("视频"));
        mTabEntities.add(new TabEntity("资料"));
        // The fragments are placed in fl_org_child_container through the activity passed here, and
        // selecting a tab switches between them.
        commonTab.setTabData(mTabEntities, getActivity(), R.id.fl_org_child_container, mFragments);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // The two loads run concurrently and may finish in either order. Only the record load
        // shows the loading indicator.
        loadMechanismSelect(mMechanismId);
        loadSignInState(mMechanismId);
    }

    private void loadMechanismSelect(String mechanismId) {
        RxHttp.get("/educate-server/mechanism/selectById")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(MechanismBean.class)
                .doOnSubscribe(disposable -> {
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(mechanismBean -> {
                    // Kept for the follow button, which sends getIsCompany as the current
                    // state.
                    mMechanismBean = mechanismBean;
                    EasyGlide.loadImage(getActivity(), mechanismBean.getMechanismShow(), ivMechanismLogo);
                    // The logo is loaded with a corner radius of 100, while the banner above is
                    // loaded plain.
                    EasyGlide.loadRoundCornerImage(getActivity(), mechanismBean.getMechanismLogo(), 100, 0, ivOrgIcon);
                    tvOrgName.setText(mechanismBean.getMechanismName());
                    tvCourseDetail.setText(mechanismBean.getMechanismIntroduce());
                    // Any value other than 1, including 0, shows the not-followed label.
                    if (mechanismBean.getIsCompany() == 1) {
                        btCourseFocus.setText("已关注");
                    } else {
                        btCourseFocus.setText("关注");
                    }
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

    @OnClick({R.id.bt_course_focus, R.id.bt_course_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_course_focus:
                // Follow toggle: sends the current state (1 followed, 0 not), as AcAgencyHome
                // does. Only a successful detail load sets mMechanismBean; before it a tap does
                // nothing.
                if (mMechanismBean != null) {
                    followState(mMechanismBean.getIsCompany(), mMechanismId);
                }
                break;
            case R.id.bt_course_sign_in:
                if (isCanSignIn) {
                    signIn(mMechanismId);
                } else {
                    showToastSuccess("你已经签到无需再签");
                }

                break;
        }
    }

    /**
     * Sends the state the button shows now, then reloads the whole record so the label and
     * mMechanismBean reflect what the server returns. For example, a followed organization sends
     * 1, and the label is set from the reloaded getIsCompany. The toggle itself shows no loading
     * indicator, but the reload does.
     */
    public void followState(int followState, String mechanismId) {
        RxHttp.get("/educate-server/myFollow/follow")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("followState", followState)
                .add("mechanismId", mechanismId)
                .asResponse(String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    loadMechanismSelect(mechanismId);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * Maps the server's integer: 0 means not signed in and enables sign-in. Any other value shows
     * the signed-in label and blocks further taps.
     */
    public void loadSignInState(String mechanismId) {
        RxHttp.get("/educate-server/mechanism/isSignIn")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(this))
                .subscribe(integer -> {
                    if (integer == 0) {
                        btCourseSignIn.setText("未签到");
                        isCanSignIn = true;
                    } else {
                        btCourseSignIn.setText("已签到");
                        isCanSignIn = false;
                    }
                }, throwable -> {
                    // The state is unknown: the button keeps its layout text, signing in stays
                    // open and the server decides.
                    isCanSignIn = true;
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
     * The reply value is not used. On success the button switches to the signed-in label and later
     * taps only show the toast. On failure isCanSignIn stays as it was, so the user can retry.
     */
    public void signIn(String mechanismId) {
        RxHttp.get("/educate-server/mechanism/signIn")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(this))
                .subscribe(integer -> {
                    btCourseSignIn.setText("已签到");
                    isCanSignIn = false;
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }
}
