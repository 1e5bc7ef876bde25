/*
 * Plays back a recorded battle as a sprite layer. initWar clears the previous fight and fills up
 * to six WarActor slots from the replay's initial armies: slots 0–2 for the attacking (player)
 * side and 3–5 for the defender. Each draw pass feeds the game's last span time into update, which
 * applies the next BattleReplayItem through runItem whenever the timer reaches STEP_TIME. Once the
 * items run out, exitWar commits the result through CampaignManager and shows the result view. The
 * treasure and damage layers are updated even while paused, and are drawn over the children.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.file.FileHandle;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.QuadFiller;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleReplayItem;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.BattleResult;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.CampaignManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.texture.TextureManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.global.GlobalSession;

import javax.microedition.khronos.opengles.GL10;

public class WarLayer extends Sprite {
    public static final int STATE_PAUSE = 0;
    public static final int STATE_RUN = 1;

/**
 * Row layout: worldY = height - (80 + (index+1)*120), so index 0 sits at height-200 and index 2 at
 * height-440.
 */
private static final int Y_INIT = 80;
private static final int Y_OFFSET = 120;

protected BattleResult _battleResult;

private int _state;

public static final String HURT_NORMAL = "map/additional/battle/hurt_effect";

public static final String HURT_NORMAL_GROUP = "hurtEffectGroup";

private  static final int X_OFFSET = 150;

private long timer = 0;
/**
 * Gap between replay items, 1400 in the same units as spanTime.
 */
protected  static final long STEP_TIME = 200*7;
private int nextStepIndex = 0;

/**
 * Indexed by side offset plus army slot; entries are kept and reused across battles and switched
 * off through isActive.
 */
private WarActor[] actors = new WarActor[6];

/**
 * Totals are summed from the initial HPs in addActor; the current values are rebuilt by computeHp.
 */
protected int playerTotalHp = 0;
protected int enemyTotalHp = 0;
protected int playerCurHp = 0;
protected int enemyCurHp = 0;
public int getPlayerTotalHp() {
	return playerTotalHp;
}
public int getEnemyTotalHp() {
	return enemyTotalHp;
}
public int getPlayerCurHp() {
	return playerCurHp;
}
public int getEnemyCurHp() {
	return enemyCurHp;
}
private static final int TOTUAL_TROOP_COUNT = 6;
private TreasureLayer _treasureLayer = new TreasureLayer();
public TreasureLayer getTreasureLayer() {
	return this._treasureLayer;
}

protected DamageLayer _damageLayer = new DamageLayer();

/**
 * Offsets added to a replay item's aIndex/dIndex to find its actors slot.
 */
private static final int ATTACKER_INDEX_OFFSET=0;
private static final int DEFENDER_INDEX_OFFSET=3;

public WarLayer(){
	initSprite();
}

/**
 * Builds and caches the hurt effect sprite only once. Frame delay = 350 / frame count by integer
 * division, so 7 frames give 50 each; the animation plays once without looping.
 */
private void initSprite(){
	if(!SpriteManager.getInstance().isSpriteCached(HURT_NORMAL)) {
		Sprite warSprite = new Sprite();
		FrameAnimationEntity warAnimEntity;
		warAnimEntity = QuadFiller.getInstance().getFrameAnimEntity(new FileHandle(HURT_NORMAL+".alt"), HURT_NORMAL_GROUP, 102, 118, 0, 3);
		long frameAnimDuration = 350;
		long frameDelay = frameAnimDuration / warAnimEntity.getAnimation().getCurrentBlock().getBlockFrameCount();		
		warAnimEntity.getAnimation().getCurrentBlock().setFrameDelayTime(frameDelay);
		warAnimEntity.getAnimation().getCurrentBlock().setAnimLoop(false);
		warSprite.setEntity(warAnimEntity);
		SpriteManager.getInstance().registerSprite(HURT_NORMAL, warSprite,
                TextureManager.getInstance().getTextureGroup(HURT_NORMAL_GROUP),
                null, false);
	}
}

/**
 * Order matters: totals are reset and cleanResource releases the old actors before addCroop adds
 * new ones.
 */
public void initWar(BattleResult battleResult){
	
	GlobalSession.getHandler().sendEmptyMessage(42);
	
	//cache warSprite and warAnimEntity	
	initSprite();	
	loadEffectTextures();//load effect textures

	playerTotalHp = 0;
	enemyTotalHp = 0;
    playerCurHp = 0;
    enemyCurHp = 0;
	_battleResult = battleResult;
	cleanResource();
	
	// Starting at STEP_TIME makes the first running update apply item 0 at once.
	timer = STEP_TIME;
	nextStepIndex=0;
	
	int[] aConfigIds = battleResult.replay.aInitArmy.configIds;
	int[] aCounts = battleResult.replay.aInitArmy.counts;
	int[] aHps = battleResult.replay.aHps;
	addCroop(aConfigIds, aCounts, aHps, true, battleResult.elite);
	
	int[] dConfigIds = battleResult.replay.dInitArmy.configIds;
	int[] dCounts = battleResult.replay.dInitArmy.counts;
	int[] dHps = battleResult.replay.dHps;
	addCroop(dConfigIds, dCounts, dHps, false, battleResult.elite);

	setState(STATE_RUN);
}

/**
 * A configId of -1 marks an empty army slot. counts and hps are read at the same index, so they
 * must be at least as long as configIds.
 */
private void addCroop(int[] configIds, int[] counts, int[] hps, boolean isAttack, boolean elite){
	for (int i = 0; i < configIds.length; i++) {
		int configId = configIds[i];
		int count = counts[i];
		if(configId!=-1){
			int hp = hps[i];
			addActor(configId, count, hp, isAttack, i, elite);
		}
	}
}

@Override
protected void initDrawState(GL10 gl) {
    // Drives the battle from rendering: each draw advances it by the last frame span.
    long delta = GlobalSession.getGame().getLastSpanTime();
	update(delta);
	super.initDrawState(gl);
}

@Override
public void update(long spanTime) {
	super.update(spanTime);

	_treasureLayer.update(spanTime);
	_damageLayer.updateGroup(spanTime);
	
	// The pause check comes after the sub-layer updates, so treasure and damage effects keep
	// animating while paused.
	if(_state==STATE_PAUSE){
		return;
	}

	timer += spanTime;
	if(timer >= STEP_TIME){		
	    // After the last item the timer is no longer reset. The layer exits once the timer passes
	    // 5000 or no treasures remain.
	    if(nextStepIndex >= _battleResult.replay.items.size()){
		    if(timer > 5000 || _treasureLayer.getChildCount() <= 0){
			    exitWar(false);
	    		return;
	    	}else{
		    	return;
		    }
	    }
		BattleReplayItem item = _battleResult.replay.items.get(nextStepIndex);
		runItem(item);
		nextStepIndex++;
		// Resetting to 0, rather than subtracting STEP_TIME, drops any overshoot from this frame.
		timer = 0;
	}
	
	for (int i = 0; i < TOTUAL_TROOP_COUNT; i++) {
		WarActor actor = actors[i];
		if(actor!=null && actor.isActive){
			actor.update(spanTime);
		}
	}
}

protected void computeHp(){
    playerCurHp = 0;
    enemyCurHp = 0;
    // Slots 0–2 count for the player and 3–5 for the enemy. Negative HP is skipped, so it never
    // lowers a total.
    for (int i = 0; i < 6; i++) {
        WarActor actor = actors[i];
        if(actor != null && actor.isActive){
            int curHp = actor._remainHealthPoints;
            if(curHp >= 0){
                if (i < 3) {
                    playerCurHp += curHp;
                }
                else {
                    enemyCurHp += curHp;
                }
            }
        }
    }
}

/**
 * Maps replay indices to slots. With playerAttack false, aIndex 1 and dIndex 2, the attacker is
 * slot 4 and the defender slot 2.
 */
protected void runItem(BattleReplayItem item){
	WarActor aActor;
	WarActor dActor;
	if (item.playerAttack) {
		aActor = actors[item.aIndex + ATTACKER_INDEX_OFFSET];
		dActor = actors[item.dIndex + DEFENDER_INDEX_OFFSET];
	} else {
		aActor = actors[item.aIndex + DEFENDER_INDEX_OFFSET];
		dActor = actors[item.dIndex + ATTACKER_INDEX_OFFSET];
	}

    aActor.endCurAndSetState(1);
    dActor.endCurAndSetState(2);
    dActor.lossDinosaurDamage(item.loss, item.damage, item.type);
    // dinosaur types counter each other in a cycle: 1 beats 2, 2 beats 3, 3 beats 1
    if(aActor._dinosaurType == 1
                            && dActor._dinosaurType == 2
       || aActor._dinosaurType == 2
                            && dActor._dinosaurType == 3
       || aActor._dinosaurType == 3
                            && dActor._dinosaurType == 1) 
    {
        // Hurt type 1 when the attacker's type beats the defender's, e.g. attacker 3 against
        // defender 1.
        dActor.setHurtType(1);
    }
    else if (dActor._dinosaurType == 1
                            && aActor._dinosaurType == 2
             || dActor._dinosaurType == 2
                            && aActor._dinosaurType == 3
             || dActor._dinosaurType == 3
                            && aActor._dinosaurType == 1)             
    {
        // Hurt type 2 when the defender's type beats the attacker's.
        dActor.setHurtType(2);
    }
    else {
        // Same types, or types outside 1–3, give hurt type 0.
        dActor.setHurtType(0);
    }
}

/**
 * Adds this slot's HP to the side totals. It reuses the slot's WarActor but binds a fresh
 * WarSprite, placed at x=150 for the attacker or width-150 for the defender.
 */
private void addActor(int configId, int count, int hp, boolean isAttacker, int infoIndex, boolean elite){
	if(isAttacker){
		playerTotalHp += hp;
		playerCurHp += hp;
	}
	else {
        enemyTotalHp += hp;
        enemyCurHp += hp;
	}
	int actorIndex;
	if(isAttacker){
	    actorIndex = 0;
	}else {
	    actorIndex = TOTUAL_TROOP_COUNT / 2;
	}
	    
	if(actors[actorIndex + infoIndex] == null) {
	    actors[actorIndex + infoIndex] = new WarActor(this);
	}
	WarActor actor = actors[actorIndex + infoIndex];
	WarSprite warSprite=new WarSprite(this, isAttacker);
	actor.setWarSprite(warSprite);//bind a warSprite for each warActor
	actor.isActive = true;

	Sprite dinageSprite = SpriteManager.getInstance().getDinosaurSprite(configId);
	
	int worldX = (int) ((isAttacker ? X_OFFSET : getWidth() - X_OFFSET));
    float worldY = getHeight() - (Y_INIT+(infoIndex+1)*Y_OFFSET);
    
    actor.getBoundWarSprite().setPostion(worldX, worldY);
    float scaleX = isAttacker? 1 : -1;
    // The defender's dinosaur is mirrored horizontally so the two sides face each other.
    dinageSprite.setScale(scaleX, 1);
    dinageSprite.setPostion(0, 0);
    if(configId == 4){
        // Only config 4 gets its second child lifted to y=-150.
        Sprite skySprite = dinageSprite.getChild(1);
        skySprite.setPostion(skySprite.getX(), -150);
    }
    addChild(actor.getBoundWarSprite());
    
    actor.bindDinasaurSprite(dinageSprite, configId, isAttacker, elite);
	actor.setTotalHealthPoints(count, hp);
}

/**
 * Handler message 12 goes out for pause and 13 for run; any other value is stored with no message.
 */
public void setState(int state){
	_state = state;
	
	if (state == STATE_PAUSE)
	{
		GlobalSession.getHandler().sendEmptyMessage(12);
	}
	else if(state == STATE_RUN){
		GlobalSession.getHandler().sendEmptyMessage(13);
	}
}

public int getState(){
	return _state;
}

@Override
public void drawChildren(GL10 gl) {
    super.drawChildren(gl);
    _treasureLayer.draw(gl);
    _damageLayer.draw(gl);
}

@Override
public boolean onTouch(float x, float y) {
    // A hidden layer ignores touches; only the treasure layer receives them.
    if(!_visible) return false;
	return _treasureLayer.onTouch(x, y);
}

public void exitWar(boolean byPlayer){
	
    setState(STATE_PAUSE);
    cleanResource();
	CampaignManager cm = ClientDataManager.getInstance().getCampaignManager();
	if(byPlayer){
		int playerRetreatIndex;
		// A retreat late in a step (timer above 1050) counts at nextStepIndex, otherwise at the
		// item before it, clamped to 0. For example, nextStepIndex 5 with timer 1200 gives 5, and
		// with timer 400 gives 4.
		if (timer > STEP_TIME * 3 / 4) {
			playerRetreatIndex = nextStepIndex;
		} else {
			if (nextStepIndex - 1 >= 0) {
				playerRetreatIndex = nextStepIndex - 1;
			} else {
				playerRetreatIndex = 0;
			}
		}

	    cm.retreatAt(playerRetreatIndex);
	    cm.commitBattleResult();
	    
	}else{
		// checkAfterBattle runs only when the replay ends on its own, not on a player retreat.
		cm.commitBattleResult();
	    cm.checkAfterBattle();
	}
	timer = 0;
	// Pairs with loadEffectTextures in initWar.
	releaseEffectTextures();//release effect textures
	GlobalSession.getUIController().getCampaignBattleView().showResultView();
	if(UIController.isVisible(GlobalSession.getUIController().getCampaignView())){
		GlobalSession.getUIController().getCampaignView().setPassedIcon(cm.getBattleResult());
	}
	GlobalSession.getHandler().sendEmptyMessage(41);
}

/**
 * Removes the children, including every WarSprite. It then sets each active actor to state 0,
 * marks it inactive and releases its dinosaur sprite; the WarActor objects stay in the array for
 * reuse.
 */
private void cleanResource(){
    _treasureLayer.clearTreasureActors();
    _damageLayer.clearDamages();

    clearChildren();
	
	for (int i = 0; i < TOTUAL_TROOP_COUNT; i++) {
		WarActor actor = actors[i];
		if(actor!=null && actor.isActive){
			actors[i].endCurAndSetState(0);
			actor.isActive = false;
			releaseDinosaur(actor._dinosaurId);
		}
	}	
}

private void releaseDinosaur(int id){
	// The release key has the form "map/dinosaur/" followed by the id.
	StringBuilder key = new StringBuilder();
	key.append("map/").append("dinosaur/").append(id);
	SpriteManager.getInstance().releaseSprite(key.toString());
}

private void loadEffectTextures() {
	TextureManager.getInstance().getTextureGroup(HURT_NORMAL_GROUP).loadImpl();
}

private void releaseEffectTextures() {
	TextureManager.getInstance().getTextureGroup(HURT_NORMAL_GROUP).unLoad();
}

}
