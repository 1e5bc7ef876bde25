/*
 * Turns the four raw numbers of a move-info leaf into delay, speed, pause and special-action
 * chance, which FreeDinosaurManager and DinosaurNestActor read through an element's moveData.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map;

/**
 * How a dinosaur moves on the map, from the "move info" leaf of its config. The leaf is a picture
 * record, so its four numbers come in as width, height, x and y. All but the first are percents
 * of a base value, so 100 everywhere gives the defaults:
 * width  = frame delay of the standby, walk and special animations, in ms (100 is 10 frames a second);
 * height = walk speed, percent of 50 map units per second;
 * x      = longest standby pause between walks, percent of 2000 ms;
 * y      = chance of playing the special action after a walk, percent of 25%.
 */
public class DinosaurMoveData {
	private static final float BASE_SPEED = 50;
	private static final int BASE_PAUSE = 2000;
	private static final int BASE_SPECIAL_CHANCE = 25;

	public int delay;

	/**
	 * Map units per second.
	 */
	public float speed;

	/**
	 * Milliseconds; a pause lasts between half of this and all of it.
	 */
	public int pause;

	/**
	 * Percent.
	 */
	public int specialChance;

	public DinosaurMoveData(int width, int height, int x, int y) {
		delay = width;
		// Example: height 150 gives 50 * 150 / 100 = 75 units a second, and float arithmetic keeps
		// any fraction.
		speed = BASE_SPEED * height / 100;
		// Integer arithmetic truncates here: x 33 gives 2000 * 33 / 100 = 660 ms.
		pause = BASE_PAUSE * x / 100;
		specialChance = BASE_SPECIAL_CHANCE * y / 100;
	}
}
