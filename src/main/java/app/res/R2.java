/*
 * Holds fixed int identifiers in nested holder classes by kind: attributes, colors, dimensions,
 * drawables, ids, one layout, raw items, one style and xml items. Styleable pairs int arrays with
 * index constants into those arrays. No class here runs logic, and each has only a private
 * constructor, so none can be instantiated. Each scalar field is a static final int, so javac
 * copies its value into the code that reads it; callers compiled earlier keep the old number until
 * they are rebuilt. Several Styleable arrays repeat Attr numbers, so the two must be changed
 * together.
 */
package app.res;

public final class R2 {
    private R2() {
    }

    /**
     * Values are distinct and ascending. Most of them reappear inside the Styleable arrays: for
     * example, attr02 to attr06 are frameAttrs[3] to frameAttrs[7].
     */
    public static final class Attr {
        /**
         * The same number as Styleable.baseAttrs[baseAttrsIndex3].
         */
        public static final int attr01 = 2130968663;
        public static final int attr02 = 2130969112;
        public static final int attr03 = 2130969113;
        public static final int attr04 = 2130969114;
        public static final int attr05 = 2130969115;
        public static final int attr06 = 2130969116;
        /**
         * Also colorAttrs[5]. attr14, attr15, attr16 and attr22 below are colorAttrs[6] to
         * colorAttrs[9], in that order.
         */
        public static final int attr07 = 2130969152;
        /**
         * attr08 to attr13 are consecutive numbers and equal slotAttrs[0] to slotAttrs[5].
         */
        public static final int attr08 = 2130969154;
        public static final int attr09 = 2130969155;
        public static final int attr10 = 2130969156;
        public static final int attr11 = 2130969157;
        public static final int attr12 = 2130969158;
        public static final int attr13 = 2130969159;
        public static final int attr14 = 2130969161;
        public static final int attr15 = 2130969162;
        public static final int attr16 = 2130969163;
        /**
         * Also frameAttrs[8]. attr19, attr20 and attr21 below are frameAttrs[9] to frameAttrs[11].
         */
        public static final int attr17 = 2130969267;
        public static final int attr18 = 2130969618;
        public static final int attr19 = 2130969624;
        public static final int attr20 = 2130969714;
        public static final int attr21 = 2130969725;
        public static final int attr22 = 2130969942;

        private Attr() {
        }
    }

    /**
     * Four ascending values, and none of them appears in any Styleable array, so changing one does
     * not touch those arrays.
     */
    public static final class Color2 {
        public static final int color01 = 2131100544;
        public static final int color02 = 2131100545;
        public static final int color03 = 2131100557;
        public static final int color04 = 2131100559;

        private Color2() {
        }
    }

    /**
     * Twenty-eight ascending values in runs of consecutive numbers: dimen01 to dimen07, dimen08 to
     * dimen10, dimen11 to dimen13, and dimen14 to dimen28.
     */
    public static final class Dimen {
        public static final int dimen01 = 2131166113;
        public static final int dimen02 = 2131166114;
        public static final int dimen03 = 2131166115;
        public static final int dimen04 = 2131166116;
        public static final int dimen05 = 2131166117;
        public static final int dimen06 = 2131166118;
        public static final int dimen07 = 2131166119;
        public static final int dimen08 = 2131166174;
        public static final int dimen09 = 2131166175;
        public static final int dimen10 = 2131166176;
        public static final int dimen11 = 2131166208;
        public static final int dimen12 = 2131166209;
        public static final int dimen13 = 2131166210;
        public static final int dimen14 = 2131166820;
        public static final int dimen15 = 2131166821;
        public static final int dimen16 = 2131166822;
        public static final int dimen17 = 2131166823;
        public static final int dimen18 = 2131166824;
        public static final int dimen19 = 2131166825;
        public static final int dimen20 = 2131166826;
        public static final int dimen21 = 2131166827;
        public static final int dimen22 = 2131166828;
        public static final int dimen23 = 2131166829;
        public static final int dimen24 = 2131166830;
        public static final int dimen25 = 2131166831;
        public static final int dimen26 = 2131166832;
        public static final int dimen27 = 2131166833;
        public static final int dimen28 = 2131166834;

        private Dimen() {
        }
    }

    /**
     * drawable02 to drawable12 are eleven consecutive numbers, and drawable01 sits two below
     * drawable02.
     */
    public static final class Drawable2 {
        public static final int drawable01 = 2131231519;
        public static final int drawable02 = 2131231521;
        public static final int drawable03 = 2131231522;
        public static final int drawable04 = 2131231523;
        public static final int drawable05 = 2131231524;
        public static final int drawable06 = 2131231525;
        public static final int drawable07 = 2131231526;
        public static final int drawable08 = 2131231527;
        public static final int drawable09 = 2131231528;
        public static final int drawable10 = 2131231529;
        public static final int drawable11 = 2131231530;
        public static final int drawable12 = 2131231531;

        private Drawable2() {
        }
    }

    /**
     * Sixty-eight ascending ids. id01 to id33 are consecutive numbers, and after that the gaps
     * vary. None of these values occurs in the Styleable arrays.
     */
    public static final class Id {
        public static final int id01 = 2131361808;
        public static final int id02 = 2131361809;
        public static final int id03 = 2131361810;
        public static final int id04 = 2131361811;
        public static final int id05 = 2131361812;
        public static final int id06 = 2131361813;
        public static final int id07 = 2131361814;
        public static final int id08 = 2131361815;
        public static final int id09 = 2131361816;
        public static final int id10 = 2131361817;
        public static final int id11 = 2131361818;
        public static final int id12 = 2131361819;
        public static final int id13 = 2131361820;
        public static final int id14 = 2131361821;
        public static final int id15 = 2131361822;
        public static final int id16 = 2131361823;
        public static final int id17 = 2131361824;
        public static final int id18 = 2131361825;
        public static final int id19 = 2131361826;
        public static final int id20 = 2131361827;
        public static final int id21 = 2131361828;
        public static final int id22 = 2131361829;
        public static final int id23 = 2131361830;
        public static final int id24 = 2131361831;
        public static final int id25 = 2131361832;
        public static final int id26 = 2131361833;
        public static final int id27 = 2131361834;
        public static final int id28 = 2131361835;
        public static final int id29 = 2131361836;
        public static final int id30 = 2131361837;
        public static final int id31 = 2131361838;
        public static final int id32 = 2131361839;
        public static final int id33 = 2131361840;
        public static final int id34 = 2131361852;
        public static final int id35 = 2131361854;
        public static final int id36 = 2131361855;
        public static final int id37 = 2131361862;
        public static final int id38 = 2131361863;
        public static final int id39 = 2131361962;
        public static final int id40 = 2131361992;
        public static final int id41 = 2131362177;
        public static final int id42 = 2131362246;
        public static final int id43 = 2131362332;
        public static final int id44 = 2131362395;
        public static final int id45 = 2131362397;
        public static final int id46 = 2131362470;
        public static final int id47 = 2131362475;
        public static final int id48 = 2131362479;
        public static final int id49 = 2131362529;
        public static final int id50 = 2131362530;
        public static final int id51 = 2131362835;
        public static final int id52 = 2131362838;
        public static final int id53 = 2131362839;
        public static final int id54 = 2131362840;
        public static final int id55 = 2131362915;
        public static final int id56 = 2131362916;
        public static final int id57 = 2131363046;
        public static final int id58 = 2131363047;
        public static final int id59 = 2131363048;
        public static final int id60 = 2131363049;
        public static final int id61 = 2131363053;
        public static final int id62 = 2131363055;
        public static final int id63 = 2131363056;
        public static final int id64 = 2131363057;
        public static final int id65 = 2131363059;
        public static final int id66 = 2131363060;
        public static final int id67 = 2131363083;
        public static final int id68 = 2131363084;

        private Id() {
        }
    }

    public static final class Layout {
        public static final int layout01 = 2131427397;

        private Layout() {
        }
    }

    /**
     * Ascending values, where raw02 and raw03, raw04 and raw05, and raw06 and raw07 are
     * consecutive pairs.
     */
    public static final class Raw {
        public static final int raw01 = 2131558458;
        public static final int raw02 = 2131558711;
        public static final int raw03 = 2131558712;
        public static final int raw04 = 2131558719;
        public static final int raw05 = 2131558720;
        public static final int raw06 = 2131558724;
        public static final int raw07 = 2131558725;

        private Raw() {
        }
    }

    public static final class Style {
        public static final int style01 = 2131952191;

        private Style() {
        }
    }

    // Each xxxIndexN constant is a position within the attribute array of the same prefix.
    public static final class Styleable {
        /**
         * Five entries, read with baseAttrsIndex0 to baseAttrsIndex4. Like every Styleable array,
         * the values are in ascending order. Entry 3 equals Attr.attr01, and entry 0 is the same
         * number as sizeAttrs[0].
         */
        public static final int[] baseAttrs = new int[]{16843173, 16843551, 16844359, 2130968663, 2130969258};
        /**
         * Ten entries, indices 0 to 9. The first five are the smaller numbers, and entries 5 to 9
         * equal Attr.attr07, attr14, attr15, attr16 and attr22.
         */
        public static final int[] colorAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969152, 2130969161, 2130969162, 2130969163, 2130969942};
        /**
         * Twelve entries, indices 0 to 11. Entry 0 is also idAttrs[0], entries 3 to 7 equal attr02
         * to attr06, and entries 8 to 11 equal attr17, attr19, attr20 and attr21.
         */
        public static final int[] frameAttrs = new int[]{16842948, 16842987, 16842993, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969267, 2130969624, 2130969714, 2130969725};
        /**
         * These index constants are declared in mixed order, which does not matter: each must
         * equal its element's position, so reordering an array means renumbering its constants.
         * textAttrsIndex0 to textAttrsIndex11 cover all twelve textAttrs entries.
         */
        public static final int textAttrsIndex0 = 0;
        public static final int textAttrsIndex1 = 1;
        /**
         * This is the last valid index of frameAttrs, whose length is 12, so
         * frameAttrs[frameAttrsIndex11] yields attr21's number.
         */
        public static final int frameAttrsIndex11 = 11;
        public static final int baseAttrsIndex0 = 0;
        public static final int textAttrsIndex2 = 2;
        public static final int baseAttrsIndex1 = 1;
        public static final int textAttrsIndex3 = 3;
        public static final int baseAttrsIndex2 = 2;
        /**
         * idAttrs has one element, so 0 is its only valid index.
         */
        public static final int idAttrsIndex0 = 0;
        public static final int textAttrsIndex4 = 4;
        public static final int baseAttrsIndex3 = 3;
        public static final int textAttrsIndex5 = 5;
        public static final int baseAttrsIndex4 = 4;
        public static final int textAttrsIndex6 = 6;
        public static final int textAttrsIndex7 = 7;
        /**
         * slotAttrsIndex0 to slotAttrsIndex6 match the seven entries of slotAttrs.
         */
        public static final int slotAttrsIndex0 = 0;
        public static final int textAttrsIndex8 = 8;
        public static final int slotAttrsIndex1 = 1;
        public static final int textAttrsIndex9 = 9;
        public static final int slotAttrsIndex2 = 2;
        public static final int textAttrsIndex10 = 10;
        public static final int slotAttrsIndex3 = 3;
        public static final int textAttrsIndex11 = 11;
        public static final int slotAttrsIndex4 = 4;
        public static final int slotAttrsIndex5 = 5;
        /**
         * sizeAttrs has two entries, covered by sizeAttrsIndex0 and sizeAttrsIndex1.
         */
        public static final int sizeAttrsIndex0 = 0;
        public static final int slotAttrsIndex6 = 6;
        public static final int sizeAttrsIndex1 = 1;
        /**
         * colorAttrsIndex0 to colorAttrsIndex9 span colorAttrs; index 5 reads attr07's number.
         */
        public static final int colorAttrsIndex0 = 0;
        public static final int frameAttrsIndex0 = 0;
        public static final int colorAttrsIndex1 = 1;
        public static final int frameAttrsIndex1 = 1;
        public static final int colorAttrsIndex2 = 2;
        public static final int frameAttrsIndex2 = 2;
        public static final int colorAttrsIndex3 = 3;
        public static final int frameAttrsIndex3 = 3;
        public static final int colorAttrsIndex4 = 4;
        public static final int frameAttrsIndex4 = 4;
        public static final int colorAttrsIndex5 = 5;
        public static final int frameAttrsIndex5 = 5;
        public static final int colorAttrsIndex6 = 6;
        public static final int frameAttrsIndex6 = 6;
        public static final int colorAttrsIndex7 = 7;
        public static final int frameAttrsIndex7 = 7;
        public static final int colorAttrsIndex8 = 8;
        public static final int frameAttrsIndex8 = 8;
        public static final int colorAttrsIndex9 = 9;
        public static final int frameAttrsIndex9 = 9;
        public static final int frameAttrsIndex10 = 10;
        /**
         * A one-element array whose value is the same as frameAttrs[0].
         */
        public static final int[] idAttrs = new int[]{16842948};
        /**
         * Seven ascending entries, of which the first six equal Attr.attr08 to attr13.
         */
        public static final int[] slotAttrs = new int[]{2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160};
        /**
         * Two entries, the first the same number as baseAttrs[0].
         */
        public static final int[] sizeAttrs = new int[]{16843173, 16844052};
        /**
         * Twelve ascending entries, none of which matches an Attr constant.
         */
        public static final int[] textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private Styleable() {
        }
    }

    /**
     * Ascending values; xml06 and xml07 are consecutive.
     */
    public static final class Xml {
        public static final int xml01 = 2132017655;
        public static final int xml02 = 2132017656;
        public static final int xml03 = 2132017658;
        public static final int xml04 = 2132017661;
        public static final int xml05 = 2132017663;
        public static final int xml06 = 2132018020;
        public static final int xml07 = 2132018021;

        private Xml() {
        }
    }
}
