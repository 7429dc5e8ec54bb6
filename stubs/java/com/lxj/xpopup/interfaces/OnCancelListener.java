// Stand-in for the XPopup library (not served): the cancel button callback.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
