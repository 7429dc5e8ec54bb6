/*
 * Passes a PostLoginParam to the RxHttpJsonParam constructor and adds nothing else.
 */
package rxhttp;

import com.pelmelia.edu.utils.PostLoginParam;

public class RxHttpPostLoginParam extends RxHttpJsonParam {

    public RxHttpPostLoginParam(PostLoginParam param) {
        super(param);
    }

}
