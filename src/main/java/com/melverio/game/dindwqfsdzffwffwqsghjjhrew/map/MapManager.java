/*
 * Runs the game map scene for the player's own map and for a visited friend's map, keeping a
 * parallel set of map, building list and dinosaur manager for each and picking one through
 * isFriendMap. initMap builds the own map, its background, layers and icon sprites; initFriendMap
 * later fills the friend set, and unloadFriendMap releases it once play is back on the own map.
 * Each frame drawElements merges visible buildings and dinosaurs by sort key, draws them over the
 * background, fog and unlock layers, and draws the edited element last. Placement runs from
 * createElement through the build bar to confirmAddElement, and mode changes go through
 * switchMapState. initMap must run before setFriendMap, initFriendMap or any unlock call, since
 * those use the layers it creates.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.parser.MapParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.FactoryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.BuildEffect;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.FogLayer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.UnlockLayer;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.LinearActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ViewController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.FacilityConstructConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Map;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.social.SocialManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.ITexture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.Texture;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureGroup;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.parser.TextureAtlasParser;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.Array;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.CheckUtils;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.RadixSort;
import com.melverio.game.global.GlobalSession;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MapManager {

    /**
     * Modes held in _mapMode; drawElements, getSelectedElement and confirmAddElement branch on
     * them. No mode has the value 1.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ADD_ELEMENT = 2;
    public static final int MODE_TAKE_ELEMENT = 3;
    public static final int MODE_MOVE_ELEMENT = 4;
    public static final int MODE_SELL_ELEMENT = 5;
    public static final int MODE_UNLOCK_BLOCK = 6;
    public static final int MODE_M_S = 7;
    public static final int MODE_FRIEND_HOME = 8;

	
    /**
     * Changed mostly through switchMapState, but createElement and confirmAddElement also assign
     * it directly, which keeps the current selection.
     */
    private int _mapMode = MODE_NORMAL;

    /**
     * When true, getMap, getBuildingArray and getFreeDinosaurManager return the friend-side fields
     * instead of the own ones.
     */
    private boolean isFriendMap = false;
    protected MapController mapController;
    
    private MapSurface surface;
    
    private UnlockLayer unlockLayer;
    private FogLayer fogLayer;
    
    /**
     * Static flags shared with other classes: a dirty list is re-sorted by the next drawElements,
     * and isPaused makes the next drawElements cancel any pending edit and return to normal mode.
     */
    public static boolean isBuildingListDirty = false;
    public static boolean isShowProduceAnimation = true;
    public static boolean isShowAdditionalSprite = true;
    public static boolean isPaused = false;

    
    /**
     * The friend map comes from the social map report in initFriendMap; the own map comes from
     * ClientDataManager in initMap.
     */
    private Map _friendMap;
    private Map _map;

    
    public UnlockLayer getUnlockLayer() {
        return unlockLayer;
    }
    
    //for map cache
    private Array<Element> _manageredBuildingElement;
    /**
     * Friend-side building list, filled by initFriendMap and emptied by unloadFriendMap; the own
     * list is left alone while a friend map is shown.
     */
    private Array<Element> _friendManageredBuildingElement;
    
    private TouchController _touchController;
    public FreeDinosaurManager _dinosaurManager;
    public FreeDinosaurManager _friendDinosaurManager;
    
    /**
     * Reused on every frame so drawing allocates no new list; _tempArray is the scratch buffer
     * RadixSort needs.
     */
    private ArrayList<Element> _drawSeq = new ArrayList<Element>();
    private Array<Element> _tempArray = new Array<Element>();

    /**
     * drawElements does nothing until showMap sets this.
     */
    private boolean isDrawMap = false; 

    
    /**
     * Only the lists, dinosaur managers and touch controller are created here; the surface and
     * layers stay null until initMap.
     */
    public MapManager(MapController mapController,ViewController viewController) {
        this.mapController = mapController;
        _manageredBuildingElement = new Array<Element>();
        _friendManageredBuildingElement = new Array<Element>();
        _touchController = new TouchController(this,  viewController);
        
        _dinosaurManager = new FreeDinosaurManager();
        _friendDinosaurManager = new FreeDinosaurManager();
    }
    
    public int getMapState(){
    	return _mapMode;
    }
    


    /**
     * use for build mode
     * @param configId
     */
    public void createElement(int configId,int level, boolean buy) {
        // A second request while a placement is still pending is ignored, so only one element is
        // placed at a time.
        if (_mapMode == MODE_TAKE_ELEMENT || _mapMode == MODE_ADD_ELEMENT) {
            return;
        }

        ViewController vc = mapController.getViewController();

        // The new element starts on the grid cell under the camera eye, unless a guide is running,
        // which forces the fixed cell 78, 62.
        int x = MapTransform.getGridX(vc.getEyeX(), vc.getEyeY());
        int y = MapTransform.getGridY(vc.getEyeX(), vc.getEyeY());
        
        if(GlobalSession.getUIController().isNeedGuide()){
        	x = 78;
        	y = 62;
        }
        
        createElement(configId,level,x,y,buy);
    }
    
    /**
     * Buying creates a facility on the map and enters MODE_ADD_ELEMENT; otherwise one is taken
     * from the warehouse at the given level and MODE_TAKE_ELEMENT is entered. The mode is set
     * before the result is known and goes back to normal when no facility comes back.
     */
    public void createElement(int configId,int level, int x, int y, boolean buy) {
        Facility facility = null;
        if(buy) {
            facility = getMap().createFacility(configId, x, y);
            _mapMode = MODE_ADD_ELEMENT;
        } else {
            facility = getMap().takeFromWarehouseToMap(configId, level, x, y);
            _mapMode = MODE_TAKE_ELEMENT;
        }
        if(facility != null) {
            Element e = SpriteManager.getInstance().getElementByFacility(facility);
            e.setPostionFromGridXY(facility.getRow(),facility.getCol());

            _touchController.setSelectedElement( e);

            // Edit state 2 marks a valid spot and 3 an invalid one; the build bar receives that
            // flag, and drawElements draws elements in these states last.
            if(getMap().checkFacilityPostionValid(facility)){
            	e.setEditState(2);
            } else {
            	e.setEditState(3);
            }
            // When the element is off screen the camera moves to it first and _cameraListener
            // places the build bar once the move stops; otherwise the bar is placed at once.
            if(!isElementVisible(e)){
                Vector2f t = Vector2f.getTemp();
                t.set(e.getX(), e.getY() + e.getHeight()/2.0F);
                GlobalSession.getMapController().getViewController().moveCameraTo(t, _cameraListener);
                Vector2f.releaseTemp(t);
                GlobalSession.getUIController().getMenu().hideBuildbar();
                GlobalSession.getUIController().EnterPlaceMode(); 
            } else {
                Vector2f t = Vector2f.getTemp();
                getScreenPosition(e, true, t);
                GlobalSession.getUIController().setBuildBarPosition(t.x, t.y,e.getEditState() == 2);
                GlobalSession.getUIController().EnterPlaceMode();
                Vector2f.releaseTemp(t);
            }
            
            // Appended without a sort; while its edit state is 2 or 3 it is drawn last anyway,
            // because drawElements holds back the edited element.
            addElement(e);
        } else {
            _mapMode = MODE_NORMAL;
        }
    }
    /**
     * Sorts the building list in place over its current size; the merge in drawElements compares
     * sort keys and expects this list in ascending key order.
     */
    protected void sortAllElement(){
        _tempArray.ensureCapacity(getBuildingArray().size());
        RadixSort.sort(getBuildingArray().items, _tempArray.items,
                getBuildingArray().size());        
    }
    
    private void addElement(Element element){

        getBuildingArray().add(element);
    }

    /**
     * Every caller in this class passes false for sort and relies on the list order left by the
     * removal.
     */
    private void removeElement(Element element, boolean sort){
        getBuildingArray().removeValue(element, true);

        if(sort) {
            sortAllElement();
        }
        SpriteManager.getInstance().releaseElementByFacility(element.getFacility());
    }

    /**
     * True except while initFriendMap is running, so unloadFriendMap cannot release the friend set
     * while it is being built.
     */
    private boolean inited = true; 
    
    public void initMap(){
        // Cleared first so that getMap and getBuildingArray in creatMapElements point at the own
        // map.
        isFriendMap = false;
        _map = ClientDataManager.getInstance().getMap();
        isShowProduceAnimation =  SettingPreferences.isShowStatusEnabled();
        
        // Sprite and shape factories are reset before the surface, layers, effect sprites and
        // elements are made again.
        SpriteManager.getInstance().reset();
        RhombusFactory.getInstance().reset();
        
        surface = MapParser.getInstance().getBackground();
        unlockLayer = new UnlockLayer();
        unlockLayer.updateUnlockState();
        unlockLayer.setVisible(false);
        
        fogLayer = new FogLayer();
        fogLayer.updateUnlockState();
        
        
        FactoryManager.getInstance().clean();
        FactoryManager.getInstance().init();
        
        creatEffect();
        creatMapElements();
        switchMapState(MODE_NORMAL);
        
        // Every fresh map load starts the camera at this fixed eye point.
        mapController.getViewController().setEye(
                3750.0F, 1875.0F);     
    }
    
    /**
     * Rebuilds the current map's building list and dinosaur manager from scratch. Fake facilities
     * that carry a dinosaur become free dinosaurs at their row and column, and all other
     * facilities become building elements when SpriteManager returns one. The list is marked dirty
     * so the next frame sorts it.
     */
    private void creatMapElements(){
        getBuildingArray().clear();
        getFreeDinosaurManager().clear();
        
        Element element;
        int size = getMap().getInMapFakeFacilityList().size();
        for(int i=0;i<size;i++){
            Facility f = getMap().getInMapFakeFacilityList().get(i);
            
            if(f.isFake() && f.hasDinosaur()) {
            	getFreeDinosaurManager().createElement(f, f.getConfigItem().imageId, f.getRow(), f.getCol());
            } else {
                element = SpriteManager.getInstance().getElementByFacility(f);
                if(element != null) {
                    addElement(element);
                }
            }
        }
        
        size = getMap().getInMapFacilityList().size();
        for(int i=0;i<size;i++){
            Facility f = getMap().getInMapFacilityList().get(i);
            element = SpriteManager.getInstance().getElementByFacility(f);
            if(element != null) {
                addElement(element);
            }
        }
        isBuildingListDirty = true;
    }
    
    public boolean isFriendMap() {
        return isFriendMap;
    }

    /**
     * Only a return to the own map does anything more: it resets the mode and refreshes both
     * layers for that map. Switching to true changes the flag alone.
     */
    public void setFriendMap(boolean isFriendMap) {
        this.isFriendMap = isFriendMap;

        if(!this.isFriendMap) {
            switchMapState(MODE_NORMAL);

            unlockLayer.updateUnlockState();
            unlockLayer.setVisible(false);
            
            fogLayer.updateUnlockState();
        }
    }
    
    /**
     * Runs only after leaving a friend map that was loaded and fully built. It releases the sprite
     * keys of every friend dinosaur and building, then empties both friend collections; _friendMap
     * itself is kept.
     */
    public void unloadFriendMap(){
        if(isFriendMap || _friendMap == null || !inited){
            return;
        }
        
        SpriteManager spriteManager = SpriteManager.getInstance();
        Array<Element> dinosaurElementList = _friendDinosaurManager.getDinosaurList();
        int size = dinosaurElementList.size();
        for(int i=0;i<size;i++){
            Element element = dinosaurElementList.get(i);
            spriteManager.releaseElementByKeys(element.assetKeys);
        }
        
        size = _friendManageredBuildingElement.size();
        for(int i=0;i<size;i++){
            Element element = _friendManageredBuildingElement.get(i);
            spriteManager.releaseElementByKeys(element.assetKeys);            
        }
        _friendDinosaurManager.clear();
        _friendManageredBuildingElement.clear();
    }
    
    /**
     * The flag is set before creatMapElements so the elements fill the friend lists. The layers
     * are refreshed for the friend map, and friend-home mode limits what touches can pick.
     */
    public void initFriendMap(){
        isFriendMap = true;
        inited = false;
        _friendMap = SocialManager.getInstance().getSocailMapReport().getMap();
        creatMapElements();
        unlockLayer.updateUnlockState();
        unlockLayer.setVisible(false);
        fogLayer.updateUnlockState();
        switchMapState(MODE_FRIEND_HOME);
        
        mapController.getViewController().setEye(
                3750.0F, 1875.0F);     
        GlobalSession.getUIController().getMenu().goToFriendView(SocialManager.getInstance().getSocailMapReport());
        
        inited = true;
    }
    
    public boolean inited(){
    	return inited;
    }
    public void clearVBOHandle(){
        if(surface != null){
            surface.clearVBOHandle();
        }
    }
    
    /**
     * Draws one frame. Before drawing, a pending pause cancels any unsaved placement, MODE_M_S
     * edit or unlock selection and returns to normal mode; MODE_FRIEND_HOME is kept. After that,
     * the layers are drawn below all elements.
     */
    public void drawElements(GL10 gl) {
        if(isDrawMap){
            if(isPaused) {
                if(_mapMode == MODE_ADD_ELEMENT || _mapMode == MODE_TAKE_ELEMENT){
                    confirmAddElement(false);
                }else if(_mapMode == MODE_M_S){
                	exitEditMode(false);
                } else if(_mapMode == MODE_UNLOCK_BLOCK) {
                	exitUnlockMode();
                }
                 
                if(_mapMode != MODE_NORMAL && _mapMode != MODE_FRIEND_HOME) {
                    switchMapState(MODE_NORMAL);
                }
                isPaused = false;
            }
            
            // Dinosaurs are updated before they are sorted and merged below, so this frame draws
            // their new state.
            getFreeDinosaurManager().update();
            if(surface != null) {
                surface.draw(gl);
            }
            if(fogLayer != null) {
            	fogLayer.draw(gl);
            }
            if(unlockLayer != null){
                unlockLayer.draw(gl);
            }
            
            _drawSeq.clear();
            
            
            // Buildings are sorted only when marked dirty, but dinosaurs are sorted on every
            // frame.
            if(isBuildingListDirty){
            	sortAllElement();
            	isBuildingListDirty = false;
            }
            
            getFreeDinosaurManager().sort();
            int bi = 0;
            int di = 0;
            int bSize = getBuildingArray().size();
            int dSize = getFreeDinosaurManager().getDinosaurList().size();
            
            // merge visible buildings and dinosaurs by sort key
            while(bi < bSize && di < dSize){
                while(bi < bSize && !isElementVisible(getBuildingArray().get(bi))){
                    bi++;
                }
                while(di < dSize && !isElementVisible(getFreeDinosaurManager().getDinosaurList().get(di))){
                    di++;
                }
                if(bi < bSize && di < dSize){
                    Element bElement = getBuildingArray().get(bi);
                    Element dElement = getFreeDinosaurManager().getDinosaurList().get(di);
                    if(bElement.getSortKey() < dElement.getSortKey()){
                        _drawSeq.add(bElement);
                        bi++;
                    } else {
                        _drawSeq.add(dElement);
                        di++;
                    }
                } else {
                    if(bi < bSize){
                        _drawSeq.add(getBuildingArray().get(bi));
                        bi++;
                    } else {
                        if(di < dSize){
                            _drawSeq.add(getFreeDinosaurManager().getDinosaurList().get(di));
                            di++;
                        }
                    }
                }
            }
            // Remaining tails of either list are appended with the same visibility check.
            while(bi<bSize){
                Element e = getBuildingArray().get(bi);
                if(isElementVisible(e)){
                    _drawSeq.add(e);
                }
                bi++;
            }
            while(di<dSize){
                Element e = getFreeDinosaurManager().getDinosaurList().get(di);
                if(isElementVisible(e)){
                    _drawSeq.add(e);
                }
                di++;
            }
            // The selected element's centre cell is its grid origin plus half its size, using
            // integer division. Example: size 3 at gridX 10 gives selectedSize 1 and centre 11.
            Element selectedElement = null;
            int selectedGridX = 0;
            int selectedGridY = 0;
            int selectedSize = 0;
            if(_touchController.getSelectedElement() != null){        	
            	selectedSize = _touchController.getSelectedElement().getSize() /2;
                selectedGridX = _touchController.getSelectedElement().getGridX()+ selectedSize;
                selectedGridY = _touchController.getSelectedElement().getGridY()+ selectedSize;
            }            
            int size = _drawSeq.size();
            for (int i=0; i<size; i++) {
                Element element = _drawSeq.get(i);

                // Elements in edit states 1 to 3 are not drawn in the loop. Only the last such
                // element in draw order is kept and drawn after the loop, on top of the others.
                if (element.getEditState() == 1
                        || element.getEditState() == 2
                        || element.getEditState() == 3) {
                    selectedElement = element;
                } else {
                    element.draw(gl);
                }
                // While placing or moving, every other element gets state 5 when it lies within 3
                // cells of the selected footprint on both axes, and state 0 otherwise. Example: an
                // element of size 2 at gridX 20 has centre 21; with selected centre 11 and half
                // size 1, 10 minus 2 is 8, more than 3, so it gets 0. The state is set after the
                // element is drawn, so it shows from the next frame.
                if((_mapMode == MODE_TAKE_ELEMENT || _mapMode == MODE_ADD_ELEMENT || _mapMode == MODE_MOVE_ELEMENT || _mapMode == MODE_M_S) &&
                        element.getEditState() != 2 &&
                        element.getEditState() != 3 &&
                        element.getEditState() != 4) {
                    int elementSize = element.getSize() / 2;
                    int elementGridX = element.getGridX() + elementSize;
                    int elementGridY = element.getGridY() + elementSize;
                    int addSize = elementSize + selectedSize;
                    
                    // Fake facilities are never marked, and the state-1 element that was just held
                    // back is reset to 0.
                    if( element == selectedElement || element.getFacility().isFake() ||
                    		(FastMath.abs(elementGridX - selectedGridX) - addSize > 3F
                    		|| FastMath.abs(elementGridY - selectedGridY) - addSize > 3F) ) {
                    	element.setEditState(0);
                    } else {
                    	element.setEditState(5);
                    }
                }
            }
            if(selectedElement != null){
                selectedElement.draw(gl);
            }
        }
    }

    /**
     * getMap, getBuildingArray and getFreeDinosaurManager all return the side chosen by
     * isFriendMap.
     */
    public Map getMap() {
        return isFriendMap ? _friendMap : _map;
    }

    private Array<Element> getBuildingArray(){
        return isFriendMap ? _friendManageredBuildingElement : _manageredBuildingElement;
    }
    
    private FreeDinosaurManager getFreeDinosaurManager(){
        return isFriendMap ? _friendDinosaurManager : _dinosaurManager;
    }
    
    private boolean isElementVisible(Element e) {
        return isElementVisible(e,mapController.leftTop,mapController.rightBottom);
    }
    
    /**
     * Culls using a box centred on x that runs from y up by its height, tested against the view
     * corners, where leftTop.y is the upper bound. The element stays visible unless it lies fully
     * outside the view; touching an edge counts as visible.
     */
    private static boolean isElementVisible(Element e,Vector2f leftTop , Vector2f rightBottom){
        float left = e.getX() - e.getWidth() / 2.0F;
        float right = e.getX() + e.getWidth() / 2.0F;
        float top = e.getY() + e.getHeight();
        float bottom = e.getY();

        if ( right < leftTop.x || left > rightBottom.x
         || top < rightBottom.y || bottom > leftTop.y) {
           return false;
        }
        
        return true;
    }
   
    public void getScreenPosition(Element e, Vector2f output){
    	getScreenPosition(e, false, output);
    }
    
    /**
     * The anchor is the element's base point, raised by 25 times half its size unless isLeftBottom
     * is set. Example: size 4 lifts y by 50 before the view converts it to screen coordinates.
     */
    public void getScreenPosition(Element e, boolean isLeftBottom, Vector2f output){
        float x = e.getX();
        float y = e.getY();
        if(!isLeftBottom){
        	y += 25.0F * e.getSize() / 2.0F;
        }
        
        ViewController vc = mapController.getViewController();
        output.x = vc.getScreenX(x);
        output.y = vc.getScreenY(y);
    }
    
    /**
     * Checks every cell of the size-by-size square starting at row, col and stops at the first
     * invalid one; size 0 or less returns true.
     */
    public boolean isValid(int row, int col, int size) {

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if(!getMap().isValidGrid(row + i, col + j)){
                    return false;
                }
            }
        }

        return true;
    }
      
    /**
     * Must only be called while an element is selected, since the selection is read without a
     * check.
     */
    public void showSellConfirmViewOfSelectedElement(){
        GlobalSession.getUIController().showConfirmView(1,
                _touchController.getSelectedElement().getFacility());
    }
    
    /**
     * The facility is sold first and then its element is removed and released; the list is not
     * re-sorted.
     */
    public void confirmSellSelectedElement(){
        if(_touchController.getSelectedElement() != null){
            Facility f = _touchController.getSelectedElement().getFacility();
            f.sell();
            removeElement(_touchController.getSelectedElement(), false);
            
            _touchController.clearSelectedElement();
        }
    }
    
    /**
     * The facility moves to the warehouse, then its element is removed and its sprite released
     * like a sale.
     */
    public void confirmPutSelectedElementToWareHouse(){
        if(_touchController.getSelectedElement() != null){
            Facility f = _touchController.getSelectedElement().getFacility();
            getMap().takeFromMapToWarehouse(f);
            removeElement(_touchController.getSelectedElement(), false);
            
            _touchController.clearSelectedElement();
        }
    }
    
    /**
     * Every mode change clears the selection and shows additional sprites only in normal mode. It
     * also removes the camera stop listener and stops the camera, so a move started by
     * createElement no longer positions the build bar.
     */
    public void switchMapState(int state) {
    	_mapMode = state;
    	_touchController.clearSelectedElement();
    	if(_mapMode == MODE_NORMAL) {
    		isShowAdditionalSprite = true;
    	} else {
    		isShowAdditionalSprite = false;
    	}
    	_touchController._viewController.getActor().setStopListener(null);
    	_touchController._viewController.getActor().stop();
    }
    
    public void enterMoveMode() {
    	switchMapState(MODE_MOVE_ELEMENT);
    }
    
    /**
     * Commits or cancels the map's pending facility edits, then returns to normal mode; exitMSMode
     * does the same steps.
     */
    public void exitEditMode(boolean save) {
        if(save) {
        	getMap().commitEditFacilities();
        }else{
        	getMap().cancelEditFacilities();
        }
        switchMapState(MODE_NORMAL);
    }
    
    /**
     * The mode switch runs first because it clears the selection; then the layer refreshes, picks
     * a block itself and becomes visible.
     */
    public void enterUnlockMode(){
        switchMapState(MODE_UNLOCK_BLOCK);
        unlockLayer.updateUnlockState();
        unlockLayer.autoSelectBlock();
        unlockLayer.setVisible(true);
    }
    
    public void enterMSMode(){
        switchMapState(MODE_M_S);
    }
    public void exitMSMode(boolean save){
    	if(save){
    		getMap().commitEditFacilities();
    	} else {
    		getMap().cancelEditFacilities();
    	}
        switchMapState(MODE_NORMAL);
    }
    
    
    /**
     * Hides the unlock layer without refreshing it; confirmUnlockBlock is the call that refreshes
     * after an unlock.
     */
    public void exitUnlockMode(){
        unlockLayer.setVisible(false);
        switchMapState(MODE_NORMAL);
    }
    
    public void enterSellMode(){
        switchMapState(MODE_SELL_ELEMENT);
    }
    public void exitSellMode(){
        switchMapState(MODE_NORMAL);
    }
    
    /***********************************************************************
     *  add/take from ware mode
     ************************************************************************/

    public void confirmAddElement(boolean isYes){
        // Ends a placement. With isYes and a selected element, the facility is committed and the
        // same kind is offered again at the same cell while the rules allow, so the player can
        // keep placing. With isYes and no selection, nothing changes. Without isYes, the pending
        // facility is cancelled, its element removed and normal mode restored.
        Element element = _touchController.getSelectedElement();

        if(isYes) {
            if(element != null) {
                Facility f = element.getFacility();

                isBuildingListDirty = true;

                // A new copy is offered only while the map's count limit is not reached and
                // CheckUtils accepts the level-1 construct item. The five-argument createElement
                // is called directly because the three-argument form would reject the still-active
                // add mode.
                if(_mapMode == MODE_ADD_ELEMENT) {
                    getMap().commitCreateFacility(f);
                    element.setEditState(0);
                    
                    FacilityConstructConfig facilityConstructConfig = ConfigManager.getInstance().
	                    getFacilityConstructConfig();
			FacilityConstructConfig.FacilityConstructConfigItem buyConfigItem = facilityConstructConfig.getConfigItem(
			        f.getConfigId(), 1);
                    if (!getMap().isFacilityCountLimitReached(f.getConfigId())
                            && CheckUtils.canBuilding(buyConfigItem)) {

                        createElement(f.getConfigId(),0, element.getGridX(), element.getGridY(), true);
                    } else {
                        // not allow create another one 
                        // reset
                        _touchController.clearSelectedElement();
                        GlobalSession.getUIController().ExitPlaceMode();
                        _mapMode = MODE_NORMAL;
                    }

                } else if(_mapMode == MODE_TAKE_ELEMENT) {
                    // Another copy is offered only while the warehouse still holds one with the
                    // same config id and level.
                    getMap().commitTakeFromWarehouseToMap(f);

                    element.setEditState(0);

                    int count = ClientDataManager.getInstance().getWarehouse().
                        getInWarehouseFacilityCount(f.getConfigId(), f.getLevel());
                        if(count > 0) {
                        createElement(f.getConfigId(), f.getLevel(),element.getGridX(), element.getGridY(), false);
                    } else {
                        GlobalSession.getUIController().ExitPlaceMode();
                        _touchController.clearSelectedElement();
                        _mapMode = MODE_NORMAL;
                    }
                }
            }
        } else {
            if(element != null) {
                Facility f = element.getFacility();
                if(_mapMode == MODE_ADD_ELEMENT) {
                    getMap().cancelCreateFacility(f);
                }else if(_mapMode == MODE_TAKE_ELEMENT) {
                    getMap().cancelTakeFromWarehouseToMap(f);
                }
                removeElement(element, false);
            }
            
            _touchController.clearSelectedElement();
            GlobalSession.getUIController().ExitPlaceMode();
            _mapMode = MODE_NORMAL;
        }
    }
    
    /**
     * Refreshes both layers, then drops buildings whose facility is now deleted. It walks
     * backwards so removeIndex does not shift elements still to be visited. The dinosaur manager
     * is updated the same way and the list is re-sorted on the next frame.
     */
    public void confirmUnlockBlock(){
        unlockLayer.updateUnlockState();
        fogLayer.updateUnlockState();
        
        int size = getBuildingArray().size();
        for(int i=size - 1;i>=0;i--){
            Element e = getBuildingArray().get(i);
            
            Facility facility = e.getFacility();
            
            if(facility != null && facility.isDeleted()){
            	getBuildingArray().removeIndex(i);
                SpriteManager.getInstance().releaseElementByFacility(e.getFacility());
            }
        }
        getFreeDinosaurManager().confirmUnlockBlock();
        isBuildingListDirty = true;
        
    }
    
    public void confirmUpgradeLevel(){    	 
    	// Null-checked because this may run before initMap has created the layer.
    	if (unlockLayer != null) {
    		unlockLayer.updateUnlockState();
    	}
    }
    
    /**
     * Each of the three setters writes the new value to SettingPreferences, which initMap reads
     * again on the next load.
     */
    public void showProduceAnimation() {
        isShowProduceAnimation = true;
        SettingPreferences.enableShowStatus(isShowProduceAnimation);
    }
    
    public void hideProduceAnimation() {
        isShowProduceAnimation = false;
        SettingPreferences.enableShowStatus(isShowProduceAnimation);
    }
    
    public void switchProduceAnimationState() {
        isShowProduceAnimation = !isShowProduceAnimation;
        SettingPreferences.enableShowStatus(isShowProduceAnimation);
    }

    public void showMap(){
        isDrawMap = true;
    }
    
    public void hideMap(){
        isDrawMap = false;
    }
    
    public boolean isDrawMap() {
    	return isDrawMap;
    }
    
    
    private CameraMoveStopListener _cameraListener = new CameraMoveStopListener();
    /**
     * Called when a camera move started by createElement stops; it places the build bar at the
     * selected element's base point and passes whether its spot is valid.
     */
    private class CameraMoveStopListener implements LinearActor.ActorStopListener{

        @Override
        public void onStop() {
            Vector2f v = Vector2f.getTemp();
            Element element = _touchController.getSelectedElement();
            if(element != null) {
                getScreenPosition(element, true, v);
                GlobalSession.getUIController().setBuildBarPosition(v.x, v.y,element.getEditState() == 2);
                GlobalSession.getUIController().EnterPlaceMode();
                Vector2f.releaseTemp(v);
            }
        }
    }
    /**
     * In MODE_M_S the selection stays and only the small edit bar is moved to it. In the two
     * placement modes the selection is also kept, and in any other mode it is cleared. The view
     * controller is cleaned in every case.
     */
    public void clearSelectedElement(){
    	if(getMapState()==MODE_M_S){
    		if(_touchController.getSelectedElement()!=null){
    			Vector2f v = Vector2f.getTemp();
    			 getScreenPosition(_touchController.getSelectedElement(),true, v);
    			GlobalSession.getUIController().setEditLittleBarPosition(v.x, v.y);
    			Vector2f.releaseTemp(v);
    		}
    	}else if(getMapState()==MODE_ADD_ELEMENT||getMapState()==MODE_TAKE_ELEMENT){
    		// keep the element being placed selected
    	}else{
    		_touchController.clearSelectedElement();
    	}
    	mapController.getViewController().clean();
    	
    }
	/**
	 * Resets every building and dinosaur of the current map to edit state 0.
	 */
	protected void restoreInCheckMode() {
		int size = getBuildingArray().size();

        for ( int i = 0; i < size; i++) {
        	 Element element = getBuildingArray().get(i);
        	 element.setEditState(0);
        }
        size = getFreeDinosaurManager().getDinosaurList().size();
		 for ( int i = 0; i < size; i++) {
         	Element 	 element = getFreeDinosaurManager().getDinosaurList().get(i);
         	 element.setEditState(0);
		 }
	}
	 public Element getSelectedElement(float x, float y) {
		return getSelectedElement(x, y, null, null);
	}
	 
	 /**
	  * Returns the first building whose facility has the given config id, or null if there is
	  * none; dinosaurs are not searched.
	  */
	 public Element getGuideElement(int configId){
		 int size = getBuildingArray().size();
		 for(int i=0; i<size; i++){
			 Element element = getBuildingArray().get(i);
			 if(element.getFacility().getConfigId()==configId){
				 return element;
			 }
		 }
		 return null;
	 }
	 
     /**
      * Candidate list reused by getSelectedElement so touches allocate nothing.
      */
     private ArrayList<Element> _selectedFacilities = new ArrayList<Element>(4);
    
    /**
     * Hit-tests only the building list of the current map; fake facilities are never picked, and
     * elements without a facility are picked whenever touched. In placement, move and MODE_M_S
     * only moveable elements count, and touching the previous selection again picks it at once and
     * ends the scan. Normal mode skips decor, and every other mode accepts any touched element.
     */
    public Element getSelectedElement(float x, float y,Element lastSelectedElement, Vector2f touchDownOffset) {
    	
    	_selectedFacilities.clear(); 
    	
    	Element selectedElement = null;
        int size = getBuildingArray().size();
        
        for (int index = 0; (selectedElement == null) &&	 (index < size); index++) {
            Element element = getBuildingArray().get(index);
            Facility facility = element.getFacility();
            
            if(facility != null) {
                if(!facility.isFake()){
                    if(element.onTouch(x, y)) {
                        if(_mapMode == MODE_ADD_ELEMENT || _mapMode == MODE_MOVE_ELEMENT || _mapMode == MODE_M_S || _mapMode == MODE_TAKE_ELEMENT) {
                        	if(facility.getConfigItem().moveable){
                                if(lastSelectedElement != null && element == lastSelectedElement){
                                    selectedElement = lastSelectedElement;
                                } else {
                                        _selectedFacilities.add(element);
                                }
                        	}
                        } else if(_mapMode == MODE_NORMAL) {
                            if(!facility.isDecor()) {
                                _selectedFacilities.add(element);
                            }
                        }else {
                        	_selectedFacilities.add(element);
                        }
                    }
                }	
            } else {
                if(element.onTouch(x, y)) {
                    _selectedFacilities.add(element);
                }
            }
        }

        // Outside normal mode the first candidate whose quad contains the point wins. Otherwise
        // the last candidate in list order is taken, which is the one drawn latest among them when
        // the list is sorted.
        if(selectedElement == null){
            int selectedSize = _selectedFacilities.size();
            if(selectedSize !=0 ){
                for(int i=0;selectedElement == null && i<selectedSize;i++){
                    Element element = _selectedFacilities.get(i);
                    if(_mapMode != MODE_NORMAL && element.pointInQuad(x, y)){
                        selectedElement = element;
                    }
                }
                if(selectedElement == null){
                    selectedElement = _selectedFacilities.get(_selectedFacilities.size() - 1);
                }
            }
        }
        
        // The offset is measured from a point 25 times the full size above the base. Example: a
        // touch at (100, 200) on a size-2 element at (90, 150) gives the offset (10, 0).
        if(selectedElement != null && touchDownOffset != null) {
            float offsetX = x - selectedElement.getX();
            float offsetY = y - (selectedElement.getY() +  25.0F * selectedElement.getSize());
            touchDownOffset.set(offsetX,offsetY);
        }
        
        return selectedElement;
    }

	/**
	 * Registers the build effect sprite under its texture group, then loads the icon atlas into
	 * its own group. From the first three atlas textures it makes six icon sprites, each texture
	 * at 44 by 44 and again at 35 by 35 for the names ending in _s. The atlas must yield at least
	 * three textures.
	 */
	private void creatEffect() {
		Sprite buildEffect = new BuildEffect();
		SpriteManager.getInstance().registerSprite("map/additional/effect/build_effect", buildEffect,
				TextureManager.getInstance().getTextureGroup("buildEffectGroup"), null, true);
		
		// icon
		TextureGroup textureGroup = new TextureGroup("dinosaurIconGroup");
		TextureAtlasParser.getInstance().parseAtlasFile(new FileHandle("map/additional/icon.alt"));
		ArrayList<ITexture>  textures= TextureAtlasParser.getInstance().getTextures();
		textureGroup.add(textures);
		textureGroup.register();
		textureGroup.load();
		
		SimpleEntity iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(0), 0.0F, 0.0F, 44.0F, 44.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_beast", new Sprite(iconEntity),
				(Texture)textures.get(0), null, false);
		
		iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(1), 0.0F, 0.0F, 44.0F, 44.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_carnivore", new Sprite(iconEntity),
				(Texture)textures.get(1), null, false);
		
		iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(2), 0.0F, 0.0F, 44.0F, 44.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_herbivore", new Sprite(iconEntity),
				(Texture)textures.get(2), null, false);
		
		iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(0), 0.0F, 0.0F, 35.0F, 35.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_beast_s", new Sprite(iconEntity),
				(Texture)textures.get(0), null, false);
		
		iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(1), 0.0F, 0.0F, 35.0F, 35.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_carnivore_s", new Sprite(iconEntity),
				(Texture)textures.get(1), null, false);
		
		iconEntity = QuadFiller.getInstance().getEntity((Texture)textures.get(2), 0.0F, 0.0F, 35.0F, 35.0F);
		SpriteManager.getInstance().registerSprite("map/additional/icon_herbivore_s", new Sprite(iconEntity),
				(Texture)textures.get(2), null, false);
		
	}

}
