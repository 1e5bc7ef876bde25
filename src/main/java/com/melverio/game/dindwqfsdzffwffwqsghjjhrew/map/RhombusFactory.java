/*
 * Builds and caches rhombus-shaped overlay entities for map cells, one set per element size.
 * getSelectedGridEntity builds the base Up-type entity for a size with RhombusFiller. The check,
 * green and red getters clone that base entity for the same size and swap in their own texture, so
 * all four share one shape per size. reset registers and loads the six overlay textures under the
 * same paths the getters later fetch from TextureManager, then empties every cache so the next
 * getter call rebuilds against the new textures. The two unlock getters build a fresh Down-type
 * entity at the maximum size on every call.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.RhombusFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;

import java.util.Arrays;

public class RhombusFactory {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static RhombusFactory _instance =  new RhombusFactory();
	public static RhombusFactory getInstance(){
		return _instance;
	}
	
	/**
	 * Length of each cache array, so size arguments to the cached getters must be 0 to 14; 15
	 * itself is only passed to RhombusFiller by the unlock getters, never used as an index.
	 */
	private final static int MAX_ELEMENT_GRID_SIZE = 15;
	
	

	private SimpleEntity[] grids = new SimpleEntity[MAX_ELEMENT_GRID_SIZE];
	private SimpleEntity[] checks = new SimpleEntity[MAX_ELEMENT_GRID_SIZE];
	private SimpleEntity[] greens = new SimpleEntity[MAX_ELEMENT_GRID_SIZE];
	private SimpleEntity[] reds = new SimpleEntity[MAX_ELEMENT_GRID_SIZE];
	
	/**
	 * Results are cached per size. Repeated calls return the same instance, so a change made by a
	 * caller affects every later user of that size until reset.
	 */
	public SimpleEntity getCheckEntity(int size){
		if(checks[size] == null){
    		SimpleEntity grid = getSelectedGridEntity(size);
    		Texture check = (Texture)TextureManager.getInstance().
    			getTexture("map/additional/check_in.png");

    		// Cloning the base entity keeps the variant's geometry identical to the selected-grid
    		// rhombus; only the texture differs.
    		checks[size] = grid.clone();
    		checks[size].setTexture(check);
    	}
    	return checks[size];
	}
	public SimpleEntity getGreenEntity(int size){
		if(greens[size] == null){
			SimpleEntity grid = getSelectedGridEntity(size);
    		Texture green = (Texture)TextureManager.getInstance().
				getTexture("map/additional/selected_green.png");
    		greens[size] = grid.clone();
    		greens[size].setTexture(green);
		}
    	return greens[size];
	}
	public SimpleEntity getRedEntity(int size){
		if(reds[size] == null){
			SimpleEntity grid = getSelectedGridEntity(size);
    		Texture red = (Texture)TextureManager.getInstance().
				getTexture("map/additional/selected_red.png");
    		reds[size] = grid.clone();
    		reds[size].setTexture(red);
		}
    	return reds[size];
		
	}
	
	/**
	 * Every coloured variant derives from this entity, so this one is built first even when only a
	 * variant is requested.
	 */
	public SimpleEntity getSelectedGridEntity(int size){
    	if(grids[size] == null){
    		Texture t = (Texture)TextureManager.getInstance().getTexture("map/additional/selected_grid.png");
    		SimpleEntity gridEntity = new SimpleEntity();
    		RhombusFiller.getInstance().initTextureEntity(gridEntity, 
    				RhombusFiller.RhombusType.UP, size, t);
    		grids[size] = gridEntity;
    	}
    	return grids[size];
    }
	

	private SimpleEntity _unlockGridEntity = null;
	private SimpleEntity _unlockSelectedEntity = null;
	/**
	 * A new entity is created on each call and the field only keeps the latest one; callers
	 * holding an older instance keep it.
	 */
	public SimpleEntity getUnlockGridEntity(){
		Texture unlock = (Texture)TextureManager.getInstance().getTexture("map/additional/unlock_grid.png");
		_unlockGridEntity = new SimpleEntity();
		
		RhombusFiller.getInstance().initTextureEntity(_unlockGridEntity, 
				RhombusFiller.RhombusType.Down, MAX_ELEMENT_GRID_SIZE, unlock);

		return _unlockGridEntity;
	}
	public SimpleEntity getUnlockSelectedEntity(){
		_unlockSelectedEntity = new SimpleEntity();
		Texture unlockSelected = (Texture)TextureManager.getInstance().getTexture("map/additional/unlock_selected.png");
		RhombusFiller.getInstance().initTextureEntity(_unlockSelectedEntity, 
				RhombusFiller.RhombusType.Down, MAX_ELEMENT_GRID_SIZE, unlockSelected);

		return _unlockSelectedEntity;
	}
	
	/**
	 * Loading happens before the caches are cleared, so entities rebuilt afterwards look up the
	 * freshly registered textures.
	 */
	public void reset(){
		
		String path = "map/additional/selected_grid.png";
		FileHandle fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture selectGrid = new Texture(path,fileHandle,
				200 , 100,256,128);
		selectGrid.register();
		selectGrid.load();
		
		path = "map/additional/unlock_grid.png";
		fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture unlockGrid = new Texture(path, fileHandle,
				200 , 100,256,128);
		unlockGrid.register();
		unlockGrid.load();
		
		path = "map/additional/unlock_selected.png";
		fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture unlockSelected = new Texture(path, fileHandle, 
				200 , 100,256,128);
		unlockSelected.register();
		unlockSelected.load();
		
		path = "map/additional/check_in.png";
		fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture checkIn = new Texture(path, fileHandle, 
				200 , 100,256,128);
		checkIn.register();
		checkIn.load();
		
		path = "map/additional/selected_green.png";
		fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture green = new Texture(path, fileHandle, 
				200 , 100,256,128);
		green.register();
		green.load();
		
		path = "map/additional/selected_red.png";
		fileHandle = SpriteManager.getInstance().getFileHandleByPath(path);
		Texture red = new Texture(path, fileHandle, 
				200 , 100,256,128);
		red.register();
		red.load();
		// Clearing every slot forces each cached getter to rebuild its entity on first use after
		// reset.
		Arrays.fill(grids, null);
		Arrays.fill(checks, null);
		Arrays.fill(greens, null);
		Arrays.fill(reds, null);
		
		
		
	}
}
