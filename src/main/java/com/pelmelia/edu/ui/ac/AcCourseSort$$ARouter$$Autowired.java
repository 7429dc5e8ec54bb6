/*
 * Fills AcCourseSort's mSortBean from the launching intent's Parcelable extra stored under
 * "data_model", the same name its @Autowired field declares. inject must run on the activity
 * before mSortBean is read, and if the extra is absent the field stays null.
 */
package com.pelmelia.edu.ui.ac;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelia.edu.model.SubjectSortBean;

// auto inject auto-generated codes.don't modify
public class AcCourseSort$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AcCourseSort substitute = (AcCourseSort)target;
    substitute.mSortBean = (SubjectSortBean) substitute.getIntent().getParcelableExtra("data_model") ;
  }
}
