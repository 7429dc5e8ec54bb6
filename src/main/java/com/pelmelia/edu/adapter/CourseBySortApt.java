/*
 * Binds one CourseBySortBean per row: the subject name, its number of courses, and all of its
 * course names joined into one line.
 */
package com.pelmelia.edu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.CourseBean;
import com.pelmelia.edu.model.CourseBySortBean;

import java.util.List;

/**
 * One row per subject of an organisation: subject name, course count and the course names.
 */
public class CourseBySortApt extends BaseQuickAdapter<CourseBySortBean, BaseViewHolder> {
    public CourseBySortApt(List<CourseBySortBean> data) {
        super(R.layout.item_course_by_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBySortBean item) {
        // Names are joined with the Chinese enumeration comma, placed only between names. Courses
        // A, B and C give "A、B、C", one course gives just its name, and none gives an empty text.
        StringBuilder names = new StringBuilder();
        for (CourseBean course : item.getCourses()) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(course.getCourseName());
        }
        helper.setText(R.id.tv_sort_name, item.getSubjectName());
        // The count is the size of the same list the names come from, so it always matches them;
        // three courses give "共3门课程".
        helper.setText(R.id.tv_sort_count, "共" + item.getCourses().size() + "门课程");
        helper.setText(R.id.tv_sort_courses, names);
    }
}
