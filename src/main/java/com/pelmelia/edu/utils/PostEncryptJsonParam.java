/*
 * A POST request with an encrypted JSON body: the collected parameters are serialized, passed
 * through AESUtils.encrypt, and sent as the single "data" field of a JSON object.
 */
package com.pelmelia.edu.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;

public class PostEncryptJsonParam extends JsonParam {

    public PostEncryptJsonParam(String url) {
        super(url, Method.POST);
    }

    @Override
    public RequestBody getRequestBody() {
        // The header is added whenever the body is built, not in the constructor.
        addHeader("tlh-auth-login-key", "YOUR_LOGIN_KEY");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("data", AESUtils.encrypt(GsonUtils.toJson(getParams())));
        return RequestBody.create(GsonUtils.toJson(jsonObject), MEDIA_TYPE_JSON);
    }
}
