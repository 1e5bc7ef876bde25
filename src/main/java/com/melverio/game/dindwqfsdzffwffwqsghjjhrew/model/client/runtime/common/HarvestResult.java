/*
 * Holds the amounts from one harvest, by kind; Facility keeps one instance, clearing and refilling
 * it on each harvest.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common;

public class HarvestResult
{
  public int exp;
  public int stone;
  public int grass;
  public int meat;
  public int rp;
  public int crystal;
  public int dinosaurs;

  public void clear()
  {
    this.exp = 0;
    this.stone = 0;
    this.grass = 0;
    this.meat = 0;
    this.rp = 0;
    this.crystal = 0;
    this.dinosaurs = 0;
  }
}
