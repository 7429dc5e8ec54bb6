/*
 * Copies the "mechanism_Id" string extra from the launching Intent into AcLiveRoom.mMechanismId
 * whenever ARouter runs injection on that activity.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <p>Description  : AcLiveRoom$$ARouter$$Autowired.</p>
 * <p>Description  : AcLiveRoom对外注入服务.</p>
 */
public class AcLiveRoom$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is called with anything other than an
    // AcLiveRoom.
    AcLiveRoom substitute = (AcLiveRoom)target;
    // A missing extra leaves mMechanismId null, and initData passes that value unchanged to
    // loadLiveList.
    substitute.mMechanismId = substitute.getIntent().getStringExtra("mechanism_Id");

  }
}
