/*
 * Shows a read-only data tab for one organization. The id arrives in the fragment arguments, and
 * initView copies it to a field. onLazyInitView then fetches the record once with the user token
 * and fills five text views. A loading indicator covers the request. On failure only a toast
 * appears, and the views keep their layout text.
 */
package com.pelmelia.edu.ui.fm.org.detail;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.MechanismBean;

import rxhttp.RxHttp;

public class FmOrgData extends FmBase {
    @BindView(R.id.tv_org_name)
    AppCompatTextView tvOrgName;
    @BindView(R.id.tv_org_authentic_time)
    AppCompatTextView tvOrgAuthenticTime;
    @BindView(R.id.tv_org_phone)
    AppCompatTextView tvOrgPhone;
    @BindView(R.id.tv_org_address)
    AppCompatTextView tvOrgAddress;
    @BindView(R.id.tv_company_code)
    AppCompatTextView tvCompanyCode;

    /**
     * Read from the arguments in initView and sent as the mechanismId query parameter by the lazy
     * load.
     */
    String mMechanismId;

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_org_data;
    }

    /**
     * The key written here must match the one initView reads back. FmOrgDetail uses this to build
     * the data tab.
     */
    public static FmOrgData newInstance(String mechanismId) {
        Bundle bundle = new Bundle();
        FmOrgData fragment = new FmOrgData();
        bundle.putString("mechanism_Id", mechanismId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        mMechanismId = getArguments().getString("mechanism_Id");
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        loadMechanismSelect(mMechanismId);
    }

    private void loadMechanismSelect(String mechanismId) {
        // Uses the same endpoint and header as the detail page's header load, so this tab makes
        // its own request instead of sharing that result.
        RxHttp.get("/educate-server/mechanism/selectById")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("mechanismId", mechanismId)
                .asResponse(MechanismBean.class)
                .doOnSubscribe(disposable -> {
                    // Shown on subscribe and hidden in doFinally. doFinally also runs on error or
                    // when RxLife disposes the request, so the indicator is cleared on every
                    // outcome.
                    showLoading();
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .as(RxLife.asOnMain(this))
                .subscribe(mechanismBean -> {
                    tvOrgName.setText(mechanismBean.getMechanismName());
                    // The creation time is read as epoch milliseconds and formatted by TimeUtils
                    // with its default pattern in the device time zone.
                    tvOrgAuthenticTime.setText(TimeUtils.millis2String(mechanismBean.getCompanyCreateTime()));
                    tvOrgPhone.setText(mechanismBean.getContactMobile());
                    tvOrgAddress.setText(mechanismBean.getMechanismAddress());
                    tvCompanyCode.setText(mechanismBean.getCompanyCreditCode());
                }, throwable -> {
                    // Any failure, a refusal or a network error, shows its message.
                    showToastFailure(throwable.getMessage());
                });

    }
}
