/*
 * Immutable event pairing an int tag with a payload of any type. Both fields are final, though the
 * payload object itself may still be changed through its own methods.
 */
package com.pelmelia.edu.otto;

/**
 * 描述：Otto事件，tag取自OTTOTags
 */
public class BusData<T> {

    private final int tag;
    private final T data;

    public BusData(int tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public int getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
