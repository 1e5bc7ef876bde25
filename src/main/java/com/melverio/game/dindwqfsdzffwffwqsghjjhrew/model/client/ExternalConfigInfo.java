/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client;

public class ExternalConfigInfo {
}
