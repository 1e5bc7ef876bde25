/*
 * Reads a JSON atlas whose meta block gives the sheet image and its size, and whose frames object
 * maps names to rectangles. It stores one TextureData per frame, which the base class turns into
 * textures. There is one shared instance, so each parse replaces the records that every holder
 * sees. Textures are keyed by frame name without its extension.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONAtlasParser extends BaseAtlasParser{
	private static JSONAtlasParser INSTANCE;
	
	public static JSONAtlasParser getInstance(){
		if(INSTANCE == null){
			INSTANCE = new JSONAtlasParser();
		}
		return INSTANCE;
	}
	
	@Override
	public void parseAtlasFile(FileHandle file) {
		if(!file.getExtension().equals("json")){
			throw new Error(file.getPath() + " not a json file");
		}
		mAtlasFilePath = file.getPath();
		// reset runs after the extension check, so a rejected file leaves the earlier records in
		// place.
		reset();
		String json = file.readString();
		try {
			JSONObject jsonAtlas = new JSONObject(json);
			JSONObject jsonMeta = jsonAtlas.getJSONObject("meta");
			
			JSONObject jsonSize = jsonMeta.getJSONObject("size");
			mImageFileWidth = jsonSize.getInt("w");
			mImageFileHeight = jsonSize.getInt("h");
			String imageFileName = jsonMeta.getString("image");
			
			// Keeps the atlas path up to its last segment and appends the image name:
			// atlas/ui.json with image ui.png gives atlas/ui.png.
			mImageFilePath = mAtlasFilePath.substring(0, mAtlasFilePath.indexOf(mAtlasFilePath.split("/")[mAtlasFilePath.split("/").length - 1])) + imageFileName;
			
			JSONObject jsonFrames =	jsonAtlas.getJSONObject("frames");
			@SuppressWarnings("unchecked")
			Iterator<String> frameNames = jsonFrames.keys();
			
			while (frameNames.hasNext()) {
				String frameName = frameNames.next();
				
				JSONObject jsonFrame = jsonFrames.getJSONObject(frameName);
				TextureData texture = new TextureData();
				
				texture.name = getFileName(frameName);
				texture.isTrimmed = jsonFrame.getBoolean("trimmed");
				texture.isRotated = jsonFrame.getBoolean("rotated");
				
				texture.imageWidth = mImageFileWidth;
				texture.imageHeight = mImageFileHeight;
				
				texture.filePath = mImageFilePath;
				
				// sourceSize and spriteSourceSize are read only for trimmed frames, so other
				// frames keep zero in those fields.
				if(texture.isTrimmed){
					JSONObject jsonOriginalSize = jsonFrame.getJSONObject("sourceSize");
					
					texture.original_width = jsonOriginalSize.getInt("w");
					texture.original_height = jsonOriginalSize.getInt("h");
					
					JSONObject jsonOffset = jsonFrame.getJSONObject("spriteSourceSize");
					texture.offset_x = jsonOffset.getInt("x");
					texture.offset_y = jsonOffset.getInt("y");
				}
				
				JSONObject jsonUV = jsonFrame.getJSONObject("frame");
				texture.width = jsonUV.getInt("w");
				texture.height = jsonUV.getInt("h");
				texture.u0_coord = jsonUV.getInt("x");
				texture.v0_coord = jsonUV.getInt("y");
				mTextureDatas.add(texture);
			}
			
		} catch (JSONException e) {
			// A missing key or a wrong type ends the loop here, and the frames added before it
			// stay in the list.
			e.printStackTrace();
		}
	}
	
	@Override
	protected String getTextureKey(TextureData data){
		return data.name;
	}
	
	private static String getFileName(String name) {
		// Strips only the last extension: hero.png becomes hero, and a.b.png becomes a.b.
		int dotPoint = name.lastIndexOf('.');
		return dotPoint != -1 ? name.substring(0, dotPoint) : name;
	}
}
