/*
 * Holds a fixed, in-memory table of facility names keyed by integer id, each entry carrying an
 * English singular, an English plural, a Chinese and a Korean string. getText walks the items
 * through the inherited first() and next() calls and stops at the first entry whose configId
 * equals the requested id. It then picks the string that matches the global locale flag
 * Configs.sLocale. The item class can also be built from a string map keyed by field name.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ATextConfig;
import com.melverio.game.global.Configs;

import java.util.HashMap;

public class FacilityNameConfig extends
		ATextConfig<FacilityNameConfig.FacilityNameConfigItem> {

	/**
	 * Ids come in separate bands (2 to 6, 101 to 106, 1001 to 1034, 10001 to 10018) with gaps such
	 * as 1 and 3, so entries must be found by configId and never by array position. Some entries
	 * repeat the singular as the plural, for example 1010 and 1020, so the two forms cannot be
	 * told apart by comparing strings.
	 */
	private static final FacilityNameConfigItem[] _items = {
			new FacilityNameConfigItem(2, "Mine", "Mines", "矿山", "광산"),
			new FacilityNameConfigItem(4, "Stone Quarry", "Stone Quarries", "石工所","석공소"),
			new FacilityNameConfigItem(5, "Pasture", "Pastures", "草料场", "여물농장"),
			new FacilityNameConfigItem(6, "Meathouse", "Meathouses", "肉铺", "고기점포"),
			new FacilityNameConfigItem(101, "Pantheon", "Pantheons", "万神殿","판테온"),
			new FacilityNameConfigItem(102, "Youth Fountain", "Youth Fountains", "青春泉", "청춘샘"),
			new FacilityNameConfigItem(103, "Cerro Rico", "Cerro Rico", "富饶山", "세로리코산"),
			new FacilityNameConfigItem(104, "Hanging Garden", "Hanging Gardens",  "空中花园","공중화원"),
			new FacilityNameConfigItem(105, "Stonehenge", "Stonehenges", "巨石阵", "스톤헨지"),
			new FacilityNameConfigItem(106, "Babylon Tower", "Babylon Towers",  "通天塔","바빌론탑"),
			new FacilityNameConfigItem(1001, "Dead Tree", "Dead Trees", "枯树", "고목"),
			new FacilityNameConfigItem(1002, "Stone Pile", "Stone Piles", "石堆", "퇴석"),
			new FacilityNameConfigItem(1003, "Tree Stump", "Tree Stumps", "树桩", "나무 그루터기"),
			new FacilityNameConfigItem(1004, "Tree Stump Mass", "Tree Stump Masses", "树桩堆", "나무 그루무더기"),
			new FacilityNameConfigItem(1005, "Thorny Fern", "Thorny Ferns", "带刺蕨类", "가시달린 양치류"),
			new FacilityNameConfigItem(1006, "Torch", "Torches", "小火把", "작은 횃불"),
			new FacilityNameConfigItem(1007, "Rock", "Rocks", "大石头", "큰 돌"),
			new FacilityNameConfigItem(1008, "Bonfire", "Bonfires", "火堆", "불더미"),
			new FacilityNameConfigItem(1009, "Well", "Wells", "水井", "우물"),
			new FacilityNameConfigItem(1010, "Tumbleweed", "Tumbleweed", "风滚草", "풍곤초"),
			new FacilityNameConfigItem(1011, "Red Palm Tree", "Red Palm Trees", "红葵树", "붉은 해바라기 나무"),
			new FacilityNameConfigItem(1012, "Green Palm Tree", "Green Palm Trees", "绿葵树", "그린 해바라기 나무"),
			new FacilityNameConfigItem(1013, "Green Fern Bush", "Green Fern Bushes", "绿蕨丛", "녹색 고사리 덤불"),
			new FacilityNameConfigItem(1014, "Yellow Fern Bush", "Yellow Fern Bushes", "黄蕨丛", "노란색 고사리 덤불"),
			new FacilityNameConfigItem(1015, "Tall Bracken Tree", "Tall Bracken Trees", "高羊齿树", "높은 양치 나무"),
			new FacilityNameConfigItem(1016, "Short Bracken Tree", "Short Bracken Trees", "低羊齿树", "낮은 양치 나무"),
			new FacilityNameConfigItem(1017, "Fur Flag", "Fur Flags", "兽皮旗", "짐승가죽 깃발"),
			new FacilityNameConfigItem(1018, "Stone Statue", "Stone Statues", "石像","석상"),
			new FacilityNameConfigItem(1019, "Spear Totem", "Spear Totems", "石矛图腾", "돌창 토템"),
			new FacilityNameConfigItem(1020, "Rafflesia", "Rafflesia", "霸王花","패왕화"),
			new FacilityNameConfigItem(1021, "Baobab", "Baobabs", "猴面包树", "바오밥 나무"),
			new FacilityNameConfigItem(1022, "Bone Totem", "Bone Totems", "兽骨图腾", "짐승 뼈 토템"),
			new FacilityNameConfigItem(1023, "Clan Warflag", "Clan Warflags",  "氏族战旗","씨족 전기"),
			new FacilityNameConfigItem(1024, "Obelisk", "Obelisks", "方尖碑", "오벨리스크"),
			new FacilityNameConfigItem(1025, "Horn", "Horns", "号角", "호각"),
			new FacilityNameConfigItem(1026, "Spore Fern", "Spore Ferns", "孢子蕨类", "포자 고사리류"),
			new FacilityNameConfigItem(1027, "War Drum", "War Drums", "战鼓", "전고"),
			new FacilityNameConfigItem(1028, "Totem Pole", "Totem Poles", "图腾柱", "토템 기둥"),
			new FacilityNameConfigItem(1029, "Tribe Hero Statue",  "Tribe Hero Statues", "部落英雄雕像", "부락 영웅 조각상"),
			new FacilityNameConfigItem(1030, "Island Statue", "Island Statues", "海岛石像","섬 석상"),
			new FacilityNameConfigItem(1031, "Sun Stone Relief", "Sun Stone Reliefs","太阳浮雕", "태양 부조"),
			new FacilityNameConfigItem(1032, "Observatory", "Observatories", "瞭望台", "전망대"),
			new FacilityNameConfigItem(1033, "Dinosaur Skeleton", "Dinosaur Skeletons", "龙骨", "용골"),
			new FacilityNameConfigItem(1034, "Sun Pyramid", "Sun Pyramids", "太阳金字塔", "태양 금자탑"),
			
			new FacilityNameConfigItem(10001, "Prey Fences", "Prey Fences","掠食围栏", "포식울타리"),
			new FacilityNameConfigItem(10002, "Misery Cage", "Misery Cages", "痛苦牢笼", "고통케이지"),
			new FacilityNameConfigItem(10003, "Terror Swamp", "Terror Swamps", "恐怖沼泽", "공포소택지"),
			new FacilityNameConfigItem(10004, "Storm Cliff", "Storm Cliffs","风暴峭壁", "스톰 클리프"),
			new FacilityNameConfigItem(10005, "King's Fortress", "King's Fortresses","霸王要塞", "패왕요새"),
			new FacilityNameConfigItem(10006, "Temple Of Thorn", "Temples Of Thorn","荆棘圣殿", "가시나무 성전"),
			new FacilityNameConfigItem(10007, "Pileus Stonehouse", "Pileus Stonehouses","菌盖石屋", "균모석옥을"),
			new FacilityNameConfigItem(10008, "Rain Tree House", "Rain Tree Houses","雨声树屋", "레인트리하우스"),
			new FacilityNameConfigItem(10009, "Steelscale Lair", "Steelscale Lairs","钢鳞之巢", "스틸스케일소굴"),
			new FacilityNameConfigItem(10010, "Aura Of War", "Auras Of War","斗争之环", "전투반지"),
			new FacilityNameConfigItem(10011, "Blade Barrack", "Blade Barracks","刀锋营寨", "블레이드 바락"),
			new FacilityNameConfigItem(10012, "Titan Castle", "Titan Castles","泰坦堡垒", "타이탄 캐슬"),
			new FacilityNameConfigItem(10013, "Colossal Egg Nest","Colossal Egg Nests","巨蛋巢穴", "큰새둥지"),
			new FacilityNameConfigItem(10014, "Grass Sea Lairage", "Grass Sea Lairages","草海兽栏", "초해수울타리"),
			new FacilityNameConfigItem(10015, "Sharp Claw Jungle", "Sharp Claw Jungles",  "利爪丛林", "발톱정글"),
			new FacilityNameConfigItem(10016, "Roar Cave", "Roar Caves", "咆哮洞穴", "포효동굴"),
			new FacilityNameConfigItem(10017, "Mammoth Dome", "Mammoth Domes", "猛犸圆顶", "매머드돔"),
			new FacilityNameConfigItem(10018, "Creator's Throne", "Creator's Thrones","造物者之座", "조물주보좌") };

	protected FacilityNameConfigItem[] internalItems() {
		// Returns the static array itself, so every instance shares one table.
		return _items;
	}

	protected Class<FacilityNameConfigItem> getItemClass() {
		return FacilityNameConfigItem.class;
	}

	/**
	 * The scan is linear, so its cost grows with the number of entries before the match. isPlural
	 * matters only under locale 1, and locales 2 and 3 ignore it. For example, getText(1006, true)
	 * returns "Torches" under locale 1 and "小火把" under locale 2.
	 */
	public final String getText(int id, boolean isPlural){
		FacilityNameConfigItem item = first();
		while(item != null){
			if(item.configId == id){
				// If the id matches but sLocale is none of 1, 2 or 3, no branch returns and the
				// loop moves on, so the call ends with null just as for an unknown id.
				if(Configs.sLocale == 1){//english
					return isPlural ? item.plural : item.en_us;
				}else if(Configs.sLocale == 2){//chinese
					return item.zh_cn;
				}else if(Configs.sLocale == 3){//korean
					return item.ko;
				}
			}
			
			// The scan ends only when next yields null, which is the loop's exit condition.
			item = next(item);
		}
		
		// Reached for an unknown id or an unsupported locale, so callers must handle null.
		return null;
	}
	
	/**
	 * Extends the base item with one extra field, the English plural.
	 */
	public static class FacilityNameConfigItem extends ATextConfigItem {
		public final String plural;
		
		protected FacilityNameConfigItem(int configId, String en_us, String plural, String zh_cn, String ko) {
			super(configId, en_us, zh_cn, ko);
			this.plural = plural;
		}
		
		protected FacilityNameConfigItem(HashMap<String, String> values) {
			super(values);
			// HashMap.get yields null when the map has no "plural" key, and getText then returns
			// null for plural English requests on that entry.
			this.plural = values.get("plural");
		}
	}//end of item class

}
