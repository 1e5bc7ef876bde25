/*
 * Static holder for activity-wide objects shared across the game. init stores the activity, its
 * application context, resources and assets, and creates the current Screen from the display size.
 * The game, the handler and the UI and map controllers are set separately by whoever creates them.
 * Each getter returns null until init or its setter has run, and only init is synchronized.
 */
package com.melverio.game.global;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Display;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.DinosaurGame;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.MapController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.UIController;
import com.melverio.game.layout.Screen;

import java.util.Random;

/**
 * Static holder for game-wide global data
 */
public class GlobalSession {
    private static AssetManager _assetMgr;
    private static Resources _res;
    private static Context _context;
    private static DinosaurGame _game;
    private static GameActivity _activity;
    private static Handler _handler;
    private static UIController _ui;
    private static MapController _map;
    /**
     * One Random created when the class loads and shared by all callers.
     */
    private static Random _random = new Random();
    
    /**
     * Always returns true. It must run before getAssetMgr, getResources, getApplicationContext or
     * getActivity return non-null values.
     */
    public static synchronized boolean init(GameActivity activity){
    	Display display = activity.getWindowManager().getDefaultDisplay();
    	_activity = activity;
        // Stores the application context rather than the activity; _activity keeps the activity
        // itself.
        _context = activity.getApplicationContext();
    	_res = activity.getResources();
    	Screen.createCurrentScreen(display.getWidth(), display.getHeight());
        _assetMgr = activity.getAssets();
    	return true;
    }
    
    public static AssetManager getAssetMgr(){
    	return _assetMgr;
    }

    public static Context getApplicationContext(){
        return _context;
    }
    
    public static Resources getResources(){
    	return _res;
    }
    public static void setGame(DinosaurGame game) {
        _game = game;
    }
    public static void setHandler(Handler handler) {
        _handler = handler;
    }    
    public static GameActivity getActivity() {
        return _activity;
    }    
    public static DinosaurGame getGame() {
        return _game;
    }
    public static Handler getHandler() {
        return _handler;
    }    
    public static void setUIController(UIController ui){
        _ui = ui;
    }
    public static UIController getUIController(){
        return _ui;
    }
    public static void setMapController(MapController map){
        _map = map;
    }
    public static MapController getMapController(){
        return _map;
    }
    public static Random getRandom() {
        return _random;
    }
}
