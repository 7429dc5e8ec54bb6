/*
 * Phone-number login screen: the send-code button posts the typed number to a code endpoint and
 * then starts a countdown on that button, while the confirm button posts the same number to a
 * login endpoint. Both requests go through RxHttp as encrypted JSON and are bound to the activity
 * by RxLife, so their callbacks run on the main thread. The countdown and its reset share the
 * count field, and they lock and unlock the phone field and send button together.
 */
package com.pelmelia.edu.ui.ac;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.pelmelia.edu.R;
import com.pelmelia.edu.base.AcBase;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

/**
 * 手机验证码登录
 */
public class AcMobileLogin extends AcBase {

	@BindView(R.id.title_bar)
	CommonTitleBar titleBar;
	@BindView(R.id.et_user_phone)
	AppCompatEditText etUserPhone;
	@BindView(R.id.btn_send_code)
	AppCompatButton btnSendCode;
	@BindView(R.id.bt_confirm_next)
	AppCompatButton btConfirmNext;

	/**
	 * Seconds shown first in the countdown. countdownCode takes count+1 ticks, so 119 gives 120
	 * values from 119 down to 0, and onComplete sets it back to 119.
	 */
	private int count = 119;

	@Override
	public int getLayoutId() {
		return R.layout.ac_mobile_login;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		titleBarFinish(titleBar);
	}

	@Override
	public boolean isRegisterOttO() {
		return false;
	}

	/**
	 * Both buttons share this handler, and it reads the phone text at click time. The text is sent
	 * as typed, with no check for empty input.
	 */
	@OnClick({R.id.bt_confirm_next, R.id.btn_send_code})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_confirm_next://登录
				mobileLogin(etUserPhone.getText().toString());
				break;
			case R.id.btn_send_code://发送验证码
				getMobileCode(etUserPhone.getText().toString());
				break;
		}
	}

	/***
	 * 登录
	 */
	public void mobileLogin(String phone) {
		RxHttp.postEncryptJson("/login-server/login/mobileLogin")
				.add("mobile", phone)
				.asResponse(String.class)
				.doOnSubscribe(disposable -> showLoading("正在发送验证码"))
				.doFinally(this::hideLoading)
				.as(RxLife.asOnMain(this))
				.subscribe(s -> {

				}, throwable -> {
					showToastFailure(throwable.getMessage());
				});
	}

	/***
	 * 发送验证码
	 */
	public void getMobileCode(String phone) {
		// The countdown starts on success and also on failure, after the error toast, so the send
		// button is locked in both cases.
		RxHttp.postEncryptJson("/login-server/login/getMobileCode")
				.add("mobile", phone)
				.asResponse(String.class)
				.as(RxLife.asOnMain(this))
				.subscribe(s -> {
					countdownCode();
				}, throwable -> {
					showToastFailure(throwable.getMessage());
					countdownCode();
				});
	}

	/***
	 * 倒计时
	 */
	private void countdownCode() {
		btnSendCode.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
		// Disabling the phone field keeps the number from changing while the send button is
		// locked.
		etUserPhone.setEnabled(false);
		// The interval has no initial delay, so 119 shows at once. take(count+1) with the map
		// count-aLong turns ticks 0..119 into 119..0; for example, tick 5 shows 114. Observing on
		// the main thread lets onNext change the views.
		Observable.interval(0, 1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).take(count + 1)
				.map(aLong -> count - aLong)
				.doOnSubscribe(disposable -> btnSendCode.setClickable(false))
				.as(RxLife.asOnMain(this))
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable disposable) {
					}

					@Override
					public void onNext(Long aLong) {
						btnSendCode.setText(String.format(getString(R.string.hint_code_countdown), aLong + ""));
					}

					@Override
					public void onComplete() {
						// Completion restores the button text, background and clickability and
						// re-enables the phone field, undoing each change made at the start.
						btnSendCode.setText(getResources().getString(R.string.hint_send_code));
						btnSendCode.setBackgroundResource(R.drawable.red_line_bg);
						btnSendCode.setClickable(true);
						etUserPhone.setEnabled(true);
						count = 119;
					}

					@Override
					public void onError(Throwable throwable) {
					}
				});
	}
}
