// Stand-in for the RxHttp library (not served): a parser of a given type that converts the body
// with Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class AbstractParser<T> implements Parser<T> {

    protected Type mType;

    /** Takes the type from the subclass's generic superclass. */
    public AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    protected <R> R convert(Response response, Type type) throws IOException {
        // This reads the body with a new Gson, where RxHttp converts it with the converter set on
        // the request.
        String body = response.body().string();
        return new Gson().fromJson(body, type);
    }
}
