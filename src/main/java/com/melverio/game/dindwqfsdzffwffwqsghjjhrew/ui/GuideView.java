/*
 * Drives a step-by-step tutorial overlay made of a dim layer with a see-through hole (_rect) over
 * the control the player must tap, a bobbing arrow, a border around the hole and a dialog that
 * plays configured conversation lines. initGuide loads the saved guide id and step from
 * GuideManager and must run before nextGuide, because it is the only place guideManager is
 * assigned. changeStep lays out the overlay for the current guidID and step and saves a resume
 * checkpoint. Progress comes from addStep, nextGuide, the OK button, taps caught in onTouch and
 * update polling the nest during Produce_Speed. onTouch swallows touches except in the listed
 * cases, chiefly down/up presses inside the hole, which fall through to the game underneath.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.elements.Element;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.TextFileManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.core.model.client.config.guide.GuideConfig;
import com.melverio.game.core.model.client.config.guide.GuideConversationConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.guide.GuideManager;
import com.melverio.game.app.ui.sprites.ArrowSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.FlurryHelper;
import com.melverio.game.utils.GLUtilities;
import com.melverio.game.widget.TouchChecker;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class GuideView extends DialogContainer implements TouchChecker.ClickListener{

    
    
    
    /**
     * Some constants are guide ids, matched against guidID in changeStep, and others are step
     * numbers, so several share a value (Complete_Guide and Produce_Dino are both 2) and each only
     * means something in its own comparison. Guide_End (-1) marks the finished tutorial, and
     * addStep and nextGuide do nothing while guidID is -1.
     */
    public static final int Guide_End = -1;
    public static final int Welcome = 0;
    public static final int Build_Nest = 1;
    public static final int Complete_Guide = 2;
    public static final int Produce_Dino = 2;
    public static final int Produce_Speed = 3;
    public static final int Click_Producing_Nest = 1;
    public static final int Click_Speed_Producing_Nest = 2;
    public static final int Click_Ensure_Speed = 3;
    public static final int Havest_Dino = 4;
    public static final int Click_Nest_Harvest = 1;
    public static final int Click_Nest_Item = 2;
    public static final int Click_Nest_Produce = 2;
    public static final int Click_Build_OK = 3; 
    public static final int Click_Build_OK_task = 4;     
    public static final int Click_Stone = 2;
    public static final int Click_Item_task = 3;
    public static final int Descri_UserInfo = 2;
    public static final int Click_DinoIcon = 4;
    public static final int Close_Fromation = 5;
    public static final int Prepare_Battle = 5;
    public static final int Click_Troop = 3;    
    public static final int First_Battle = 6;
    public static final int Click_Battle = 1;
    public static final int Click_Battle_Grid = 1;
    public static final int Click_Battle_Stage = 2;
    public static final int Wear_Equip = 7;
    public static final int Click_Equip = 1;
    public static final int Click_Equip_Grid = 2;
    public static final int Click_Equip_Wear = 3;
    public static final int Click_Equip_Close = 4;
    public static final int Task_Guide = 8;
    public static final int Click_Task = 1;
    public static final int Click_Market = 1;
    public static final int Task_Rward = 9;
    public static final int Click_Task_Go = 2;
    public static final int Click_OK_taskreward = 1;
    public static final int Click_Idle_Nest = 1;  
    public static final int Click_Ok = 3;
    
    GuideManager guideManager;
    /**
     * Step within the current guide. Some guides also use 0 (Build_Nest's welcome panel,
     * Task_Rward) or -1 (First_Battle). The constructor sets 1 and initGuide overwrites it from
     * GuideManager.
     */
    private int step = 0;

    /**
     * True while the hole highlight is active, which makes drawComponent cut the hole out of the
     * dim layer. changeStep clears it at step 1 when an opening conversation exists, so the dialog
     * is read first, and the release after the last line sets it again.
     */
    private boolean startStep = true;
    
    
    /**
     * Screen-sized dim layer. addChildItems adds it first so drawComponent can mask it, and the
     * layouts use it as the screen anchor.
     */
    private ColorFrame _color_bg;
    
    private Frame _arrow;
    
    private Frame _borderTop;
    private Frame _borderBottom;
    private Frame _borderLeft;
    private Frame _borderRight;
    private Frame _bg;
    
    private Frame _welcome_title;
    private Frame _npc;
    
    private Frame _talk_bg;
    
    
    /**
     * Nine-patch drawn around the hole. The end of changeStep resizes and re-centres it on _rect
     * on every call.
     */
    private NinePatch _border;
    
    /**
     * Not added as a child and never drawn itself; it is only the mask shape for the hole and the
     * hit area for containsInMask.
     */
    private ColorFrame _rect;
    
    /**
     * OK button of the welcome panel, fetched with id OK_BUTTON. Its click reaches buttonClick
     * through _checker, but only while onTouch routes touches there (Build_Nest step 0).
     */
    private Button _ok;
    private PlainText _okText;
    
    private UITouchChecker _checker;
    
    private PlainText _des;
    private PlainText _welcome_des;
    private PlainText _arrow_des;
    
    private PlainText _continue_des;
    
    
    
    private static final int OK_BUTTON = 1;
    
    /**
     * Conversation line currently shown. A non-zero nextId chains to the following line and 0 ends
     * the chain; it is null when the guide has no opening conversation.
     */
    GuideConversationConfig.GuideConversationConfigItem guideConversationItem;
    
    private ArrowSprite _arrowSprite;
    
    /**
     * Current guide id, one of the guide constants above, or -1 once the tutorial has ended.
     */
    int guidID = 0;
    
    
    /**
     * Creates every frame once, starts the arrow animation, sets step to 1 and builds the children
     * and the fixed welcome-panel layout. No guide state is loaded here; initGuide does that.
     */
    public GuideView(AbstractContext context, UIController uiController){
        super(context, uiController);
        
        _color_bg = new ColorFrame(_context.getWidth(), _context.getHeight(), 0x76000000);
    
        _arrow = new Frame(_context.getGLTexture(1835008));
        _talk_bg = new Frame(_context.getGLTexture(2621440));
        _border = NinePatch.create9P(_context.getGLTexture(2621441), 0);
        _border.setStretch(2f, 2f);
        
        _borderTop = new Frame(_context.getGLTexture(917509));
        _borderBottom = new Frame(_context.getGLTexture(917506));
        _borderLeft = new Frame(_context.getGLTexture(917507));
        _borderRight = new Frame(_context.getGLTexture(917508));
        _bg = new Frame(_context.getGLTexture(917510));
        
        _welcome_title = new Frame(_context.getGLTexture(2621443)); 
        _npc = new Frame(_context.getGLTexture(2621442));
        
        
        _rect = new ColorFrame(100, 100);
        
        
        // The id given here is what buttonClick later compares against Build_Nest.
        _ok = _uiController.getButton01(OK_BUTTON);

        _okText = _context.getTextPool().getPlainText(
                new FontStyle("arlrdbd", 20, true, 0xffffffff));
        _okText.setText(GlobalSession.getApplicationContext().getString(R.string.ok));
        
        _checker = new UITouchChecker(_ok, this);
        
        // pref wraps at 200 and is used for the arrow hint; desPref wraps at 270 for dialog lines,
        // with its own line margin.
        DrawPrefference pref = new DrawPrefference();
        pref.setLineWrap(true);
        pref.setWrapedWidth(200);
        pref.setAline(0);
        pref.setLineMargin(24);
        DrawPrefference desPref = new DrawPrefference();
        desPref.setLineWrap(true);
        desPref.setWrapedWidth(270);
        desPref.setAline(0);
        desPref.setLineMargin(21);
        _des = _context.getTextPool().getPlainText(new FontStyle("arial", 20, 0xff3e3120), desPref);
        _des.setAline(0, 1);
        
        // Welcome text wraps wider, at 400, because the panel is larger than the talk box.
        DrawPrefference welcomeDesPref = new DrawPrefference();
        welcomeDesPref.setLineWrap(true);
        welcomeDesPref.setWrapedWidth(400);
        welcomeDesPref.setAline(0);
        _welcome_des = _context.getTextPool().getPlainText(new FontStyle("arial", 20, false, 0xff5a3c11), welcomeDesPref);
        _welcome_des.setText(GlobalSession.getApplicationContext().getString(R.string.welcome_des));
        
        _arrow_des = _context.getTextPool().getPlainText(new FontStyle("arial", 20, 0xffffffff), pref);
        
        _continue_des = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true, 0xff684906));
        _continue_des.setText(GlobalSession.getApplicationContext().getString(R.string.tap_continue));
        
        _arrow.setAline(0.5f, 0);
        
        // Starting bob range only; setSprite and setArrow replace both offset pairs once a step
        // positions the arrow.
        _arrowSprite = new ArrowSprite();
        _arrowSprite.setObj(_arrow);
        _arrowSprite.setOffsetX(600, 600);
        _arrowSprite.setOffsetY(50, 50 + 50);
        _arrowSprite.setIsCycle(true);
        _arrowSprite.setDeltaTime(35);
        _arrowSprite.setStep(16);
        _arrowSprite.start();
        
        step = 1;
        
        _isFullScreen = false;
        _isNeedAnimation = false;
        
        // Children must be added before layout() positions them relative to one another.
        addChildItems();
        
        layout();
        
    }
    
    
    @Override
    public void unloadComponent() {
        _context.unloadComponent(14);
        _context.unloadComponent(40);
        _context.unloadComponent(28);
    }

    @Override
    protected void drawComponent(GL10 gl) {
        // Index 0 is _color_bg because addChildItems adds it first. While startStep is set it is
        // drawn between enableReverseMask and disableMask with _rect, which leaves the hole
        // undimmed. All children draw in add order, so the welcome panel and dialog sit on top of
        // the dim layer.
        int size = _count;
        for (int i = 0; i < size; i++) {
            if(i == 0 && startStep){
                GLUtilities.enableReverseMask(gl, _rect);
                _children[i].drawing(gl);
                GLUtilities.disableMask(gl);
            }else{
                _children[i].drawing(gl);
            }
        }
    }
    
    @Override
    public boolean onTouch(float x, float y, MotionEvent e) {
    	
        // Returning true swallows the touch and false lets it reach whatever lies beneath.
        // Coordinates go to local space first so they compare directly with _rect's position.
        boolean stop = false;
        
        x = toLocalX(x);
        y = toLocalY(y);
        
        // While the welcome panel is up, only the OK button's checker sees touches; its click
        // calls buttonClick, which moves to step 1.
        if(guidID == Build_Nest && step == 0){//创建新手引导
        	_checker.onTouch(x, y, e);
        	stop = true;
        }else if(guidID == Havest_Dino && step == 2){//收获引导
        	if(e.getAction() == MotionEvent.ACTION_UP){
	        	_uiController.getGuideView().addStep();
        	}
        	stop = true;
        }else if(guidID == Task_Rward && step == 2){
            if(e.getAction() == MotionEvent.ACTION_UP){
                _uiController.getGuideView().addStep();
            }
            stop = true;            
        }else if(guideConversationItem !=null && guideConversationItem.nextId != 0){//下一句词在还没读完时 
        		
        	if(e.getAction() == MotionEvent.ACTION_UP){
            	guideConversationItem = ConfigManager.getInstance().getGuideConversationConfig().getByConfigId(guideConversationItem.nextId);
        		setDesText();
        	}
        	
        	stop = true;
        }else if(!startStep && guideConversationItem!=null && guideConversationItem.nextId==0){//教学里最后一句点击之后 
                if(e.getAction() == MotionEvent.ACTION_UP){

                    startStep = true;
                    _talk_bg._visiable = false;
                    _des._visiable = false;
                    _continue_des._visiable = false;
                    _arrow._visiable = true;
                    _border._visiable = true;
                }
                stop = true;
        }else{//超出遮罩区域或非按下/抬起事件时拦截
        	if(!containsInMask(x, y)
        	        || (e.getAction() != MotionEvent.ACTION_DOWN && e.getAction() != MotionEvent.ACTION_UP)){
	        	stop = true;
        	}
        }
        return stop;
    }
    
    /**
     * Moves to the next step and re-lays out the overlay. A step whose case calls nextGuide rolls
     * straight over into step 1 of the following guide.
     */
    public void addStep(){
        if(guidID != -1){
            step++;
            changeStep();
        }
    }
    
    public int getStep(){
        return step;
    }
    
    /**
     * Logs the guide being left, then advances guidID, resets step to 1, saves both and picks the
     * new guide's opening conversation before laying out. It depends on guideManager, which only
     * initGuide assigns.
     */
    public void nextGuide(){
        if(guidID != -1){
            trackGuide();
            guidID++;
            step = 1;
            guideManager.setGuideId(guidID);
            guideManager.setStepId(step);
            
            // A missing config entry or a startConversationId of 0 means no conversation, so step
            // 1 shows the highlight at once.
            GuideConfig.GuideConfigItem gci = ConfigManager.getInstance().getGuideConfig().getByConfigId(guidID);
            if(gci != null && gci.startConversationId != 0){
                guideConversationItem = ConfigManager.getInstance().getGuideConversationConfig().getByConfigId(gci.startConversationId);
            }else{
                guideConversationItem = null;
            }
            
            changeStep();
        }
    }
    
    private void trackGuide(){
        // Reports the guide id as it is at the call, so it must run before guidID changes, as
        // nextGuide does.
        FlurryHelper.logEvent("newbie_guide", "guideStep", String.valueOf(guidID));
    }
    
    /**
     * Moves the hole and arrow to a given point, but only while the arrow is hidden, so a step
     * already showing the arrow keeps its own layout. The new bob range runs 40 along y from the
     * arrow, the same range as setSprite(0).
     */
    public void setArrow(Vector2f position){
        if(!_arrow._visiable){
            float x = position.x;
            float y = position.y;
            _rect.layoutTo(0.5f, 0.5f, x, y);
            _arrow.layoutTo(0.5f, 0, x, y);
            
            _arrowSprite.setOffsetX(_arrow._x, _arrow._x);
            _arrowSprite.setOffsetY(_arrow._y, _arrow._y + 40);
            _arrowSprite.start();
        }
    }
    
    public void initGuide(){
        // Re-reads the screen size on every call so the dim layer covers the current screen.
        _width = _context.getWidth();
        _height = _context.getHeight();        
        _color_bg.setSize(_context.getWidth(), _context.getHeight());
        LayoutUtil.layout(this, 0, 0, _context, 0, 0);
        guideManager = ClientDataManager.getInstance().getGuideManager();
        // Restores the saved checkpoint, which is not always the step the player left at; see the
        // end of changeStep.
        guidID = guideManager.getGuideId();
        step = guideManager.getStepId();
        
        // At -1 the tutorial is over, so guiding stays off and no layout or conversation is set
        // up.
        if(guidID != -1){
            
            _uiController.setNeedGuide(true);
            
            GuideConfig.GuideConfigItem gci = ConfigManager.getInstance().getGuideConfig().getByConfigId(guidID);
            
            // Without a configured conversation the previous item is left in place; that is null
            // on a fresh view.
            if(gci != null && gci.startConversationId != 0){
                guideConversationItem = ConfigManager.getInstance().getGuideConversationConfig().getByConfigId(gci.startConversationId);
            }
            
            changeStep();
        }
        
    }
    
    /**
     * Shows the current line only at step 1 with a non-zero configId and hides the dialog in every
     * other case. If reading the text throws, the error is printed before any visibility changes,
     * so the previous text and visibility remain.
     */
    private void setDesText(){
        try {
            if(guideConversationItem !=null && guideConversationItem.configId != 0 && step == 1){
                _des.setText(TextFileManager.getInstance().getGuideConversation().getText(guideConversationItem.configId));
                _talk_bg._visiable = true;
                _des._visiable = true;
                _continue_des._visiable = true;
            }else{
                _talk_bg._visiable = false;
                _des._visiable = false;
                _continue_des._visiable = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Lays out the overlay in three phases: reset the shared parts, run the case for this guide
     * and step, then apply common rules (border size, conversation first, saved checkpoint). Cases
     * that call nextGuide re-enter this method for the new guide; afterwards this outer call's
     * tail runs again with the new guidID and step.
     */
    public void changeStep(){
    	
    	setDesText();
    	
        _arrow_des._visiable = false;
        _border._visiable = false;
        
        // Hole and border follow the screen width scale by default. Some cases set a scale of 1 to
        // use raw sizes, and that lasts until the next call.
        _rect.setScale(_context.getWidthScale());
        _border.setScale(_context.getWidthScale());
        
        
        Context context = GlobalSession.getApplicationContext();
        
        MapManager mapManager = GlobalSession.getMapController().getMapManager();
        
        
        
        // The welcome panel is hidden and the dim layer shown for every step; only Build_Nest step
        // 0 turns the panel back on. The dim color is not reset here, so each case sets its own.
        _bg._visiable = false;
        _borderBottom._visiable = false;
        _borderLeft._visiable = false;
        _borderRight._visiable = false;
        _borderTop._visiable = false;
        _welcome_des._visiable = false;
        _welcome_title._visiable = false;
        _npc._visiable = false;
        _ok._visiable = false;
        _okText._visiable = false;
        _color_bg._visiable = true;

        
        switch(guidID){
        // Welcome has no layout of its own; only the shared reset above applies.
        case Welcome:
        	
            break;
        case Build_Nest:
        	switch(step){
    		// Welcome panel with its OK button; onTouch sends touches only to the button at this
    		// step.
    		case 0:
		        _bg._visiable = true;
		        _borderBottom._visiable = true;
		        _borderLeft._visiable = true;
		        _borderRight._visiable = true;
		        _borderTop._visiable = true;
		        _welcome_des._visiable = true;
		        _welcome_title._visiable = true;
		        _npc._visiable = true;
		        _ok._visiable = true;
		        _okText._visiable = true;
		        
		        
		        
		        _talk_bg._visiable = false;
		        _des._visiable = false;
		        
		        break;
    		case 1:
    			_talk_bg._visiable = true;      		
    			_des._visiable = true;
    			
		        _rect.setSize(73, 73);
		        _border.setSize(100, 100);
		        // Offsets are multiplied by the width scale so the hole and arrow track the scaled
		        // UI.
		        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -198 * _context.getWidthScale(), 45 * _context.getWidthScale());
		        LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
		        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -198 * _context.getWidthScale(), 50 * _context.getWidthScale());
		        LayoutUtil.layout(_des, 0, 1, _talk_bg, 0, 0, 240, 121);
		        setSprite(0);
		        
		        
                break;
    		// A 195x322 hole at scale 1, with the border shown immediately and a different dim
    		// color that the next step sets back to 0x76000000.
    		case 2:
    	        _rect.setSize(195, 322);
    	        _rect.setScale(1);
    	        _border._visiable = true;
    	        _border.setScale(1);

    	        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 106, 210);
    	        LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
    	        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 100, 310);
    	        _color_bg.setColor(0xa6000000);
    	        
    	        setSprite(0);
    	        
    	        break;
    		case 3:
    			Menu menu = _uiController.getMenu();
    			
    			_border._visiable = true;
    			
    	        _rect.setSize(190, 220);
    	        
    	        // The hole follows the build bar position reported by the menu, so it stays
    	        // correct wherever the menu places the bar.
    	        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, menu.getBuildBarX(), menu.getBuildBarY() + 25);
    	        LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
    	        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, menu.getBuildBarX() + 40, menu.getBuildBarY());
    	        _color_bg.setColor(0x76000000);
    	        
    	        setSprite(0);
    	    
    	        // The dim layer is hidden for this step. The next changeStep call shows it
    	        // again.
    	        _color_bg._visiable = false;
                break;
    		case 4:
    			// Step 4 finishes Build_Nest and starts the next guide in the same call.
    			nextGuide();
    			break;
    		default:
    			break;
        	}
            break;
        case Complete_Guide:
        	// Targets come from map guide element 10013: its screen position is mapped to touch
        	// coordinates and then to local space, the same space onTouch tests against.
        	Vector2f temp = new Vector2f();
        	
        	Element guideElement = mapManager.getGuideElement(10013);
        	mapManager.getScreenPosition(guideElement, temp);
        	float x0 = _context.mapTouchX(temp.x);
        	float y0 = _context.mapTouchY(temp.y);
        	x0 = toLocalX(x0);
        	y0 = toLocalY(y0);
        	
        	// If the facility reports status 1 it is sped up immediately, and this check runs on
        	// every changeStep for this guide.
        	if(guideElement.getFacility().getStatus() == 1){
        		guideElement.getFacility().forceSpeedUp();
        	}
        	
        	switch(step){
    		case 1:
    	        _rect.setSize(190, 220);

    	        
    	        _rect.layoutTo(0.5f, 0.5f, x0, y0 + 25);
    	        _arrow.layoutTo(0.5f, 0, x0, y0 + 50);
    	        setSprite(0);
    	        _color_bg.setColor(0x76000000);
    			break;
    		case 2:
    		    _border._visiable = true;
                _rect.setSize(130, 60);
                // Half of getDeltaWidth is added to x offsets measured from the left here, and
                // subtracted where offsets are measured from the right.
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 190 - 2 + _context.getDeltaWidth() * 0.5f, 95);
                LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 190 - 2 + _context.getDeltaWidth() * 0.5f, 105);
                setSprite(0);
                _color_bg.setColor(0x76000000);
    			break;
    		case 3:
    			nextGuide();
    			break;
    		default:
    			break;

        	}
            break;
        case Produce_Speed:
        	
        	// Same element lookup as Complete_Guide, re-read on each call so the hole follows the
        	// current map view.
        	Vector2f temp2 = new Vector2f();
        	
        	Element guideElement2 = mapManager.getGuideElement(10013);
        	mapManager.getScreenPosition(guideElement2, temp2);
        	float x1 = _context.mapTouchX(temp2.x);
        	float y1 = _context.mapTouchY(temp2.y);
        	x1 = toLocalX(x1);
        	y1 = toLocalY(y1);

        	
        	switch(step){
    		case 1:
    			_border._visiable = true;

		        _rect.setSize(190, 220);
		        
		        
		        
		        _rect.layoutTo(0.5f, 0.5f, x1, y1 + 50);
		        _arrow.layoutTo(0.5f, 0, x1, y1 + 50);
		        setSprite(0);
		        _color_bg.setColor(0x76000000);
    			break;
    		case 2:
    			// Arrow hint text is shown only for this step; the shared reset hides it again on
    			// the next call.
    			_arrow_des._visiable = true;
    			_border._visiable = true;
    			
    	        _rect.setSize(215, 60);
    	        _rect.setScale(1);
    	        _border.setScale(1);
    	        _arrow_des.setText(context.getString(R.string.click_speed_producing_nest));
    	        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 400 + _context.getDeltaWidth() * 0.5f, 141);
    	        LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
    	        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 400 + _context.getDeltaWidth() * 0.5f, 145);
    	        LayoutUtil.layout(_arrow_des, 0, 1, _arrow, 1, 0, 100 * _context.getWidthScale(), 25);
    	        setSprite(0);

    	        _color_bg.setColor(0x76000000);
    			break;
    		case 3:
    	        _rect.setSize(160, 55);
    	        _border._visiable = true;
    	        _rect.setScale(1);
    	        _border.setScale(1);
    	        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 486 + _context.getDeltaWidth() * 0.5f, 174);
    	        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 486 + _context.getDeltaWidth() * 0.5f, 174);
    	        setSprite(0);
    	        _color_bg.setColor(0x76000000);
    			break;
    		// Reached through addStep; update may also start the next guide earlier, as soon as
    		// the nest can be harvested.
    		case 4:
    			nextGuide();
    			break;
    		default:
    			break;

        	}
            break;
        case Havest_Dino:
        	Vector2f temp3 = new Vector2f();
        	
        	Element guideElement3 = mapManager.getGuideElement(10013);
        	mapManager.getScreenPosition(guideElement3, temp3);
        	float x = _context.mapTouchX(temp3.x);
        	float y = _context.mapTouchY(temp3.y);
        	x = toLocalX(x);
        	y = toLocalY(y);
        	
        	switch(step){
        	case 1:
        		// Turns the highlight back on explicitly; the tail clears it again if an opening
        		// conversation exists.
        		startStep = true;
        		_border._visiable = true;
		        _rect.setSize(135, 150);

		        _rect.layoutTo(0.5f, 0.5f, x, y + 50);
		        _arrow.layoutTo(0.5f, 0, x, y + 50);
		        setSprite(0);
		        _color_bg.setColor(0x76000000);
	        	break;
	        	
        	case 2:
			    _border._visiable = true;
        		_rect.setSize(226, 70);
        		_arrow_des._visiable = true;
        		_arrow_des.setText(context.getString(R.string.descri_userinfo));
        		LayoutUtil.layout(_rect, 0, 1, _color_bg, 0, 1);
	            LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 122 * _context.getWidthScale(), -53);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 122 * _context.getWidthScale(), -53);
        		LayoutUtil.layout(_arrow_des, 0, 1, _arrow, 1, 0, 100 * _context.getWidthScale(), 0);
        		
        		// -90 makes the arrow point sideways and bob along x instead of y.
        		setSprite(-90);

        		_color_bg.setColor(0x76000000);
        		
        		// While guiding is on, the checkpoint at the end of this method saves step 2 for
        		// this guide and step, replacing this value.
        		guideManager.setStepId(7);
        		
	        	break;
        	case 3:
        		nextGuide();
        		break;
        	default:
        		break;
        	}
        	break;
        case Close_Fromation:
        	switch(step){
        	case 1:
        		// Step 1 resets the campaign's attack army first; rollBackStep does the same when
        		// resuming from step 5.
        		ClientDataManager.getInstance().getCampaignManager().setAttackArmy(0, -1, 0);
        		
        		_rect.setSize(73, 73);
    	        
    	        LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -122 * _context.getWidthScale(), 45 * _context.getWidthScale());
    	        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -122 * _context.getWidthScale(), 50 * _context.getWidthScale());
    	        
    	        setSprite(0);
    	        _color_bg.setColor(0x76000000);
    	        break;
        	case 2:
        		_border._visiable = true;

        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 1, 108 * _context.getWidthScale(), -115);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 108 * _context.getWidthScale(), -115);
        		setSprite(0);
        		
        		
        		_color_bg.setColor(0x76000000);
        		
        		
        		break;
        	case 3:
        		_border._visiable = true;
        		_arrow_des._visiable = true;
        		_arrow_des.setText(context.getString(R.string.click_dinoicon));
        		LayoutUtil.layout(_rect, 1, 0.5f, _color_bg, 1, 0, -185, 47 * _context.getWidthScale());
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -216, 50 * _context.getWidthScale());
        		LayoutUtil.layout(_arrow_des, 1, 0, _arrow, 0, 1, -20 * _context.getWidthScale(), 0);

        		setSprite(0);
        		_color_bg.setColor(0x76000000);
        		break;
        	case 4:
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 1, -350 - _context.getDeltaWidth() * 0.5f, -160);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 1, -350 - _context.getDeltaWidth() * 0.5f, -160);
        		
        		setSprite(0);
        		
        		_color_bg.setColor(0);
        		break;
            case 5:
            	_border._visiable = false;
            	LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 1, -64 * _context.getWidthScale(), -74);
            	LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 1, -103 * _context.getWidthScale(), -74);
            	
            	setSprite(90);
            	_color_bg.setColor(0);
            	break;
            case 6:
            	nextGuide();
            	break;
        	default:
        		break;
        		
        	}
        	break;        
        case First_Battle:
        	switch(step){
        	// Resume point: the checkpoint always saves -1 for First_Battle, so a restart rolls
        	// the campaign back to its guide state and points at the first target again. addStep
        	// from here goes to 0, then 1.
        	case -1:
        		ClientDataManager.getInstance().getCampaignManager().rollbackToGuide();
        		_arrow._visiable = true;
        		_border._visiable = true;
        		_rect.setSize(73, 73);

        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -122 * _context.getWidthScale(), 45 * _context.getWidthScale());
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -122 * _context.getWidthScale(), 45 * _context.getWidthScale());
        		setSprite(0);

        		_color_bg.setColor(0x76000000);
        		break;        		
        	case 0:
        		_arrow._visiable = true;
        		_border._visiable = true;
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 1, 108 * _context.getWidthScale(), -115);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 108 * _context.getWidthScale(), -115);
        		setSprite(0);
        		_color_bg.setColor(0x76000000);
        		break;
        	case 1:
        		_border._visiable = true;
        		_arrow_des._visiable = true;
        		_rect.setSize(100, 100);
        		_arrow_des.setText(context.getString(R.string.click_battle_grid));
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0.5f, 0.5f, -205 * _context.getWidthScale(), 33 * _context.getWidthScale());
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0.5f, 0.5f, -203 * _context.getWidthScale(), 40);
        		LayoutUtil.layout(_arrow_des, 0, 0.5f, _arrow, 1, 0, 80 * _context.getWidthScale(), 0);
        		
        		setSprite(0);
        		_color_bg.setColor(0x76000000);
        		break;
        	case 2:
        		// The hole covers the whole screen, so containsInMask accepts every tap, and the
        		// arrow is hidden for this step.
        		_rect.setSize(_context.getWidth(), _context.getHeight());
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0.5f, 0.5f);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 194 * _context.getWidthScale(), -116);
        		setSprite(0);

        		_arrow._visiable = false;
        		_color_bg.setColor(0);
        		break;
        	case 3:
        		// Step 3 keeps the full-screen size but moves the hole's centre and shows the
        		// arrow again.
        		_rect.setSize(_context.getWidth(), _context.getHeight());
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 384 + _context.getDeltaWidth() * 0.5f, 100);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 384 + _context.getDeltaWidth() * 0.5f, 100);
        		
        		setSprite(0);
        		_arrow._visiable = true;
        		_color_bg.setColor(0);
        		break;
        	case 4:
        		nextGuide();
        		break;
        	}
            break;
        
        case Wear_Equip:
        	switch(step){
        	case 1:
        		_rect.setSize(77, 80);
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -48 * _context.getWidthScale(), 45);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -50 * _context.getWidthScale(), 50);
        		setSprite(0);
        		_arrow._visiable = true;
        		_color_bg.setColor(0x76000000);
        		break;
        	case 2:
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 1, -365 * _context.getWidthScale(), -98);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 1, -365 * _context.getWidthScale(), -98);
        		// Rotation and bob direction change per step, so setSprite runs in every case
        		// after the arrow is placed.
        		setSprite(-90);
        		_arrow._visiable = true;
        		_color_bg.setColor(0);
        		break;
        	case 3:
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -141 - _context.getDeltaWidth() * 0.5f, 52);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -141 - _context.getDeltaWidth() * 0.5f, 72);
        		setSprite(0);
        		_arrow._visiable = true;
        		_color_bg.setColor(0);
        		break;
        	case 4:
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 1, -24 * _context.getWidthScale(), -23);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 1, -58 * _context.getWidthScale(), -30);
        		setSprite(90);
        		_arrow._visiable = true;
        		_color_bg.setColor(0);
        		break;
        	case 5:
        		LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 1, -24 * _context.getWidthScale(), -23);
        		LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 1, -58 * _context.getWidthScale(), -30);
        		setSprite(90);
        		_arrow._visiable = true;
        		_color_bg.setColor(0);
        		break;
        	case 6:
        		nextGuide();
        		break;        		
        	}
        	break;
        case Task_Guide:
        	
            switch(step){
            case 1:
                // The task guide turns the task manager on at its first step.
                ClientDataManager.getInstance().getTaskManager().enableTaskManager();
                _rect.setSize(75, 75);
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 1, 48 * _context.getWidthScale(), -115);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 58 * _context.getWidthScale(), -120);
                setSprite(-90);
                _arrow._visiable = true;
                _color_bg.setColor(0x76000000);
                break;
            case 2:
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 182 + _context.getDeltaWidth() * 0.5f, 173);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 182 + _context.getDeltaWidth() * 0.5f, 173);
                setSprite(0);
                _arrow._visiable = true;
                _color_bg.setColor(0);
                break;
            case 3:
                _arrow._visiable = true;

                
                // Same hole, border and arrow layout as Build_Nest step 2, here with the usual dim
                // color.
                _rect.setSize(195, 322);
                _rect.setScale(1);
                _border._visiable = true;
                _border.setScale(1);

                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, 106, 210);
                LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, 100, 310);
                setSprite(0);
                _color_bg.setColor(0x76000000);
                break;
            case 4:
                _border._visiable = true;
                Menu menu = _uiController.getMenu();
                
                _rect.setSize(190, 220);

                
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 0, menu.getBuildBarX(), menu.getBuildBarY() + 25);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 0, menu.getBuildBarX() + 40, menu.getBuildBarY());
                setSprite(0);
                _arrow._visiable = true;
                _color_bg.setColor(0x76000000);
                break;
            case 5:
                nextGuide();
                break;
            }
        	break;
        case Task_Rward:
            switch(step){
            // Resume point saved for Task_Rward steps 0 and 1.
            case 0:
                _rect.setSize(75, 75);
                _border._visiable = true;
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 0, 1, 58 * _context.getWidthScale(), -120);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 0, 1, 58 * _context.getWidthScale(), -120);
                setSprite(-90);
                _arrow._visiable = true;
                _color_bg.setColor(0x76000000);
                break;
            case 1:
                _rect.setSize(165, 80);
                LayoutUtil.layout(_rect, 0.5f, 0.5f, _color_bg, 1, 0, -213 - _context.getDeltaWidth() * 0.5f, 115);
                LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -210 - _context.getDeltaWidth() * 0.5f, 120);
                setSprite(0);
                _arrow._visiable = true;
                _color_bg.setColor(0);
                break;
            // The finish conversation replaces the current item. The dialog is forced visible here
            // directly, because setDesText only shows text at step 1.
            case 2:
                LayoutUtil.layout(_talk_bg, 0.5f, 0.5f, _color_bg, 0.5f, 0.5f);        
                LayoutUtil.layout(_des, 0, 1, _talk_bg, 0, 0, 240, 121);
                LayoutUtil.layout(_continue_des, 0, 0, _talk_bg, 0, 0, 286, 24);
                
                GuideConfig.GuideConfigItem gci = ConfigManager.getInstance().getGuideConfig().getByConfigId(Task_Rward);
                System.out.println("GuideView.changeStep() Complete_Guide 1");
                if(gci != null && gci.finishConversationId != 0){
                    guideConversationItem = ConfigManager.getInstance().getGuideConversationConfig().getByConfigId(gci.finishConversationId);
                    System.out.println("GuideView.changeStep() Complete_Guide 2");
                }
                
                try {
                    if(guideConversationItem !=null && guideConversationItem.configId != 0){
                        _des.setText(TextFileManager.getInstance().getGuideConversation().getText(guideConversationItem.configId));
                        _talk_bg._visiable = true;
                        _des._visiable = true;
                        _continue_des._visiable = true;
                    }else{
                        _talk_bg._visiable = false;
                        _des._visiable = false;
                        _continue_des._visiable = false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }                
                
                _talk_bg._visiable = true;
                _des._visiable = true;
                _arrow._visiable = false;
                _color_bg.setColor(0);

                break;
            case 3:
                // Ends the tutorial: the saved guide id becomes Guide_End and guiding is switched
                // off, so the checkpoint below is skipped for this call.
                guideManager.setGuideId(Guide_End);
                guideManager.setStepId(-1);

                _uiController.setNeedGuide(false);
                
                trackGuide();
                break;
            }
            break;
        }
        
        
        // The border is always 27 wider and 28 taller than the hole and centred on it, replacing
        // any size set in the cases; a 73x73 hole gets a 100x101 border.
        _border.setSize(_rect.getWidth() + 27, _rect.getHeight() + 28);
        LayoutUtil.layout(_border, 0.5f, 0.5f, _rect, 0.5f, 0.5f);

        // Step 1 with an opening line shows the conversation first and suppresses the highlight;
        // onTouch restores it after the last line.
        if(step == 1 && guideConversationItem !=null
                && guideConversationItem.configId != 0){
            startStep = false;
            _arrow._visiable = false;
        }
        
        // The tap-to-continue hint follows the dialog text's visibility.
        _continue_des._visiable = _des._visiable;
        
        // Checkpoint: what is saved is where a restart should resume. Build_Nest resumes at 1,
        // skipping the welcome panel; First_Battle at -1; Task_Rward at 0 for steps up to 1 and at
        // 2 afterwards; Wear_Equip (7) from step 4 saves guide 8, step 1. Havest_Dino step 2 saves
        // 2, and every other case saves step 1 of the current guide.
        int tempGuidId = guidID;
        
        if(_uiController.isNeedGuide()){
            
            int tempStep;
            
            if(guidID == Build_Nest){
                tempStep = 1;
            }else if(guidID == First_Battle){
                tempStep = -1;
            }else if(guidID == Task_Rward){
                if(step <= 1){
                    tempStep = 0;
                }else{
                    tempStep = 2;
                }
                
            }else if(guidID == Wear_Equip){
                if(step >= 4){
                    tempGuidId = guidID + 1;
                    tempStep = 1;
                }else{
                    tempGuidId = Wear_Equip;
                    tempStep = 1;
                }
            }else if (guidID == Havest_Dino && step == 2){
                tempStep = 2;
            }else if(guidID == Close_Fromation && step == 5){
            	tempStep = 1;
            }else{
                tempStep = 1;
            }
            
            guideManager.setGuideId(tempGuidId);
            guideManager.setStepId(tempStep);
        }
        
    }
    
    /**
     * Sets the arrow's rotation and derives its bob range from the arrow's current position, so it
     * must run after the arrow is laid out. Angle 0 bobs 40 along +y, -90 bobs 40 along +x, and 90
     * bobs 40 along -x; any other angle keeps the previous range. For example, an arrow at (300,
     * 120) with 90 bobs x between 260 and 300.
     */
    private void setSprite(int degree){
        _arrow._degree = degree;
        if(degree == -90){
            _arrowSprite.setOffsetX(_arrow._x, _arrow._x + 40);
            _arrowSprite.setOffsetY(_arrow._y, _arrow._y);
        }else if(degree == 90){
            _arrowSprite.setOffsetX(_arrow._x - 40, _arrow._x);
            _arrowSprite.setOffsetY(_arrow._y, _arrow._y);
        }else if(degree == 0){
            _arrowSprite.setOffsetX(_arrow._x, _arrow._x);
            _arrowSprite.setOffsetY(_arrow._y, _arrow._y + 40);
        }
        _arrowSprite.start();
        
    }
    
    /**
     * Inclusive on all four edges, using _rect's laid-out position and its drawn rect size.
     */
    private boolean containsInMask(float x, float y){
        return x >= _rect._x && x <= _rect._x + _rect.getRectWidth()
                && y >= _rect._y && y <= _rect._y + _rect.getRectHeight();
    }
    
    @Override
    public void update(){
        _arrowSprite.update();
        
        if(guidID == Produce_Speed){//每次都检测收获，直到建筑可收获的时候跳转到下一步引导
        	
		    MapManager mapManager = GlobalSession.getMapController().getMapManager();
		    Element nest = mapManager.getGuideElement(10013);
			
			if(nest.getFacility().canHarvest()){
				nextGuide();
			}
        }
    }


	@Override
	public void buttonClick(AbstractButton button) {
		// OK_BUTTON and Build_Nest are both 1, so this matches the welcome panel's OK button and
		// moves Build_Nest from step 0 to 1.
		if(button.getId() == Build_Nest){
			addStep();
		}
	}
	
    /**
     * The add order sets drawing order and keeps _color_bg at index 0, which drawComponent relies
     * on for masking. The welcome panel is added last so it draws over the dialog parts.
     */
    private void addChildItems(){
        clear();
    	addChild(_color_bg);
    	addChild(_border);
    	addChild(_arrow);
    	addChild(_talk_bg);
    	addChild(_des);
    	addChild(_arrow_des);
    	addChild(_continue_des);
    	
    	addChild(_bg);
    	addChild(_borderTop);
    	addChild(_borderBottom);
    	addChild(_borderLeft);
    	addChild(_borderRight);
    	addChild(_welcome_title);
    	addChild(_welcome_des);
    	addChild(_ok);
    	addChild(_okText);
        addChildRel(_npc, 0, 1, 0, 1);
    }
    
    /**
     * Fixed layout for the dialog text and the welcome panel. Hole and arrow positions for each
     * step are set by changeStep.
     */
    private void layout(){
        
        LayoutUtil.layout(_arrow, 0.5f, 0, _color_bg, 1, 0, -200, 50);
        
        LayoutUtil.layout(_des, 0, 1, _talk_bg, 0, 0, 240, 121);
        LayoutUtil.layout(_continue_des, 0, 0, _talk_bg, 0, 0, 286, 24);
        
        
        LayoutUtil.layout(_bg, 0.5f, 0.5f, _color_bg, 0.5f, 0.5f, 20, 0);
        LayoutUtil.layout(_borderTop, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_borderBottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_borderLeft, 0.5f, 0.5f, _bg, 0, 0.5f);
        LayoutUtil.layout(_borderRight, 0.5f, 0.5f, _bg, 1, 0.5f);
        
        
        // The OK text is centred on the button, so it must be laid out after the button.
        LayoutUtil.layout(_ok, 0.5f, 0, _bg, 0.5f, 0, 25, 20);
        LayoutUtil.layout(_okText, 0.5f, 0.5f, _ok, 0.5f, 0.5f);
        
        LayoutUtil.layout(_welcome_des, 0, 1, _bg, 0, 1, 152, -84);
        LayoutUtil.layout(_welcome_title, 0.5f, 0.5f, _bg, 0.5f, 1, 20, -10);
        
    }
    
    public int getGuideID(){
    	return guidID;
    }
    
    /**
     * Moves the in-memory step back to the resume point for the current guide and saves it, much
     * like the checkpoint in changeStep, but it does not re-lay out the overlay. It only acts
     * while guiding is on.
     */
    public void rollBackStep(){
    	if(_uiController.isNeedGuide()){
            
            if(guidID == Build_Nest){
            	step = 1;
            }else if(guidID == First_Battle){
            	// First_Battle at step 1 returns to -1, which repeats the campaign rollback on the
            	// next layout; any other step returns to 3.
            	if(step == 1){
            		step = -1;
            	}else{
            		step = 3;
            	}
            }else if(guidID == Task_Rward){
                // Task_Rward steps above 1 are kept as they are, so the finish conversation can be
                // shown again.
                if(step <= 1){
                    step = 0;
                }
            }else if(guidID == Wear_Equip && step >= 4){
                // Wear_Equip from step 4 counts as finished and moves to step 1 of the next guide
                // id, matching what the checkpoint saves.
                guidID++;
                step = 1;
            }else if (guidID == Havest_Dino && step == 2){
            	step = Descri_UserInfo;
            }else if(guidID == Close_Fromation && step == 5){
            	ClientDataManager.getInstance().getCampaignManager().setAttackArmy(0, -1, 0);
            	step = 1;
            }else{
            	step = 1;
            }
            
            guideManager.setGuideId(guidID);
            guideManager.setStepId(step);
        }
    }
    
}
