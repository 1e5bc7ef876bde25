/*
 * Holds a fixed table of facility construction and upgrade rows and answers lookups over it. Each
 * row pairs an item id and level with a required player level, stone, grass, meat and crystal
 * costs, a build duration and an experience gain. In the table as written, every config id equals
 * itemId*100+itemLevel, and getConfigItem relies on that rule to find a row through the base
 * class's getByConfigId. The two unlock queries walk the rows with AConfig's first()/next() and
 * keep level-1 rows whose required level matches, splitting them by whether ConfigManager's nest
 * tab content lists the item id. The base class reaches the rows through internalItems() and the
 * row type through getItemClass().
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.common;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the generic AConfig base to FacilityConstructConfigItem, so inherited lookups such as
 * getByConfigId, first and next hand back this row type and the methods below can read its fields
 * without casts.
 */
public class FacilityConstructConfig extends AConfig<FacilityConstructConfig.FacilityConstructConfigItem>{

	/**
	 * Static rows in constructor argument order: configId, itemId, itemLevel, satisfyLevel,
	 * costStone, costGrass, costMeat, duration in seconds, gainExp, costCrystal. The configId of
	 * every row equals itemId*100+itemLevel, so a new row must follow that rule or getConfigItem
	 * will not find it. Example: the row 202 has item 2 at level 2, requires level 2, costs 260
	 * stone, 120 grass and 0 meat, and lasts 180 seconds, which the constructor stores as 180000
	 * ms. It also grants 10 exp and costs 0 crystal.
	 */
	private static final FacilityConstructConfigItem[] _items = new FacilityConstructConfigItem[]{     
		 new FacilityConstructConfigItem(201, 2, 1, 1, 100, 0, 0, 60, 5, 0), 
		 new FacilityConstructConfigItem(202, 2, 2, 1, 260, 120, 0, 180, 10, 0), 
		 new FacilityConstructConfigItem(203, 2, 3, 1, 520, 230, 200, 300, 20, 0), 
		 new FacilityConstructConfigItem(204, 2, 4, 1, 1800, 820, 620, 600, 30, 0), 
		 new FacilityConstructConfigItem(205, 2, 5, 1, 4080, 1870, 1400, 1800, 40, 0), 
		 new FacilityConstructConfigItem(206, 2, 6, 1, 7600, 3340, 2600, 3600, 60, 0), 
		 new FacilityConstructConfigItem(207, 2, 7, 1, 12000, 5280, 3960, 3600, 80, 0), 
		 new FacilityConstructConfigItem(208, 2, 8, 1, 16000, 7040, 5280, 3600, 100, 0), 
		 new FacilityConstructConfigItem(209, 2, 9, 1, 20000, 8800, 6600, 3600, 125, 0), 
		 new FacilityConstructConfigItem(210, 2, 10, 1, 24000, 11000, 7920, 3600, 150, 0), 
		 new FacilityConstructConfigItem(401, 4, 1, 60, 2100, 200, 200, 180, 100, 0), 
		 new FacilityConstructConfigItem(402, 4, 2, 60, 2260, 320, 200, 300, 150, 0), 
		 new FacilityConstructConfigItem(403, 4, 3, 60, 2520, 430, 400, 600, 200, 0), 
		 new FacilityConstructConfigItem(404, 4, 4, 60, 3800, 1020, 820, 1800, 250, 0), 
		 new FacilityConstructConfigItem(405, 4, 5, 60, 6080, 2070, 1600, 3600, 300, 0), 
		 new FacilityConstructConfigItem(406, 4, 6, 60, 9600, 3540, 2800, 3600, 350, 0), 
		 new FacilityConstructConfigItem(407, 4, 7, 60, 14000, 5480, 4160, 3600, 400, 0), 
		 new FacilityConstructConfigItem(408, 4, 8, 60, 18000, 7240, 5480, 3600, 450, 0), 
		 new FacilityConstructConfigItem(409, 4, 9, 60, 22000, 9000, 6800, 3600, 500, 0), 
		 new FacilityConstructConfigItem(410, 4, 10, 60, 26000, 11200, 8120, 3600, 550, 0), 
		 new FacilityConstructConfigItem(501, 5, 1, 3, 100, 0, 0, 120, 5, 0), 
		 new FacilityConstructConfigItem(502, 5, 2, 3, 600, 140, 150, 180, 10, 0), 
		 new FacilityConstructConfigItem(503, 5, 3, 3, 2150, 520, 540, 300, 20, 0), 
		 new FacilityConstructConfigItem(504, 5, 4, 3, 4950, 1200, 1230, 600, 40, 0), 
		 new FacilityConstructConfigItem(505, 5, 5, 3, 9350, 2180, 2340, 1800, 60, 0), 
		 new FacilityConstructConfigItem(506, 5, 6, 3, 15600, 3650, 3760, 3600, 80, 0), 
		 new FacilityConstructConfigItem(507, 5, 7, 3, 22000, 5120, 5280, 3600, 100, 0), 
		 new FacilityConstructConfigItem(508, 5, 8, 3, 27500, 6400, 6600, 3600, 125, 0), 
		 new FacilityConstructConfigItem(509, 5, 9, 3, 33000, 8000, 7920, 3600, 150, 0), 
		 new FacilityConstructConfigItem(510, 5, 10, 3, 39600, 9600, 9240, 3600, 200, 0), 
		 new FacilityConstructConfigItem(601, 6, 1, 5, 300, 100, 0, 180, 15, 0), 
		 new FacilityConstructConfigItem(602, 6, 2, 5, 600, 190, 110, 180, 30, 0), 
		 new FacilityConstructConfigItem(603, 6, 3, 5, 2100, 720, 390, 300, 50, 0), 
		 new FacilityConstructConfigItem(604, 6, 4, 5, 4950, 1650, 900, 600, 75, 0), 
		 new FacilityConstructConfigItem(605, 6, 5, 5, 9350, 3000, 1700, 1800, 100, 0), 
		 new FacilityConstructConfigItem(606, 6, 6, 5, 15600, 5000, 2730, 3600, 125, 0), 
		 new FacilityConstructConfigItem(607, 6, 7, 5, 22000, 7040, 3840, 3600, 150, 0), 
		 new FacilityConstructConfigItem(608, 6, 8, 5, 27500, 8800, 4800, 3600, 200, 0), 
		 new FacilityConstructConfigItem(609, 6, 9, 5, 33000, 11000, 5760, 3600, 250, 0), 
		 new FacilityConstructConfigItem(610, 6, 10, 5, 39600, 13200, 6720, 3600, 300, 0), 
		 new FacilityConstructConfigItem(10101, 101, 1, 20, 1500, 500, 375, 3600, 250, 0), 
		 new FacilityConstructConfigItem(10102, 101, 2, 20, 4620, 1540, 1155, 7200, 300, 0), 
		 new FacilityConstructConfigItem(10103, 101, 3, 20, 8400, 2688, 2100, 10800, 350, 0), 
		 new FacilityConstructConfigItem(10104, 101, 4, 20, 14560, 4732, 3640, 18000, 400, 0), 
		 new FacilityConstructConfigItem(10105, 101, 5, 20, 23520, 7840, 5880, 28800, 450, 0), 
		 new FacilityConstructConfigItem(10106, 101, 6, 20, 35700, 11760, 8925, 43200, 500, 0), 
		 new FacilityConstructConfigItem(10107, 101, 7, 20, 51520, 17024, 12880, 86400, 550, 0), 
		 new FacilityConstructConfigItem(10108, 101, 8, 20, 71400, 23800, 17850, 86400, 600, 0), 
		 new FacilityConstructConfigItem(10109, 101, 9, 20, 95760, 31752, 23940, 86400, 650, 0), 
		 new FacilityConstructConfigItem(10110, 101, 10, 20, 133000, 44156, 33250, 86400, 700, 0), 
		 new FacilityConstructConfigItem(10201, 102, 1, 45, 6500, 2100, 1625, 3600, 350, 0), 
		 new FacilityConstructConfigItem(10202, 102, 2, 45, 13860, 4620, 3465, 7200, 400, 0), 
		 new FacilityConstructConfigItem(10203, 102, 3, 45, 20160, 6720, 5040, 10800, 450, 0), 
		 new FacilityConstructConfigItem(10204, 102, 4, 45, 29120, 9646, 7280, 18000, 500, 0), 
		 new FacilityConstructConfigItem(10205, 102, 5, 45, 41160, 13720, 10290, 28800, 550, 0), 
		 new FacilityConstructConfigItem(10206, 102, 6, 45, 56700, 18900, 14175, 43200, 600, 0), 
		 new FacilityConstructConfigItem(10207, 102, 7, 45, 76160, 25312, 19040, 86400, 650, 0), 
		 new FacilityConstructConfigItem(10208, 102, 8, 45, 99960, 33320, 24990, 86400, 700, 0), 
		 new FacilityConstructConfigItem(10209, 102, 9, 45, 128520, 42840, 32130, 86400, 750, 0), 
		 new FacilityConstructConfigItem(10210, 102, 10, 45, 172900, 57456, 43225, 86400, 800, 0), 
		 new FacilityConstructConfigItem(10301, 103, 1, 35, 4500, 1500, 1125, 3600, 350, 0), 
		 new FacilityConstructConfigItem(10302, 103, 2, 35, 10780, 3542, 2695, 7200, 400, 0), 
		 new FacilityConstructConfigItem(10303, 103, 3, 35, 16800, 5544, 4200, 10800, 450, 0), 
		 new FacilityConstructConfigItem(10304, 103, 4, 35, 25480, 8372, 6370, 18000, 500, 0), 
		 new FacilityConstructConfigItem(10305, 103, 5, 35, 37240, 12348, 9310, 28800, 550, 0), 
		 new FacilityConstructConfigItem(10306, 103, 6, 35, 52500, 17430, 13125, 43200, 600, 0), 
		 new FacilityConstructConfigItem(10307, 103, 7, 35, 71680, 23744, 17920, 86400, 650, 0), 
		 new FacilityConstructConfigItem(10308, 103, 8, 35, 95200, 31654, 23800, 86400, 700, 0), 
		 new FacilityConstructConfigItem(10309, 103, 9, 35, 123480, 41076, 30870, 86400, 750, 0), 
		 new FacilityConstructConfigItem(10310, 103, 10, 35, 159600, 53200, 39900, 86400, 800, 0), 
		 new FacilityConstructConfigItem(10401, 104, 1, 15, 2200, 750, 500, 60, 275, 0), 
		 new FacilityConstructConfigItem(10501, 105, 1, 10, 1000, 300, 200, 3600, 250, 0), 
		 new FacilityConstructConfigItem(10502, 105, 2, 10, 2310, 770, 577, 7200, 300, 0), 
		 new FacilityConstructConfigItem(10503, 105, 3, 10, 5040, 1680, 1260, 10800, 350, 0), 
		 new FacilityConstructConfigItem(10504, 105, 4, 10, 9100, 2912, 2275, 18000, 400, 0), 
		 new FacilityConstructConfigItem(10505, 105, 5, 10, 15680, 5096, 3920, 28800, 450, 0), 
		 new FacilityConstructConfigItem(10506, 105, 6, 10, 25200, 8400, 6300, 43200, 500, 0), 
		 new FacilityConstructConfigItem(10507, 105, 7, 10, 38080, 12544, 9520, 86400, 550, 0), 
		 new FacilityConstructConfigItem(10508, 105, 8, 10, 54740, 18088, 13685, 86400, 600, 0), 
		 new FacilityConstructConfigItem(10509, 105, 9, 10, 75600, 25200, 18900, 86400, 650, 0), 
		 new FacilityConstructConfigItem(10510, 105, 10, 10, 101080, 33516, 25270, 86400, 700, 0), 
		 new FacilityConstructConfigItem(10601, 106, 1, 25, 3000, 1000, 750, 3600, 300, 0), 
		 new FacilityConstructConfigItem(10602, 106, 2, 25, 7700, 2464, 1925, 7200, 350, 0), 
		 new FacilityConstructConfigItem(10603, 106, 3, 25, 13440, 4368, 3360, 10800, 400, 0), 
		 new FacilityConstructConfigItem(10604, 106, 4, 25, 21840, 7280, 5460, 18000, 450, 0), 
		 new FacilityConstructConfigItem(10605, 106, 5, 25, 33320, 10976, 8330, 28800, 500, 0), 
		 new FacilityConstructConfigItem(10606, 106, 6, 25, 48300, 15960, 12075, 43200, 550, 0), 
		 new FacilityConstructConfigItem(10607, 106, 7, 25, 67200, 22400, 16800, 86400, 600, 0), 
		 new FacilityConstructConfigItem(10608, 106, 8, 25, 90440, 29988, 22610, 86400, 650, 0), 
		 new FacilityConstructConfigItem(10609, 106, 9, 25, 118440, 39312, 29610, 86400, 700, 0), 
		 new FacilityConstructConfigItem(10610, 106, 10, 25, 159600, 53200, 39900, 86400, 750, 0), 
		 new FacilityConstructConfigItem(100101, 1001, 1, 17, 200, 0, 96, 0, 10, 0), 
		 new FacilityConstructConfigItem(100201, 1002, 1, 3, 180, 0, 0, 0, 2, 0), 
		 new FacilityConstructConfigItem(100401, 1004, 1, 12, 0, 135, 108, 0, 6, 0), 
		 new FacilityConstructConfigItem(100501, 1005, 1, 9, 100, 60, 0, 0, 6, 0), 
		 new FacilityConstructConfigItem(100601, 1006, 1, 7, 0, 0, 57, 0, 4, 0), 
		 new FacilityConstructConfigItem(100701, 1007, 1, 4, 0, 0, 0, 0, 1, 5), 
		 new FacilityConstructConfigItem(100801, 1008, 1, 8, 0, 0, 0, 0, 3, 7), 
		 new FacilityConstructConfigItem(100901, 1009, 1, 13, 0, 0, 0, 0, 5, 8), 
		 new FacilityConstructConfigItem(101101, 1011, 1, 15, 130, 80, 64, 0, 10, 0), 
		 new FacilityConstructConfigItem(101201, 1012, 1, 22, 300, 180, 0, 0, 12, 0), 
		 new FacilityConstructConfigItem(101301, 1013, 1, 1, 0, 48, 0, 0, 2, 0), 
		 new FacilityConstructConfigItem(101501, 1015, 1, 25, 400, 0, 192, 0, 15, 0), 
		 new FacilityConstructConfigItem(101601, 1016, 1, 30, 333, 200, 160, 0, 18, 0), 
		 new FacilityConstructConfigItem(101701, 1017, 1, 23, 0, 0, 0, 0, 10, 11), 
		 new FacilityConstructConfigItem(101801, 1018, 1, 27, 0, 0, 0, 0, 12, 45), 
		 new FacilityConstructConfigItem(101901, 1019, 1, 32, 0, 0, 0, 0, 15, 10), 
		 new FacilityConstructConfigItem(102001, 1020, 1, 37, 0, 0, 0, 0, 18, 6), 
		 new FacilityConstructConfigItem(102101, 1021, 1, 43, 600, 360, 288, 0, 10, 0), 
		 new FacilityConstructConfigItem(102201, 1022, 1, 40, 0, 1080, 864, 0, 24, 0), 
		 new FacilityConstructConfigItem(102301, 1023, 1, 45, 2250, 0, 1080, 0, 30, 0), 
		 new FacilityConstructConfigItem(102401, 1024, 1, 50, 4800, 2880, 0, 0, 40, 0), 
		 new FacilityConstructConfigItem(102501, 1025, 1, 55, 0, 1890, 1512, 0, 60, 0), 
		 new FacilityConstructConfigItem(102701, 1027, 1, 42, 0, 0, 0, 0, 20, 11), 
		 new FacilityConstructConfigItem(102801, 1028, 1, 47, 0, 0, 0, 0, 25, 12), 
		 new FacilityConstructConfigItem(102901, 1029, 1, 52, 0, 0, 0, 0, 30, 18), 
		 new FacilityConstructConfigItem(103001, 1030, 1, 53, 3460, 2080, 1660, 0, 40, 0), 
		 new FacilityConstructConfigItem(103101, 1031, 1, 19, 640, 384, 307, 0, 8, 0), 
		 new FacilityConstructConfigItem(103201, 1032, 1, 34, 1600, 960, 768, 0, 15, 0), 
		 new FacilityConstructConfigItem(103301, 1033, 1, 57, 6666, 4000, 3200, 0, 80, 0), 
		 new FacilityConstructConfigItem(103401, 1034, 1, 58, 0, 0, 0, 0, 100, 28), 
		 new FacilityConstructConfigItem(500101, 5001, 1, 0, 0, 0, 0, 0, 0, 0), 
		 new FacilityConstructConfigItem(500201, 5002, 1, 0, 0, 0, 0, 0, 0, 0), 
		 new FacilityConstructConfigItem(1000101, 10001, 1, 7, 160, 80, 0, 180, 2, 0), 
		 new FacilityConstructConfigItem(1000201, 10002, 1, 17, 480, 160, 80, 600, 15, 0), 
		 new FacilityConstructConfigItem(1000301, 10003, 1, 27, 1280, 424, 120, 900, 40, 0), 
		 new FacilityConstructConfigItem(1000401, 10004, 1, 37, 1760, 584, 160, 1800, 80, 0), 
		 new FacilityConstructConfigItem(1000501, 10005, 1, 47, 2480, 800, 200, 3600, 120, 0), 
		 new FacilityConstructConfigItem(1000601, 10006, 1, 57, 3600, 1200, 220, 5400, 200, 0), 
		 new FacilityConstructConfigItem(1000701, 10007, 1, 4, 160, 80, 0, 120, 2, 0), 
		 new FacilityConstructConfigItem(1000801, 10008, 1, 14, 480, 160, 80, 600, 15, 0), 
		 new FacilityConstructConfigItem(1000901, 10009, 1, 24, 1120, 368, 120, 900, 40, 0), 
		 new FacilityConstructConfigItem(1001001, 10010, 1, 34, 1600, 528, 160, 1800, 80, 0), 
		 new FacilityConstructConfigItem(1001101, 10011, 1, 44, 2240, 744, 200, 3600, 120, 0), 
		 new FacilityConstructConfigItem(1001201, 10012, 1, 54, 3200, 1040, 220, 5400, 200, 0), 
		 new FacilityConstructConfigItem(1001301, 10013, 1, 1, 160, 80, 0, 15, 2, 0), 
		 new FacilityConstructConfigItem(1001401, 10014, 1, 11, 480, 160, 80, 600, 15, 0), 
		 new FacilityConstructConfigItem(1001501, 10015, 1, 21, 960, 320, 120, 900, 40, 0), 
		 new FacilityConstructConfigItem(1001601, 10016, 1, 31, 1440, 480, 160, 1800, 80, 0), 
		 new FacilityConstructConfigItem(1001701, 10017, 1, 41, 2000, 664, 200, 3600, 120, 0), 
		 new FacilityConstructConfigItem(1001801, 10018, 1, 51, 2800, 880, 220, 5400, 200, 0), 
		 new FacilityConstructConfigItem(1000102, 10001, 2, 7, 80, 12, 0, 60, 2, 0), 
		 new FacilityConstructConfigItem(1000202, 10002, 2, 17, 80, 24, 20, 60, 15, 0), 
		 new FacilityConstructConfigItem(1000302, 10003, 2, 27, 120, 40, 32, 60, 40, 0), 
		 new FacilityConstructConfigItem(1000402, 10004, 2, 37, 160, 52, 40, 60, 80, 0), 
		 new FacilityConstructConfigItem(1000502, 10005, 2, 47, 200, 64, 52, 60, 120, 0), 
		 new FacilityConstructConfigItem(1000602, 10006, 2, 57, 220, 72, 56, 60, 200, 0), 
		 new FacilityConstructConfigItem(1000702, 10007, 2, 4, 80, 12, 0, 60, 2, 0), 
		 new FacilityConstructConfigItem(1000802, 10008, 2, 14, 80, 24, 20, 60, 15, 0), 
		 new FacilityConstructConfigItem(1000902, 10009, 2, 24, 120, 40, 32, 60, 40, 0), 
		 new FacilityConstructConfigItem(1001002, 10010, 2, 34, 160, 52, 40, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001102, 10011, 2, 44, 200, 64, 52, 60, 120, 0), 
		 new FacilityConstructConfigItem(1001202, 10012, 2, 54, 220, 72, 56, 60, 200, 0), 
		 new FacilityConstructConfigItem(1001302, 10013, 2, 1, 80, 12, 0, 60, 2, 0), 
		 new FacilityConstructConfigItem(1001402, 10014, 2, 11, 80, 24, 20, 60, 15, 0), 
		 new FacilityConstructConfigItem(1001502, 10015, 2, 21, 120, 40, 32, 60, 40, 0), 
		 new FacilityConstructConfigItem(1001602, 10016, 2, 31, 160, 52, 40, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001702, 10017, 2, 41, 200, 64, 52, 60, 120, 0), 
		 new FacilityConstructConfigItem(1001802, 10018, 2, 51, 220, 72, 56, 60, 200, 0), 
		 new FacilityConstructConfigItem(1000103, 10001, 3, 7, 160, 24, 20, 60, 2, 0), 
		 new FacilityConstructConfigItem(1000203, 10002, 3, 17, 160, 52, 40, 60, 15, 0), 
		 new FacilityConstructConfigItem(1000303, 10003, 3, 27, 240, 80, 60, 60, 40, 0), 
		 new FacilityConstructConfigItem(1000403, 10004, 3, 37, 320, 104, 80, 60, 80, 0), 
		 new FacilityConstructConfigItem(1000503, 10005, 3, 47, 400, 132, 100, 60, 120, 0), 
		 new FacilityConstructConfigItem(1000603, 10006, 3, 57, 440, 144, 110, 60, 200, 0), 
		 new FacilityConstructConfigItem(1000703, 10007, 3, 4, 160, 24, 20, 60, 2, 0), 
		 new FacilityConstructConfigItem(1000803, 10008, 3, 14, 160, 52, 40, 60, 15, 0), 
		 new FacilityConstructConfigItem(1000903, 10009, 3, 24, 240, 80, 60, 60, 40, 0), 
		 new FacilityConstructConfigItem(1001003, 10010, 3, 34, 320, 104, 80, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001103, 10011, 3, 44, 400, 132, 100, 60, 120, 0), 
		 new FacilityConstructConfigItem(1001203, 10012, 3, 54, 440, 144, 110, 60, 200, 0), 
		 new FacilityConstructConfigItem(1001303, 10013, 3, 1, 160, 24, 20, 60, 2, 0), 
		 new FacilityConstructConfigItem(1001403, 10014, 3, 11, 160, 52, 40, 60, 15, 0), 
		 new FacilityConstructConfigItem(1001503, 10015, 3, 21, 240, 80, 60, 60, 40, 0), 
		 new FacilityConstructConfigItem(1001603, 10016, 3, 31, 320, 104, 80, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001703, 10017, 3, 41, 400, 132, 100, 60, 120, 0), 
		 new FacilityConstructConfigItem(1001803, 10018, 3, 51, 440, 144, 110, 60, 200, 0), 
		 new FacilityConstructConfigItem(1000104, 10001, 4, 7, 240, 52, 40, 60, 4, 0), 
		 new FacilityConstructConfigItem(1000204, 10002, 4, 17, 320, 104, 80, 60, 30, 0), 
		 new FacilityConstructConfigItem(1000304, 10003, 4, 27, 480, 160, 120, 60, 80, 0), 
		 new FacilityConstructConfigItem(1000404, 10004, 4, 37, 640, 212, 160, 60, 160, 0), 
		 new FacilityConstructConfigItem(1000504, 10005, 4, 47, 800, 264, 200, 60, 240, 0), 
		 new FacilityConstructConfigItem(1000604, 10006, 4, 57, 880, 292, 220, 60, 400, 0), 
		 new FacilityConstructConfigItem(1000704, 10007, 4, 4, 240, 52, 40, 60, 4, 0), 
		 new FacilityConstructConfigItem(1000804, 10008, 4, 14, 320, 104, 80, 60, 30, 0), 
		 new FacilityConstructConfigItem(1000904, 10009, 4, 24, 480, 160, 120, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001004, 10010, 4, 34, 640, 212, 160, 60, 160, 0), 
		 new FacilityConstructConfigItem(1001104, 10011, 4, 44, 800, 264, 200, 60, 240, 0), 
		 new FacilityConstructConfigItem(1001204, 10012, 4, 54, 880, 292, 220, 60, 400, 0), 
		 new FacilityConstructConfigItem(1001304, 10013, 4, 1, 240, 52, 40, 60, 4, 0), 
		 new FacilityConstructConfigItem(1001404, 10014, 4, 11, 320, 104, 80, 60, 30, 0), 
		 new FacilityConstructConfigItem(1001504, 10015, 4, 21, 480, 160, 120, 60, 80, 0), 
		 new FacilityConstructConfigItem(1001604, 10016, 4, 31, 640, 212, 160, 60, 160, 0), 
		 new FacilityConstructConfigItem(1001704, 10017, 4, 41, 800, 264, 200, 60, 240, 0), 
		 new FacilityConstructConfigItem(1001804, 10018, 4, 51, 880, 292, 220, 60, 400, 0), 
		 new FacilityConstructConfigItem(1000105, 10001, 5, 7, 320, 104, 80, 60, 8, 0), 
		 new FacilityConstructConfigItem(1000205, 10002, 5, 17, 640, 212, 160, 60, 60, 0), 
		 new FacilityConstructConfigItem(1000305, 10003, 5, 27, 960, 320, 240, 60, 160, 0), 
		 new FacilityConstructConfigItem(1000405, 10004, 5, 37, 1280, 424, 320, 60, 320, 0), 
		 new FacilityConstructConfigItem(1000505, 10005, 5, 47, 1600, 520, 400, 60, 480, 0), 
		 new FacilityConstructConfigItem(1000605, 10006, 5, 57, 1760, 584, 440, 60, 800, 0), 
		 new FacilityConstructConfigItem(1000705, 10007, 5, 4, 320, 104, 80, 60, 8, 0), 
		 new FacilityConstructConfigItem(1000805, 10008, 5, 14, 640, 212, 160, 60, 60, 0), 
		 new FacilityConstructConfigItem(1000905, 10009, 5, 24, 960, 320, 240, 60, 160, 0), 
		 new FacilityConstructConfigItem(1001005, 10010, 5, 34, 1280, 424, 320, 60, 320, 0), 
		 new FacilityConstructConfigItem(1001105, 10011, 5, 44, 1600, 520, 400, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001205, 10012, 5, 54, 1760, 584, 440, 60, 800, 0), 
		 new FacilityConstructConfigItem(1001305, 10013, 5, 1, 320, 104, 80, 60, 8, 0), 
		 new FacilityConstructConfigItem(1001405, 10014, 5, 11, 640, 212, 160, 60, 60, 0), 
		 new FacilityConstructConfigItem(1001505, 10015, 5, 21, 960, 320, 240, 60, 160, 0), 
		 new FacilityConstructConfigItem(1001605, 10016, 5, 31, 1280, 424, 320, 60, 320, 0), 
		 new FacilityConstructConfigItem(1001705, 10017, 5, 41, 1600, 520, 400, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001805, 10018, 5, 51, 1760, 584, 440, 60, 800, 0), 
		 new FacilityConstructConfigItem(1000106, 10001, 6, 7, 480, 160, 120, 60, 12, 0), 
		 new FacilityConstructConfigItem(1000206, 10002, 6, 17, 960, 320, 240, 60, 90, 0), 
		 new FacilityConstructConfigItem(1000306, 10003, 6, 27, 1440, 480, 360, 60, 240, 0), 
		 new FacilityConstructConfigItem(1000406, 10004, 6, 37, 1920, 640, 480, 60, 480, 0), 
		 new FacilityConstructConfigItem(1000506, 10005, 6, 47, 2400, 800, 600, 60, 720, 0), 
		 new FacilityConstructConfigItem(1000606, 10006, 6, 57, 2640, 880, 660, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1000706, 10007, 6, 4, 480, 160, 120, 60, 12, 0), 
		 new FacilityConstructConfigItem(1000806, 10008, 6, 14, 960, 320, 240, 60, 90, 0), 
		 new FacilityConstructConfigItem(1000906, 10009, 6, 24, 1440, 480, 360, 60, 240, 0), 
		 new FacilityConstructConfigItem(1001006, 10010, 6, 34, 1920, 640, 480, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001106, 10011, 6, 44, 2400, 800, 600, 60, 720, 0), 
		 new FacilityConstructConfigItem(1001206, 10012, 6, 54, 2640, 880, 660, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1001306, 10013, 6, 1, 480, 160, 120, 60, 12, 0), 
		 new FacilityConstructConfigItem(1001406, 10014, 6, 11, 960, 320, 240, 60, 90, 0), 
		 new FacilityConstructConfigItem(1001506, 10015, 6, 21, 1440, 480, 360, 60, 240, 0), 
		 new FacilityConstructConfigItem(1001606, 10016, 6, 31, 1920, 640, 480, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001706, 10017, 6, 41, 2400, 800, 600, 60, 720, 0), 
		 new FacilityConstructConfigItem(1001806, 10018, 6, 51, 2640, 880, 660, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1000107, 10001, 7, 7, 640, 212, 160, 60, 16, 0), 
		 new FacilityConstructConfigItem(1000207, 10002, 7, 17, 1280, 400, 320, 60, 120, 0), 
		 new FacilityConstructConfigItem(1000307, 10003, 7, 27, 1920, 640, 480, 60, 320, 0), 
		 new FacilityConstructConfigItem(1000407, 10004, 7, 37, 2560, 840, 640, 60, 640, 0), 
		 new FacilityConstructConfigItem(1000507, 10005, 7, 47, 3200, 1040, 800, 60, 960, 0), 
		 new FacilityConstructConfigItem(1000607, 10006, 7, 57, 3520, 1160, 880, 60, 1600, 0), 
		 new FacilityConstructConfigItem(1000707, 10007, 7, 4, 640, 212, 160, 60, 16, 0), 
		 new FacilityConstructConfigItem(1000807, 10008, 7, 14, 1280, 400, 320, 60, 120, 0), 
		 new FacilityConstructConfigItem(1000907, 10009, 7, 24, 1920, 640, 480, 60, 320, 0), 
		 new FacilityConstructConfigItem(1001007, 10010, 7, 34, 2560, 840, 640, 60, 640, 0), 
		 new FacilityConstructConfigItem(1001107, 10011, 7, 44, 3200, 1040, 800, 60, 960, 0), 
		 new FacilityConstructConfigItem(1001207, 10012, 7, 54, 3520, 1160, 880, 60, 1600, 0), 
		 new FacilityConstructConfigItem(1001307, 10013, 7, 1, 640, 212, 160, 60, 16, 0), 
		 new FacilityConstructConfigItem(1001407, 10014, 7, 11, 1280, 400, 320, 60, 120, 0), 
		 new FacilityConstructConfigItem(1001507, 10015, 7, 21, 1920, 640, 480, 60, 320, 0), 
		 new FacilityConstructConfigItem(1001607, 10016, 7, 31, 2560, 840, 640, 60, 640, 0), 
		 new FacilityConstructConfigItem(1001707, 10017, 7, 41, 3200, 1040, 800, 60, 960, 0), 
		 new FacilityConstructConfigItem(1001807, 10018, 7, 51, 3520, 1160, 880, 60, 1600, 0), 
		 new FacilityConstructConfigItem(1000108, 10001, 8, 7, 800, 264, 200, 60, 20, 0), 
		 new FacilityConstructConfigItem(1000208, 10002, 8, 17, 1600, 520, 400, 60, 150, 0), 
		 new FacilityConstructConfigItem(1000308, 10003, 8, 27, 2400, 800, 600, 60, 400, 0), 
		 new FacilityConstructConfigItem(1000408, 10004, 8, 37, 3200, 1040, 800, 60, 800, 0), 
		 new FacilityConstructConfigItem(1000508, 10005, 8, 47, 4000, 1320, 1000, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1000608, 10006, 8, 57, 4400, 1440, 1100, 60, 2000, 0), 
		 new FacilityConstructConfigItem(1000708, 10007, 8, 4, 800, 264, 200, 60, 20, 0), 
		 new FacilityConstructConfigItem(1000808, 10008, 8, 14, 1600, 520, 400, 60, 150, 0), 
		 new FacilityConstructConfigItem(1000908, 10009, 8, 24, 2400, 800, 600, 60, 400, 0), 
		 new FacilityConstructConfigItem(1001008, 10010, 8, 34, 3200, 1040, 800, 60, 800, 0), 
		 new FacilityConstructConfigItem(1001108, 10011, 8, 44, 4000, 1320, 1000, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1001208, 10012, 8, 54, 4400, 1440, 1100, 60, 2000, 0), 
		 new FacilityConstructConfigItem(1001308, 10013, 8, 1, 800, 264, 200, 60, 20, 0), 
		 new FacilityConstructConfigItem(1001408, 10014, 8, 11, 1600, 520, 400, 60, 150, 0), 
		 new FacilityConstructConfigItem(1001508, 10015, 8, 21, 2400, 800, 600, 60, 400, 0), 
		 new FacilityConstructConfigItem(1001608, 10016, 8, 31, 3200, 1040, 800, 60, 800, 0), 
		 new FacilityConstructConfigItem(1001708, 10017, 8, 41, 4000, 1320, 1000, 60, 1200, 0), 
		 new FacilityConstructConfigItem(1001808, 10018, 8, 51, 4400, 1440, 1100, 60, 2000, 0), 
		 new FacilityConstructConfigItem(1000109, 10001, 9, 7, 960, 320, 240, 60, 24, 0), 
		 new FacilityConstructConfigItem(1000209, 10002, 9, 17, 1920, 640, 480, 60, 180, 0), 
		 new FacilityConstructConfigItem(1000309, 10003, 9, 27, 2880, 960, 720, 60, 480, 0), 
		 new FacilityConstructConfigItem(1000409, 10004, 9, 37, 3840, 1280, 960, 60, 960, 0), 
		 new FacilityConstructConfigItem(1000509, 10005, 9, 47, 4800, 1600, 1200, 60, 1440, 0), 
		 new FacilityConstructConfigItem(1000609, 10006, 9, 57, 5280, 1760, 1320, 60, 2400, 0), 
		 new FacilityConstructConfigItem(1000709, 10007, 9, 4, 960, 320, 240, 60, 24, 0), 
		 new FacilityConstructConfigItem(1000809, 10008, 9, 14, 1920, 640, 480, 60, 180, 0), 
		 new FacilityConstructConfigItem(1000909, 10009, 9, 24, 2880, 960, 720, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001009, 10010, 9, 34, 3840, 1280, 960, 60, 960, 0), 
		 new FacilityConstructConfigItem(1001109, 10011, 9, 44, 4800, 1600, 1200, 60, 1440, 0), 
		 new FacilityConstructConfigItem(1001209, 10012, 9, 54, 5280, 1760, 1320, 60, 2400, 0), 
		 new FacilityConstructConfigItem(1001309, 10013, 9, 1, 960, 320, 240, 60, 24, 0), 
		 new FacilityConstructConfigItem(1001409, 10014, 9, 11, 1920, 640, 480, 60, 180, 0), 
		 new FacilityConstructConfigItem(1001509, 10015, 9, 21, 2880, 960, 720, 60, 480, 0), 
		 new FacilityConstructConfigItem(1001609, 10016, 9, 31, 3840, 1280, 960, 60, 960, 0), 
		 new FacilityConstructConfigItem(1001709, 10017, 9, 41, 4800, 1600, 1200, 60, 1440, 0), 
		 new FacilityConstructConfigItem(1001809, 10018, 9, 51, 5280, 1760, 1320, 60, 2400, 0), 
		 new FacilityConstructConfigItem(1000110, 10001, 10, 7, 1120, 376, 280, 60, 28, 0), 
		 new FacilityConstructConfigItem(1000210, 10002, 10, 17, 2240, 760, 560, 60, 210, 0), 
		 new FacilityConstructConfigItem(1000310, 10003, 10, 27, 3360, 1120, 840, 60, 560, 0), 
		 new FacilityConstructConfigItem(1000410, 10004, 10, 37, 4480, 1520, 1120, 60, 1120, 0), 
		 new FacilityConstructConfigItem(1000510, 10005, 10, 47, 5600, 1880, 1400, 60, 1680, 0), 
		 new FacilityConstructConfigItem(1000610, 10006, 10, 57, 6000, 2080, 1540, 60, 2800, 0), 
		 new FacilityConstructConfigItem(1000710, 10007, 10, 4, 1120, 376, 280, 60, 28, 0), 
		 new FacilityConstructConfigItem(1000810, 10008, 10, 14, 2240, 760, 560, 60, 210, 0), 
		 new FacilityConstructConfigItem(1000910, 10009, 10, 24, 3360, 1120, 840, 60, 560, 0), 
		 new FacilityConstructConfigItem(1001010, 10010, 10, 34, 4480, 1520, 1120, 60, 1120, 0), 
		 new FacilityConstructConfigItem(1001110, 10011, 10, 44, 5600, 1880, 1400, 60, 1680, 0), 
		 new FacilityConstructConfigItem(1001210, 10012, 10, 54, 6000, 2080, 1540, 60, 2800, 0), 
		 new FacilityConstructConfigItem(1001310, 10013, 10, 1, 1120, 376, 280, 60, 28, 0), 
		 new FacilityConstructConfigItem(1001410, 10014, 10, 11, 2240, 760, 560, 60, 210, 0), 
		 new FacilityConstructConfigItem(1001510, 10015, 10, 21, 3360, 1120, 840, 60, 560, 0), 
		 new FacilityConstructConfigItem(1001610, 10016, 10, 31, 4480, 1520, 1120, 60, 1120, 0), 
		 new FacilityConstructConfigItem(1001710, 10017, 10, 41, 5600, 1880, 1400, 60, 1680, 0), 
		 new FacilityConstructConfigItem(1001810, 10018, 10, 51, 6000, 2080, 1540, 60, 2800, 0), 
    };
    
    
    /**
     * Finds the row for one item at one level by rebuilding its config id with the same rule the
     * table follows. Example: itemId 101 with itemLevel 3 gives 101*100+3 = 10103, the row that
     * requires level 20, 8400 stone and 10800 seconds. The encoding is only unique while itemLevel
     * stays within 0..99. Item 2 at level 101 would give 301, the same id that item 3 at level 1
     * would have.
     */
    public FacilityConstructConfigItem getConfigItem(int itemId, int itemLevel) {
    	// This is plain int arithmetic, so itemId must stay below about 21.4 million for the
    	// product not to overflow. The largest item id in the table, 10018, gives 1001800 plus the
    	// level, far below that limit.
    	int configId = itemId*100+itemLevel;
    	// Whatever getByConfigId yields for an id with no row is returned unchanged, so callers
    	// must handle that case themselves.
    	return getByConfigId(configId);
    }
    
    /**
     * Lists the item ids that become available exactly at the given player level and are not in
     * the nest tab content. A row qualifies only when it is an item's first level and its required
     * level equals the argument exactly. It is not enough for the required level to be at or below
     * the argument, so calling this once per level reached reports each item once. Example with
     * level 1 and the shown table: the qualifying rows are 201, 101301 and 1001301, so the
     * candidates are item ids 2, 1013 and 10013, minus any that the nest content lists.
     */
    public ArrayList<Integer> getUnlockFacilityIdsNoNest(int level) {
    	// The 5 is only a starting capacity. The list grows past it when more ids match, and the
    	// result stays empty when none do.
    	ArrayList<Integer> ids = new ArrayList<Integer>(5);
    	
    	// The walk starts at whatever row the base class reports as first. Rows are visited in the
    	// base class's order, and that order becomes the order of the returned ids.
    	FacilityConstructConfigItem configItem = first();
    	// The loop ends only when next reports no further row, so every row is checked once.
    	while (configItem != null) {
    		// The nest content is fetched from the ConfigManager singleton again for each row. The
    		// int item id is boxed for the contains check, so the collection has to hold the ids
    		// as Integer values for a match to occur. This method keeps only the rows whose id is
    		// absent from it.
    		if (!ConfigManager.getInstance().getTabContentNest().contains(configItem.itemId)) {
    			// The itemLevel check keeps each item from being listed once per upgrade level. In
    			// the shown table each item id has exactly one level-1 row, so no id is added
    			// twice. Example: level 7 matches 100601 (item 1006) and 1000101 (item 10001), but
    			// not 601, which requires level 5.
    			if (configItem.itemLevel == 1 && configItem.satisfyLevel == level) {
        			// The item id is added, not the config id. Callers get values such as 1006
        			// rather than 100601 and need getConfigItem(id, 1) to reach the row.
        			ids.add(configItem.itemId);
        		}
			}
    		// Advancing here on every pass, matched or not, is what moves the loop toward its null
    		// end. Skipping it would re-test the same row forever.
    		configItem = next(configItem);
    	}    	
    	// Returns a new list on every call, possibly empty, never null.
    	return ids;
    }
    
    /**
     * The counterpart of getUnlockFacilityIdsNoNest, using the same walk and the same first-level,
     * exact-level rule. It keeps only the item ids that the nest tab content does list. For any
     * level, the two methods together return every qualifying level-1 row exactly once, split
     * between them by nest membership.
     */
    public ArrayList<Integer> getUnlockNestIds(int level) {
    	// Starting capacity only. The list grows as needed and may come back empty.
    	ArrayList<Integer> ids = new ArrayList<Integer>(5);
    	
    	// Uses the same first()/next() walk as the non-nest query, so results come back in the
    	// base class's row order.
    	FacilityConstructConfigItem configItem = first();
    	// Ends when next has no row after the current one.
    	while (configItem != null) {
    		// This membership test is the only difference from getUnlockFacilityIdsNoNest. Here a
    		// row passes only when the boxed item id is present in the nest content.
    		if (ConfigManager.getInstance().getTabContentNest().contains(configItem.itemId)) {
    			// Same filter as the other query: only an item's level-1 row, and only when its
    			// required level equals the argument. Example: level 4 matches 100701 (item 1007)
    			// and 1000701 (item 10007), and only those listed as nest content are kept.
    			if (configItem.itemLevel == 1 && configItem.satisfyLevel == level) {
        			// Adds the item id, not the config id.
        			ids.add(configItem.itemId);
        		}
			}
    		// Advances on every pass so the loop reaches its end.
    		configItem = next(configItem);
    	}
    	
    	// A fresh list per call, never null.
    	return ids;
    }
    
    /**
     * Supplies the rows that the base class's lookups and its first/next walk work over.
     */
    @Override
    protected FacilityConstructConfigItem[] internalItems() {
    	// Returns the static array itself, not a copy. A caller that wrote into it would change
    	// the table for every instance and every later lookup.
    	return _items;
    }
    
    /**
     * Hands over the row type as a runtime Class object. AConfig's generic type argument is erased
     * at runtime, so it cannot be recovered from the declaration alone.
     */
    @Override
    protected Class<FacilityConstructConfigItem> getItemClass() {
    	return FacilityConstructConfigItem.class;
    }
    
    /**
     * One immutable row: all fields are final and set once in either constructor. Costs and exp
     * are ints, and the duration is a long holding milliseconds.
     */
    public static class FacilityConstructConfigItem extends AConfig.AConfigItem {   
        /**
         * Identifies the facility the row belongs to. Several rows share an item id, one per
         * upgrade level, as with item 2 at levels 1 to 10.
         */
        public final int itemId;
        /**
         * The level this row builds or upgrades to. The unlock queries only look at rows where it
         * is 1.
         */
        public final int itemLevel;
        /**
         * Required player level. The unlock queries compare it for exact equality with their
         * argument. Rows 500101 and 500201 have 0 here, so they match only a query for level 0.
         */
        public final int satisfyLevel;
        /**
         * Stone needed for this step. In the table it ranges from 0 up to 172900 for row 10210.
         */
        public final int costStone;
        /**
         * Grass needed for this step, 0 in several rows such as 201 and 100101.
         */
        public final int costGrass;
        /**
         * Meat needed for this step, also 0 in many low rows.
         */
        public final int costMeat;
        /**
         * Stored in milliseconds, after both constructors multiply the seconds by 1000. Example:
         * 86400 seconds becomes 86400000. A value of 0, as in the 1001..1034 rows, stays 0.
         */
        public final long duration;
        /**
         * Experience granted for this step, from 0 in the 5001/5002 rows up to 2800 in the
         * level-10 rows of the 10001..10018 items.
         */
        public final int gainExp;
        /**
         * Crystal cost, nonzero only in a few rows of the table such as 100701 (5) and 101801
         * (45).
         */
        public final int costCrystal;
        
        /**
         * Builds a row from literal values, as the static table does. The duration argument is in
         * seconds and is turned into milliseconds before being stored, so a caller passing
         * milliseconds would get a value 1000 times too large.
         */
        public FacilityConstructConfigItem(int configId, int itemId, int itemLevel, int satisfyLevel, int costStone, int costGrass, int costMeat, 
        		long duration, int gainExp, int costCrystal)
        {
            // The config id goes to the base item, which getByConfigId matches against. Nothing
            // here checks that it equals itemId*100+itemLevel.
            super(configId);
            this.itemId = itemId;
            this.itemLevel = itemLevel;
            this.satisfyLevel = satisfyLevel;
            this.costStone = costStone;
            this.costGrass = costGrass;
            this.costMeat = costMeat;
            // seconds to milliseconds
            this.duration = duration*1000;
            this.gainExp = gainExp;
            this.costCrystal = costCrystal;
        }
        
        /**
         * Builds a row from string key/value pairs, such as one parsed record. Every listed key
         * must be present and hold a decimal number: a missing key yields null from get, and
         * Integer.parseInt or Long.parseLong then throws NumberFormatException, as they do for
         * non-numeric text.
         */
        public FacilityConstructConfigItem(HashMap<String, String> values){
            // The base item reads whatever it needs from the same map before the fields below are
            // parsed.
            super(values);
            // Keys are matched exactly, case included, so a record spelled "itemid" would count as
            // missing.
            this.itemId = Integer.parseInt(values.get("itemId"));
            this.itemLevel = Integer.parseInt(values.get("itemLevel"));
            // Parsed as given. Negative or zero levels are accepted without a range check.
            this.satisfyLevel = Integer.parseInt(values.get("satisfyLevel"));
            this.costStone = Integer.parseInt(values.get("costStone"));
            this.costGrass = Integer.parseInt(values.get("costGrass"));
            this.costMeat = Integer.parseInt(values.get("costMeat"));
            // Applies the same seconds-to-milliseconds step as the other constructor, so rows from
            // either source hold comparable durations. The multiplication is on a long, so a value
            // such as 86400 cannot overflow.
            this.duration = Long.parseLong(values.get("duration")) * 1000;
            this.gainExp = Integer.parseInt(values.get("gainExp"));
            // Parsed like the other costs. A record without a crystal cost still needs the key,
            // typically with the value 0, or construction fails.
            this.costCrystal = Integer.parseInt(values.get("costCrystal"));
        }
    }
}
