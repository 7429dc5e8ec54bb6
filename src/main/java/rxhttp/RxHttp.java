/*
 * Starts requests by kind through static factories that wrap a Param in a typed subclass; add and
 * addHeader chain on it. The as* methods turn it into a cold Observable. On each subscription that
 * Observable resolves the URL, runs the call on the shared OkHttpClient on an IO thread and emits
 * the parsed result once.
 */
package rxhttp;

import com.pelmelia.edu.api.ApiService;
import com.pelmelia.edu.base.PageList;
import com.pelmelia.edu.utils.PostEncryptJsonParam;
import com.pelmelia.edu.utils.PostLoginParam;
import com.pelmelia.edu.utils.ResponseParser;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

/**
 * Entry points of the app's requests, in the form the RxHttp compiler generates from the
 * {@code @Param} classes and the "Response" parser: each request runs on an IO thread and its
 * body goes through {@link ResponseParser}.
 */
@SuppressWarnings("unchecked")
public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {

    /**
     * Shared by every request; init swaps it for later subscriptions, since asParser reads it when
     * the call runs.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * The default domain: {@link ApiService#API_BASE}, unless the setting {@code api.base} (a
     * system property) points the app at another server.
     */
    public static String getDefaultDomain() {
        return System.getProperty("api.base", ApiService.API_BASE);
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(url, Method.GET));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(url, Method.POST));
    }

    public static RxHttpPostEncryptJsonParam postEncryptJson(String url) {
        return new RxHttpPostEncryptJsonParam(new PostEncryptJsonParam(url));
    }

    public static RxHttpPostLoginParam postLogin(String url) {
        return new RxHttpPostLoginParam(new PostLoginParam(url));
    }

    /**
     * The cast holds because each subclass names itself as R, so chained calls keep the subclass's
     * own methods.
     */
    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            // A path such as "/login-server/..." gets the default domain in front, read at
            // subscription time, so a changed api.base reaches later requests; the URL is stored
            // back, so a second subscription finds it absolute and does not prefix it twice.
            if (!param.getUrl().startsWith("http")) {
                param.setUrl(getDefaultDomain() + param.getUrl());
            }
            // execute blocks the IO thread; try-with-resources closes the response once the parser
            // has read it or failed.
            try (Response response = okHttpClient.newCall(param.buildRequest()).execute()) {
                emitter.onNext(parser.onParse(response));
                emitter.onComplete();
            } catch (Throwable e) {
                // Once nobody listens (the screen has closed, or a merged request has already
                // failed) the failure is dropped, not handed to RxJava's global handler.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        // A Class alone cannot carry the element type, so a parameterized List of type is built
        // for the parser; asResponsePageList does the same with PageList.
        return asParser(new ResponseParser<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    public <T> Observable<PageList<T>> asResponsePageList(Class<T> type) {
        return asParser(new ResponseParser<PageList<T>>(ParameterizedTypeImpl.get(PageList.class, type)));
    }
}
