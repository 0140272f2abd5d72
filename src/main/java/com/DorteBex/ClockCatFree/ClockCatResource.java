/*
 * Holds fixed lookup tables that turn the small integer settings into drawable ids, raw sound ids
 * and ARGB text colours, which callers ask for whenever they draw or play. The five cat tables run
 * in parallel, so one cat index picks the normal, sleeping, half-open and two meow frames of the
 * same cat. BALLOON and BALLOON_TEXT_COLOR also run in parallel. Each getter indexes its array
 * directly with no range check, so an index past a table's end throws
 * ArrayIndexOutOfBoundsException.
 */
package com.DorteBex.ClockCatFree;

import android.content.Context;

/**
 * Maps the setting indexes to the cat, mark, hat and balloon drawables, the meow sounds and the
 * balloon text colours. Index 0 of the marks and hats is "none".
 */
public class ClockCatResource {

	/**
	 * Eight cats, so valid indexes are 0 to 7; a stored "cat" of 2 gives cat_3, because entry i is
	 * cat_(i+1).
	 */
	private static final int[] CAT = {R.drawable.cat_1, R.drawable.cat_2, R.drawable.cat_3,
		R.drawable.cat_4, R.drawable.cat_5, R.drawable.cat_6, R.drawable.cat_7, R.drawable.cat_8};
	/**
	 * Must keep the same order and length as CAT, since the sleep animation uses the same index as
	 * the awake cat.
	 */
	private static final int[] CAT_SLEEP = {R.drawable.cat_1_sleep, R.drawable.cat_2_sleep,
		R.drawable.cat_3_sleep, R.drawable.cat_4_sleep, R.drawable.cat_5_sleep,
		R.drawable.cat_6_sleep, R.drawable.cat_7_sleep, R.drawable.cat_8_sleep};
	private static final int[] CAT_HALF = {R.drawable.cat_1_half, R.drawable.cat_2_half,
		R.drawable.cat_3_half, R.drawable.cat_4_half, R.drawable.cat_5_half,
		R.drawable.cat_6_half, R.drawable.cat_7_half, R.drawable.cat_8_half};
	private static final int[] CAT_MEOW_1 = {R.drawable.cat_1_meow, R.drawable.cat_2_meow,
		R.drawable.cat_3_meow, R.drawable.cat_4_meow, R.drawable.cat_5_meow,
		R.drawable.cat_6_meow, R.drawable.cat_7_meow, R.drawable.cat_8_meow};
	private static final int[] CAT_MEOW_2 = {R.drawable.cat_1_meow2, R.drawable.cat_2_meow2,
		R.drawable.cat_3_meow2, R.drawable.cat_4_meow2, R.drawable.cat_5_meow2,
		R.drawable.cat_6_meow2, R.drawable.cat_7_meow2, R.drawable.cat_8_meow2};
	/**
	 * Holds 23 entries with "none" at 0, so a stored mark n gives mark_n directly: 4 gives mark_4,
	 * and 0 draws nothing.
	 */
	private static final int[] MARK = {R.drawable.none, R.drawable.mark_1, R.drawable.mark_2,
		R.drawable.mark_3, R.drawable.mark_4, R.drawable.mark_5, R.drawable.mark_6,
		R.drawable.mark_7, R.drawable.mark_8, R.drawable.mark_9, R.drawable.mark_10,
		R.drawable.mark_11, R.drawable.mark_12, R.drawable.mark_13, R.drawable.mark_14,
		R.drawable.mark_15, R.drawable.mark_16, R.drawable.mark_17, R.drawable.mark_18,
		R.drawable.mark_19, R.drawable.mark_20, R.drawable.mark_21, R.drawable.mark_22};
	/**
	 * Laid out the same way as MARK: 22 hats after "none", so a stored 21 gives hat_21.
	 */
	private static final int[] HAT = {R.drawable.none, R.drawable.hat_1, R.drawable.hat_2,
		R.drawable.hat_3, R.drawable.hat_4, R.drawable.hat_5, R.drawable.hat_6,
		R.drawable.hat_7, R.drawable.hat_8, R.drawable.hat_9, R.drawable.hat_10,
		R.drawable.hat_11, R.drawable.hat_12, R.drawable.hat_13, R.drawable.hat_14,
		R.drawable.hat_15, R.drawable.hat_16, R.drawable.hat_17, R.drawable.hat_18,
		R.drawable.hat_19, R.drawable.hat_20, R.drawable.hat_21, R.drawable.hat_22};
	/**
	 * Entry i is balloon_(i+1), and the same index must be passed to getBalloonTextColor: 8 gives
	 * balloon_9 with white text, and 0 gives balloon_1 with 0xFF922B21.
	 */
	private static final int[] BALLOON = {R.drawable.balloon_1, R.drawable.balloon_2,
		R.drawable.balloon_3, R.drawable.balloon_4, R.drawable.balloon_5, R.drawable.balloon_6,
		R.drawable.balloon_7, R.drawable.balloon_8, R.drawable.balloon_9};
	// A dark text colour on each light balloon, and white on the dark balloon_9.
	private static final int[] BALLOON_TEXT_COLOR = {0xFF922B21, 0xFF1B4F72, 0xFF186A3B,
		0xFF7D6608, 0xFF5B2C6F, 0xFF784212, 0xFF0E6251, 0xFF212F3D, 0xFFFFFFFF};
	/**
	 * Four sounds, indexes 0 to 3; a stored "meow_sounds" of 3 plays cat4.
	 */
	private static final int[] MEOW_SOUNDS = {R.raw.cat, R.raw.cat2, R.raw.cat3, R.raw.cat4};

	// The mapping is fixed, so the context is not needed; the callers pass theirs.
	public ClockCatResource(Context context) {
	}

	/**
	 * Each getter is a bare array read, so the caller must keep the index within the table's
	 * length.
	 */
	public int getCat(int index) {
		return CAT[index];
	}

	public int getCatSleep(int index) {
		return CAT_SLEEP[index];
	}

	public int getCatHalf(int index) {
		return CAT_HALF[index];
	}

	public int getCatMeow1(int index) {
		return CAT_MEOW_1[index];
	}

	public int getCatMeow2(int index) {
		return CAT_MEOW_2[index];
	}

	public int getCatMark(int index) {
		return MARK[index];
	}

	public int getCatHat(int index) {
		return HAT[index];
	}

	public int getBalloon(int index) {
		return BALLOON[index];
	}

	/**
	 * The index is a balloon index, the same one passed to getBalloon, so that the text colour
	 * matches its balloon.
	 */
	public int getBalloonTextColor(int index) {
		return BALLOON_TEXT_COLOR[index];
	}

	/**
	 * The index counts from 0, while the settings screen's meow images count from 1: index 2 pairs
	 * with meow_3.
	 */
	public int getMeowSounds(int index) {
		return MEOW_SOUNDS[index];
	}
}
