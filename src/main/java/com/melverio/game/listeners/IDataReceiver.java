package com.melverio.game.listeners;

/**
 * Reports whether an IDataSource's timestamp changed since the previous check.
 */
public interface IDataReceiver {
    boolean isExpired(IDataSource source);
}
