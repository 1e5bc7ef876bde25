/*
 * Loads, caches and reference-counts the sprites for map buildings, building sites and dinosaurs,
 * and wraps them in map elements. A facility is turned by getAssetKeys into up to two asset paths,
 * one for the building and one for the dinosaur. Each path is built once from its config and atlas
 * files into a Sprite, which is registered under that path together with its textures, alpha bits
 * and move data. referenceSprite and releaseSprite then count users, and the last release unloads
 * the textures. DinosaurConfigParser, the atlas parsers and QuadFiller are shared singletons, so
 * each parse must be read before the next one starts.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset;

import android.util.Log;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationBlock;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.DinosaurMoveData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.BuildingElement;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.NestElement;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureGroup;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.JSONAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.PListAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.TextureAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist.Frame;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SpriteManager {
	
	/**
	 * Name of the shared texture group that holds the merged building atlas, which
	 * getSpecialBuildingTexture loads once.
	 */
	private static final String SPECIAL_BUILDING_GROUP = "map/building";
	private static SpriteManager _instance = null;
	/**
	 * Slot indices into the two-element key arrays filled by getAssetKeys and stored in
	 * Element.assetKeys.
	 */
	private static final int BUILDING_ASSET_INDEX = 0;
	private static final int DINOSAUR_ASSET_INDEX = 1;
	private static final String DINOSAUR_SHADOW_URL = "map/dinosaur/shdow.png";
	
	/**
	 * Number of atlas pieces that make up one frame of the big dinosaurs; each config leaf adds
	 * this many frames to a block.
	 */
	private static final int BODY_QUAD = 3;

	/**
	 * The four caches are keyed by the asset path, for example "map/building/3", and are filled
	 * together by registerSprite.
	 */
	private HashMap<String, RefData> _spriteCache;
	private HashMap<String, AlphaBitsData> _alphaBufCache;
	private HashMap<String, DinosaurMoveData> _moveDataCache;
	/**
	 * Sprites whose animation is driven by updateSpriteAnimation rather than by their users.
	 */
	private ArrayList<Sprite> _cachedAnimationSprites;
	private ArrayList<Element> _checkingElement;
	
	
	public static SpriteManager getInstance() {
		// The instance is created lazily and only once: the null check is repeated under the class
		// lock, so two threads racing here still build a single SpriteManager.
		if (_instance == null) {
			synchronized (SpriteManager.class) {
				if (_instance == null) {
					_instance = new SpriteManager();
				}
			}
		}
		return _instance;
	}
	
	private SpriteManager() {
		_spriteCache = new HashMap<String, RefData>();
		_alphaBufCache = new HashMap<String, AlphaBitsData>();
		_moveDataCache = new HashMap<String, DinosaurMoveData>();
		_cachedAnimationSprites = new ArrayList<Sprite>();
		_checkingElement = new ArrayList<Element>();
	}
	
	public synchronized void registerSprite(String key, Sprite sprite, ITexture textures, AlphaBitsData aData, boolean syncAnimation){
		registerSprite(key, sprite, textures,aData, null, syncAnimation) ;
	}
	
	/**
	 * 
	 * @param aData  alpha bit data
	 * @param syncAnimation  是否需要同步播放帧动画
	 */
	public synchronized void registerSprite(String key, Sprite sprite, ITexture textures, AlphaBitsData aData,DinosaurMoveData mData , boolean syncAnimation)
	{
		// The count starts at 0, so the creator must call referenceSprite for every user. An
		// existing entry under the same key is replaced by put.
		RefData refSprite = new RefData();
		refSprite.sprite = sprite;
		refSprite.textures = textures;
		refSprite.refCount = 0;
		
		_spriteCache.put(key, refSprite);
		if(aData != null){
			_alphaBufCache.put(key, aData);
		}
		if(mData != null){
			_moveDataCache.put(key ,mData);
		}
		if(syncAnimation){
			_cachedAnimationSprites.add(sprite);
		}
		
	}
		
	/**
	 * Precondition: the key is cached, because refSprite is dereferenced without a check. It is
	 * only reached from releaseSprite, after a successful lookup. It removes the key from every
	 * cache and then unloads and disposes the textures registered with it.
	 */
	private void disposeSprite(String key)
	{
		RefData refSprite = _spriteCache.remove(key);
		_alphaBufCache.remove(key);
		_moveDataCache.remove(key);
		_cachedAnimationSprites.remove(refSprite.sprite);
		refSprite.textures.unLoad();
		refSprite.textures.dispose();
		
		System.out.println("SpriteManager.disposeSprite() key = " + key);
	}
	
	public synchronized boolean isSpriteCached(String key){
		return _spriteCache.containsKey(key);
	}
		
	/**
	 * Returns null for an unknown key and reports it through FlurryAgent. Otherwise each call adds
	 * one to the count, which a matching releaseSprite must undo.
	 */
	public synchronized Sprite referenceSprite(String key){
		RefData refSprite = _spriteCache.get(key);
		Sprite sprite;
		if(refSprite == null){
			sprite = null;
			FlurryAgent.onError("error", "not cached: "+key, "SpriteManager");
		}else{
			refSprite.refCount ++ ;
			sprite = refSprite.sprite;
		}
		return sprite;
	}
	
	public synchronized void releaseSprite(String key){
		RefData refSprite = _spriteCache.get(key);
		if(refSprite == null){
			FlurryAgent.onError("error", "not cached: "+key, "SpriteManager");
		}else{
			// Example: a sprite is registered at 0 and referenced twice, giving 2. The first
			// release leaves 1, and the second reaches 0 and disposes it. A release on an entry
			// that is already at 0 also disposes it.
			refSprite.refCount -- ;
			System.out.println("SpriteManager.releaseSprite() :" + key + ", refCount = " + refSprite.refCount);
			if(refSprite.refCount <= 0) {
				disposeSprite(key);
			}
		}
	}
	
	/**
	 * 	创建建筑或建筑工地sprite
	 * @param spritePath 资源路径，如:map/building/1
	 */
	private Sprite creatBuildingSprite(String spritePath) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append(spritePath).append("/").append("config");
		String configPath = sb.toString();

		// The parser is a singleton, so its fields describe this config only until the next parse
		// call. Everything below reads them before any other parse can run.
		DinosaurConfigParser.getInstance().parse(configPath);
		DinosaurConfigParser config = DinosaurConfigParser.getInstance();
		
		TextureGroup textureGroup = new TextureGroup(spritePath);
		
		Sprite sprite = new Sprite();
		
		for (int i = 0; i < config.root.leafCount; i++) {
			LeafData data = config.root.childLeaves[i];
			
			Texture texture;
			// These four buildings take their single texture from the shared merged atlas. That
			// texture is not added to textureGroup, so disposing this sprite does not unload it.
			if(spritePath.equals("map/building/2") || spritePath.equals("map/building/5")
					 ||spritePath.equals("map/building/6")|| spritePath.equals("map/building/9")){
				texture = getSpecialBuildingTexture(spritePath) ;
			}else{
				sb.setLength(0);
				sb.append(spritePath).append("/").append(data.name);
				String imagePath = sb.toString();
				texture = new Texture(imagePath, new FileHandle(imagePath));
				textureGroup.add(texture);
			}
						
			// Static pieces get a zero offset in the entity; the leaf position is applied to the
			// child sprite instead.
			SimpleEntity entity = getEntityByLeafData(texture, data, false);
			
			Sprite childSprite = new Sprite(entity);
			childSprite.setPostion(data.x, data.y);
			sprite.addChild(childSprite);
		}
		
		// One FrameAnimationEntity is built from the first anim leaf's width and height. It is
		// then shared by every anim child sprite, each placed at its own leaf position, so all of
		// them show the same frame.
		if (config.hasAnimNode) {
			int size = config.getAnimNode().leafCount;
			
			TextureGroup group = new TextureGroup("animGroup");
			textureGroup.add(group);

			sb.setLength(0);
			sb.append(spritePath).append("/").append("anim/").append("anim.alt");
			FrameAnimationEntity entity = null;
			for (int i = 0; i < size; i++) {
				LeafData data = config.getAnimNode().childLeaves[i];

				if (entity == null) {
					entity = QuadFiller.getInstance().getFrameAnimEntity(new FileHandle(sb.toString()), group,
							data.width, data.height, -1, -1);

					// Frames advance every 100 units of delay and the block loops.
					entity.getAnimation().getCurrentBlock().setFrameDelayTime(100);
					entity.getAnimation().getCurrentBlock().setAnimLoop(true);
				}

				Sprite childSprite = new Sprite(entity);
				childSprite.setPostion(data.x, data.y);
				sprite.addChild(childSprite);
			}
		}
		
		// Registration and loading happen only after every texture, including the nested anim
		// group, has been added to the group.
		textureGroup.register();
		textureGroup.load();
				
		sprite.setWidthHeight(config.alphaWidth, config.alphaHeight);
		sprite.setPostion(config.alphaX, config.alphaY);
		// The first alphaBufLen bytes of the parser's buffer are copied into an array owned by
		// this sprite's alpha data.
		byte[] buf = new byte[config.alphaBufLen];
		System.arraycopy(config.alphaBuf, 0, buf, 0, config.alphaBufLen);
		AlphaBitsData aData = new AlphaBitsData();
		aData.alphaBits = buf;
		aData.alphaGridSize = (short) config.alphaGridSize;
		// A bubbleY of -1 means the config gives no bubble position. The bubble then sits at x 0
		// and 60 below the top; for example, an alphaHeight of 200 gives a bubbleY of 140.
		if(config.bubbleY == -1){
			aData.bubbleX = 0;
			aData.bubbleY = config.alphaHeight - 60;
		}else{
			aData.bubbleX = config.bubbleX;
			aData.bubbleY = config.bubbleY;
		}
		
		
		// The building sprite is added to the animation list only if one of its children has a
		// frame animation.
		registerSprite(spritePath, sprite, textureGroup, aData, sprite.hasFrameAnimation());
		return sprite;
	}
	/**
	 * 从合并的建筑图集中取纹理，如 map/building/6 -> 6/merge
	 * @param spritePath
	 */
	private Texture getSpecialBuildingTexture(String spritePath) {
		// The merged atlas is parsed from building.json and loaded only the first time; later
		// calls find the group already registered in TextureManager.
		TextureGroup group = (TextureGroup)TextureManager.getInstance().getTextureGroup(SPECIAL_BUILDING_GROUP);
		if(group == null){
			group = new TextureGroup(SPECIAL_BUILDING_GROUP);
			
			JSONAtlasParser.getInstance().parseAtlasFile(new FileHandle("map/building/building.json"));
			
			ArrayList<ITexture> textures = JSONAtlasParser.getInstance().getTextures();

			group.add(textures);
			
			group.register();
			group.load();
			
		}
		// Example: "map/building/6" splits into map, building and 6, which gives the key
		// "6/merge". A missing texture ends the call with an Error.
		String key = spritePath.split("[/]")[2] ;
		key = key + "/" + "merge";
		Texture texture = (Texture)group.getTexture(key);
		
		if(texture == null) throw new Error("Can't get textue: " + key);
		
		return texture;
		
	}
	
	
	/**
	 * 创建恐龙Sprite
	 * @param dinosaurDir
	 */
	private Sprite creatDinosaurSprite(String dinosaurDir) {
		
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append(dinosaurDir).append("/").append("config");
		String configPath = sb.toString();

		// parseDinosaur fills the dinosaur node that the rest of this method reads.
		DinosaurConfigParser.getInstance().parseDinosaur(configPath);
		DinosaurConfigParser config = DinosaurConfigParser.getInstance();
		
		TextureGroup textureGroup = new TextureGroup(dinosaurDir);
		
		// The shadow texture is shared by all dinosaurs through TextureManager and is loaded at
		// most once. It is not put in textureGroup, so it outlives each dinosaur's release.
		ITexture shadowTexture = TextureManager.getInstance().getTexture(DINOSAUR_SHADOW_URL);
		if(shadowTexture == null){
			shadowTexture = new Texture(DINOSAUR_SHADOW_URL, new FileHandle(DINOSAUR_SHADOW_URL));
			shadowTexture.register();
			shadowTexture.load();
		}
		
		//		得到moveData 用于场景中恐龙移动
		LeafData data = config.getDinosaurNode().childLeaves[2];
		DinosaurMoveData mData = new DinosaurMoveData(data.width ,data.height ,data.x ,data.y);
		
		// Leaf 0 of the dinosaur node places the shadow; leaf 2, read above, gives the move data.
		data = config.getDinosaurNode().childLeaves[0];
		SimpleEntity shadowEntity = getEntityByLeafData((Texture)shadowTexture, data, false);
		
		Sprite shadow = new Sprite(shadowEntity);
		shadow.setPostion(data.x, data.y);
		
		float[] WH = new float[2];
		SimpleEntity entity;
		// Dinosaurs 12 and 6 are split into several atlas pieces per frame and use their own
		// builder; all others use the single .alt atlas.
		if(dinosaurDir.equals("map/dinosaur/12") || dinosaurDir.equals("map/dinosaur/6")){
			entity = creatBigDinosarur(dinosaurDir ,textureGroup,mData, config, WH);
		}else{
			entity = creatDefaultDinosarur(dinosaurDir, textureGroup, mData, config, WH);
		}
		
		Sprite body = new Sprite(entity);
		body.setWidthHeight(WH[0], WH[1]);
		
		// Child order matters: getDinosaurSprite expects the shadow at index 0 and the animated
		// body at index 1.
		Sprite cache = new Sprite();
		cache.addChild(shadow);
		cache.addChild(body);
		cache.setWidthHeight(WH[0], WH[1]);
		registerSprite(dinosaurDir, cache, textureGroup, null, mData, false);
		return cache;
	}
	
	private SimpleEntity creatBigDinosarur(String dinosaurDir ,TextureGroup textureGroup, DinosaurMoveData mData , DinosaurConfigParser config,
			float[] WH) {
		StringBuilder sb = new StringBuilder();
		
		ArrayList<Frame> frames = new ArrayList<Frame>();
		
		// The textures and frames of each plist are collected before the next parse, because the
		// parser singleton replaces them.
		sb.append(dinosaurDir).append("/").append("1.plist");
		PListAtlasParser.getInstance().parseAtlasFile(new FileHandle(sb.toString()));
		ArrayList<ITexture> textures = PListAtlasParser.getInstance().getTextures();
		textureGroup.add(textures);
		frames.addAll(PListAtlasParser.getInstance().getFrames());
		
		sb.setLength(0);
		sb.append(dinosaurDir).append("/").append("2.plist");
		PListAtlasParser.getInstance().parseAtlasFile(new FileHandle(sb.toString()));
		textures = PListAtlasParser.getInstance().getTextures();
		textureGroup.add(textures);
		
		frames.addAll(PListAtlasParser.getInstance().getFrames());
		
		FrameAnimationEntity entity = new FrameAnimationEntity();
		entity.getAnimation().getAnimationTrack().quad = BODY_QUAD;
				
		// One block is added per action, with the id from ids[i]. Each config leaf j adds the
		// pieces q+1 = 1 to BODY_QUAD in order, so a block with 4 leaves holds 12 frames.
		for (int i = 0; i < DinosaurConfigParser.actions.length; i++) {
			FrameAnimationBlock block = entity.getAnimation().addAnimationBlock(DinosaurConfigParser.ids[i]);
			block.setFrameDelayTime(mData.delay);
			
			int leavesCount = config.getDinosaurNode().childNodes[i].leafCount;
			
			for (int j = 0; j < leavesCount ; j ++) {
				LeafData data = config.getDinosaurNode().childNodes[i].childLeaves[j];
				
				for (int q = 0; q < BODY_QUAD; q++) {
					SimpleEntity fEntity = null;
					// Only directories 12 and 6 reach this method, so one of the two getters
					// always runs.
					if(dinosaurDir.equals("map/dinosaur/12")){
						fEntity  = getEntity12(textureGroup, frames, i ,j ,q +1);
					}else if(dinosaurDir.equals("map/dinosaur/6")){
						fEntity  = getEntity6(textureGroup, frames, i ,j ,q +1);
					}
					block.addFrame(fEntity);
				}
				// The size comes from the first leaf of action 0. WH[0] is the larger distance
				// from the origin to either edge: for x=-10 and width=100, left is |-60| = 60 and
				// right is |40| = 40, so WH[0] is 60. WH[1] is y plus height.
				if (i == 0 && j == 0) {
					int left =(int) FastMath.abs(data.x - data.width / 2.0f);
					int right = (int) FastMath.abs(data.x + data.width / 2.0f);
					if (left > right) {
						right = left;
					}
					WH[0] = right;
					WH[1] = data.y + data.height;
				}
			}
		}
		
	
		textureGroup.register();
		textureGroup.load();
		
		return entity;
	}
	
	
	private SimpleEntity getEntity12(TextureGroup group, ArrayList<Frame> frames, int actionIndex ,int id ,int index) {
		// The key is action, then leaf id, then piece number. For action 1, piece 2 always uses
		// leaf 0: "<action>_3_2" becomes "<action>_0_2".
		String key = DinosaurConfigParser.actions[actionIndex] +"_"+id+ "_" + index;
		if(actionIndex == 1 && index == 2){
			key = DinosaurConfigParser.actions[actionIndex] +"_"+0+ "_" + index;
		}
		Texture texture = (Texture)group.getTexture(key);
		// A missing texture is only logged, but getFrame below throws an Error when the frame is
		// missing.
		if(texture == null) {
			Log.e("sdf", " NO key: " + key);
		}
		Frame frame = getFrame(frames, key);
		
		return getSpecialDinosaurEntity(texture, frame, index , actionIndex,  actionOffset12);
	}
	
	private SimpleEntity getEntity6(TextureGroup group, ArrayList<Frame> frames, int actionIndex ,int id ,int index) {
		String key = DinosaurConfigParser.actions[actionIndex] +"_"+id+ "_" + index;
		Texture texture = (Texture)group.getTexture(key);
		if(texture == null) {
			Log.e("sdf", " NO key: " + key);
		}
	
		Frame frame = getFrame(frames, key);
		
		return getSpecialDinosaurEntity(texture, frame, index , actionIndex, actionOffset6);
	}
	
	
//	对大恐龙素材进行的一些偏移调整（每个动作一组 x, y）
	private final static float[] actionOffset12 = new float[]{
			-19,0 ,
			-19,0 ,
			-20,0 ,
	};
	
	/**
	 * Like actionOffset12, this holds one (x, y) pair per action index, three pairs in all, read
	 * at 2*action and 2*action+1.
	 */
	private final static float[] actionOffset6 = new float[]{
			-30,0 ,
			-31,0 ,
			-30,0 ,
	};
	
	
	private SimpleEntity getSpecialDinosaurEntity(Texture texture, Frame frame, int blockIndex ,int actionIndex,float[] actionOffset) {
		Vector2f tempOB = Vector2f.getTemp();
		Vector2f tempWH = Vector2f.getTemp();
		
		// Example: with orgHeight 200, height 120, offsetY 5 and a table y of 0, oy is 100 - 60 +
		// 5 = 45. The frame is shifted vertically inside its original size, and the action's table
		// x is added to offsetX.
		float ox = frame._offsetX + actionOffset[actionIndex *2];
		float oy = frame._orgHeight / 2.0f - frame._height / 2.0f + 
			frame._offsetY + actionOffset[actionIndex *2 +1];
		
		tempOB.set(ox, oy);
		tempWH.set(frame._width, frame._height);
		SimpleEntity entity = QuadFiller.getInstance().getEntity(texture, tempOB, tempWH);
		
		// The temporary vectors go back to the pool once QuadFiller has built the entity.
		Vector2f.releaseTemp(tempOB);
		Vector2f.releaseTemp(tempWH);
		return entity;
	}
	
	/**
	 * This is a linear search by name. It throws an Error instead of returning null, so every key
	 * built by getEntity12 or getEntity6 must exist in one of the two plists.
	 */
	private Frame getFrame(ArrayList<Frame> frames, String name){
		int size = frames.size();
		for (int i = 0; i < size; i++) {
			Frame frame = frames.get(i);
			if(frame._name.equals(name)){
				return frame;
			}
		}
		throw new Error("Can't get frame: " + name);
	}
	
	
	private SimpleEntity creatDefaultDinosarur(String dinosaurDir, TextureGroup textureGroup, DinosaurMoveData mData,
			DinosaurConfigParser config, float[] WH) {
		StringBuilder sb = new StringBuilder();
		sb.append(dinosaurDir).append("/").append("all").append(".alt");
		
		TextureAtlasParser.getInstance().parseAtlasFile(new FileHandle(sb.toString()));
		
		ArrayList<ITexture> textures = TextureAtlasParser.getInstance().getTextures();
		
		textureGroup.add(textures);
		
		FrameAnimationEntity entity = new FrameAnimationEntity();
		
		for (int i = 0; i < DinosaurConfigParser.actions.length; i++) {
			FrameAnimationBlock block = entity.getAnimation().addAnimationBlock(DinosaurConfigParser.ids[i]);
			block.setFrameDelayTime(mData.delay);
			
			// The atlas stores actions in texture order. beginIndex is the total leaf count of all
			// actions that come before this action's texture slot. Example: if
			// ACTION_TO_TEXTURE[i] is 2, it adds the leaf counts of TEXTURE_TO_ACTION[0] and [1].
			// Leaf j then uses texture beginIndex + j.
			int beginIndex = 0;
			int texIndex = DinosaurConfigParser.ACTION_TO_TEXTURE[i];
			for (int t = 0; t < texIndex; t ++) {
				int actionID = DinosaurConfigParser.TEXTURE_TO_ACTION[t];
				beginIndex += config.getDinosaurNode().childNodes[actionID].leafCount;
			}
			
			int leavesCount = config.getDinosaurNode().childNodes[i].leafCount;
			
			for (int j = 0; j < leavesCount; j ++) {
				LeafData data = config.getDinosaurNode().childNodes[i].childLeaves[j];
				Texture texture = (Texture)textures.get(j + beginIndex);
					
				
				// For animation frames the leaf x and y go into the entity offset, because all
				// frames share one sprite position.
				SimpleEntity frameEntity = getEntityByLeafData(texture, data, true);

				block.addFrame(frameEntity);
				
				if (i == 0 && j == 0) {
					int left =(int) FastMath.abs(data.x - data.width / 2.0f);
					int right = (int) FastMath.abs(data.x + data.width / 2.0f);
					if (left > right) {
						right = left;
					}
				
					WH[0] =right;
					WH[1] = data.y + data.height;
				}
			}
		}
		textureGroup.register();
		textureGroup.load();
		return entity;
	}
	
	public synchronized Sprite getDinosaurSprite(int id){
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append("map/").append("dinosaur/").append(id);
		String dinosaurDir = sb.toString();
		if(!isSpriteCached(dinosaurDir)){
			creatDinosaurSprite(dinosaurDir);
		}

		// Each call adds one reference to the cached template and returns a clone of it. The
		// caller owns one release of dinosaurDir per call.
		Sprite dinosaur = referenceSprite(dinosaurDir).clone();
		
		((FrameAnimationEntity)dinosaur.getChild(1).getEntity()).getAnimation().setCurrentBlock(1);
		dinosaur.setVisible(true);		
		return dinosaur;		
	}
	/**
	 * The move data is looked up by the same path that creatDinosaurSprite registered it under.
	 */
	public synchronized Element getDinosaurElement( int id ,int x ,int y)
	{
		Element element = new Element();
		
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append("map/").append("dinosaur/").append(id);
		String dinosaurDir = sb.toString();
		Sprite dinosaur = getDinosaurSprite( id);
		element.setDinosaurMoveData(_moveDataCache.get(dinosaurDir));
		element.setMainSprite(dinosaur);
		element.setLogicInfo(x ,y, 2 ) ;
		element.setWidthHeight( dinosaur.getWidth(), dinosaur.getHeight()) ;
		return element ;
		
	}

	/**
	 * Keys are derived from the facility's current config and status. One reference is released
	 * for each key that is still cached, and null or uncached keys are skipped.
	 */
	public synchronized void releaseElementByFacility(Facility facility) {
		String[] keys = new String[2];
		getAssetKeys(facility , keys);
		
		for (int i = 0; i < keys.length; i++) {
			if(keys[i] == null)continue;
			if(isSpriteCached(keys[i])){
				releaseSprite(keys[i]);
			}
		}		
	}
	
	public synchronized void releaseElementByKeys(String[] keys){
		for (int i = 0; i < keys.length; i++) {
			if(keys[i] == null)continue;
			if(isSpriteCached(keys[i])){
				releaseSprite(keys[i]);
			}
		}		
	}
	
	
	
	public synchronized Element getElementByFacility(Facility facility) {
		return getElementByFacility(facility, null);		
	}
	
	
	/**
	 * 得到设施对应的元件
	 * @param facility
	 * @param element 已有的元件，为null时新建
	 * @return
	 */
	public synchronized Element getElementByFacility(Facility facility, Element element) {
		// A new element is a NestElement when the facility has a dinosaur. When an element is
		// passed in, it is reused, and each old key is compared slot by slot with the new one.
		String[] newAssetKeys = new String[2];
		getAssetKeys(facility , newAssetKeys);
		String buildingKey = newAssetKeys[BUILDING_ASSET_INDEX];		
		
		if(element == null){
			if (facility.hasDinosaur()) {
				element = new NestElement();
			}else {
				element = new BuildingElement();
			}
		}else{
			//释放不再使用的旧缓存资源
			String[] oldAssetKeys = element.assetKeys;
			
			for (int i = 0; i < oldAssetKeys.length; i++) {
				if(oldAssetKeys[i] == null) {
					continue;
				}
				if ((oldAssetKeys[i].equals(newAssetKeys[i])))
				{
					continue;
				}
				
				// An old key is released only when the same slot now holds a different key.
				releaseSprite(oldAssetKeys[i]);
			}
		}

		// checkResources returns true for every facility, so a missing building sprite is always
		// built here before it is referenced.
		if (!isSpriteCached(buildingKey) && checkResources(facility)) {
			creatBuildingSprite(buildingKey);
		}
		element.assetKeys = newAssetKeys;
		element.setTextureAlphas(_alphaBufCache.get(buildingKey));
		element.bindingFacility(facility);
		Sprite buildingSprite = referenceSprite(buildingKey);
		element.setMainSprite(buildingSprite);
		element.setWidthHeight( buildingSprite.getWidth(), buildingSprite.getHeight()) ;
		
		// The element is cast to NestElement here, so a dinosaur key requires an element that is a
		// NestElement.
		if (newAssetKeys[DINOSAUR_ASSET_INDEX] != null) {
			String dinosaurKey = newAssetKeys[DINOSAUR_ASSET_INDEX];
			if(!isSpriteCached(dinosaurKey)){
				creatDinosaurSprite(dinosaurKey);
			}
			element.setDinosaurMoveData(_moveDataCache.get(dinosaurKey));
			Sprite dinosaur = referenceSprite(dinosaurKey).clone();
			((NestElement)element).bindDinosaur(dinosaur);
			
		}else {
			if(element  instanceof NestElement){
				((NestElement)element).bindDinosaur(null);		
			}
		}
		
		return element;
	}

	/**
	 * Slot 0 gets the building path and slot 1 the dinosaur path, and both start as null. Example:
	 * imageDir "building", imageId 3 and a dinosaur give "map/building/3" and "map/dinosaur/3". A
	 * status of 5 or 1 with size 2 gives "map/status/building_2" and no dinosaur key.
	 */
	private void getAssetKeys(Facility facility ,String[] keys) {
		keys[0] = null;
		keys[1] = null;
		
		int size = facility.getConfigItem().size;
		int imageId = facility.getConfigItem().imageId;
		String imageDir = facility.getConfigItem().imageDir;
		
		StringBuilder sb = new StringBuilder();		
		
		// A fake facility with a dinosaur gets no building key, leaving slot 0 null; MapManager
		// shows it as a free dinosaur and never asks getElementByFacility for it.
		if(facility.isFake() && facility.hasDinosaur()) {
			//假恐龙只需要加载恐龙资源
			sb.setLength(0);
			sb.append("map/").append("dinosaur/").append(imageId);
			keys[DINOSAUR_ASSET_INDEX] = sb.toString();
		}else {
			sb.setLength(0);
			sb.append("map/");
			if (facility.getStatus() == 5 || facility.getStatus() == 1) {
				// building site
				sb.append("status").append("/");
				sb.append("building_").append(size);				
				keys[BUILDING_ASSET_INDEX] = sb.toString(); 
			} else {		
				sb.append(imageDir).append("/");
				sb.append(imageId);
				keys[BUILDING_ASSET_INDEX] = sb.toString();

				if (facility.hasDinosaur()) {
					sb.setLength(0);
					sb.append("map/").append("dinosaur/").append(imageId);
					String dinosaurDir = sb.toString();
					keys[DINOSAUR_ASSET_INDEX]= dinosaurDir;
				}
			}
		}
		
		
	}
	
	/**
	 * Static building pieces pass false and get a zero offset; animation frames pass true and
	 * carry the leaf x and y.
	 */
	private SimpleEntity getEntityByLeafData(Texture texture, LeafData data, boolean isFrameAnim) {
		Vector2f tempOB = Vector2f.getTemp();
		Vector2f tempWH = Vector2f.getTemp();
		if (isFrameAnim) {
			tempOB.set(data.x, data.y);
		}else {
			tempOB.set(0, 0);
		}
		tempWH.set(data.width, data.height);
		SimpleEntity entity = QuadFiller.getInstance().getEntity(texture, tempOB, tempWH);
		Vector2f.releaseTemp(tempOB);
		Vector2f.releaseTemp(tempWH);
		return entity;
	}

	/**
	 * This returns true for every facility, so checkElementResource removes each element it
	 * visits.
	 */
	private boolean checkResources(Facility facility) {
		return true;
	}
	
	public synchronized Sprite getSpriteByPath(String path ,float x, float y, float w ,float h){
		Sprite sprite;
		if(!isSpriteCached(path)){
			// A texture already registered in TextureManager is reused. Otherwise the file is
			// looked up internally, then externally, and null is returned if neither exists.
			Texture texture = (Texture)TextureManager.getInstance().getTexture(path);
			if(texture == null){
				FileHandle file = getFileHandleByPath(path) ;
				if(file == null)return null;
				
				texture = new Texture(path, file);
				
				texture.register();
			}
			texture.load();
			Vector2f tempOB = Vector2f.getTemp();
			Vector2f tempWH = Vector2f.getTemp();
			tempOB.x = x;
			tempOB.y = y;
			tempWH.x = w;
			tempWH.y = h;
			
			SimpleEntity entity = QuadFiller.getInstance().getEntity(texture, tempOB ,tempWH);
			Vector2f.releaseTemp(tempOB);
			Vector2f.releaseTemp(tempWH);
			sprite  = new Sprite(entity);			
			sprite.setWidthHeight(w, h);
			// After registering, the sprite is referenced immediately, so the first caller holds a
			// count of 1. Each later call adds one more.
			registerSprite(path, sprite, texture, null, false);
			referenceSprite(path);
		}else{
			sprite = referenceSprite(path);
		}
		return sprite;
	}
	
	/**
	 * 更新动画
	 */
	public void  updateSpriteAnimation(long span){
		int size = _cachedAnimationSprites.size();
		for (int i = 0; i < size; i++) {
			_cachedAnimationSprites.get(i).update(span);
		}
	}
	
	
	public void checkElementResource() {
		int size =_checkingElement.size();
		// The loop walks backwards so that remove(i) shifts only entries it has already visited.
		for (int i = size - 1; i >= 0; i--) {
			Element element = _checkingElement.get(i);
			if(checkResources(element.getFacility())){
				getElementByFacility(element.getFacility(), element);
				_checkingElement.remove(i);
			}
		}
	}
	
	/**
	 * The path is tried first as a default FileHandle. If that file does not exist, the same path
	 * under AssetUtils.SD_DIR is tried as an External file.
	 */
	public FileHandle getFileHandleByPath(String path){
		FileHandle file = new FileHandle(path);
		if(!FileManager.getInstance().exists(file)){
			StringBuilder sb = new StringBuilder();
			sb.append(AssetUtils.SD_DIR).append(path);
			file = new FileHandle(sb.toString(), FileManager.FileType.External);
			if(!FileManager.getInstance().exists(file)){
				file = null;
			}
		}	
		return file;
	}
	
	/**
	 * Holds one entry per cached key: the template sprite, the textures to unload when the last
	 * reference is released, and the current user count.
	 */
	private class RefData {
		public Sprite sprite;
		public ITexture textures;
		public int refCount = 0;
	}


	/**
	 * Every cache and list is emptied. The textures of the dropped entries are neither unloaded
	 * nor disposed here.
	 */
	public synchronized void reset() {
		_spriteCache.clear();
		_cachedAnimationSprites.clear();
		_alphaBufCache.clear();
		_checkingElement.clear();
		_moveDataCache.clear();
		
	}
}
