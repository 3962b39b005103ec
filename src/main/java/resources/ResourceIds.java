/*
 * Groups fixed integer resource identifiers into nested holder classes by resource kind. Every
 * value is a compile-time int constant, so readers get it inlined and nothing here holds or
 * changes state. Styleable pairs each int array with index constants that name the position of
 * each element in that array. Several Attr values reappear inside those arrays, which ties the two
 * tables together.
 */
package resources;

public final class ResourceIds {
    /**
     * Private constructor keeps the outer holder from being instantiated; it only namespaces the
     * nested classes, and each nested class repeats the same pattern.
     */
    private ResourceIds() {
    }

    /**
     * Menu holds a single identifier.
     */
    public static final class Menu {
        public static final int ENTRY_45 = 2131427397;

        private Menu() {
        }
    }

    /**
     * Several Attr values reappear in Styleable: ENTRY_1E1 is the sole element of ATTR_SET_1,
     * ENTRY_242 through ENTRY_247 are the first six elements of ATTR_SET_7, ENTRY_57 sits at
     * ATTR_SET_5_3, and ENTRY_240, ENTRY_249, ENTRY_24A, ENTRY_24B and ENTRY_556 fill the last
     * five slots of ATTR_SET_10.
     */
    public static final class Attr {
        public static final int ENTRY_57 = 2130968663;
        public static final int ENTRY_1C8 = 2130969032;
        public static final int ENTRY_1E1 = 2130969057;
        public static final int ENTRY_240 = 2130969152;
        public static final int ENTRY_242 = 2130969154;
        public static final int ENTRY_243 = 2130969155;
        public static final int ENTRY_244 = 2130969156;
        public static final int ENTRY_245 = 2130969157;
        public static final int ENTRY_246 = 2130969158;
        public static final int ENTRY_247 = 2130969159;
        public static final int ENTRY_249 = 2130969161;
        public static final int ENTRY_24A = 2130969162;
        public static final int ENTRY_24B = 2130969163;
        public static final int ENTRY_556 = 2130969942;

        private Attr() {
        }
    }

    /**
     * Color2 holds two pairs of consecutive values, ENTRY_23/ENTRY_24 and ENTRY_380/ENTRY_381.
     */
    public static final class Color2 {
        public static final int ENTRY_23 = 2131099683;
        public static final int ENTRY_24 = 2131099684;
        public static final int ENTRY_380 = 2131100544;
        public static final int ENTRY_381 = 2131100545;

        private Color2() {
        }
    }

    /**
     * Dimen values form two consecutive runs, ENTRY_3A1 to ENTRY_3A8 and ENTRY_664 to ENTRY_672,
     * with each value one greater than the one before it.
     */
    public static final class Dimen {
        public static final int ENTRY_3A1 = 2131166113;
        public static final int ENTRY_3A2 = 2131166114;
        public static final int ENTRY_3A3 = 2131166115;
        public static final int ENTRY_3A4 = 2131166116;
        public static final int ENTRY_3A5 = 2131166117;
        public static final int ENTRY_3A6 = 2131166118;
        public static final int ENTRY_3A7 = 2131166119;
        public static final int ENTRY_3A8 = 2131166120;
        public static final int ENTRY_664 = 2131166820;
        public static final int ENTRY_665 = 2131166821;
        public static final int ENTRY_666 = 2131166822;
        public static final int ENTRY_667 = 2131166823;
        public static final int ENTRY_668 = 2131166824;
        public static final int ENTRY_669 = 2131166825;
        public static final int ENTRY_66A = 2131166826;
        public static final int ENTRY_66B = 2131166827;
        public static final int ENTRY_66C = 2131166828;
        public static final int ENTRY_66D = 2131166829;
        public static final int ENTRY_66E = 2131166830;
        public static final int ENTRY_66F = 2131166831;
        public static final int ENTRY_670 = 2131166832;
        public static final int ENTRY_671 = 2131166833;
        public static final int ENTRY_672 = 2131166834;

        private Dimen() {
        }
    }

    /**
     * Drawable2 values from ENTRY_321 to ENTRY_32B are consecutive, and ENTRY_31F sits two below
     * the start of that run.
     */
    public static final class Drawable2 {
        public static final int ENTRY_31F = 2131231519;
        public static final int ENTRY_321 = 2131231521;
        public static final int ENTRY_322 = 2131231522;
        public static final int ENTRY_323 = 2131231523;
        public static final int ENTRY_324 = 2131231524;
        public static final int ENTRY_325 = 2131231525;
        public static final int ENTRY_326 = 2131231526;
        public static final int ENTRY_327 = 2131231527;
        public static final int ENTRY_328 = 2131231528;
        public static final int ENTRY_329 = 2131231529;
        public static final int ENTRY_32A = 2131231530;
        public static final int ENTRY_32B = 2131231531;

        private Drawable2() {
        }
    }

    /**
     * Fields are not declared in value order: ENTRY_10 to ENTRY_30 form one consecutive run that
     * is split between the top of the class and lines interleaved with larger values, so look
     * entries up by name rather than by where they are declared.
     */
    public static final class Id {
        public static final int ENTRY_2A = 2131361834;
        public static final int ENTRY_2B = 2131361835;
        public static final int ENTRY_2C = 2131361836;
        public static final int ENTRY_2D = 2131361837;
        public static final int ENTRY_2E = 2131361838;
        public static final int ENTRY_2F = 2131361839;
        public static final int ENTRY_30 = 2131361840;
        public static final int ENTRY_3C = 2131361852;
        public static final int ENTRY_3E = 2131361854;
        public static final int ENTRY_3F = 2131361855;
        public static final int ENTRY_46 = 2131361862;
        public static final int ENTRY_47 = 2131361863;
        public static final int ENTRY_AA = 2131361962;
        public static final int ENTRY_C8 = 2131361992;
        public static final int ENTRY_181 = 2131362177;
        public static final int ENTRY_1C6 = 2131362246;
        public static final int ENTRY_21C = 2131362332;
        public static final int ENTRY_25B = 2131362395;
        public static final int ENTRY_25D = 2131362397;
        public static final int ENTRY_2A6 = 2131362470;
        public static final int ENTRY_2AB = 2131362475;
        public static final int ENTRY_2E1 = 2131362529;
        public static final int ENTRY_2E2 = 2131362530;
        public static final int ENTRY_413 = 2131362835;
        public static final int ENTRY_416 = 2131362838;
        public static final int ENTRY_417 = 2131362839;
        public static final int ENTRY_10 = 2131361808;
        public static final int ENTRY_418 = 2131362840;
        public static final int ENTRY_11 = 2131361809;
        public static final int ENTRY_463 = 2131362915;
        public static final int ENTRY_12 = 2131361810;
        public static final int ENTRY_464 = 2131362916;
        public static final int ENTRY_13 = 2131361811;
        public static final int ENTRY_4E6 = 2131363046;
        public static final int ENTRY_14 = 2131361812;
        public static final int ENTRY_4E7 = 2131363047;
        public static final int ENTRY_15 = 2131361813;
        public static final int ENTRY_4E8 = 2131363048;
        public static final int ENTRY_16 = 2131361814;
        public static final int ENTRY_4E9 = 2131363049;
        public static final int ENTRY_17 = 2131361815;
        public static final int ENTRY_4ED = 2131363053;
        public static final int ENTRY_18 = 2131361816;
        public static final int ENTRY_4EF = 2131363055;
        public static final int ENTRY_19 = 2131361817;
        public static final int ENTRY_4F0 = 2131363056;
        public static final int ENTRY_1A = 2131361818;
        public static final int ENTRY_4F1 = 2131363057;
        public static final int ENTRY_1B = 2131361819;
        public static final int ENTRY_4F3 = 2131363059;
        public static final int ENTRY_1C = 2131361820;
        public static final int ENTRY_4F4 = 2131363060;
        public static final int ENTRY_1D = 2131361821;
        public static final int ENTRY_50B = 2131363083;
        public static final int ENTRY_1E = 2131361822;
        public static final int ENTRY_50C = 2131363084;
        public static final int ENTRY_1F = 2131361823;
        public static final int ENTRY_20 = 2131361824;
        public static final int ENTRY_21 = 2131361825;
        public static final int ENTRY_22 = 2131361826;
        public static final int ENTRY_23 = 2131361827;
        public static final int ENTRY_24 = 2131361828;
        public static final int ENTRY_25 = 2131361829;
        public static final int ENTRY_26 = 2131361830;
        public static final int ENTRY_27 = 2131361831;
        public static final int ENTRY_28 = 2131361832;
        public static final int ENTRY_29 = 2131361833;

        private Id() {
        }
    }

    /**
     * Layout groups seven identifiers, with ENTRY_137/ENTRY_138, ENTRY_13F/ENTRY_140 and
     * ENTRY_144/ENTRY_145 forming consecutive pairs.
     */
    public static final class Layout {
        public static final int ENTRY_3A = 2131558458;
        public static final int ENTRY_137 = 2131558711;
        public static final int ENTRY_138 = 2131558712;
        public static final int ENTRY_13F = 2131558719;
        public static final int ENTRY_140 = 2131558720;
        public static final int ENTRY_144 = 2131558724;
        public static final int ENTRY_145 = 2131558725;

        private Layout() {
        }
    }

    /**
     * Style holds a single identifier.
     */
    public static final class Style {
        public static final int ENTRY_23F = 2131952191;

        private Style() {
        }
    }

    /**
     * Theme values include a pair of consecutive entries, ENTRY_364 and ENTRY_365.
     */
    public static final class Theme {
        public static final int ENTRY_1F7 = 2132017655;
        public static final int ENTRY_1F8 = 2132017656;
        public static final int ENTRY_1FA = 2132017658;
        public static final int ENTRY_1FD = 2132017661;
        public static final int ENTRY_1FF = 2132017663;
        public static final int ENTRY_364 = 2132018020;
        public static final int ENTRY_365 = 2132018021;

        private Theme() {
        }
    }

    /**
     * Each int array lists values in a fixed order, and every ATTR_SET_n_k constant equals k, the
     * index of an element of ATTR_SET_n, so a value read at ATTR_SET_n_k belongs to ATTR_SET_n[k].
     * Reordering an array without renumbering its index constants would pair indexes with the
     * wrong values.
     */
    public static final class Styleable {
        /**
         * ATTR_SET_5 has five elements, indexes 0 to 4; ATTR_SET_5_3 points at 2130968663, the
         * same value as Attr.ENTRY_57.
         */
        public static final int[] ATTR_SET_5 = new int[]{16843173, 16843551, 16844359, 2130968663, 2130969258};
        public static final int ATTR_SET_5_0 = 0;
        public static final int ATTR_SET_5_1 = 1;
        public static final int ATTR_SET_5_2 = 2;
        public static final int ATTR_SET_5_3 = 3;
        public static final int ATTR_SET_5_4 = 4;
        /**
         * ATTR_SET_1 wraps the single value of Attr.ENTRY_1E1, so ATTR_SET_1_0 is its only valid
         * index.
         */
        public static final int[] ATTR_SET_1 = new int[]{2130969057};
        public static final int ATTR_SET_1_0 = 0;
        /**
         * Indexes 0 through 5 of ATTR_SET_7 hold Attr.ENTRY_242 through ENTRY_247 in the same
         * order, and index 6 continues the run with the next consecutive value.
         */
        public static final int[] ATTR_SET_7 = new int[]{2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160};
        public static final int ATTR_SET_7_0 = 0;
        public static final int ATTR_SET_7_1 = 1;
        public static final int ATTR_SET_7_2 = 2;
        public static final int ATTR_SET_7_3 = 3;
        public static final int ATTR_SET_7_4 = 4;
        public static final int ATTR_SET_7_5 = 5;
        public static final int ATTR_SET_7_6 = 6;
        /**
         * Indexes 5 to 9 of ATTR_SET_10 match Attr.ENTRY_240, ENTRY_249, ENTRY_24A, ENTRY_24B and
         * ENTRY_556, while indexes 0 to 4 hold smaller values than any Attr constant.
         */
        public static final int[] ATTR_SET_10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969152, 2130969161, 2130969162, 2130969163, 2130969942};
        public static final int ATTR_SET_10_0 = 0;
        public static final int ATTR_SET_10_1 = 1;
        public static final int ATTR_SET_10_2 = 2;
        public static final int ATTR_SET_10_3 = 3;
        public static final int ATTR_SET_10_4 = 4;
        public static final int ATTR_SET_10_5 = 5;
        public static final int ATTR_SET_10_6 = 6;
        public static final int ATTR_SET_10_7 = 7;
        public static final int ATTR_SET_10_8 = 8;
        public static final int ATTR_SET_10_9 = 9;
        /**
         * ATTR_SET_12 has twelve elements, so its index constants run from 0 to 11 and any index
         * past 11 is out of bounds.
         */
        public static final int[] ATTR_SET_12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int ATTR_SET_12_0 = 0;
        public static final int ATTR_SET_12_1 = 1;
        public static final int ATTR_SET_12_2 = 2;
        public static final int ATTR_SET_12_3 = 3;
        public static final int ATTR_SET_12_4 = 4;
        public static final int ATTR_SET_12_5 = 5;
        public static final int ATTR_SET_12_6 = 6;
        public static final int ATTR_SET_12_7 = 7;
        public static final int ATTR_SET_12_8 = 8;
        public static final int ATTR_SET_12_9 = 9;
        public static final int ATTR_SET_12_10 = 10;
        public static final int ATTR_SET_12_11 = 11;
        /**
         * ATTR_SET_2 shares its first value, 16843173, with index 0 of ATTR_SET_5.
         */
        public static final int[] ATTR_SET_2 = new int[]{16843173, 16844052};
        public static final int ATTR_SET_2_0 = 0;
        public static final int ATTR_SET_2_1 = 1;

        private Styleable() {
        }
    }
}
