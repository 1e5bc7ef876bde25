/*
 * Draws one of three drawables, normal, click or disabled, for the state that AbstractButton
 * chooses. The button takes its size from the normal drawable. The factories wrap textures in new
 * Frame objects before calling a constructor.
 */
package com.melverio.game.ui;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Button extends AbstractButton {

	/**
	 * Constructors that take no disabled drawable reuse the click drawable for that state.
	 */
	protected AbstractDrawable _normalt;
	protected AbstractDrawable _clickt;
	protected AbstractDrawable _disablet;

	public Button(AbstractDrawable normal, AbstractDrawable click, int buttonId) {
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = click;
		_visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
		_buttonId = buttonId;
	}

	public Button(AbstractDrawable normal, AbstractDrawable click,
			AbstractDrawable disable, int buttonId) {
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = disable;
		_visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
		_buttonId = buttonId;
	}

	public Button(AbstractDrawable normal, AbstractDrawable click) {
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = click;
		_visiable = true;
		this._width = _normalt.getWidth();
		this._height = _normalt.getHeight();
	}

	/**
	 * The one drawable is used for all three states.
	 */
	public Button(AbstractDrawable normal, int buttonId) {
		this(normal, normal, buttonId);
	}

	public static Button createButton(Texture normal, int buttinId) {
		return createButton(normal, normal, buttinId);
	}

	public static Button createButton(Texture normal, Texture click,
			int buttonId) {
		Frame normalf = new Frame(normal);
		Frame clickf = new Frame(click);
		return new Button(normalf, clickf, buttonId);
	}

	/**
	 * Builds with normal and click first, which sets disabled to click, then replaces it with a
	 * frame of the disable texture.
	 */
	public static Button createButton(Texture normal, Texture click,
			Texture disable, int buttonId) {
		Frame normalf = new Frame(normal);
		Frame clickf = new Frame(click);
		Button bt = new Button(normalf, clickf, buttonId);
		bt._disablet = new Frame(disable);
		return bt;
	}

	/**
	 * Factories without an id leave it at -1, the AbstractButton default.
	 */
	public static Button createButton(Texture normal, Texture click) {
		return createButton(normal, click, -1);
	}

	public static Button createButton(Texture normal, Texture click,
			Texture disable) {
		return createButton(normal, click, disable, -1);
	}

	@Override
	protected void drawOutArea(GL10 gl) {
		_normalt.drawing(gl);
	}

	@Override
	protected void drawInArea(GL10 gl) {
		_clickt.drawing(gl);
	}

	@Override
	protected void drawDisable(GL10 gl) {
		_disablet.drawing(gl);
	}

	/**
	 * Also resets the disabled drawable to click, replacing any set by a factory or constructor;
	 * the size is not updated from the new normal drawable.
	 */
	public void setDrawble(AbstractDrawable normal, AbstractDrawable click) {
		_normalt = normal;
		_clickt = click;
		_disablet = click;
	}

}
