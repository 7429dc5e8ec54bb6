/*
 * Shows the user page: a fixed grid of six shortcuts, the avatar and nickname, and entry points
 * for VIP upgrade, settings and real-name checks. Taps on the header, grid and title-bar right
 * button first check LOGIN_FLAG, which initView reads from SPUtils, and go to the login screen
 * when it is false. getLoginUserInfo is the one place that fetches the profile: it fills
 * mInfoBean, caches it in MMKV and redraws the header. It runs at start-up when signed in, on an
 * Otto refresh post, and after an avatar upload. A new avatar passes, in order, through a picker
 * popup, PictureSelector with cropping, Luban compression, an upload and a head-image update.
 */
package com.pelmelia.edu.ui.fm.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.rxjava.rxlife.RxLife;
import com.squareup.otto.Subscribe;
import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.UserMsgApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.UserInfoBean;
import com.pelmelia.edu.model.UserPageBean;
import com.pelmelia.edu.otto.BusData;
import com.pelmelia.edu.otto.OTTOTags;
import com.pelmelia.edu.popup.CommentBottomPopup;
import com.pelmelia.edu.utils.GlideEngine;
import com.pelmelia.edu.utils.PictureStyleUtils;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.RealNameAuthPopup;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import rxhttp.RxHttp;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FmUser extends FmBase implements CommonTitleBar.OnTitleBarListener, OnItemClickListener {

    @BindView(R.id.iv_user_icon)
    AppCompatImageView ivUserIcon;

    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;

    @BindView(R.id.iv_upgrade_vip)
    AppCompatImageView ivUpgradeVip;

    @BindView(R.id.user_recycle)
    RecyclerView userRecycle;

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.tv_real_name_authentication)
    AppCompatTextView tvRealNameAuthentication;

    /**
     * Parallel to titleArray: index i of both arrays makes grid cell i, and the positions
     * onItemClick switches on follow this same order.
     */
    private int[] iconArray = new int[]{
            R.mipmap.icon_collection,
            R.mipmap.icon_focus_on,
            R.mipmap.icon_order,
            R.mipmap.icon_course,
            R.mipmap.icon_record,
            R.mipmap.icon_work,
    };
    /**
     * Must have at least as many entries as iconArray, because initPageData indexes it within
     * iconArray's bounds and would throw ArrayIndexOutOfBoundsException on a shorter array.
     */
    private String[] titleArray = new String[]{"收藏", "关注", "订单", "课程", "记录", "作业",};

    List<UserPageBean> mPageBeans;

    UserMsgApt mUserMsgApt;

    /**
     * Null until the first successful getLoginUserInfo; the nickname tap and refreshUserImg both
     * read it.
     */
    UserInfoBean mInfoBean;

    /**
     * Set once in initView from the "login_flag" SPUtils key, defaulting to false when the key is
     * absent.
     */
    public boolean LOGIN_FLAG = false;

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads the arguments
     * back.
     */
    public static FmUser newInstance() {
        Bundle args = new Bundle();
        FmUser fragment = new FmUser();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns the two arrays into six UserPageBean rows, wraps them in UserMsgApt and installs the
     * adapter. userRecycle must already be bound, and initView calls this only after the layout
     * manager is set.
     */
    private void initPageData() {
        mPageBeans = new ArrayList<>();
        for (int i = 0; i < iconArray.length; i++) {
            UserPageBean userPageBean = new UserPageBean();
            userPageBean.setIcon(iconArray[i]);
            userPageBean.setTitle(titleArray[i]);
            mPageBeans.add(userPageBean);
        }
        mUserMsgApt = new UserMsgApt(mPageBeans);
        userRecycle.setAdapter(mUserMsgApt);
        mUserMsgApt.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        // Three columns with vertical scrolling turned off, so the six cells lay out as two rows
        // of three and the grid never scrolls on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        userRecycle.setLayoutManager(layoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(10);
        userRecycle.addItemDecoration(spacesItemDecoration);

        initPageData();

        titleBar.setListener(this);

        // The profile is fetched only when the stored flag says a user is signed in; otherwise the
        // header is left untouched.
        LOGIN_FLAG = SPUtils.getInstance().getBoolean("login_flag", false);
        if (LOGIN_FLAG) {
            getLoginUserInfo();
        }
    }

    @OnClick({R.id.iv_user_icon, R.id.tv_user_name, R.id.iv_upgrade_vip, R.id.tv_real_name_authentication})
    public void onViewClicked(View view) {
        // A signed-out tap on any of the four bound views opens login, and the switch below never
        // runs.
        if (!LOGIN_FLAG) {
            ARouter.getInstance().build("/ui/AcLogin").navigation();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_user_icon:
                // The bottom popup offers gallery or camera; both choices end in compressImage and
                // then the upload chain.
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
                break;
            case R.id.tv_user_name:
                // The current nickname is passed along, taken from mInfoBean, which
                // getLoginUserInfo assigns; until it has, a tap does nothing.
                if (mInfoBean != null) {
                    ARouter.getInstance().build("/ui/AcModifyNickname").withString("data_model", mInfoBean.getNickName()).navigation();
                }
                break;
            case R.id.iv_upgrade_vip:
                ARouter.getInstance().build("/ui/AcUpgradeVip").navigation();
                break;
            case R.id.tv_real_name_authentication:
                // Validation happens inside this callback: an empty name is reported before the ID
                // number is checked, and realAuth runs only when both are non-empty.
                new XPopup.Builder(getContext()).asCustom(new RealNameAuthPopup(getActivity()).setOnRealNameAuthListener((realName, idCard) -> {
                    //这里要进行实名认证
                    if (TextUtils.isEmpty(realName)) {
                        showToastFailure("请输入姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(idCard)) {
                        showToastFailure("请输入身份证号码");
                        return;
                    }
                    realAuth(realName, idCard);
                })).show();
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String tag) {
        // 4: right button of the title bar
        if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
            // Signed-out users are sent to login instead of settings.
            if (!LOGIN_FLAG) {
                ARouter.getInstance().build("/ui/AcLogin").navigation();
            } else {
                ARouter.getInstance().build("/ui/AcSetting").navigation();
            }
        }
    }

    public void getLoginUserInfo() {
        // Shows the loading UI on subscribe and hides it in doFinally, so it clears after success
        // and failure alike. RxLife.asOnMain delivers results on the main thread, tied to this
        // fragment's lifecycle.
        RxHttp.postLogin("/educate-server/home/getLoginUserInfo")
                .asResponse(UserInfoBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(userInfoBean -> {
                    mInfoBean = userInfoBean;
                    // The fetched profile is cached under "user_model" in the default MMKV store
                    // before the header is redrawn.
                    MMKV.defaultMMKV().encode("user_model", userInfoBean);
                    initUserInfo(userInfoBean);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    private void initUserInfo(UserInfoBean userInfoBean) {
        EasyGlide.loadRoundCornerImage(getActivity(), userInfoBean.getHeadImg(), 100, 0, ivUserIcon);
        tvUserName.setText(userInfoBean.getNickName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_user;
    }

    @Override
    public boolean isRegisterOttO() {
        // Always true; getRefresh below is the @Subscribe handler that depends on this fragment
        // being on the Otto bus.
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!LOGIN_FLAG) {
            ARouter.getInstance().build("/ui/AcLogin").navigation();
            return;
        }
        // Positions follow titleArray order. For example, position 0 (收藏) opens AcCollection and
        // position 4 (记录) opens AcLearningRecord.
        switch (position) {
            case 0:
                ARouter.getInstance().build("/ui/AcCollection").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/ui/AcFocusOn").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/ui/AcOrderList").navigation();
                break;
            case 3:
                ARouter.getInstance().build("/ui/AcCourse").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/ui/AcLearningRecord").navigation();
                break;
        }
    }

    @Subscribe
    public void getRefresh(BusData busData) {
        // Only TAGS_REFRESH posts re-fetch the profile; posts with any other tag are ignored.
        if (busData.getTag() == OTTOTags.TAGS_REFRESH) {
            getLoginUserInfo();
        }
    }

    /**
     * 跳转相册
     */
    private void openGallery() {
        // Gallery pick with free-form cropping, scaling on and rotation off. The picker's own
        // compression is off; compressImage compresses the cropped file with Luban instead.
        PictureSelector.create(FmUser.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(PictureStyleUtils.getPictureStyle(getActivity()))
                .setPictureCropStyle(PictureStyleUtils.getPictureCropStyle(getActivity()))
                .selectionMode(1)
                .isCompress(false)
                .isPreviewImage(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        // The raw result list is passed on, and compressImage uses only its first
                        // entry.
                        compressImage(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // Same crop setup as openGallery, but the image is captured with the camera; its result
        // also goes to compressImage.
        PictureSelector.create(FmUser.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(PictureStyleUtils.getPictureStyle(getActivity()))
                .setPictureCropStyle(PictureStyleUtils.getPictureCropStyle(getActivity()))
                .isCompress(false)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        compressImage(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Compresses the crop output path of the first picked item and hands the compressed file to
     * refreshUserInfo; an empty list does nothing.
     */
    private void compressImage(List<LocalMedia> result) {
        if (!result.isEmpty()) {
            Luban.with(getActivity())
                    .load(result.get(0).getCutPath())
                    .ignoreBy(50)
                    .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // This message shows before the upload starts; refreshUserInfo's
                            // doOnSubscribe shows loading again, and its doFinally hides it.
                            showLoading("正在上传图片...");
                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            refreshUserInfo(file);
                        }

                        @Override
                        public void onError(int index, Throwable e) {

                        }
                    }).launch();
        }
    }

    /**
     * Uploads the file as the multipart field "file". flatMap then passes the returned string to
     * refreshUserImg as headImg, so the profile update runs only after a successful upload. An
     * error at either step ends the chain with a failure toast.
     */
    private void refreshUserInfo(File file) {
        RxHttp.postForm("/educate-server/file/uploadImg")
                .addFile("file", file)
                .asResponse(String.class)
                .flatMap(this::refreshUserImg)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(getActivity()))
                .subscribe(s -> {
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                }, () -> getLoginUserInfo());
    }

    /**
     * Needs mInfoBean to be set, since it reads getUserId() from it; getLoginUserInfo provides it
     * once it succeeds.
     */
    private Observable<String> refreshUserImg(String s) {
        return RxHttp.postLogin("/educate-server/app/userConfig/updateHeadImg")
                .add("headImg", s)
                .add("userId", mInfoBean.getUserId())
                .asResponse(String.class);
    }

    /**
     * Posts the name and ID number. On success, the server's reply string is shown as the success
     * toast and both values are cached in MMKV under "real_name" and "real_code".
     */
    private void realAuth(String realName, String idCard) {
        RxHttp.postLogin("/educate-server/home/realNameAuthentication")
                .add("realName", realName)
                .add("idCard", idCard)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    showToastSuccess(s);
                    MMKV.defaultMMKV().encode("real_name", realName);
                    MMKV.defaultMMKV().encode("real_code", idCard);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }
}
