/*
 * A change signal identified by id: its timestamp starts at construction time, and resign sets it
 * to the current millisecond, which receivers compare with their stored value.
 */
package com.melverio.game.listeners;

public class DataSource implements IDataSource {
    protected long _timestamp;
    protected int _id;

    public DataSource(int id) {
        this._id = id;
        resign();
    }

    public long getTimeStamp() {
        return _timestamp;
    }

    public void resign() {
        setTimeStemp(System.currentTimeMillis());
    }

    public void setTimeStemp(long timestamp) {
        _timestamp = timestamp;
    }

    public int getId() {
        return _id;
    }
}
