package com.melverio.game.drawable.frames;

/**
 * 提供将数字转变成tile索引的方法，过程需要知道数据最多的位数
 */
public interface ITileParse {

    /**
     * @param number 要转化的数字
     * @param result 转化后的结果存放的数组
     * @param chars 最多结果的位数
     */
    public void parseInput(int number, int[] result, int chars);
}
