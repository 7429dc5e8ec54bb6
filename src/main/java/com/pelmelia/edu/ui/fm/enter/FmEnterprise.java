/*
 * Collects an enterprise application and posts it as JSON. The form holds the legal person's name
 * and ID number, the company name and licence code, and three uploaded images: the ID front, the
 * ID back and the business licence. Tapping an image slot opens a gallery-or-camera popup, and
 * onResult uploads the chosen file and stores the returned string in the bean field picked by
 * mImageType. The applicant's name and mobile come from the parent through updateContactName and
 * updateContactMobile, not from this layout. On confirm, verifyInput runs its checks, the stored
 * user id is added, and a successful post resets the form.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.EnterpriseBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.popup.CommentBottomPopup;
import com.pelmelia.edu.utils.GlideEngine;
import com.pelmelia.edu.utils.PictureStyleUtils;

import java.io.File;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

public class FmEnterprise extends FmBase implements OnResultCallbackListener<LocalMedia> {

    @BindView(R.id.iv_legal_person_positive)
    AppCompatImageView ivLegalPersonPositive;
    @BindView(R.id.iv_legal_person_reverse)
    AppCompatImageView ivLegalPersonReverse;
    @BindView(R.id.et_legal_person_name)
    AppCompatEditText etLegalPersonName;
    @BindView(R.id.et_legal_person_code)
    AppCompatEditText etLegalPersonCode;
    @BindView(R.id.iv_business_license)
    AppCompatImageView ivBusinessLicense;
    @BindView(R.id.et_enterprise_name)
    AppCompatEditText etEnterpriseName;
    @BindView(R.id.et_enterprise_code)
    AppCompatEditText etEnterpriseCode;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    /**
     * Selects the slot the next upload fills: 1 for the ID front, 2 for the ID back, 3 for the
     * licence. It is -1 until the first image tap and is never reset, so it always names the last
     * slot tapped.
     */
    private int mImageType = -1;
    /**
     * One bean shared by the contact updates, the image uploads and the submit. It is created in
     * initView, so updateContactName and updateContactMobile depend on initView having run.
     */
    EnterpriseBean mEnterpriseBean;
    private UserInfoBean mUserInfoBean;

    public static FmEnterprise newInstance() {
        Bundle args = new Bundle();
        FmEnterprise fragment = new FmEnterprise();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mEnterpriseBean = new EnterpriseBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_enterprise;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @OnClick({R.id.iv_legal_person_positive, R.id.iv_legal_person_reverse, R.id.iv_business_license, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_legal_person_positive:
                openSelectImage();
                // Setting the type after show() still works, because the popup only opens the
                // picker later, when the user picks gallery or camera.
                mImageType = 1;
                break;
            case R.id.iv_legal_person_reverse:
                openSelectImage();
                mImageType = 2;
                break;
            case R.id.iv_business_license:
                openSelectImage();
                mImageType = 3;
                break;
            case R.id.bt_confirm:
                if (verifyInput()) {
                    // Stored user read from MMKV under "user_model" now: on a first login the home
                    // tab stores it after this fragment is created.
                    mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
                    mEnterpriseBean.setUserId(mUserInfoBean.getUserId());
                    mEnterpriseBean.setCompanyLegalPerson(etLegalPersonName.getText().toString());
                    mEnterpriseBean.setCompanyLegalPersonCard(etLegalPersonCode.getText().toString());
                    mEnterpriseBean.setCompanyCreditCode(etEnterpriseCode.getText().toString());
                    mEnterpriseBean.setCompanyName(etEnterpriseName.getText().toString());
                    // The bean is serialised with Gson and its JSON is added through addAll.
                    // showLoading on subscribe pairs with hideLoading in doFinally on both success
                    // and failure. RxLife.asOnMain delivers the result on the main thread and ties
                    // the request to this fragment's lifecycle.
                    RxHttp.postLogin("/educate-server/mechanism/insert/company")
                            .addAll(GsonUtils.toJson(mEnterpriseBean))
                            .asResponse(String.class)
                            .doOnSubscribe(disposable -> showLoading())
                            .doFinally(this::hideLoading)
                            .as(RxLife.asOnMain(this))
                            .subscribe(s -> {
                                // Resets the form to the placeholder images with no uploads, and
                                // empty text.
                                showToastSuccess("申请已提交");
                                // The upload fields are nulled so verifyInput requires fresh
                                // images for the next application. The contact name and mobile are
                                // kept, because they mirror the parent's shared boxes.
                                mEnterpriseBean.setCompanyLegalPersonCardFront(null);
                                mEnterpriseBean.setCompanyLegalPersonCardBack(null);
                                mEnterpriseBean.setCompanyBusinessLicense(null);
                                EasyGlide.loadResizeXYImage(getActivity(), R.mipmap.icon_add_image, 10, 0, ivLegalPersonPositive);
                                EasyGlide.loadResizeXYImage(getActivity(), R.mipmap.icon_add_image, 10, 0, ivLegalPersonReverse);
                                EasyGlide.loadResizeXYImage(getActivity(), R.mipmap.icon_add_image, 10, 0, ivBusinessLicense);
                                etLegalPersonName.setText("");
                                etLegalPersonCode.setText("");
                                etEnterpriseCode.setText("");
                                etEnterpriseName.setText("");
                            }, throwable -> {
                                // On failure, all entered text and uploaded images stay in place
                                // for a retry.
                                showToastFailure(throwable.getMessage());
                            });
                }
                break;
            default:
                break;
        }
    }

    private void openSelectImage() {
        new XPopup.Builder(getActivity()).asCustom(new CommentBottomPopup(getActivity())
                .setOpenImageSelectListener(new CommentBottomPopup.OnOpenImageSelectListener() {
                    @Override
                    public void onOpenGallery() {
                        openGallery();
                    }

                    @Override
                    public void onOpenCamera() {
                        openCamera();
                    }
                })).show();
    }

    private void openGallery() {
        // This showLoading is ended by hideLoading, either in onCancel when the picker closes
        // without a choice or in the upload's doFinally.
        showLoading();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(PictureStyleUtils.getPictureStyle(getActivity()))
                .setPictureCropStyle(PictureStyleUtils.getPictureCropStyle(getActivity()))
                .isCamera(false)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCompress(true)
                .forResult(this);
    }

    private void openCamera() {
        showLoading();
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(PictureStyleUtils.getPictureStyle(getActivity()))
                .setPictureCropStyle(PictureStyleUtils.getPictureCropStyle(getActivity()))
                .isCompress(true)
                .isPreviewImage(true)
                .forResult(this);
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        // Only the first item is uploaded, using its compressed path; both pickers turn
        // compression on with isCompress(true).
        if (!result.isEmpty()) {
            // The file is sent as a multipart form part named "file". The String response is both
            // stored in the bean and used as the image source when the thumbnail is loaded.
            RxHttp.postForm("/educate-server/file/uploadImg")
                    .addFile("file", new File(result.get(0).getCompressPath()))
                    .asResponse(String.class)
                    .doFinally(this::hideLoading)
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        // The response string is stored in the field chosen by mImageType and
                        // shown in the matching view. Any other mImageType value discards it.
                        switch (mImageType) {
                            case 1:
                                mEnterpriseBean.setCompanyLegalPersonCardFront(s);
                                EasyGlide.loadRoundCornerImage(getActivity(), s, 10, 0, ivLegalPersonPositive);
                                break;
                            case 2:
                                mEnterpriseBean.setCompanyLegalPersonCardBack(s);
                                EasyGlide.loadRoundCornerImage(getActivity(), s, 10, 0, ivLegalPersonReverse);
                                break;
                            case 3:
                                mEnterpriseBean.setCompanyBusinessLicense(s);
                                EasyGlide.loadRoundCornerImage(getActivity(), s, 10, 0, ivBusinessLicense);
                                break;
                            default:
                                break;
                        }
                    }, throwable -> {
                        showToastFailure(throwable.getMessage());
                    });
        }
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    /**
     * Stops at the first failed check and shows one message. The order is: applicant name,
     * applicant mobile, legal person name, ID number present, company name, licence code, ID
     * number format, both ID images, then the licence image. For example, a 15-character ID number
     * passes the empty check but fails isIDCard18. The contact values are read from the bean
     * because they come from the parent; the rest come from the edit texts.
     */
    private boolean verifyInput() {
        if (TextUtils.isEmpty(mEnterpriseBean.getContactName())) {
            showToastFailure("请输入申请人姓名");
            return false;
        } else if (TextUtils.isEmpty(mEnterpriseBean.getContactMobile())) {
            showToastFailure("请输入申请人联系方式");
            return false;
        } else if (TextUtils.isEmpty(etLegalPersonName.getText().toString())) {
            showToastFailure("请输入法人姓名");
            return false;
        } else if (TextUtils.isEmpty(etLegalPersonCode.getText().toString())) {
            showToastFailure("请输入法人身份证号码");
            return false;
        } else if (TextUtils.isEmpty(etEnterpriseName.getText().toString())) {
            showToastFailure("请输入公司名称");
            return false;
        } else if (TextUtils.isEmpty(etEnterpriseCode.getText().toString())) {
            showToastFailure("请输入营业执照号码");
            return false;
        } else if (!RegexUtils.isIDCard18(etLegalPersonCode.getText().toString())) {
            showToastFailure("请输入正确的身份证号码");
            return false;
        } else if (TextUtils.isEmpty(mEnterpriseBean.getCompanyLegalPersonCardFront()) || TextUtils.isEmpty(mEnterpriseBean.getCompanyLegalPersonCardBack())) {
            showToastFailure("请上传法人身份证图片");
            return false;
        } else if (TextUtils.isEmpty(mEnterpriseBean.getCompanyBusinessLicense())) {
            showToastFailure("请上传营业执照图片");
            return false;
        }
        return true;
    }

    /**
     * FmEnter calls this on every edit of its phone box. It only stores the value, and verifyInput
     * does the checking at submit time.
     */
    public void updateContactMobile(String mobile) {
        mEnterpriseBean.setContactMobile(mobile);
    }

    public void updateContactName(String name) {
        mEnterpriseBean.setContactName(name);
    }
}
