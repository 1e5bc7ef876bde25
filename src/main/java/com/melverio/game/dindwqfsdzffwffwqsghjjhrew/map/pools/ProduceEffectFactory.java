/*
 * Pools progress bars under the key ProduceEffect. Each bar is built from the first two textures
 * of the produceEffectGroup texture group, together with the values 110 and 22.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.ProgressBar;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureGroup;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.TextureAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.ObjectPool;

import java.util.ArrayList;

public class ProduceEffectFactory extends BaseObjectFactory {
	public final static String key = "ProduceEffect";
	private ObjectPool pool = null;
	
	public String getKey() {
		return key;
	}
	
	public ProgressBar obtain() {  
		if(pool == null) {
			pool = new ObjectPool() {
				public Object createInstance() {
					// The group is looked up first, so the atlas is parsed, registered and loaded
					// only when no group of that name is found. Otherwise the existing textures
					// are reused for each new bar.
					TextureGroup textureGroup = (TextureGroup)TextureManager.getInstance().getTextureGroup("produceEffectGroup");
					if(textureGroup == null) {
						textureGroup = new TextureGroup("produceEffectGroup");
						TextureAtlasParser.getInstance().parseAtlasFile(new FileHandle("map/additional/effect/produce_effect.alt"));
						ArrayList<ITexture> textures = TextureAtlasParser.getInstance().getTextures();
						textureGroup.add(textures);
						
						textureGroup.register();
						textureGroup.load();
					}
					return new ProgressBar((Texture)textureGroup.getTexture(0), (Texture)textureGroup.getTexture(1), 110, 22);
				}
			};
		}
		ProgressBar effect = (ProgressBar)pool.pop();
		// Popped bars may be reused, so every obtain resets the value to 0 before returning.
		effect.setValue(0f);
		return effect;
	}
}
