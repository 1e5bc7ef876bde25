/*
 * A set of OpenGL images and the textures cut from them, loaded and deleted as one unit under a
 * ComponentManager. Enable and disable calls flip flags for each texture and mark the component
 * dirty. load then counts how many enabled textures use each image, loads the used images and
 * deletes the unused ones in contiguous runs.
 */
package com.melverio.game.model;

import android.content.res.Resources;

import com.melverio.game.textures.GLTextures;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Component extends GLTextures {

    protected int _id;
    /**
     * One flag per texture: 1 enabled, 0 disabled.
     */
    protected int[] _textureflag;
    /**
     * For each image, the number of enabled textures drawing from it, rebuilt on each dirty load.
     */
    protected int[] _refcount;
    protected boolean _dirty;
    protected int _status;

    protected ComponentManager _compmgr;

    public Component() {
        super(null, 0);
    }

    public boolean isLoad() {
        return _status == ComponentManager.STATUS_LOAD;
    }

    public boolean isUnLoad() {
        return _status == ComponentManager.STATUS_UNLOAD;
    }

    public boolean isNot(int status) {
        return _status != status;
    }

    public void setStatus(int status) {
        _status = status;
    }

    public Component(Resources resource, ComponentManager compmgr, int id,
                     OpenGLImage[] images, Texture[] textures) {
        super(resource, images.length);
        init(images, textures);
        _textureflag = new int[textures.length];
        Arrays.fill(_textureflag, 1);
        _refcount = new int[images.length];
        _dirty = true;
        _id = id;
        _status = ComponentManager.STATUS_UNLOAD;
        _compmgr = compmgr;
    }

    /**
     * Only the low 16 bits of the packed id index the flags; the high bits name the component.
     */
    public void enableTexture(int tid) {
        int id = 0xffff & tid;
        _textureflag[id] = 1;
        _dirty = true;
    }

    public void disableTexture(int tid) {
        int id = 0xffff & tid;
        _textureflag[id] = 0;
        _dirty = true;
    }

    public void disableTextureAll() {
        Arrays.fill(_textureflag, 0);
        _dirty = true;
    }

    /**
     * Example with four images and counts [1,0,0,2]: image 0 is loaded alone, images 1 and 2 are
     * deleted as one run, and image 3 is loaded. Each call gets the start of the run and the index
     * after it. When no texture is enabled, no image is loaded or deleted, yet the component is
     * still marked clean.
     */
    public void load(GL10 gl) {
        if (!_dirty) {
            return;
        }
        Arrays.fill(_refcount, 0);
        int count = 0;
        for (int ti = 0; ti < _texturecount; ti++) {
            if (_textureflag[ti] == 1) {
                _refcount[_textures[ti]._nativeRef._index] ++;
                count ++;
            }
        }

        if (count > 0) {
            // load or delete each consecutive run of referenced / unreferenced images
            boolean marka = _refcount[0] != 0;
            int mark = 0;
            boolean markb;
            for (int ti = 1; ti < _imgcount; ti++) {
                markb = _refcount[ti] != 0;
                if (markb != marka) {
                    if (marka) {
                        assureLoadGLTextures(gl, mark, ti);
                    } else {
                        assureDelGLTextures(gl, mark, ti);
                    }
                    marka = markb;
                    mark = ti;
                }
            }

            if (marka) {
                assureLoadGLTextures(gl, mark, _imgcount);
            } else {
                assureDelGLTextures(gl, mark, _imgcount);
            }
        }
        _dirty = false;
    }

    public void unload(GL10 gl) {
        assureDelGLTextures(gl, 0, _imgcount);
        _dirty = true;
    }

    /**
     * Goes through loadComponent(Component), which registers this as a dynamic component, so its
     * id must not be below the manager's default count.
     */
    public void activate() {
        _compmgr.loadComponent(this);
    }

    public void inactivate() {
        _compmgr.unloadComponent(_id);
    }

    public int getId() {
        return _id;
    }

    /**
     * Marks each image as not loaded and sets dirty so the next load reloads the used ones.
     */
    public void unAvaiable() {
        for (int ti = 0; ti < _imgcount; ti++) {
            _nativeImgs[ti]._loaded = false;
        }
        _dirty = true;
    }

    public void enableTextureAll() {
        Arrays.fill(_textureflag, 1);
        _dirty = true;
    }
}
