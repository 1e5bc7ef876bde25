/*
 * Forms a scene tree in which each node holds a parent link, a child list created on first add, a
 * name, a tag, and a 2D position, scale and rotation. addChild and removeChild keep the child's
 * parent link in step with the list, and clone copies a whole subtree.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;

import java.util.ArrayList;

public class FlatNode implements Cloneable{
    protected FlatNode _parent;
    protected ArrayList<FlatNode> _children;
    protected String _name;

    protected Vector2f _position;
    protected Vector2f _scale;
    protected float _rotation;

    protected int _tag;

    public FlatNode() {
        _position = new Vector2f();
        _scale = new Vector2f(1.0f,1.0f);
    }


    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setPostion(float x,float y) {
        _position.set(x, y);
    }

    public void setPostion(Vector2f pos) {
        _position.set(pos);
    }

    public float getX() {
        return _position.x;
    }

    public float getY() {
        return _position.y;
    }

    /**
     * Returns the node's own vector, not a copy, so changing it moves the node.
     */
    public Vector2f getPostion() {
        return _position;
    }

    public Vector2f getScale() {
        return _scale;
    }

    public void setScale(float x,float y) {
        _scale.set(x, y);
    }

    public void setRotation(float rotation) {
        _rotation = rotation;
    }

    public float getRotation() {
        return _rotation;
    }
    
    public FlatNode getParent() {
        return _parent;
    }
    
    public void setParent(FlatNode node) {
        _parent = node;
    }
    
    /**
     * The node is not taken out of any earlier parent's list. A node added to two parents sits in
     * both lists, while its parent link names only the last one.
     */
    public void addChild(FlatNode node) {
        if(_children == null) {
            _children = new ArrayList<FlatNode>();
        }
        node._parent = this;
        _children.add(node);
    }

    
    /**
     * zOrder is a list index. Below the child count, the node is inserted there and later children
     * shift back; at or past the count, including any zOrder when no list exists yet, the node is
     * appended.
     */
    public void addChild(FlatNode node,int zOrder) {
        if(zOrder < getChildCount()) {
            _children.add(zOrder, node);
            node._parent = this;
        } else {
            addChild(node);
        }
    }

    public FlatNode removeChild(int index) {
        FlatNode node = _children.remove(index);
        node._parent = null;
        return node;
    }

    public boolean removeChild(FlatNode node) {
        _children.remove(node);
        if(node != null) {
            node._parent = null;
        }
        return true;
    }

    public FlatNode getChild(int i) {
        return _children.get(i);
    }
    
    public void clearChildren() {
        if(_children != null) {
            _children.clear();
        }
    }
    
    public int getChildCount() {
        return _children == null ? 0 : _children.size();
    }


    /**
     * Object.clone copies the fields. The copy then gets vectors from Vector2f.clone and a new
     * list of recursively cloned children whose parent links point at the copy. The copy's own
     * parent link still names the original's parent, although that parent's list doesn't hold it.
     */
    public FlatNode clone(){
        try {
        	FlatNode temp = (FlatNode)super.clone();
            temp._scale = _scale.clone();
            temp._position = _position.clone();

            if(_children != null) {
                temp._children = new ArrayList<FlatNode>();
                FlatNode child;
                for(int i = 0; i < _children.size(); i++) {
                    child = _children.get(i);
                    child = child.clone();
                    child._parent = temp;
                    temp._children.add(child);
                }
            }
            return temp;
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

   
}
