/*
 * Dialog that shows a picture loaded at run time over a nine-patch background, with a close button
 * and an action button. setData picks the mode, sets the picture path and loads the picture's
 * component; unloadComponent releases it. In discount mode the action opens view 37, and in update
 * mode it calls RateUtil.Rate. Both then hide the dialog, whether the action button is pressed or
 * the body is tapped.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.api.promptclient.util.RateUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.CrystalDiscountManager;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.model.Component;
import com.melverio.game.textures.DynamicGLImage;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import javax.microedition.khronos.opengles.GL10;

public class AdvertiseView extends DialogContainer implements TouchChecker.ClickListener {
	private Frame _fg;
	private NinePatch _bg;
	/**
	 * Stays -1 until setData runs; with that value, only the close button does anything.
	 */
	private int _status;
	public static final int DISCOUNT_STATUS = 0;
	public static final int ACTIVITY_UPDATE_STATUS = 1;
	private PlainText _updateText;
	/**
	 * Negative ids that buttonClick compares to tell the close button from the action button.
	 */
	private static final int CLOSE_BUTTON = -1;
	private static final int UPDATE_BUTTON = -2;
	private Button _closeButton;
	private Button _updateButton;
	private DynamicGLImage _dynamicImage;
	private Texture _dynamicTexture;
	private Component _dynamicCom;
	private TouchChecker _checker;

	public AdvertiseView(AbstractContext context, UIController controller) {
		super(615, 396);
		this._status = -1;
		_context = context;

		_uiController = controller;

		_isFullScreen = false;
		_isNeedAnimation = true;

		_dynamicImage = new DynamicGLImage(1024, 512);
		_dynamicTexture = new Texture(_dynamicImage, 581, 362);
		// The picture is its own component under D.genComponentId(2), so setData and
		// unloadComponent can load and release it through the context by that id.
		_dynamicCom = new Component(GlobalSession.getResources(),
				_uiController.getComponentManager(),
				D.genComponentId(2),
				new OpenGLImage[] { _dynamicImage },
				new Texture[] { _dynamicTexture });
		_uiController.getComponentManager().addComponent(_dynamicCom);

		_fg = new Frame(_dynamicTexture);

		_bg = NinePatch.create9P(_context
				.getGLTexture(131072));
		_bg.setStretch(2, 2);
		_bg.setSize(615, 396);

		_updateText = _context.getTextPool().getPlainText(
				(new FontStyle("arial", 20, true, -1)));
		_updateText.setAline(0.5f, 0.5f);

		_closeButton = Button.createButton(_context
				.getGLTexture(2162697),
				_context.getGLTexture(2162697),
				CLOSE_BUTTON);
		_closeButton.setTouchPadding(5);

		_updateButton = controller.getButton02(UPDATE_BUTTON, 192);

		// Routes touches on the two buttons to buttonClick.
		_checker = new TouchChecker(new Button[] { _closeButton, _updateButton },
				this);

		this.addChild(_bg);
		this.addChildRel(_fg, 0.5f, 0.5f, 0.5f, 0.5f);
		this.addChild(_closeButton);
		this.addChild(_updateButton);
		this.addChild(_updateText);

		LayoutUtil.layout(_closeButton, 1, 1, _bg, 1, 1, -10, -10);
		LayoutUtil.layout(_updateButton, 0.5f, 0, _bg, 0.5f, 0, 0, 20);
		LayoutUtil.layout(_updateText, 0.5f, 0.5f, _updateButton, 0.5f, 0.5f);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		super.drawComponent(gl);
	}

	/**
	 * Close always hides. The action button acts only in status 0 or 1, so with any other status
	 * the dialog stays open.
	 */
	public void buttonClick(AbstractButton button) {
		if (button.getId() == CLOSE_BUTTON) {
			hide();
		} else {
			if (_status == DISCOUNT_STATUS) {
				_uiController.showView(37, null);
				hide();
			} else if (_status == ACTIVITY_UPDATE_STATUS) {
				RateUtil.Rate(GlobalSession.getActivity());
				hide();
			}
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {

		// Buttons get the touch first, so a press on a button is not also handled as a tap on the
		// body.
		if (_checker.onTouch(toLocalX(x), toLocalY(y), event)) {
			return true;
		}

		if (contains(toLocalX(x), toLocalY(y))) {
			final int action = event.getAction();
			// The body tap acts only on release, not on press or move.
			if (action == MotionEvent.ACTION_UP) {
				if (_status == DISCOUNT_STATUS) {
					_uiController.showView(37,
							null);
					hide();
				} else if (_status == ACTIVITY_UPDATE_STATUS) {
					RateUtil.Rate(GlobalSession.getActivity());
					hide();
				}
			}
		}
		// Returns true on every path, so the dialog consumes all touches, even those outside its
		// bounds.
		return true;
	}

	public void setData(int status) {

		// Visibility is reset first so that hiding from an earlier call does not carry over; only
		// discount status with isDiscountBefore718 keeps the button and label shown.
		_updateButton._visiable = true;
		_updateText._visiable = true;

		_status = status;
		if (_status == DISCOUNT_STATUS) {
			if (CrystalDiscountManager.getInstance().isDiscountBefore718()) {
				_updateText.setText(GlobalSession.getApplicationContext()
						.getString(R.string.buy_now));
			} else {
				_updateButton._visiable = false;
				_updateText._visiable = false;
			}
		} else {
			_updateButton._visiable = false;
			_updateText._visiable = false;
		}
		// The path has to be set before loadComponent, which loads the picture of the component
		// registered in the constructor.
		_dynamicImage._path = CrystalDiscountManager.ACTIVITY_PICTURE_PATH;
		_dynamicImage.setIsInternalFile(false);

		_context.loadComponent(D.genComponentId(2));

	}

	@Override
	public void unloadComponent() {
		// Releases the same component id that setData loads.
		_context.unloadComponent(D.genComponentId(2));
	}
}
