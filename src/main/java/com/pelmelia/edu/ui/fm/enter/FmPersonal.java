/*
 * Collects a legal person's name, 18-digit ID number and photos of both sides of the ID card, then
 * posts the whole record to the person-insert endpoint. Each photo is uploaded as soon as it is
 * picked: a bottom popup opens the gallery or camera, the picker calls back into onResult, and
 * onResult uploads the compressed file and stores the returned string in the front or back slot
 * chosen by mImageType. The shared PersonBean collects these image strings and also the contact
 * name and mobile, which other code pushes in through updateContactName and updateContactMobile.
 * verifyInput requires all of them before the confirm button submits.
 */
package com.pelmelia.edu.ui.fm.enter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.pelmelia.edu.model.PersonBean;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.popup.CommentBottomPopup;
import com.pelmelia.edu.utils.GlideEngine;
import com.pelmelia.edu.utils.PictureStyleUtils;

import java.io.File;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

/**
 * Acts as its own picker callback, so both openGallery and openCamera pass this fragment to
 * forResult.
 */
public class FmPersonal extends FmBase implements OnResultCallbackListener<LocalMedia> {
    @BindView(R.id.iv_person_positive)
    AppCompatImageView ivPersonPositive;
    @BindView(R.id.iv_person_reverse)
    AppCompatImageView ivPersonReverse;
    @BindView(R.id.et_person_name)
    AppCompatEditText etPersonName;
    @BindView(R.id.et_person_code)
    AppCompatEditText etPersonCode;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;

    private UserInfoBean mUserInfoBean;
    /**
     * Stays -1 until an image view is tapped. 1 sends the next upload result to the front slot and
     * 2 to the back; any other value leaves the uploaded string unused in onResult's switch.
     */
    private int mImageType = -1;

    /**
     * Created once in initView and reused across submissions. After a successful submit only the
     * two card images are cleared, so the contact name and mobile stay set.
     */
    PersonBean mPersonBean;


    public static FmPersonal newInstance() {
        Bundle args = new Bundle();
        FmPersonal fragment = new FmPersonal();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_personal;
    }

    @Override
    public void initView() {
        // Must exist before updateContactName or updateContactMobile is called, since both write
        // into this object.
        mPersonBean = new PersonBean();
    }

    @OnClick({R.id.iv_person_positive, R.id.iv_person_reverse,R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_positive:
                openSelectImage();
                // Setting the slot after opening the popup still comes before the upload, because
                // the picked image arrives later through onResult.
                mImageType = 1;
                break;
            case R.id.iv_person_reverse:
                openSelectImage();
                mImageType = 2;
                break;
            case R.id.bt_confirm:
                // The request is built only when every check passes; a failing check has already
                // shown its own toast.
                if (verifyInput()) {
                    // "user_model" is the parcelable that FmFirst stores once the login user info
                    // loads, after this fragment is created on a first login; so it is read now.
                    mUserInfoBean = MMKV.defaultMMKV().decodeParcelable("user_model", UserInfoBean.class);
                    mPersonBean.setUserId(mUserInfoBean.getUserId());
                    mPersonBean.setLegalPerson(etPersonName.getText().toString());
                    mPersonBean.setLegalPersonCard(etPersonCode.getText().toString());

                    // The bean is turned into JSON and its fields are added as request parameters,
                    // so the keys follow how Gson serialises PersonBean.
                    RxHttp.postLogin("/educate-server/mechanism/insert/person")
                            .addAll(GsonUtils.toJson(mPersonBean))
                            .asResponse(String.class)
                            .doOnSubscribe(disposable -> {
                                showLoading();
                            })
                            .doFinally(() -> {
                                hideLoading();
                            })
                            .as(RxLife.asOnMain(this))
                            .subscribe(s -> {
                                showToastSuccess("申请已提交");
                                // On success the two image slots, their uploads and both text fields
                                // go back to their empty state so another entry can be made.
                                mPersonBean.setLegalPersonCardFront(null);
                                mPersonBean.setLegalPersonCardBack(null);
                                EasyGlide.loadResizeXYImage(getActivity(), R.mipmap.icon_add_image, 10, 0, ivPersonPositive);
                                EasyGlide.loadResizeXYImage(getActivity(), R.mipmap.icon_add_image, 10, 0, ivPersonReverse);
                                etPersonName.setText("");
                                etPersonCode.setText("");

                            }, throwable -> {
                                // Nothing is reset on failure, so the typed text and uploaded
                                // images remain for another try.
                                showToastFailure(throwable.getMessage());
                            });
                }
                break;
         }

    }

    /**
     * Opens the gallery for a single picture, with no camera tile, plus preview and compression.
     * The loading indicator is shown here and cleared by onResult's upload or by onCancel.
     */
    private void openGallery() {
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

    /**
     * Same flow as openGallery but takes a new photo; compression matters because onResult uploads
     * getCompressPath.
     */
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
    public boolean isRegisterOttO() {
        return false;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (!result.isEmpty()) {
            // Only the first picked item is used, sent as the multipart field named file.
            RxHttp.postForm("/educate-server/file/uploadImg")
                    .addFile("file", new File(result.get(0).getCompressPath()))
                    .asResponse(String.class)
                    .doFinally(() -> {
                        hideLoading();
                    })
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        // The response string fills the card slot that verifyInput checks and is
                        // also loaded into the matching view with rounded corners.
                        switch (mImageType) {
                            case 1:
                                mPersonBean.setLegalPersonCardFront(s);
                                EasyGlide.loadRoundCornerImage(getActivity(), s, 10, 0, ivPersonPositive);

                                break;
                            case 2:
                                mPersonBean.setLegalPersonCardBack(s);
                                EasyGlide.loadRoundCornerImage(getActivity(), s, 10, 0, ivPersonReverse);
                                break;
                        }


                    }, throwable -> {
                        showToastFailure(throwable.getMessage());
                    });
        }
    }

    @Override
    public void onCancel() {
        // Balances the showLoading called when the picker was opened.
        hideLoading();
    }

    /**
     * Shows a bottom popup whose two choices lead to openGallery or openCamera; the picker then
     * returns to this fragment's onResult or onCancel.
     */
    private void openSelectImage() {
        new XPopup.Builder(getActivity())
                .asCustom(new CommentBottomPopup(getActivity())
                        .setOpenImageSelectListener(new CommentBottomPopup.OnOpenImageSelectListener() {
                            @Override
                            public void onOpenGallery() {
                                openGallery();
                            }

                            @Override
                            public void onOpenCamera() {
                                openCamera();
                            }
                        }))
                .show();
    }

    /**
     * Checks run in this order and stop at the first failure, each with its own toast: contact
     * name and contact mobile (both taken from the bean, not from this fragment's fields), legal
     * person's name, an ID number present, the 18-digit ID card format, then both card images
     * uploaded. Example: a 17-character ID number passes the emptiness check but fails isIDCard18.
     */
    private boolean verifyInput() {
        if (TextUtils.isEmpty(mPersonBean.getContactName())) {
            showToastFailure("请输入申请人姓名");
            return false;
        } else if (TextUtils.isEmpty(mPersonBean.getContactMobile())) {
            showToastFailure("请输入申请人联系方式");
            return false;
        } else if (TextUtils.isEmpty(etPersonName.getText().toString())) {
            showToastFailure("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(etPersonCode.getText().toString())) {
            showToastFailure("请输入身份证号码");
            return false;
        } else if (!RegexUtils.isIDCard18(etPersonCode.getText().toString())) {
            showToastFailure("请输入正确的身份证号码");
            return false;
        } else if (TextUtils.isEmpty(mPersonBean.getLegalPersonCardFront()) || TextUtils.isEmpty(mPersonBean.getLegalPersonCardBack())) {
            showToastFailure("请上传身份证图片");
            return false;
        }
        return true;
    }
    /**
     * Supplies the applicant contact from outside this fragment; verifyInput requires it, and the
     * value carries over to later submissions.
     */
    public void updateContactName(String contactName){
        mPersonBean.setContactName(contactName);
    }
    public void updateContactMobile(String contactMobile){
        mPersonBean.setContactMobile(contactMobile);
    }
}
