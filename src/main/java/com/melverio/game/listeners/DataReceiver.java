/*
 * Remembers the last timestamp seen for each source id, so isExpired reports true once after each
 * change to that source's timestamp.
 */
package com.melverio.game.listeners;

public class DataReceiver implements IDataReceiver {
    protected long[] _tstamps;
    protected int _tstampsid;

    public DataReceiver(int interest) {
        _tstamps = new long[interest];
    }

    public DataReceiver() {
        _tstamps = new long[4];
    }

    /**
     * Source ids index the array directly, so they run from 0 to 3 with the default constructor.
     */
    public boolean isExpired( final IDataSource source) {
        int cid = source.getId();
        long timestamp = source.getTimeStamp();
        if(timestamp != _tstamps[cid]) {
            _tstamps[cid] = timestamp;
            return true;
        }

        return false;
    }
}
