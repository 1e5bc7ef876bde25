/*
 * Loads a binary grid map into in-memory layers, then turns those layers into the game's
 * background surface and placed facilities. parse reads a header and a list of layers, each a list
 * of sprite records, and keeps them in the singleton's layers list along with the grid size.
 * getBackground, fillDecor and fillFreeDinosaur read layers back by their position in that list.
 * So parse must run first, and the file must hold at least three layers.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapSurface;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureGroup;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.TextureAtlasParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MapParser {
	/**
	 * Created lazily on the first getInstance call; the layers and grid size it holds are shared
	 * by every caller.
	 */
	private static MapParser _instance;
	public static MapParser getInstance() {
		if(_instance == null) {
			_instance = new MapParser();
		}
		
		return _instance;
	}
	
	/**
	 * These index the layers list by read order, not by the level value stored in each layer.
	 */
	private static final int SURFACE_LAYER_ID = 0;
	private static final int DECOR_LAYER_ID = 1;
	private static final int DINOSAUR_LAYER_ID = 2;
	
	private ArrayList<MapLayerData> layers = new ArrayList<MapLayerData>();
	private int gridSize;
	
	private MapParser() {
		
	}
	
	public void parse() {
		// Only this overload clears; calling parse(FileHandle) directly appends to any layers
		// already read.
		layers.clear();
		parse(new FileHandle("map/grid/map.md"));
	}
	public void parse(FileHandle file){
		InputStream stream = FileManager.getInstance().read(file);
		BufferedInputStream bin = new BufferedInputStream(stream);
		try {
			// 参数
			int version = ReadCommon.readInt(bin);
			int size = ReadCommon.readInt(bin);
			int length = ReadCommon.readInt(bin);
			
			this.gridSize = length;
			
			int layerCount = ReadCommon.readInt(bin);
			for (int i = 0; i < layerCount; i++) {
				MapLayerData layer = readLayer(bin);
				layers.add(layer);
			}
			
		} catch (IOException e) {
			// On a read failure the layers read so far stay in the list, and gridSize keeps its
			// last value.
			e.printStackTrace();
		}
	}
	
	public MapSurface getBackground(){
		MapSurface sprite = new MapSurface();
		
		MapLayerData layer = layers.get(SURFACE_LAYER_ID);
		TextureGroup textureGroup = new TextureGroup("mapSurface");
		// The atlas parser is a shared singleton, so its texture list reflects this atlas file
		// only until the next parse.
		TextureAtlasParser.getInstance().parseAtlasFile(new FileHandle("map/grid/map.alt"));
		
		ArrayList<ITexture> textures = TextureAtlasParser.getInstance().getTextures();
		int size = textures.size();
		for(int i =0; i < size; i ++) {
			Texture texture = (Texture)textures.get(i);
			// Applied before the group is loaded, so every surface texture uses nearest filtering.
			texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		
		
		textureGroup.add(textures);
		
		textureGroup.register();
		textureGroup.load();
		
		sprite.initSurface(textures, layer, gridSize);
		
		return sprite;
	}
	
	public void fillFreeDinosaur(Map map){
		MapLayerData layer = layers.get(DINOSAUR_LAYER_ID);
		
		ArrayList<MapSpriteData> spriteDatas = layer.list;
		int size = spriteDatas.size();
		
		for(int i = 0; i < size; i ++) {
			MapSpriteData data = spriteDatas.get(i);
			
			int configId = data.id;
			int row = MapTransform.getGridXFromUId(data.grid, gridSize);
			int col = MapTransform.getGridYFromUId(data.grid, gridSize);
			
			// Shifts the stored id by 1000, so a record with id 5 creates a facility with config
			// id 1005.
			map.createFakeFacility(configId + 1000, row, col);
		}
	}
	
	public void fillDecor(Map map) {
		MapLayerData layer = layers.get(DECOR_LAYER_ID);
        
		ArrayList<MapSpriteData> spriteDatas = layer.list;
		int size = spriteDatas.size();
		
		for(int i = 0; i < size; i ++) {
			MapSpriteData data = spriteDatas.get(i);
			
			int configId = data.id;
			int row = MapTransform.getGridXFromUId(data.grid, gridSize);
			int col = MapTransform.getGridYFromUId(data.grid, gridSize);
			
			// Records with id 0 or below, or with any type other than 1, are skipped.
			if ((configId > 0) && (data.type == 1)) {
				map.createFakeFacility(configId, row, col);
			}			
			
		}
		
		// Dinosaur placement always follows decor, so one fillDecor call fills both layers.
		fillFreeDinosaur(map);

	}
	
	/**
	 * A layer is a level int and a record count, followed by that many twelve-byte sprite records.
	 */
	private MapLayerData readLayer(BufferedInputStream bin) throws IOException {
		int level = ReadCommon.readInt(bin);
		int count = ReadCommon.readInt(bin);
		MapLayerData layer = new MapLayerData(level);
		
		for(int i = 0; i < count; i ++) {
			MapSpriteData sprite = readSprite(bin);
			layer.list.add(sprite);
		}
		
		return layer;
	}
	
	private MapSpriteData readSprite(BufferedInputStream bin) throws IOException {
		// Field order in the file is grid uId, then type, then id.
		int uId = ReadCommon.readInt(bin);
		int type = ReadCommon.readInt(bin);
		int id = ReadCommon.readInt(bin);
		
		return new MapSpriteData(uId, type, id);
	}
	
	public class MapLayerData {
		public int level;
		public ArrayList<MapSpriteData> list = new  ArrayList<MapSpriteData>();
		
		public MapLayerData(int level) {
			this.level = level;
		}
	}
	
	public class MapSpriteData {
		public int grid;
		public int type;
		public int id;
		public MapSpriteData(int uId, int type, int id) {
			this.grid = uId;
			this.type =type;
			this.id = id;
		}
	}
}
