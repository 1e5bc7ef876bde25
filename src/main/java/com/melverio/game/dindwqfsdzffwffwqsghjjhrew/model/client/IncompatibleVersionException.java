package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

/**
 * Use this exception to indicate that the data in archive is loaded from a
 * different version of client.
 * 
 */
public class IncompatibleVersionException extends Exception {
}
