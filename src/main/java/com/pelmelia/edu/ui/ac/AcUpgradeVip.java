/*
 * Shows the VIP upgrade offer, applies titleBarFinish to its title bar, and on the confirm button
 * routes to the payment screen for a VIP purchase.
 */
package com.pelmelia.edu.ui.ac;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.model.CourseDetailBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcUpgradeVip extends AcBase {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.bt_confirm_login)
    AppCompatButton btConfirmLogin;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_upgrade_vip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        titleBarFinish(titleBar);
    }

    /**
     * Clicks reach this method through AcUpgradeVip_ViewBinding, which wraps them in a debouncing
     * listener. Each click builds a new bean and opens a new /ui/AcPayOrder route.
     */
    @OnClick(R.id.bt_confirm_login)
    public void onViewClicked() {
        // The payment screen gets a course bean whose only set field is the VIP price "2000",
        // which AcPayOrder shows for a VIP purchase. is_buy_vip is passed as true.
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        CourseDetailBean.CourseInfoBean courseInfoBean = new CourseDetailBean.CourseInfoBean();
        courseInfoBean.setVipPrice("2000");
        courseDetailBean.setCourseInfo(courseInfoBean);
        ARouter.getInstance()
                .build("/ui/AcPayOrder")
                .withParcelable("data_model",courseDetailBean)
                .withBoolean("is_buy_vip",true)
                .navigation();
    }
}
