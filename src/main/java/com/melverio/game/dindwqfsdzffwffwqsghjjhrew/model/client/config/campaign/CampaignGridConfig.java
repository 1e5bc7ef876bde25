/*
 * Holds a fixed table of campaign grid cells, each pairing a grid id with an encounter type and an
 * encounter id, and answers reverse lookups from an elite battle id or a chest id back to the grid
 * id. Rows are either built in code for the static `_items` array or parsed from a string map. The
 * two lookups walk the items with AConfig's `first()` and `next()` and return the first row whose
 * type and id both match, or `INVALID_GRID_ID`. The subclass hooks at the bottom give AConfig the
 * item class and the built-in rows.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

/**
 * Typed on `CampaignGridConfigItem` so that AConfig's `first()` and `next()` return grid rows
 * directly and the lookups can read `encounterType` and `encounterId` without casts. The class
 * keeps no per-instance state of its own. Its only data is the static `_items` table, which
 * `internalItems()` hands to the base class. The encounter-type and special grid id constants are
 * public, so other code can compare against the same values this table uses.
 */
public class CampaignGridConfig extends AConfig<CampaignGridConfig.CampaignGridConfigItem> {

    /**
     * One grid cell. `configId` is passed to AConfig's item constructor and is what the lookups
     * return. The two fields below say what the cell holds. Both are final and set once in
     * whichever constructor builds the row, so a row never changes after it is made.
     */
    public static class CampaignGridConfigItem extends AConfig.AConfigItem {
        /**
         * Holds one of the `ENCOUNTER_TYPE_*` values. Every row in `_items` uses 0, 1, 2 or 3. It
         * decides how `encounterId` is read, and both lookups test it before comparing ids.
         */
        public final int encounterType;
        /**
         * Its meaning depends on `encounterType`, so the same number under two types names two
         * different things. For example, id 1 appears as a random battle on grid 2, a chest on
         * grid 12 and an elite battle on grid 15. Entrance rows always carry 0 here. Random-battle
         * ids repeat across the table (id 2 is on grids 3 and 11), and no method in this class
         * looks them up.
         */
        public final int encounterId;

        /**
         * Used by the literal rows in `_items`. The arguments are in the order grid id, type, id,
         * matching each row's three numbers.
         */
        public CampaignGridConfigItem(int configId, int encounterType, int encounterId) {
            super(configId);
            this.encounterType = encounterType;
            this.encounterId = encounterId;
        }

        /**
         * Builds a row from string key/value pairs. The base constructor receives the whole map,
         * and this constructor then reads two more keys by exact name.
         */
        public CampaignGridConfigItem(HashMap<String, String> map) {
            super(map);
            // `Integer.parseInt` throws `NumberFormatException` if the key is absent, because
            // `get` then yields null, or if the text is not a decimal int. So a row cannot be
            // built with a missing or malformed type.
            this.encounterType = Integer.parseInt(map.get("encounterType"));
            // The same parsing rules apply as for the type. A value such as "1001" becomes the int
            // 1001 unchanged, with no range check against the type.
            this.encounterId = Integer.parseInt(map.get("encounterId"));
        }
    }

    /**
     * Entrance rows all have encounter id 0. There are 18 of them in `_items` (grids 1, 16, 34, 52
     * and so on up to 517), and each one is followed by that section's rows.
     */
    public static final int ENCOUNTER_TYPE_ENTRANCE = 0;
    /**
     * Type 1 is by far the most common type in the table. No lookup in this class searches it.
     */
    public static final int ENCOUNTER_TYPE_RANDOM_BATTLE = 1;
    /**
     * Searched by `getGridIdByChestId`. In `_items` the chest ids 1 to 24 each occur on exactly
     * one row, so a chest id maps to a single grid.
     */
    public static final int ENCOUNTER_TYPE_CHEST = 2;
    /**
     * Searched by `getGridIdByEliteId`. In `_items` the elite ids 1 to 70 each occur on exactly
     * one row, so an elite id maps to a single grid.
     */
    public static final int ENCOUNTER_TYPE_ELITE_BATTLE = 3;

    /**
     * Returned by both lookups when nothing matches. It cannot be confused with a real cell,
     * because the table's grid ids run from 1 to 566 and never include 0.
     */
    public static final int INVALID_GRID_ID = 0;
    /**
     * This value and the other special ids below are negative, so none of them can collide with a
     * table grid id or with `INVALID_GRID_ID`.
     */
    public static final int ARENA_BATTLE = -1;
    public static final int CARD_GAME_BATTLE = -3;

    /**
     * The values are -1 through -4, with this one and `FRIEND_BATTLE` filling the gaps left by
     * `ARENA_BATTLE` and `CARD_GAME_BATTLE`.
     */
    public static final int MAP_EXPAND_BATTLE = -2;
    public static final int FRIEND_BATTLE = -4;



    /**
     * Linear scan for the grid holding elite battle `battleID`. Cost grows with table size, 566
     * rows here. Example: `getGridIdByEliteId(3)` passes over grid 4, a random battle with id 3,
     * because its type is 1. It stops at grid 42, whose type is 3 and id is 3, and returns 42. An
     * id with no elite row, such as 0 or 71, returns `INVALID_GRID_ID`.
     */
    public int getGridIdByEliteId(int battleID) {
        CampaignGridConfigItem item = first();
        // Null from `first()` or `next()` ends the walk. With no items at all, the body never runs
        // and the method falls through to 0.
        while (item != null) {
            // Both tests are required. Matching on the id alone would return whichever type came
            // first with that number, for example grid 2 (random battle 1) instead of grid 15 for
            // elite 1.
            if (item.encounterType == ENCOUNTER_TYPE_ELITE_BATTLE && item.encounterId == battleID) {
                // Returns the first match in walk order. In this table that is the only match,
                // since elite ids are unique.
                return item.configId;
            }
            // Steps from the current row to the next one. Without reassigning `item`, the loop
            // would never end.
            item = next(item);
        }
        // Reached only after the walk is exhausted without a hit, so callers must compare the
        // result against `INVALID_GRID_ID` rather than assume a real grid.
        return INVALID_GRID_ID;
    }

    /**
     * Same scan as `getGridIdByEliteId`, but keyed on chest rows. Example: `getGridIdByChestId(3)`
     * skips grid 4 (random battle 3) and grid 42 (elite 3) because their types differ. It returns
     * 49, the row with type 2 and id 3. Chest ids outside 1 to 24 find no row and yield 0.
     */
    public int getGridIdByChestId(int chestID) {
        CampaignGridConfigItem item = first();
        while (item != null) {
            // The type check keeps a chest id from matching a battle or elite row that carries the
            // same number.
            if (item.encounterType == ENCOUNTER_TYPE_CHEST && item.encounterId == chestID) {
                return item.configId;
            }
            item = next(item);
        }
        // Returns 0 both for an unknown chest id and for an empty table.
        return INVALID_GRID_ID;
    }

    /**
     * The built-in rows, one per grid. Grid ids run from 1 to 566 in array order, and the second
     * number of each row is one of the four encounter-type constants. The array is static, so
     * every instance of this config serves the same rows. Edits here change what both lookups
     * return. A repeated chest or elite id would make the first row reached by the walk win and
     * hide the other.
     */
    private static final CampaignGridConfigItem[] _items = new CampaignGridConfigItem[]{
            new CampaignGridConfigItem(1, 0, 0),
            new CampaignGridConfigItem(2, 1, 1),
            new CampaignGridConfigItem(3, 1, 2),
            new CampaignGridConfigItem(4, 1, 3),
            new CampaignGridConfigItem(5, 1, 4),
            new CampaignGridConfigItem(6, 1, 1001),
            new CampaignGridConfigItem(7, 1, 1002),
            new CampaignGridConfigItem(8, 1, 1003),
            new CampaignGridConfigItem(9, 1, 1004),
            new CampaignGridConfigItem(10, 1, 5),
            new CampaignGridConfigItem(11, 1, 2),
            new CampaignGridConfigItem(12, 2, 1),
            new CampaignGridConfigItem(13, 1, 4),
            new CampaignGridConfigItem(14, 1, 1005),
            new CampaignGridConfigItem(15, 3, 1),
            new CampaignGridConfigItem(16, 0, 0),
            new CampaignGridConfigItem(17, 1, 7),
            new CampaignGridConfigItem(18, 1, 1007),
            new CampaignGridConfigItem(19, 1, 8),
            new CampaignGridConfigItem(20, 1, 9),
            new CampaignGridConfigItem(21, 1, 10),
            new CampaignGridConfigItem(22, 1, 7),
            new CampaignGridConfigItem(23, 1, 1007),
            new CampaignGridConfigItem(24, 1, 1008),
            new CampaignGridConfigItem(25, 2, 2),
            new CampaignGridConfigItem(26, 1, 1010),
            new CampaignGridConfigItem(27, 1, 11),
            new CampaignGridConfigItem(28, 1, 7),
            new CampaignGridConfigItem(29, 1, 8),
            new CampaignGridConfigItem(30, 1, 1009),
            new CampaignGridConfigItem(31, 1, 10),
            new CampaignGridConfigItem(32, 1, 1011),
            new CampaignGridConfigItem(33, 3, 2),
            new CampaignGridConfigItem(34, 0, 0),
            new CampaignGridConfigItem(35, 1, 13),
            new CampaignGridConfigItem(36, 1, 1013),
            new CampaignGridConfigItem(37, 1, 14),
            new CampaignGridConfigItem(38, 1, 15),
            new CampaignGridConfigItem(39, 1, 16),
            new CampaignGridConfigItem(40, 1, 13),
            new CampaignGridConfigItem(41, 1, 1013),
            new CampaignGridConfigItem(42, 3, 3),
            new CampaignGridConfigItem(43, 1, 1015),
            new CampaignGridConfigItem(44, 1, 1016),
            new CampaignGridConfigItem(45, 1, 17),
            new CampaignGridConfigItem(46, 1, 13),
            new CampaignGridConfigItem(47, 1, 1014),
            new CampaignGridConfigItem(48, 1, 15),
            new CampaignGridConfigItem(49, 2, 3),
            new CampaignGridConfigItem(50, 1, 1017),
            new CampaignGridConfigItem(51, 3, 4),
            new CampaignGridConfigItem(52, 0, 0),
            new CampaignGridConfigItem(53, 1, 19),
            new CampaignGridConfigItem(54, 1, 1019),
            new CampaignGridConfigItem(55, 1, 20),
            new CampaignGridConfigItem(56, 1, 21),
            new CampaignGridConfigItem(57, 1, 22),
            new CampaignGridConfigItem(58, 1, 23),
            new CampaignGridConfigItem(59, 1, 19),
            new CampaignGridConfigItem(60, 1, 1019),
            new CampaignGridConfigItem(61, 3, 5),
            new CampaignGridConfigItem(62, 1, 1021),
            new CampaignGridConfigItem(63, 2, 4),
            new CampaignGridConfigItem(64, 1, 1023),
            new CampaignGridConfigItem(65, 1, 24),
            new CampaignGridConfigItem(66, 1, 19),
            new CampaignGridConfigItem(67, 1, 1020),
            new CampaignGridConfigItem(68, 1, 21),
            new CampaignGridConfigItem(69, 1, 1022),
            new CampaignGridConfigItem(70, 1, 23),
            new CampaignGridConfigItem(71, 1, 1024),
            new CampaignGridConfigItem(72, 3, 6),
            new CampaignGridConfigItem(73, 0, 0),
            new CampaignGridConfigItem(74, 1, 26),
            new CampaignGridConfigItem(75, 1, 1026),
            new CampaignGridConfigItem(76, 3, 7),
            new CampaignGridConfigItem(77, 1, 28),
            new CampaignGridConfigItem(78, 1, 29),
            new CampaignGridConfigItem(79, 1, 30),
            new CampaignGridConfigItem(80, 1, 26),
            new CampaignGridConfigItem(81, 3, 8),
            new CampaignGridConfigItem(82, 1, 1027),
            new CampaignGridConfigItem(83, 1, 1028),
            new CampaignGridConfigItem(84, 1, 1029),
            new CampaignGridConfigItem(85, 1, 1030),
            new CampaignGridConfigItem(86, 1, 31),
            new CampaignGridConfigItem(87, 1, 26),
            new CampaignGridConfigItem(88, 1, 27),
            new CampaignGridConfigItem(89, 1, 28),
            new CampaignGridConfigItem(90, 2, 5),
            new CampaignGridConfigItem(91, 1, 30),
            new CampaignGridConfigItem(92, 1, 1031),
            new CampaignGridConfigItem(93, 3, 9),
            new CampaignGridConfigItem(94, 0, 0),
            new CampaignGridConfigItem(95, 1, 33),
            new CampaignGridConfigItem(96, 1, 1033),
            new CampaignGridConfigItem(97, 3, 10),
            new CampaignGridConfigItem(98, 1, 35),
            new CampaignGridConfigItem(99, 1, 36),
            new CampaignGridConfigItem(100, 1, 37),
            new CampaignGridConfigItem(101, 1, 33),
            new CampaignGridConfigItem(102, 3, 11),
            new CampaignGridConfigItem(103, 1, 34),
            new CampaignGridConfigItem(104, 1, 1035),
            new CampaignGridConfigItem(105, 1, 1036),
            new CampaignGridConfigItem(106, 1, 1037),
            new CampaignGridConfigItem(107, 1, 38),
            new CampaignGridConfigItem(108, 1, 1033),
            new CampaignGridConfigItem(109, 1, 1034),
            new CampaignGridConfigItem(110, 1, 35),
            new CampaignGridConfigItem(111, 1, 36),
            new CampaignGridConfigItem(112, 1, 37),
            new CampaignGridConfigItem(113, 1, 1038),
            new CampaignGridConfigItem(114, 1, 39),
            new CampaignGridConfigItem(115, 1, 34),
            new CampaignGridConfigItem(116, 1, 1035),
            new CampaignGridConfigItem(117, 1, 1036),
            new CampaignGridConfigItem(118, 2, 6),
            new CampaignGridConfigItem(119, 1, 38),
            new CampaignGridConfigItem(120, 1, 1039),
            new CampaignGridConfigItem(121, 3, 12),
            new CampaignGridConfigItem(122, 0, 0),
            new CampaignGridConfigItem(123, 1, 41),
            new CampaignGridConfigItem(124, 1, 1041),
            new CampaignGridConfigItem(125, 1, 42),
            new CampaignGridConfigItem(126, 3, 13),
            new CampaignGridConfigItem(127, 1, 44),
            new CampaignGridConfigItem(128, 1, 45),
            new CampaignGridConfigItem(129, 1, 41),
            new CampaignGridConfigItem(130, 1, 1041),
            new CampaignGridConfigItem(131, 1, 1042),
            new CampaignGridConfigItem(132, 1, 43),
            new CampaignGridConfigItem(133, 1, 1044),
            new CampaignGridConfigItem(134, 1, 1045),
            new CampaignGridConfigItem(135, 1, 46),
            new CampaignGridConfigItem(136, 1, 41),
            new CampaignGridConfigItem(137, 3, 14),
            new CampaignGridConfigItem(138, 1, 1043),
            new CampaignGridConfigItem(139, 1, 44),
            new CampaignGridConfigItem(140, 1, 45),
            new CampaignGridConfigItem(141, 1, 1046),
            new CampaignGridConfigItem(142, 1, 47),
            new CampaignGridConfigItem(143, 1, 42),
            new CampaignGridConfigItem(144, 1, 43),
            new CampaignGridConfigItem(145, 1, 1044),
            new CampaignGridConfigItem(146, 2, 7),
            new CampaignGridConfigItem(147, 1, 46),
            new CampaignGridConfigItem(148, 1, 1047),
            new CampaignGridConfigItem(149, 3, 15),
            new CampaignGridConfigItem(150, 0, 0),
            new CampaignGridConfigItem(151, 1, 49),
            new CampaignGridConfigItem(152, 1, 1049),
            new CampaignGridConfigItem(153, 1, 50),
            new CampaignGridConfigItem(154, 1, 51),
            new CampaignGridConfigItem(155, 1, 52),
            new CampaignGridConfigItem(156, 1, 53),
            new CampaignGridConfigItem(157, 1, 49),
            new CampaignGridConfigItem(158, 3, 16),
            new CampaignGridConfigItem(159, 1, 1050),
            new CampaignGridConfigItem(160, 1, 1051),
            new CampaignGridConfigItem(161, 1, 1052),
            new CampaignGridConfigItem(162, 1, 1053),
            new CampaignGridConfigItem(163, 1, 54),
            new CampaignGridConfigItem(164, 1, 1049),
            new CampaignGridConfigItem(165, 1, 50),
            new CampaignGridConfigItem(166, 1, 51),
            new CampaignGridConfigItem(167, 3, 17),
            new CampaignGridConfigItem(168, 2, 8),
            new CampaignGridConfigItem(169, 1, 1054),
            new CampaignGridConfigItem(170, 1, 55),
            new CampaignGridConfigItem(171, 1, 1050),
            new CampaignGridConfigItem(172, 1, 1051),
            new CampaignGridConfigItem(173, 1, 52),
            new CampaignGridConfigItem(174, 1, 53),
            new CampaignGridConfigItem(175, 1, 54),
            new CampaignGridConfigItem(176, 1, 1055),
            new CampaignGridConfigItem(177, 3, 18),
            new CampaignGridConfigItem(178, 0, 0),
            new CampaignGridConfigItem(179, 1, 57),
            new CampaignGridConfigItem(180, 1, 1057),
            new CampaignGridConfigItem(181, 1, 58),
            new CampaignGridConfigItem(182, 1, 59),
            new CampaignGridConfigItem(183, 2, 9),
            new CampaignGridConfigItem(184, 1, 61),
            new CampaignGridConfigItem(185, 1, 62),
            new CampaignGridConfigItem(186, 1, 57),
            new CampaignGridConfigItem(187, 1, 1057),
            new CampaignGridConfigItem(188, 3, 19),
            new CampaignGridConfigItem(189, 1, 1059),
            new CampaignGridConfigItem(190, 1, 60),
            new CampaignGridConfigItem(191, 1, 1061),
            new CampaignGridConfigItem(192, 1, 1062),
            new CampaignGridConfigItem(193, 1, 63),
            new CampaignGridConfigItem(194, 1, 57),
            new CampaignGridConfigItem(195, 1, 1058),
            new CampaignGridConfigItem(196, 1, 59),
            new CampaignGridConfigItem(197, 1, 1060),
            new CampaignGridConfigItem(198, 1, 61),
            new CampaignGridConfigItem(199, 1, 62),
            new CampaignGridConfigItem(200, 3, 20),
            new CampaignGridConfigItem(201, 1, 64),
            new CampaignGridConfigItem(202, 1, 58),
            new CampaignGridConfigItem(203, 1, 1059),
            new CampaignGridConfigItem(204, 1, 60),
            new CampaignGridConfigItem(205, 1, 1061),
            new CampaignGridConfigItem(206, 1, 1062),
            new CampaignGridConfigItem(207, 1, 1063),
            new CampaignGridConfigItem(208, 1, 1064),
            new CampaignGridConfigItem(209, 3, 21),
            new CampaignGridConfigItem(210, 0, 0),
            new CampaignGridConfigItem(211, 1, 66),
            new CampaignGridConfigItem(212, 1, 1066),
            new CampaignGridConfigItem(213, 1, 67),
            new CampaignGridConfigItem(214, 3, 22),
            new CampaignGridConfigItem(215, 1, 69),
            new CampaignGridConfigItem(216, 1, 70),
            new CampaignGridConfigItem(217, 1, 71),
            new CampaignGridConfigItem(218, 1, 66),
            new CampaignGridConfigItem(219, 3, 23),
            new CampaignGridConfigItem(220, 1, 1067),
            new CampaignGridConfigItem(221, 1, 68),
            new CampaignGridConfigItem(222, 1, 1069),
            new CampaignGridConfigItem(223, 1, 1070),
            new CampaignGridConfigItem(224, 1, 1071),
            new CampaignGridConfigItem(225, 1, 72),
            new CampaignGridConfigItem(226, 1, 1066),
            new CampaignGridConfigItem(227, 1, 67),
            new CampaignGridConfigItem(228, 1, 1068),
            new CampaignGridConfigItem(229, 1, 69),
            new CampaignGridConfigItem(230, 1, 70),
            new CampaignGridConfigItem(231, 1, 71),
            new CampaignGridConfigItem(232, 1, 1072),
            new CampaignGridConfigItem(233, 1, 73),
            new CampaignGridConfigItem(234, 1, 1067),
            new CampaignGridConfigItem(235, 1, 68),
            new CampaignGridConfigItem(236, 1, 1069),
            new CampaignGridConfigItem(237, 1, 1070),
            new CampaignGridConfigItem(238, 2, 10),
            new CampaignGridConfigItem(239, 1, 72),
            new CampaignGridConfigItem(240, 3, 24),
            new CampaignGridConfigItem(241, 3, 25),
            new CampaignGridConfigItem(242, 0, 0),
            new CampaignGridConfigItem(243, 1, 75),
            new CampaignGridConfigItem(244, 1, 1075),
            new CampaignGridConfigItem(245, 3, 26),
            new CampaignGridConfigItem(246, 1, 77),
            new CampaignGridConfigItem(247, 1, 78),
            new CampaignGridConfigItem(248, 1, 79),
            new CampaignGridConfigItem(249, 1, 80),
            new CampaignGridConfigItem(250, 1, 75),
            new CampaignGridConfigItem(251, 1, 1075),
            new CampaignGridConfigItem(252, 1, 76),
            new CampaignGridConfigItem(253, 1, 1077),
            new CampaignGridConfigItem(254, 1, 1078),
            new CampaignGridConfigItem(255, 1, 1079),
            new CampaignGridConfigItem(256, 3, 27),
            new CampaignGridConfigItem(257, 1, 81),
            new CampaignGridConfigItem(258, 1, 75),
            new CampaignGridConfigItem(259, 1, 1076),
            new CampaignGridConfigItem(260, 1, 77),
            new CampaignGridConfigItem(261, 1, 78),
            new CampaignGridConfigItem(262, 1, 79),
            new CampaignGridConfigItem(263, 2, 11),
            new CampaignGridConfigItem(264, 1, 1081),
            new CampaignGridConfigItem(265, 1, 82),
            new CampaignGridConfigItem(266, 1, 76),
            new CampaignGridConfigItem(267, 1, 1077),
            new CampaignGridConfigItem(268, 3, 28),
            new CampaignGridConfigItem(269, 1, 1079),
            new CampaignGridConfigItem(270, 1, 1080),
            new CampaignGridConfigItem(271, 1, 81),
            new CampaignGridConfigItem(272, 1, 1082),
            new CampaignGridConfigItem(273, 3, 29),
            new CampaignGridConfigItem(274, 0, 0),
            new CampaignGridConfigItem(275, 1, 84),
            new CampaignGridConfigItem(276, 1, 1084),
            new CampaignGridConfigItem(277, 1, 85),
            new CampaignGridConfigItem(278, 3, 30),
            new CampaignGridConfigItem(279, 1, 87),
            new CampaignGridConfigItem(280, 1, 88),
            new CampaignGridConfigItem(281, 1, 89),
            new CampaignGridConfigItem(282, 1, 90),
            new CampaignGridConfigItem(283, 1, 84),
            new CampaignGridConfigItem(284, 1, 1084),
            new CampaignGridConfigItem(285, 1, 1085),
            new CampaignGridConfigItem(286, 1, 86),
            new CampaignGridConfigItem(287, 1, 1087),
            new CampaignGridConfigItem(288, 1, 1088),
            new CampaignGridConfigItem(289, 1, 1089),
            new CampaignGridConfigItem(290, 1, 1090),
            new CampaignGridConfigItem(291, 1, 91),
            new CampaignGridConfigItem(292, 1, 84),
            new CampaignGridConfigItem(293, 1, 85),
            new CampaignGridConfigItem(294, 1, 1086),
            new CampaignGridConfigItem(295, 1, 87),
            new CampaignGridConfigItem(296, 1, 88),
            new CampaignGridConfigItem(297, 1, 89),
            new CampaignGridConfigItem(298, 3, 31),
            new CampaignGridConfigItem(299, 1, 1091),
            new CampaignGridConfigItem(300, 1, 92),
            new CampaignGridConfigItem(301, 1, 1085),
            new CampaignGridConfigItem(302, 3, 32),
            new CampaignGridConfigItem(303, 1, 1087),
            new CampaignGridConfigItem(304, 2, 12),
            new CampaignGridConfigItem(305, 1, 1089),
            new CampaignGridConfigItem(306, 1, 90),
            new CampaignGridConfigItem(307, 1, 91),
            new CampaignGridConfigItem(308, 1, 1092),
            new CampaignGridConfigItem(309, 3, 33),
            new CampaignGridConfigItem(310, 0, 0),
            new CampaignGridConfigItem(311, 1, 94),
            new CampaignGridConfigItem(312, 1, 1094),
            new CampaignGridConfigItem(313, 1, 95),
            new CampaignGridConfigItem(314, 1, 96),
            new CampaignGridConfigItem(315, 1, 97),
            new CampaignGridConfigItem(316, 3, 34),
            new CampaignGridConfigItem(317, 1, 99),
            new CampaignGridConfigItem(318, 1, 100),
            new CampaignGridConfigItem(319, 1, 94),
            new CampaignGridConfigItem(320, 3, 35),
            new CampaignGridConfigItem(321, 1, 1095),
            new CampaignGridConfigItem(322, 1, 1096),
            new CampaignGridConfigItem(323, 1, 1097),
            new CampaignGridConfigItem(324, 1, 98),
            new CampaignGridConfigItem(325, 1, 1099),
            new CampaignGridConfigItem(326, 1, 1100),
            new CampaignGridConfigItem(327, 1, 101),
            new CampaignGridConfigItem(328, 1, 1094),
            new CampaignGridConfigItem(329, 2, 13),
            new CampaignGridConfigItem(330, 1, 96),
            new CampaignGridConfigItem(331, 3, 36),
            new CampaignGridConfigItem(332, 1, 1098),
            new CampaignGridConfigItem(333, 1, 99),
            new CampaignGridConfigItem(334, 1, 100),
            new CampaignGridConfigItem(335, 2, 14),
            new CampaignGridConfigItem(336, 1, 102),
            new CampaignGridConfigItem(337, 1, 95),
            new CampaignGridConfigItem(338, 1, 1096),
            new CampaignGridConfigItem(339, 1, 97),
            new CampaignGridConfigItem(340, 1, 98),
            new CampaignGridConfigItem(341, 1, 1099),
            new CampaignGridConfigItem(342, 3, 37),
            new CampaignGridConfigItem(343, 1, 1101),
            new CampaignGridConfigItem(344, 1, 1102),
            new CampaignGridConfigItem(345, 3, 38),
            new CampaignGridConfigItem(346, 0, 0),
            new CampaignGridConfigItem(347, 1, 104),
            new CampaignGridConfigItem(348, 1, 1104),
            new CampaignGridConfigItem(349, 1, 105),
            new CampaignGridConfigItem(350, 3, 39),
            new CampaignGridConfigItem(351, 1, 107),
            new CampaignGridConfigItem(352, 1, 108),
            new CampaignGridConfigItem(353, 1, 109),
            new CampaignGridConfigItem(354, 1, 110),
            new CampaignGridConfigItem(355, 1, 104),
            new CampaignGridConfigItem(356, 1, 1104),
            new CampaignGridConfigItem(357, 3, 40),
            new CampaignGridConfigItem(358, 1, 106),
            new CampaignGridConfigItem(359, 1, 1107),
            new CampaignGridConfigItem(360, 1, 1108),
            new CampaignGridConfigItem(361, 2, 15),
            new CampaignGridConfigItem(362, 1, 1110),
            new CampaignGridConfigItem(363, 1, 111),
            new CampaignGridConfigItem(364, 1, 104),
            new CampaignGridConfigItem(365, 1, 1105),
            new CampaignGridConfigItem(366, 1, 1106),
            new CampaignGridConfigItem(367, 1, 107),
            new CampaignGridConfigItem(368, 1, 108),
            new CampaignGridConfigItem(369, 1, 1109),
            new CampaignGridConfigItem(370, 1, 110),
            new CampaignGridConfigItem(371, 1, 1111),
            new CampaignGridConfigItem(372, 3, 41),
            new CampaignGridConfigItem(373, 1, 105),
            new CampaignGridConfigItem(374, 2, 16),
            new CampaignGridConfigItem(375, 1, 1107),
            new CampaignGridConfigItem(376, 1, 1108),
            new CampaignGridConfigItem(377, 3, 42),
            new CampaignGridConfigItem(378, 1, 1110),
            new CampaignGridConfigItem(379, 1, 111),
            new CampaignGridConfigItem(380, 3, 43),
            new CampaignGridConfigItem(381, 3, 44),
            new CampaignGridConfigItem(382, 0, 0),
            new CampaignGridConfigItem(383, 1, 114),
            new CampaignGridConfigItem(384, 1, 1114),
            new CampaignGridConfigItem(385, 3, 45),
            new CampaignGridConfigItem(386, 1, 116),
            new CampaignGridConfigItem(387, 1, 117),
            new CampaignGridConfigItem(388, 1, 118),
            new CampaignGridConfigItem(389, 1, 119),
            new CampaignGridConfigItem(390, 1, 120),
            new CampaignGridConfigItem(391, 1, 2114),
            new CampaignGridConfigItem(392, 1, 1114),
            new CampaignGridConfigItem(393, 1, 115),
            new CampaignGridConfigItem(394, 1, 1116),
            new CampaignGridConfigItem(395, 1, 1117),
            new CampaignGridConfigItem(396, 1, 1118),
            new CampaignGridConfigItem(397, 1, 1119),
            new CampaignGridConfigItem(398, 1, 1120),
            new CampaignGridConfigItem(399, 1, 121),
            new CampaignGridConfigItem(400, 1, 114),
            new CampaignGridConfigItem(401, 3, 46),
            new CampaignGridConfigItem(402, 1, 2116),
            new CampaignGridConfigItem(403, 1, 2117),
            new CampaignGridConfigItem(404, 3, 47),
            new CampaignGridConfigItem(405, 1, 2119),
            new CampaignGridConfigItem(406, 1, 120),
            new CampaignGridConfigItem(407, 3, 48),
            new CampaignGridConfigItem(408, 2, 17),
            new CampaignGridConfigItem(409, 1, 1115),
            new CampaignGridConfigItem(410, 1, 1116),
            new CampaignGridConfigItem(411, 1, 1117),
            new CampaignGridConfigItem(412, 1, 118),
            new CampaignGridConfigItem(413, 1, 1119),
            new CampaignGridConfigItem(414, 1, 1120),
            new CampaignGridConfigItem(415, 1, 1121),
            new CampaignGridConfigItem(416, 1, 122),
            new CampaignGridConfigItem(417, 1, 123),
            new CampaignGridConfigItem(418, 1, 116),
            new CampaignGridConfigItem(419, 1, 117),
            new CampaignGridConfigItem(420, 1, 1118),
            new CampaignGridConfigItem(421, 1, 119),
            new CampaignGridConfigItem(422, 3, 49),
            new CampaignGridConfigItem(423, 2, 18),
            new CampaignGridConfigItem(424, 1, 1122),
            new CampaignGridConfigItem(425, 1, 1123),
            new CampaignGridConfigItem(426, 3, 50),
            new CampaignGridConfigItem(427, 0, 0),
            new CampaignGridConfigItem(428, 1, 125),
            new CampaignGridConfigItem(429, 1, 1125),
            new CampaignGridConfigItem(430, 1, 126),
            new CampaignGridConfigItem(431, 1, 127),
            new CampaignGridConfigItem(432, 1, 128),
            new CampaignGridConfigItem(433, 1, 129),
            new CampaignGridConfigItem(434, 1, 130),
            new CampaignGridConfigItem(435, 2, 19),
            new CampaignGridConfigItem(436, 1, 2125),
            new CampaignGridConfigItem(437, 1, 1125),
            new CampaignGridConfigItem(438, 1, 1126),
            new CampaignGridConfigItem(439, 1, 1127),
            new CampaignGridConfigItem(440, 3, 51),
            new CampaignGridConfigItem(441, 1, 1129),
            new CampaignGridConfigItem(442, 1, 1130),
            new CampaignGridConfigItem(443, 3, 52),
            new CampaignGridConfigItem(444, 1, 132),
            new CampaignGridConfigItem(445, 1, 125),
            new CampaignGridConfigItem(446, 3, 53),
            new CampaignGridConfigItem(447, 1, 127),
            new CampaignGridConfigItem(448, 1, 1128),
            new CampaignGridConfigItem(449, 1, 129),
            new CampaignGridConfigItem(450, 1, 2130),
            new CampaignGridConfigItem(451, 1, 131),
            new CampaignGridConfigItem(452, 1, 1132),
            new CampaignGridConfigItem(453, 1, 133),
            new CampaignGridConfigItem(454, 1, 126),
            new CampaignGridConfigItem(455, 1, 1127),
            new CampaignGridConfigItem(456, 1, 128),
            new CampaignGridConfigItem(457, 3, 54),
            new CampaignGridConfigItem(458, 1, 1130),
            new CampaignGridConfigItem(459, 1, 1131),
            new CampaignGridConfigItem(460, 3, 55),
            new CampaignGridConfigItem(461, 1, 1133),
            new CampaignGridConfigItem(462, 1, 134),
            new CampaignGridConfigItem(463, 2, 20),
            new CampaignGridConfigItem(464, 1, 1128),
            new CampaignGridConfigItem(465, 1, 1129),
            new CampaignGridConfigItem(466, 1, 130),
            new CampaignGridConfigItem(467, 1, 131),
            new CampaignGridConfigItem(468, 1, 132),
            new CampaignGridConfigItem(469, 1, 133),
            new CampaignGridConfigItem(470, 1, 1134),
            new CampaignGridConfigItem(471, 3, 56),
            new CampaignGridConfigItem(472, 0, 0),
            new CampaignGridConfigItem(473, 1, 136),
            new CampaignGridConfigItem(474, 1, 1136),
            new CampaignGridConfigItem(475, 1, 137),
            new CampaignGridConfigItem(476, 1, 138),
            new CampaignGridConfigItem(477, 1, 139),
            new CampaignGridConfigItem(478, 1, 140),
            new CampaignGridConfigItem(479, 1, 141),
            new CampaignGridConfigItem(480, 2, 21),
            new CampaignGridConfigItem(481, 1, 2136),
            new CampaignGridConfigItem(482, 1, 1136),
            new CampaignGridConfigItem(483, 1, 1137),
            new CampaignGridConfigItem(484, 1, 1138),
            new CampaignGridConfigItem(485, 1, 1139),
            new CampaignGridConfigItem(486, 3, 57),
            new CampaignGridConfigItem(487, 1, 1141),
            new CampaignGridConfigItem(488, 1, 142),
            new CampaignGridConfigItem(489, 1, 143),
            new CampaignGridConfigItem(490, 1, 136),
            new CampaignGridConfigItem(491, 3, 58),
            new CampaignGridConfigItem(492, 1, 2138),
            new CampaignGridConfigItem(493, 1, 2139),
            new CampaignGridConfigItem(494, 1, 1140),
            new CampaignGridConfigItem(495, 1, 2141),
            new CampaignGridConfigItem(496, 1, 1142),
            new CampaignGridConfigItem(497, 1, 1143),
            new CampaignGridConfigItem(498, 3, 59),
            new CampaignGridConfigItem(499, 1, 137),
            new CampaignGridConfigItem(500, 1, 1138),
            new CampaignGridConfigItem(501, 1, 1139),
            new CampaignGridConfigItem(502, 1, 2140),
            new CampaignGridConfigItem(503, 1, 141),
            new CampaignGridConfigItem(504, 3, 60),
            new CampaignGridConfigItem(505, 1, 2143),
            new CampaignGridConfigItem(506, 1, 144),
            new CampaignGridConfigItem(507, 1, 145),
            new CampaignGridConfigItem(508, 1, 138),
            new CampaignGridConfigItem(509, 1, 139),
            new CampaignGridConfigItem(510, 1, 140),
            new CampaignGridConfigItem(511, 3, 61),
            new CampaignGridConfigItem(512, 1, 2142),
            new CampaignGridConfigItem(513, 1, 143),
            new CampaignGridConfigItem(514, 2, 22),
            new CampaignGridConfigItem(515, 1, 1145),
            new CampaignGridConfigItem(516, 3, 62),
            new CampaignGridConfigItem(517, 0, 0),
            new CampaignGridConfigItem(518, 1, 147),
            new CampaignGridConfigItem(519, 1, 1147),
            new CampaignGridConfigItem(520, 2, 23),
            new CampaignGridConfigItem(521, 1, 149),
            new CampaignGridConfigItem(522, 1, 150),
            new CampaignGridConfigItem(523, 1, 151),
            new CampaignGridConfigItem(524, 1, 152),
            new CampaignGridConfigItem(525, 1, 153),
            new CampaignGridConfigItem(526, 1, 154),
            new CampaignGridConfigItem(527, 1, 2147),
            new CampaignGridConfigItem(528, 3, 63),
            new CampaignGridConfigItem(529, 1, 148),
            new CampaignGridConfigItem(530, 1, 1149),
            new CampaignGridConfigItem(531, 1, 1150),
            new CampaignGridConfigItem(532, 3, 64),
            new CampaignGridConfigItem(533, 1, 1152),
            new CampaignGridConfigItem(534, 1, 1153),
            new CampaignGridConfigItem(535, 3, 65),
            new CampaignGridConfigItem(536, 1, 155),
            new CampaignGridConfigItem(537, 1, 147),
            new CampaignGridConfigItem(538, 1, 1148),
            new CampaignGridConfigItem(539, 1, 2149),
            new CampaignGridConfigItem(540, 1, 2150),
            new CampaignGridConfigItem(541, 1, 1151),
            new CampaignGridConfigItem(542, 1, 2152),
            new CampaignGridConfigItem(543, 1, 2153),
            new CampaignGridConfigItem(544, 1, 1154),
            new CampaignGridConfigItem(545, 1, 1155),
            new CampaignGridConfigItem(546, 1, 156),
            new CampaignGridConfigItem(547, 1, 2148),
            new CampaignGridConfigItem(548, 1, 1149),
            new CampaignGridConfigItem(549, 1, 1150),
            new CampaignGridConfigItem(550, 3, 66),
            new CampaignGridConfigItem(551, 1, 1152),
            new CampaignGridConfigItem(552, 1, 1153),
            new CampaignGridConfigItem(553, 1, 2154),
            new CampaignGridConfigItem(554, 3, 67),
            new CampaignGridConfigItem(555, 3, 68),
            new CampaignGridConfigItem(556, 1, 157),
            new CampaignGridConfigItem(557, 1, 149),
            new CampaignGridConfigItem(558, 1, 150),
            new CampaignGridConfigItem(559, 1, 2151),
            new CampaignGridConfigItem(560, 1, 152),
            new CampaignGridConfigItem(561, 1, 153),
            new CampaignGridConfigItem(562, 1, 154),
            new CampaignGridConfigItem(563, 3, 69),
            new CampaignGridConfigItem(564, 2, 24),
            new CampaignGridConfigItem(565, 1, 1157),
            new CampaignGridConfigItem(566, 3, 70)
    };

    /**
     * Gives AConfig a runtime class token for the item type, because the generic parameter is
     * erased at runtime and cannot be read back from `CampaignGridConfigItem` otherwise.
     */
    @Override
    protected Class<CampaignGridConfigItem> getItemClass() {
        return CampaignGridConfigItem.class;
    }

    /**
     * The hook through which this subclass supplies its rows to the base class. Nothing else in
     * this class exposes `_items`.
     */
    @Override
    protected CampaignGridConfigItem[] internalItems() {
        // Returns the static array object itself rather than a new array. Every call, on any
        // instance, yields the same reference.
        return _items;
    }

}
