// Stand-in for the RxHttp library (not served): a request's url, method, headers and params,
// turned into an OkHttp request (query string for GET, a body for the others).
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {

    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.put(key, value);
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        // This replaces any earlier value for the key, whereas RxHttp's addHeader appends another
        // value and only its setHeader replaces.
        headers.set(key, value);
        return (P) this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract RequestBody getRequestBody();

    /** Builds the OkHttp request; the body is built first, since building it may add headers. */
    public Request buildRequest() {
        if (method == Method.GET) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(builder.build()).headers(headers.build()).get().build();
        }
        RequestBody body = getRequestBody();
        return new Request.Builder().url(url).headers(headers.build()).method(method.name(), body).build();
    }
}
