/*
 * Upgrade levels of one dinosaur's four properties; init sets the id and starts every level at 1.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

public class DinosaurPropertiesInfo {

    public int dinosaurId;
    
    public int hpLevel;
    
    public int atkLevel;
    
    public int defLevel;
    
    public int spdLevel;
    
    public void init(int dinosaurId){
        this.dinosaurId = dinosaurId;
        this.defLevel = 1;
        this.atkLevel = 1;
        this.spdLevel = 1;
        this.hpLevel = 1;
    }
}
