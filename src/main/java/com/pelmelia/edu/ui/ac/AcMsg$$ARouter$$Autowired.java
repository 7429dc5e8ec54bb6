/*
 * Copies the launching intent's string extra under the key data_model into AcMsg's content field.
 * It casts the target to AcMsg, and a missing extra leaves content null.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AcMsg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcMsg substitute = (AcMsg)target;
    substitute.content = substitute.getIntent().getStringExtra("data_model");
  }
}
