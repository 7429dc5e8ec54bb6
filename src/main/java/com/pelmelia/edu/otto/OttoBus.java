/*
 * One Bus created when the class loads. ThreadEnforcer.MAIN makes Otto throw if the bus is used
 * off the main thread.
 */
package com.pelmelia.edu.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * 描述：全局唯一的Otto事件总线（只在主线程使用）
 */
public class OttoBus {

    private static final Bus BUS = new Bus(ThreadEnforcer.MAIN);

    private OttoBus() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
