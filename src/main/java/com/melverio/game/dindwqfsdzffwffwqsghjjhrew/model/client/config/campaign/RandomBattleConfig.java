/*
 * Keeps a fixed table of random-battle rows in code and hands it to the generic AConfig base
 * through two overrides. Each row is a RandomBattleConfigItem holding an id, a power figure, a
 * troop count, a space-separated list of troop names, an exp value and a user level. Rows can be
 * built in two ways: positionally, as the static table here does, or from a string map whose
 * numeric entries are parsed one by one. internalItems returns the static rows and getItemClass
 * returns the item type, so the base class receives both the data and its runtime element type
 * from this subclass.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.campaign;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.AConfig;

import java.util.HashMap;

/**
 * Binds AConfig's type parameter to the nested item class, so the rows from internalItems and the
 * class from getItemClass refer to the same type.
 */
public class RandomBattleConfig extends AConfig<RandomBattleConfig.RandomBattleConfigItem> {
    private final static RandomBattleConfigItem[] _items = {
            new RandomBattleConfigItem(1, 375, 1, "迅猛龙", 10, 3),
            new RandomBattleConfigItem(2, 950, 1, "迅猛龙", 14, 4),
            new RandomBattleConfigItem(3, 1500, 1, "迅猛龙", 18, 5),
            new RandomBattleConfigItem(4, 2500, 2, "恐鸟 迅猛龙", 22, 6),
            new RandomBattleConfigItem(5, 3900, 2, "迅猛龙 迅猛龙", 26, 7),
            new RandomBattleConfigItem(6, 6354, 2, "恐鸟 古巨蜥", 40, 8),
            new RandomBattleConfigItem(7, 4600, 2, "迅猛龙 肿头龙", 40, 8),
            new RandomBattleConfigItem(8, 5800, 3, "恐鸟 迅猛龙 肿头龙", 46, 8),
            new RandomBattleConfigItem(9, 7400, 3, "迅猛龙 迅猛龙 恐鸟", 52, 8),
            new RandomBattleConfigItem(10, 9400, 3, "肿头龙 肿头龙 迅猛龙", 58, 9),
            new RandomBattleConfigItem(11, 12000, 2, "迅猛龙 雷兽", 64, 10),
            new RandomBattleConfigItem(12, 22050, 3, "肿头龙 鸭嘴龙 甲龙", 80, 11),
            new RandomBattleConfigItem(13, 14000, 2, "古巨蜥 迅猛龙", 80, 11),
            new RandomBattleConfigItem(14, 16830, 3, "恐鸟 肿头龙 迅猛龙", 88, 11),
            new RandomBattleConfigItem(15, 21000, 2, "古巨蜥 鸭嘴龙", 96, 11),
            new RandomBattleConfigItem(16, 26000, 3, "雷兽 鸭嘴龙 古巨蜥", 104, 12),
            new RandomBattleConfigItem(17, 32000, 3, "古巨蜥 雷兽 迅猛龙", 112, 13),
            new RandomBattleConfigItem(18, 46675, 2, "剑齿虎 迅猛龙", 140, 15),
            new RandomBattleConfigItem(19, 38000, 3, "甲龙 肿头龙 雷兽", 150, 15),
            new RandomBattleConfigItem(20, 42750, 2, "古巨蜥 雷兽", 160, 15),
            new RandomBattleConfigItem(21, 47500, 3, "雷兽 恐鸟 迅猛龙", 170, 15),
            new RandomBattleConfigItem(22, 52250, 2, "迅猛龙 甲龙", 180, 15),
            new RandomBattleConfigItem(23, 57950, 3, "迅猛龙 古巨蜥 鸭嘴龙", 190, 15),
            new RandomBattleConfigItem(24, 64125, 3, "古巨蜥 鸭嘴龙 迅猛龙", 200, 16),
            new RandomBattleConfigItem(25, 88350, 2, "剑齿虎 古巨蜥", 240, 18),
            new RandomBattleConfigItem(26, 63650, 2, "迅猛龙 甲龙", 250, 18),
            new RandomBattleConfigItem(27, 70300, 2, "甲龙 剑齿虎", 260, 18),
            new RandomBattleConfigItem(28, 77900, 3, "古巨蜥 甲龙 剑齿虎", 270, 18),
            new RandomBattleConfigItem(29, 86070, 2, "甲龙 古巨蜥", 280, 18),
            new RandomBattleConfigItem(30, 95000, 2, "剑齿虎 鸭嘴龙", 290, 18),
            new RandomBattleConfigItem(31, 104500, 3, "恐鳄 古巨蜥 甲龙", 300, 19),


            new RandomBattleConfigItem(32, 128440, 2, "翼龙 迅猛龙", 360, 21),
            new RandomBattleConfigItem(33, 101080, 2, "甲龙 恐鳄", 360, 21),
            new RandomBattleConfigItem(34, 109203, 2, "剑齿虎 古巨蜥", 368, 21),
            new RandomBattleConfigItem(35, 117325, 3, "恐鳄 甲龙 古巨蜥", 376, 21),
            new RandomBattleConfigItem(36, 126350, 3, "甲龙 鸭嘴龙 恐鳄", 384, 21),
            new RandomBattleConfigItem(37, 135375, 2, "雷兽 古巨蜥", 392, 21),
            new RandomBattleConfigItem(38, 144400, 3, "剑齿虎 恐鳄 雷兽", 400, 21),
            new RandomBattleConfigItem(39, 153425, 2, "甲龙 迅猛龙", 408, 22),
            new RandomBattleConfigItem(40, 185879, 3, "鸭嘴龙 恐鳄 古巨蜥", 480, 24),
            new RandomBattleConfigItem(41, 151620, 2, "恐鳄 剑齿虎", 500, 24),
            new RandomBattleConfigItem(42, 162991, 2, "剑齿虎 角龙", 520, 24),
            new RandomBattleConfigItem(43, 175311, 1, "恐鳄", 540, 24),
            new RandomBattleConfigItem(44, 188577, 2, "剑齿虎 恐鳄", 560, 24),
            new RandomBattleConfigItem(45, 202791, 3, "恐鳄 剑齿虎 角龙", 580, 24),
            new RandomBattleConfigItem(46, 217953, 1, "角龙", 600, 24),
            new RandomBattleConfigItem(47, 235011, 3, "角龙 恐鳄 剑齿虎", 620, 25),
            new RandomBattleConfigItem(48, 283813, 2, "洞熊 恐鳄", 750, 27),
            new RandomBattleConfigItem(49, 268650, 3, "恐鳄 洞熊 甲龙", 760, 27),
            new RandomBattleConfigItem(50, 288551, 3, "迅猛龙 甲龙 剑齿虎", 770, 27),
            new RandomBattleConfigItem(51, 304471, 3, "恐鳄 肿头龙 恐鸟", 780, 27),
            new RandomBattleConfigItem(52, 322381, 3, "古巨蜥 甲龙 剑齿虎", 790, 27),
            new RandomBattleConfigItem(53, 339297, 3, "甲龙 迅猛龙 恐鳄", 800, 27),
            new RandomBattleConfigItem(54, 358202, 3, "角龙 剑齿虎 肿头龙", 810, 27),
            new RandomBattleConfigItem(55, 378101, 2, "古巨蜥 洞熊", 820, 28),
            new RandomBattleConfigItem(56, 435324, 3, "恐鳄 古巨蜥 甲龙", 1000, 30),
            new RandomBattleConfigItem(57, 387331, 3, "剑齿虎 古巨蜥 恐鳄", 1030, 30),
            new RandomBattleConfigItem(58, 408625, 3, "鸭嘴龙 恐鳄 翼龙", 1060, 30),
            new RandomBattleConfigItem(59, 430932, 2, "鸭嘴龙 洞熊", 1090, 30),
            new RandomBattleConfigItem(60, 454253, 2, "角龙 恐鳄", 1120, 30),
            new RandomBattleConfigItem(61, 480616, 3, "甲龙 迅猛龙 翼龙", 1150, 30),
            new RandomBattleConfigItem(62, 507993, 2, "翼龙 雷兽", 1180, 30),
            new RandomBattleConfigItem(63, 537397, 3, "甲龙 角龙 翼龙", 1210, 31),
            new RandomBattleConfigItem(64, 567816, 2, "古巨蜥 甲龙", 1240, 31),
            new RandomBattleConfigItem(65, 676716, 3, "翼龙 剑齿虎 古巨蜥", 1500, 33),
            new RandomBattleConfigItem(66, 615007, 3, "剑齿虎 恐鳄 恐鳄", 1540, 33),
            new RandomBattleConfigItem(67, 646279, 3, "恐鳄 甲龙 雷兽", 1580, 33),
            new RandomBattleConfigItem(68, 680678, 3, "剑齿虎 古巨蜥 洞熊", 1620, 33),
            new RandomBattleConfigItem(69, 719247, 3, "恐鳄 洞熊 恐鸟", 1660, 33),
            new RandomBattleConfigItem(70, 760942, 3, "洞熊 剑齿虎 角龙", 1700, 33),
            new RandomBattleConfigItem(71, 799510, 3, "霸王龙 翼龙 甲龙", 1740, 33),
            new RandomBattleConfigItem(72, 840163, 2, "猛犸象 迅猛龙", 1780, 34),
            new RandomBattleConfigItem(73, 882901, 3, "剑龙 霸王龙 翼龙", 1820, 34),
            new RandomBattleConfigItem(74, 1026335, 3, "翼龙 剑龙 角龙", 2100, 36),
            new RandomBattleConfigItem(75, 929050, 2, "霸王龙 肿头龙", 2140, 36),
            new RandomBattleConfigItem(76, 980905, 3, "翼龙 霸王龙 角龙", 2180, 36),
            new RandomBattleConfigItem(77, 1021956, 3, "霸王龙 剑龙 甲龙", 2220, 36),
            new RandomBattleConfigItem(78, 1082452, 3, "剑龙 鸭嘴龙 翼龙", 2260, 36),
            new RandomBattleConfigItem(79, 1155912, 2, "翼龙 洞熊", 2300, 36),
            new RandomBattleConfigItem(80, 1220730, 2, "角龙 恐鳄", 2340, 36),
            new RandomBattleConfigItem(81, 1296351, 2, "恐鳄 角龙", 2380, 37),
            new RandomBattleConfigItem(82, 1371970, 2, "剑齿虎 翼龙", 2420, 37),
            new RandomBattleConfigItem(83, 1724146, 2, "古巨蜥 恐鳄", 2800, 39),
            new RandomBattleConfigItem(84, 1223864, 3, "霸王龙 猛犸象 恐鳄", 2870, 39),
            new RandomBattleConfigItem(85, 1264659, 3, "剑龙 洞熊 翼龙", 2940, 39),
            new RandomBattleConfigItem(86, 1323813, 3, "翼龙 剑齿虎 角龙", 3010, 39),
            new RandomBattleConfigItem(87, 1387046, 2, "霸王龙 角龙", 3080, 39),
            new RandomBattleConfigItem(88, 1448238, 3, "甲龙 剑齿虎 霸王龙", 3150, 39),
            new RandomBattleConfigItem(89, 1520567, 3, "猛犸象 剑龙 霸王龙", 3220, 39),
            new RandomBattleConfigItem(90, 1591023, 2, "角龙 翼龙", 3290, 40),
            new RandomBattleConfigItem(91, 1672614, 2, "翼龙 洞熊", 3360, 40),
            new RandomBattleConfigItem(92, 1754205, 2, "洞熊 角龙", 3430, 40),
            new RandomBattleConfigItem(93, 2350897, 2, "恐鳄 洞熊", 4000, 42),
            new RandomBattleConfigItem(94, 1701031, 2, "猛犸象 翼龙", 4100, 42),
            new RandomBattleConfigItem(95, 1756349, 3, "霸王龙 猛犸象 翼龙", 4200, 42),
            new RandomBattleConfigItem(96, 1814434, 3, "剑龙 翼龙 角龙", 4300, 42),
            new RandomBattleConfigItem(97, 1875283, 3, "猛犸象 翼龙 霸王龙", 4400, 42),
            new RandomBattleConfigItem(98, 1938239, 2, "剑龙 恐鳄", 4500, 42),
            new RandomBattleConfigItem(99, 2006004, 3, "角龙 剑齿虎 霸王龙", 4600, 42),
            new RandomBattleConfigItem(100, 2074429, 3, "洞熊 剑龙 霸王龙", 4700, 43),
            new RandomBattleConfigItem(101, 2143575, 1, "剑龙", 4800, 43),
            new RandomBattleConfigItem(102, 2212725, 2, "霸王龙 角龙", 4900, 43),
            new RandomBattleConfigItem(103, 2210884, 2, "翼龙 甲龙", 5700, 45),
            new RandomBattleConfigItem(104, 2214253, 2, "恐鳄 角龙", 5850, 45),
            new RandomBattleConfigItem(105, 2279145, 2, "猛犸象 恐鳄", 6000, 45),
            new RandomBattleConfigItem(106, 2344036, 3, "霸王龙 金刚 翼龙", 6150, 45),
            new RandomBattleConfigItem(107, 2410251, 3, "梁龙 翼龙 甲龙", 6300, 45),
            new RandomBattleConfigItem(108, 2476466, 3, "金刚 霸王龙 洞熊", 6450, 45),
            new RandomBattleConfigItem(109, 2547980, 2, "霸王龙 恐鳄", 6600, 45),
            new RandomBattleConfigItem(110, 2623467, 3, "角龙 翼龙 霸王龙", 6750, 45),
            new RandomBattleConfigItem(111, 2701601, 3, "金刚 梁龙 棘背龙", 6900, 46),
            new RandomBattleConfigItem(112, 2781059, 2, "角龙 洞熊", 7050, 46),
            new RandomBattleConfigItem(113, 2999346, 3, "翼龙 角龙 剑齿虎", 7900, 48),
            new RandomBattleConfigItem(114, 3000072, 3, "剑齿虎 翼龙 翼龙", 8080, 48),
            new RandomBattleConfigItem(115, 3081786, 2, "角龙 恐鳄", 8260, 48),
            new RandomBattleConfigItem(116, 3165834, 2, "猛犸象 翼龙", 8440, 48),
            new RandomBattleConfigItem(117, 3256886, 3, "霸王龙 金刚 恐鳄", 8620, 48),
            new RandomBattleConfigItem(118, 3350273, 3, "梁龙 霸王龙 角龙", 8800, 48),
            new RandomBattleConfigItem(119, 3443661, 3, "金刚 剑齿虎 洞熊", 8980, 48),
            new RandomBattleConfigItem(120, 3540552, 2, "霸王龙 猛犸象", 9160, 48),
            new RandomBattleConfigItem(121, 3642111, 3, "角龙 洞熊 霸王龙", 9340, 49),
            new RandomBattleConfigItem(122, 3747172, 3, "金刚 梁龙 棘背龙", 9520, 49),
            new RandomBattleConfigItem(123, 3852231, 2, "翼龙 角龙", 9700, 49),
            new RandomBattleConfigItem(124, 4538736, 2, "洞熊 翼龙", 10600, 51),
            new RandomBattleConfigItem(125, 4057815, 2, "霸王龙 角龙", 10800, 51),
            new RandomBattleConfigItem(126, 4170982, 3, "角龙 翼龙 洞熊", 11000, 51),
            new RandomBattleConfigItem(127, 4284149, 3, "角龙 剑龙 翼龙", 11200, 51),
            new RandomBattleConfigItem(128, 4403781, 2, "猛犸象 角龙", 11400, 51),
            new RandomBattleConfigItem(129, 4523412, 2, "剑龙 棘背龙", 11600, 51),
            new RandomBattleConfigItem(130, 4646280, 3, "剑龙 翼龙 剑齿虎", 11800, 51),
            new RandomBattleConfigItem(131, 4772379, 2, "梁龙 翼龙", 12000, 51),
            new RandomBattleConfigItem(132, 4901713, 2, "金刚 翼龙", 12200, 51),
            new RandomBattleConfigItem(133, 5034278, 3, "棘背龙 梁龙 霸王龙", 12400, 52),
            new RandomBattleConfigItem(134, 5173313, 3, "翼龙 猛犸象 角龙", 12600, 52),


            new RandomBattleConfigItem(135, 4530581, 3, "金刚 角龙 翼龙", 13800, 54),
            new RandomBattleConfigItem(136, 6782371, 2, "翼龙 角龙", 14020, 54),
            new RandomBattleConfigItem(137, 7048623, 2, "霸王龙 剑龙", 14240, 54),
            new RandomBattleConfigItem(138, 7305460, 2, "剑龙 翼龙", 14460, 54),
            new RandomBattleConfigItem(139, 7527772, 3, "洞熊 翼龙 猛犸象", 14680, 54),
            new RandomBattleConfigItem(140, 7765909, 3, "翼龙 剑龙 角龙", 14900, 54),
            new RandomBattleConfigItem(141, 8003914, 2, "霸王龙 洞熊", 15120, 54),
            new RandomBattleConfigItem(142, 8249767, 2, "梁龙 棘背龙", 15340, 54),
            new RandomBattleConfigItem(143, 8501493, 3, "剑龙 翼龙 洞熊", 15560, 54),
            new RandomBattleConfigItem(144, 8763038, 2, "梁龙 翼龙", 15780, 55),
            new RandomBattleConfigItem(145, 9028425, 2, "金刚 霸王龙", 16000, 55),
            new RandomBattleConfigItem(146, 10257775, 3, "棘背龙 梁龙 霸王龙", 17500, 57),
            new RandomBattleConfigItem(147, 10765020, 3, "翼龙 猛犸象 角龙", 17750, 57),
            new RandomBattleConfigItem(148, 11034146, 3, "金刚 角龙 翼龙", 18000, 57),
            new RandomBattleConfigItem(149, 11303271, 2, "霸王龙 角龙", 18250, 57),
            new RandomBattleConfigItem(150, 11585852, 2, "洞熊 霸王龙", 18500, 57),
            new RandomBattleConfigItem(151, 11841522, 2, "翼龙 猛犸象", 18750, 57),
            new RandomBattleConfigItem(152, 12110648, 3, "翼龙 猛犸象 洞熊", 19000, 57),
            new RandomBattleConfigItem(153, 12379773, 3, "剑龙 剑龙 霸王龙", 19250, 57),
            new RandomBattleConfigItem(154, 12662354, 2, "猛犸象 棘背龙", 19500, 58),
            new RandomBattleConfigItem(155, 12918024, 2, "霸王龙 梁龙", 19750, 58),
            new RandomBattleConfigItem(156, 13187150, 3, "剑龙 棘背龙 金刚", 20000, 59),
            new RandomBattleConfigItem(157, 13456275, 2, "梁龙 棘背龙", 20250, 59),
            new RandomBattleConfigItem(158, 16008256, 1, "金刚", 21700, 60),



            // 1000 level
            new RandomBattleConfigItem(1001, 375, 1, "恐鸟", 10, 3),
            new RandomBattleConfigItem(1002, 950, 1, "恐鸟", 14, 4),
            new RandomBattleConfigItem(1003, 1500, 1, "恐鸟", 18, 5),
            new RandomBattleConfigItem(1004, 2500, 2, "肿头龙 迅猛龙", 22, 6),
            new RandomBattleConfigItem(1005, 3900, 2, "迅猛龙 肿头龙", 26, 7),
            new RandomBattleConfigItem(1006, 6354, 2, "恐鸟 迅猛龙", 40, 8),
            new RandomBattleConfigItem(1007, 4600, 2, "迅猛龙 肿头龙", 40, 8),
            new RandomBattleConfigItem(1008, 5800, 2, "恐鸟 迅猛龙", 46, 8),
            new RandomBattleConfigItem(1009, 7400, 2, "肿头龙 恐鸟", 52, 8),
            new RandomBattleConfigItem(1010, 9400, 2, "肿头龙 迅猛龙", 58, 9),
            new RandomBattleConfigItem(1011, 12000, 2, "迅猛龙 恐鸟", 64, 10),
            new RandomBattleConfigItem(1012, 22050, 2, "肿头龙 鸭嘴龙", 80, 11),
            new RandomBattleConfigItem(1013, 14000, 2, "恐鸟 鸭嘴龙", 80, 11),
            new RandomBattleConfigItem(1014, 16830, 2, "肿头龙 迅猛龙", 88, 11),
            new RandomBattleConfigItem(1015, 21000, 3, "古巨蜥 雷兽 肿头龙", 96, 11),
            new RandomBattleConfigItem(1016, 26000, 3, "恐鸟 鸭嘴龙 古巨蜥", 104, 12),
            new RandomBattleConfigItem(1017, 32000, 2, "古巨蜥 迅猛龙", 112, 13),
            new RandomBattleConfigItem(1018, 46675, 2, "雷兽 古巨蜥", 140, 15),
            new RandomBattleConfigItem(1019, 38000, 2, "鸭嘴龙 雷兽", 150, 15),
            new RandomBattleConfigItem(1020, 42750, 2, "古巨蜥 鸭嘴龙", 160, 15),
            new RandomBattleConfigItem(1021, 47500, 2, "雷兽 迅猛龙", 170, 15),
            new RandomBattleConfigItem(1022, 52250, 2, "古巨蜥 甲龙", 180, 15),
            new RandomBattleConfigItem(1023, 57950, 2, "迅猛龙 鸭嘴龙", 190, 15),
            new RandomBattleConfigItem(1024, 64125, 2, "古巨蜥 肿头龙", 200, 16),
            new RandomBattleConfigItem(1025, 88350, 3, "雷兽 古巨蜥 肿头龙", 240, 18),
            new RandomBattleConfigItem(1026, 63650, 2, "古巨蜥 甲龙", 250, 18),
            new RandomBattleConfigItem(1027, 70300, 2, "鸭嘴龙 剑齿虎", 260, 18),
            new RandomBattleConfigItem(1028, 77900, 3, "古巨蜥 鸭嘴龙 雷兽", 270, 18),
            new RandomBattleConfigItem(1029, 86070, 2, "甲龙 雷兽", 280, 18),
            new RandomBattleConfigItem(1030, 95000, 2, "雷兽 甲龙", 290, 18),
            new RandomBattleConfigItem(1031, 104500, 2, "恐鳄 甲龙", 300, 19),
            new RandomBattleConfigItem(1032, 128440, 2, "剑齿虎 恐鳄", 360, 21),
            new RandomBattleConfigItem(1033, 101080, 2, "甲龙 雷兽", 360, 21),
            new RandomBattleConfigItem(1034, 109203, 2, "剑齿虎 甲龙", 368, 21),
            new RandomBattleConfigItem(1035, 117325, 2, "恐鳄 古巨蜥", 376, 21),
            new RandomBattleConfigItem(1036, 126350, 2, "甲龙 鸭嘴龙", 384, 21),
            new RandomBattleConfigItem(1037, 135375, 2, "剑齿虎 甲龙", 392, 21),
            new RandomBattleConfigItem(1038, 144400, 2, "恐鳄 甲龙", 400, 21),
            new RandomBattleConfigItem(1039, 153425, 2, "甲龙 古巨蜥", 408, 22),
            new RandomBattleConfigItem(1040, 185879, 3, "恐鳄 鸭嘴龙 雷兽", 480, 24),
            new RandomBattleConfigItem(1041, 159201, 1, "剑齿虎", 500, 24),
            new RandomBattleConfigItem(1042, 171140, 1, "甲龙", 520, 24),
            new RandomBattleConfigItem(1043, 184076, 2, "甲龙 剑齿虎", 540, 24),
            new RandomBattleConfigItem(1044, 198005, 3, "剑齿虎 恐鳄 古巨蜥", 560, 24),
            new RandomBattleConfigItem(1045, 212930, 3, "恐鳄 雷兽 甲龙", 580, 24),
            new RandomBattleConfigItem(1046, 228850, 2, "角龙 恐鳄", 600, 24),
            new RandomBattleConfigItem(1047, 246761, 2, "恐鳄 剑齿虎", 620, 25),
            new RandomBattleConfigItem(1048, 298003, 2, "洞熊 鸭嘴龙", 750, 27),
            new RandomBattleConfigItem(1049, 268650, 2, "恐鳄 甲龙", 760, 27),
            new RandomBattleConfigItem(1050, 288551, 2, "甲龙 剑齿虎", 770, 27),
            new RandomBattleConfigItem(1051, 304471, 2, "恐鳄 恐鸟", 780, 27),
            new RandomBattleConfigItem(1052, 322381, 2, "古巨蜥 甲龙", 790, 27),
            new RandomBattleConfigItem(1053, 339297, 2, "甲龙 剑齿虎", 800, 27),
            new RandomBattleConfigItem(1054, 358202, 1, "洞熊", 810, 27),
            new RandomBattleConfigItem(1055, 378101, 2, "古巨蜥 角龙", 820, 28),
            new RandomBattleConfigItem(1056, 435324, 2, "恐鳄 甲龙", 1000, 30),
            new RandomBattleConfigItem(1057, 387331, 2, "角龙 恐鳄", 1030, 30),
            new RandomBattleConfigItem(1058, 408625, 3, "鸭嘴龙 翼龙 剑齿虎", 1060, 30),
            new RandomBattleConfigItem(1059, 430932, 2, "洞熊 翼龙", 1090, 30),
            new RandomBattleConfigItem(1060, 454253, 3, "角龙 洞熊 剑齿虎", 1120, 30),
            new RandomBattleConfigItem(1061, 480616, 2, "甲龙 翼龙", 1150, 30),
            new RandomBattleConfigItem(1062, 507993, 3, "翼龙 剑齿虎 甲龙", 1180, 30),
            new RandomBattleConfigItem(1063, 537397, 2, "角龙 洞熊", 1210, 31),
            new RandomBattleConfigItem(1064, 567816, 1, "恐鳄", 1240, 31),
            new RandomBattleConfigItem(1065, 676716, 1, "翼龙", 1500, 33),
            new RandomBattleConfigItem(1066, 615007, 2, "洞熊 恐鳄", 1540, 33),
            new RandomBattleConfigItem(1067, 646279, 2, "甲龙 洞熊", 1580, 33),
            new RandomBattleConfigItem(1068, 680678, 2, "剑齿虎 翼龙", 1620, 33),
            new RandomBattleConfigItem(1069, 719247, 2, "恐鳄 洞熊", 1660, 33),
            new RandomBattleConfigItem(1070, 760942, 2, "剑齿虎 角龙", 1700, 33),
            new RandomBattleConfigItem(1071, 799510, 2, "霸王龙 翼龙", 1740, 33),
            new RandomBattleConfigItem(1072, 840163, 1, "霸王龙", 1780, 34),
            new RandomBattleConfigItem(1073, 882901, 2, "剑龙 翼龙", 1820, 34),
            new RandomBattleConfigItem(1074, 1026335, 2, "翼龙 角龙", 2100, 36),
            new RandomBattleConfigItem(1075, 929050, 1, "剑龙", 2140, 36),
            new RandomBattleConfigItem(1076, 980905, 2, "翼龙 角龙", 2180, 36),
            new RandomBattleConfigItem(1077, 1021956, 2, "剑龙 甲龙", 2220, 36),
            new RandomBattleConfigItem(1078, 1082452, 2, "角龙 霸王龙", 2260, 36),
            new RandomBattleConfigItem(1079, 1155912, 3, "霸王龙 洞熊 角龙", 2300, 36),
            new RandomBattleConfigItem(1080, 1220730, 3, "角龙 恐鳄 剑齿虎", 2340, 36),
            new RandomBattleConfigItem(1081, 1296351, 2, "洞熊 洞熊", 2380, 37),
            new RandomBattleConfigItem(1082, 1371970, 2, "翼龙 翼龙", 2420, 37),
            new RandomBattleConfigItem(1083, 1724146, 2, "霸王龙 甲龙", 2800, 39),
            new RandomBattleConfigItem(1084, 1223864, 2, "角龙 猛犸象", 2870, 39),
            new RandomBattleConfigItem(1085, 1264659, 2, "剑龙 剑齿虎", 2940, 39),
            new RandomBattleConfigItem(1086, 1323813, 2, "翼龙 角龙", 3010, 39),
            new RandomBattleConfigItem(1087, 1387046, 2, "霸王龙 恐鳄", 3080, 39),
            new RandomBattleConfigItem(1088, 1448238, 2, "洞熊 剑龙", 3150, 39),
            new RandomBattleConfigItem(1089, 1520567, 2, "猛犸象 翼龙", 3220, 39),
            new RandomBattleConfigItem(1090, 1591023, 1, "角龙", 3290, 40),
            new RandomBattleConfigItem(1091, 1672614, 3, "翼龙 洞熊 猛犸象", 3360, 40),
            new RandomBattleConfigItem(1092, 1754205, 3, "猛犸象 角龙 恐鳄", 3430, 40),
            new RandomBattleConfigItem(1093, 2350897, 2, "恐鳄 剑龙", 4000, 42),
            new RandomBattleConfigItem(1094, 1701031, 3, "猛犸象 霸王龙 霸王龙", 4100, 42),
            new RandomBattleConfigItem(1095, 1756349, 3, "翼龙 猛犸象 角龙", 4200, 42),
            new RandomBattleConfigItem(1096, 1814434, 2, "剑龙 翼龙", 4300, 42),
            new RandomBattleConfigItem(1097, 1875283, 2, "洞熊 霸王龙", 4400, 42),
            new RandomBattleConfigItem(1098, 1938239, 1, "霸王龙", 4500, 42),
            new RandomBattleConfigItem(1099, 2006004, 3, "剑齿虎 翼龙 角龙", 4600, 42),
            new RandomBattleConfigItem(1100, 2074429, 2, "洞熊 剑龙", 4700, 43),
            new RandomBattleConfigItem(1101, 2143575, 3, "剑龙 翼龙 翼龙", 4800, 43),
            new RandomBattleConfigItem(1102, 2212725, 3, "角龙 角龙 翼龙", 4900, 43),
            new RandomBattleConfigItem(1103, 2210884, 3, "翼龙 甲龙 剑齿虎", 5700, 45),
            new RandomBattleConfigItem(1104, 2214253, 2, "霸王龙 甲龙", 5850, 45),
            new RandomBattleConfigItem(1105, 2279145, 3, "猛犸象 角龙 翼龙", 6000, 45),
            new RandomBattleConfigItem(1106, 2344036, 2, "金刚 翼龙", 6150, 45),
            new RandomBattleConfigItem(1107, 2410251, 2, "梁龙 霸王龙", 6300, 45),
            new RandomBattleConfigItem(1108, 2476466, 2, "霸王龙 洞熊", 6450, 45),
            new RandomBattleConfigItem(1109, 2547980, 1, "梁龙", 6600, 45),
            new RandomBattleConfigItem(1110, 2623467, 3, "翼龙 霸王龙 金刚", 6750, 45),
            new RandomBattleConfigItem(1111, 2701601, 2, "金刚 梁龙", 6900, 46),
            new RandomBattleConfigItem(1112, 2781059, 1, "棘背龙", 7050, 46),
            new RandomBattleConfigItem(1113, 2999346, 2, "翼龙 剑龙", 7900, 48),
            new RandomBattleConfigItem(1114, 3000072, 3, "剑齿虎 梁龙 翼龙", 8080, 48),
            new RandomBattleConfigItem(1115, 3081786, 2, "霸王龙 棘背龙", 8260, 48),
            new RandomBattleConfigItem(1116, 3165834, 2, "猛犸象 棘背龙", 8440, 48),
            new RandomBattleConfigItem(1117, 3256886, 2, "霸王龙 金刚", 8620, 48),
            new RandomBattleConfigItem(1118, 3350273, 2, "梁龙 剑龙", 8800, 48),
            new RandomBattleConfigItem(1119, 3443661, 1, "金刚", 8980, 48),
            new RandomBattleConfigItem(1120, 3540552, 3, "霸王龙 翼龙 角龙", 9160, 48),
            new RandomBattleConfigItem(1121, 3642111, 3, "霸王龙 剑龙 猛犸象", 9340, 49),
            new RandomBattleConfigItem(1122, 3747172, 2, "梁龙 棘背龙", 9520, 49),
            new RandomBattleConfigItem(1123, 3852231, 2, "翼龙 梁龙", 9700, 49),
            new RandomBattleConfigItem(1124, 4538736, 3, "猛犸象 猛犸象 霸王龙", 10600, 51),
            new RandomBattleConfigItem(1125, 4057815, 3, "霸王龙 剑龙 剑龙", 10800, 51),
            new RandomBattleConfigItem(1126, 4170982, 2, "角龙 洞熊", 11000, 51),
            new RandomBattleConfigItem(1127, 4284149, 2, "剑龙 角龙", 11200, 51),
            new RandomBattleConfigItem(1128, 4403781, 3, "猛犸象 角龙 金刚", 11400, 51),
            new RandomBattleConfigItem(1129, 4523412, 3, "霸王龙 棘背龙 角龙", 11600, 51),
            new RandomBattleConfigItem(1130, 4646280, 2, "剑龙 翼龙", 11800, 51),
            new RandomBattleConfigItem(1131, 4772379, 3, "梁龙 霸王龙 洞熊", 12000, 51),
            new RandomBattleConfigItem(1132, 4901713, 3, "金刚 金刚 梁龙", 12200, 51),
            new RandomBattleConfigItem(1133, 5034278, 2, "棘背龙 梁龙", 12400, 52),
            new RandomBattleConfigItem(1134, 5173313, 2, "猛犸象 角龙", 12600, 52),
            new RandomBattleConfigItem(1135, 4530581, 2, "金刚 翼龙", 13800, 54),
            new RandomBattleConfigItem(1136, 6782371, 2, "翼龙 棘背龙", 14020, 54),
            new RandomBattleConfigItem(1137, 7048623, 3, "霸王龙 剑龙 猛犸象", 14240, 54),
            new RandomBattleConfigItem(1138, 7305460, 3, "翼龙 金刚 剑龙", 14460, 54),
            new RandomBattleConfigItem(1139, 7527772, 2, "翼龙 猛犸象", 14680, 54),
            new RandomBattleConfigItem(1140, 7765909, 2, "猛犸象 角龙", 14900, 54),
            new RandomBattleConfigItem(1141, 8003914, 3, "霸王龙 洞熊 剑龙", 15120, 54),
            new RandomBattleConfigItem(1142, 8249767, 1, "梁龙", 15340, 54),
            new RandomBattleConfigItem(1143, 8501493, 2, "剑龙 翼龙", 15560, 54),
            new RandomBattleConfigItem(1144, 8763038, 3, "梁龙 霸王龙 霸王龙", 15780, 55),
            new RandomBattleConfigItem(1145, 9028425, 2, "剑龙 棘背龙", 16000, 55),
            new RandomBattleConfigItem(1146, 10257775, 2, "棘背龙 梁龙", 17500, 57),
            new RandomBattleConfigItem(1147, 10765020, 2, "翼龙 猛犸象", 17750, 57),
            new RandomBattleConfigItem(1148, 11034146, 3, "猛犸象 剑龙 翼龙", 18000, 57),
            new RandomBattleConfigItem(1149, 11303271, 3, "角龙 剑龙 棘背龙", 18250, 57),
            new RandomBattleConfigItem(1150, 11585852, 3, "金刚 棘背龙 梁龙", 18500, 57),
            new RandomBattleConfigItem(1151, 11841522, 3, "霸王龙 猛犸象 角龙", 18750, 57),
            new RandomBattleConfigItem(1152, 12110648, 3, "翼龙 翼龙 剑龙", 19000, 57),
            new RandomBattleConfigItem(1153, 12379773, 2, "梁龙 棘背龙", 19250, 57),
            new RandomBattleConfigItem(1154, 12662354, 3, "翼龙 翼龙 猛犸象", 19500, 58),
            new RandomBattleConfigItem(1155, 12918024, 3, "霸王龙 棘背龙 角龙", 19750, 58),
            new RandomBattleConfigItem(1156, 13187150, 3, "剑龙 洞熊 洞熊", 20000, 59),
            new RandomBattleConfigItem(1157, 13456275, 3, "梁龙 梁龙 金刚", 20250, 59),
            new RandomBattleConfigItem(1158, 16008256, 3, "金刚 金刚 霸王龙", 21700, 60),


            // 2000 level
            new RandomBattleConfigItem(2114, 3000072, 1, "翼龙", 8080, 48),
            new RandomBattleConfigItem(2115, 3081786, 2, "霸王龙 角龙", 8260, 48),
            new RandomBattleConfigItem(2116, 3165834, 2, "猛犸象 霸王龙", 8440, 48),
            new RandomBattleConfigItem(2117, 3256886, 3, "翼龙 猛犸象 翼龙", 8620, 48),
            new RandomBattleConfigItem(2118, 3350273, 3, "剑龙 猛犸象 翼龙", 8800, 48),
            new RandomBattleConfigItem(2119, 3443661, 3, "猛犸象 翼龙 角龙", 8980, 48),
            new RandomBattleConfigItem(2120, 3540552, 2, "霸王龙 剑龙", 9160, 48),
            new RandomBattleConfigItem(2121, 3642111, 3, "角龙 猛犸象 霸王龙", 9340, 49),
            new RandomBattleConfigItem(2122, 3747172, 3, "猛犸象 梁龙 霸王龙", 9520, 49),
            new RandomBattleConfigItem(2123, 3852231, 2, "棘背龙 剑龙", 9700, 49),
            new RandomBattleConfigItem(2124, 4538736, 2, "棘背龙 洞熊", 10600, 51),
            new RandomBattleConfigItem(2125, 4057815, 3, "霸王龙 翼龙 洞熊", 10800, 51),
            new RandomBattleConfigItem(2126, 4170982, 3, "剑龙 霸王龙 猛犸象", 11000, 51),
            new RandomBattleConfigItem(2127, 4284149, 3, "梁龙 翼龙 翼龙", 11200, 51),
            new RandomBattleConfigItem(2128, 4403781, 2, "金刚 角龙", 11400, 51),
            new RandomBattleConfigItem(2129, 4523412, 3, "剑龙 棘背龙 猛犸象", 11600, 51),
            new RandomBattleConfigItem(2130, 4646280, 3, "梁龙 霸王龙 洞熊", 11800, 51),
            new RandomBattleConfigItem(2131, 4772379, 2, "梁龙 棘背龙", 12000, 51),
            new RandomBattleConfigItem(2132, 4901713, 3, "金刚 洞熊 剑龙", 12200, 51),
            new RandomBattleConfigItem(2133, 5034278, 3, "霸王龙 梁龙 霸王龙", 12400, 52),
            new RandomBattleConfigItem(2134, 5173313, 3, "棘背龙 猛犸象 角龙", 12600, 52),
            new RandomBattleConfigItem(2135, 4530581, 3, "金刚 剑龙 霸王龙", 13800, 54),
            new RandomBattleConfigItem(2136, 6782371, 3, "翼龙 翼龙 剑龙", 14020, 54),
            new RandomBattleConfigItem(2137, 7048623, 3, "霸王龙 棘背龙 剑龙", 14240, 54),
            new RandomBattleConfigItem(2138, 7305460, 3, "金刚 金刚 梁龙", 14460, 54),
            new RandomBattleConfigItem(2139, 7527772, 3, "翼龙 猛犸象 猛犸象", 14680, 54),
            new RandomBattleConfigItem(2140, 7765909, 3, "剑龙 剑龙 剑龙", 14900, 54),
            new RandomBattleConfigItem(2141, 8003914, 2, "棘背龙 洞熊", 15120, 54),
            new RandomBattleConfigItem(2142, 8249767, 3, "梁龙 梁龙 棘背龙", 15340, 54),
            new RandomBattleConfigItem(2143, 8501493, 3, "剑龙 翼龙 猛犸象", 15560, 54),
            new RandomBattleConfigItem(2144, 8763038, 2, "角龙 棘背龙", 15780, 55),
            new RandomBattleConfigItem(2145, 9028425, 3, "金刚 霸王龙 霸王龙", 16000, 55),
            new RandomBattleConfigItem(2146, 10257775, 3, "棘背龙 剑龙 棘背龙", 17500, 57),
            new RandomBattleConfigItem(2147, 10765020, 3, "霸王龙 猛犸象 梁龙", 17750, 57),
            new RandomBattleConfigItem(2148, 11034146, 3, "金刚 梁龙 霸王龙", 18000, 57),
            new RandomBattleConfigItem(2149, 11303271, 3, "棘背龙 梁龙 梁龙", 18250, 57),
            new RandomBattleConfigItem(2150, 11585852, 3, "猛犸象 霸王龙 翼龙", 18500, 57),
            new RandomBattleConfigItem(2151, 11841522, 2, "翼龙 金刚", 18750, 57),
            new RandomBattleConfigItem(2152, 12110648, 3, "霸王龙 猛犸象 猛犸象", 19000, 57),
            new RandomBattleConfigItem(2153, 12379773, 3, "梁龙 剑龙 角龙", 19250, 57),
            new RandomBattleConfigItem(2154, 12662354, 2, "猛犸象 金刚", 19500, 58),
            new RandomBattleConfigItem(2155, 12918024, 2, "棘背龙 棘背龙", 19750, 58),
            new RandomBattleConfigItem(2156, 13187150, 3, "梁龙 翼龙 猛犸象", 20000, 59),
            new RandomBattleConfigItem(2157, 13456275, 2, "剑龙 棘背龙", 20250, 59),
            new RandomBattleConfigItem(2158, 16008256, 1, "梁龙", 21700, 60)

    };

    /**
     * Supplies the base class with the rows of this config. This is one of the two hooks through
     * which AConfig reaches the subclass's data.
     */
    @Override
    protected RandomBattleConfigItem[] internalItems() {
        // Returns the single static array itself rather than building a new one. Every
        // RandomBattleConfig instance therefore hands out the same row objects, and any write into
        // this array would be seen by all of them.
        return _items;
    }

    /**
     * The generic parameter of AConfig is erased at runtime, so the item type has to be passed as
     * a Class object for the base class to have it while running.
     */
    @Override
    protected Class<RandomBattleConfigItem> getItemClass() {
        // Must name the same class as the element type of the array from internalItems. Otherwise
        // the type the base class is told about and the objects it actually receives would
        // disagree.
        return RandomBattleConfigItem.class;
    }

    /**
     * Declared static so that instances can be created without an enclosing RandomBattleConfig
     * object. The static array initializer above has no such object, so a non-static inner class
     * could not be constructed there. All fields are public and final: they are read directly,
     * with no getters, and never change after construction.
     */
    public static class RandomBattleConfigItem extends AConfigItem {

        /**
         * Values in the table run from 375 to 16008256, which fits comfortably within int. A
         * string-map value outside the int range would make the map constructor throw instead of
         * wrapping around.
         */
        public final int power;

        /**
         * Values in the table run from 1 to 3. The constructors do not check this count against
         * the number of names in troopType; the two are kept in step only by the data itself.
         */
        public final int troopCount;

        /**
         * Kept as one unsplit string of names separated by single spaces. Any caller that needs
         * the individual names has to split it. A name listed twice, as in row 1082, counts twice
         * toward the troop list.
         */
        public final String troopType;

        /**
         * Ranges from 10 in the first rows of each run to 21700 in rows 158, 1158 and 2158.
         */
        public final int exp;

        /**
         * Ranges from 3 to 60 across the table. Several neighbouring rows share a value, for
         * example rows 18 to 23 all carry 15, so this field does not identify a single row.
         */
        public final int userLevel;

        /**
         * Positional constructor used by the static table. Power, troopCount, exp and userLevel
         * are all int, so passing two of them in the wrong order still compiles and silently
         * stores the wrong numbers. When adding rows, keep the argument order shown in the table.
         */
        public RandomBattleConfigItem(int configId, int power, int troopCount, String troopType, int exp, int userLevel) {
            // Java requires the superclass constructor to run first. The id is handed to
            // AConfigItem, which owns it, rather than being stored in a field of this class.
            super(configId);
            // Each final field must be assigned exactly once in every constructor. Leaving out any
            // of these five assignments would fail to compile rather than leave a default zero
            // behind.
            this.power = power;
            this.troopCount = troopCount;
            // The string is stored by reference. Java strings are immutable, so the item's troop
            // list cannot change afterwards through the caller's copy.
            this.troopType = troopType;
            this.exp = exp;
            this.userLevel = userLevel;
        }

        /**
         * Builds an item from a map of text values, with each field looked up under a key equal to
         * its own field name. Missing keys are not reported up front. A missing numeric key
         * reaches Integer.parseInt as null and throws NumberFormatException. A missing troopType
         * key simply leaves the field null.
         */
        public RandomBattleConfigItem(HashMap<String, String> values) {
            // Passes the map to AConfigItem first, as Java requires. The base constructor
            // therefore sees the raw map before any of this class's fields are parsed. Any failure
            // in it stops construction before the parsing below runs.
            super(values);
            // Integer.parseInt accepts only an optional sign followed by decimal digits. Text such
            // as " 375", "375.0" or a value above 2147483647 throws NumberFormatException, and no
            // partly built item is returned. A negative value like "-5" parses without complaint,
            // because no range check follows.
            power = Integer.parseInt(values.get("power"));
            // Parsed the same way as power. Nothing here checks that the count agrees with the
            // number of names in troopType, so a map can yield an item where the two differ, for
            // example troopCount 3 with only two names.
            troopCount = Integer.parseInt(values.get("troopCount"));
            // The only field taken without parsing. The text is stored exactly as found:
            // surrounding spaces are kept and an empty string is accepted. A missing key yields
            // null rather than an exception.
            troopType = values.get("troopType");
            // Parsed like the other numeric fields. A missing or non-numeric value throws
            // NumberFormatException, and because the steps run in order, power and troopCount will
            // already have parsed successfully by the time this line fails.
            exp = Integer.parseInt(values.get("exp"));
            // Last field parsed. Since the assignments run in order, a bad userLevel value is only
            // found after the other four fields have succeeded. The exception still prevents an
            // item from being created.
            userLevel = Integer.parseInt(values.get("userLevel"));
        }
    }
}
