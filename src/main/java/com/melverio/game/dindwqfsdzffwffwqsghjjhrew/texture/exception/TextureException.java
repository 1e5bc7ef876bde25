/*
 * Unchecked exception for texture errors, carrying a message and optionally a cause that is itself
 * a TextureException.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.exception;

public class TextureException extends RuntimeException{

	private static final long serialVersionUID = -7284013167462247160L;
	
	public TextureException(String message){
		super(message);
	}
	
	public TextureException(String message,TextureException e){
		super(message, e);
	}

}
