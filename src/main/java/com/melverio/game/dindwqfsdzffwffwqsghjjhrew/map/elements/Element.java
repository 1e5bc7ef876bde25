package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleRenderer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.AlphaBitsTestUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.DinosaurMoveData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.ICleanAble;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapTransform;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.RhombusFactory;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.Quadrangle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.RadixSort;

import javax.microedition.khronos.opengles.GL10;

/**
 * Map element placed on an isometric grid; sorted for drawing by row + column + size.
 */
public class Element extends Sprite implements RadixSort.RadixSortable,ICleanAble {

	
	/**
	 * 默认状态
	 */
	public static final int EDIT_STATE_NORMAL = 0;
	/**
	 * 移动状态
	 */
	public static final int EDIT_STATE_MOVE = 1;
	/**
	 * 准许编辑状态
	 */
	public static final int EDIT_STATE_AVAILABLE = 2;
	/**
	 * 不准许编辑状态
	 */
	public static final int EDIT_STATE_NOT_AVAILABLE = 3;
	/**
	 * 选中状态
	 */
	public static final int EDIT_STATE_SELECTED=4;
	/**
	 * 合法性检测中状态
	 */
	public static final int EDIT_STATE_IN_CHECK=5;
	
	/**
	 * Indexed by edit state, so it must keep one entry per EDIT_STATE_* constant (0 to 5); null
	 * means no tint.
	 */
	protected static final Color4[] EDIT_COLORS = new Color4[]{
											null,
											new Color4(0f , 0f, 0f, 0.6f),
											new Color4(0f , 1f, 0f, 0.6f),
											new Color4(1f , 0f, 0f, 0.6f),
											null,
											null
											};
												
	protected Facility _facility = null;

	protected int logicX = 0;

	protected int logicY = 0;

	protected int gridSize = 0;

	private int radixSortKey = 0;

	protected Sprite _mainSprite;

	protected AlphaBitsData _alphaBits;
	
	public DinosaurMoveData moveData;

	protected  int _editState=EDIT_STATE_NORMAL;
	
	protected boolean _isShowGrid=false;
	
	public String[] assetKeys = new String[2];
	
	public void bindingFacility(Facility data) {
		_facility = data;
		setLogicInfo(_facility.getRow(), _facility.getCol(), _facility
				.getConfigItem().size);
		
	}

	/**
	 * Sort key must be updated before positioning so draw order matches the new cell.
	 */
	public void setLogicInfo(int x, int y, int size) {
		logicX = x;
		logicY = y;
		gridSize = size;
		this.updateSortKey();
		setPostionFromGridXY(logicX, logicY);
	}

	public void setLogicXY(int x, int y) {
		logicX = x;
		logicY = y;
		this.updateSortKey();
	}

	public void setMainSprite(Sprite main) {
		_mainSprite = main;
	}

	public Sprite getSprite() {
		return this._mainSprite;
	}
	public void setTextureAlphas(AlphaBitsData bits){
		_alphaBits = bits;
	}
	public void setDinosaurMoveData(DinosaurMoveData mdata)
	{
		moveData = mdata;
	}
	public int getGridX() {
		return logicX;
	}

	public int getGridY() {
		return logicY;
	}

	public Facility getFacility() {
		return _facility;
	}
	
	public int getEditState()
	{
		return _editState;
	}
	public void setEditState(int editState)
	{
		_editState=editState;
		// editState outside 0 to 5 throws ArrayIndexOutOfBoundsException.
		Color4 v=EDIT_COLORS[_editState];
		this.setColor(v);
		if(_editState != EDIT_STATE_NORMAL){
			_isShowGrid=true;
		}else{
			_isShowGrid=false;
		}
	}

	public void setPostionFromGridXY(int logicX, int logicY) {
		float x = MapTransform.getOpenglX(logicX, logicY);

		// Sprite origin sits 25 units per grid cell below the anchor cell; size 2 shifts down by
		// 50.
		float y = MapTransform.getOpenglY(logicX, logicY) - gridSize * 25;

		_position.set(x, y);
	}

	public void getGridXYFromPostion(Vector2f resultV) {
		int size = gridSize;

		float sx = _position.x;
		// Inverse of setPostionFromGridXY: adds back the 25-per-cell offset before converting.
		float sy = _position.y + size * 25;

		resultV.x = MapTransform.getGridX(sx, sy);
		resultV.y = MapTransform.getGridY(sx, sy);

	}

	public int getSize() {
		return gridSize;
	}

	protected void updateSortKey() {
		// Elements sharing a diagonal with equal size get equal keys, so their relative order is
		// not fixed.
		radixSortKey = logicX + logicY + gridSize;
	}

	/**
	 * 判断是否改变了位置
	 */
	protected void checkGridXY() {
		if (_facility == null || _facility.isFake()){
			return;
		}
		if (_facility.isPositionDirty() ) {
			setPostionFromGridXY(_facility.getRow(), _facility.getCol());
			setLogicXY(_facility.getRow(), _facility.getCol());
			_facility.setPositionDirty(false);
			this.updateSortKey();
			// Moved elements force the map to re-sort its building list.
			MapManager.isBuildingListDirty = true;
		}
	}

	protected void initDrawState(GL10 gl) {
		checkGridXY();
		super.initDrawState(gl);
	}

	public void drawChildren(GL10 gl) {
		// The element's tint is popped so the grid overlay draws untinted, then pushed back for
		// the main sprite.
		if(_color!=null){
			SimpleRenderer.getInstance().popColor();
		}
		if(_isShowGrid){
			if(_editState==EDIT_STATE_SELECTED){
				RhombusFactory.getInstance().getSelectedGridEntity(gridSize).draw(gl);				
			}else if(_editState==EDIT_STATE_IN_CHECK){
				RhombusFactory.getInstance().getCheckEntity(gridSize).draw(gl);
			}else if(_editState==EDIT_STATE_AVAILABLE){
				RhombusFactory.getInstance().getGreenEntity(gridSize).draw(gl);
			}else if(_editState==EDIT_STATE_NOT_AVAILABLE){
				RhombusFactory.getInstance().getRedEntity(gridSize).draw(gl);
			}
		}
		if(_color!=null){
			SimpleRenderer.getInstance().pushColor(_color);
		}
		
		this._mainSprite.draw(gl);
	}

	public boolean onTouch(float x, float y) {
		if (x > _position.x - _width/2 &&
			x < _position.x + _width/2 &&
			y > _position.y &&
			y < _position.y + _height){
			// Points inside the footprint rhombus hit even where the texture is transparent.
			if(Quadrangle.pInQuadrangle(this.gridSize,
					_position.x-_width/2,
					_position.y,
					x,
					y)){
				return true;
			}else{
				if(_alphaBits!=null){
					// Texture test uses coordinates from the sprite's left edge and from its top,
					// flipped from GL y.
					return AlphaBitsTestUtil.isTransparent(
							x - _position.x+_width/2,
							_position.y+_height-y,
							_alphaBits,
							(int)_height);
				}
				
			}
		}
		return false;
	}
	
	public boolean pointInQuad(float x,float y){
		return Quadrangle.pInQuadrangle(this.gridSize,
				_position.x-_width/2,
				_position.y,
				x,
				y);}
	public int getSortKey() {
		return radixSortKey;
	}

	public void clean() {
		this.setEditState(EDIT_STATE_NORMAL);
	}
}
