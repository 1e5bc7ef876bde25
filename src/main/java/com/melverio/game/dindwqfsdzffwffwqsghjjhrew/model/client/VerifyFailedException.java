/*
 * Checked exception carrying no message of its own, with an optional wrapped cause.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

public class VerifyFailedException extends Exception {

	public VerifyFailedException() {
		super();
	}

	public VerifyFailedException(Throwable t) {
		super(t);
	}

}
