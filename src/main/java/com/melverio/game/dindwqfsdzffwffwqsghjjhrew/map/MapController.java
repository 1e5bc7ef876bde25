/*
 * Owns the map camera and draws the map each frame. The constructor builds the camera first, then
 * gives it to the view controller, then builds the MapManager with that view controller. Each draw
 * applies the camera and lets the view controller move it. It then records the view rectangle and
 * its bounding circle into public fields, and has the manager draw. The static visibility test
 * reads those fields, so culling during a frame uses the camera position after that frame's
 * update.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.camera.OrthoCamera;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ControllerFactory;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.viewcontroller.ViewController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.FastMath;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.Quadrangle;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.layout.Screen;

import javax.microedition.khronos.opengles.GL10;

public class MapController
{
    private ViewController viewController;
    private MapManager manager;
    /**
     * center, leftTop, rightBottom and radius are overwritten on every draw. They hold the
     * camera's view from the most recent frame, which isBlockVisible(Sprite) uses.
     */
    public Vector2f center = new Vector2f();
    public Vector2f leftTop = new Vector2f();
    public Vector2f rightBottom = new Vector2f();
    public float radius;
    /**
     * A scratch point that every call to the static visibility test overwrites. Its value means
     * nothing between calls.
     */
    private static Vector2f point = new Vector2f();
    
    /**
     * Adds up frame span times. Once the total reaches 1000 in getLastSpanTime's units, the friend
     * map is unloaded.
     */
    private long _clearTexturesTime = 0;
    
    private OrthoCamera camera;
    
    public MapController()
    {      
        camera = new OrthoCamera();

        camera.resetViewPort(Screen.CURRENT_SCREEN.getWidth(), Screen.CURRENT_SCREEN.getHeight());
        // Starts the eye at the map's centre, (3750, 1875).
        camera.setEye(MapConstants.MAP_WIDTH / 2, MapConstants.MAP_HEIGHT / 2);
        
        viewController = ControllerFactory.get();
        viewController.setCamera(camera);
        
        manager = new MapManager(this, viewController);
    }
    
    public MapManager getMapManager()
    {
        return manager;
    }
    
    public ViewController getViewController()
    {
        return viewController;
    }
    
    // /////////////////////////////////////////////
    // OpenGL function and event.
    
    public void init()
    {
        manager.initMap();
    }
    
    public void draw(final GL10 gl)
    {
        camera.set(gl);
        
        long lastSpanTime = GlobalSession.getGame().getLastSpanTime();
        // The view controller may move the camera here, so the bounds below are read only after
        // this update.
        viewController.update(lastSpanTime);
        
        SpriteManager.getInstance().updateSpriteAnimation(lastSpanTime);

        leftTop.set(camera.getLeft(), camera.getTop());
        rightBottom.set(camera.getRight(), camera.getBottom());
        
        center.set(camera.getEyeX(), camera.getEyeY());
        // The distance from the eye to the top-left corner is half the view's diagonal. This gives
        // a circle that encloses the whole view.
        radius = Vector2f.length(leftTop, center);
        
        manager.drawElements(gl);
        
        //检查纹理
        _clearTexturesTime += GlobalSession.getGame().getLastSpanTime();
        if (_clearTexturesTime >= 1000) {
        	// Resets to zero instead of subtracting 1000, so any time beyond the threshold is
        	// dropped.
        	_clearTexturesTime = 0;
            manager.unloadFriendMap();
        }
    }
    
    public void resize()
    {
        camera.resetViewPort(Screen.CURRENT_SCREEN.getWidth(), Screen.CURRENT_SCREEN.getHeight());
    }
    
    // //////////////////////////////////////////////////////
    // static functions
    
    // helpers methods
    public boolean isBlockVisible(Sprite sprite)
    {
        return isBlockVisible(sprite, leftTop, rightBottom, center, radius);
    }
    
    /**
     * Treats the sprite's position as the top of a diamond whose box spans x ± w/2 and y - h up to
     * y, with y growing upward. It rejects cheaply by circle, then by bounding box. Next it
     * accepts if any diamond vertex or the centre lies strictly inside the view. Last, it accepts
     * if a view corner lies in the block's shape, which covers a block larger than the whole
     * screen.
     */
    public static boolean isBlockVisible(Sprite block, Vector2f leftTop, Vector2f rightBottom, Vector2f center, float radius)
    {
        // 如果block中心点在圆形的外围，则直接判定为不可见
        point.set(block.getX(), block.getY() - block.getHeight() / 2);
        // Half the box diagonal. For a 1500 by 750 block this is sqrt(750² + 375²), about 838.5.
        // The block is dropped when its centre is farther than radius + 838.5 from the eye.
        float radiusSprite = FastMath.sqrt(FastMath.sqr(block.getWidth() / 2) + FastMath.sqr(block.getHeight() / 2));
        if (Vector2f.length(center, point) > (radius + radiusSprite))
        {
            return false;
        }
        
        // 包围盒完全在屏幕之外，则判断为不可见
        float left = block.getX() - block.getWidth() / 2;
        float right = block.getX() + block.getWidth() / 2;
        float top = block.getY();
        float bottom = block.getY() - block.getHeight();
        // The box is entirely to one side of the view, so no part of it can show.
        if (right < leftTop.x || left > rightBottom.x || top < rightBottom.y || bottom > leftTop.y)
        {
            return false;
        }
        
        point.set(block.getX(), block.getY());
        // Checks the top vertex, then the right, bottom and left vertices, and then the centre.
        if (isPointInQuad(point, leftTop, rightBottom))
        {
            return true;
        }
        
        point.set(block.getX() + block.getWidth() / 2, block.getY() - block.getHeight() / 2);
        if (isPointInQuad(point, leftTop, rightBottom))
        {
            return true;
        }
        
        point.set(block.getX(), block.getY() - block.getHeight());
        if (isPointInQuad(point, leftTop, rightBottom))
        {
            return true;
        }
        
        point.set(block.getX() - block.getWidth() / 2, block.getY() - block.getHeight() / 2);
        if (isPointInQuad(point, leftTop, rightBottom))
        {
            return true;
        }
        
        point.set(block.getX(), block.getY() - block.getHeight() / 2);
        if (isPointInQuad(point, leftTop, rightBottom))
        {
            return true;
        }
        
        float w = block.getWidth();
        float h = block.getHeight();
        // 竟然都不是，判断遮屏点是否在这个大矩形内
        if (Quadrangle.pInQuadrangle(left, bottom, w, h, leftTop.x, leftTop.y))
        {
            return true;
        }
        if (Quadrangle.pInQuadrangle(left, bottom, w, h, rightBottom.x, leftTop.y))
        {
            return true;
        }
        if (Quadrangle.pInQuadrangle(left, bottom, w, h, rightBottom.x, rightBottom.y))
        {
            return true;
        }
        if (Quadrangle.pInQuadrangle(left, bottom, w, h, leftTop.x, rightBottom.y))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Uses strict comparisons, so a point lying exactly on the view's edge counts as outside.
     * Inside means between the two x bounds, below leftTop.y and above rightBottom.y.
     */
    private static boolean isPointInQuad(Vector2f point, Vector2f leftTop, Vector2f rightBottom)
    {
        if (point.x > leftTop.x && point.x < rightBottom.x && point.y > rightBottom.y && point.y < leftTop.y)
        {
            return true;
        }
        return false;
    }

}
