/*
 * Turns Android touches on the map into tapping, selecting and dragging facilities, and into
 * camera panning. The constructor registers MapTouchHandler with TouchDispatcher at priority 3.
 * For each event the handler converts screen to OpenGL coordinates and stops the view actor if it
 * is playing. It first updates the raw tracking (positions, press time, moved flag) through
 * touchDown, touchMove or touchUp, then calls the matching onTouch method. That method acts
 * according to MapManager's map state and the shared selected element. Any event those methods do
 * not consume is passed on to ViewController.onTouch. Down, up and cancel are never consumed. A
 * move is consumed only while a selected element is being dragged, or before the finger has
 * travelled past the move threshold.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ViewController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.events.TouchDispatcher;
import com.melverio.game.events.TouchHandler;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;

public class TouchController {
	/**
	 * Compared against a squared screen distance, so the finger must travel more than 12 pixels
	 * from the press point before the touch counts as moved.
	 */
	public final static int LOWEST_MOVED_LIMIT = 144;
	/**
	 * Presses shorter than this many milliseconds, with no movement, count as taps; longer presses
	 * or drags in states 4 and 7 commit a move instead.
	 */
	public final static float CANCLE_TOUCH_TIME = 200;
	public final static float LONG_TOUCH_TIME = 400;
	public ViewController _viewController;
	public MapManager _mapManager;
	public Element _selectedElement;
	public boolean _isMoveSelectedElement = false;
	public Vector2f preTouchOpenglPostion = new Vector2f();//触碰到的上一个屏幕某点
    public Vector2f curTouchOpenglPostion = new Vector2f(); //当前触碰的屏幕点
    public Vector2f startTouchScreenPostion = new Vector2f();//最开始触碰的屏幕点 
    /**
     * Filled by MapManager.getSelectedElement on touch down and subtracted from the touch point
     * during drags, so the grid cell is computed relative to where the element was grabbed.
     */
    private Vector2f offsetVector = new Vector2f();
    public long touchStartTime = 0;
    public long touchLastTime = 0;
    public boolean isMoved = false;
    
    /**
     * Scratch vectors reused across events instead of allocating one per touch.
     */
    private Vector2f offsetV = new Vector2f();
    private Vector2f resultV = new Vector2f();
    private Vector2f tempV = new Vector2f();
    
	public TouchController(MapManager mapMng,ViewController viewController){
		_mapManager = mapMng;
		_viewController = viewController;
		TouchDispatcher.getInstance().addHandler(new MapTouchHandler(3));
	}
	/**
	 * touchLastTime is zeroed here and only set on touch up, so it holds the duration of the last
	 * completed press.
	 */
	protected void touchDown(float x,float y,float screenX,float screenY){
		touchStartTime = System.currentTimeMillis();
		startTouchScreenPostion.set(screenX, screenY);
		preTouchOpenglPostion.set(x, y);
		curTouchOpenglPostion.set(x, y);
		isMoved = false;
		touchLastTime = 0;
	}
	protected void touchMove(float x,float y,float screenX,float screenY) {
		preTouchOpenglPostion.set(curTouchOpenglPostion);
		curTouchOpenglPostion.set(x,y);
		// Uses raw screen pixels, not OpenGL units, so the threshold does not change with camera
		// zoom. For example, a move of 10 by 10 pixels gives 200, which is above 144 and sets
		// isMoved. The flag then stays set until the next touch down.
		if(!isMoved&&Vector2f.lengthSquared(startTouchScreenPostion, tempV.set(screenX,screenY))>LOWEST_MOVED_LIMIT){
			isMoved = true;
		}
	}
	protected void touchUp(float x,float y) {
		touchLastTime = System.currentTimeMillis() - touchStartTime;
		curTouchOpenglPostion.set(x,y);
	}
	
	/********************************************
	 * element selected method
	 *********************************************
	 */
	public Element getSelectedElement(){
		return _selectedElement;
	}
	/**
	 * Clearing first resets the previous element's edit state to 0 and restores check mode before
	 * the new element is stored.
	 */
	public void setSelectedElement(Element element){
		clearSelectedElement();
		_selectedElement = element;
	}
	public void clearSelectedElement(){
		if(_selectedElement != null){
			_selectedElement.setEditState(0);
			_selectedElement = null;
		}
		// Runs even when nothing was selected, so check mode is restored on every clear.
		_mapManager.restoreInCheckMode();
	}
	
	/**
	 * _isMoveSelectedElement starts true and is cleared when the touch misses the current
	 * selection, so a drag that begins elsewhere will not move the element.
	 */
	private boolean onTouchDown(float x,float y) {
		_isMoveSelectedElement = true;
		// map states 4 and 7: dragging or pre-selecting
		if (_mapManager.getMapState() == 4||
				_mapManager.getMapState() == 7) {
			Element element = _mapManager.getSelectedElement(curTouchOpenglPostion.x, curTouchOpenglPostion.y, 
					_selectedElement,offsetVector);
			// The selection is replaced only when nothing is selected or the current element sits
			// in a valid spot. An element left in an invalid position stays selected until it is
			// moved somewhere valid.
			if(_selectedElement == null||_selectedElement.getEditState() == 2){
				setSelectedElement(element);
			}
			if(element != _selectedElement){
				_isMoveSelectedElement = false;
			}
			if (_selectedElement != null) {
				// Validity is checked again from the element's current grid cell, so its edit
				// state is fresh before any drag starts.
				_selectedElement.getGridXYFromPostion(tempV);
				// edit state 2: valid position, 3: invalid position
				if(_mapManager.getMap().checkMovePostionValid(_selectedElement.getFacility().getId(), (int)tempV.x,(int)tempV.y, 
						_selectedElement.getSize())) {
					_selectedElement.setEditState(2);
				} else {
					_selectedElement.setEditState(3);
				}
			}
		// map states 2 and 3: buying or moving
		} else if (_mapManager.getMapState() == 2 ||
				_mapManager.getMapState() == 3){
			// Unlike states 4 and 7, the selection is never replaced here; the touched element
			// only decides whether this drag moves the current one.
			Element element = _mapManager.getSelectedElement(curTouchOpenglPostion.x, curTouchOpenglPostion.y, 
					_selectedElement,offsetVector);
			if (_selectedElement != element) {			
				_isMoveSelectedElement = false;
			}	
			_selectedElement.getGridXYFromPostion(tempV);

			if(_mapManager.getMap().checkMovePostionValid(_selectedElement.getFacility().getId(), (int)tempV.x,(int)tempV.y, 
					_selectedElement.getSize())) {
				_selectedElement.setEditState(2);
				
			}else{
				_selectedElement.setEditState(3);
			}
		} else{
			clearSelectedElement();
			
		}
		return false;// for ui can handle
		
	}
	
	/**
	 * Outside a drag, the move is consumed until the finger passes the move threshold; after that
	 * it is handed to ViewController.
	 */
	private boolean onTouchMove(float x,float y) {
		boolean consumed = true;
		
		if (((_mapManager.getMapState() == 2
				|| _mapManager.getMapState() == 3
				|| _mapManager.getMapState() == 4
				|| _mapManager.getMapState() == 7)) && _selectedElement != null
				&& _isMoveSelectedElement) {
			int size = _selectedElement.getSize();
			/************************************************
			 * 在动的时候就可以看出在屏幕上触点的变化，然后换算成它所对应格子位置里的偏移,但是还是不够精确，需要checkandmove
			 */
			curTouchOpenglPostion.subtract(preTouchOpenglPostion, offsetV);
			checkAndMoveCamera(x, y,offsetV.x, offsetV.y);
			// Converts the grab-adjusted touch point into fractional grid coordinates, then turns
			// offsetV into the grid delta from the element's current cell.
			MapTransform.getGridFloat(curTouchOpenglPostion.subtract(offsetVector,tempV), resultV);
			offsetV.x = resultV.x - _selectedElement.getGridX();
			offsetV.y = resultV.y - _selectedElement.getGridY();
			/*****************************************
			 * 这个跟checkandmooveCamera没有关系
			 */
			int resultGridX = _selectedElement.getGridX();
			int resultGridY = _selectedElement.getGridY();
			
			// Moves only whole cells, truncating toward zero: a delta of 1.7 moves one cell and
			// 0.9 moves none. X is tried first, and Y is validated with the possibly updated X, so
			// a blocked axis does not stop the other.
			if (FastMath.abs(offsetV.x) >= 1) {
				int p = _selectedElement.getGridX() + (int)offsetV.x;
				if (_mapManager.isValid(p, resultGridY, size)) {
					resultGridX = p;
				}
			}
			if (FastMath.abs(offsetV.y) >= 1) {
				int p = _selectedElement.getGridY() + (int)offsetV.y;
				if (_mapManager.isValid(resultGridX, p, size)) {
					resultGridY = p;
				}
			}
			// Position and edit state are updated only when the cell actually changed, which
			// avoids a validity check on every move event.
			if(resultGridX!=_selectedElement.getGridX()||resultGridY!=_selectedElement.getGridY()){
				_selectedElement.setLogicXY(resultGridX, resultGridY);
				_selectedElement.setPostionFromGridXY(resultGridX, resultGridY);
				if(_mapManager.getMap().checkMovePostionValid(_selectedElement.getFacility().getId(), resultGridX,resultGridY, size)) {
					_selectedElement.setEditState(2);
					
				} else {
					_selectedElement.setEditState(3);
				}
			}
		} else {
			if (isMoved) {
				consumed=false;
			}
		}
		return consumed;
	}
	
	
	private boolean onTouchUp(float x,float y) {
		boolean consumed = true;
		// map state 0: normal
		if (_mapManager.getMapState() == 0) {
			// A tap needs both a short press and no movement: 150 ms with 8 pixels of travel
			// qualifies, while 150 ms with 13 pixels does not.
			if (touchLastTime < CANCLE_TOUCH_TIME && !isMoved) {
				_selectedElement = _mapManager.getSelectedElement(curTouchOpenglPostion.x, 
						curTouchOpenglPostion.y);
				if (_selectedElement != null) {
					Facility p = _selectedElement.getFacility();
					if(p!= null){
						int type = p.getConfigItem().functionType;
						// Harvesting takes priority and returns before the facility-click UI is
						// shown.
						if (p.canHarvest()) {//collect product
							GameActivity.playSound(Sounds.Havest);
							p.harvest();
							// Advances the guide only when guide 4 is at step 1.
							if(GlobalSession.getUIController().getGuideView().getGuideID()==4){
					    		if(GlobalSession.getUIController().getGuideView().getStep() ==  1){
					    			GlobalSession.getUIController().getGuideView().addStep();
					    		}
					    	}
							return consumed;
						} else if(type == 21) {//scenery
							
						} else {//other	
							if(type == 41){
								GameActivity.playSound(Sounds.Main_City);
							}else if(type == 31&&p.getStatus()!=1&&p.getStatus()!=5){
								int dinoId = p.getConfigItem().dinosaurId;
								// The sound table is indexed by dinosaurId minus one, so
								// dinosaurId must start at 1 and stay within the table's length.
								GameActivity.playSound(Sounds.ALL_SOUNDS[dinoId-1]);
							}else{
								GameActivity.playSound(Sounds.Btn_Click);
							}
							_selectedElement.setEditState(4);
						}
						_mapManager.getScreenPosition(_selectedElement, tempV);
						// Screen width of the element's footprint, taken as 50 world units per
						// size centred on its x. Integer arithmetic applies: for size 3, 50*3/2 is
						// 75, so the span runs from x-75 to x+75.
						float width = _viewController.getScreenX(_selectedElement.getX()+50*_selectedElement.getSize()/2)
							-_viewController.getScreenX(_selectedElement.getX()-50*_selectedElement.getSize()/2);
						GlobalSession.getUIController().onFacilityClicked(p, tempV.x, tempV.y, width);
					}
					return consumed;
				}
			}
		} else if (_mapManager.getMapState() == 4) {
			
			if (_selectedElement != null && _selectedElement.getFacility() != null) {
				Facility p = _selectedElement.getFacility();
									
				// A short, unmoved tap leaves the facility where it was; only a long press or a
				// drag commits the element's current cell.
				if ((touchLastTime >= CANCLE_TOUCH_TIME) || isMoved) {
					_selectedElement.getGridXYFromPostion(tempV);
					_mapManager.getMap().moveFacilityTo(p, (int)tempV.x, (int)tempV.y);
				}
				return consumed;
			}
			
			
		} else if (_mapManager.getMapState() == 2 ||
				_mapManager.getMapState() == 3){
			
			if (_selectedElement != null && _selectedElement.getFacility() != null) {
				Facility p = _selectedElement.getFacility();
				
				_selectedElement.getGridXYFromPostion(tempV);
				// In buy and move states the position is committed on every release, and the build
				// bar is told whether the spot is valid (edit state 2).
				_mapManager.getMap().moveFacilityTo(p, (int)tempV.x, (int)tempV.y);
					
			}
			_mapManager.getScreenPosition(_selectedElement, true, tempV);
			GlobalSession.getUIController().setBuildBarPosition(tempV.x, tempV.y, _selectedElement.getEditState() == 2);
			
		} else if (_mapManager.getMapState() == 6) {// unlock map

			_mapManager.getUnlockLayer().onTouch(x, y);

		} else if (_mapManager.getMapState() == 5) {// sell
			// Selling uses the same tap test as state 0; only sellable facilities open the confirm
			// view.
			if (touchLastTime < CANCLE_TOUCH_TIME	&& !isMoved) {
				_selectedElement = _mapManager.getSelectedElement(
						curTouchOpenglPostion.x, curTouchOpenglPostion.y);
				if (_selectedElement != null
						&& _selectedElement.getFacility().canSell()) {
					_selectedElement.setEditState(4);
					GlobalSession.getUIController().showConfirmView(1, _selectedElement.getFacility());
				}
			}
		} else if (_mapManager.getMapState() == 7) {
			if (_selectedElement != null) {
				Facility p = _selectedElement.getFacility();
				if ((touchLastTime >= CANCLE_TOUCH_TIME) || isMoved) {
					_selectedElement.getGridXYFromPostion(tempV);
					_mapManager.getMap().moveFacilityTo(p, (int)tempV.x, (int)tempV.y);
				}
				
				// The small edit bar is positioned only for facilities that can be sold.
				if (_selectedElement.getFacility().canSell()) {
					_mapManager.getScreenPosition(_selectedElement, true, tempV);
					GlobalSession.getUIController().setEditLittleBarPosition(tempV.x, tempV.y);
				}
			}
		}
		return false; // for ui can handle
	}
	private boolean onTouchCancel(float x,float y) {
		return false;// for ui can handle
	}
	
	

	private void checkAndMoveCamera(float x,float y,float offx,float offy) {
		// The pan step is 400 world units per second divided by the camera scale, scaled by the
		// last frame time. For example, scale 2 and a 16 ms frame give 400 / 2 * 16 / 1000 = 3.2
		// units.
		float p = 400 / _viewController.getCamera().getScale() * GlobalSession.getGame().getLastSpanTime() / 1000;
		if (offx > 0){
			offx = p;
		}else if (offx < 0){
			offx = -p;
		}
		if (offy > 0){
			offy = p;
		}else if (offy < 0){
			offy = -p;
		}
		// Pans horizontally only when the touch lies in the outer 20% on either side of the
		// visible width. Vertically the margin is 16% of the visible height.
		float rw = (x - _viewController.getCamera().getLeft()) /
			_viewController.getCamera().getVisibleWidth();
		if (rw < 0.2f || rw > 0.8f) {
			_viewController.setEye(_viewController.getEyeX() + offx, _viewController.getEyeY());
		}
		float rh = (y - _viewController.getCamera().getBottom()) /
			_viewController.getCamera().getVisibleHeight();
		if(rh<0.16f||rh>0.84){
			_viewController.setEye(_viewController.getEyeX(),_viewController.getEyeY()+offy);
		}
	}

	

	class MapTouchHandler extends TouchHandler{

		public MapTouchHandler(int priority) {
			super(priority);
		}
		@Override
		public boolean onTouch(MotionEvent ev) {
			// Returns early without touching state when the map is not being drawn, so no touch
			// tracking runs while it is hidden.
			if(!GlobalSession.getMapController().getMapManager().isDrawMap()) return false;
			float screenX = ev.getX();
			float screenY = ev.getY();
			boolean handled = false;
			float x =  _viewController.getOpenglX(screenX);
			float y = _viewController.getOpenglY(screenY);
			// Any touch on the map stops a playing actor before the event is processed.
			if (_viewController.getActor().isPlaying) {
                _viewController.getActor().stop();
            }
            switch (ev.getAction()) {
	            case MotionEvent.ACTION_DOWN:
	                touchDown(x,y,screenX,screenY);
	                handled = onTouchDown(x,y);
	                break;
	            case MotionEvent.ACTION_UP:
	                touchUp(x,y);
	                handled = onTouchUp(x,y);
	                break;
	            case MotionEvent.ACTION_MOVE:
	                touchMove(x,y,screenX,screenY);
	                handled = onTouchMove(x,y);
	                break;        
	            case MotionEvent.ACTION_CANCEL:
	                handled = onTouchCancel(x,y);
	                break;     
            }
            // Unconsumed events go to ViewController, which is how taps and moves not used for
            // dragging still reach it.
            if(!handled){
				_viewController.onTouch(ev);
			}	
			// Always reports the event as not handled to the dispatcher, even when it was consumed
			// here or passed to ViewController.
			return false;
		}

		
	}

}
