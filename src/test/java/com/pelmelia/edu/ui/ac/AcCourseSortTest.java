/*
 * Opens the first category from the home screen grid, checks its title, and waits for its three
 * courses and three sub-subject chips. Tapping the other chips narrows the list to two courses and
 * then one, and the first chip brings all three back. The last course then opens its detail,
 * checked against the id of the tapped row.
 */
package com.pelmelia.edu.ui.ac;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.ui.StudentTest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;

/** A category from the home grid: its sub-subject chips filter its courses. */
public class AcCourseSortTest extends StudentTest {

    @Test
    public void aChipFiltersTheCategorysCoursesAndACourseOpensItsDetail() {
        logInStudent();
        AcMain main = launch(AcMain.class);
        RecyclerView grid = main.findViewById(R.id.sort_recycle);
        // count ignores an empty view, so a count of 4 means the four categories have loaded, not
        // only a placeholder.
        waitFor(() -> count(grid) == 4);
        clickItem(grid, 0);
        AcCourseSort sort = next(AcCourseSort.class);
        assertEquals("语言学习", ((CommonTitleBar) sort.findViewById(R.id.title_bar)).getCenterTextView().getText());
        RecyclerView chips = sort.findViewById(R.id.subject_type_recycle);
        RecyclerView courses = sort.findViewById(R.id.course_sort_recycle);
        waitFor(() -> count(courses) == 3);
        assertEquals(3, count(chips));

        // The first chip stands for the whole category; the others list only their own courses.
        clickItem(chips, 1);
        waitFor(() -> count(courses) == 2);
        clickItem(chips, 2);
        waitFor(() -> count(courses) == 1);
        // The second chip's single course must be this id.
        assertEquals("1425000000000000003", courseAt(courses, 0));
        clickItem(chips, 0);
        waitFor(() -> count(courses) == 3);

        clickItem(courses, 2);
        // The id is read from the model at the tapped position, so the detail is checked against
        // that same row.
        nextDetail(courseAt(courses, 2));
    }
}
