/*
 * Fills the nickname screen's nikeName field from the launching intent's string extra under the
 * key data_model. The target must be an AcModifyNickname or the cast fails, and a missing extra
 * leaves the field null.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcModifyNickname$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcModifyNickname substitute = (AcModifyNickname)target;
    substitute.nikeName = substitute.getIntent().getStringExtra("data_model");
  }
}
