/*
 * Keeps children in a growable array and draws them in insertion order under the container's
 * transform. Each addChild variant first places the child, by absolute position, relative
 * fraction, anchor or another child, and then appends it through the single-argument addChild. The
 * array grows by eight slots when full. refresh is passed on to every live child, and clear
 * empties the container logically.
 */
package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.model.AbstractContext;

import javax.microedition.khronos.opengles.GL10;

public class DrawableContainer extends CombineDrawable{
	
	/**
	 * Only slots below _count are live; slots beyond it are ignored by drawing and refresh.
	 */
	protected int _count ;
	protected int _capacity;
	protected AbstractDrawable[] _children;
	
	public DrawableContainer(float width, float height){
		_width = width;
		_height = height;
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	/**
	 * Copies only the drawable's size; the drawable itself is not added as a child.
	 */
	public DrawableContainer(AbstractDrawable drawable){
		_width = drawable.getWidth();
		_height = drawable.getHeight();
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	/**
	 * Leaves width and height at zero for subclasses to set.
	 */
	protected DrawableContainer(){
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	public static DrawableContainer fullscreenContainer(AbstractContext context)
	{
		float w = context.getWidth();
		float h = context.getHeight();
		// Sized to the context and then laid out against the context through LayoutUtil with zero
		// anchors and offsets.
		DrawableContainer container = new DrawableContainer(w, h);
		LayoutUtil.layout(container, 0,0, context, 0, 0);
		return container;
	}
	
	/**
	 * @param child
	 * @param x
	 * @param y
	 * @return
	 */
	public int addChild(AbstractDrawable child, float x, float y) {
		child.setPosition(x, y);
		return addChild(child);
	}
	

    public int addChild(AbstractDrawable child, float paramx, float paramy, float x, float y) {
        child.layoutTo(paramx, paramy, x, y);
        return addChild(child);
    }
	
	/**
	 * @param alinex [-0.5, 0.5]
	 * @param aliney
	 * @param relX [0, 1]
	 * @param relY
	 * @return
	 */
	public int addChildRel(AbstractDrawable child, float alinex, float aliney, float relX, float relY) {
		// relX and relY are converted to local coordinates by getLocalX_p and getLocalY_p before
		// the child is anchored there.
		child.layoutTo(alinex, aliney, getLocalX_p(relX), getLocalY_p(relY));
		return addChild(child);
	}
	
	public int addChildRel(AbstractDrawable child, float alinex, float aliney, float relX, float relY, float offsetx, float offsety) {
        child.layoutTo(alinex, aliney, getLocalX_p(relX)+offsetx, getLocalY_p(relY)+offsety);
        return addChild(child);
    }
	
	/**
	 * @param child
	 * @param relX [0, 1.0]
	 * @param relY [0, 1.0]
	 * @return
	 */
	public int addChildRel(AbstractDrawable child, float relX, float relY) {
		child.setPosition(getLocalX_p(relX), getLocalY_p(relY));
		return addChild(child);
	}
	
	/**
	 * @param alinex [-0.5, 0.5]
	 * @param aliney
	 * @param cIndex
	 * @param offsetX [0, 1.0]
	 * @param offsetY [0, 1.0]
	 * @return
	 */
	public int addChild(AbstractDrawable child, float alinex, float aliney, int cIndex, float offsetX, float offsetY, float lastOffsetX, float lastOffsetY){
		// cIndex must refer to a child that is already added, below _count, since
		// _children[cIndex] is passed as the reference.
		LayoutUtil.layout(child, alinex, aliney, _children[cIndex], 
				offsetX, offsetY
				 );
		return addChild(child);
	}

	/**
	 * @param child
	 * @return
	 */
	public int addChild(AbstractDrawable child){
		// The parent is set before the child is stored.
		child.setParent(this);
		ensureCapacity();
		_children[_count] = child;
		// Returns the slot the child took and then advances the count, so the first child gets 0.
		return _count++;
	}
	
	protected void ensureCapacity(){
		// Grows only when every slot is full: adding the ninth child raises capacity from 8 to 16,
		// and the copy keeps the existing order.
		if (_count == _capacity) {
			AbstractDrawable[] cs = new AbstractDrawable[_capacity + 8];
			System.arraycopy(_children, 0, cs, 0, _capacity);
			_capacity += 8;
			_children = cs;
		}
	}

	protected void drawComponent(GL10 gl) {
		for(int i = 0;i< _count;i++){
			// Children added later draw after earlier ones.
			_children[i].drawing(gl);
		}
	}
	
	public void refresh(){
		for(int i = 0;i< _count;i++){
			_children[i].refresh();
		}
	}
	
	public void clear(){
		// Only the count is reset, so capacity is kept and later adds overwrite from slot 0.
		_count = 0;
	}
}
