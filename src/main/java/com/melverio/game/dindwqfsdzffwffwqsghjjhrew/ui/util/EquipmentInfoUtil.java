/*
 * Builds display text and colors for equipment from Equipment data and writes them into PlainText
 * widgets. The ability helpers read Equipment's type and value arrays only to decide how many
 * slots to show. The wording for each slot comes from Equipment itself.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.equipment.Equipment;
import com.melverio.game.font.frame.PlainText;

public class EquipmentInfoUtil {

	/**
	 * The index is colorLevel minus one, so only levels 1 to 4 have a color. A higher level makes
	 * setEquipmentName throw ArrayIndexOutOfBoundsException.
	 */
	public static int[] equipment_colors = {0xffffffff,0xff00ff18,0xff005aff,0xff6600ff};

	/**
	 * Returns a fixed texture id for sub types 1 through 6, and -1 for any other value.
	 */
	int getEquipmentSignTextureId(int subType) {
		int textureId = -1;
		switch (subType) {
		case 1:
			textureId = 1638415;
			break;
		case 2:
			textureId = 1638411;
			break;
		case 3:
			textureId = 1638414;
			break;
		case 4:
			textureId = 1638413;
			break;
		case 5:
			textureId = 1638416;
			break;
		case 6:
			textureId = 1638412;
			break;
		}
		return textureId;
	}

	public static void setEquipmentFunctionInfo(Equipment data, PlainText details) {
		StringBuilder buffer = new StringBuilder();
		int base_types[] = data.getBaseTypes();
		int base_values[] = data.getBaseValues();
		if(base_types != null && base_values != null && base_types.length > 0){
			// The loop stops at the first zero value, so values [5, 0, 3] show only slot 0.
			// base_values must be at least as long as base_types.
			for (int i = 0; (i < base_types.length) && (base_values[i] != 0) ; i++) {
				if(i > 0)
					buffer.append("  ");
				buffer.append(data.getBaseAbilityText(i));
			}
		}
		
		int special_types[] = data.getSpecialTypes();
		int special_values[] = data.getSpecialValues();
		if(special_types != null && special_values != null && special_types.length > 0){
			// This newline is added whenever special types exist, even if no base text was
			// written.
			buffer.append("\n");
			for (int i = 0; (i < special_types.length) && (special_values[i] != 0); i++) {
				if(i > 0)
					buffer.append("\n");
				buffer.append(data.getSpecialAbilityText(i));
			}
		}
		details.setText(buffer.toString());
	}
	
	public static String getEquipmentBaseDes(Equipment data){
		StringBuilder buffer = new StringBuilder();
		int base_types[] = data.getBaseTypes();
		int base_values[] = data.getBaseValues();
		if(base_types != null && base_values != null && base_types.length > 0){
			buffer.append(data.getBaseAbilityText(0));
		}
		// This newline is always written, so the result has two lines. With one base type the
		// result is that text and an empty second line. Zero values are not skipped here.
		buffer.append("\n");
		if(base_types != null && base_values != null && base_types.length > 1){
			buffer.append(data.getBaseAbilityText(1));
		}
		return buffer.toString();
	}
	
	public static String getEquipmentSpecialDes(Equipment data){
		StringBuilder buffer = new StringBuilder();
		int special_types[] = data.getSpecialTypes();
		int special_values[] = data.getSpecialValues();
		if(special_types != null && special_values != null && special_types.length > 0){
			buffer.append(data.getSpecialAbilityText(0));
		}
		buffer.append("\n");
		if(special_types != null && special_values != null && special_types.length > 1){
			buffer.append(data.getSpecialAbilityText(1));
		}
		return buffer.toString();
	}

	public static void setEquipmentName(Equipment data, PlainText types) {
		if (data.getName() != null) {
			types.setText(data.getName());
			// A null name leaves the widget untouched, and a level of 0 or below keeps the
			// widget's current color.
			if((data.getColorLevel() > 0)){
				types.setColor(equipment_colors[data.getColorLevel()-1]);
			}
		}
	}
}
