/*
 * Runs the game's frame lifecycle on top of the clock. render is called each GL frame and advances
 * updateFrame, which plays the logo until it is done, then starts a one-off background thread that
 * initialises the model and controllers and finally sets inited. Until setStarted(true), the cover
 * and loading UI are updated and drawn; after it, the map and UI are. The constructor resets the
 * shared texture, font and input singletons and registers fresh controllers in GlobalSession, so a
 * new instance starts from a clean state.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleRenderer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.FontManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.Archive;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ArchiveUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleCalculator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentGenerator;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.MelverioLogo;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.events.KeyDispatcher;
import com.melverio.game.events.TouchDispatcher;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

public class DinosaurGame extends AbstractGame {

	private MapController _mapController;
	private UIController _uiController;
	private MelverioLogo _logo;
	
	private boolean inited = false;
	private boolean loading = true;
	private boolean started = false;

	private static boolean _isModelInited;

	private InitThread _initThread = null;
	
	public DinosaurGame() {
		TextureManager.getInstance().reset();
		FontManager.reset();
		TouchDispatcher.getInstance().removeAllHandlers();
		KeyDispatcher.getInstance().removeAllHandlers();
		
		_mapController = new MapController();
		_uiController = new UIController();
		
		_mapController.getMapManager().hideMap();
		_uiController.hideMenu();
		
		GlobalSession.setMapController(_mapController);
		GlobalSession.setUIController(_uiController);
		
		_logo = new MelverioLogo();
	}

	private void initControllers() {
		_mapController.init();
		_uiController.init();
	}
	
	/**
	 * The config manager is created first because the battle and equipment generators receive it
	 * along with the shared random source. The archive is loaded only after the client data
	 * manager exists, and is then handed to it.
	 */
	private static void initModel() {
		//1. init the config manager
		ConfigManager.getInstance();
		BattleCalculator.init(ConfigManager.getInstance(), GlobalSession.getRandom());
		EquipmentGenerator.init(ConfigManager.getInstance(), GlobalSession.getRandom());

		//2. init client data manager
		ClientDataManager.getInstance();
		//3. try to read archive
		Archive archive = ArchiveUtil.getInstance().load();
		ClientDataManager.setArchive(archive);
	}

	/**
	 * The flag is static and guarded by the class lock, so model setup runs once per loaded class
	 * even if several DinosaurGame instances start an InitThread.
	 */
	public static synchronized void initModelIfNeeded() {
		if(!_isModelInited) {
			initModel();
			_isModelInited = true;
		}
	}
	
	public void renderImpl(GL10 gl) {
		if (!_logo.isLogoPlayed()) {
			_logo.draw(gl);
		} else {
			if (_logo.isNeedClear()){
				_logo.clearTextures(gl);
			}
			SimpleRenderer.getInstance().clear(gl);
			SimpleRenderer.getInstance()._context.reset(gl);

			if (inited && started) {
				_mapController.draw(gl);

				SimpleRenderer.getInstance().reset();

				_uiController.draw(gl);
			}
			if (!started) {
				_uiController.drawLoading(gl);
			}
		}
	}

	public void loadGLResource(GL10 gl) {
		_logo.loadTestGLResource(gl);
		_uiController.loadTestGLResource(gl);
		// onSurfaceCreated runs again when the GL context is recreated, and textures, buffers and
		// fonts from the old context are gone. They are therefore reloaded here once the
		// controllers exist.
		if (inited) {
			TextureManager.getInstance().reloadTextues();
			_mapController.getMapManager().clearVBOHandle();
			FontManager.getInstance().reloadFontTexture();
		}
	}

	public void resize() {
		_mapController.resize();
		_uiController.resize();
	}

	public boolean isLoading() {
		return loading;
	}

	@Override
	protected void updateFrameImpl() {
		if (!_logo.isLogoPlayed()) {
			_logo.update();
		} else {
			// The null check on _initThread stops a second thread from starting on later frames
			// before inited becomes true.
			if (!inited && _initThread == null) {
				_initThread = new InitThread();
				_initThread.start();

				_uiController.iniCoverLayout();
			}
			if (inited && started) {
				_uiController.update();
			}
			if (!started) {
				_uiController.updateCover();
			}
		}
	}

	public void drawLoading(GL10 gl) {
	}

	public void render(GL10 gl) {
		updateFrame();
		
		if(inited) {
			TextureManager.getInstance().updateTextures();
		}

		// If inited is true but loadUnLoadDirty is still set, loading stays true for this frame.
		// The first frame with it cleared turns loading off and tells the UI.
		if (loading && inited && !TextureManager.getInstance().loadUnLoadDirty) {
			loading = false;
			this._uiController.setInited(!loading);
		}
		renderImpl(gl);
	}

	public void setStarted(boolean started) {
		this.started = started;
		if (this.started) {
			_uiController.startGuide();
			_mapController.getMapManager().showMap();
			_uiController.showMenu();
		} else {
			_mapController.getMapManager().hideMap();
			_uiController.hideMenu();
		}
	}

	public boolean isStarted() {
		return started;
	}

	@Override
	public synchronized void pause() {
	   	MapManager.isPaused = true;
		if (_mapController != null) {
			_mapController.getMapManager().hideMap();
		}

		if (_uiController != null) {
			_uiController.pause();
		}

		super.pause();
	}

	@Override
	public synchronized void resume() {
		super.resume();

	   	MapManager.isPaused = true;
		if (_mapController != null) {
			_mapController.getMapManager().hideMap();
		}

		if (_uiController != null) {
			_uiController.resume();
		}
	}
	
	private class InitThread extends Thread {
		public void run() {
			initModelIfNeeded();
			initControllers();

			// This is set after both steps, so a true value means both have finished.
			inited = true;
		}
	}

	/**
	 * Called from onSurfaceCreated before GL resources load. It sends the game back to the cover
	 * state until setStarted(true) is called.
	 */
	public void loading() {
		loading = true;
		started = false;
		this._uiController.setInited(!loading);
	}
}
