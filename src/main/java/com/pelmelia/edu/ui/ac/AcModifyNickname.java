/*
 * Nickname editing screen: the current name arrives in nikeName and is shown in the edit field,
 * and the title bar's right text sends the edited name to the server. On success it posts a
 * refresh event on the Otto bus and closes. On failure it shows a toast and stays open.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.pelmelia.edu.otto.BusData;
import com.pelmelia.edu.otto.OTTOTags;
import com.pelmelia.edu.otto.OttoBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import rxhttp.RxHttp;

public class AcModifyNickname extends AcBase implements CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.et_new_nike_name)
	AppCompatEditText etNewNikeName;
	String nikeName;

	@Override
	public int getLayoutId() {
		return R.layout.ac_modify_nickname;
	}

	@Override
	public void initData() {
		// Needs nikeName injected and the edit field bound before it runs. A null nikeName leaves
		// the field empty.
		etNewNikeName.setText(nikeName);
	}

	@Override
	public void initView() {
		titleBar.setListener(this);
	}

	@Override
	public boolean isRegisterOttO() {
		return true;
	}

	private void updateNikeName(String nikeName) {
		// The name goes as a query parameter on a GET request, with the stored user token in the
		// auth header.
		RxHttp.get("/educate-server/app/userConfig/updateNikeName")
				.addHeader("tlh-auth-token-key", USER_TOKEN)
				.add("nikeName", nikeName)
				.asResponse(String.class)
				.doOnSubscribe(disposable -> showLoading())
				.doFinally(this::hideLoading)
				.as(RxLife.asOnMain(this))
				.subscribe(s -> {
					// The event carries only the TAGS_REFRESH tag with a null payload, and finish
					// runs after it is posted.
					OttoBus.getInstance().post(new BusData<>(OTTOTags.TAGS_REFRESH, null));
					finish();
				}, throwable -> {
					showToastFailure(throwable.getMessage());
				});
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		switch (action) {
			case CommonTitleBar.ACTION_LEFT_BUTTON://返回
				finish();
				break;
			case CommonTitleBar.ACTION_RIGHT_TEXT://保存
				// The text is sent as typed, so an empty or unchanged name is submitted too.
				updateNikeName(etNewNikeName.getText().toString());
				break;
		}
	}
}
