/*
 * Plays a short intro before a campaign battle result. The own army's three slots slide in from
 * the left and the enemy's from the right. Then a V and an S drop in one after the other, each
 * with an explosion and a shake. One second after the second explosion the view hides itself and
 * passes the BattleResult on to the campaign battle view. setData must be called first: it lays
 * out the frames, copies each dinosaur texture into a shared 1024x512 image and starts the slide
 * sprites. The next drawComponent uploads the images, and update drives the timeline through
 * visibility flags and two millisecond timers.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.app.ui.sprites.AlphaSprite;
import com.melverio.game.app.ui.sprites.FrameSprite;
import com.melverio.game.app.ui.sprites.LinearAndScaleSprite;
import com.melverio.game.app.ui.sprites.ScaleSprite;
import com.melverio.game.app.ui.sprites.ShakeSprite;
import com.melverio.game.app.ui.sprites.TranslateSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.DiamondColorFrame;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.DinosaurComponent;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.DinosaurGLImage;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.TextureParameters;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class CampaignBattlerAnimationView extends DialogContainer {

	
	/**
	 * Horizontal offset for the middle row; the constructor multiplies it by the width scale once,
	 * so from then on it holds screen units.
	 */
	private float middle_offset = 40;

	// x, y pairs of each army slot inside the dinosaur image
	private float[] _leftPos = {10, 10, 10, 160, 10, 310};
	/**
	 * Same y rows as _leftPos but at x 522, so the right copies fill 522..876 of the 1024 wide
	 * image and do not overlap the left ones at 10..364.
	 */
	private float[] _rightPos = {522, 10, 522, 160, 522, 310};
	
	private Army _enemy;
	CampaignMapContainer _map;
	/**
	 * Indices 0-2 hold the own army's slots and 3-5 the enemy's; a null entry marks an empty slot
	 * (config id -1), and initTexture skips it.
	 */
	private String[] paths = new String[6];
	private Texture[] _textures = new Texture[6];
	
	/**
	 * setData clears this and initTexture sets it, so the images are uploaded once per battle, on
	 * the draw path where the GL handle exists.
	 */
	private boolean inited = false;
	
	/**
	 * Set when the S explosion starts; update hides the view 1000 ms later.
	 */
	private boolean _needCountTime = false;
	/**
	 * Set when the V explosion starts; update starts the S animation 300 ms later.
	 */
	private boolean _vsNeedCountTime = false;
	private long _time = 0;
	private long _startTime = 0;
	
	private long _vs_time = 0;
	private long _vs_startTime = 0;
	
	
	private static final int DINOSAUR_IMG_ID = D.genComponentId(1);
	
	
	
	
	private DinosaurComponent _com;
	private DinosaurGLImage _glImage;
	
	private ColorFrame _black_bg;
	private DiamondColorFrame _diamond;

	private Frame[] _leftForce_bg;
	private Frame[] _rightForce_bg;
	
	private Frame[] _leftForce;
	private Frame[] _rightForce;
	
	private LinearAndScaleSprite[] _leftSprite;
	private LinearAndScaleSprite[] _rightSprite;
	
	private Frame _v;
	private Frame _s;
	
	private ScaleSprite _vsScaleSprite;
	private TranslateSprite _vsTranslateSprite;
	private AlphaSprite _vsAlphaSprite;
	
	private ShakeSprite _shakeSprite;
	
	private BattleResult _battleResult;
	private Frame _vBoom;
	private Frame _sBoom;
	
	private FrameSprite _vFrameSprite;
	private FrameSprite _sFrameSprite;
	
	/**
	 * margin top to screen,in both(even number) frame of the single army
	 */
	private float topMargin;
	
	/**
	 * margin in both(even number) frame of the single army
	 */
	private float frameMargin;
	
	public CampaignBattlerAnimationView(AbstractContext context, UIController uiController) {
		super(context.getWidth(), context.getHeight());
		this._priority = 1;
		this._context = context;
		this._uiController = uiController;
		
		LayoutUtil.layout(this, 0, 0, this._context, 0, 0);
		
		// The dinosaur image component is shared through the component manager under a fixed id,
		// so a later instance reuses the existing 1024x512 image instead of adding another.
		_com = (DinosaurComponent) this._uiController.getComponentManager().findComponent(DINOSAUR_IMG_ID);
		if (_com == null) {
			_glImage = new DinosaurGLImage(1024, 512);
			_glImage._param = new TextureParameters();
			_com = new DinosaurComponent(GlobalSession.getResources(), this._uiController.getComponentManager(), DINOSAUR_IMG_ID, _glImage);
			this._uiController.getComponentManager().addComponent(_com);
		} else {
			_glImage = (DinosaurGLImage) _com.getImg();
		}
		
		
		_black_bg = new ColorFrame(this._context.getWidth(), this._context.getHeight(), 0xFF000000);
		_diamond = new DiamondColorFrame(200,530,0xFF000000);
		_leftForce_bg = new Frame[3];
		_rightForce_bg = new Frame[3];
		
		_leftForce = new Frame[3];
		_rightForce = new Frame[3];
		
		_leftSprite = new LinearAndScaleSprite[3];
		_rightSprite = new LinearAndScaleSprite[3];
		// Each slot gets two frames: a fixed background, and a foreground that later receives the
		// dinosaur texture and is moved by its slide sprite.
		for (int i = 0; i < _leftForce_bg.length; i ++) {
			// 524288: left army background, 524289: right army background
			_leftForce_bg[i] = new Frame(_context.getGLTexture(524288));
			_rightForce_bg[i] = new Frame(_context.getGLTexture(524289));
			_leftForce_bg[i].setScale(_context.getWidthScale());
			_rightForce_bg[i].setScale(_context.getWidthScale());
			
			_leftForce[i] = new Frame(_context.getGLTexture(524288));
			_rightForce[i] = new Frame(_context.getGLTexture(524289));
			_leftForce[i].setScale(_context.getWidthScale());
			_rightForce[i].setScale(_context.getWidthScale());
			
			_leftSprite[i] = new LinearAndScaleSprite(_leftForce[i], null);
			_rightSprite[i] = new LinearAndScaleSprite(_rightForce[i], null);
		}
		
		_v = new Frame(_context.getGLTexture(524295));	
		_s = new Frame(_context.getGLTexture(524294));		
		_v.setAline(0.7f, 0.5f);
		_s.setAline(-0.2f, 0.5f);
		
		_vsScaleSprite = new ScaleSprite();
		_vsTranslateSprite = new TranslateSprite();
		_vsAlphaSprite = new AlphaSprite();
		
		// The shake moves all twelve slot frames together, vertically, within -5..5.
		_shakeSprite = new ShakeSprite(new AbstractDrawable[]{
				_leftForce[0], _leftForce[1], _leftForce[2], _rightForce[0], _rightForce[1], _rightForce[2],
				_leftForce_bg[0], _leftForce_bg[1], _leftForce_bg[2], _rightForce_bg[0], _rightForce_bg[1], _rightForce_bg[2]
		});
		_shakeSprite.setStep(2);		
		_shakeSprite.setOffset(-5, 5);		
		_shakeSprite.setDeltaTime(50);
		_shakeSprite.setIsHorizontal(false);
		
		// Both explosions share the same four textures but have their own frames and sprites, so
		// each can play on its own.
		_vBoom = new Frame(_context.getGLTexture(524290));
		_sBoom = new Frame(_context.getGLTexture(524290));
		
		// explosion animation frames, consecutive texture ids starting at 524290
		Texture[] texture = new Texture[4];
		for(int i = 0; i < texture.length; i ++) {
			texture[i] = _context.getGLTexture(524290 + i);
		}
		_vFrameSprite = new FrameSprite(_vBoom);
		_vFrameSprite.setTextures(texture);
		_sFrameSprite = new FrameSprite(_sBoom);
		_sFrameSprite.setTextures(texture);
		
		_isFullScreen = false;
		_isNeedAnimation = false;
		
		_diamond.setScale(this._context.getWidthScale());
		middle_offset *= this._context.getWidthScale();
		// Splits the free height into six equal parts: one above the top row, two between each
		// pair of rows, one below. For example, height 480 and row height 140 give topMargin
		// (480-420)/6 = 10 and frameMargin 20. The rows then start at 10, 170 and 330, and the
		// last ends at 470.
		topMargin = ((_context.getHeight() - _leftForce_bg[0].getRectHeight() * 3) / 6f);
		frameMargin = topMargin * 2f;
		addChildItems();
	}
	
	@Override
	public void unloadComponent() {
		this._context.unloadComponent(8);
		this._context.unloadComponent(DINOSAUR_IMG_ID);
	}
	
	@Override
	public void loadComponent() {
		this._context.loadComponent(8);
	}

	private void addChildItems() {
		this.addChild(_black_bg);
		for(int i = 0; i < _leftForce_bg.length; i ++) {
			addChild(_leftForce_bg[i]);
			addChild(_leftForce[i]);
			
			addChild(_rightForce_bg[i]);
			addChild(_rightForce[i]);
		}
		
		addChildRel(_diamond, 0.5f, 0.5f, 0.5f, 0.5f);
		
		addChild(_sBoom);	
		addChildRel(_s, -0.2f, 0.5f, 0.5f, 0.5f);
		
		addChild(_vBoom);
		addChildRel(_v, 0.7f, 0.5f, 0.5f, 0.5f);
		
	}

	private void layout() {

		// Backgrounds are chained row by row, each placed frameMargin below the previous one. The
		// middle row is shifted horizontally by middle_offset and the third row shifted back by
		// the same amount, mirrored on the two sides.
		LayoutUtil.layout(_leftForce_bg[0], 0, 1, _black_bg, 0, 1, 0, -topMargin * _context.getWidthScale());
		LayoutUtil.layout(_leftForce_bg[1], 0, 1, _leftForce_bg[0], 0, 0, -middle_offset * _context.getWidthScale(), -frameMargin * _context.getWidthScale());
		LayoutUtil.layout(_leftForce_bg[2], 0, 1, _leftForce_bg[1], 0, 0, middle_offset * _context.getWidthScale(), -frameMargin * _context.getWidthScale());
		
		LayoutUtil.layout(_rightForce_bg[0], 1, 1, _black_bg, 1, 1, 0, -topMargin * _context.getWidthScale());
		LayoutUtil.layout(_rightForce_bg[1], 1, 1, _rightForce_bg[0], 1, 0, middle_offset * _context.getWidthScale(), -frameMargin * _context.getWidthScale());
		LayoutUtil.layout(_rightForce_bg[2], 1, 1, _rightForce_bg[1], 1, 0, -middle_offset * _context.getWidthScale(), -frameMargin * _context.getWidthScale());
		
		
		for (int i = 0; i < _leftForce_bg.length; i++) {
			// Foregrounds start off screen: the left ones 356 scaled units (plus 40 per row)
			// beyond the left edge, the right ones beyond the right edge, ready for the slide
			// sprites.
			LayoutUtil.layout(_leftForce[i], 0, 1, _black_bg, 0, 1, -356 * _context.getWidthScale() - middle_offset * (i % 2) - i * 40 * _context.getWidthScale(), (-topMargin - _leftForce[i].getHeight() * i - frameMargin * i) * _context.getWidthScale());
			LayoutUtil.layout(_rightForce[i], 0, 1, _black_bg, 1, 1, middle_offset * (i % 2) + i * 40 * _context.getWidthScale(), (-topMargin - _rightForce[i].getHeight() * i - frameMargin * i) * _context.getWidthScale());
		}
		
		LayoutUtil.layout(_diamond, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f);
		LayoutUtil.layout(_sBoom, 0.5f, 0.5f, _s, 0.5f, 0.5f);
		LayoutUtil.layout(_vBoom, 0.5f, 0.5f, _v, 0.5f, 0.5f);
		
		
	}

	public void setData(BattleResult ret, CampaignMapContainer map) {
		_uiController.setIsInBattle(true);
		GlobalSession.getHandler().sendEmptyMessage(12);
		_visiable = true;
		// Makes initTexture upload this battle's images on the next draw.
		inited = false;
		
		// Layout is redone on every call, so the foregrounds moved by the previous battle's slide
		// return to their off-screen start.
		layout();
		
		_map = map;
		_enemy = ret.replay.dInitArmy;
		Army own = ret.replay.aInitArmy;		
		for (int i = 0; i < _leftSprite.length; i ++) {
			// A config id of -1 means an empty slot. It keeps the plain background texture and
			// gets no path, so initTexture leaves its image slot disabled.
			if (own.configIds[i] != -1) {
				paths[i] = TextureIDUtil.getDinosaurImgPath(own.configIds[i], true);
				Texture t = _context.getGLTexture(TextureIDUtil.getBattleDinosaurLeftTextureID(own.configIds[i]));
				// Copies a 354x140 region at the slot's x, y pair in the shared image; slot i
				// reads _leftPos[2i] and [2i+1], so slot 2 uses (10, 310).
				_textures[i] = t.copy(_glImage, _leftPos[i * 2], _leftPos[i * 2 + 1], 354, 140);
				_leftForce[i].resetTexture(_textures[i]);
			}else{
				paths[i] = null;
				_textures[i] = null;
				_leftForce[i].resetTexture(_context.getGLTexture(524288));
			}
			if (_enemy.configIds[i] != -1) {
				paths[i + 3] = TextureIDUtil.getDinosaurImgPath(_enemy.configIds[i], false);
				Texture t = _context.getGLTexture(TextureIDUtil.getBattleDinosaurRightTextureID(_enemy.configIds[i]));
				_textures[i + 3] = t.copy(_glImage, _rightPos[i * 2], _rightPos[i * 2 + 1], 354, 140);
				_rightForce[i].resetTexture(_textures[i + 3]);
			}else{
				paths[i + 3] = null;
				_textures[i + 3] = null;
				_rightForce[i].resetTexture(_context.getGLTexture(524289));
			}
			
			// The slide distance is the off-screen distance from layout without its middle_offset
			// term. Steps are 5, 8 and 11 for rows 0..2, all with the same delta time.
			_leftSprite[i].setOffset(356 * _context.getWidthScale() + i * 40 * _context.getWidthScale(), 0);
			_leftSprite[i].setDeltaTime(2);
			_leftSprite[i].setStep(i * 3 + 5);
			
			_rightSprite[i].setOffset(-356 * _context.getWidthScale() - i * 40 * _context.getWidthScale(), 0);
			_rightSprite[i].setDeltaTime(2);
			_rightSprite[i].setStep(i * 3 + 5);
			
			
			
		}
		
		for (int i = 0; i < _leftSprite.length; i ++) {
			_leftSprite[i].start();
			_rightSprite[i].start();
		}
		
		// The three vs sprites are first set up for the V: x from 10 left of its place, alpha 0.2
		// to 1 and scale 4 to 1. update later points the same sprites at the S.
		_vsTranslateSprite.setObj(_v);
		_vsTranslateSprite.setDeltaTime(2);
		_vsTranslateSprite.setStep(5);
		_vsTranslateSprite.setOffsetX(_v._x - 10, _v._x);
		
		_vsAlphaSprite.setObj(_v);
		_vsAlphaSprite.setDeltaTime(2);
		_vsAlphaSprite.setStep(5);
		_vsAlphaSprite.setOffset(0.2f, 1);
		
		_vsScaleSprite.setObj(_v);
		_vsScaleSprite.setDeltaTime(2);
		_vsScaleSprite.setStep(5);		
		_vsScaleSprite.setOffset(4, 1);
		
		_vFrameSprite.setDeltaTime(50);
		_sFrameSprite.setDeltaTime(50);
		
		// All four letter and explosion frames start hidden; update reads their visibility as the
		// state of the timeline.
		_v._visiable = false;
		_s._visiable = false;
		_vBoom._visiable = false;
		_sBoom._visiable = false;
		
		_needCountTime = false;
		_time = 0;
		_startTime = 0;
		
		_vs_time = 0;
		_vs_startTime = 0;
		
		_battleResult = ret;
		_context.loadComponent(DINOSAUR_IMG_ID);
	}
	
	
	@Override
	protected void drawComponent(GL10 gl) {
		// Texture upload needs the GL handle, so it runs here rather than in setData.
		initTexture(gl);
		super.drawComponent(gl);

		
	}
	private void initTexture(GL10 gl) {
		if (!inited) {
			_com.disableTextureAll();
			try {
				// After every slot is disabled, only slots with both a texture and a path are
				// enabled again, so an empty slot stays off even if a previous battle used it.
				for(int i = 0; i < _textures.length; i ++) {
					_com.setTexture(_textures[i], i);
					if (_textures[i] != null && paths[i] != null) {
						_com.enableTexture(i);
						_textures[i].reload(gl, _glImage.perseBitmap(GlobalSession.getAssetMgr(), paths[i]), -2, 0);
					}
				}
			} catch (IOException e) {
				// On a read failure the remaining slots are skipped and inited is still set, so
				// the upload is not retried until the next setData.
				e.printStackTrace();
			}
			
			inited = true;
		}
	}

	@Override
	public void update() {
		if (!_visiable) {
			return;
		}
		// Last stage: 1000 ms after the S explosion the view hides.
		if (_needCountTime) {
			_time = System.currentTimeMillis();
			
			if (_time - _startTime >= 1000) {
				hide();
			}
		}
		
		if(_vsNeedCountTime) {
			_vs_time = System.currentTimeMillis();
			// 300 ms after the V explosion, the shared sprites are retargeted at the S, which
			// comes in from 10 to the right instead of from the left.
			if(_vs_time - _vs_startTime >= 300) {
				_vsScaleSprite.setObj(_s);
				_vsScaleSprite.setOffset(4, 1);
				
				_vsAlphaSprite.setObj(_s);
				
				_vsTranslateSprite.setObj(_s);
				_vsTranslateSprite.setOffsetX(_s._x + 10, _s._x);
				
				_vsScaleSprite.start();
				_vsAlphaSprite.start();
				_vsTranslateSprite.start();
				
				_s._visiable = true;
				
				_vsNeedCountTime = false;
			}

		}
		
		for (int i = 0; i < _leftSprite.length; i ++) {
			_leftSprite[i].update();
			_rightSprite[i].update();
		}
		
		// Once the third right row has stopped sliding, the V appears with the battle start sound;
		// checking _v._visiable keeps this from repeating.
		if (!_rightSprite[2].isStart()) {
			if(!_v._visiable) {
				_vsScaleSprite.start();
				_vsTranslateSprite.start();
				_vsAlphaSprite.start();
				_v._visiable = true;
				GameActivity.playSound(Sounds.Battle_Start);
			}
		}
		
		// V explosion: fires when the V's scale has finished and neither the S nor its timer has
		// started, so it runs once per battle.
		if( _v._visiable && !_vsScaleSprite.isStart() && !_s._visiable && !_vsNeedCountTime) {
			_vBoom._visiable = true;
			_shakeSprite.start();
			_vFrameSprite.start();
			_vsNeedCountTime = true;
			_vs_startTime = _vs_time = System.currentTimeMillis();
		}
		
		// S explosion: the same check for the S, guarded by _sBoom and _needCountTime so it fires
		// once.
		if(_s._visiable && !_vsScaleSprite.isStart() && !_sBoom._visiable && !_needCountTime) {
			_sBoom._visiable = true;
			_sFrameSprite.start();
			_shakeSprite.start();
			_needCountTime = true;
			_startTime = _time = System.currentTimeMillis();
		}
		
		
		_vsTranslateSprite.update();
		
		_vFrameSprite.update();
		_sFrameSprite.update();
		
		_vsAlphaSprite.update();
		_vsScaleSprite.update();
		
		_shakeSprite.update();
		
	}

	public BattleResult getBattleResult() {
		return _battleResult;
	}
	
	/**
	 * Every touch and key release returns true without any other action, so input cannot end the
	 * animation early; only the timer in update calls hide.
	 */
	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		return true;
	}

	
	@Override
	public boolean OnKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	protected void hide() {
		super.hide();

		this._visiable = false;
		this.unloadComponent();
		// If the campaign battle view is not showing, showView opens it with the result; otherwise
		// the open view gets the new result.
		if(!UIController.isVisible(_uiController.getCampaignBattleView())) {
			_uiController.showView(19, _battleResult);
		}else{
			_uiController.getCampaignBattleView().setData(_battleResult);
		}
		 
		// _map stays null until setData has been called.
		if(_map != null) {
			_map.resetClicked();
		}
	}

}
