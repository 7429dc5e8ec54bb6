/*
 * Mutable options with public fields and only Java's defaults: classId starts at 0 and
 * boardCallback at null until the caller sets them.
 */
package com.pelmelia.edu.live;

import com.tencent.teduboard.TEduBoardController;

/**
 * What joinClassroom needs: the class id (also the IM group id and the TRTC room id) and,
 * optionally, a whiteboard callback; with none set no board is opened.
 */
public class TICClassroomOption {

    public int classId;
    public TEduBoardController.TEduBoardCallback boardCallback;
}
