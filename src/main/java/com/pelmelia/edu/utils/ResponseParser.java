/*
 * Parses RxHttp responses wrapped in the app's Response envelope of code, message and data, and
 * returns only the data or throws ParseException. The HTTP status is checked first, then the
 * envelope code. A not-logged-in code also opens the login screen through ARouter.
 */
package com.pelmelia.edu.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

public class ResponseParser<T> extends AbstractParser<T> {

    protected ResponseParser() {
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        //得到泛型的类型
        Type type = ParameterizedTypeImpl.get(com.pelmelia.edu.base.Response.class, mType);
        //通过Gson将返回json转换成Response对象，Response是我们自定义的，带code,msg，T的类
        com.pelmelia.edu.base.Response<T> data = convert(response, type);
        //获取我们的泛型T
        T t = data.getData();
        //判断返回码，一般是200,非200，抛出ParseException，会被RxJava的onError接收
        if (response.code() != 200) {
            // Any non-200 status throws even when the body parsed, using the envelope's code and
            // message.
            throw new ParseException(data.getCode(), data.getMessage(), response);
        } else if (data.getCode().equals("SUCCESS") && t != null) {
            return t;
        } else if (data.getCode().equals("EX_NOT_LOGIN")){
            // Navigation happens before the throw, so the caller's error handler still runs after
            // the login screen is requested.
            ARouter.getInstance().build(RoutePath.PATH_LOGIN).navigation();
            throw new ParseException(data.getCode(), data.getMessage(), response);
        } else if (data.getCode().equals("SUCCESS") && t == null) {
            // No data: "" for a String, else an empty list or object of the type asked for.
            return mType == String.class ? (T) "" : new Gson().fromJson(
                    List.class.isAssignableFrom(TypeToken.get(mType).getRawType()) ? "[]" : "{}", mType);
        } else if (t instanceof String){
            // For a failure code whose data is text, that text is used as the message.
            throw new ParseException(data.getCode(), (String)t, response);
        } else {
            throw new ParseException(data.getCode(), data.getMessage(), response);
        }
    }
}
