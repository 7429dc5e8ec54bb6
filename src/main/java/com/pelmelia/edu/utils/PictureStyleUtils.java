/*
 * Builds the colour, icon and text settings for the PictureSelector image picker and its crop
 * screen from app resources. getPictureStyle fills a PictureParameterStyle field by field, and
 * getPictureCropStyle reuses its status-bar font flag so that both screens agree. Each call
 * creates fresh style objects, and every colour is resolved through the given Context, so that
 * Context must be able to read the app's resources.
 */
package com.pelmelia.edu.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.pelmelia.edu.R;

/**
 * @method :图片选取器自定义样式
 */
public class PictureStyleUtils {

    /**
     * 图片选取器样式
     */
    public static PictureParameterStyle getPictureStyle(Context context) {
        // A new style is built on every call, so a caller may change the returned object without
        // affecting later pickers.
        PictureParameterStyle style = new PictureParameterStyle();
        // getPictureCropStyle reads this flag back, so changing it here changes the crop screen as
        // well.
        style.isChangeStatusBarFontColor = false;
        //完成按钮是否开启数字样式
        style.isOpenCompletedNumStyle = true;
        //是否开启勾选数字效果
        style.isOpenCheckNumStyle = false;
        style.isCompleteReplaceNum = false;
        //顶部状态栏颜色
        style.pictureStatusBarColor = ContextCompat.getColor(context, R.color.color_main);
        //相册标题背景颜色
        style.pictureTitleBarBackgroundColor = ContextCompat.getColor(context, R.color.color_main);
        //相册父容器背景色
        style.pictureContainerBackgroundColor = ContextCompat.getColor(context, R.color.color_main_bg);
        //相册标题上下三角按钮资源
        style.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        style.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        //相册文件夹列表选中圆点资源
        style.pictureFolderCheckedDotStyle = R.drawable.tlh_picture_orange_oval;
        //相册返回按钮图标资源
        style.pictureLeftBackIcon = R.drawable.picture_icon_back;
        //相册标题文字颜色
        style.pictureTitleTextColor = ContextCompat.getColor(context, R.color.picture_color_white);
        //相册右侧按钮文字默认颜色 取消按钮文字颜色
        style.pictureRightDefaultTextColor = ContextCompat.getColor(context, R.color.color_white);
        //相册列表勾选图标样式
        style.pictureCheckedStyle = R.drawable.tlh_picture_checkbox_selector;
        //相册列表底部背景色
        style.pictureBottomBgColor = ContextCompat.getColor(context, R.color.color_main);
        //相册列表预览文字颜色
        style.picturePreviewTextColor = ContextCompat.getColor(context, R.color.color_main);
        //相册列表不可预览文字颜色
        style.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.color_main);
        //相册列表提交文字颜色
        style.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.color_white);
        //相册列表不可提交文字颜色
        style.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.color_main);
        //相册列表预览图片底部背景色
        style.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.color_main);
        //导航栏颜色
        style.pictureNavBarColor = ContextCompat.getColor(context, R.color.color_main);
        //提交文字
        style.pictureCompleteText = "完成";
        return style;
    }

    /**
     * 图片裁剪样式
     */
    public static PictureCropParameterStyle getPictureCropStyle(Context context) {
        // Uses the main colour for the first three arguments and white for the fourth. The last
        // argument is taken from a newly built picker style, so the flag is defined in one place,
        // but that extra call resolves every picker colour again.
        return new PictureCropParameterStyle(
                ContextCompat.getColor(context, R.color.color_main),
                ContextCompat.getColor(context, R.color.color_main),
                ContextCompat.getColor(context, R.color.color_main),
                ContextCompat.getColor(context, R.color.color_white),
                getPictureStyle(context).isChangeStatusBarFontColor
        );
    }
}
