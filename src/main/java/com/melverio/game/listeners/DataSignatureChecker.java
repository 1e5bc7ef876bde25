/*
 * Tracks one DataSource: isExpired returns true once each time the source's timestamp differs from
 * the last value it stored, then stores the new value.
 */
package com.melverio.game.listeners;

public class DataSignatureChecker {
    protected long _tstamps;
    protected DataSource _source;

    public DataSignatureChecker(DataSource source) {
        this._source = source;
    }

    public boolean isExpired() {
        long timestamp = _source.getTimeStamp();
        if(timestamp != _tstamps) {
            _tstamps = timestamp;
            return true;
        }

        return false;
    }
}
