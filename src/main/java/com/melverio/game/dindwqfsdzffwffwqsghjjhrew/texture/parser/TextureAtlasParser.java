/*
 * Reads a line-based .alt atlas into TextureData records for the base class. A file line sets the
 * sheet path and size, a trim_edges line picks the layout of later texture lines, and each texture
 * line adds one record. Keys are the sheet key before its first dot, then a slash and the frame
 * name. One shared instance holds all this state, so each parse replaces what earlier callers see.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.AssetUtils;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class TextureAtlasParser extends BaseAtlasParser{
	private static final String ATLAS = "file";
	private static final String TEXTURE = "texture";
	private static final String TRIM_EDGES = "trim_edges";
	
	/**
	 * Carries across lines within one file, so a trim_edges line affects only the texture lines
	 * that come after it.
	 */
	private boolean trimEdges = false;
	private static TextureAtlasParser INSTANCE;
	
	private TextureAtlasParser(){
		mTextureDatas = new ArrayList<BaseAtlasParser.TextureData>();
	}
	
	public static TextureAtlasParser getInstance(){
		if(INSTANCE == null){
			INSTANCE = new TextureAtlasParser();
		}
		return INSTANCE;
	}

	@Override
	public void parseAtlasFile(FileHandle file) {
		if(!file.getExtension().equals("alt")){
			throw new Error(file.getPath() + " not a atlas file");
		}
		mAtlasFilePath = file.getPath();
		reset();
		try {
			parse(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void reset(){
		super.reset();
		// Clearing the flag here keeps a trim_edges setting from one file out of the next.
		trimEdges = false;
	}



	private void parse(FileHandle file) throws IOException {
		InputStream fileIn = FileManager.getInstance().read(file);
		BufferedReader buffer = new BufferedReader(new InputStreamReader(fileIn), 8192);
		String line;
		try {
			// A missing token or a non-numeric value throws an unchecked exception. It passes out
			// of parseAtlasFile, since only IOException is caught.
			while ((line = buffer.readLine()) != null) {
				StringTokenizer tokens = new StringTokenizer(line, " ");
				// Blank lines are skipped. Lines with an unknown first word fall through every
				// branch and are ignored.
				if(tokens.countTokens() == 0)continue;
				String type = tokens.nextToken();
				if(type.equals(ATLAS)){
					mImageFilePath = mAtlasFilePath.substring(0, mAtlasFilePath.indexOf(mAtlasFilePath.split("/")[mAtlasFilePath.split("/").length - 1])) + tokens.nextToken();
					// Size tokens are split on the equals sign and the last part is parsed, so
					// w=512 and 512 both give 512.
					String[] arr = tokens.nextToken().split("=");
					mImageFileWidth = Integer.parseInt(arr[arr.length - 1]);
					arr = tokens.nextToken().split("=");
					mImageFileHeight = Integer.parseInt(arr[arr.length - 1]);
				}else if(type.equals(TEXTURE)){
					TextureData data = new TextureData();
					// The trimmed layout is name, original width and height, offset x and y,
					// width, height, u0 and v0. The plain layout drops the original and offset
					// values. Both take the sheet path and size from the latest file line.
					if(trimEdges){
						data.filePath = mImageFilePath;
						data.imageWidth = mImageFileWidth;
						data.imageHeight = mImageFileHeight;
						
						data.name = tokens.nextToken();
						data.original_width = Integer.parseInt(tokens.nextToken());
						data.original_height = Integer.parseInt(tokens.nextToken());
						data.offset_x = Integer.parseInt(tokens.nextToken());
						data.offset_y = Integer.parseInt(tokens.nextToken());
						data.width = Integer.parseInt(tokens.nextToken());
						data.height = Integer.parseInt(tokens.nextToken());
						data.u0_coord = Integer.parseInt(tokens.nextToken());
						data.v0_coord = Integer.parseInt(tokens.nextToken());
						data.isTrimmed = true;
						data.isRotated = false;
					}else{
						data.filePath = mImageFilePath;
						data.imageWidth = mImageFileWidth;
						data.imageHeight = mImageFileHeight;
						
						data.name = tokens.nextToken();
						data.width = Integer.parseInt(tokens.nextToken());
						data.height = Integer.parseInt(tokens.nextToken());
						data.u0_coord = Integer.parseInt(tokens.nextToken());
						data.v0_coord = Integer.parseInt(tokens.nextToken());
						data.isTrimmed = false;
						data.isRotated = false;
					}
					mTextureDatas.add(data);
				}else if(type.equals(TRIM_EDGES)){
					// Only the exact token True turns trimming on.
					trimEdges = (tokens.nextToken().equals("True"));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		buffer.close();
		fileIn.close();
	}
	
	@Override
	protected String getTextureKey(TextureData data){
		// If AssetUtils.getKey returns ui.png and the name is btn, the key is ui/btn.
		return AssetUtils.getKey(data.filePath).split("[.]")[0] + "/" + data.name;
	}

}
