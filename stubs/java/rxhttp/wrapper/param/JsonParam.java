// Stand-in for the RxHttp library (not served): params sent as one JSON object body (Gson).
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    /** Adds every member of a JSON object as a param. */
    public JsonParam addAll(String jsonObject) {
        JsonObject object = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        // This serialises with a new Gson each time, where RxHttp uses the converter configured
        // for the request.
        return RequestBody.create(new Gson().toJson(getParams()), MEDIA_TYPE_JSON);
    }
}
