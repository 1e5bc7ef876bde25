/*
 * Frame animation that holds one drawable per frame and draws only the one at the index set by
 * DrawableSequence.update. The factory methods wrap each texture in a Frame and pass either one
 * shared duration or one duration per frame. With per-frame durations, the constructor throws
 * IllegalArgumentException if the drawable and duration arrays differ in length.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.IDrawAble;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.ISprite;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * 帧序列动画
 */
public class FrameSequence extends DrawableSequence implements ISprite {

    private IDrawAble[] _framearr;

    public FrameSequence(IDrawAble[] framearr, float eachTime) {
        // The frame count comes from the array, so the per-frame times have one entry for each
        // drawable.
        super(framearr.length, eachTime);
        _framearr = framearr;
    }

    public FrameSequence(IDrawAble[] framearr, float[] times) {
        super(times);
        if (framearr.length != times.length) {
            throw new IllegalArgumentException(
                    "frame length not equal times length:" + framearr.length
                            + "," + times.length);
        }
        _framearr = framearr;
    }
    
    public static FrameSequence createSequence(Texture[] textures, float time) {
        Frame[] frames = new Frame[textures.length];
        for(int i = 0 ; i < frames.length ; i++) {
            frames[i] = new Frame(textures[i]);
        }
        return new FrameSequence(frames, time);
    }
    
    public static FrameSequence createSequence(Texture[] textures, float[] times) {
        // The frame count follows times.length, so textures needs at least that many entries, and
        // any extra textures are not used.
        Frame[] frames = new Frame[times.length];
        for(int i = 0 ; i < times.length ; i++) {
            frames[i] = new Frame(textures[i]);
        }
        return new FrameSequence(frames, times);
    }

    public static FrameSequence createSequence(Texture[] textures, int start, int len, float time) {
        Frame[] frames = new Frame[len];
        for(int i = 0 ; i <len ; i++) {
            // start advances as each texture is taken, so the frames use textures[start] through
            // textures[start + len - 1].
            frames[i] = new Frame(textures[start++]);
        }
        return new FrameSequence(frames, time);
    }

    public static FrameSequence createSequence(Texture[] textures, int start, int len, float[] times) {
        Frame[] frames = new Frame[len];
        for(int i = 0 ; i < len ; i++) {
            frames[i] = new Frame(textures[start++]);
        }
        return new FrameSequence(frames, times);
    }

    
    protected void drawComponent(GL10 gl) {
        // Only the current frame's drawable is drawn.
        _framearr[_index].drawing(gl);
    }
}
