/*
 * Shows a dialog with the campaign's attack army in three troop slots and buttons to start a
 * battle, close, open the formation or equipment views, or auto-arrange the army. The constructor
 * builds and adds every frame, text and button but positions none of them, so setData must run
 * before the dialog is shown because only it calls layout. setData also calls beefUp on the
 * campaign manager, then setForce copies troop textures and counts into the slots. Touches go
 * through a UITouchChecker, which calls buttonClick back with the pressed button.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.container.DrawableContainer;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class ExpandView extends DialogContainer implements TouchChecker.ClickListener{
    
	protected int _iIndex;
	protected int _jIndex;
    
    /**
     * Button ids given to the buttons and matched in buttonClick. They must stay distinct, and the
     * fire id is also passed to the controller when fetching its shared button.
     */
    private final int FIRE_BUTTON = 0;  
    private final int CLOSE_BUTTON = -1;
    private final int FORMATION = -2;
    private final int AUTOFORMATION = -3;
    private final int EQUIP = -4;
    
    private Frame _borderTop, _borderBottom, _borderLeft, _borderRight, _bg, _title_bg_1, _title_bg_2;
    private PlainText _title, _des_1, _currentArmy_title, _des_2;
    private Button _fire_button, _close, _formationButton, _autoFormationButton, _equipButton;    
    private TroopContainer[] _troops;
    private PlainText _fire;
    private UITouchChecker _checker;
    
	public ExpandView(AbstractContext context, UIController uiController) {
		super(context.getGLTexture(917510));
        _context = context;
        _uiController = uiController;        

        _borderTop = new Frame(_context.getGLTexture(917509));
        _borderBottom = new Frame(_context.getGLTexture(917506));
        _borderLeft = new Frame(_context.getGLTexture(917507));
        _borderRight = new Frame(_context.getGLTexture(917508));
        _bg = new Frame(_context.getGLTexture(917510));
        _title_bg_1 = new Frame(_context.getGLTexture(720899));
        _title_bg_2 = new Frame(_context.getGLTexture(720899));
        
        _title = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 26, true, 0xff513701));
        _title.setAline(0.5f, 1f);
        _title.setText(GlobalSession.getApplicationContext().getString(R.string.expand));
        _des_1 = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true, 0xffffffff));
        _des_1.setAline(0f, 0.5f);
        _des_1.setText(GlobalSession.getApplicationContext().getString(R.string.expand_des));
        _currentArmy_title = _context.getTextPool().getPlainText(new FontStyle("arial", 20, true, 0xffffffff));
        _currentArmy_title.setAline(0f, 0.5f);
        _currentArmy_title.setText(GlobalSession.getApplicationContext().getString(R.string.expand_current_army));
        
        DrawPrefference pre = new DrawPrefference();
        pre.setLineWrap(true);
        pre.setWrapedWidth(480);
        // Wraps this description at a width of 480, so it breaks into several lines below the
        // first title bar.
        _des_2 = _context.getTextPool().getPlainText(new FontStyle("arial", 18, true, 0xff513701), pre);
        _des_2.setAline(0, 1f);
        _des_2.setText(GlobalSession.getApplicationContext().getString(R.string.expand_des_2));

        _fire_button = _uiController.getButton01(FIRE_BUTTON);
        _close = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);
        
        Frame icon_a = new Frame(_context.getGLTexture(393231));
        Frame icon_b = new Frame(_context.getGLTexture(393232));
        Frame formation = new Frame(_context.getGLTexture(393239));        
        Frame auto = new Frame(_context.getGLTexture(393224));
        Frame equip = new Frame(_context.getGLTexture(2293784));
        // Each button gets two drawables built by combine: icon_a or icon_b underneath, with the
        // same foreground frame on top.
        _formationButton = new Button(combine(icon_a, formation), combine(icon_b, formation), FORMATION);
        _autoFormationButton = new Button(combine(icon_a, auto), combine(icon_b, auto), AUTOFORMATION);
        _equipButton = new Button(combine(icon_a, equip), combine(icon_b, equip), EQUIP);

        // Exactly three slots. setForce reads configIds and counts at these indices, so both
        // arrays need at least three entries.
        _troops = new TroopContainer[3];
        _troops[0] = new TroopContainer(1376256, _context);
        _troops[1] = new TroopContainer(1376256, _context);
        _troops[2] = new TroopContainer(1376256, _context);
        _troops[0].troopContainer.setScale(_context.getWidthScale());
        _troops[1].troopContainer.setScale(_context.getWidthScale());
        _troops[2].troopContainer.setScale(_context.getWidthScale());
        _troops[0].troopContainer.setAline(0.5f, 0.5f);
        _troops[1].troopContainer.setAline(0.5f, 0.5f);
        _troops[2].troopContainer.setAline(0.5f, 0.5f);
        
        _fire = _context.getTextPool().getPlainText(new FontStyle("arlrdbd", 22, true, 0xffffffff));
        _fire.setAline(0.5f, 0.5f);
        _fire.setText(GlobalSession.getApplicationContext().getString(R.string.fire));
        
        // Only these five buttons are hit-tested, and the checker reports clicks back through
        // buttonClick on this view.
        _checker = new UITouchChecker(new Button[]{_fire_button, _close, _formationButton, _autoFormationButton, _equipButton}, this);
        

        

        // Turns on the start animation. onTouch ignores touches while isPlayingStartAnimation
        // reports that it is running.
        _isNeedAnimation = true;
        _isFullScreen = false;
        addChildItems();
        
	}
    
    @Override
    public void unloadComponent(){

        _context.unloadComponent(21);
        _context.unloadComponent(14);
        _context.unloadComponent(11);        
        _context.unloadComponent(33);
        _context.unloadComponent(6);
        
    }

    /**
     * Sizes the container from bg, adds bg as its first child, and centres fg on it by matching
     * the two centres.
     */
    private DrawableContainer combine(AbstractDrawable bg, AbstractDrawable fg){
        DrawableContainer result = new DrawableContainer(bg);
        result.addChild(bg);
        result.addChildRel(fg, 0.5f, 0.5f, 0.5f, 0.5f);
        return result;
    }
    
    private void addChildItems(){
        // Clears first so repeated calls add no duplicates. Text and buttons come after the
        // background frames they sit on, and _fire comes after _fire_button.
        clear();
        addChild(_bg);
        addChild(_borderTop);
        addChild(_borderBottom);
        addChild(_borderLeft);
        addChild(_borderRight);
        addChild(_title);
        addChild(_close);
        addChild(_fire_button);
        addChild(_fire);
        addChild(_title_bg_1);
        addChild(_title_bg_2);
        addChild(_des_1);
        addChild(_des_2);
        addChild(_currentArmy_title);
        
        addChild(_troops[0].troopContainer);
        addChild(_troops[1].troopContainer);
        addChild(_troops[2].troopContainer);
        
        addChild(_formationButton);
        addChild(_autoFormationButton);
        addChild(_equipButton);
    }
    
    /**
     * Each position depends on the ones before it: _title_bg_2 hangs below _title_bg_1, the three
     * tool buttons hang off the third troop slot, and _fire centres on _fire_button.
     */
    private void layout(){
        LayoutUtil.layout(_title, 0.5f, 1f, _bg, 0.5f, 1f, 0, -15);
        LayoutUtil.layout(_title_bg_1, 0f, 1f, _bg, 0f, 1f, 35, -55);
        LayoutUtil.layout(_title_bg_2, 0f, 1f, _title_bg_1, 0f, 0f, 0, -97);
        LayoutUtil.layout(_des_1, 0f, 0.5f, _title_bg_1, 0f, 0.5f, 10, 0);
        LayoutUtil.layout(_des_2, 0f, 1f, _title_bg_1, 0f, 0f, 10, -5);
        LayoutUtil.layout(_currentArmy_title, 0f, 0.5f, _title_bg_2, 0f, 0.5f, 10, 0);        
        layoutTroop();
        // For example, if the third slot's centre is at x = X, the formation button's left edge is
        // at X + 67. Auto-formation starts 10 past the formation button's right edge, and equip
        // starts 10 past auto-formation's right edge.
        LayoutUtil.layout(_formationButton, 0.f, 0.5f, _troops[2].troopContainer, 0.5f, 0.5f, 67, 0);
        LayoutUtil.layout(_autoFormationButton, 0.f, 0.5f, _formationButton, 1f, 0.5f, 10, 0);
        LayoutUtil.layout(_equipButton, 0.f, 0.5f, _autoFormationButton, 1f, 0.5f, 10, 0);
        
        LayoutUtil.layout(_close, 1f, 1f, _bg, 1f, 1f, -13, -13);
        LayoutUtil.layout(_fire_button, 0.5f, 0, _bg, 0.5f, 0, 0, 23);
        LayoutUtil.layout(_fire, 0.5f, 0.5f, _fire_button, 0.5f, 0.5f);
        
        LayoutUtil.layout(_borderTop, 0.5f, 0.5f, _bg, 0.5f, 1f);
        LayoutUtil.layout(_borderBottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_borderLeft, 0.5f, 0.5f, _bg, 0, 0.5f);
        LayoutUtil.layout(_borderRight, 0.5f, 0.5f, _bg, 1f, 0.5f);

    }

    private void layoutTroop(){
        // The first slot is centred at offset (46.5, -46.5) from the second title bar's
        // bottom-left corner, and each later slot is 83 further along. With the first centre at x
        // = X, the centres fall at X, X + 83 and X + 166.
        LayoutUtil.layout(_troops[0].troopContainer, 0.5f, 0.5f, _title_bg_2, 0f, 0f, 46.5f, -46.5f);
        LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f, _troops[0].troopContainer, 0.5f, 0.5f, 83, 0);
        LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f, _troops[1].troopContainer, 0.5f, 0.5f, 83, 0);
    }
    
	/**
	 * Stores the indices and calls beefUp before setForce reads the attack army, then runs the
	 * full layout.
	 */
	public void setData(int iIndex, int jIndex){
		_iIndex = iIndex;
		_jIndex = jIndex;
        ClientDataManager.getInstance().getCampaignManager().beefUp();
        setForce();
        layout();
	}
    
    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        if(!isPlayingStartAnimation()){
            float localX = toLocalX(x);
            float localY = toLocalY(y);
            _checker.onTouch(localX, localY, event);
        }
        return true;
    }
    
    @Override
    public void buttonClick(AbstractButton button) {
        switch (button.getId()) {
            case FIRE_BUTTON:{
            	// If total strength is zero or less, this shows confirm view 5 and leaves the
            	// dialog open. A battle opens only for positive strength.
            	if(ClientDataManager.getInstance().getCampaignManager().getAttackArmy().getTotalStrength() <= 0){
            	    _uiController.showConfirmView(5);
            	    break;
            	}
            	// Opens the battle on the map and passes its result to view 28, then hides this
            	// dialog and turns off expand mode on the menu and unlock mode on the map manager.
            	BattleResult br = ClientDataManager.getInstance().getMap().openBattle();
            	_uiController.showView(28, br);
            	hide();
            	_uiController.getMenu().setExpandMode(false);
            	GlobalSession.getMapController().getMapManager().exitUnlockMode();
                break;
            }
            case CLOSE_BUTTON:
                GameActivity.playSound(Sounds.Btn_Close);
                hide();

                break;
            // The formation and equipment buttons open other views without hiding this one.
            case FORMATION:
            	_uiController.showView(16, null);
            	
            	break;
            case AUTOFORMATION:
            	// Rearranges the attack army, then calls setForce so the slots show the new
            	// arrangement at once.
            	ClientDataManager.getInstance().getCampaignManager().autoArrangeAttackArmy();
            	setForce();
            	break;
            case EQUIP:
            	_uiController.showView(24, null);
            	break;
            default:
                break;
        }
    }
    
	/**
	 * Copies army entry i into troop slot i, taking the texture from configIds[i] and the number
	 * from counts[i]. A count of zero hides the number, so counts {5, 0, 2} show numbers on the
	 * first and third slots only. The slots are then laid out again after their textures change.
	 */
	public void setForce(){
		Army auto = ClientDataManager.getInstance().getCampaignManager().getAttackArmy();
	    int[] configids = auto.configIds;
	    int[] counts = auto.counts;
	    for(int i = 0; i < _troops.length; i++){
	    	_troops[i].setTextureId(configids[i]);
    		_troops[i].setNumber(counts[i]);
    		_troops[i].troopNum._visiable = counts[i] != 0;
    	}
	    layoutTroop();
	}
	
}
