/*
 * Each table is built by calling init directly, and its lookups are checked against each other.
 * The static locale is the only state the tests share. Its value is saved when the test instance
 * is made and restored after each test, so a language set here never reaches later tests.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.DinosaurNameConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common.UserLevelConfig;
import com.melverio.game.global.Configs;

import org.junit.After;
import org.junit.Test;

/**
 * The config tables' lookups the game reads its rules through: an item by its id, the
 * walk from one item to the next, and a text in the player's language.
 */
public class ConfigLookupTest {

	/**
	 * JUnit 4 makes a new instance for each test method, so this holds the locale as it was just
	 * before that one test changed it.
	 */
	private final int _locale = Configs.sLocale;

	@After
	public void restoreLocale() {
		Configs.sLocale = _locale;
	}

	@Test
	public void itemsAreFoundByIdAndWalkedInTableOrder() {
		UserLevelConfig levels = new UserLevelConfig();
		levels.init();
		UserLevelConfig.UserLevelConfigItem item = levels.first();
		// Walks by index and by next in step. The item at index i must be the very object reached
		// by i calls to next, and looking it up again by its own id must return that same object.
		for (int i = 0; i < levels.size(); i++) {
			assertSame(levels.getBySequentialIndex(i), item);
			assertSame(item, levels.getByConfigId(item.configId));
			item = levels.next(item);
		}
		// After size steps, next has moved past the last item and must give null rather than wrap
		// around to the first.
		assertNull(item);
		assertNull(levels.getByConfigId(-1));
		// Table order follows the ids here, so the item after id 1 is id 2.
		assertEquals(2, levels.next(levels.getByConfigId(1)).configId);
	}

	@Test
	public void textsComeInThePlayersLanguage() {
		DinosaurNameConfig names = new DinosaurNameConfig();
		names.init();
		Configs.sLocale = Configs.LOCALE_EN_US;
		assertEquals("T.rex", names.getText(5));
		assertEquals("King Kong", names.getText(18));
		Configs.sLocale = Configs.LOCALE_ZH_CN;
		assertEquals("霸王龙", names.getText(5));
		Configs.sLocale = Configs.LOCALE_KO;
		assertEquals("티라노사우루스", names.getText(5));
		// An id with no row gives null rather than an empty text.
		assertNull(names.getText(19));
	}
}
