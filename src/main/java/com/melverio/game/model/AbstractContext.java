/*
 * Gives drawables one view of the camera, the texture components and the text pool. Texture calls
 * go to the ComponentManager; a packed texture id holds its component id in the high 16 bits.
 * Coordinate helpers convert between camera-local and world positions through the Camera. The fill
 * helpers scale a frame or drawable to the camera size.
 */
package com.melverio.game.model;

import com.melverio.D;
import com.melverio.game.Camera;
import com.melverio.game.GameSettings;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.GrayComponent;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.ILayoutSupport;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.TextPool;
import com.melverio.game.textures.Texture;

public class AbstractContext  implements ILayoutSupport {

    public static final int GrayComponentId = 0;
    public static final int DinosaurComponentId = 1;

    public static final int DynamicComponentId = 2;
    protected Camera _camera;
    private ComponentManager _compMgr;
    private TextPool _pool;
    public static boolean debug = false;

    public AbstractContext(Camera camera, ComponentManager compMgr, TextPool pool){
        _camera = camera;
        _compMgr = compMgr;
        this._pool = pool;
    }

    public void loadComponent(int cid){
        _compMgr.loadComponent(cid);
    }

    public void unloadComponent(int cid){
        _compMgr.unloadComponent(cid);
    }

    /**
     * Example: id 0x00030005 selects component 3, whose enableTexture keeps the low 16 bits, 5, as
     * the texture index.
     */
    public void enableTexture(int id){
        int cid = id >> 16;
        _compMgr.findComponent(cid).enableTexture(id);
    }

    public void disableTexture(int id){
        int cid = id >> 16;
        _compMgr.findComponent(cid).disableTexture(id);
    }


    /**
     * Unlike disableTexture, the argument here is the component id itself, not a packed texture
     * id.
     */
    public void disableTextureAll(int id){
        int cid = id;
        _compMgr.findComponent(cid).disableTextureAll();
    }

    public void enableTextureAll(int id){
        int cid = id;
        _compMgr.findComponent(cid).enableTextureAll();
    }

    public Texture getGLTexture(int id){
        return _compMgr.getGLTexture(id);
    }

    /**
     * Returns the plain texture when no component is registered under the gray component id.
     * Otherwise it asks that component for a gray variant of the texture at the given level and
     * returns it.
     */
    public Texture getGrayGLTexture(int id,float gray){
        GrayComponent consumePatternComponent = (GrayComponent)_compMgr.findComponent(D.genComponentId(GrayComponentId));
        if(consumePatternComponent != null){
            int grayId = consumePatternComponent.getTextureId(getGLTexture(id),gray);
            return consumePatternComponent.getGLTexture(grayId);
        }else
            return getGLTexture(id);
    }

    /**
     * Uses gray level 1.
     */
    public Texture getGrayGLTexture(int id){

        return getGrayGLTexture(id,1);
    }

    public TextPool getTextPool(){
        return _pool;
    }

    /**
     * One static array shared by every context: each getScreenPoint call overwrites and returns
     * it, so callers must copy the pair before the next call.
     */
    static final float[] _tempPoint = new float[2];
    public float[] getScreenPoint(float lx, float ly) {
        _tempPoint[0] = toWorldX_p(lx);
        _tempPoint[1] = toWorldY_p(ly);
        return _tempPoint;
    }

    /**
     * When the texture's width-to-height ratio is above GameSettings.screenParam, scales uniformly
     * so the height matches the camera; otherwise it stretches each axis to the camera. Example: a
     * 1024x512 texture has ratio 2, and on a camera 768 high the uniform scale is 1.5.
     */
    public void fillScreen(Frame background) {
        Texture texture = background.getTexture();
        float width = texture._width;
        float height = texture._height;
        float scale = width/height;
        if(scale > GameSettings.screenParam){
            float heightScale = _camera.getHeight() / height;
            background.setScale(heightScale);
        }else{
            background.setScale(_camera.getWidth() / width, _camera.getHeight() / height);
        }
    }

    /**
     * Only the x scale changes, to the camera width over the texture width; y stays 1.
     */
    public void fillScreenWidth(Frame background) {
        Texture texture = background.getTexture();
        float width = texture._width;
        background.setScale(_camera.getWidth() / width, 1);
    }

    private boolean _hasFocus;
    public void setFocus(boolean focus){
        _hasFocus = focus;
    }

    public boolean hasFocus(){
        return _hasFocus;
    }

    /**
     * Same rule as fillScreen for a frame, with the size passed in instead of read from a texture.
     */
    public void fillScreen(AbstractDrawable drawable, float width, float height) {
        float scale = width/height;
        if(scale > GameSettings.screenParam){
            float heightScale = _camera.getHeight() / height;
            drawable.setScale(heightScale);
        }else{
            drawable.setScale(_camera.getWidth() / width, _camera.getHeight() / height);
        }
    }

    /**
     * Always stretches both axes, ignoring the aspect ratio.
     */
    public void fitScreen(Frame background) {
        Texture texture = background.getTexture();
        float width = texture._width;
        float height = texture._height;
        background.setScale(_camera.getWidth() / width, _camera.getHeight() / height);
    }

    public float mapTouchX(float x) {
        return _camera.mappingX(x);
    }

    public float mapTouchY(float y) {
        return _camera.mappingY(y);
    }

    /**
     * The _p variants delegate to the camera's point mapping; the plain variants offset by the
     * camera's left or bottom edge.
     */
    public float getWorldRelX_p(float localX) {
        return _camera.getPointX(localX);
    }

    public float getWorldRelY_p(float localY) {
        return _camera.getPointY(localY);
    }

    public float getWorldRelX(float localX) {
        return _camera.getLeft() + localX;
    }

    public float getWorldRelY(float localY) {
        return _camera.getBottom() + localY;
    }

    public float toWorldX_p(float localX) {
        return _camera.getPointX(localX);
    }

    public float toWorldY_p(float localY) {
        return _camera.getPointY(localY);
    }

    public float toWorldX(float localX) {
        return _camera.getLeft() + localX;
    }

    public float toWorldY(float localY) {
        return _camera.getBottom() + localY;
    }

    /**
     * Inverse of toWorldX: with camera left 100, local 20 becomes world 120 and back to 20.
     */
    public float toLocalX(float worldX) {
        return worldX - _camera.getLeft();
    }

    public float toLocalY(float worldY) {
        return worldY - _camera.getBottom();
    }


    /**
     * Calls have no effect; size and offsets come from the camera instead.
     */
    public void setPosition(float x, float y) {
        // no position
    }


    public float getWidth() {
        return _camera.getWidth();
    }

    public float getHeight() {
        return _camera.getHeight();
    }

    public float getLocalX_p(float localX) {
        return _camera.getPointX(localX);
    }

    public float getLocalY_p(float localY) {
        return _camera.getPointY(localY);
    }

    public float getLocalX(float localX) {
        return _camera.getLeft() + localX;
    }

    public float getLocalY(float localY) {
        return _camera.getBottom() + localY;
    }


    /**
     * Camera width over 800, capped at 1: width 400 gives 0.5 and width 1280 gives 1.
     */
    public float getWidthScale(){
        return getWidth()/ 800 <= 1 ? getWidth()/ 800 : 1;
    }

    /**
     * Negative when the camera is narrower than 800, for example -200 at width 600.
     */
    public float getDeltaWidth(){
        return getWidth() - 800;
    }

}
