/*
 * Shows one institution's page: a header filled from the server, follow and sign-in buttons, and
 * two tabs with a video fragment and a data fragment for the same institution id. initData starts
 * two independent requests, one for the details and follow state and one for the sign-in state.
 * Button taps go through onViewClicked to followState or signIn. Those methods flip the local
 * state and the button text only when the request succeeds. Every request carries the USER_TOKEN
 * header and delivers its result on the main thread, bound to this activity's lifecycle.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.MechanismBean;
import com.pelmelia.edu.model.TabEntity;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgData;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgVideo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

/**
 * 机构课程
 */
@Route(path = "/ui/AcAgencyHome")
public class AcAgencyHome extends AcBase {

    /**
     * Filled from the "mechanism_Id" intent extra by injection; every request and both fragments
     * get this same value.
     */
    @Autowired(name = "mechanism_Id")
    String mMechanismId;

    /**
     * Holds the last institution details loaded; stays null until loadMechanismSelect succeeds.
     */
    MechanismBean mMechanismBean;

    //关注状态 0:未关注 1:已关注
    int mFollowState = 0;

    private ArrayList<CustomTabEntity> mTabEntities;
    private ArrayList<Fragment> mFragments;

    @BindView(R.id.iv_mechanism_logo) AppCompatImageView ivMechanismLogo;
    @BindView(R.id.title_bar) CommonTitleBar titleBar;
    @BindView(R.id.common_tab) CommonTabLayout commonTab;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.iv_org_icon) AppCompatImageView ivOrgIcon;
    @BindView(R.id.tv_org_name) AppCompatTextView tvOrgName;
    @BindView(R.id.bt_course_focus) AppCompatButton btCourseFocus;
    @BindView(R.id.tv_course_detail) AppCompatTextView tvCourseDetail;
    @BindView(R.id.bt_course_sign_in) AppCompatButton btCourseSignIn;

    @Override
    public int getLayoutId() {
        return R.layout.ac_agency_home;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void initData() {
        // The two requests run independently, so their replies may arrive in either order and
        // neither waits for the other.
        loadMechanismSelect(mMechanismId);
        loadSignInState(mMechanismId);
    }

    /**
     * Set by loadSignInState and cleared by a successful signIn. It stays false until that reply
     * arrives, so a tap before then shows the already-signed toast.
     */
    boolean isCanSignIn;

    @Override
    public void initView() {
        titleBarFinish(titleBar);

        mFragments = new ArrayList<>();
        // Fragment order must match the tab titles below: index 0 is video and index 1 is data.
        mFragments.add(FmOrgVideo.newInstance(mMechanismId));
        mFragments.add(FmOrgData.newInstance(mMechanismId));

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("视频"));
        mTabEntities.add(new TabEntity("资料"));
        // The tabs switch between these fragments inside the fl_agency_container layout.
        commonTab.setTabData(mTabEntities, this, R.id.fl_agency_container, mFragments);
    }


    /**
     * 查询机构所有信息
     */
    private void loadMechanismSelect(String mechanismId) {
        // Shows the loading indicator on subscribe and hides it in doFinally, which runs on
        // success, error or disposal.
        RxHttp.get("/educate-server/mechanism/selectById")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(MechanismBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(mechanismBean -> {
                    mMechanismBean = mechanismBean;

                    EasyGlide.loadImage(this, mechanismBean.getMechanismShow(), ivMechanismLogo);
                    EasyGlide.loadRoundCornerImage(this, mechanismBean.getMechanismLogo(), 100, 0, ivOrgIcon);
                    tvOrgName.setText(mechanismBean.getMechanismName());
                    tvCourseDetail.setText(mechanismBean.getMechanismIntroduce());
                    // The getIsCompany value is used as the follow state: 1 means followed, and
                    // any other value shows the unfollowed text.
                    mFollowState = mechanismBean.getIsCompany();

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
                // Sends the current state, not the wanted one; a tap before the details arrive
                // sends 0.
                followState(mFollowState, mMechanismId);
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
     * 关注机构/取关机构
     *
     * @param followState 关注状态 0:未关注 1:已关注
     * @param mechanismId 机构主键id
     */
    public void followState(int followState, String mechanismId) {

        // The server receives the state from before the tap; for example, mFollowState 1 sends
        // followState=1, and success then sets mFollowState to 0 and the text to 关注.
        RxHttp.get("/educate-server/myFollow/follow")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("followState", followState)
                .add("mechanismId", mechanismId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    // Compares the argument captured at call time; a second tap while the first
                    // request runs sends the same state again, because mFollowState changes only
                    // on success.
                    if (followState == 1) {
                        mFollowState = 0;
                        btCourseFocus.setText("关注");
                    } else {
                        mFollowState = 1;
                        btCourseFocus.setText("已关注");
                    }

                }, throwable -> {
                    // On failure, the state and the button text stay as they were.
                    showToastFailure(throwable.getMessage());
                });

    }

    /**
     * 用户是否签到查询
     *
     * @param mechanismId 机构主键id
     */
    public void loadSignInState(String mechanismId) {

        // Unlike the other requests, this one shows no loading indicator.
        RxHttp.get("/educate-server/mechanism/isSignIn")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(Integer.class)
                .as(RxLife.asOnMain(this))
                .subscribe(integer -> {
                    // 0 means not yet signed in; any other value counts as signed in and blocks
                    // further sign-in taps.
                    if (integer == 0) {
                        btCourseSignIn.setText("未签到");
                        isCanSignIn = true;
                    } else {
                        btCourseSignIn.setText("已签到");
                        isCanSignIn = false;
                    }
                }, throwable -> {
                    // The state is unknown: signing in stays open and the server decides.
                    isCanSignIn = true;
                    showToastFailure(throwable.getMessage());
                });

    }


    /**
     * 用户机构签到功能
     *
     * @param mechanismId 机构主键id
     */
    public void signIn(String mechanismId) {
        // Only the success path changes the button and the flag; a failed request leaves
        // isCanSignIn true so the user can tap again.
        RxHttp.get("/educate-server/mechanism/signIn")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    btCourseSignIn.setText("已签到");
                    isCanSignIn = false;
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });

    }

}
