/*
 * Declares an empty public class with no fields or methods.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat;

public class Stage {
}
