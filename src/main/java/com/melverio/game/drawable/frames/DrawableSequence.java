/*
 * Tracks which of a fixed number of frames is current, from elapsed time and a duration for each
 * frame. update subtracts frame durations from the elapsed time plus the time already spent in the
 * current frame. It moves the index forward, wrapping at the end, and keeps the leftover time in
 * _time. Subclasses draw whatever _index selects.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.container.CombineDrawable;
import com.melverio.game.model.ISprite;

public abstract class DrawableSequence extends CombineDrawable implements ISprite {

    protected int _index; //the index of the frameArr
    protected int _size;
    private float[] _ftimes;

    private float _time;//the time in the scope of current frame;
    private float _total;
    
    public DrawableSequence(int size, float eachTime) {
        _index = 0;
        _size = size;
        _ftimes = new float[_size];
        for (int i = 0; i < _size; i++) {
            _ftimes[i] = eachTime;
        }
        // _total is the length of one full cycle, which update uses to shrink large steps.
        _total = size * eachTime;
    }

    public DrawableSequence(float[] times) {
        _index = 0;
        _size = times.length ;
        _ftimes = times;
        _total = 0.0f;
        for (int i = 0; i < _size; i++) {
            _total += times[i];
        }
    }

    /**
     * sets width, height and center directly
     */
    public void setSize(float width, float height, float centerx, float centery){
        _width = width;
        _height = height;
        _centerx = centerx;
        _centery = centery;
    }
    
    public int size() {
        return _size;
    }

    public void reset() {
        reset(0);
    }

    public void reset(int index) {
        _time = 0;
        // Negative indexes wrap from the end. For example, reset(-1) with 4 frames gives -1 % 4 =
        // -1 and then index 3.
        index = index % _size;
        _index = index < 0 ? index + _size : index;
    }
    
    public void update(float casue) {
        // For example, with 4 frames of 0.1 each, index 0 and _time 0, update(0.25) goes to 0.15
        // (index 1), then 0.05 (index 2), then -0.05 and stops. _time becomes 0.1 - 0.05 = 0.05 at
        // index 2.
        casue = casue > _total ? casue % _total : casue;
        casue += _time;
        int index = _index;
        while (true) {
            casue -= _ftimes[index];
            if (casue >= 0) {
                index = (index + 1) % _size;
            } else {
                break;
            }
        }

        _time = _ftimes[index] + casue;
        _index = index;
    }
    
    public int getIndex() {
        return _index;
    }
}
