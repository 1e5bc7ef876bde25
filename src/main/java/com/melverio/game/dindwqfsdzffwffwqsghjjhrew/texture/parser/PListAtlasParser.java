/*
 * Finds the image that sits beside a plist atlas, reads the image size, and parses the plist into
 * frames with XMLParser. getTexture and getTextures then build a TrimEdgesTexture for each frame.
 * The class does not extend BaseAtlasParser. Its one shared instance keeps the last parsed atlas,
 * so parseAtlasFile must run before the other methods.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser;

import android.graphics.BitmapFactory;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TrimEdgesTexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist.Frame;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist.Textures;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.plist.XMLParser;

import java.util.ArrayList;

public class PListAtlasParser {
	private static PListAtlasParser INSTANCE;
	
	private Textures mTextureDatas;
	private String mAtlasFilePath;
	private FileHandle mImageFile;
	private int mImageFileWidth;
	private int mImageFileHeight;
	
	public static PListAtlasParser getInstance(){
		if(INSTANCE == null){
			INSTANCE = new PListAtlasParser();
		}
		return INSTANCE;
	}
	/**
	 * Must put the texture file and image file into same folder.
	 */
	public void parseAtlasFile(FileHandle file) {
		String[] splits = file.getPath().split("\\.");
		if(!splits[splits.length - 1].equals("plist")){
			throw new Error(file.getPath() + " not a plist file");
		}
		
		mAtlasFilePath = file.getPath();
		// Only the cloned handle's path is changed, not the caller's handle.
		mImageFile = file.clone();
		int index = mAtlasFilePath.lastIndexOf(".");
		if(index == -1){
			throw new Error("PList file not right: " + mAtlasFilePath);
		}

		// Tries a .png with the same base name first and falls back to .jpg: ui.plist looks for
		// ui.png, then ui.jpg.
		String newImagePath = mAtlasFilePath.substring(0, index) + ".png";
		mImageFile.setPath(newImagePath);
		if(!mImageFile.exist()){
			newImagePath = mAtlasFilePath.substring(0, index) + ".jpg";
			mImageFile.setPath(newImagePath);
			if(!mImageFile.exist()){
				throw new Error("can not find image file for the plist: " + file.toString());
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight, so the
		// sheet size is known without decoding its pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(mImageFile.read(), null, opts);
		mImageFileWidth = opts.outWidth;
		mImageFileHeight = opts.outHeight;
		
		try {
			mTextureDatas = XMLParser.parse(file);
		} catch (Exception e) {
			// If XMLParser fails, mTextureDatas keeps its earlier value, which is null until a
			// parse succeeds.
			e.printStackTrace();
		}
	}

	public Texture getTexture(String key){
		Frame frame = mTextureDatas.getFrame(key);
		if(frame == null)return null;
		// Centres the frame in its original size, then adds the stored offset: original width 100,
		// width 80 and offset 5 give 5 + 10 = 15.
		float offX = frame._offsetX + (frame._orgWidth - frame._width) / 2f;
		float offY = frame._offsetY + (frame._orgHeight - frame._height) / 2f;

		// The frame becomes a TrimEdgesTexture whose key is the getKeyHead prefix plus the frame
		// name.
		Texture texture = new TrimEdgesTexture(getKeyHead(mImageFile.getPath()) + frame._name, mImageFile, frame._orgWidth, frame._orgHeight, offX, offY,
    			frame._x, frame._y, frame._x + frame._width, frame._y + frame._height, mImageFileWidth, mImageFileHeight);

		return texture;
	}
	
	
	public ArrayList<ITexture> getTextures(){
		ArrayList<ITexture> textures = new ArrayList<ITexture>();
		ArrayList<Frame> frames = mTextureDatas.getFrames();
		for(Frame frame : frames){
			// Same offset and construction as getTexture, applied to each frame in list order.
			float offX = frame._offsetX + (frame._orgWidth - frame._width) / 2f;
			float offY = frame._offsetY + (frame._orgHeight - frame._height) / 2f;
			Texture texture = new TrimEdgesTexture(getKeyHead(mImageFile.getPath()) + frame._name, mImageFile, frame._orgWidth, frame._orgHeight, offX, offY,
	    			frame._x, frame._y, frame._x + frame._width, frame._y + frame._height, mImageFileWidth, mImageFileHeight);
			textures.add(texture);
		}
		return textures;
	}
	
	public ArrayList<Frame> getFrames(){
		return mTextureDatas.getFrames();
	}

	private String getKeyHead(String path){
			return "";
	}
}
