/*
 * One PSyncStamp row: a sync's name, which is the key, and the text time its last run recorded.
 */
package com.velvovel.zssypt.bean;

public class PSyncStamp {
    private String syncName;
    private String lastSyncTime;

    public String getSyncName() { return syncName; }
    public void setSyncName(String syncName) { this.syncName = syncName; }
    public String getLastSyncTime() { return lastSyncTime; }
    public void setLastSyncTime(String lastSyncTime) { this.lastSyncTime = lastSyncTime; }
}
