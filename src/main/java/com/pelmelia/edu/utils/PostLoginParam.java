/*
 * A POST JSON request that attaches the stored login token as a header before building the
 * ordinary JSON body.
 */
package com.pelmelia.edu.utils;

import com.tencent.mmkv.MMKV;
import com.pelmelia.edu.model.TokenBean;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;

public class PostLoginParam extends JsonParam {

    public PostLoginParam(String url) {
        super(url, Method.POST);
    }

    @Override
    public RequestBody getRequestBody() {
        // Requires a TokenBean saved under "token_data" in the default MMKV instance before the
        // body is built.
        addHeader("tlh-auth-token-key", MMKV.defaultMMKV().decodeParcelable("token_data", TokenBean.class).getToken());
        return super.getRequestBody();
    }
}
