/*
 * Splits an integer into decimal digits held in an int or char array. The digits are placed either
 * right-aligned, ending just before a given end index, or left-aligned from a start index. Each
 * method returns where its digits begin or end so callers can place more digits beside them.
 */
package com.melverio.game.utils;

public class DigitUtil {

	/**
	 * Fills backwards from digits-1 and returns the index of the leading digit. For example, 305
	 * with digits 5 writes 3,0,5 at 2..4 and returns 2. Values below 10 skip the loop, so 0 still
	 * writes one digit.
	 */
	public static int intToDigits(int missile, int[] digitMissile, int digits) {
		int i = 0;
		if (missile >= 10) {
			for (i = missile; i > 0; i /= 10) {
				int boss = i % 10;
				digitMissile[(--digits)] = boss;
			}
		} else {
			digitMissile[(--digits)] = missile;
		}
		return digits;
	}
	
	/**
	 * Writes the digits lowest first from startPos, then reverses that span in place. For example,
	 * 305 at 0 writes 5,0,3, swaps the ends to give 3,0,5, and returns 3.
	 */
	public static int intToDigitsHead(int missile, int[] digitMissile, int startPos) {
		int i = 0;
		int j = startPos;
		if (missile >= 10) {
			for (i = missile; i > 0; i = i / 10) {
				int boss = i % 10;
				digitMissile[startPos++] = boss;
			}
			int end = startPos;
			
			for (i = --startPos; i > j; i--, j++) {
				int temp = digitMissile[i];
				digitMissile[i] = digitMissile[j];
				digitMissile[j] = temp;
			}
			return end;
		} else {
			digitMissile[startPos] = missile;
			return startPos + 1;
		}
	}
	
	public static int intToDigitsHeadL(long missile, int[] digitMissile, int startPos) {
		long i = 0;
		int j = startPos;
		if (missile >= 10) {
			for (i = missile; i > 0; i = i / 10) {
				int boss = (int)(i % 10);
				digitMissile[startPos++] = boss;
			}
			int end = startPos;
			
			for (i = --startPos; i > j; i--, j++) {
				int temp = digitMissile[(int)i];
				digitMissile[(int)i] = digitMissile[j];
				digitMissile[j] = temp;
			}
			return end;
		} else {
			digitMissile[startPos] = (int)missile;
			return startPos + 1;
		}
	}	

	public static int intToDigitsL(long missile, int[] digitMissile, int digits) {
		long i = 0;
		if (missile >= 10) {
			for (i = missile; i > 0; i /= 10) {
				long boss = i % 10;
				digitMissile[(--digits)] = (int)boss;
			}
		} else {
			digitMissile[(--digits)] = (int)missile;
		}
		return digits;
	}

	public static int intToDigits(int missile, int[] digitMissile) {
		return intToDigits(missile, digitMissile, digitMissile.length);
	}

	/**
	 * Same as intToDigits, but stores the character '0' plus each digit.
	 */
	public static int intToChar(int missile, char[] digitMissile, int digits) {
		int i = 0;
		if (missile >= 10) {
			for (i = missile; i > 0; i /= 10) {
				int boss = i % 10;
				digitMissile[(--digits)] = (char) ('0' + boss);
			}
		} else {
			digitMissile[(--digits)] = (char) ('0' + missile);
		}
		return digits;
	}

	public static int intToChar(int missile, char[] digitMissile) {
		return intToChar(missile, digitMissile, digitMissile.length);
	}
	
}
