/*
 * Routes slide-navigation and animation requests from a dialog to a SlidetTarget supplied at
 * construction, and reports a touch state. ScrollToNext advances and reselects when the target
 * allows it, and otherwise asks the target to set its data. The two show methods pass the campaign
 * and index straight to the target.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Campaign;
import com.melverio.game.drawable.AbstractDrawable;

public class DialogManager {


	
	public static final int State_Normal = 0;
	public final int State_Move = 1;
	/**
	 * Starts at State_Normal (0) and is only read by onTouch and getState.
	 */
	private int state = State_Normal;
	/**
	 * Supplied by the constructor and used without a null check by ScrollToNext and the show
	 * methods.
	 */
	private SlidetTarget _target;
	
	public DialogManager(AbstractDrawable cardSelf, AbstractDrawable next , SlidetTarget target){
		_target = target;
	}
	
	
	/**
	 * Returns true while the state equals State_Normal, whatever the coordinates or event.
	 */
	public boolean onTouch(float x, float y, MotionEvent event){
		return state == 0;
	}
	
	/**
	 * When CanGotoNext is true, setNext runs before changeSelected. Otherwise only setData is
	 * called.
	 */
	public void ScrollToNext(){

		if(_target.CanGotoNext()){
			_target.setNext();
			_target.changeSelected();
		}else{
			_target.setData();
		}
	}
	
	public void update() {

	}
	
	
	//detect whether need intercept the message
	public boolean contains(float x, float y) {
		
		return false;
	}
	
	
	public void setManager(AbstractDrawable cardSelf, AbstractDrawable next) {
		
	}

	
	public int getState() {
		return state;
	}

	public void showBattleAnimation(Campaign campaign, int index) {
		_target.showBattleAnimation(campaign, index);
	
	}
	
	public void showOpenChestAnimation(Campaign campaign, int index){
		_target.showOpenChestAnimation(campaign, index);
	}
	

	/**
	 * Callbacks the dialog drives: navigation moves, margin and scroll position, and battle or
	 * chest animations.
	 */
	public interface SlidetTarget{

		void scrollTo(float x);

		float getMargin();

		void setPrevious();

		void setNext();

		void setData();

		boolean CanGotoNext();

		boolean CanGotoPrevious();

		void changeSelected();

		void showBattleAnimation(Campaign campaign, int index);

		void showOpenChestAnimation(Campaign campaign, int index);
	}
}
