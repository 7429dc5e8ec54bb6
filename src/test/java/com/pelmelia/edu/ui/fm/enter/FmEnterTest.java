/*
 * Exercises the enterprise and personal application forms under the 入驻 tab after a first login.
 * openEnterTab logs in and opens the main screen's bottom tab 1 while holding the server's
 * monitor. It then fills the applicant name and phone that both forms share. The tests fill a
 * form, add photos through pick or choose, and submit, expecting the success toast and cleared
 * fields, the validation toasts in the order the form checks them, or network failures once
 * offline.
 */
package com.pelmelia.edu.ui.fm.enter;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.pelmelia.edu.AppTest;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.ui.ac.AcMain;
import com.pelmelia.edu.ui.fm.org.OrgSession;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.util.function.Supplier;

/** 入驻: the enterprise and personal applications, right after a first login. */
public class FmEnterTest extends AppTest {

    /**
     * An ID number the forms accept, unlike the 18-digit "123456789012345678", which gets the
     * correct-ID toast.
     */
    private static final String ID = "110101199003074514";
    /**
     * Set by openEnterTab and read by every test to look up the form fragments, so openEnterTab
     * must run first in each test.
     */
    private AcMain main;

    /** A first login: the tabs are created before the home tab has stored the user. */
    private FmEnter openEnterTab() {
        logIn(OrgSession.STUDENT, "abc123");
        synchronized (server) { // replies wait (a slow network): the home tab has not stored the user yet
            main = launch(AcMain.class);
            // Selects bottom tab 1, whose FmEnter fragment is looked up once the monitor is
            // released and replies can flow.
            OrgSession.bottomTab(main, 1);
            idle();
        }
        FmEnter enter = OrgSession.fragment(main, FmEnter.class);
        // The applicant's name and phone sit on FmEnter itself, not on the child forms, yet the
        // forms' checks read them, as enterpriseChecksRunInTheCodesOrder shows by clearing them
        // here.
        type(enter, R.id.tv_apply_for_name, "张三");
        type(enter, R.id.tv_apply_for_phone, "13900000009");
        return enter;
    }

    private static void type(Fragment form, int id, String text) {
        ((EditText) form.getView().findViewById(id)).setText(text);
    }

    private static String text(Fragment form, int id) {
        // Used after a successful submit to prove a field was reset to the empty string.
        return ((EditText) form.getView().findViewById(id)).getText().toString();
    }

    /** Slot → photo popup → 从相册选择 → the gallery; the picked photo is uploaded and shown in the slot. */
    private void pick(Fragment form, int slot) throws Exception {
        ImageView view = form.getView().findViewById(slot);
        // The old drawable is kept so the wait ends only on a new image, not on whatever the slot
        // already showed.
        Drawable before = view.getDrawable();
        choose(form, slot);
        waitFor(() -> view.getDrawable() != null && view.getDrawable() != before);
    }

    /** Picks a photo for the slot of a form that was sent, and waits until the upload is in the form. */
    private void pick(Fragment form, int slot, Supplier<String> uploaded) throws Exception {
        choose(form, slot);
        // A null from the supplier means the bean has no uploaded value yet, so the wait ends only
        // once the upload result is stored in the form.
        waitFor(() -> uploaded.get() != null);
    }

    /** Slot → photo popup → 从相册选择 → the gallery, which hands back a photo. */
    private void choose(Fragment form, int slot) throws Exception {
        Thread.sleep(850); // the gallery ignores a second open within 800 ms, as a user never taps
        form.getView().findViewById(slot).performClick();
        idle();
        // After the slot click the current dialog is expected to be the photo popup;
        // tv_open_gallery is its gallery option.
        dialog().findViewById(R.id.tv_open_gallery).performClick();
        idle();
        // Confirms the gallery activity was requested before its result is fed in, so a wrong
        // popup option fails here and not in a later wait.
        assertEquals(PictureSelectorActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The gallery activity is only recorded as an intent and never runs, so its answer is
        // given by calling the selector's static result listener with the test photo.
        PictureSelectionConfig.listener.onResult(OrgSession.photo(app()));
    }

    private void submit(Fragment form, String toast) {
        form.getView().findViewById(R.id.bt_confirm).performClick();
        // Each submit expects one toast text: the form stops at the first rule that fails.
        waitForToast(toast);
    }

    private void userLoaded() {
        // Submitting waits for the stored user, because openEnterTab opened the tab before the
        // home tab had stored it.
        waitFor(() -> MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class) != null);
    }

    @Test
    public void enterpriseApplicationIsSentAndTheFormReset() throws Exception {
        openEnterTab();
        FmEnterprise form = OrgSession.fragment(main, FmEnterprise.class);
        type(form, R.id.et_legal_person_name, "张三");
        type(form, R.id.et_legal_person_code, ID);
        type(form, R.id.et_enterprise_name, "北京张三教育科技有限公司");
        type(form, R.id.et_enterprise_code, "91110108MA01000009");
        // Each pick waits for its photo to show before the next starts, so all three are in place
        // when submit runs.
        pick(form, R.id.iv_legal_person_positive);
        pick(form, R.id.iv_legal_person_reverse);
        pick(form, R.id.iv_business_license);
        userLoaded();
        submit(form, "申请已提交");
        // After a successful submit, all four enterprise fields must be empty strings.
        for (int id : new int[]{R.id.et_legal_person_name, R.id.et_legal_person_code, R.id.et_enterprise_name,
                R.id.et_enterprise_code}) {
            assertEquals("", text(form, id));
        }

        // A second application needs photos of its own; sent offline, it tells of the failure.
        type(form, R.id.et_legal_person_name, "王五");
        type(form, R.id.et_legal_person_code, ID);
        type(form, R.id.et_enterprise_name, "北京王五教育科技有限公司");
        type(form, R.id.et_enterprise_code, "91110108MA01000010");
        // The earlier photos do not carry over to the reset form, so it asks for the ID card
        // images again.
        submit(form, "请上传法人身份证图片");
        pick(form, R.id.iv_legal_person_positive, () -> form.mEnterpriseBean.getCompanyLegalPersonCardFront());
        pick(form, R.id.iv_legal_person_reverse, () -> form.mEnterpriseBean.getCompanyLegalPersonCardBack());
        pick(form, R.id.iv_business_license, () -> form.mEnterpriseBean.getCompanyBusinessLicense());
        // Going offline only after the uploads means the submission is the one request left to
        // fail, counted as the single network failure.
        goOffline();
        form.getView().findViewById(R.id.bt_confirm).performClick();
        waitForNetworkFailures(1);
    }

    @Test
    public void enterpriseChecksRunInTheCodesOrder() throws Exception {
        FmEnter enter = openEnterTab();
        FmEnterprise form = OrgSession.fragment(main, FmEnterprise.class);
        // Fixing one field per step walks the checks in order: applicant name, phone, legal person
        // name, ID number, company name and licence number, then the ID's format, then the two ID
        // photos, then the licence photo.
        type(enter, R.id.tv_apply_for_name, "");
        submit(form, "请输入申请人姓名");
        type(enter, R.id.tv_apply_for_name, "张三");
        type(enter, R.id.tv_apply_for_phone, "");
        submit(form, "请输入申请人联系方式");
        type(enter, R.id.tv_apply_for_phone, "13900000009");
        submit(form, "请输入法人姓名");
        type(form, R.id.et_legal_person_name, "张三");
        submit(form, "请输入法人身份证号码");
        // A wrong but non-empty ID passes the empty check, and its format is checked only after
        // the company fields, so the correct-ID toast comes after the licence-number one.
        type(form, R.id.et_legal_person_code, "123456789012345678");
        submit(form, "请输入公司名称");
        type(form, R.id.et_enterprise_name, "北京张三教育科技有限公司");
        submit(form, "请输入营业执照号码");
        type(form, R.id.et_enterprise_code, "91110108MA01000009");
        submit(form, "请输入正确的身份证号码");
        type(form, R.id.et_legal_person_code, ID);
        submit(form, "请上传法人身份证图片");
        pick(form, R.id.iv_legal_person_positive);
        // With only the front photo, the ID-card toast repeats, so both sides are required before
        // the licence photo is asked for.
        submit(form, "请上传法人身份证图片");
        pick(form, R.id.iv_legal_person_reverse);
        submit(form, "请上传营业执照图片");
    }

    private FmPersonal openPersonalTab() {
        FmEnter enter = openEnterTab();
        // The tab layout's first child holds the tab views; clicking child 1 switches to the
        // personal form.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) enter.getView().findViewById(R.id.common_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle();
        FmPersonal form = OrgSession.fragment(main, FmPersonal.class);
        // Visibility shows the switch took effect before the form is filled.
        assertEquals(View.VISIBLE, form.getView().getVisibility());
        return form;
    }

    @Test
    public void personalApplicationIsSentAndTheFormReset() throws Exception {
        FmPersonal form = openPersonalTab();
        type(form, R.id.et_person_name, "李四");
        type(form, R.id.et_person_code, ID);
        pick(form, R.id.iv_person_positive);
        pick(form, R.id.iv_person_reverse);
        userLoaded();
        submit(form, "申请已提交");
        assertEquals("", text(form, R.id.et_person_name));
        assertEquals("", text(form, R.id.et_person_code));

        // A second application needs photos of its own; offline, sending and uploading fail.
        type(form, R.id.et_person_name, "王五");
        type(form, R.id.et_person_code, ID);
        // As with the enterprise form, the reset personal form needs new ID photos.
        submit(form, "请上传身份证图片");
        pick(form, R.id.iv_person_positive, () -> form.mPersonBean.getLegalPersonCardFront());
        pick(form, R.id.iv_person_reverse, () -> form.mPersonBean.getLegalPersonCardBack());
        goOffline();
        form.getView().findViewById(R.id.bt_confirm).performClick();
        waitForNetworkFailures(1);
        // Choosing a new photo while offline makes its upload fail too, the second failure after
        // the failed submit.
        choose(form, R.id.iv_person_positive);
        waitForNetworkFailures(2);
    }

    @Test
    public void personalChecksRunInTheCodesOrder() throws Exception {
        FmPersonal form = openPersonalTab();
        // The empty form fails on the name first, then the ID number, then the ID format, then the
        // photos.
        submit(form, "请输入姓名");
        type(form, R.id.et_person_name, "李四");
        submit(form, "请输入身份证号码");
        type(form, R.id.et_person_code, "123456789012345678");
        submit(form, "请输入正确的身份证号码");
        type(form, R.id.et_person_code, ID);
        submit(form, "请上传身份证图片");
        // Only the back photo is given, so the repeated ID-card toast shows the front is still
        // required.
        pick(form, R.id.iv_person_reverse);
        submit(form, "请上传身份证图片");
    }
}
