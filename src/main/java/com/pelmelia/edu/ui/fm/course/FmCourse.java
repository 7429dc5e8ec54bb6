/*
 * Shows a course's description: newInstance stores the parcelable details bean in the arguments,
 * and onLazyInitView reads it back and parses its HTML with Jsoup. It puts the text of the
 * paragraphs into the text view and loads an image URL taken from inside those paragraphs into the
 * image view. The binding class fills both view fields before either init hook uses them.
 */
package com.pelmelia.edu.ui.fm.course;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.CourseDetailBean;

import me.bzcoder.easyglide.EasyGlide;
import me.bzcoder.easyglide.config.GlideConfigImpl;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class FmCourse extends FmBase {
    /**
     * The key "data_model" must match the one read back in onLazyInitView.
     */
    public static FmCourse newInstance(CourseDetailBean.CourseInfoBean.CourseDetailsBean courseDetailsBean) {
        Bundle bundle = new Bundle();
        FmCourse instance = new FmCourse();
        bundle.putParcelable("data_model", courseDetailsBean);
        instance.setArguments(bundle);
        return instance;
    }

    @BindView(R.id.tv_course_detail)
    AppCompatTextView tvCourseDetail;
    @BindView(R.id.iv_course_icon)
    AppCompatImageView ivCourseIcon;

    @Override
    public void initView() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        CourseDetailBean.CourseInfoBean.CourseDetailsBean courseDetailsBean = getArguments().getParcelable("data_model");
        Document document = Jsoup.parse(courseDetailsBean.getCourseDetails());
        // text() on the selection joins the text of every p element, separated by spaces, into one
        // string.
        String text = document.body().select("p").text();
        // attr on a selection returns the src of the first img that has one, or an empty string if
        // there is none, so at most one image is shown.
        String imageUrl = document.body().select("p").select("img").attr("src");
        tvCourseDetail.setText(text);
        EasyGlide.loadImage(getActivity(), GlideConfigImpl.builder()
                .url(imageUrl)
                .isFitCenter(true)
                .imageView(ivCourseIcon)
                .build());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_course;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }
}
