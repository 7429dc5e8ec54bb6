/*
 * When inject is called with an AcAgencyHome, copies the "mechanism_Id" string extra from that
 * activity's launching intent into its mMechanismId field. It also looks up ARouter's
 * SerializationService.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcAgencyHome$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcAgencyHome substitute = (AcAgencyHome)target;
    substitute.mMechanismId = substitute.getIntent().getStringExtra("mechanism_Id");
  }
}
