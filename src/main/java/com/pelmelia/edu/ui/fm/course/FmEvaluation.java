/*
 * Shows a course's comments and lets a buyer add one. newInstance stores the course id in the
 * arguments and the unlock flag in a static field. initView reads the id and builds an empty
 * adapter with an empty-state view, and onLazyInitView loads the comments. Tapping the input row
 * on an unlocked course opens an input dialog seeded with the current draft. Sending posts the
 * comment, and on success the fragment clears the draft and reloads the whole list.
 */
package com.pelmelia.edu.ui.fm.course;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.adapter.EvaluationApt;
import com.pelmelia.edu.base.FmBase;
import com.pelmelia.edu.model.CommentBean;
import com.pelmelia.edu.utils.SpacesItemDecoration;
import com.pelmelia.edu.weight.InputMsgDialog;

import rxhttp.RxHttp;

public class FmEvaluation extends FmBase {

    public static FmEvaluation newInstance(String courseSnowflakeId,boolean isUnlock) {
        Bundle bundle = new Bundle();
        FmEvaluation instance = new FmEvaluation();
        bundle.putString("course_id", courseSnowflakeId);
        instance.setArguments(bundle);
        // mIsUnlock is static, so every FmEvaluation shares it and onViewClicked sees the value
        // from the latest newInstance call.
        mIsUnlock = isUnlock;
        return instance;
    }

    @BindView(R.id.comment_recycle)
    RecyclerView commentRecycle;
    @BindView(R.id.input_dialog_view)
    LinearLayout inputDialogView;
    @BindView(R.id.tv_comment)
    AppCompatTextView tvComment;
    static boolean mIsUnlock;

    String mSnowflakeId;
    EvaluationApt mEvaluationApt;

    @Override
    public void initView() {
        // Read here, not in onLazyInitView, so mSnowflakeId is set before the first request goes
        // out.
        mSnowflakeId = getArguments().getString("course_id");
        mEvaluationApt = new EvaluationApt(null);
        commentRecycle.setAdapter(mEvaluationApt);
        // This layout is shown whenever setList receives an empty list.
        mEvaluationApt.setEmptyView(R.layout.item_empty_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        commentRecycle.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(10);
        commentRecycle.addItemDecoration(decoration);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        courseCommentList(mSnowflakeId);
    }

    /**
    * @Description: 查询课程评论
    */
    private void courseCommentList(String courseSnowflakeId) {
        // Uses the same pattern as addCourseComment: a loading indicator around the request,
        // results on the main thread tied to this fragment's lifecycle, and errors shown as a
        // toast.
        RxHttp.get("/educate-server/courseComment/queryCourseComment")
                .addHeader("tlh-auth-token-key", USER_TOKEN)
                .add("courseSnowflakeId", courseSnowflakeId)
                .asResponseList(CommentBean.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    // Replaces all rows, so the reload after a new comment shows the full list
                    // afresh.
                    mEvaluationApt.setList(list);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }

    /**
    * @Description: 添加课程评论
    */
    private void addCourseComment(String commentContent ,String courseSnowflakeId){
        RxHttp.postLogin("/educate-server/courseComment/addCourseComment")
                .add("commentContent", commentContent)
                .add("courseSnowflakeId", courseSnowflakeId)
                .asResponse(String.class)
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Clears the draft only after the server accepts it; on failure the text set
                    // in onTextSend stays, so the next dialog opens with it.
                    tvComment.setText("");
                    // mSnowflakeId is the same id onTextSend passed to this call.
                    courseCommentList(mSnowflakeId);
                }, throwable -> {
                    showToastFailure(throwable.getMessage());
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_evaluation;
    }

    @Override
    public boolean isRegisterOttO() {
        return false;
    }

    @OnClick(R.id.input_dialog_view)
    public void onViewClicked() {
        // For a locked course the user gets a toast and no dialog.
        if (!mIsUnlock){
            showToastFailure("请先购买课程");
            return;
        }
        // Seeded with tvComment's current text: the draft left by a failed send, or empty after a
        // successful one.
        InputMsgDialog inputMsgDialog = new InputMsgDialog(getActivity(), tvComment.getText().toString());
        inputMsgDialog.show();
        inputMsgDialog.setOnTextSendListener(new InputMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The text is stored before sending so it survives a failed request.
                tvComment.setText(msg);
                addCourseComment(msg,mSnowflakeId);
            }

            @Override
            public void dismiss() {

            }
        });
    }
}
