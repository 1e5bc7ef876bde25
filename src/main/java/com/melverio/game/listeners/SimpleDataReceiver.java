package com.melverio.game.listeners;

/**
 * Like DataReceiver, but one stored timestamp is shared by every source passed to isExpired.
 */
public class SimpleDataReceiver implements IDataReceiver{
    protected long _tstamps;

    public boolean isExpired( IDataSource source) {
        long timestamp = source.getTimeStamp();
        if(timestamp != _tstamps) {
            _tstamps = timestamp;
            return true;
        }
        return false;
    }
}
