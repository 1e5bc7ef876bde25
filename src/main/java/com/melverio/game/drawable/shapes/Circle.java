/*
 * Builds a filled circle as an untextured triangle fan: a center vertex at the origin, one rim
 * vertex per part, and a repeat of the first rim vertex to close the fan. The constructor and
 * setRadius fill the vertex buffer. drawing turns texturing off, positions and scales through the
 * GL matrix stack, and restores both afterwards.
 */
package com.melverio.game.drawable.shapes;

import android.util.FloatMath;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;
import com.melverio.game.utils.MathUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Circle drawable.
 */
public class Circle extends CommonDrawable {

    /**
     * radius of the circle.
     */
    protected float _radius;

    public Circle(float radius, int part) {
        this(radius,90, true, part);
    }
    
    protected Circle(){}

    public Circle(float radius, float startdegree, boolean cw,  int part) {
        _radius = radius;
        _width = _height = 2 * _radius;
        _centery= _centerx= _radius;
        // The center, part rim points and the closing point give part + 2 vertices, at 12 bytes
        // each for three floats.
        _pointcount = part + 2;
        _drawtype = GL10.GL_TRIANGLE_FAN;
        if (part < 1) {
            part = 1;
        }
        this._verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);

        // The converted start value goes straight into cos and sin, so it acts as an angle in
        // radians. 6.2831855 is 2π, split into part steps.
        float startR = MathUtil.toDegrees(startdegree);
        float tempR = startR;
        float partR = 6.2831855F / part;
        // Negating the step walks the rim clockwise. If the start is π/2 and part is 4, the rim
        // points fall at π/2, 0, -π/2 and -π, then at π/2 again.
        if(cw)
            partR = -partR;
        TextureUtil.appendVector(_verticesBytes, 0, 0, 0);
        for (int i = 0; i < part; i++) {
            float x = FloatMath.cos(tempR) * _radius;
            float y = FloatMath.sin(tempR) * _radius;

            TextureUtil.appendVector(_verticesBytes, x, y, 0);
            tempR += partR;
        }

            float x = FloatMath.cos(startR) * _radius;
            float y = FloatMath.sin(startR) * _radius;

            TextureUtil.appendVector(_verticesBytes, x, y, 0);
                
        _verticesBytes.position(0);
    }
    
    
  
    public void drawing(GL10 gl) {
        
        gl. glDisable(GL10.GL_TEXTURE_2D);
        gl.glPushMatrix();
        // Without scaling, one translate by position plus offset is enough. With scaling, the
        // offset is applied after glScalef and so is scaled too.
        if (_scalex == 1.0f && _scaley == 1.0f) {
            gl.glTranslatef(_x+_offsetx, _y+_offsety, 0);
        } else {
            gl.glTranslatef(_x, _y, _z);
            gl.glScalef(_scalex, _scaley, 1.0f);
            gl.glTranslatef(_offsetx, _offsety, 0);
        }

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);


        gl.glDrawArrays(_drawtype, 0, _pointcount);

        gl.glPopMatrix();
        
        // Texturing is switched back on for whatever is drawn after this shape.
        gl. glEnable(GL10.GL_TEXTURE_2D);
    }
    
    public float getRadius() {
        return _radius;
    }
    
    public void setRadius(float radius) {
        this._radius = radius;
        _width = _height = 2 * _radius;
        _centery= _centerx= _radius;
        _drawtype = GL10.GL_TRIANGLE_FAN;
        // Rebuilds with the 90 start value and a clockwise step whatever the constructor was
        // given, keeping the current point count.
        this._verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);
        
        float startR = MathUtil.toDegrees(90);
        float tempR = startR;
        float partR = 6.2831855F / (_pointcount - 2);
        partR = -partR;
        TextureUtil.appendVector(_verticesBytes, 0, 0, 0);
        for (int i = 0; i < _pointcount - 2; i++) {
            float x = FloatMath.cos(tempR) * _radius;
            float y = FloatMath.sin(tempR) * _radius;

            TextureUtil.appendVector(_verticesBytes, x, y, 0);
            tempR += partR;
        }

            float x = FloatMath.cos(startR) * _radius;
            float y = FloatMath.sin(startR) * _radius;

            TextureUtil.appendVector(_verticesBytes, x, y, 0);
                
        _verticesBytes.position(0);
        
    }
}
