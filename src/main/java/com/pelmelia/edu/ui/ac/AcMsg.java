/*
 * Shows a single message: the text injected into content is put into the message view, and the
 * title bar's back action closes the screen.
 */
package com.pelmelia.edu.ui.ac;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AcMsg extends AcBase {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.msg_content)
	AppCompatTextView msgContent;
	String content;

	@Override
	public int getLayoutId() {
		return R.layout.ac_msg;
	}

	@Override
	public void initData() {
		msgContent.setText(content);
	}

	@Override
	public void initView() {
		titleBarFinish(titleBar);
	}

	@Override
	public boolean isRegisterOttO() {
		return false;
	}
}
