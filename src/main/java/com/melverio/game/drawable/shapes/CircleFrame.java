/*
 * Builds a textured triangle fan in which every wedge shows the same isosceles slice of the
 * texture. The slice has its apex at the bottom middle of the texture and a top edge running from
 * minx to maxx at maxY. The rim vertices alternate between the left and right top corners, so
 * neighbouring wedges mirror each other and share edges.
 */
package com.melverio.game.drawable.shapes;

import android.util.FloatMath;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class CircleFrame extends CommonDrawable{
    
    public CircleFrame(Texture texture, int part) {
       
        _texture = texture;
        float partR = 6.2831855F /part;
        
        float cos_half_par = FloatMath.cos(partR * 0.5f);
        float sin_half_par = FloatMath.sin(partR * 0.5f);
        
        _radius = texture.getMaxY();
        float xpos = (texture.getMinX() + texture.getMaxX()) * 0.5f;
        // Half the top edge of a wedge with height _radius and angle partR is _radius · tan(partR
        // / 2); with part 4 that is exactly _radius.
        float actual_width = (_radius / cos_half_par) * sin_half_par;
        
        this._width = this._height = 2 * _radius;
        this._centery = this._centerx = _radius;
        this._pointcount = part + 2;
        this._drawtype = GL10.GL_TRIANGLE_FAN;
        
        float minx = xpos - actual_width;
        float maxx = xpos + actual_width;

        float maxy = _radius;
        
        // Holds two texture points: the left top in bytes 0 to 7 and the right top in bytes 8 to
        // 15.
        byte[] acturetexture = new byte[16];
        ByteUtil.toBytes(texture.getTextureX(minx), acturetexture, 0);
        ByteUtil.toBytes(texture.getTextureY(maxy),acturetexture, 4);
        
        ByteUtil.toBytes(texture.getTextureX(maxx), acturetexture, 8);
        ByteUtil.toBytes(texture.getTextureY(maxy), acturetexture,12);
        
        
        
        this._verticesBytes = ByteUtil.byteBuffer(_pointcount * 12);
        this._textureBytes = ByteUtil.byteBuffer(_pointcount * 8);
        int height = 0;
        
        int changeflag = 1;
        
        float tempR = 1.5707964F - partR * 0.5f;

            float x0 = -actual_width;
            float y0 = _radius;

        TextureUtil.appendVector(_verticesBytes, 0, 0, 0);
        
        byte[] centerbyte = new byte[8];
        ByteUtil.toBytes(texture.getTextureX(xpos), centerbyte,0);
        ByteUtil.toBytes(texture.getTextureY(0), centerbyte,4);
        this._textureBytes.put(centerbyte);
        

        // The first rim vertex sits at (-actual_width, _radius) and takes the left corner. The
        // loop then adds part - 1 points on the circle, starting at π/2 minus half a step.
        TextureUtil.appendVector(_verticesBytes, x0, y0, 0);     
        this._textureBytes.put(acturetexture, 0, 8);
        
        
        int len = part - 1;
        for (int i = 0   ; i < len; i++) {
            float x = FloatMath.cos(tempR) * _radius;
            float y = FloatMath.sin(tempR) * _radius;

            TextureUtil.appendVector(_verticesBytes, x, y, 0);
            if(changeflag == 0){
                this._textureBytes.put(acturetexture, 0, 8);
                changeflag = 1;
            } else {
                this._textureBytes.put(acturetexture, 8, 8);
                changeflag = 0;
            }
            
            tempR -= partR;
        }

            // With part 4 the corners run left, right, left, right and the flag ends at 0, so the
            // closing vertex repeats the left corner of the first rim vertex.
            TextureUtil.appendVector(_verticesBytes, x0, y0, 0);
            if(changeflag == 0){
                this._textureBytes.put(acturetexture, 0, 8);
            } else {
                this._textureBytes.put(acturetexture, 8, 8);
            }
        
        
        this._verticesBytes.position(height);
        this._textureBytes.position(height);
    }
    
    private float _radius;
    
    public float getRadius(){
        return this._radius;
    }
	
	
	
    
}
