package com.melverio.game.listeners;

/**
 * A source with an id and a timestamp that receivers compare to detect changes.
 */
public interface IDataSource {
    public long getTimeStamp();
    public int getId();
}
