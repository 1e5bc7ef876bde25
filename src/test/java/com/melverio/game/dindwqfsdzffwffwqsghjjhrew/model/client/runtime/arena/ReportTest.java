/*
 * Builds a player after the guide with a name, a photo, one worn piece of equipment and an
 * upgraded dinosaur. It serializes a report with toJSONObject, turns that into text and feeds the
 * text to a second Report's parse. That same Report object is reused for the later parses. This is
 * what lets the test show that a failed parse leaves the earlier values in place.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.arena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesInfo;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.DinosaurPropertiesManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.EquipmentManager;

import jobs.Play;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The arena report the player uploads is read back whole from its text; a report without
 * properties or with broken text parses without failing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	@Test
	public void theUploadedReportParsesBackFromItsText() {
		Play play = Play.afterGuide();
		ClientDataManager data = play.data();
		data.getUserAccount().setUserName("Rex");
		data.getUserAccount().setPhotoId(3);
		EquipmentManager equipment = data.getEquipmentManager();
		// The piece is added to the manager and then worn, so it is on the body when the report is
		// built.
		Equipment worn = equipment.genFixLevelRamdonEquipment(2, 1, 1);
		equipment.addNewEquipment(worn);
		equipment.wear(worn);
		// Three slots with only the first one filled: 30 of kind 13. The empty slots must come
		// back too, because the whole arrays are compared below.
		Army army = new Army(3);
		army.configIds[0] = 13;
		army.counts[0] = 30;
		// Upgrades kind 13 through the shared properties singleton. The parsed report must then
		// show its attack at level 2 and its hit points still at level 1.
		DinosaurPropertiesManager.getInstance().upgradeDinosaurPropertiesInfo(13, 2);

		// Only the army and version 4 are passed in, so the name, photo, level 1 and uuid checked
		// below must come from the player's own data.
		String text = new Report().toJSONObject(army, 4).toString();
		Report report = new Report();
		report.parse(text);

		assertEquals(data.getUserData().getUUID(), report.getUUID());
		assertEquals(4, report.getVersion());
		assertEquals(1, report.getLevel());
		assertEquals("Rex", report.getUserName());
		assertEquals(3, report.getPhotoId());
		assertArrayEquals(army.configIds, report.getArmy().configIds);
		assertArrayEquals(army.counts, report.getArmy().counts);
		// Parse builds new objects, so the equipment is compared field by field rather than by
		// identity. The worn piece is found in the slot given by its own type.
		Equipment read = report.getOnBodyEquipments().getOnBodyEquipmentList()[worn.getType()];
		assertEquals(worn.getName(), read.getName());
		assertEquals(worn.getRequiredLevel(), read.getRequiredLevel());
		assertArrayEquals(worn.getBaseValues(), read.getBaseValues());
		assertArrayEquals(worn.getSpecialValues(), read.getSpecialValues());
		DinosaurPropertiesInfo properties = report.getDinosaurPropertiesManager().getDinosaurPropertiesInfo(13);
		assertEquals(2, properties.atkLevel);
		assertEquals(1, properties.hpLevel);

		// Properties are optional; an old report without them leaves the enemy's list empty.
		JSONObject old = new Report().toJSONObject(army, 3);
		// Removing the key after serializing gives a report that never had properties. Version 3
		// is written so that the change from 4 shows this parse really ran.
		old.remove("properties");
		report.parse(old.toString());
		assertEquals(3, report.getVersion());
		assertTrue(report.getDinosaurPropertiesManager().getDinosaurPropertiesInfoList().isEmpty());
		assertNull(report.getDinosaurPropertiesManager().getDinosaurPropertiesInfo(13));

		// Text that is not JSON is dropped and the report keeps what it read before.
		report.parse("<html>502</html>");
		// Version 3 and the old name are both still there, and no exception got out of parse,
		// which would have failed the test.
		assertEquals(3, report.getVersion());
		assertEquals("Rex", report.getUserName());
	}
}
