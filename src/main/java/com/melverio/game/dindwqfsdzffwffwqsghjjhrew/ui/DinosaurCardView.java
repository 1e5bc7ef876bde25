/*
 * Draws a dinosaur card: a background with a cropped, scaled dinosaur picture, a type icon, a name
 * on a coloured strip and a count. The constructor builds every frame from fixed texture ids, adds
 * them as children and lays them out once. setData looks up the dinosaur's config, swaps the
 * textures and text, crops and scales the picture with per-dinosaur tables, then lays everything
 * out again. setNumber formats the count on its own or as part of setData.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.graphics.Color;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.drawable.frame.PartialFrame;
import com.melverio.game.drawable.frames.NumberFrames;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.model.AbstractContext;

public class DinosaurCardView extends DialogContainer{
	
	/**
	 * Width and height given to each of the three name-strip nine-patches.
	 */
	private final int[] NAME_BG_SIZE = {232, 45};
	
	private Frame _bg;
	
	private Frame _num_bg;
	
	
	private PartialFrame _dinosaurPic;
	
	private Frame _icon_type;
	
	private PlainText _name;
	
	private NumberFrames _num;
	
	private NinePatch _red;
	private NinePatch _blue;
	private NinePatch _green;

	/**
	 * start_x, start_y, offset_x, offset_y and dinosaurPic_scale each hold 18 entries indexed by
	 * dinosaurId - 1, so setData accepts ids 1 to 18.
	 */
	private static final int[] start_x = {90,163,0,197,126,40,57,65,69,191,58,130,73,26,81,75,60,45};
	
	private static final int[] start_y = {0,0,0,0,0,0,93,25,0,0,0,0,0,0,0,131,71,115};
	
	private static final int[] offset_x = {-90,-163,-15,-128,-113,-30,-45,-52,-48,-191,-43,-66,-58,-20,-72,-75,-48,-40};
	

	private static final int[] offset_y = {15,30,-12,0,-37,-15,-75,-40,-10,-4,-10,10,-10,-10,-60,-130,-56,-100};
	
	/**
	 * Threshold at and above which setNumber switches to the suffixed form.
	 */
	private static final int divider = 10000;
	
	/**
	 * A 212x195 box whose position anchors the dinosaur picture in setData.
	 */
	private DrawableContainer dinosaurContainer;
	
	private static final float[] dinosaurPic_scale = new float[]{
			1f,1f,0.8f,0.65f,0.9f,
			0.8f,0.8f,0.8f,0.7f,1f,
			0.75f,0.5f,0.8f,0.77f,0.9f,
			1.f,0.8f,0.9f};

	public DinosaurCardView(AbstractContext context, UIController uiController){
		super(context.getGLTexture(1310727));
		
		_context = context;
		_uiController = uiController;
		
		_bg = new Frame(_context.getGLTexture(1310727));
		_num_bg = new Frame(_context.getGLTexture(1310731));
		_dinosaurPic = new PartialFrame(_context.getGLTexture(1048576));
		_icon_type = new Frame(_context.getGLTexture(2162688));
		
		// Digit frames built from one texture, centred on their anchor by setAline.
		_num = new NumberFrames(_context.getGLTexture(1310724), 0, 10);
		_num.setAline(0.5f, 0.5f);
		
		_red = NinePatch.create9P(_context.getGLTexture(1310730));
		_red.setStretch(1, 1);
		_red.setSize(NAME_BG_SIZE[0], NAME_BG_SIZE[1]);
		
		_blue = NinePatch.create9P(_context.getGLTexture(1310728));
		_blue.setStretch(1, 1);
		_blue.setSize(NAME_BG_SIZE[0], NAME_BG_SIZE[1]);
		
		_green = NinePatch.create9P(_context.getGLTexture(1310729));
		_green.setStretch(1, 1);
		_green.setSize(NAME_BG_SIZE[0], NAME_BG_SIZE[1]);
		
		
		dinosaurContainer = new DrawableContainer(212.0f, 195.0f);
		
		_name = _context.getTextPool().getPlainText(
				new FontStyle("arial", 22, false, Color.WHITE));
				
		_isNeedAnimation = true;
		_isFullScreen = false;
		
		// Children must be added and the nine-patches sized before layout, because layout places
		// items relative to each other's size.
		addChildItems();
		
		layout();
	}

	@Override
	public void unloadComponent(){
		_context.unloadComponent(22); 
		_context.unloadComponent(15);
		_context.unloadComponent(16); 
		_context.unloadComponent(17); 
		_context.unloadComponent(18); 
		_context.unloadComponent(19); 
		_context.unloadComponent(20);
	}

	
	/**
	 * Picture crop example for id 7: offset_y is -75, so the crop is at (57, 93) with size 212/0.8
	 * = 265 by 198/0.8 + 75 = 322.5. For id 1, offset_y is 15, so the crop is (90, 0, 212, 198).
	 */
	public void setData(int dinosaurId, int num){
		DinosaurConfig.DinosaurConfigItem dci = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(dinosaurId);
		int typeId = DinosaurUnlockView.getDinosaurTypeTextureId(dci.type);
		_icon_type.resetTexture(_context.getGLTexture(typeId));
		_dinosaurPic.resetTexture(_context.getGLTexture(TextureIDUtil.getUnlockDinosaurTextureID(dinosaurId)));
		_name.setText(ConfigManager.getInstance().getDinosaurNameConfig().getText(dinosaurId));
		setNumber(num);
		if(offset_y[dinosaurId - 1] < 0){
		_dinosaurPic.setRect(start_x[dinosaurId - 1], start_y[dinosaurId - 1], 
				212.0f / dinosaurPic_scale[dinosaurId - 1], 
				198.0f / dinosaurPic_scale[dinosaurId - 1] - offset_y[dinosaurId - 1]);
		}else{
			_dinosaurPic.setRect(start_x[dinosaurId - 1],
									start_y[dinosaurId - 1],
									212.0f / dinosaurPic_scale[dinosaurId - 1],
									198.0f / dinosaurPic_scale[dinosaurId - 1]);
		}
		
		// Id 17 replaces the crop chosen above with a 195 base height: 212/0.8 = 265 by 195/0.8 =
		// 243.75.
		if(dinosaurId == 17){
			_dinosaurPic.setRect(start_x[dinosaurId - 1],
					start_y[dinosaurId - 1],
					212.0f / dinosaurPic_scale[dinosaurId - 1],
					195.0f / dinosaurPic_scale[dinosaurId - 1]);
		}
		
		// Scale is applied before layout so the picture is placed using its scaled size.
		_dinosaurPic.setScale(dinosaurPic_scale[dinosaurId - 1]);
		layout();
		// The picture is anchored by its top-left corner to the container's top-left, then shifted
		// by the per-id offsets, for example (-45, -75) for id 7.
		LayoutUtil.layout(_dinosaurPic, 0, 0, dinosaurContainer, 0.f, 0.f,
				offset_x[dinosaurId - 1], offset_y[dinosaurId - 1]);
		
	}
	
	public void setNumber(int num){
		// large counts are shown scaled down with a suffix glyph
		if(num >= divider){
			// Example: 25000 becomes 25000 * 10 / 10000 = 25, shown with suffix glyph 10. A count
			// of 9999 stays as 9999 and gets suffix -1.
			_num.setSuffix(10);
			_num.setNumber(num * 10 / divider);
		}else{
			_num.setSuffix(-1);
			_num.setNumber(num);
		}
	}
	
	private void addChildItems() {
		clear();
		addChild(_bg);
		addChild(dinosaurContainer);
		addChild(_dinosaurPic);
		addChild(_blue);
		addChild(_red);
		addChild(_green);

		
		addChild(_icon_type);
		addChild(_num_bg);
		addChild(_num);
		addChild(_name);
	}
	
	private void layout(){
		// The container's bottom centre sits 76 units above the background's bottom centre.
		LayoutUtil.layout(dinosaurContainer, 0.5f, 1.f, _bg, 0.5f, 1.f, 0, -76);
		// All three strips share one spot, 19 units in and 26 up from the background's
		// bottom-left.
		LayoutUtil.layout(_red, 0.f, 1.f, _bg, 0.f, 1.f, 19, -26);
		LayoutUtil.layout(_green, 0.f, 1.f, _bg, 0.f, 1.f, 19, -26);
		LayoutUtil.layout(_blue, 0.f, 1.f, _bg, 0.f, 1.f, 19, -26);
		
		// The icon and name follow only the red strip, which has the same position as the other
		// two.
		LayoutUtil.layout(_icon_type, 0.f, 0.5f, _red, 0.04f, 0.5f);
		
		LayoutUtil.layout(_name, 0.f, 0.5f, _icon_type, 1.f, 0.5f, 10, 0);
		
		// The count background's top centre sits 41 units below the card's top centre, and the
		// digits are centred inside it.
		LayoutUtil.layout(_num_bg, 0.5f, 0, _bg, 0.5f, 0.f, 0, 41);
		LayoutUtil.layout(_num, 0.5f, 0.5f, _num_bg, 0.5f, 0.5f);
	}

}
