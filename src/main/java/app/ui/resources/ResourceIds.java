/*
 * Holds fixed tables of integer attribute ids, each an int array, together with int constants that
 * each give one slot inside one of those arrays; there are no methods, no computation and no
 * required order of calls. An array and a position constant are tied only by naming:
 * ATTRS_X_INDEX_n stands for ATTRS_X[n], so the pair stays right only while n is below that
 * array's length and the entries before slot n keep their order. The position constants are
 * compile-time constants that other classes compile in, while each array is one shared object
 * whose elements any code can overwrite.
 */
package app.ui.resources;

/**
 * Styleable attribute arrays and the positions of single attributes within them.
 * <p>
 * Each array is named after the hex id of its first attribute; the attribute count,
 * and if needed another attribute id, is appended where names would otherwise clash.
 * Each position constant is named after the array it indexes.
 */
public final class ResourceIds {

    /* ===== ATTRIBUTE POSITIONS ===== */
    public static final int ATTRS_01010034_42_INDEX_6 = 6;
    /**
     * Read as ATTRS_7F0300DA[0], this gives 2130903258, which is 0x7F0300DA, the id the array is
     * named after; so slot 0 here returns the id spelled in the array name, and changing that
     * array's first entry would mean renaming the array and every constant built on its name.
     */
    public static final int ATTRS_7F0300DA_INDEX_0 = 0;
    /**
     * The constants are listed round-robin across many arrays rather than grouped by array, so a
     * line's neighbours usually index other arrays; match the name prefix to its array before
     * trusting a value. Here ATTRS_0101000E_17[5] gives 2130903427.
     */
    public static final int ATTRS_0101000E_17_INDEX_5 = 5;
    /**
     * ATTRS_010100D4_21[8] gives 2130903340. Three arrays start with 16842964, with 3, 8 and 21
     * entries, and the count in the name is the only thing that tells them apart; this position
     * must not be used on the eight-entry array, which has no slot 8.
     */
    public static final int ATTRS_010100D4_21_INDEX_8 = 8;
    /**
     * Six arrays start with 16842804 and two of those have three entries, so this name carries the
     * count and then a further id, 0101057F, which is the array's second entry, 16844159. Slot 0
     * gives 16842804.
     */
    public static final int ATTRS_01010034_3_0101057F_INDEX_0 = 0;
    /**
     * ATTRS_7F0303DF[16] gives 2130904047. In that array slots 0 to 21 hold consecutive ids from
     * 2130904031, so there the id equals 2130904031 plus the slot; from slot 22 on the run has
     * gaps and that shortcut gives wrong ids.
     */
    public static final int ATTRS_7F0303DF_INDEX_16 = 16;
    /**
     * ATTRS_0101000E_67[25] gives 2130903420. Constants for that array appear in two interleaved
     * runs of values, so inserting or removing an id early in the array shifts many of them at
     * once.
     */
    public static final int ATTRS_0101000E_67_INDEX_25 = 25;
    /**
     * Each position is a static final int set from a literal, which makes it a compile-time
     * constant: classes that use it have the number compiled into them, so a changed value here
     * takes effect there only after those classes are recompiled. ATTRS_01010034_42[7] gives
     * 2130903200.
     */
    public static final int ATTRS_01010034_42_INDEX_7 = 7;
    public static final int ATTRS_7F0300DA_INDEX_1 = 1;
    public static final int ATTRS_0101000E_17_INDEX_6 = 6;
    public static final int ATTRS_010100D4_21_INDEX_9 = 9;
    public static final int ATTRS_01010034_3_0101057F_INDEX_1 = 1;
    public static final int ATTRS_7F0303DF_INDEX_17 = 17;
    public static final int ATTRS_0101000E_67_INDEX_26 = 26;
    public static final int ATTRS_01010034_42_INDEX_8 = 8;
    public static final int ATTRS_7F0300DA_INDEX_2 = 2;
    public static final int ATTRS_0101000E_17_INDEX_7 = 7;
    public static final int ATTRS_010100D4_21_INDEX_10 = 10;
    public static final int ATTRS_01010034_3_0101057F_INDEX_2 = 2;
    /**
     * ATTRS_7F03005E holds a single id, 2130903134, so 0 is its only valid slot; any other value
     * would throw ArrayIndexOutOfBoundsException when used on it.
     */
    public static final int ATTRS_7F03005E_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_18 = 18;
    public static final int ATTRS_0101000E_67_INDEX_27 = 27;
    public static final int ATTRS_01010034_42_INDEX_9 = 9;
    public static final int ATTRS_7F0300DA_INDEX_3 = 3;
    public static final int ATTRS_0101000E_17_INDEX_8 = 8;
    public static final int ATTRS_010100D4_21_INDEX_11 = 11;
    public static final int ATTRS_7F0303DF_INDEX_19 = 19;
    public static final int ATTRS_0101000E_67_INDEX_28 = 28;
    /**
     * ATTRS_7F030043[0] gives 2130903107, its named id. That array has twelve entries, and the
     * constants for it in this listing take each value from 0 to 11.
     */
    public static final int ATTRS_7F030043_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_10 = 10;
    public static final int ATTRS_7F0300DA_INDEX_4 = 4;
    public static final int ATTRS_0101000E_17_INDEX_9 = 9;
    public static final int ATTRS_010100D4_21_INDEX_12 = 12;
    public static final int ATTRS_7F0303DF_INDEX_20 = 20;
    public static final int ATTRS_0101000E_67_INDEX_29 = 29;
    public static final int ATTRS_7F030043_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_11 = 11;
    public static final int ATTRS_7F0300DA_INDEX_5 = 5;
    public static final int ATTRS_0101000E_17_INDEX_10 = 10;
    public static final int ATTRS_010100D4_21_INDEX_13 = 13;
    /**
     * ATTRS_7F0302A3 has five entries and positions 0 to 4 are all defined here; slot 0 gives
     * 2130903715. Its ids are not consecutive, slot 1 being 2130903717, so a slot cannot be worked
     * out by subtracting the first id.
     */
    public static final int ATTRS_7F0302A3_INDEX_0 = 0;
    /**
     * ATTRS_7F030127[0] gives 2130903335. That array holds 2130903335 to 2130903339 in slots 0 to
     * 4, then jumps to 2130903341 at slot 5, so from slot 5 on each slot is one less than its id's
     * offset from the first id.
     */
    public static final int ATTRS_7F030127_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_21 = 21;
    public static final int ATTRS_0101000E_67_INDEX_30 = 30;
    public static final int ATTRS_7F030043_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_12 = 12;
    public static final int ATTRS_7F0300DA_INDEX_6 = 6;
    public static final int ATTRS_0101000E_17_INDEX_11 = 11;
    public static final int ATTRS_010100D4_21_INDEX_14 = 14;
    public static final int ATTRS_7F0302A3_INDEX_1 = 1;
    public static final int ATTRS_7F030127_INDEX_1 = 1;
    /**
     * Worked case for a gap: this constant is 22 and ATTRS_7F0303DF[22] is 2130904054, while
     * 2130904031 plus 22 would be 2130904053, an id that array does not hold.
     */
    public static final int ATTRS_7F0303DF_INDEX_22 = 22;
    public static final int ATTRS_0101000E_67_INDEX_31 = 31;
    public static final int ATTRS_7F030043_INDEX_3 = 3;
    public static final int ATTRS_01010034_42_INDEX_13 = 13;
    public static final int ATTRS_7F0300DA_INDEX_7 = 7;
    public static final int ATTRS_0101000E_17_INDEX_12 = 12;
    public static final int ATTRS_010100D4_21_INDEX_15 = 15;
    public static final int ATTRS_7F0302A3_INDEX_2 = 2;
    public static final int ATTRS_7F030127_INDEX_2 = 2;
    public static final int ATTRS_7F0303DF_INDEX_23 = 23;
    public static final int ATTRS_0101000E_67_INDEX_32 = 32;
    public static final int ATTRS_7F030043_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_14 = 14;
    public static final int ATTRS_7F0300DA_INDEX_8 = 8;
    public static final int ATTRS_0101000E_17_INDEX_15 = 15;
    public static final int ATTRS_010100D4_21_INDEX_16 = 16;
    public static final int ATTRS_7F0302A3_INDEX_3 = 3;
    public static final int ATTRS_7F030127_INDEX_3 = 3;
    public static final int ATTRS_7F0303DF_INDEX_24 = 24;
    public static final int ATTRS_0101000E_67_INDEX_33 = 33;
    public static final int ATTRS_7F030043_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_15 = 15;
    public static final int ATTRS_7F0300DA_INDEX_9 = 9;
    public static final int ATTRS_0101000E_17_INDEX_16 = 16;
    /**
     * ATTRS_010100D4_21[19] gives 2130904010, and the value 20 gives 2130904011, the last entry; a
     * value of 21 would run past the end of the 21-entry array.
     */
    public static final int ATTRS_010100D4_21_INDEX_19 = 19;
    public static final int ATTRS_7F0302A3_INDEX_4 = 4;
    public static final int ATTRS_7F030127_INDEX_4 = 4;
    public static final int ATTRS_7F0303DF_INDEX_25 = 25;
    public static final int ATTRS_0101000E_67_INDEX_34 = 34;
    public static final int ATTRS_7F030043_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_16 = 16;
    public static final int ATTRS_7F0300DA_INDEX_10 = 10;
    public static final int ATTRS_010100D4_21_INDEX_20 = 20;
    public static final int ATTRS_7F030127_INDEX_5 = 5;
    public static final int ATTRS_0101000E_67_INDEX_35 = 35;
    public static final int ATTRS_7F030043_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_17 = 17;
    public static final int ATTRS_7F0300DA_INDEX_11 = 11;
    /**
     * ATTRS_7F030057_1 and ATTRS_7F030057_2 both begin with 2130903127, so slot 0 yields the same
     * id from either; the one-entry array accepts no other slot.
     */
    public static final int ATTRS_7F030057_1_INDEX_0 = 0;
    public static final int ATTRS_7F030127_INDEX_6 = 6;
    /**
     * ATTRS_01010095 has sixteen entries but no count in its name, since no other array here
     * starts with 16842901. Slot 0 gives 16842901.
     */
    public static final int ATTRS_01010095_INDEX_0 = 0;
    public static final int ATTRS_0101000E_67_INDEX_36 = 36;
    public static final int ATTRS_7F030043_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_18 = 18;
    public static final int ATTRS_7F0300DA_INDEX_12 = 12;
    /**
     * The same id can sit at different slots in different arrays: 2130903950 is slot 1 of
     * ATTRS_7F03009E but slot 4 of ATTRS_7F03009F, and 2130903976 is slot 2 in the first and slot
     * 6 in the second. A position is only meaningful for the array its name carries.
     */
    public static final int ATTRS_7F03009E_INDEX_0 = 0;
    public static final int ATTRS_7F030127_INDEX_7 = 7;
    public static final int ATTRS_01010095_INDEX_1 = 1;
    public static final int ATTRS_0101000E_67_INDEX_37 = 37;
    public static final int ATTRS_7F030043_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_19 = 19;
    public static final int ATTRS_7F0300DA_INDEX_13 = 13;
    /**
     * ATTRS_7F030233 holds 2130903603 and 2130903697; slot 0 gives the first of them.
     */
    public static final int ATTRS_7F030233_INDEX_0 = 0;
    public static final int ATTRS_7F03009E_INDEX_1 = 1;
    public static final int ATTRS_7F030127_INDEX_8 = 8;
    public static final int ATTRS_01010095_INDEX_2 = 2;
    public static final int ATTRS_0101000E_67_INDEX_38 = 38;
    public static final int ATTRS_7F030043_INDEX_10 = 10;
    public static final int ATTRS_01010034_42_INDEX_20 = 20;
    public static final int ATTRS_7F0300DA_INDEX_14 = 14;
    public static final int ATTRS_7F030233_INDEX_1 = 1;
    public static final int ATTRS_7F03009E_INDEX_2 = 2;
    public static final int ATTRS_7F030127_INDEX_9 = 9;
    public static final int ATTRS_01010095_INDEX_3 = 3;
    public static final int ATTRS_0101000E_67_INDEX_39 = 39;
    public static final int ATTRS_7F030043_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_21 = 21;
    public static final int ATTRS_7F0300DA_INDEX_15 = 15;
    public static final int ATTRS_01010095_INDEX_4 = 4;
    public static final int ATTRS_0101000E_67_INDEX_40 = 40;
    public static final int ATTRS_01010034_42_INDEX_22 = 22;
    public static final int ATTRS_7F0300DA_INDEX_16 = 16;
    /**
     * ATTRS_0101020D[1] gives 2130903366, and slot 2 gives 2130903368, not 2130903367, because the
     * array does not hold that id.
     */
    public static final int ATTRS_0101020D_INDEX_1 = 1;
    public static final int ATTRS_01010095_INDEX_5 = 5;
    public static final int ATTRS_0101000E_67_INDEX_41 = 41;
    public static final int ATTRS_01010034_42_INDEX_23 = 23;
    public static final int ATTRS_7F0300DA_INDEX_17 = 17;
    public static final int ATTRS_0101020D_INDEX_2 = 2;
    public static final int ATTRS_01010095_INDEX_6 = 6;
    /**
     * ATTRS_0101000E_67[42] gives 2130903539.
     */
    public static final int ATTRS_0101000E_67_INDEX_42 = 42;
    public static final int ATTRS_01010034_42_INDEX_24 = 24;
    public static final int ATTRS_7F0300DA_INDEX_18 = 18;
    /**
     * ATTRS_01010109 has three entries, 16843017, 16843264 and 2130903514, and slots 0 to 2 are
     * each defined here.
     */
    public static final int ATTRS_01010109_INDEX_0 = 0;
    public static final int ATTRS_0101020D_INDEX_3 = 3;
    public static final int ATTRS_01010095_INDEX_7 = 7;
    public static final int ATTRS_0101000E_67_INDEX_43 = 43;
    /**
     * ATTRS_01010140 holds 16843072 then 2130903586; slot 0 is the first. 16843072 also sits at
     * slot 12 of ATTRS_010100C4_124, so the slot for one id depends on which array is read.
     */
    public static final int ATTRS_01010140_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_25 = 25;
    public static final int ATTRS_7F0300DA_INDEX_19 = 19;
    public static final int ATTRS_01010109_INDEX_1 = 1;
    public static final int ATTRS_0101020D_INDEX_4 = 4;
    /**
     * ATTRS_0101011F_8 and ATTRS_0101011F_22 both start with 16843039, so slot 0 gives that id in
     * either; from slot 1 on they differ, 2130903076 in the eight-entry array against 16843040 in
     * the other.
     */
    public static final int ATTRS_0101011F_8_INDEX_0 = 0;
    public static final int ATTRS_01010095_INDEX_8 = 8;
    public static final int ATTRS_0101000E_67_INDEX_44 = 44;
    public static final int ATTRS_01010140_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_26 = 26;
    public static final int ATTRS_7F0300DA_INDEX_20 = 20;
    public static final int ATTRS_01010109_INDEX_2 = 2;
    public static final int ATTRS_0101020D_INDEX_6 = 6;
    /**
     * ATTRS_01010155 has five entries and slots 0 to 4 are each defined here. Its slot 2 holds
     * 16843173, which is slot 0 of both ATTRS_010101A5 arrays.
     */
    public static final int ATTRS_01010155_INDEX_0 = 0;
    public static final int ATTRS_0101011F_8_INDEX_1 = 1;
    public static final int ATTRS_01010095_INDEX_9 = 9;
    public static final int ATTRS_0101000E_67_INDEX_45 = 45;
    public static final int ATTRS_01010034_42_INDEX_27 = 27;
    public static final int ATTRS_7F0300DA_INDEX_21 = 21;
    public static final int ATTRS_0101020D_INDEX_7 = 7;
    public static final int ATTRS_01010155_INDEX_1 = 1;
    public static final int ATTRS_0101011F_8_INDEX_2 = 2;
    public static final int ATTRS_01010095_INDEX_10 = 10;
    public static final int ATTRS_0101000E_67_INDEX_46 = 46;
    public static final int ATTRS_0101011F_22_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_28 = 28;
    public static final int ATTRS_7F0300DA_INDEX_22 = 22;
    public static final int ATTRS_0101020D_INDEX_8 = 8;
    public static final int ATTRS_01010155_INDEX_2 = 2;
    public static final int ATTRS_0101011F_8_INDEX_3 = 3;
    /**
     * ATTRS_01010095[12] gives 2130903502. Slots 12 to 15 of that array hold the same four ids as
     * slots 16, 17, 20 and 21 of ATTRS_01010034_22, so these constants cannot be reused between
     * the two arrays.
     */
    public static final int ATTRS_01010095_INDEX_12 = 12;
    public static final int ATTRS_0101000E_67_INDEX_47 = 47;
    public static final int ATTRS_0101011F_22_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_29 = 29;
    public static final int ATTRS_0101020D_INDEX_9 = 9;
    public static final int ATTRS_01010155_INDEX_3 = 3;
    public static final int ATTRS_0101011F_8_INDEX_4 = 4;
    public static final int ATTRS_01010095_INDEX_14 = 14;
    public static final int ATTRS_0101000E_67_INDEX_48 = 48;
    public static final int ATTRS_0101011F_22_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_30 = 30;
    /**
     * ATTRS_7F03024B holds 2130903627 and 2130903628 at slots 0 and 1.
     */
    public static final int ATTRS_7F03024B_INDEX_0 = 0;
    public static final int ATTRS_01010155_INDEX_4 = 4;
    public static final int ATTRS_0101011F_8_INDEX_5 = 5;
    public static final int ATTRS_0101000E_67_INDEX_49 = 49;
    public static final int ATTRS_0101011F_22_INDEX_3 = 3;
    public static final int ATTRS_01010034_42_INDEX_31 = 31;
    public static final int ATTRS_7F03024B_INDEX_1 = 1;
    /**
     * ATTRS_010101B7 starts with 16843191 to 16843194 at slots 0 to 3; ATTRS_010100D4_21 holds the
     * same four ids at slots 1 to 4, one further along, because its own slot 0 holds 16842964.
     */
    public static final int ATTRS_010101B7_INDEX_0 = 0;
    public static final int ATTRS_0101011F_8_INDEX_6 = 6;
    /**
     * ATTRS_7F030431 holds the single id 2130904113, so slot 0 is its only valid slot.
     */
    public static final int ATTRS_7F030431_INDEX_0 = 0;
    public static final int ATTRS_0101000E_67_INDEX_50 = 50;
    public static final int ATTRS_0101011F_22_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_32 = 32;
    public static final int ATTRS_010101B7_INDEX_1 = 1;
    /**
     * ATTRS_7F03004B_14[0] gives 2130903115. ATTRS_7F03004B_12 shares its first two ids but
     * differs from slot 2 on, so the positions 0 to 13 defined for the fourteen-entry array apply
     * only to it.
     */
    public static final int ATTRS_7F03004B_14_INDEX_0 = 0;
    public static final int ATTRS_0101011F_8_INDEX_7 = 7;
    public static final int ATTRS_0101000E_67_INDEX_51 = 51;
    public static final int ATTRS_0101011F_22_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_33 = 33;
    public static final int ATTRS_010101B7_INDEX_2 = 2;
    public static final int ATTRS_7F03004B_14_INDEX_1 = 1;
    /**
     * ATTRS_0101000E_67[0] gives 16842766, which also opens ATTRS_0101000E_6, ATTRS_0101000E_17
     * and ATTRS_0101000E_22; that shared first id is why each of those names carries its count.
     */
    public static final int ATTRS_0101000E_67_INDEX_0 = 0;
    public static final int ATTRS_0101000E_67_INDEX_52 = 52;
    public static final int ATTRS_0101011F_22_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_34 = 34;
    public static final int ATTRS_010101B7_INDEX_3 = 3;
    public static final int ATTRS_7F03004B_14_INDEX_2 = 2;
    public static final int ATTRS_0101000E_67_INDEX_1 = 1;
    public static final int ATTRS_0101000E_67_INDEX_53 = 53;
    public static final int ATTRS_0101011F_22_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_35 = 35;
    public static final int ATTRS_010101B7_INDEX_4 = 4;
    public static final int ATTRS_7F03004B_14_INDEX_3 = 3;
    public static final int ATTRS_0101000E_67_INDEX_2 = 2;
    public static final int ATTRS_0101000E_67_INDEX_54 = 54;
    public static final int ATTRS_0101011F_22_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_36 = 36;
    public static final int ATTRS_010101B7_INDEX_5 = 5;
    public static final int ATTRS_7F03004B_14_INDEX_4 = 4;
    public static final int ATTRS_0101000E_67_INDEX_3 = 3;
    public static final int ATTRS_0101000E_67_INDEX_55 = 55;
    public static final int ATTRS_0101011F_22_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_37 = 37;
    public static final int ATTRS_010101B7_INDEX_6 = 6;
    public static final int ATTRS_7F03004B_14_INDEX_5 = 5;
    public static final int ATTRS_0101000E_67_INDEX_4 = 4;
    public static final int ATTRS_0101000E_67_INDEX_56 = 56;
    public static final int ATTRS_0101011F_22_INDEX_10 = 10;
    /**
     * ATTRS_01010034_42[39] gives 2130903966. Slots 37 and 38 of that array hold 2130903953 and
     * 2130903956.
     */
    public static final int ATTRS_01010034_42_INDEX_39 = 39;
    public static final int ATTRS_010101B7_INDEX_7 = 7;
    public static final int ATTRS_7F03004B_14_INDEX_6 = 6;
    public static final int ATTRS_0101000E_67_INDEX_5 = 5;
    /**
     * ATTRS_0101000E_67[59] gives 2130903996; slots 57 and 58 of that array hold 2130903953 and
     * 2130903956.
     */
    public static final int ATTRS_0101000E_67_INDEX_59 = 59;
    public static final int ATTRS_0101011F_22_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_40 = 40;
    public static final int ATTRS_010101B7_INDEX_8 = 8;
    public static final int ATTRS_7F03004B_14_INDEX_7 = 7;
    public static final int ATTRS_0101000E_67_INDEX_6 = 6;
    public static final int ATTRS_0101000E_67_INDEX_60 = 60;
    public static final int ATTRS_0101011F_22_INDEX_12 = 12;
    public static final int ATTRS_01010034_42_INDEX_41 = 41;
    public static final int ATTRS_010101B7_INDEX_9 = 9;
    public static final int ATTRS_7F03004B_14_INDEX_8 = 8;
    public static final int ATTRS_0101000E_67_INDEX_7 = 7;
    public static final int ATTRS_0101000E_67_INDEX_61 = 61;
    public static final int ATTRS_0101011F_22_INDEX_13 = 13;
    public static final int ATTRS_7F03004B_14_INDEX_9 = 9;
    public static final int ATTRS_0101000E_67_INDEX_8 = 8;
    public static final int ATTRS_0101000E_67_INDEX_62 = 62;
    public static final int ATTRS_0101011F_22_INDEX_14 = 14;
    public static final int ATTRS_7F03009F_INDEX_0 = 0;
    public static final int ATTRS_7F03004B_14_INDEX_10 = 10;
    /**
     * ATTRS_7F0303DF[0] gives 2130904031, the array's named id.
     */
    public static final int ATTRS_7F0303DF_INDEX_0 = 0;
    public static final int ATTRS_0101000E_67_INDEX_9 = 9;
    public static final int ATTRS_0101000E_67_INDEX_63 = 63;
    public static final int ATTRS_010100D4_8_INDEX_0 = 0;
    public static final int ATTRS_0101011F_22_INDEX_15 = 15;
    public static final int ATTRS_7F03009F_INDEX_1 = 1;
    /**
     * 2130904200 is slot 2 of ATTRS_7F030084_3 but slot 1 of ATTRS_7F030084_2, since the
     * three-entry array has 2130903192 in between; slot 0 is 2130903172 in both.
     */
    public static final int ATTRS_7F030084_3_INDEX_0 = 0;
    public static final int ATTRS_7F03004B_14_INDEX_11 = 11;
    public static final int ATTRS_7F0303DF_INDEX_1 = 1;
    public static final int ATTRS_0101000E_67_INDEX_10 = 10;
    public static final int ATTRS_0101000E_67_INDEX_64 = 64;
    public static final int ATTRS_010100D4_8_INDEX_1 = 1;
    public static final int ATTRS_0101011F_22_INDEX_16 = 16;
    public static final int ATTRS_7F03009F_INDEX_2 = 2;
    /**
     * ATTRS_7F0300D9 has six entries, 2130903257, 2130903413, 2130903451, 2130903536, 2130903966
     * and 2130903971; slot 0 gives the first.
     */
    public static final int ATTRS_7F0300D9_INDEX_0 = 0;
    public static final int ATTRS_7F030084_3_INDEX_1 = 1;
    public static final int ATTRS_7F03004B_14_INDEX_12 = 12;
    public static final int ATTRS_7F0303DF_INDEX_2 = 2;
    public static final int ATTRS_0101000E_67_INDEX_11 = 11;
    public static final int ATTRS_0101000E_67_INDEX_65 = 65;
    public static final int ATTRS_010100D4_8_INDEX_2 = 2;
    public static final int ATTRS_0101011F_22_INDEX_17 = 17;
    public static final int ATTRS_7F03009F_INDEX_3 = 3;
    public static final int ATTRS_7F0300D9_INDEX_2 = 2;
    public static final int ATTRS_7F030084_3_INDEX_2 = 2;
    public static final int ATTRS_7F03004B_14_INDEX_13 = 13;
    public static final int ATTRS_7F0303DF_INDEX_3 = 3;
    public static final int ATTRS_0101000E_67_INDEX_12 = 12;
    public static final int ATTRS_0101000E_67_INDEX_66 = 66;
    public static final int ATTRS_010100D4_8_INDEX_3 = 3;
    public static final int ATTRS_0101011F_22_INDEX_18 = 18;
    public static final int ATTRS_7F03009F_INDEX_4 = 4;
    public static final int ATTRS_7F0300D9_INDEX_3 = 3;
    /**
     * ATTRS_01010220 holds 16843296, 2130903972 and 2130903973; slot 0 gives 16843296, an id that
     * sits at slot 2 of ATTRS_010100DA.
     */
    public static final int ATTRS_01010220_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_4 = 4;
    public static final int ATTRS_0101000E_67_INDEX_13 = 13;
    public static final int ATTRS_010100D4_8_INDEX_4 = 4;
    public static final int ATTRS_0101011F_22_INDEX_19 = 19;
    public static final int ATTRS_7F03009F_INDEX_5 = 5;
    public static final int ATTRS_7F0300D9_INDEX_4 = 4;
    public static final int ATTRS_01010220_INDEX_1 = 1;
    public static final int ATTRS_7F0303DF_INDEX_5 = 5;
    public static final int ATTRS_0101000E_67_INDEX_14 = 14;
    /**
     * ATTRS_01010034_3_7F030181 and ATTRS_01010034_3_0101057F both have three entries starting
     * with 16842804; the appended 7F030181 is this array's second entry, 2130903425, and keeps the
     * two names apart.
     */
    public static final int ATTRS_01010034_3_7F030181_INDEX_0 = 0;
    public static final int ATTRS_010100D4_8_INDEX_5 = 5;
    public static final int ATTRS_0101011F_22_INDEX_20 = 20;
    public static final int ATTRS_7F03009F_INDEX_6 = 6;
    public static final int ATTRS_7F0300D9_INDEX_5 = 5;
    public static final int ATTRS_01010220_INDEX_2 = 2;
    public static final int ATTRS_7F030084_2_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_6 = 6;
    public static final int ATTRS_0101000E_67_INDEX_15 = 15;
    public static final int ATTRS_01010034_3_7F030181_INDEX_1 = 1;
    public static final int ATTRS_010100D4_8_INDEX_6 = 6;
    public static final int ATTRS_7F030084_2_INDEX_1 = 1;
    public static final int ATTRS_7F0303DF_INDEX_7 = 7;
    public static final int ATTRS_0101000E_67_INDEX_16 = 16;
    public static final int ATTRS_01010034_3_7F030181_INDEX_2 = 2;
    public static final int ATTRS_010100D4_8_INDEX_7 = 7;
    /**
     * ATTRS_7F030057_2 holds 2130903127 and 2130903128; its slot 0 matches slot 0 of
     * ATTRS_7F030057_1.
     */
    public static final int ATTRS_7F030057_2_INDEX_0 = 0;
    public static final int ATTRS_010100D4_21_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_8 = 8;
    public static final int ATTRS_0101000E_67_INDEX_17 = 17;
    public static final int ATTRS_7F0300CA_INDEX_0 = 0;
    public static final int ATTRS_7F030057_2_INDEX_1 = 1;
    public static final int ATTRS_010100D4_21_INDEX_1 = 1;
    /**
     * ATTRS_7F030391 holds just 2130903953 and 2130903956. The same 2130903953 is slot 13 of
     * ATTRS_0101000E_17 and slot 37 of ATTRS_01010034_42, so three different positions lead to the
     * one id depending on the array.
     */
    public static final int ATTRS_7F030391_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_9 = 9;
    public static final int ATTRS_0101000E_67_INDEX_18 = 18;
    public static final int ATTRS_01010034_42_INDEX_0 = 0;
    public static final int ATTRS_7F0300CA_INDEX_1 = 1;
    public static final int ATTRS_010100D4_21_INDEX_2 = 2;
    public static final int ATTRS_7F030391_INDEX_1 = 1;
    public static final int ATTRS_7F0303DF_INDEX_10 = 10;
    public static final int ATTRS_0101000E_67_INDEX_19 = 19;
    /**
     * ATTRS_7F030289 holds three consecutive ids, 2130903689 to 2130903691, and slots 0 to 2 are
     * each defined here.
     */
    public static final int ATTRS_7F030289_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_1 = 1;
    public static final int ATTRS_0101000E_17_INDEX_0 = 0;
    public static final int ATTRS_010100D4_21_INDEX_3 = 3;
    public static final int ATTRS_7F0303DF_INDEX_11 = 11;
    public static final int ATTRS_0101000E_67_INDEX_20 = 20;
    public static final int ATTRS_7F030289_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_2 = 2;
    /**
     * ATTRS_7F0300CB holds 2130903243, 2130903750 and 2130903951; the array next to it by name,
     * ATTRS_7F0300CA, holds 2130903242 and 2130903245, and the two share no id.
     */
    public static final int ATTRS_7F0300CB_INDEX_0 = 0;
    public static final int ATTRS_0101000E_17_INDEX_1 = 1;
    public static final int ATTRS_010100D4_21_INDEX_4 = 4;
    /**
     * ATTRS_010104B6 and ATTRS_01010034_3_0101057F differ only at slot 0, 16843958 against
     * 16842804; slots 1 and 2 hold 16844159 and 2130903696 in both, so those two positions agree
     * between the arrays while slot 0 does not.
     */
    public static final int ATTRS_010104B6_INDEX_0 = 0;
    /**
     * ATTRS_7F0302C6 holds only 2130903750, which is slot 1 of ATTRS_7F0300CB.
     */
    public static final int ATTRS_7F0302C6_INDEX_0 = 0;
    public static final int ATTRS_7F0303DF_INDEX_12 = 12;
    public static final int ATTRS_0101000E_67_INDEX_21 = 21;
    public static final int ATTRS_7F030289_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_3 = 3;
    public static final int ATTRS_7F0300CB_INDEX_1 = 1;
    public static final int ATTRS_0101000E_17_INDEX_2 = 2;
    public static final int ATTRS_010100D4_21_INDEX_5 = 5;
    public static final int ATTRS_010104B6_INDEX_1 = 1;
    public static final int ATTRS_7F0303DF_INDEX_13 = 13;
    public static final int ATTRS_0101000E_67_INDEX_22 = 22;
    public static final int ATTRS_01010034_42_INDEX_4 = 4;
    public static final int ATTRS_7F0300CB_INDEX_2 = 2;
    public static final int ATTRS_0101000E_17_INDEX_3 = 3;
    public static final int ATTRS_010100D4_21_INDEX_6 = 6;
    public static final int ATTRS_010104B6_INDEX_2 = 2;
    public static final int ATTRS_7F0303DF_INDEX_14 = 14;
    public static final int ATTRS_0101000E_67_INDEX_23 = 23;
    public static final int ATTRS_01010034_42_INDEX_5 = 5;
    public static final int ATTRS_0101000E_17_INDEX_4 = 4;
    public static final int ATTRS_010100D4_21_INDEX_7 = 7;
    public static final int ATTRS_7F0303DF_INDEX_15 = 15;
    /**
     * ATTRS_0101000E_67[24] gives 2130903419. A new position constant takes the zero-based slot of
     * the id in its array, not the id's offset from the array's first id, and must stay below that
     * array's length.
     */
    public static final int ATTRS_0101000E_67_INDEX_24 = 24;

    /* ===== STYLE ATTRS ===== */
    public static final int[] ATTRS_7F030042_29 = {
            2130903106,
            2130903113,
            2130903114,
            2130903318,
            2130903319,
            2130903320,
            2130903321,
            2130903322,
            2130903323,
            2130903361,
            2130903380,
            2130903381,
            2130903413,
            2130903530,
            2130903537,
            2130903543,
            2130903544,
            2130903552,
            2130903571,
            2130903592,
            2130903714,
            2130903839,
            2130903899,
            2130903906,
            2130903907,
            2130904018,
            2130904022,
            2130904151,
            2130904164,
    };

    /**
     * The arrays hold ids as decimal literals while their names give the first id in hex: 16842931
     * here is 0x010100B3. Even a one-entry array needs its count, because ATTRS_010100B3_4, _7 and
     * _35 start with the same id.
     */
    public static final int[] ATTRS_010100B3_1 = {
            16842931,
    };

    /**
     * Written final public static rather than public static final; Java treats the modifiers the
     * same in any order. final fixes only the reference, so a write to an element is seen by every
     * reader of this array, and code that needs a changed list has to copy the array first.
     */
    final public static int[] ATTRS_0101013F_1 = {
            16843071,
    };

    /**
     * Zero entries and no count in its name. Looping over it does nothing, and indexing it with
     * any value, 0 included, throws ArrayIndexOutOfBoundsException; with no elements there is
     * nothing to overwrite.
     */
    public static final int[] ATTRS_EMPTY = {};

    /**
     * Shares its first two ids, 2130903106 and 2130903113, with ATTRS_7F030042_29 and parts at
     * slot 2: 2130903253 here against 2130903114 there.
     */
    public static final int[] ATTRS_7F030042_6 = {
            2130903106,
            2130903113,
            2130903253,
            2130903530,
            2130904022,
            2130904164,
    };

    /**
     * 0x7F030190 is 2130903440, the first entry, matching the naming; with two entries the valid
     * slots are 0 and 1.
     */
    public static final int[] ATTRS_7F030190 = {
            2130903440,
            2130903577,
    };

    /**
     * One id from the 16842xxx range comes first and seven from the 2130903xxx range follow; the
     * entries rise in value from slot 0 to slot 7.
     */
    public static final int[] ATTRS_010100F2 = {
            16842994,
            2130903167,
            2130903168,
            2130903703,
            2130903704,
            2130903835,
            2130903970,
            2130903974,
    };

    /**
     * Holds the same six ids in the same order as ATTRS_0101011C_COPY. They are two separate array
     * objects, so == between them is false and a write to one leaves the other unchanged, while a
     * position valid for one gives the same id in the other.
     */
    public static final int[] ATTRS_0101011C = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    /**
     * Four arrays start with 16842960 and two of them have two entries, so this name adds the
     * second entry, 0x01010199, which is 16843161. That id is slot 0 of ATTRS_01010199_4 and
     * ATTRS_01010199_1.
     */
    public static final int[] ATTRS_010100D0_2_01010199 = {
            16842960,
            16843161,
    };

    public static final int[] ATTRS_01010199_4 = {
            16843161,
            16843849,
            16843850,
            16843851,
    };

    /**
     * Addressed by ATTRS_010100D4_8_INDEX_0 to _7, one per entry. Slot 3 holds 2130903413 here,
     * while slot 3 of ATTRS_010100D4_21 holds 16843193, which is why the two sets of constants
     * must not be swapped.
     */
    public static final int[] ATTRS_010100D4_8 = {
            16842964,
            16843919,
            16844096,
            2130903413,
            2130903441,
            2130903693,
            2130903694,
            2130904008,
    };

    public static final int[] ATTRS_7F0303C2 = {
            2130904002,
            2130904003,
            2130904005,
            2130904006,
    };

    /**
     * Addressed by ATTRS_7F030289_INDEX_0 to _2, one constant per entry.
     */
    public static final int[] ATTRS_7F030289 = {
            2130903689,
            2130903690,
            2130903691,
    };

    public static final int[] ATTRS_01010119 = {
            16843033,
            2130903993,
            2130904149,
            2130904150,
    };

    public static final int[] ATTRS_01010142 = {
            16843074,
            2130904144,
            2130904145,
            2130904146,
    };

    /**
     * Seven entries starting with 16842804; ATTRS_01010034_8 also starts there, and the two agree
     * only at slot 0, since slot 1 is 16843117 here and 16842904 there.
     */
    public static final int[] ATTRS_01010034_7 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };

    /**
     * Twenty-two entries; slots 16, 17, 20 and 21 hold 2130903502, 2130903511, 2130904063 and
     * 2130904118, the same ids as slots 12 to 15 of ATTRS_01010095.
     */
    public static final int[] ATTRS_01010034_22 = {
            16842804,
            2130903100,
            2130903101,
            2130903102,
            2130903103,
            2130903104,
            2130903393,
            2130903394,
            2130903395,
            2130903396,
            2130903398,
            2130903399,
            2130903400,
            2130903401,
            2130903417,
            2130903470,
            2130903502,
            2130903511,
            2130903618,
            2130903696,
            2130904063,
            2130904118,
    };

    /**
     * 127 entries, slots 0 to 126, with no count in the name because no other array here starts
     * with 16842839.
     */
    final public static int[] ATTRS_01010057 = {
            16842839,
            16842926,
            2130903042,
            2130903043,
            2130903044,
            2130903045,
            2130903046,
            2130903047,
            2130903048,
            2130903049,
            2130903050,
            2130903051,
            2130903052,
            2130903053,
            2130903054,
            2130903056,
            2130903057,
            2130903058,
            2130903059,
            2130903060,
            2130903061,
            2130903062,
            2130903063,
            2130903064,
            2130903065,
            2130903066,
            2130903067,
            2130903068,
            2130903069,
            2130903070,
            2130903071,
            2130903072,
            2130903073,
            2130903074,
            2130903078,
            2130903079,
            2130903080,
            2130903081,
            2130903082,
            2130903098,
            2130903142,
            2130903160,
            2130903161,
            2130903162,
            2130903163,
            2130903164,
            2130903170,
            2130903171,
            2130903197,
            2130903207,
            2130903267,
            2130903268,
            2130903269,
            2130903271,
            2130903272,
            2130903273,
            2130903274,
            2130903291,
            2130903293,
            2130903304,
            2130903333,
            2130903377,
            2130903378,
            2130903379,
            2130903383,
            2130903388,
            2130903405,
            2130903407,
            2130903410,
            2130903411,
            2130903412,
            2130903543,
            2130903565,
            2130903699,
            2130903700,
            2130903701,
            2130903702,
            2130903705,
            2130903706,
            2130903707,
            2130903708,
            2130903709,
            2130903710,
            2130903711,
            2130903712,
            2130903713,
            2130903874,
            2130903875,
            2130903876,
            2130903898,
            2130903900,
            2130903914,
            2130903916,
            2130903917,
            2130903918,
            2130903946,
            2130903947,
            2130903948,
            2130903949,
            2130903984,
            2130903986,
            2130904029,
            2130904086,
            2130904088,
            2130904089,
            2130904090,
            2130904092,
            2130904093,
            2130904094,
            2130904095,
            2130904106,
            2130904107,
            2130904168,
            2130904169,
            2130904171,
            2130904172,
            2130904205,
            2130904219,
            2130904220,
            2130904221,
            2130904222,
            2130904223,
            2130904224,
            2130904225,
            2130904226,
            2130904227,
            2130904228,
    };

    /**
     * Twelve entries, and each slot from 0 to 11 has an ATTRS_7F030043_INDEX constant. Slots 10
     * and 11 hold 2130904203 and 2130904204.
     */
    final public static int[] ATTRS_7F030043 = {
            2130903107,
            2130903117,
            2130903118,
            2130903120,
            2130903121,
            2130903122,
            2130903546,
            2130903547,
            2130903762,
            2130903854,
            2130904203,
            2130904204,
    };

    final public static int[] ATTRS_01010139 = {
            16843065,
            2130903535,
            2130903572,
            2130903793,
            2130903959,
            2130903961,
            2130904180,
            2130904183,
            2130904185,
    };

    /**
     * Twelve entries under the same name base as ATTRS_7F03004B_14, the count being the only
     * difference in name; positions defined for the fourteen-entry array do not carry over, since
     * slot 2 is 2130903458 here but 2130903582 there.
     */
    final public static int[] ATTRS_7F03004B_12 = {
            2130903115,
            2130903413,
            2130903458,
            2130903459,
            2130903460,
            2130903461,
            2130903462,
            2130903538,
            2130903838,
            2130903867,
            2130903869,
            2130903870,
    };

    final public static int[] ATTRS_01010140 = {
            16843072,
            2130903586,
    };

    /**
     * Slots 13 to 19 hold 2130903719, 2130903720, 2130903721, 2130903867, 2130903869, 2130903870
     * and 2130903873, the whole of ATTRS_7F0302A7 in the same order, so a slot of that array maps
     * here by adding 13: its slot 3, 2130903867, is slot 16 here.
     */
    final public static int[] ATTRS_0101011F_22 = {
            16843039,
            16843040,
            16843840,
            2130903115,
            2130903129,
            2130903130,
            2130903131,
            2130903132,
            2130903133,
            2130903135,
            2130903136,
            2130903137,
            2130903519,
            2130903719,
            2130903720,
            2130903721,
            2130903867,
            2130903869,
            2130903870,
            2130903873,
            2130903953,
            2130903956,
    };

    final public static int[] ATTRS_7F03002C = {
            2130903084,
    };

    /**
     * Slots 8 to 12 hold 2130903324, 2130903325, 2130903327, 2130903328 and 2130903330;
     * ATTRS_7F03011C holds the same five at slots 0, 1, 3, 4 and 6, with 2130903326 and 2130903329
     * between them.
     */
    final public static int[] ATTRS_0101013F_13 = {
            16843071,
            16843072,
            2130903174,
            2130903175,
            2130903176,
            2130903178,
            2130903179,
            2130903180,
            2130903324,
            2130903325,
            2130903327,
            2130903328,
            2130903330,
    };

    /**
     * Forty-two entries, slots 0 to 41. Slot 6 is 16843237, which ATTRS_010100D4_21 holds at slot
     * 5 and ATTRS_010101E5 at slot 0.
     */
    final public static int[] ATTRS_01010034_42 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130903200,
            2130903201,
            2130903205,
            2130903206,
            2130903208,
            2130903209,
            2130903210,
            2130903212,
            2130903213,
            2130903214,
            2130903215,
            2130903216,
            2130903217,
            2130903218,
            2130903223,
            2130903224,
            2130903225,
            2130903227,
            2130903246,
            2130903247,
            2130903248,
            2130903249,
            2130903250,
            2130903251,
            2130903252,
            2130903427,
            2130903536,
            2130903553,
            2130903557,
            2130903929,
            2130903953,
            2130903956,
            2130903966,
            2130904108,
            2130904124,
    };

    /**
     * Seven entries, each addressed by one of ATTRS_7F03009F_INDEX_0 to _6.
     */
    final public static int[] ATTRS_7F03009F = {
            2130903199,
            2130903219,
            2130903220,
            2130903221,
            2130903950,
            2130903975,
            2130903976,
    };

    final public static int[] ATTRS_7F030215 = {
            2130903573,
            2130903575,
            2130903576,
    };

    final public static int[] ATTRS_7F0300CA = {
            2130903242,
            2130903245,
    };

    final public static int[] ATTRS_7F0300CB = {
            2130903243,
            2130903750,
            2130903951,
    };

    /**
     * Twenty-three entries, slots 0 to 22, and each slot has an ATTRS_7F0300DA_INDEX constant.
     * Slots 4 to 11 hold the consecutive ids 2130903443 to 2130903450.
     */
    final public static int[] ATTRS_7F0300DA = {
            2130903258,
            2130903259,
            2130903260,
            2130903331,
            2130903443,
            2130903444,
            2130903445,
            2130903446,
            2130903447,
            2130903448,
            2130903449,
            2130903450,
            2130903457,
            2130903513,
            2130903766,
            2130903940,
            2130903942,
            2130904009,
            2130904151,
            2130904153,
            2130904154,
            2130904161,
            2130904167,
    };

    final public static int[] ATTRS_7F03024B = {
            2130903627,
            2130903628,
    };

    /**
     * Five entries starting with 16843173, which is also slot 0 of ATTRS_010101A5_2; the two agree
     * only there, slot 1 being 16843551 here and 16844052 there.
     */
    final public static int[] ATTRS_010101A5_5 = {
            16843173,
            16843551,
            16844359,
            2130903085,
            2130903614,
    };

    final public static int[] ATTRS_01010107 = {
            16843015,
            2130903165,
            2130903172,
            2130903173,
    };

    /**
     * 124 entries, the largest array here. It matches ATTRS_010100C4_122 in slots 0 to 12 and then
     * parts, slot 13 being 16843551 here and 16843189 there, so positions past 12 cannot be shared
     * between the two.
     */
    final public static int[] ATTRS_010100C4_124 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903088,
            2130903089,
            2130903124,
            2130903125,
            2130903126,
            2130903193,
            2130903313,
            2130903314,
            2130903392,
            2130903482,
            2130903483,
            2130903484,
            2130903485,
            2130903486,
            2130903487,
            2130903488,
            2130903489,
            2130903490,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903496,
            2130903497,
            2130903498,
            2130903499,
            2130903500,
            2130903521,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903662,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903671,
            2130903672,
            2130903673,
            2130903674,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903680,
            2130903681,
            2130903682,
            2130903683,
            2130903684,
            2130903687,
            2130903692,
            2130903829,
            2130903830,
            2130903884,
            2130903891,
            2130903896,
            2130903908,
            2130903909,
            2130903910,
            2130904188,
            2130904190,
            2130904192,
            2130904210,
    };

    /**
     * 115 entries; it matches the 124- and 122-entry arrays of the same name base only at slot 0,
     * since its slot 1 is 16842965 where theirs is 16842960.
     */
    final public static int[] ATTRS_010100C4_115 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130903124,
            2130903125,
            2130903126,
            2130903193,
            2130903231,
            2130903232,
            2130903233,
            2130903234,
            2130903235,
            2130903310,
            2130903313,
            2130903314,
            2130903482,
            2130903483,
            2130903484,
            2130903485,
            2130903486,
            2130903487,
            2130903488,
            2130903489,
            2130903490,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903496,
            2130903497,
            2130903498,
            2130903499,
            2130903500,
            2130903521,
            2130903621,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903662,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903671,
            2130903672,
            2130903673,
            2130903674,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903680,
            2130903681,
            2130903682,
            2130903683,
            2130903684,
            2130903687,
            2130903688,
            2130903692,
    };

    final public static int[] ATTRS_7F030114 = {
            2130903316,
            2130903895,
    };

    /**
     * 122 entries; slots 13 and 14 hold 16843189 and 16843190, so 16843551 sits at slot 15 here
     * but at slot 13 of ATTRS_010100C4_124.
     */
    final public static int[] ATTRS_010100C4_122 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130903088,
            2130903089,
            2130903124,
            2130903125,
            2130903126,
            2130903193,
            2130903309,
            2130903313,
            2130903314,
            2130903376,
            2130903392,
            2130903482,
            2130903483,
            2130903484,
            2130903485,
            2130903486,
            2130903487,
            2130903488,
            2130903489,
            2130903490,
            2130903491,
            2130903492,
            2130903493,
            2130903494,
            2130903496,
            2130903497,
            2130903498,
            2130903499,
            2130903500,
            2130903521,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903662,
            2130903663,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903671,
            2130903672,
            2130903673,
            2130903674,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903680,
            2130903681,
            2130903682,
            2130903683,
            2130903684,
            2130903687,
            2130903692,
            2130903829,
            2130903830,
            2130903884,
            2130903891,
            2130903896,
            2130903910,
            2130904190,
            2130904192,
    };

    final public static int[] ATTRS_7F03023D = {
            2130903613,
            2130904007,
    };

    /**
     * Seven entries led by 16842931, the first id of three other ATTRS_010100B3 arrays; the count
     * in each name tells the four apart.
     */
    final public static int[] ATTRS_010100B3_7 = {
            16842931,
            2130903624,
            2130903625,
            2130903626,
            2130903675,
            2130903685,
            2130903686,
    };

    final public static int[] ATTRS_7F030038 = {
            2130903096,
            2130903355,
            2130903356,
            2130903357,
            2130903358,
            2130903359,
            2130903360,
            2130903362,
            2130903363,
            2130903364,
            2130903791,
    };

    final public static int[] ATTRS_7F030036 = {
            2130903094,
            2130903095,
            2130903123,
            2130903266,
            2130903397,
            2130903518,
            2130903983,
            2130904132,
    };

    /**
     * The single id 2130903413, which other arrays here hold at many different slots, such as slot
     * 1 of ATTRS_7F0300D9 and slot 9 of ATTRS_010100D4_21.
     */
    final public static int[] ATTRS_7F030175 = {
            2130903413,
    };

    /**
     * Six entries; slot 1 holds 2130903413, the same id found at slot 4 of ATTRS_0101000E_17.
     */
    final public static int[] ATTRS_7F0300D9 = {
            2130903257,
            2130903413,
            2130903451,
            2130903536,
            2130903966,
            2130903971,
    };

    final public static int[] ATTRS_7F030057_2 = {
            2130903127,
            2130903128,
    };

    /**
     * Seventeen entries, slots 0 to 16; slot 4 holds 2130903413 and slots 13 and 14 hold
     * 2130903953 and 2130903956.
     */
    final public static int[] ATTRS_0101000E_17 = {
            16842766,
            2130903115,
            2130903116,
            2130903141,
            2130903413,
            2130903427,
            2130903463,
            2130903464,
            2130903536,
            2130903551,
            2130903765,
            2130903905,
            2130903929,
            2130903953,
            2130903956,
            2130903966,
            2130904199,
    };

    final public static int[] ATTRS_7F030057_1 = {
            2130903127,
    };

    final public static int[] ATTRS_7F030233 = {
            2130903603,
            2130903697,
    };

    final public static int[] ATTRS_7F0301CF = {
            2130903503,
            2130903504,
            2130903505,
            2130903506,
            2130903507,
            2130903508,
            2130903509,
    };

    /**
     * 0x01010532 is 16844082, the first entry; five entries from the 1684xxxx range come before
     * five that rise from 2130903501.
     */
    final public static int[] ATTRS_01010532 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903501,
            2130903510,
            2130903511,
            2130903512,
            2130904197,
    };

    final public static int[] ATTRS_01010109 = {
            16843017,
            16843264,
            2130903514,
    };

    /**
     * 16842755 opens both ATTRS_01010003 arrays; 16842961 is slot 2 here but slot 1 of the
     * two-entry array, because this one has 16842960 at slot 1.
     */
    final public static int[] ATTRS_01010003_3 = {
            16842755,
            16842960,
            16842961,
    };

    final public static int[] ATTRS_01010003_2 = {
            16842755,
            16842961,
    };

    /**
     * Twelve entries, all from the 1684xxxx range, rising from 16843165 to 16844051.
     */
    final public static int[] ATTRS_0101019D = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    final public static int[] ATTRS_010101A5_2 = {
            16843173,
            16844052,
    };

    final public static int[] ATTRS_7F03002F = {
            2130903087,
            2130903138,
            2130903159,
            2130903332,
            2130903352,
            2130903566,
            2130903567,
            2130903568,
            2130903569,
            2130903865,
            2130903931,
            2130903932,
            2130903933,
            2130904212,
    };

    /**
     * Its seven ids appear, in this order, at slots 13 to 19 of ATTRS_0101011F_22.
     */
    final public static int[] ATTRS_7F0302A7 = {
            2130903719,
            2130903720,
            2130903721,
            2130903867,
            2130903869,
            2130903870,
            2130903873,
    };

    /**
     * Nineteen entries led by 16843551, which is 0x0101031F; two 21-entry arrays below share that
     * first id, and because their counts match too, their names carry a further id.
     */
    final public static int[] ATTRS_0101031F_19 = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903354,
            2130903515,
            2130903829,
            2130903831,
            2130904188,
            2130904190,
            2130904192,
    };

    /**
     * Differs from ATTRS_0101031F_21_7F030499 only in its last five slots, 2130904214 to
     * 2130904218 here against 2130904213 to 2130904217 there, so one id sits a slot apart between
     * them: 2130904214 is slot 16 here and slot 17 there. The appended 7F03049A is this array's
     * last entry, 2130904218.
     */
    final public static int[] ATTRS_0101031F_21_7F03049A = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903354,
            2130903515,
            2130903829,
            2130903831,
            2130904190,
            2130904192,
            2130904214,
            2130904215,
            2130904216,
            2130904217,
            2130904218,
    };

    final public static int[] ATTRS_7F03013A = {
            2130903354,
            2130903392,
            2130903515,
            2130903611,
            2130903831,
            2130903884,
            2130903886,
            2130903887,
            2130903888,
            2130903889,
            2130903977,
            2130904190,
    };

    /**
     * Its last entry, 2130904217, is 0x7F030499, the id appended to the name; slots 0 to 15 hold
     * the same ids as ATTRS_0101031F_21_7F03049A.
     */
    final public static int[] ATTRS_0101031F_21_7F030499 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130903354,
            2130903515,
            2130903829,
            2130903831,
            2130904190,
            2130904192,
            2130904213,
            2130904214,
            2130904215,
            2130904216,
            2130904217,
    };

    final public static int[] ATTRS_7F0301DB = {
            2130903515,
            2130903831,
            2130903832,
            2130903833,
            2130903856,
            2130903858,
            2130903859,
            2130904194,
            2130904195,
            2130904196,
            2130904207,
            2130904208,
            2130904209,
    };

    /**
     * 76 entries; the first nine come from the 1684xxxx range and the rest rise from 2130903124.
     */
    final public static int[] ATTRS_010100C4_76 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130903124,
            2130903125,
            2130903126,
            2130903193,
            2130903313,
            2130903314,
            2130903521,
            2130903629,
            2130903630,
            2130903631,
            2130903632,
            2130903633,
            2130903634,
            2130903635,
            2130903636,
            2130903637,
            2130903638,
            2130903639,
            2130903640,
            2130903641,
            2130903642,
            2130903643,
            2130903644,
            2130903645,
            2130903646,
            2130903647,
            2130903648,
            2130903649,
            2130903650,
            2130903651,
            2130903652,
            2130903653,
            2130903654,
            2130903655,
            2130903656,
            2130903657,
            2130903658,
            2130903659,
            2130903660,
            2130903661,
            2130903662,
            2130903664,
            2130903665,
            2130903666,
            2130903667,
            2130903668,
            2130903669,
            2130903670,
            2130903671,
            2130903672,
            2130903673,
            2130903674,
            2130903676,
            2130903677,
            2130903678,
            2130903679,
            2130903680,
            2130903681,
            2130903682,
            2130903683,
            2130903684,
            2130903687,
            2130903692,
            2130903763,
            2130903769,
            2130903792,
            2130903799,
    };

    /**
     * Nine entries starting with 16842927; ATTRS_010100AF_30 starts there too, and the two part at
     * slot 1, 16842948 here against 16843072 there.
     */
    final public static int[] ATTRS_010100AF_9 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130903381,
            2130903386,
            2130903788,
            2130903964,
    };

    final public static int[] ATTRS_010100B3_4 = {
            16842931,
            16842996,
            16842997,
            16843137,
    };

    final public static int[] ATTRS_7F030212 = {
            2130903570,
            2130903574,
    };

    final public static int[] ATTRS_010102AC = {
            16843436,
            16843437,
    };

    final public static int[] ATTRS_7F030044 = {
            2130903108,
            2130903109,
            2130903110,
            2130903111,
    };

    final public static int[] ATTRS_7F0302AA = {
            2130903722,
            2130903723,
            2130903724,
            2130903725,
            2130903726,
            2130903727,
    };

    final public static int[] ATTRS_01010220 = {
            16843296,
            2130903972,
            2130903973,
    };

    /**
     * Twenty-one entries, slots 0 to 20, addressed by the ATTRS_010100D4_21_INDEX constants. Slot
     * 9 holds 2130903413, and slots 17 and 18 hold 2130903953 and 2130903956.
     */
    final public static int[] ATTRS_010100D4_21 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130903115,
            2130903116,
            2130903340,
            2130903413,
            2130903552,
            2130903554,
            2130903555,
            2130903556,
            2130903558,
            2130903559,
            2130903929,
            2130903953,
            2130903956,
            2130904010,
            2130904011,
    };

    final public static int[] ATTRS_7F03009E = {
            2130903198,
            2130903950,
            2130903976,
    };

    final public static int[] ATTRS_0101020D = {
            16843277,
            2130903366,
            2130903368,
            2130903369,
            2130903370,
            2130903844,
            2130903915,
            2130904230,
            2130904231,
            2130904232,
    };

    /**
     * Ten entries, each addressed by one of ATTRS_010101B7_INDEX_0 to _9. Slot 9 is 2130903609,
     * which is also slot 11 of ATTRS_7F03004B_14.
     */
    final public static int[] ATTRS_010101B7 = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130903584,
            2130903596,
            2130903597,
            2130903604,
            2130903605,
            2130903609,
    };

    final public static int[] ATTRS_010101E5 = {
            16843237,
            2130903177,
            2130903200,
            2130903202,
            2130903203,
            2130903204,
            2130903205,
            2130903929,
            2130903953,
            2130903956,
            2130904004,
            2130904010,
            2130904011,
    };

    /**
     * Three entries; 2130904200 at slot 2 here is slot 1 of ATTRS_7F030084_2.
     */
    final public static int[] ATTRS_7F030084_3 = {
            2130903172,
            2130903192,
            2130904200,
    };

    final public static int[] ATTRS_7F030156 = {
            2130903382,
            2130903384,
            2130903385,
            2130903387,
            2130903619,
    };

    final public static int[] ATTRS_7F030084_2 = {
            2130903172,
            2130904200,
    };

    final public static int[] ATTRS_7F030391 = {
            2130903953,
            2130903956,
    };

    /**
     * Three entries, each addressed by one of ATTRS_010104B6_INDEX_0 to _2.
     */
    final public static int[] ATTRS_010104B6 = {
            16843958,
            16844159,
            2130903696,
    };

    final public static int[] ATTRS_01010034_3_0101057F = {
            16842804,
            16844159,
            2130903696,
    };

    final public static int[] ATTRS_7F0300CC = {
            2130903244,
            2130903612,
    };

    /**
     * Five entries, slots 0 to 4; slot 2 holds 2130903838, which is also slot 8 of
     * ATTRS_7F03004B_12.
     */
    final public static int[] ATTRS_7F0302A3 = {
            2130903715,
            2130903717,
            2130903838,
            2130904019,
            2130904152,
    };

    final public static int[] ATTRS_0101000E_6 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };

    final public static int[] ATTRS_01010002_23 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130903055,
            2130903075,
            2130903077,
            2130903086,
            2130903317,
            2130903558,
            2130903559,
            2130903855,
            2130903960,
            2130904174,
    };

    final public static int[] ATTRS_010100AE = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130903904,
            2130904012,
    };

    final public static int[] ATTRS_7F0302F8 = {
            2130903800,
            2130903801,
            2130903802,
            2130903803,
            2130903804,
            2130903805,
    };

    final public static int[] ATTRS_7F030030 = {
            2130903088,
            2130903089,
            2130903392,
            2130903828,
            2130903830,
            2130903884,
            2130903908,
            2130903909,
            2130903910,
            2130904190,
    };

    final public static int[] ATTRS_7F030331 = {
            2130903857,
            2130903860,
    };

    final public static int[] ATTRS_7F030034 = {
            2130903092,
            2130903353,
            2130903621,
            2130903806,
            2130903829,
            2130903968,
    };

    final public static int[] ATTRS_7F03014B = {
            2130903371,
            2130903622,
    };

    final public static int[] ATTRS_7F0303FC = {
            2130904060,
            2130904061,
            2130904062,
    };

    final public static int[] ATTRS_01010155 = {
            16843093,
            16843097,
            16843173,
            2130903718,
            2130903953,
    };

    /**
     * Fourteen entries; slots 9 to 11 hold the consecutive ids 2130903607, 2130903608 and
     * 2130903609, and the rest are spread with gaps.
     */
    final public static int[] ATTRS_7F03004B_14 = {
            2130903115,
            2130903413,
            2130903582,
            2130903583,
            2130903588,
            2130903589,
            2130903593,
            2130903594,
            2130903595,
            2130903607,
            2130903608,
            2130903609,
            2130903617,
            2130903789,
    };

    final public static int[] ATTRS_7F0301E7 = {
            2130903527,
            2130903591,
            2130903790,
            2130903867,
            2130903873,
    };

    /**
     * Thirty-five entries; 16842931 opens it as it opens three shorter ATTRS_010100B3 arrays, and
     * slots 28 and 29 hold 2130903953 and 2130903956.
     */
    final public static int[] ATTRS_010100B3_35 = {
            16842931,
            16842964,
            16842973,
            16843039,
            2130903144,
            2130903384,
            2130903385,
            2130903403,
            2130903413,
            2130903527,
            2130903583,
            2130903585,
            2130903587,
            2130903588,
            2130903589,
            2130903590,
            2130903595,
            2130903596,
            2130903597,
            2130903598,
            2130903599,
            2130903600,
            2130903601,
            2130903602,
            2130903606,
            2130903609,
            2130903610,
            2130903789,
            2130903953,
            2130903956,
            2130904013,
            2130904014,
            2130904015,
            2130904016,
            2130904175,
    };

    final public static int[] ATTRS_7F0300C9 = {
            2130903241,
            2130904059,
    };

    final public static int[] ATTRS_7F030039 = {
            2130903097,
            2130903389,
            2130903390,
            2130903391,
            2130903695,
            2130903759,
            2130903768,
            2130903834,
            2130903842,
            2130903862,
            2130903930,
            2130903988,
            2130903989,
            2130903990,
            2130903991,
            2130903992,
            2130904176,
            2130904177,
            2130904178,
    };

    final public static int[] ATTRS_01010176 = {
            16843126,
            16843465,
            2130903863,
    };

    final public static int[] ATTRS_7F0303C1 = {
            2130904001,
    };

    /**
     * Five entries; its first id, 16842972, is 0x010100DC and is also slot 2 of
     * ATTRS_010100C4_124.
     */
    final public static int[] ATTRS_010100DC = {
            16842972,
            16843551,
            2130903663,
            2130903829,
            2130904210,
    };

    final public static int[] ATTRS_7F0302C6 = {
            2130903750,
    };

    final public static int[] ATTRS_7F0302F4 = {
            2130903796,
            2130904201,
    };

    final public static int[] ATTRS_7F03033A = {
            2130903866,
            2130903872,
    };

    /**
     * Twelve entries; it agrees with the other ATTRS_010100C4 arrays only at slot 0, since its
     * slot 1 is 16842987.
     */
    final public static int[] ATTRS_010100C4_12 = {
            16842948,
            16842987,
            16842993,
            2130903465,
            2130903466,
            2130903467,
            2130903468,
            2130903469,
            2130903623,
            2130903928,
            2130903982,
            2130903994,
    };

    final public static int[] ATTRS_7F03021A = {
            2130903578,
    };

    /**
     * One entry, addressed by ATTRS_7F03005E_INDEX_0.
     */
    final public static int[] ATTRS_7F03005E = {
            2130903134,
    };

    final public static int[] ATTRS_010100DA = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130903246,
            2130903308,
            2130903372,
            2130903520,
            2130903560,
            2130903620,
            2130903911,
            2130903912,
            2130903944,
            2130903945,
            2130904017,
            2130904026,
            2130904211,
    };

    /**
     * Ten entries, slots 0 to 9, each with an ATTRS_7F030127_INDEX constant.
     */
    final public static int[] ATTRS_7F030127 = {
            2130903335,
            2130903336,
            2130903337,
            2130903338,
            2130903339,
            2130903341,
            2130903342,
            2130903343,
            2130903344,
            2130903345,
    };

    /**
     * Eleven entries; slots 7 and 8 hold 2130903953 and 2130903956, and slots 9 and 10 hold
     * 2130904010 and 2130904011, the same pair that ends ATTRS_010100D4_21.
     */
    final public static int[] ATTRS_7F03011C = {
            2130903324,
            2130903325,
            2130903326,
            2130903327,
            2130903328,
            2130903329,
            2130903330,
            2130903953,
            2130903956,
            2130904010,
            2130904011,
    };

    final public static int[] ATTRS_0101000E_22 = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130903522,
            2130903523,
            2130903615,
            2130903616,
            2130904133,
            2130904134,
            2130904135,
            2130904136,
            2130904137,
            2130904141,
            2130904142,
            2130904143,
            2130904147,
            2130904180,
            2130904181,
            2130904182,
            2130904184,
    };

    final public static int[] ATTRS_7F0303AB = {
            2130903979,
            2130903980,
            2130903981,
    };

    /**
     * Eight entries, each addressed by one of ATTRS_0101011F_8_INDEX_0 to _7; slot 6 holds
     * 2130903413.
     */
    final public static int[] ATTRS_0101011F_8 = {
            16843039,
            2130903076,
            2130903090,
            2130903112,
            2130903115,
            2130903116,
            2130903413,
            2130903760,
    };

    final public static int[] ATTRS_010100B2 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130903899,
    };

    /**
     * Two entries, 16842960 and 2130903315; the appended 7F030113 is the second entry, and that id
     * is slot 0 of ATTRS_7F030113.
     */
    final public static int[] ATTRS_010100D0_2_7F030113 = {
            16842960,
            2130903315,
    };

    /**
     * Same contents and order as ATTRS_0101011C; the name takes a COPY suffix rather than a count,
     * as the two share both first id and length.
     */
    final public static int[] ATTRS_0101011C_COPY = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    final public static int[] ATTRS_01010199_1 = {
            16843161,
    };

    final public static int[] ATTRS_7F03014D = {
            2130903373,
    };

    final public static int[] ATTRS_01010124 = {
            16843044,
            16843045,
            16843074,
            2130903969,
            2130903987,
            2130904027,
            2130904028,
            2130904030,
            2130904138,
            2130904139,
            2130904140,
            2130904179,
            2130904186,
            2130904187,
    };

    /**
     * The single id 2130904200, which is slot 1 of ATTRS_7F030084_2 and slot 2 of
     * ATTRS_7F030084_3.
     */
    final public static int[] ATTRS_7F030488 = {
            2130904200,
    };

    final public static int[] ATTRS_01010002_3 = {
            16842754,
            16842994,
            16843087,
    };

    /**
     * Twenty-six entries, slots 0 to 25, each with an ATTRS_7F0303DF_INDEX constant. Slots 0 to 21
     * run consecutively from 2130904031 to 2130904052; slots 22 to 25 hold 2130904054, 2130904056,
     * 2130904057 and 2130904058.
     */
    final public static int[] ATTRS_7F0303DF = {
            2130904031,
            2130904032,
            2130904033,
            2130904034,
            2130904035,
            2130904036,
            2130904037,
            2130904038,
            2130904039,
            2130904040,
            2130904041,
            2130904042,
            2130904043,
            2130904044,
            2130904045,
            2130904046,
            2130904047,
            2130904048,
            2130904049,
            2130904050,
            2130904051,
            2130904052,
            2130904054,
            2130904056,
            2130904057,
            2130904058,
    };

    /**
     * Sixteen entries; slots 0 to 3 are 16842901 to 16842904, and slot 4 jumps to 16842906.
     */
    final public static int[] ATTRS_01010095 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130903502,
            2130903511,
            2130904063,
            2130904118,
    };

    /**
     * One entry, 2130904113, addressed by ATTRS_7F030431_INDEX_0.
     */
    final public static int[] ATTRS_7F030431 = {
            2130904113,
    };

    /**
     * Sixty-seven entries, slots 0 to 66; an ATTRS_0101000E_67_INDEX value outside that range
     * would fail where it is used. Slots 7 to 17 are the consecutive ids 2130903148 to 2130903158.
     */
    final public static int[] ATTRS_0101000E_67 = {
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130903148,
            2130903149,
            2130903150,
            2130903151,
            2130903152,
            2130903153,
            2130903154,
            2130903155,
            2130903156,
            2130903157,
            2130903158,
            2130903346,
            2130903347,
            2130903348,
            2130903349,
            2130903350,
            2130903351,
            2130903419,
            2130903420,
            2130903421,
            2130903422,
            2130903423,
            2130903424,
            2130903428,
            2130903429,
            2130903430,
            2130903431,
            2130903432,
            2130903433,
            2130903434,
            2130903442,
            2130903531,
            2130903532,
            2130903533,
            2130903534,
            2130903539,
            2130903540,
            2130903541,
            2130903542,
            2130903877,
            2130903878,
            2130903879,
            2130903880,
            2130903881,
            2130903892,
            2130903893,
            2130903894,
            2130903901,
            2130903902,
            2130903903,
            2130903953,
            2130903956,
            2130903996,
            2130903997,
            2130903998,
            2130903999,
            2130904000,
            2130904023,
            2130904024,
            2130904025,
    };

    /**
     * Three entries, each addressed by one of ATTRS_01010034_3_7F030181_INDEX_0 to _2.
     */
    final public static int[] ATTRS_01010034_3_7F030181 = {
            16842804,
            2130903425,
            2130903426,
    };

    /**
     * Thirty entries; slots 5 to 10 hold 2130903318 to 2130903323, which ATTRS_7F030042_29 holds
     * at slots 3 to 8.
     */
    final public static int[] ATTRS_010100AF_30 = {
            16842927,
            16843072,
            2130903166,
            2130903254,
            2130903255,
            2130903318,
            2130903319,
            2130903320,
            2130903321,
            2130903322,
            2130903323,
            2130903714,
            2130903716,
            2130903761,
            2130903789,
            2130903836,
            2130903837,
            2130903899,
            2130904018,
            2130904020,
            2130904021,
            2130904151,
            2130904155,
            2130904156,
            2130904157,
            2130904158,
            2130904159,
            2130904160,
            2130904162,
            2130904163,
    };

    final public static int[] ATTRS_01010034_8 = {
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130903115,
    };

    final public static int[] ATTRS_01010320 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130904188,
    };

    /**
     * Eleven entries led by 16842960, one of four arrays that start with that id.
     */
    final public static int[] ATTRS_010100D0_11 = {
            16842960,
            2130903105,
            2130903311,
            2130903312,
            2130903408,
            2130903622,
            2130903826,
            2130903884,
            2130903995,
            2130904189,
            2130904191,
    };

    /**
     * Five entries; slot 0, 2130903315, is the same id found at slot 1 of
     * ATTRS_010100D0_2_7F030113.
     */
    final public static int[] ATTRS_7F030113 = {
            2130903315,
            2130903924,
            2130903925,
            2130903926,
            2130903927,
    };

    final public static int[] ATTRS_01010000 = {
            16842752,
            16842970,
            2130903868,
            2130903871,
            2130904130,
    };

    /**
     * Three entries starting with 16842964, shared with ATTRS_010100D4_8 and ATTRS_010100D4_21;
     * 2130903115 and 2130903116 are slots 1 and 2 here but slots 6 and 7 of the 21-entry array.
     */
    final public static int[] ATTRS_010100D4_3 = {
            16842964,
            2130903115,
            2130903116,
    };

    /**
     * One entry, 16842948, the id that opens every ATTRS_010100C4 array.
     */
    final public static int[] ATTRS_010100C4_1 = {
            16842948,
    };

    /**
     * Three entries; its first id, 16842960, is shared with three other arrays, so its count, 3,
     * is part of its name.
     */
    final public static int[] ATTRS_010100D0_3 = {
            16842960,
            16842994,
            16842995,
    };

}
