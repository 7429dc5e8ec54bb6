/*
 * Passes a PostEncryptJsonParam to the RxHttpJsonParam constructor and adds no behaviour of its
 * own.
 */
package rxhttp;

import com.pelmelia.edu.utils.PostEncryptJsonParam;

public class RxHttpPostEncryptJsonParam extends RxHttpJsonParam {

    public RxHttpPostEncryptJsonParam(PostEncryptJsonParam param) {
        super(param);
    }

}
