/*
 * Plays a timed logo intro with its own component manager, camera and context, separate from the
 * game's. The constructor loads the logo resource, builds frames and sprites into one container
 * and calls `init`, which resets the sprites and positions. The caller calls `update` each frame
 * to advance a tick counter and `draw` with the GL handle. At fixed ticks `update` reveals frames
 * and starts sprites, and at tick 108 it sets the played and clear flags. The caller should then
 * call `clearTextures` with the GL handle; calling `init` again replays the intro.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import com.melverio.D;
import com.melverio.game.Camera;
import com.melverio.game.app.ui.sprites.AlphaSprite;
import com.melverio.game.app.ui.sprites.FrameSprite;
import com.melverio.game.app.ui.sprites.Sprite;
import com.melverio.game.app.ui.sprites.TranslateSprite;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class MelverioLogo {
    //logo resourceID
    private static final int RESID = 23;
    
    private Camera _camera;
    private AbstractContext _context;
    private ComponentManager _compMgr;

    private boolean _isLogoPlayed = false;

    /**
     * Set at the end of the animation and cleared by `clearTextures`, so the unload happens once.
     */
    private boolean _needClear = false;

    // container
    private DrawableContainer _logo;
    
    // static frames
    private ColorFrame _bg;
    private Frame _D;
    private Frame       _melverio;
    private Frame       _game;
    private Frame _D_fg;
    private Frame       _melverio_fg;
    private Frame       _game_fg;
    private Frame _line;
    
    // animated sprites
    private TranslateSprite _lineSprite;
    /**
     * Five consecutive texture ids starting at `_D`'s own texture, cycled by `_DSprite`.
     */
    private Texture[] Dtextures;
    private FrameSprite _DSprite;
    private AlphaSprite _melverioSprite;
    private AlphaSprite _gameSprite;
    /**
     * Both alpha sprites drive `_D_fg`: this one fades it from 0 to 1, and `_D_fg_hideSprite`
     * fades it from 1 back to 0.
     */
    private AlphaSprite _D_fgSprite;
    private AlphaSprite _D_fg_hideSprite;
    /**
     * Every sprite is listed here, so `init` can stop and reset each one and `update` can advance
     * the ones running.
     */
    private Sprite[] _sprites;
    
    /**
     * Zero means not started; `update` records the clock on its first call.
     */
    private long startTime = 0;
    /**
     * Ticks of at least 42 ms since the start; all events in `update` are keyed on this value.
     */
    private int count = 0;
    
    public MelverioLogo(){
        _compMgr = D.createCompMgr(GlobalSession.getResources());
        _compMgr.loadComponent(RESID);
        _camera = new Camera();
        _context = new AbstractContext(_camera, _compMgr, null);

        _logo = new DrawableContainer(_context.getWidth(), _context.getHeight());
        
        _bg = new ColorFrame(_context.getWidth(), _context.getHeight(), 0xFF0B151F);
        _D = new Frame(_context.getGLTexture(1507330));
        _D.setAline(0.5f, 0.5f);
        _melverio = new Frame(_context.getGLTexture(1507335));
        _game = new Frame(_context.getGLTexture(1507336));
        _D_fg = new Frame(_context.getGLTexture(1507329));
        _melverio_fg = new Frame(_context.getGLTexture(1507328));
        _game_fg = new Frame(_context.getGLTexture(1507337));
        _line = new Frame(_context.getGLTexture(1507338));

        _lineSprite = new TranslateSprite();
        _lineSprite.setObj(_line);

        Dtextures = new Texture[5];
        for(int i = 0; i< 5; i++){
            Dtextures[i] = _context.getGLTexture(1507330 + i);
        }
        _DSprite = new FrameSprite(_D);
        _melverioSprite = new AlphaSprite();
        _melverioSprite.setObj(_melverio);
        _gameSprite = new AlphaSprite();
        _gameSprite.setObj(_game);
        _D_fgSprite = new AlphaSprite();
        _D_fgSprite.setObj(_D_fg);
        _D_fg_hideSprite = new AlphaSprite();
        _D_fg_hideSprite.setObj(_D_fg);
        
        _sprites = new Sprite[]{_lineSprite, _DSprite, _melverioSprite, _gameSprite, _D_fgSprite, _D_fg_hideSprite};
        
        
        _logo.addChild(_bg);
        _logo.addChild(_line);
        _logo.addChild(_D);
        _logo.addChild(_D_fg);
        _logo.addChild(_game);
        _logo.addChild(_game_fg);
        _logo.addChild(_melverio);
        _logo.addChild(_melverio_fg);
        
        LayoutUtil.layout(_logo, 0.5f, 0.5f, _context, 0.5f, 0.5f);
        
        init();
    }
    
    /**
     * Also resets the flags and counters, so it can be called again to replay the intro.
     */
    public void init(){
        startTime = 0;
        count = 0;
        _isLogoPlayed = false;
        _needClear = false;
        for(int i = 0; i< _sprites.length; i++){
            _sprites[i].stop();
            _sprites[i].resetStarted();
        }

        // Lays out the line from its left-edge start, then from the centre, and reads `_x` from
        // each to get the sprite's start and end X. It restores the start position before the
        // sprite begins.
        LayoutUtil.layout(_line, 1f, 0.5f, _bg, 0,0,0, 310);
        
        LayoutUtil.layout(_D, 0.5f, 0.5f, _bg, 0.5f,0,0, 317);
        LayoutUtil.layout(_D_fg, 0.5f, 0.5f, _D, 0.5f,0.5f);
        LayoutUtil.layout(_melverio, 0.5f, 0, _bg, 0.5f,0, 0,150);
        LayoutUtil.layout(_melverio_fg, 0.5f, 0.5f, _melverio, 0.5f,0.5f);
        LayoutUtil.layout(_game, 0.5f, 0, _bg, 0.5f,0, 0,113);
        LayoutUtil.layout(_game_fg, 0.5f, 0.5f, _game, 0.5f,0.5f);
        
        _DSprite.resetStarted();
        
        float startX = _line._x;
        LayoutUtil.layout(_line, 0.5f, 0.5f, _bg, 0.5f,0, 0,310);
        float endX = _line._x;
        LayoutUtil.layout(_line, 1f, 0.5f, _bg, 0,0,0, 310);
        _lineSprite.setOffsetX(startX, endX);
        _lineSprite.setOffsetY(_line._y, _line._y);
        _lineSprite.setStep(8);
        _lineSprite.setDeltaTime(40);
        _lineSprite.start();
        
        _DSprite.setDeltaTime(40);
        _DSprite.setStep(5);
        _DSprite.setTextures(Dtextures);
        _D.resetTexture(_context.getGLTexture(1507330));
        _melverioSprite.setDeltaTime(40);
        _melverioSprite.setStep(30);
        _melverioSprite.setOffset(0,1);
        _gameSprite.setDeltaTime(40);
        _gameSprite.setStep(15);
        _gameSprite.setOffset(0,1);
        _D_fgSprite.setDeltaTime(40);
        _D_fgSprite.setStep(16);
        _D_fgSprite.setOffset(0,1);
        _D_fg_hideSprite.setDeltaTime(40);
        _D_fg_hideSprite.setStep(16);
        _D_fg_hideSprite.setOffset(1,0);
        
        
        // Hides every frame except background and line, so nothing else shows until its scheduled
        // tick.
        _D_fg._alpha = 0;
        _melverio_fg._alpha = 0;
        _game_fg._alpha = 0;
        
        _D._visiable = false;
        _D_fg._visiable = false;
        _melverio._visiable = false;
        _melverio_fg._visiable = false;
        _game._visiable = false;
        _game_fg._visiable = false;
    }
    
    /**
     * `load(gl)` runs first so pending component loads and unloads happen on the GL thread before
     * drawing.
     */
    public void draw(GL10 gl){
		_compMgr.load(gl);
		_camera.setup(gl);
        _logo.drawing(gl);
    }
    
    /**
     * The first call only sets `startTime`; the elapsed time is then under 42 ms, so it returns.
     * Tick 108 therefore comes after at least about 4.5 s (108 × 42 ms).
     */
    public void update(){
        if(startTime == 0){
            startTime = System.currentTimeMillis();
            count = 0;
        }
        if(System.currentTimeMillis() - startTime < 42){
            return;
        }

        startTime = System.currentTimeMillis();
        count++;
        for(int i = 0; i< _sprites.length; i++){
            if(_sprites[i].isStart()){
                _sprites[i].update();
            }
        }
        
        if(count >= 8){
            // From tick 8 the line fades by 0.2 per tick: 1 at tick 8, 0.8 at tick 9, 0 at tick
            // 13.
            _line._alpha = 1 - (count-8) * 0.2f;
        }
        if(count == 8){
            _D._visiable = true;
            // `isSpriteNotStart` keeps a sprite from starting again on a later tick with the same
            // count.
            if(isSpriteNotStart(_DSprite)){
                _DSprite.start();
            }
        }
        if(count >= 10){
            _D._visiable = true;
        }
        if(count == 21 && isSpriteNotStart(_melverioSprite)){
            _melverio._visiable = true;
            _melverioSprite.start();
        }
        if(count == 35 && isSpriteNotStart(_gameSprite)){
            _game._visiable = true;
            _gameSprite.start();
        }
        // The three foreground frames appear together, but only `_D_fg` is animated; the lines at
        // the end copy its alpha to the other two.
        if(count == 58 && isSpriteNotStart(_D_fgSprite)){
            _D_fg._visiable = true;
            _melverio_fg._visiable = true;
            _game_fg._visiable = true;
            _D_fgSprite.start();
        }
        if(count == 77 && isSpriteNotStart(_D_fg_hideSprite)){
            _D_fg_hideSprite.start();
        }
        // Only flags are set here; textures stay loaded until the caller runs `clearTextures`.
        if(count == 108){
            setIsLogoPlayed(true);
            _needClear = true;
        }
        
        _melverio_fg._alpha = _D_fg._alpha;
        _game_fg._alpha = _D_fg._alpha;
    }

    public boolean isLogoPlayed() {
    	return _isLogoPlayed;
    }
    
    public boolean isNeedClear(){
        return _needClear;
    }
    
    /**
     * Unloading only queues the change; `load(gl)` applies it, so this must run with a valid GL
     * handle.
     */
    public void clearTextures(GL10 gl){
        _compMgr.unloadComponent(RESID);
		_compMgr.load(gl);
		_needClear = false;
    }
    
    public void setIsLogoPlayed(boolean isLogoPlayed) {

    	if (_isLogoPlayed == isLogoPlayed)
    		return;
    	
    	_isLogoPlayed = isLogoPlayed;

    }
    
    /**
     * True only if the sprite is not running and has not run since its last `resetStarted`, so
     * each sprite starts at most once per `init`.
     */
    private boolean isSpriteNotStart(Sprite sprite){
        return !sprite.isStart() && !sprite.isStarted();
    }
    
    /**
     * Unloads all components, reloads only the logo resource and applies the change on the GL
     * thread.
     */
    public void loadTestGLResource(GL10 gl){
        _compMgr.unloadAllComponents();
        _compMgr.loadComponent(RESID);
        _compMgr.refresh();
        _compMgr.load(gl);
    }
}
