/*
 * Checked exception with no message of its own, optionally wrapping a cause.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

public class UnzipException extends Exception {

	public UnzipException() {
		super();
	}

	public UnzipException(Throwable t) {
		super(t);
	}

}
