/*
 * Shows a fixed chart dialog about three creature categories. Each category has an icon and a
 * label, three loop arrows are placed around the icons, and a description with a wrapped tip sits
 * to the right. Everything is created and positioned once in the constructor; setData reads
 * nothing. A UITouchChecker over the close and OK buttons passes clicks to buttonClick, which
 * plays a different sound for each button and then hides the dialog.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class AttributeChartView extends DialogContainer implements TouchChecker.ClickListener {
	/**
	 * buttonClick tells the two buttons apart by these ids, which are given to the buttons when
	 * they are created.
	 */
	private final int OK_BUTTON = -2;
	private final int CLOSE_BUTTON = -1;

	private ColorFrame _blackBg;

	private PartialFrame _bg;
	private Frame _border_left;
	private Frame _border_right;
	private Frame _border_bottom;
	private Frame _border_top;

	private Frame _icon_beast;
	private Frame _icon_carnivorous;
	private Frame _icon_herbivorous;

	private Frame _loop_arrow_01;
	private Frame _loop_arrow_02;
	private Frame _loop_arrow_03;

	private PlainText _title;
	private PlainText _des;

	private PlainText _beast;
	private PlainText _carnivorous;
	private PlainText _herbivorous;
	private PlainText _tip;

	private PlainText _ok;
	private Button _ok_button;
	private Button _close;

	private UITouchChecker _checker;

	public AttributeChartView(AbstractContext c, UIController uiController) {
		super(c, uiController);

		_context = c;
		_uiController = uiController;

		// The backdrop covers the context's full width and height. Its ARGB colour has alpha 0xa6,
		// so it is partly see-through.
		_blackBg = new ColorFrame(_context.getWidth(), _context.getHeight(),
				0xa6000000);

		_bg = new PartialFrame(_context.getGLTexture(917510));
		// Only a 591 by 330 region of the background texture, starting at its origin, is used as
		// the panel.
		_bg.resizeRect(0, 0, 591, 330);

		_border_left = new Frame(_context.getGLTexture(2097154));
		_border_right = new Frame(_context.getGLTexture(2097155));
		_border_bottom = new Frame(
				_context.getGLTexture(917506));
		_border_top = new Frame(_context.getGLTexture(917509));

		_icon_beast = new Frame(
				_context.getGLTexture(2162688));
		_icon_carnivorous = new Frame(
				_context.getGLTexture(2162689));
		_icon_herbivorous = new Frame(
				_context.getGLTexture(2162690));

		_loop_arrow_01 = new Frame(
				_context.getGLTexture(393247));
		_loop_arrow_02 = new Frame(
				_context.getGLTexture(393245));
		_loop_arrow_03 = new Frame(
				_context.getGLTexture(393246));
		
		// One style shared by the three category labels.
		FontStyle nameFontStyle = new FontStyle("arial", 16,
				-11454719);
		
		_title = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 35, true,
						-10863599));
		_title.setText(GlobalSession.getApplicationContext().getString(
						R.string.attribute_chart));

		_des = _context.getTextPool().getPlainText(
				new FontStyle("arial", 19, true, -11454719));
		_des.setText(GlobalSession.getApplicationContext().getString(
						R.string.attribute_chart_des));

		_beast = _context.getTextPool().getPlainText(nameFontStyle);
		_beast.setText(GlobalSession.getApplicationContext().getString(
						R.string.wild_animal));

		_carnivorous = _context.getTextPool().getPlainText(nameFontStyle);
		_carnivorous.setText(GlobalSession.getApplicationContext().getString(
						R.string.carnivorous_dinosaur));

		_herbivorous = _context.getTextPool().getPlainText(nameFontStyle);
		_herbivorous.setText(GlobalSession.getApplicationContext().getString(
						R.string.herbivorous_dinosaur));

		DrawPrefference pref = new DrawPrefference();
		pref.setLineWrap(true);
		// The tip wraps at 300 pixels so it fits beside the icons.
		pref.setWrapedWidth(300);
		_tip = _context.getTextPool().getPlainText(new FontStyle("arial", 16,
						-4325119), pref);
		// The tip string is formatted with two arguments, both 15.
		_tip.setText(GlobalSession.getApplicationContext().getString(
				R.string.attribute_chart_tip,
				15,
				15));

		_ok = _context.getTextPool().getPlainText(
				new FontStyle("arlrdbd", 20,
						-1));
		_ok.setText(GlobalSession.getApplicationContext().getString(
				R.string.ok));

		_ok_button = _uiController.getButton01(OK_BUTTON);
		_close = Button.createButton(_context.getGLTexture(2162697),
				CLOSE_BUTTON);

		// Only these two buttons are hit-tested; the icons and text do not react to touches.
		_checker = new UITouchChecker(new AbstractButton[] { _close, _ok_button },
				this);

		_isFullScreen = false;
		_isNeedAnimation = false;
		addChildItems();
		layout();
	}

	@Override
	public void unloadComponent() {
		_context.unloadComponent(6);
		_context.unloadComponent(32);
		_context.unloadComponent(14);
		_context.unloadComponent(33);
	}

	private void addChildItems() {
		clear();
		addChild(_blackBg);
		addChild(_bg);
		addChild(_title);
		addChild(_des);
		addChild(_border_left);
		addChild(_border_right);
		addChild(_border_bottom);
		addChild(_border_top);
		addChild(_ok_button);
		addChild(_ok);
		addChild(_close);
		addChild(_icon_beast);
		addChild(_icon_carnivorous);
		addChild(_icon_herbivorous);
		addChild(_loop_arrow_01);
		addChild(_loop_arrow_02);
		addChild(_loop_arrow_03);
		addChild(_tip);
		addChild(_beast);
		addChild(_carnivorous);
		addChild(_herbivorous);
	}

	private void layout() {
		// Centres the panel on the full-size backdrop, which places the panel in the middle of the
		// context area.
		LayoutUtil.layout(_bg, 0.5f, 0.5f, _blackBg, 0.5f, 0.5f);
		LayoutUtil.layout(_title, 0.5f, 1, _bg, 0.5f, 1, 0, -15);
		
		// The close button's top-right corner sits 10 pixels left of and 5 pixels below the
		// panel's top-right corner.
		LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -5);
		// The OK button sits near the bottom-right corner, and its label is centred on it.
		LayoutUtil.layout(_ok_button, 1, 0, _bg, 1, 0, -70, 25);
		LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);
		
		// The description's bottom-left corner sits at 45% across and 55% up the panel, and the
		// tip hangs below it from the same left edge.
		LayoutUtil.layout(_des,0,0,_bg,0.45f,0.55f);
		LayoutUtil.layout(_tip,0,1,_des,0,0);
		
		// The beast and herbivorous icons sit 200 pixels below the panel top, at x 60 and 185, and
		// the carnivorous icon sits 100 below the top at x 125. The beast and herbivorous labels
		// go above their icons; the carnivorous label goes below its icon.
		LayoutUtil.layout(_icon_beast, 0, 1, _bg, 0, 1, 60, -200);
		LayoutUtil.layout(_beast, 0.5f, 1, _icon_beast, 0.5f, 0);
		LayoutUtil.layout(_icon_carnivorous, 0, 1, _bg, 0, 1, 125, -100);
		LayoutUtil.layout(_carnivorous, 0.5f, 0, _icon_carnivorous, 0.5f, 1);
		LayoutUtil.layout(_icon_herbivorous, 0, 1, _bg, 0, 1, 185, -200);
		LayoutUtil.layout(_herbivorous, 0.5f, 1, _icon_herbivorous, 0.5f, 0);
		
		// Two arrows hang from the carnivorous icon's lower corners, overlapping it by 4 pixels,
		// and the third starts 4 pixels right of the beast icon's centre line.
		LayoutUtil.layout(_loop_arrow_01, 1, 1, _icon_carnivorous, 0, 0, 4, 4);
		LayoutUtil.layout(_loop_arrow_02, 0, 1, _icon_carnivorous, 1, 0, -4, 4);
		LayoutUtil.layout(_loop_arrow_03, 0, 0.5f, _icon_beast, 1, 0.5f, 4, 0);
		
		//border
		LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
		LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
		// The side borders hang from the ends of the top border, each pulled 1 pixel inward.
		LayoutUtil.layout(_border_left, 0, 1, _border_top, 0, 1, 1,0);
		LayoutUtil.layout(_border_right, 1, 1, _border_top, 1, 1, -1,0);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Touches are converted to local coordinates before hit-testing, and every touch is
		// reported as handled so none passes through the dialog.
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		_checker.onTouch(localx, localy, event);
		return true;
	}

	public void setData(){
		//不需要读任何数据
	}
	
	@Override
	public void buttonClick(AbstractButton button) {
		// Any id other than the two button ids is ignored.
		switch (button.getId()) {
		case OK_BUTTON:
			GameActivity.playSound(Sounds.Btn_Click);
			hide();
			break;
		case CLOSE_BUTTON:
			GameActivity.playSound(Sounds.Btn_Close);
			hide();
			break;
		default:
			break;
		}

	}

}
