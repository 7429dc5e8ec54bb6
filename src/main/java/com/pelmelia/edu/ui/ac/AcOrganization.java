/*
 * Hosts the organization screens in one activity: it takes a mechanism id from the "mechanism_Id"
 * route parameter and loads FmOrgMain, built from that id, as the root fragment of
 * fl_organization_container, with horizontal slide animations between fragments.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.ui.fm.org.FmOrgMain;
import com.pelmelia.edu.ui.fm.org.clazz.FmOrgClazz;
import com.pelmelia.edu.ui.fm.org.detail.FmOrgDetail;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @Description: 机构信息
 */

@Route(path = "/ui/AcOrganization")
public class AcOrganization extends AcBase {

    @Autowired(name = "mechanism_Id")
    String mMechanismId;

    @Override
    public void initData() {

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void initView() {

        // The root is loaded only when neither FmOrgClazz nor FmOrgDetail is already present, so a
        // stack that holds one of them does not get a second root.
        if (findFragment(FmOrgClazz.class) == null && findFragment(FmOrgDetail.class) == null) {
            loadRootFragment(R.id.fl_organization_container, FmOrgMain.newInstance(mMechanismId));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_organization;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
}
