/*
 * A named tree node with fixed 30-slot arrays for child nodes and leaves and separate counts;
 * getUrl joins names up the parent chain and caches the result, like LeafData.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset;

public class NodeData {
	
	public String url;
	public String name;
	
	public NodeData[] childNodes;
	public LeafData[] childLeaves;
	
	public NodeData parent;
	
	public int leafCount;
	public int nodeCount;
	
	public int type;
	
	public NodeData(){
		// Children are addressed by index, so any index of 30 or more throws.
		childNodes=new NodeData[30];
		childLeaves=new LeafData[30];
	}
	
	public void setUrl(String url){
		this.url = url;
	}
	
	public void setName(String name){
		this.name = name;
		this.url = null;
	}
	public String getUrl(){
		
		if(url == null){
			if(parent != null){
				url = parent.getUrl() +"/"+ name;
			}else{
				url = name;
			}
		}
		return url;
	}
}
