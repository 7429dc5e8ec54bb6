/*
 * Holds a boolean switch plus the onlyMonitorId and frequency strings, with plain accessors.
 */
package com.pelmelia.edu.model;

public class OpenLiveMonitorBean {

    private boolean isOpenLiveMonitor;
    private String onlyMonitorId;
    private String frequency;

    /**
     * The field keeps its is prefix, so both bean introspection and a field-based JSON binding use
     * the name isOpenLiveMonitor; if the key is absent, it reads false.
     */
    public boolean isIsOpenLiveMonitor() {
        return isOpenLiveMonitor;
    }

    public void setIsOpenLiveMonitor(boolean isOpenLiveMonitor) {
        this.isOpenLiveMonitor = isOpenLiveMonitor;
    }

    public String getOnlyMonitorId() {
        return onlyMonitorId;
    }

    public void setOnlyMonitorId(String onlyMonitorId) {
        this.onlyMonitorId = onlyMonitorId;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }
}
