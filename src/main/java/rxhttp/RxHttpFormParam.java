/*
 * Form POST builder returned by RxHttp.postForm; addFile hands a file part to the FormParam and
 * keeps the chain going.
 */
package rxhttp;

import java.io.File;

import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {

    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }
}
