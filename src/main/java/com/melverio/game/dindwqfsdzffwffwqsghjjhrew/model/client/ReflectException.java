/*
 * Checked exception that wraps any failure of the object text conversion, keeping the cause.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

public class ReflectException extends Exception {
	public ReflectException() {
		super();
	}

    public ReflectException(Throwable throwable) {
        super(throwable);
    }
}
