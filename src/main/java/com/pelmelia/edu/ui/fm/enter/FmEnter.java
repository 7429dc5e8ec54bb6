/*
 * Hosts two tab pages in a tab bar and keeps one applicant name and phone, typed once above the
 * tabs, copied into both pages. initView creates the two page instances and attaches them to the
 * tab bar. onLazyInitView adds text watchers that push each edit into both pages through
 * updateContactName and updateContactMobile, so whichever tab submits already holds the latest
 * values. The watchers use the instances created in initView, so they rely on initView having run
 * first.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.TabEntity;

import java.util.ArrayList;

public class FmEnter extends FmBase {

    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.tv_apply_for_name)
    AppCompatEditText tvApplyForName;
    @BindView(R.id.tv_apply_for_phone)
    AppCompatEditText tvApplyForPhone;


    /**
     * Pages in tab order, matching mTabEntities by index: tab 0 (企业) shows mFmEnterprise and tab 1
     * (个人) shows mFmPersonal.
     */
    private ArrayList<Fragment> mFragments;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Kept as fields, and not only inside mFragments, so the watchers can reach these exact
     * instances.
     */
    private FmEnterprise mFmEnterprise;
    private FmPersonal mFmPersonal;

    /**
     * An empty arguments bundle, so the fragment takes no parameters.
     */
    public static FmEnter newInstance() {
        Bundle args = new Bundle();
        FmEnter fragment = new FmEnter();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        mFmEnterprise = FmEnterprise.newInstance();
        mFmPersonal = FmPersonal.newInstance();
        mFragments = new ArrayList<>();
        mFragments.add(mFmEnterprise);
        mFragments.add(mFmPersonal);
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("企业"));
        mTabEntities.add(new TabEntity("个人"));
        // The pages share the container R.id.fl_enter_container, and selecting a tab changes which
        // of the two fragments is shown in it.
        commonTab.setTabData(mTabEntities, getActivity(), R.id.fl_enter_container, mFragments);
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        tvApplyForName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sends the whole current text on every edit, so clearing the box
                // sets both pages' contact name to an empty string.
                mFmEnterprise.updateContactName(s.toString());
                mFmPersonal.updateContactName(s.toString());
            }
        });
        tvApplyForPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mFmEnterprise.updateContactMobile(s.toString());
                mFmPersonal.updateContactMobile(s.toString());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_enter;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
}
