/*
 * Holds hard-coded Android resource ids as int constants, sorted into nested holder classes by
 * resource type, plus arrays of attribute ids with index constants for reading styled attributes.
 * The outer class and every nested class have only static members and a private constructor, so no
 * other class can create an instance. The int fields are static final and set from literals, so
 * Java inlines them into the code that reads them, and a changed value reaches callers only once
 * they are recompiled. Each value refers to the intended resource only while the packaged resource
 * table assigns it that same id.
 */
package app.resources;

/**
 * Constants used to reference resources.
 * Each constant is named after its resource id in hexadecimal.
 */
public final class ResourceIds {

    /**
     * Private so that nothing outside this class can create an instance; every member is reached
     * statically.
     */
    private ResourceIds() {
        // Utility class.
    }

    /**
     * Attribute resource ids.
     */
    public static final class AttrIds {

        /**
         * Each value is the id in decimal, and the name's hex suffix and the number must change
         * together; attr_7f040242 is 2130969154 and the next entry, attr_7f040243, is 2130969155,
         * one higher, just as the suffix rises by one.
         */
        public static final int attr_7f040057 = 2130968663;
        public static final int attr_7f040240 = 2130969152;
        public static final int attr_7f040242 = 2130969154;
        public static final int attr_7f040243 = 2130969155;
        public static final int attr_7f040244 = 2130969156;
        public static final int attr_7f040245 = 2130969157;
        public static final int attr_7f040246 = 2130969158;
        public static final int attr_7f040247 = 2130969159;
        public static final int attr_7f040248 = 2130969160;
        public static final int attr_7f040249 = 2130969161;
        public static final int attr_7f04024a = 2130969162;
        public static final int attr_7f04024b = 2130969163;
        /**
         * Ids are in ascending order but not contiguous: after attr_7f04024b (2130969163) the next
         * entry, attr_7f0402aa, jumps to 2130969258, and the ids in between are not listed here.
         */
        public static final int attr_7f0402aa = 2130969258;
        public static final int attr_7f0403cc = 2130969548;
        public static final int attr_7f040408 = 2130969608;
        public static final int attr_7f040459 = 2130969689;
        public static final int attr_7f040556 = 2130969942;

        private AttrIds() {
            // Utility class.
        }
    }

    /**
     * Integer resource ids.
     */
    public static final class IntegerIds {

        /**
         * The only integer id held; like every constant in this class it is an identifier passed
         * to a resource lookup, not the integer value the resource holds.
         */
        public static final int integer_7f0b0045 = 2131427397;

        private IntegerIds() {
            // Utility class.
        }
    }

    /**
     * String resource ids.
     */
    public static final class StringIds {

        /**
         * An id for a string resource; the text comes from resolving this id against the app's
         * resources at run time, so it follows the active configuration such as locale.
         */
        public static final int string_7f13023f = 2131952191;

        private StringIds() {
            // Utility class.
        }
    }

    /**
     * Color resource ids.
     */
    public static final class ColorIds {

        /**
         * Four color ids in two adjacent pairs: 2131099683 and 2131099684, then 2131100544 and
         * 2131100545.
         */
        public static final int color_7f060023 = 2131099683;
        public static final int color_7f060024 = 2131099684;
        public static final int color_7f060380 = 2131100544;
        public static final int color_7f060381 = 2131100545;

        private ColorIds() {
            // Utility class.
        }
    }

    /**
     * View id resource ids.
     */
    public static final class ViewIds {

        /**
         * View ids id_7f0a0010 to id_7f0a0030 run without a gap, 2131361808 through 2131361840,
         * thirty-three consecutive values.
         */
        public static final int id_7f0a0010 = 2131361808;
        public static final int id_7f0a0011 = 2131361809;
        public static final int id_7f0a0012 = 2131361810;
        public static final int id_7f0a0013 = 2131361811;
        public static final int id_7f0a0014 = 2131361812;
        public static final int id_7f0a0015 = 2131361813;
        public static final int id_7f0a0016 = 2131361814;
        public static final int id_7f0a0017 = 2131361815;
        public static final int id_7f0a0018 = 2131361816;
        public static final int id_7f0a0019 = 2131361817;
        public static final int id_7f0a001a = 2131361818;
        public static final int id_7f0a001b = 2131361819;
        public static final int id_7f0a001c = 2131361820;
        public static final int id_7f0a001d = 2131361821;
        public static final int id_7f0a001e = 2131361822;
        public static final int id_7f0a001f = 2131361823;
        public static final int id_7f0a0020 = 2131361824;
        public static final int id_7f0a0021 = 2131361825;
        public static final int id_7f0a0022 = 2131361826;
        public static final int id_7f0a0023 = 2131361827;
        public static final int id_7f0a0024 = 2131361828;
        public static final int id_7f0a0025 = 2131361829;
        public static final int id_7f0a0026 = 2131361830;
        public static final int id_7f0a0027 = 2131361831;
        public static final int id_7f0a0028 = 2131361832;
        public static final int id_7f0a0029 = 2131361833;
        public static final int id_7f0a002a = 2131361834;
        public static final int id_7f0a002b = 2131361835;
        public static final int id_7f0a002c = 2131361836;
        public static final int id_7f0a002d = 2131361837;
        public static final int id_7f0a002e = 2131361838;
        public static final int id_7f0a002f = 2131361839;
        public static final int id_7f0a0030 = 2131361840;
        /**
         * After the contiguous run the ids are sparse; id_7f0a003c is 2131361852, twelve above
         * id_7f0a0030.
         */
        public static final int id_7f0a003c = 2131361852;
        public static final int id_7f0a003e = 2131361854;
        public static final int id_7f0a003f = 2131361855;
        public static final int id_7f0a0046 = 2131361862;
        public static final int id_7f0a0047 = 2131361863;
        public static final int id_7f0a00aa = 2131361962;
        public static final int id_7f0a00c8 = 2131361992;
        public static final int id_7f0a0181 = 2131362177;
        public static final int id_7f0a01c6 = 2131362246;
        public static final int id_7f0a021c = 2131362332;
        public static final int id_7f0a025b = 2131362395;
        public static final int id_7f0a025d = 2131362397;
        public static final int id_7f0a02a6 = 2131362470;
        public static final int id_7f0a02ab = 2131362475;
        public static final int id_7f0a02e1 = 2131362529;
        public static final int id_7f0a02e2 = 2131362530;
        public static final int id_7f0a0413 = 2131362835;
        public static final int id_7f0a0416 = 2131362838;
        public static final int id_7f0a0417 = 2131362839;
        public static final int id_7f0a0418 = 2131362840;
        public static final int id_7f0a0463 = 2131362915;
        public static final int id_7f0a0464 = 2131362916;
        /**
         * A second contiguous run, id_7f0a04e6 to id_7f0a04f4, covers 2131363046 through
         * 2131363060, fifteen values.
         */
        public static final int id_7f0a04e6 = 2131363046;
        public static final int id_7f0a04e7 = 2131363047;
        public static final int id_7f0a04e8 = 2131363048;
        public static final int id_7f0a04e9 = 2131363049;
        public static final int id_7f0a04ea = 2131363050;
        public static final int id_7f0a04eb = 2131363051;
        public static final int id_7f0a04ec = 2131363052;
        public static final int id_7f0a04ed = 2131363053;
        public static final int id_7f0a04ee = 2131363054;
        public static final int id_7f0a04ef = 2131363055;
        public static final int id_7f0a04f0 = 2131363056;
        public static final int id_7f0a04f1 = 2131363057;
        public static final int id_7f0a04f2 = 2131363058;
        public static final int id_7f0a04f3 = 2131363059;
        public static final int id_7f0a04f4 = 2131363060;
        public static final int id_7f0a050b = 2131363083;
        public static final int id_7f0a050c = 2131363084;

        private ViewIds() {
            // Utility class.
        }

    }

    /**
     * Dimension resource ids.
     */
    public static final class DimenIds {

        /**
         * Dimension ids form two runs: seven from 2131166113 to 2131166119, then fifteen from
         * 2131166820 to 2131166834.
         */
        public static final int dimen_7f0703a1 = 2131166113;
        public static final int dimen_7f0703a2 = 2131166114;
        public static final int dimen_7f0703a3 = 2131166115;
        public static final int dimen_7f0703a4 = 2131166116;
        public static final int dimen_7f0703a5 = 2131166117;
        public static final int dimen_7f0703a6 = 2131166118;
        public static final int dimen_7f0703a7 = 2131166119;
        public static final int dimen_7f070664 = 2131166820;
        public static final int dimen_7f070665 = 2131166821;
        public static final int dimen_7f070666 = 2131166822;
        public static final int dimen_7f070667 = 2131166823;
        public static final int dimen_7f070668 = 2131166824;
        public static final int dimen_7f070669 = 2131166825;
        public static final int dimen_7f07066a = 2131166826;
        public static final int dimen_7f07066b = 2131166827;
        public static final int dimen_7f07066c = 2131166828;
        public static final int dimen_7f07066d = 2131166829;
        public static final int dimen_7f07066e = 2131166830;
        public static final int dimen_7f07066f = 2131166831;
        public static final int dimen_7f070670 = 2131166832;
        public static final int dimen_7f070671 = 2131166833;
        public static final int dimen_7f070672 = 2131166834;

        private DimenIds() {
            // Utility class.
        }
    }

    /**
     * Drawable resource ids.
     */
    public static final class DrawableIds {

        /**
         * Drawable ids skip one position: drawable_7f08031f is 2131231519 and the next,
         * drawable_7f080321, is 2131231521; from there they rise by one up to drawable_7f08032b,
         * 2131231531.
         */
        public static final int drawable_7f08031f = 2131231519;
        public static final int drawable_7f080321 = 2131231521;
        public static final int drawable_7f080322 = 2131231522;
        public static final int drawable_7f080323 = 2131231523;
        public static final int drawable_7f080324 = 2131231524;
        public static final int drawable_7f080325 = 2131231525;
        public static final int drawable_7f080326 = 2131231526;
        public static final int drawable_7f080327 = 2131231527;
        public static final int drawable_7f080328 = 2131231528;
        public static final int drawable_7f080329 = 2131231529;
        public static final int drawable_7f08032a = 2131231530;
        public static final int drawable_7f08032b = 2131231531;

        private DrawableIds() {
            // Utility class.
        }
    }

    /**
     * Layout resource ids.
     */
    public static final class LayoutIds {

        /**
         * Seven layout ids in ascending order from 2131558458 to 2131558725; some neighbours, such
         * as 2131558711 and 2131558712, differ by one, others by more.
         */
        public static final int layout_7f0d003a = 2131558458;
        public static final int layout_7f0d0137 = 2131558711;
        public static final int layout_7f0d0138 = 2131558712;
        public static final int layout_7f0d013f = 2131558719;
        public static final int layout_7f0d0140 = 2131558720;
        public static final int layout_7f0d0144 = 2131558724;
        public static final int layout_7f0d0145 = 2131558725;

        private LayoutIds() {
            // Utility class.
        }
    }

    /**
     * Style resource ids.
     */
    public static final class StyleIds {
        /**
         * Style ids ascend from 2132017655 to 2132018021 with gaps where the names skip, as from
         * style_7f1401f8 (2132017656) to style_7f1401fa (2132017658).
         */
        public static final int style_7f1401f7 = 2132017655;
        public static final int style_7f1401f8 = 2132017656;
        public static final int style_7f1401fa = 2132017658;
        public static final int style_7f1401fd = 2132017661;
        public static final int style_7f1401ff = 2132017663;
        public static final int style_7f140364 = 2132018020;
        public static final int style_7f140365 = 2132018021;

        private StyleIds() {
            // Utility class.
        }
    }

    /**
     * Attribute groups and the index of each attribute within its group.
     * A group is named after its first app attribute (or its first attribute if it has none);
     * an index is named after its group and the attribute it points at.
     */
    public static final class StyleableIds {

        /**
         * Each group array holds attribute ids in ascending order, and each index constant after
         * it is the position of one id in that array; here index 0 selects 2130969608, the value
         * of AttrIds.attr_7f040408, and index 1 selects 2130969689, AttrIds.attr_7f040459.
         * Inserting or removing an id shifts later positions, so every later index constant must
         * be renumbered or it reads the wrong slot.
         */
        public static final int[] group_7f040408 = new int[]{2130969608, 2130969689};
        public static final int group_7f040408_7f040408 = 0;
        public static final int group_7f040408_7f040459 = 1;

        /**
         * The first three ids, 16843173, 16843551 and 16844359, have no AttrIds entry, so by the
         * naming rule the group is named after 2130968663 (AttrIds.attr_7f040057), which sits at
         * index 3, not 0.
         */
        public static final int[] group_7f040057 = new int[]{16843173, 16843551, 16844359, 2130968663, 2130969258};
        public static final int group_7f040057_010101a5 = 0;
        public static final int group_7f040057_0101031f = 1;
        public static final int group_7f040057_01010647 = 2;
        public static final int group_7f040057_7f040057 = 3;
        /**
         * Index 4 selects the last element, 2130969258, the value of AttrIds.attr_7f0402aa; with
         * five elements the valid indexes are 0 to 4.
         */
        public static final int group_7f040057_7f0402aa = 4;

        /**
         * Seven consecutive app attribute ids, 2130969154 to 2130969160, so each index equals the
         * id's offset from the first: attr_7f040245 (2130969157) sits at index 3.
         */
        public static final int[] group_7f040242 = new int[]{2130969154, 2130969155, 2130969156, 2130969157,
                2130969158, 2130969159, 2130969160};
        public static final int group_7f040242_7f040242 = 0;
        public static final int group_7f040242_7f040243 = 1;
        public static final int group_7f040242_7f040244 = 2;
        public static final int group_7f040242_7f040245 = 3;
        public static final int group_7f040242_7f040246 = 4;
        public static final int group_7f040242_7f040247 = 5;
        public static final int group_7f040242_7f040248 = 6;

        /**
         * Ten ids: five with no AttrIds entry come first, then five app attributes, and the group
         * is named after attr_7f040240, the first app attribute, which sits at index 5.
         */
        public static final int[] group_7f040240 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144,
                2130969152, 2130969161, 2130969162, 2130969163, 2130969942};
        public static final int group_7f040240_01010532 = 0;
        public static final int group_7f040240_01010533 = 1;
        public static final int group_7f040240_0101053f = 2;
        public static final int group_7f040240_0101056f = 3;
        public static final int group_7f040240_01010570 = 4;
        public static final int group_7f040240_7f040240 = 5;
        public static final int group_7f040240_7f040249 = 6;
        public static final int group_7f040240_7f04024a = 7;
        public static final int group_7f040240_7f04024b = 8;
        /**
         * The last index, 9, is the array length minus one and selects 2130969942,
         * AttrIds.attr_7f040556, the highest id in the group.
         */
        public static final int group_7f040240_7f040556 = 9;

        /**
         * No element has an AttrIds entry, so the group is named after its first element; its
         * twelve ids sit at indexes 0 to 11.
         */
        public static final int[] group_0101019d = new int[]{16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int group_0101019d_0101019d = 0;
        public static final int group_0101019d_0101019e = 1;
        public static final int group_0101019d_010101a1 = 2;
        public static final int group_0101019d_010101a2 = 3;
        public static final int group_0101019d_010101a3 = 4;
        public static final int group_0101019d_010101a4 = 5;
        public static final int group_0101019d_01010201 = 6;
        public static final int group_0101019d_0101020b = 7;
        public static final int group_0101019d_01010510 = 8;
        public static final int group_0101019d_01010511 = 9;
        public static final int group_0101019d_01010512 = 10;
        public static final int group_0101019d_01010513 = 11;

        /**
         * 16843173 also opens group_7f040057, at index 0 there too; an id may belong to several
         * groups, and its index must be taken from the group actually used for the read.
         */
        public static final int[] group_010101a5 = new int[]{16843173, 16844052};
        public static final int group_010101a5_010101a5 = 0;
        public static final int group_010101a5_01010514 = 1;


        private StyleableIds() {
            // Utility class.
        }
    }


}
