/*
 * Receives WeChat Pay results. The SDK API is created with the app id, and handleIntent parses the
 * launching intent and calls back onResp. onResp reports the result code to the PayListenerUtils
 * singleton and then closes the activity.
 */
package com.pelmelia.edu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelmelia.edu.pay.PayListenerUtils;
import com.pelmelia.edu.pay.PayUtils;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this,PayUtils.WECHAT_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when the running instance is
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Codes other than these three notify no listener, but the activity still finishes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                PayListenerUtils.getInstance().addError();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消
                PayListenerUtils.getInstance().addCancel();
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功
                PayListenerUtils.getInstance().addSuccess();
                break;
        }
        finish();
    }


}
