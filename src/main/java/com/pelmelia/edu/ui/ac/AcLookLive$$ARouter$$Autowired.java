/*
 * Copies three string extras from the launching intent into AcLookLive: the live id, the teacher's
 * user id, and the title that initView shows in the title bar.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies launch extras into AcLookLive fields; a missing extra leaves its field null.
 */
public class AcLookLive$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcLookLive substitute = (AcLookLive)target;
    // "live_Id" must hold the numeric class id that joinClass parses.
    substitute.mLiveId = substitute.getIntent().getStringExtra("live_Id");
    // onTICUserVideoAvailable compares each user id with this value to tell the teacher's stream
    // apart from the co-hosting students' streams.
    substitute.mTeacherId = substitute.getIntent().getStringExtra("teacher_Id");
    substitute.title = substitute.getIntent().getStringExtra("live_title");
  }
}
