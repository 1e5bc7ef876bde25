/*
 * Holds the frame records that an atlas parser builds and turns them into textures on request. A
 * subclass fills mTextureDatas in parseAtlasFile, and both subclasses shown call reset before
 * filling it. Keys come from getTextureKey. getTexture and getTextures then build new Texture
 * objects from the stored records on every call.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TrimEdgesTexture;

import java.util.ArrayList;

public abstract class BaseAtlasParser {
	protected ArrayList<TextureData> mTextureDatas = new ArrayList<TextureData>();
	protected String mAtlasFilePath;
	protected String mImageFilePath;
	protected int mImageFileWidth;
	protected int mImageFileHeight;
	public BaseAtlasParser(){
		
	}
	
	public abstract void parseAtlasFile(FileHandle file);
	
	protected void reset(){
		mTextureDatas.clear();
	}


	
	public Texture getTexture(String key){
		TextureData data = null;
		Texture texture = null;
		
		// The loop does not stop at the first match, so when names repeat the last record wins,
		// and when nothing matches the method returns null.
		for(TextureData tempData : mTextureDatas){
			if(tempData.name.equals(key)){
				data = tempData;
			}
		}
		if(data != null){
			texture = creatTextureFromData(data);
		}
		return texture;
	}

	
	public ArrayList<ITexture> getTextures(){
		ArrayList<ITexture> textures = new ArrayList<ITexture>();
		for(TextureData data : mTextureDatas){
			Texture texture = creatTextureFromData(data);
			textures.add(texture);
		}
		return textures;
	}
	
	private Texture creatTextureFromData(TextureData data) {
		Texture texture;
		int x = data.u0_coord;
		int y = data.v0_coord;
		// A rotated frame takes height by width in the image, so the extents swap: u0 10, width
		// 30, height 20 and rotated give endX 30 and endY 40.
		int endX = data.u0_coord + (data.isRotated ? data.height : data.width);
		int endY = data.v0_coord + (data.isRotated ? data.width : data.height);
		// Only trimmed frames pass their original size and offset on to TrimEdgesTexture.
		if(data.isTrimmed){
			texture = new TrimEdgesTexture(getTextureKey(data),new FileHandle(data.filePath),
					data.original_width, data.original_height, data.offset_x, data.offset_y,
					x, y, endX, endY, data.imageWidth, data.imageHeight);
		}else{
			texture = new Texture(getTextureKey(data),new FileHandle(data.filePath),x, y, endX, endY, data.imageWidth, data.imageHeight);
		}
		texture.setRotated(data.isRotated);
		return texture;
	}
	
	/**
	 * Subclasses override this to give each created texture its key.
	 */
	protected String getTextureKey(TextureData data){
		return "";
	}
	
	public class TextureData{
		public String name;
		public int width;
		public int height;
		public int u0_coord;
		public int v0_coord;
		
		public int original_width;
		public int original_height;
		public int offset_x;
		public int offset_y;

		public String filePath;
		public int imageWidth;
		public int imageHeight;
		
		public boolean isRotated = false;
		public boolean isTrimmed = false;
	}
	
}
