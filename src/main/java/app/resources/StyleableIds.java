/*
 * Holds fixed tables of integer attribute identifiers as public static int arrays, plus hundreds
 * of int constants that the class comment describes as positions of attributes within their
 * arrays. Nothing is computed here. A caller picks one array and reads an entry with one of the
 * index constants, so each constant only makes sense against its own array, and the class never
 * records which array that is. Every array is built once during class initialization, and no code
 * here writes to it afterwards. The same identifier value often appears in several arrays at
 * different positions, so an index cannot be carried from one array to another.
 */
package app.resources;

/**
 * 样式属性ID数组，以及各属性在其所属数组中的下标。
 */
public final class StyleableIds {
    /**
     * Twenty-nine entries in ascending order, so the valid indices are 0 to 28. A value's position
     * belongs to this array only: 2130969008 sits at index 12 here, at index 3 in attrsGroup7 and
     * at index 0 in attrsSet33. Several index constants below exceed 28, for example attrIndex5 =
     * 49, and reading this array with them throws ArrayIndexOutOfBoundsException. The final
     * modifier fixes only the array reference, not its elements, so a write into any of these
     * arrays would be seen by every reader.
     */
    public static final int[] attrsGroupStyleable = new int[] {
            2130968651, 2130968658, 2130968659, 2130968869, 2130968870, 2130968871, 2130968872, 2130968873,
            2130968874, 2130968946, 2130968973, 2130968975, 2130969008, 2130969157, 2130969166, 2130969176,
            2130969177, 2130969181, 2130969201, 2130969227, 2130969352, 2130969520, 2130969574, 2130969593,
            2130969594, 2130969725, 2130969729, 2130969866, 2130969880
    };
    /**
     * Each index is a compile-time constant, so the Java compiler copies its value into every
     * class that uses it. After a value changes, those classes must be recompiled, or they keep
     * the old number. Nothing ties a constant to one array, so the compiler cannot catch a
     * constant that is read against the wrong array.
     */
    public static final int attrIndex1 = 1;
    /**
     * Worked example of why the pairing matters: index 7 read from attrsGroupStyleable yields
     * 2130968873. The same 7 read from attrsGroup1, which has only six entries, throws
     * ArrayIndexOutOfBoundsException instead.
     */
    public static final int attrIndex2 = 7;

    /**
     * attrIndex3 and attrIndex4 both hold 8. Equal values on separate constants do not make them
     * interchangeable, because they may address different arrays. Replacing one with the other
     * would silently move a lookup if either value later changes.
     */
    public static final int attrIndex3 = 8;

    public static final int attrIndex4 = 8;

    /**
     * Starts a run that climbs across interleaved constants: attrIndex12 = 50, attrIndex17 = 51,
     * attrIndex23 = 52, attrIndex28 = 53, attrIndex33 = 54, attrIndex38 = 55, and onward. An index
     * of 49 only fits an array with at least 50 entries, so none of the short arrays further down
     * can be read with it.
     */
    public static final int attrIndex5 = 49;

    /**
     * An index of 0 selects the first entry of any non-empty array. It still throws on emptyAttrs
     * and emptyAttrsAlt, which have no entries at all.
     */
    public static final int attrIndex6 = 0;

    public static final int attrIndex7 = 2;

    public static final int attrIndex8 = 8;

    public static final int attrIndex9 = 9;

    public static final int attrIndex10 = 9;

    public static final int attrIndex11 = 0;

    public static final int attrIndex12 = 50;

    public static final int attrIndex13 = 1;

    public static final int attrIndex14 = 3;

    public static final int attrIndex15 = 9;

    public static final int attrIndex16 = 10;

    public static final int attrIndex17 = 51;

    public static final int attrIndex18 = 3;

    public static final int attrIndex19 = 4;

    public static final int attrIndex20 = 10;

    public static final int attrIndex21 = 11;

    /**
     * Starts another climbing run: attrIndex27 = 1, attrIndex32 = 2, attrIndex37 = 3, attrIndex43
     * = 4, attrIndex49 = 5, attrIndex54 = 6, attrIndex60 = 7, continuing through attrIndex134 = 18
     * and attrIndex258 = 37. Neighbouring constants belong to different runs, so a constant's
     * place in the list says little about which array it indexes.
     */
    public static final int attrIndex22 = 0;

    public static final int attrIndex23 = 52;

    public static final int attrIndex24 = 4;

    public static final int attrIndex25 = 5;

    public static final int attrIndex26 = 12;

    public static final int attrIndex27 = 1;

    public static final int attrIndex28 = 53;

    public static final int attrIndex29 = 5;

    public static final int attrIndex30 = 6;

    public static final int attrIndex31 = 13;

    public static final int attrIndex32 = 2;

    public static final int attrIndex33 = 54;

    public static final int attrIndex34 = 0;

    public static final int attrIndex35 = 6;

    public static final int attrIndex36 = 7;

    public static final int attrIndex37 = 3;

    public static final int attrIndex38 = 55;

    public static final int attrIndex39 = 1;

    public static final int attrIndex40 = 7;

    public static final int attrIndex41 = 8;

    public static final int attrIndex42 = 0;

    public static final int attrIndex43 = 4;

    public static final int attrIndex44 = 56;

    public static final int attrIndex45 = 2;

    public static final int attrIndex46 = 8;

    public static final int attrIndex47 = 9;

    public static final int attrIndex48 = 1;

    public static final int attrIndex49 = 5;

    public static final int attrIndex50 = 57;

    public static final int attrIndex51 = 3;

    public static final int attrIndex52 = 9;

    public static final int attrIndex53 = 10;

    public static final int attrIndex54 = 6;

    public static final int attrIndex55 = 58;

    public static final int attrIndex56 = 4;

    public static final int attrIndex57 = 10;

    public static final int attrIndex58 = 11;

    public static final int attrIndex59 = 0;

    public static final int attrIndex60 = 7;

    public static final int attrIndex61 = 59;

    public static final int attrIndex62 = 5;

    public static final int attrIndex63 = 11;

    public static final int attrIndex64 = 12;

    public static final int attrIndex65 = 1;

    public static final int attrIndex66 = 0;

    public static final int attrIndex67 = 8;

    /**
     * In the run that began with attrIndex5 = 49, the value goes from 59 at attrIndex61 straight
     * to 62 here, so that run has no constant holding 60 or 61.
     */
    public static final int attrIndex68 = 62;

    public static final int attrIndex69 = 6;

    public static final int attrIndex70 = 12;

    public static final int attrIndex71 = 13;

    public static final int attrIndex72 = 1;

    public static final int attrIndex73 = 9;

    public static final int attrIndex74 = 63;

    public static final int attrIndex75 = 7;

    public static final int attrIndex76 = 13;

    public static final int attrIndex77 = 0;

    public static final int attrIndex78 = 14;

    public static final int attrIndex79 = 2;

    public static final int attrIndex80 = 10;

    public static final int attrIndex81 = 64;

    public static final int attrIndex82 = 8;

    public static final int attrIndex83 = 14;

    public static final int attrIndex84 = 1;

    public static final int attrIndex85 = 15;

    public static final int attrIndex86 = 0;

    /**
     * attrIndex86 and attrIndex87 sit next to each other and both hold 0. A change meant for one
     * of them must not be copied to the other without knowing which array each one reads.
     */
    public static final int attrIndex87 = 0;

    public static final int attrIndex88 = 3;

    public static final int attrIndex89 = 11;

    public static final int attrIndex90 = 65;

    public static final int attrIndex91 = 9;

    public static final int attrIndex92 = 15;

    public static final int attrIndex93 = 16;

    public static final int attrIndex94 = 1;

    public static final int attrIndex95 = 4;

    public static final int attrIndex96 = 12;

    public static final int attrIndex97 = 66;

    public static final int attrIndex98 = 10;

    public static final int attrIndex99 = 16;

    public static final int attrIndex100 = 19;

    public static final int attrIndex101 = 2;

    public static final int attrIndex102 = 5;

    public static final int attrIndex103 = 13;

    public static final int attrIndex104 = 67;

    public static final int attrIndex105 = 11;

    public static final int attrIndex106 = 17;

    public static final int attrIndex107 = 0;

    public static final int attrIndex108 = 20;

    public static final int attrIndex109 = 6;

    public static final int attrIndex110 = 14;

    public static final int attrIndex111 = 68;

    public static final int attrIndex112 = 18;

    public static final int attrIndex113 = 21;

    public static final int attrIndex114 = 0;

    public static final int attrIndex115 = 7;

    public static final int attrIndex116 = 15;

    public static final int attrIndex117 = 69;

    public static final int attrIndex118 = 19;

    public static final int attrIndex119 = 1;

    public static final int attrIndex120 = 8;

    public static final int attrIndex121 = 16;

    public static final int attrIndex122 = 70;

    public static final int attrIndex123 = 20;

    public static final int attrIndex124 = 0;

    public static final int attrIndex125 = 2;

    public static final int attrIndex126 = 0;

    public static final int attrIndex127 = 9;

    public static final int attrIndex128 = 17;

    /**
     * Highest index value in the class, ending the run that began with attrIndex5 = 49. It is in
     * range only for arrays of 72 or more entries, such as attrsSet119 (72), attrsSet53 (76),
     * attrsSet26 (115), attrsSet28 (122), attrsSet25 (124) and attrsSet6 (127).
     */
    public static final int attrIndex129 = 71;

    public static final int attrIndex130 = 0;

    public static final int attrIndex131 = 21;

    public static final int attrIndex132 = 1;

    public static final int attrIndex133 = 10;

    public static final int attrIndex134 = 18;

    public static final int attrIndex135 = 1;

    /**
     * Starts a third climbing run: attrIndex143 = 23, attrIndex150 = 24, attrIndex158 = 25, and so
     * on to attrIndex231 = 37. It then goes to attrIndex238 = 39, attrIndex245 = 40 and
     * attrIndex253 = 41, so no constant in this run holds 38.
     */
    public static final int attrIndex136 = 22;

    public static final int attrIndex137 = 0;

    public static final int attrIndex138 = 2;

    public static final int attrIndex139 = 11;

    public static final int attrIndex140 = 19;

    public static final int attrIndex141 = 0;

    public static final int attrIndex142 = 2;

    public static final int attrIndex143 = 23;

    public static final int attrIndex144 = 1;

    public static final int attrIndex145 = 3;

    public static final int attrIndex146 = 0;

    public static final int attrIndex147 = 12;

    public static final int attrIndex148 = 20;

    public static final int attrIndex149 = 1;

    public static final int attrIndex150 = 24;

    public static final int attrIndex151 = 2;

    public static final int attrIndex152 = 1;

    public static final int attrIndex153 = 0;

    public static final int attrIndex154 = 13;

    public static final int attrIndex155 = 21;

    public static final int attrIndex156 = 2;

    public static final int attrIndex157 = 0;

    public static final int attrIndex158 = 25;

    public static final int attrIndex159 = 1;

    public static final int attrIndex160 = 2;

    public static final int attrIndex161 = 1;

    public static final int attrIndex162 = 14;

    public static final int attrIndex163 = 22;

    public static final int attrIndex164 = 1;

    public static final int attrIndex165 = 26;

    public static final int attrIndex166 = 2;

    public static final int attrIndex167 = 3;

    public static final int attrIndex168 = 2;

    public static final int attrIndex169 = 15;

    public static final int attrIndex170 = 23;

    public static final int attrIndex171 = 2;

    public static final int attrIndex172 = 27;

    public static final int attrIndex173 = 3;

    public static final int attrIndex174 = 4;

    public static final int attrIndex175 = 3;

    public static final int attrIndex176 = 16;

    public static final int attrIndex177 = 24;

    public static final int attrIndex178 = 3;

    public static final int attrIndex179 = 28;

    public static final int attrIndex180 = 4;

    public static final int attrIndex181 = 4;

    public static final int attrIndex182 = 17;

    public static final int attrIndex183 = 25;

    public static final int attrIndex184 = 4;

    public static final int attrIndex185 = 29;

    public static final int attrIndex186 = 6;

    public static final int attrIndex187 = 5;

    public static final int attrIndex188 = 18;

    public static final int attrIndex189 = 26;

    public static final int attrIndex190 = 5;

    public static final int attrIndex191 = 30;

    public static final int attrIndex192 = 7;

    public static final int attrIndex193 = 6;

    public static final int attrIndex194 = 19;

    public static final int attrIndex195 = 27;

    public static final int attrIndex196 = 6;

    public static final int attrIndex197 = 31;

    public static final int attrIndex198 = 8;

    public static final int attrIndex199 = 7;

    public static final int attrIndex200 = 20;

    public static final int attrIndex201 = 28;

    public static final int attrIndex202 = 7;

    public static final int attrIndex203 = 32;

    public static final int attrIndex204 = 9;

    public static final int attrIndex205 = 8;

    public static final int attrIndex206 = 21;

    public static final int attrIndex207 = 29;

    public static final int attrIndex208 = 8;

    public static final int attrIndex209 = 33;

    public static final int attrIndex210 = 9;

    public static final int attrIndex211 = 22;

    public static final int attrIndex212 = 30;

    public static final int attrIndex213 = 9;

    public static final int attrIndex214 = 34;

    /**
     * Another run starts at 0: attrIndex220 = 1, attrIndex225 = 2, attrIndex232 = 3, attrIndex239
     * = 4, attrIndex246 = 5, attrIndex254 = 6, attrIndex261 = 7, attrIndex267 = 8 and attrIndex273
     * = 9.
     */
    public static final int attrIndex215 = 0;

    public static final int attrIndex216 = 23;

    public static final int attrIndex217 = 31;

    public static final int attrIndex218 = 10;

    public static final int attrIndex219 = 35;

    public static final int attrIndex220 = 1;

    public static final int attrIndex221 = 24;

    public static final int attrIndex222 = 32;

    public static final int attrIndex223 = 11;

    public static final int attrIndex224 = 36;

    public static final int attrIndex225 = 2;

    public static final int attrIndex226 = 2;

    public static final int attrIndex227 = 25;

    public static final int attrIndex228 = 33;

    public static final int attrIndex229 = 0;

    public static final int attrIndex230 = 12;

    public static final int attrIndex231 = 37;

    public static final int attrIndex232 = 3;

    public static final int attrIndex233 = 3;

    public static final int attrIndex234 = 26;

    public static final int attrIndex235 = 34;

    public static final int attrIndex236 = 1;

    public static final int attrIndex237 = 13;

    public static final int attrIndex238 = 39;

    public static final int attrIndex239 = 4;

    public static final int attrIndex240 = 0;

    public static final int attrIndex241 = 4;

    public static final int attrIndex242 = 35;

    public static final int attrIndex243 = 2;

    public static final int attrIndex244 = 14;

    public static final int attrIndex245 = 40;

    public static final int attrIndex246 = 5;

    public static final int attrIndex247 = 1;

    public static final int attrIndex248 = 5;

    public static final int attrIndex249 = 0;

    public static final int attrIndex250 = 36;

    public static final int attrIndex251 = 3;

    public static final int attrIndex252 = 15;

    public static final int attrIndex253 = 41;

    public static final int attrIndex254 = 6;

    public static final int attrIndex255 = 2;

    public static final int attrIndex256 = 6;

    public static final int attrIndex257 = 1;

    public static final int attrIndex258 = 37;

    public static final int attrIndex259 = 4;

    public static final int attrIndex260 = 16;

    public static final int attrIndex261 = 7;

    public static final int attrIndex262 = 3;

    public static final int attrIndex263 = 2;

    public static final int attrIndex264 = 38;

    public static final int attrIndex265 = 5;

    public static final int attrIndex266 = 17;

    public static final int attrIndex267 = 8;

    public static final int attrIndex268 = 4;

    public static final int attrIndex269 = 3;

    public static final int attrIndex270 = 39;

    public static final int attrIndex271 = 6;

    public static final int attrIndex272 = 18;

    public static final int attrIndex273 = 9;

    public static final int attrIndex274 = 4;

    public static final int attrIndex275 = 40;

    public static final int attrIndex276 = 7;

    public static final int attrIndex277 = 19;

    /**
     * attrIndex278 through attrIndex281 all hold 0, and attrIndex286 through attrIndex289 all hold
     * 1. Four constants therefore share each of those two positions, and which array each one
     * reads is not recorded here.
     */
    public static final int attrIndex278 = 0;

    public static final int attrIndex279 = 0;

    public static final int attrIndex280 = 0;

    public static final int attrIndex281 = 0;

    public static final int attrIndex282 = 5;

    public static final int attrIndex283 = 41;

    public static final int attrIndex284 = 8;

    public static final int attrIndex285 = 20;

    public static final int attrIndex286 = 1;

    public static final int attrIndex287 = 1;

    public static final int attrIndex288 = 1;

    public static final int attrIndex289 = 1;

    public static final int attrIndex290 = 6;

    public static final int attrIndex291 = 42;

    public static final int attrIndex292 = 21;

    public static final int attrIndex293 = 2;

    public static final int attrIndex294 = 0;

    public static final int attrIndex295 = 2;

    public static final int attrIndex296 = 2;

    public static final int attrIndex297 = 7;

    public static final int attrIndex298 = 43;

    public static final int attrIndex299 = 23;

    public static final int attrIndex300 = 0;

    public static final int attrIndex301 = 3;

    public static final int attrIndex302 = 1;

    public static final int attrIndex303 = 3;

    public static final int attrIndex304 = 3;

    public static final int attrIndex305 = 8;

    public static final int attrIndex306 = 44;

    public static final int attrIndex307 = 0;

    public static final int attrIndex308 = 1;

    public static final int attrIndex309 = 4;

    public static final int attrIndex310 = 2;

    public static final int attrIndex311 = 4;

    public static final int attrIndex312 = 4;

    public static final int attrIndex313 = 9;

    public static final int attrIndex314 = 45;

    public static final int attrIndex315 = 1;

    public static final int attrIndex316 = 2;

    public static final int attrIndex317 = 5;

    public static final int attrIndex318 = 3;

    public static final int attrIndex319 = 5;

    public static final int attrIndex320 = 5;

    public static final int attrIndex321 = 10;

    public static final int attrIndex322 = 46;

    public static final int attrIndex323 = 2;

    public static final int attrIndex324 = 4;

    public static final int attrIndex325 = 6;

    public static final int attrIndex326 = 6;

    public static final int attrIndex327 = 12;

    public static final int attrIndex328 = 47;

    public static final int attrIndex329 = 0;

    public static final int attrIndex330 = 6;

    public static final int attrIndex331 = 7;

    public static final int attrIndex332 = 7;

    public static final int attrIndex333 = 14;

    /**
     * Last index constant, closing the run that began with attrIndex22 = 0. A value of 48 reaches
     * the 49th entry, so it needs an array with at least 49 entries.
     */
    public static final int attrIndex334 = 48;

    /**
     * One entry, so 0 is its only valid index. The same value, 16842931, is also the first entry
     * of attrsSet30, attrsSet55 and attrsSet88. Those arrays are longer, so an index that works
     * there may be out of range here.
     */
    public static final int[] androidAttrs1 = new int[] {
            16842931
    };
    /**
     * Single entry 16843071. The same value is index 0 of attrsSet14 but index 11 of attrsSet25,
     * which shows again that a value has no fixed position across arrays.
     */
    public static final int[] androidAttrs2 = new int[] {
            16843071
    };
    /**
     * Zero-length array: a loop over it runs no times, and any index, 0 included, throws
     * ArrayIndexOutOfBoundsException. It is a different object from emptyAttrsAlt. Comparing the
     * two with == gives false, while Arrays.equals treats them as equal.
     */
    public static final int[] emptyAttrs = new int[0];
    /**
     * Six entries, five of which also occur in attrsGroupStyleable, mostly at other positions. For
     * example, 2130969880 is index 5 here and index 28 there. 2130968658 happens to be index 1 in
     * both, which is a coincidence, not a rule.
     */
    public static final int[] attrsGroup1 = new int[] {
            2130968651, 2130968658, 2130968803, 2130969157, 2130969729, 2130969880
    };
    public static final int[] attrsGroup2 = new int[] {
            2130969039, 2130969207
    };
    /**
     * Eight entries in ascending order, with one smaller value at index 0 followed by seven larger
     * ones.
     */
    public static final int[] attrsGroup3 = new int[] {
            16842994, 2130968716, 2130968719, 2130969341, 2130969342, 2130969516, 2130969664, 2130969672
    };
    /**
     * Six entries with exactly the same contents and order as attrsSet110, yet the two are
     * separate array objects. == between them is false, Arrays.equals is true, and writing into
     * one does not change the other.
     */
    public static final int[] attrsGroup4 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two entries. 16843161 is at index 1 here but at index 0 in attrsGroup6, so each lookup of
     * that value needs the index that belongs to the array actually read.
     */
    public static final int[] attrsGroup5 = new int[] {
            16842960, 16843161
    };
    public static final int[] attrsGroup6 = new int[] {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine entries: three smaller values first, then six larger ones. 2130969008 is at index 3
     * here and index 12 in attrsGroupStyleable, so the two arrays cannot share one index constant
     * for it.
     */
    public static final int[] attrsGroup7 = new int[] {
            16842964, 16843919, 16844096, 2130969008, 2130969040, 2130969329, 2130969330, 2130969331,
            2130969715
    };
    public static final int[] attrsSet1 = new int[] {
            2130969706, 2130969707, 2130969711, 2130969712
    };
    public static final int[] attrsSet2 = new int[] {
            2130969325, 2130969326, 2130969327
    };
    /**
     * A second zero-length array, separate from emptyAttrs. The same empty-array behaviour
     * applies, and only an identity comparison, not a length check, can tell the two apart.
     */
    public static final int[] emptyAttrsAlt = new int[0];
    public static final int[] attrsGroup8 = new int[] {
            16843033, 2130969695, 2130969863, 2130969864
    };
    public static final int[] attrsSet3 = new int[] {
            16843074, 2130969859, 2130969860, 2130969861
    };
    /**
     * Seven entries, none of them from the 2130… values. Its first value, 16842804, also leads
     * attrsSet5, attrsSet16, attrsSet73, attrsSet100, attrsSet101, attrsSet120 and attrsSet122, so
     * index 0 selects that value in each of those arrays.
     */
    public static final int[] attrsSet4 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two entries: 16842804 at index 0, then 21 larger values. The values 2130969134,
     * 2130969143, 2130969778 and 2130969833 are consecutive at indices 12 to 15 of attrsSet117.
     * Here they sit at indices 16, 17, 20 and 21, because two other values come between them.
     */
    public static final int[] attrsSet5 = new int[] {
            16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968987, 2130968988,
            2130968989, 2130968990, 2130968992, 2130968993, 2130968994, 2130968995, 2130969012, 2130969098,
            2130969134, 2130969143, 2130969254, 2130969333, 2130969778, 2130969833
    };
    /**
     * 127 entries, valid indices 0 to 126: two smaller values at indices 0 and 1, then 125 larger
     * ones in ascending order. Every index constant in this class stops at 71, so each one is
     * within range for this array.
     */
    public static final int[] attrsSet6 = new int[] {
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968619, 2130968620, 2130968621, 2130968622, 2130968643,
            2130968688, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968721, 2130968722,
            2130968749, 2130968760, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822,
            2130968823, 2130968842, 2130968844, 2130968855, 2130968884, 2130968964, 2130968969, 2130968970,
            2130968977, 2130968982, 2130968999, 2130969000, 2130969004, 2130969005, 2130969007, 2130969176,
            2130969195, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969549, 2130969550,
            2130969551, 2130969573, 2130969575, 2130969601, 2130969603, 2130969604, 2130969605, 2130969630,
            2130969635, 2130969637, 2130969638, 2130969683, 2130969684, 2130969741, 2130969801, 2130969803,
            2130969804, 2130969805, 2130969807, 2130969808, 2130969809, 2130969810, 2130969821, 2130969822,
            2130969883, 2130969884, 2130969886, 2130969887, 2130969925, 2130969940, 2130969941, 2130969942,
            2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949
    };
    public static final int[] attrsSet7 = new int[] {
            2130968652, 2130968662, 2130968663, 2130968665, 2130968666, 2130968667, 2130969178, 2130969179,
            2130969408, 2130969528, 2130969923, 2130969924
    };
    public static final int[] attrsSet8 = new int[] {
            16843065, 2130969163, 2130969202, 2130969460, 2130969656, 2130969658, 2130969895, 2130969898,
            2130969903
    };
    /**
     * Seventeen entries, with 2130968660 at index 1 and 2130969008 at index 2. Both values recur
     * in many other arrays at different positions.
     */
    public static final int[] attrsSet9 = new int[] {
            2130968617, 2130968660, 2130969008, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969064, 2130969167, 2130969416, 2130969519, 2130969542, 2130969544, 2130969545,
            2130969615
    };
    public static final int[] attrsSet10 = new int[] {
            16843072, 2130968859, 2130969221
    };
    /**
     * Twenty-four entries. Indices 14 through 20 hold the seven values of attrsSet47 in the same
     * order, so a value at index k there is at index k + 14 here. For example, 2130969542 is index
     * 3 in attrsSet47 and index 17 here.
     */
    public static final int[] attrsSet11 = new int[] {
            16843039, 16843040, 16843840, 2130968660, 2130968674, 2130968675, 2130968676, 2130968677,
            2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130969151, 2130969357, 2130969358,
            2130969359, 2130969542, 2130969544, 2130969545, 2130969548, 2130969642, 2130969650, 2130969655
    };
    public static final int[] attrsSet12 = new int[] {
            2130968626
    };
    public static final int[] attrsSet13 = new int[] {
            2130969600, 2130969653
    };
    /**
     * Thirteen entries, starting with 16843071 and 16843072. The same pair appears at indices 11
     * and 12 of attrsSet25 but at 0 and 1 here.
     */
    public static final int[] attrsSet14 = new int[] {
            16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731,
            2130968875, 2130968876, 2130968878, 2130968879, 2130968881
    };
    public static final int[] attrsSet15 = new int[] {
            16843016, 2130968746, 2130968747, 2130968748
    };
    /**
     * Forty-two entries: seven smaller values at indices 0 to 6, followed by 35 larger ones, so
     * any index from 0 to 41 is in range.
     */
    public static final int[] attrsSet16 = new int[] {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968752, 2130968753,
            2130968757, 2130968758, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
            2130968768, 2130968769, 2130968770, 2130968771, 2130968776, 2130968777, 2130968778, 2130968780,
            2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130969026,
            2130969164, 2130969182, 2130969187, 2130969617, 2130969642, 2130969650, 2130969660, 2130969823,
            2130969838
    };
    public static final int[] attrsSet17 = new int[] {
            2130968751, 2130968772, 2130968773, 2130968774, 2130969639, 2130969673, 2130969675
    };
    public static final int[] attrsSet18 = new int[] {
            2130969203, 2130969205, 2130969206
    };
    public static final int[] attrsSet19 = new int[] {
            2130968792, 2130968795
    };
    public static final int[] attrsSet20 = new int[] {
            2130968793, 2130969388, 2130969640
    };
    /**
     * Twenty-four entries, all of them larger values, in ascending order.
     */
    public static final int[] attrsSet21 = new int[] {
            2130968807, 2130968808, 2130968809, 2130968882, 2130969042, 2130969043, 2130969044, 2130969045,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969057, 2130969145, 2130969411, 2130969624,
            2130969626, 2130969716, 2130969866, 2130969868, 2130969869, 2130969876, 2130969879, 2130969882
    };
    public static final int[] attrsSet22 = new int[] {
            2130969263, 2130969264
    };
    public static final int[] attrsSet23 = new int[] {
            16843173, 16843551, 16844359, 2130968627, 2130969250
    };
    public static final int[] attrsSet24 = new int[] {
            16843015, 2130968713, 2130968723, 2130968724
    };
    /**
     * 124 entries: 27 smaller values at indices 0 to 26, then 97 larger ones from index 27 on.
     * Much of it matches attrsSet28, but the positions drift. For example, 16843551 is index 13
     * here and index 15 in attrsSet28, which places 16843189 and 16843190 ahead of it.
     */
    public static final int[] attrsSet25 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634,
            2130968669, 2130968670, 2130968671, 2130968744, 2130968864, 2130968865, 2130968986, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129, 2130969130, 2130969131,
            2130969132, 2130969153, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969323, 2130969328, 2130969510, 2130969511, 2130969557, 2130969565, 2130969571,
            2130969595, 2130969596, 2130969597, 2130969906, 2130969908, 2130969910, 2130969930
    };
    /**
     * 115 entries: 25 smaller values, then 90 larger ones. It starts like attrsSet25 with 16842948
     * at index 0, but from index 1 on it holds different smaller values, so positions no longer
     * line up between the two arrays.
     */
    public static final int[] attrsSet26 = new int[] {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968669, 2130968670, 2130968671,
            2130968744, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968861, 2130968864,
            2130968865, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969128, 2130969129,
            2130969130, 2130969131, 2130969132, 2130969153, 2130969257, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969308, 2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969324, 2130969328
    };
    public static final int[] attrsSet27 = new int[] {
            2130968867, 2130969570
    };
    /**
     * 122 entries. Its run of larger values leaves out 2130969283 and 2130969306, both of which
     * attrsSet25 contains. As a result, a later shared value such as 2130969328 ends up at a
     * different index in each array.
     */
    public static final int[] attrsSet28 = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968631, 2130968634, 2130968669, 2130968670, 2130968671, 2130968744, 2130968860, 2130968864,
            2130968865, 2130968963, 2130968986, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969153, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969318, 2130969319, 2130969320, 2130969323, 2130969328, 2130969510, 2130969511, 2130969557,
            2130969565, 2130969571, 2130969597, 2130969908, 2130969910
    };
    public static final int[] attrsSet29 = new int[] {
            2130969249, 2130969714
    };
    /**
     * Seven entries, with 16842931 at index 0. That is the same value as the sole entry of
     * androidAttrs1.
     */
    public static final int[] attrsSet30 = new int[] {
            16842931, 2130969260, 2130969261, 2130969262, 2130969311, 2130969321, 2130969322
    };
    public static final int[] attrsSet31 = new int[] {
            2130968641, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968947,
            2130968948, 2130968949, 2130969457
    };
    public static final int[] attrsSet32 = new int[] {
            2130968639, 2130968640, 2130968668, 2130968815, 2130968991, 2130969150, 2130969682, 2130969844
    };
    /**
     * Its only entry, 2130969008, also sits at index 12 of attrsGroupStyleable, index 3 of
     * attrsGroup7 and index 2 of attrsSet9. Here, index 0 is the only valid position.
     */
    public static final int[] attrsSet33 = new int[] {
            2130969008
    };
    public static final int[] attrsSet34 = new int[] {
            2130968806, 2130969008, 2130969050, 2130969051, 2130969164, 2130969660, 2130969665
    };
    public static final int[] attrsSet35 = new int[] {
            2130968672, 2130968673
    };
    public static final int[] attrsSet36 = new int[] {
            16842766, 2130968660, 2130968661, 2130968687, 2130969008, 2130969026, 2130969065, 2130969066,
            2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969164, 2130969180, 2130969410, 2130969591,
            2130969617, 2130969642, 2130969650, 2130969660, 2130969918
    };
    /**
     * Single entry 2130968672, which is also index 0 of attrsSet35. attrsSet35 additionally has an
     * index 1, which is out of range here.
     */
    public static final int[] attrsSet37 = new int[] {
            2130968672
    };
    public static final int[] attrsSet38 = new int[] {
            2130969238, 2130969334
    };
    public static final int[] attrsSet39 = new int[] {
            2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141
    };
    public static final int[] attrsSet40 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969133, 2130969142, 2130969143, 2130969144,
            2130969915
    };
    public static final int[] attrsSet41 = new int[] {
            16843017, 16843264, 2130969147
    };
    /**
     * Three entries. attrsSet43 holds the same values without the middle one, so 16842961 is at
     * index 2 here and index 1 there. An index taken for one of these two arrays is wrong for the
     * other.
     */
    public static final int[] attrsSet42 = new int[] {
            16842755, 16842960, 16842961
    };
    public static final int[] attrsSet43 = new int[] {
            16842755, 16842961
    };
    public static final int[] attrsSet44 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] attrsSet45 = new int[] {
            16843173, 16844052
    };
    public static final int[] attrsSet46 = new int[] {
            2130968629, 2130968684, 2130968707, 2130968883, 2130968937, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969540, 2130969619, 2130969620, 2130969621, 2130969932
    };
    /**
     * Seven entries, all of which appear in the same order at indices 14 to 20 of attrsSet11.
     */
    public static final int[] attrsSet47 = new int[] {
            2130969357, 2130969358, 2130969359, 2130969542, 2130969544, 2130969545, 2130969548
    };
    /**
     * Nineteen entries, beginning with the ten consecutive values 16843551 to 16843560 at indices
     * 0 to 9. attrsSet49 and attrsSet51 lack 16843552 and 16843553, so 16843770 is index 10 here
     * but index 8 in those two arrays.
     */
    public static final int[] attrsSet48 = new int[] {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968939, 2130969149, 2130969510, 2130969512, 2130969906, 2130969908,
            2130969910
    };
    /**
     * Twenty-one entries. The first 16 match attrsSet51 exactly, and the two differ only in the
     * tail. 2130969934 is at index 16 here but index 17 in attrsSet51, where 2130969933 takes
     * index 16.
     */
    public static final int[] attrsSet49 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968939, 2130969149, 2130969510, 2130969512, 2130969908, 2130969910, 2130969934,
            2130969935, 2130969936, 2130969937, 2130969938
    };
    public static final int[] attrsSet50 = new int[] {
            2130968939, 2130968986, 2130969149, 2130969247, 2130969512, 2130969557, 2130969559, 2130969560,
            2130969561, 2130969562, 2130969676, 2130969908
    };
    public static final int[] attrsSet51 = new int[] {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968939, 2130969149, 2130969510, 2130969512, 2130969908, 2130969910, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937
    };
    public static final int[] attrsSet52 = new int[] {
            2130969149, 2130969512, 2130969513, 2130969514, 2130969530, 2130969532, 2130969533, 2130969912,
            2130969913, 2130969914, 2130969927, 2130969928, 2130969929
    };
    /**
     * Seventy-six entries: nine smaller values at indices 0 to 8, then 67 larger ones. Even the
     * highest index constant, 71, is in range here.
     */
    public static final int[] attrsSet53 = new int[] {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968669, 2130968670, 2130968671, 2130968744, 2130968864, 2130968865, 2130969153, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969328, 2130969409,
            2130969413, 2130969459, 2130969463
    };
    public static final int[] attrsSet54 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968975, 2130968980, 2130969414, 2130969659
    };
    public static final int[] attrsSet55 = new int[] {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] attrsSet56 = new int[] {
            2130969200, 2130969204
    };
    public static final int[] attrsSet57 = new int[] {
            16843436, 16843437
    };
    public static final int[] attrsSet58 = new int[] {
            2130968653, 2130968654, 2130968655, 2130968656
    };
    public static final int[] attrsSet59 = new int[] {
            2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365
    };
    public static final int[] attrsSet60 = new int[] {
            16843296, 16843916, 2130969668, 2130969669, 2130969670, 2130969671
    };
    public static final int[] attrsSet61 = new int[] {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661, 2130968892,
            2130969008, 2130969181, 2130969183, 2130969184, 2130969185, 2130969188, 2130969189, 2130969617,
            2130969642, 2130969650, 2130969717, 2130969718, 2130969881
    };
    public static final int[] attrsSet62 = new int[] {
            16842766, 2130968750, 2130969639, 2130969675
    };
    public static final int[] attrsSet63 = new int[] {
            16843277, 2130968950, 2130968951, 2130968952, 2130968953, 2130969526, 2130969602, 2130969950,
            2130969951, 2130969952
    };
    /**
     * Ten entries. 16843191 to 16843194 sit at indices 0 to 3 here, but at indices 1 to 4 in
     * attrsSet61, which places 16842964 in front of them.
     */
    public static final int[] attrsSet64 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130969219, 2130969231, 2130969232, 2130969239,
            2130969240, 2130969244
    };
    public static final int[] attrsSet65 = new int[] {
            16843237, 2130968728, 2130968752, 2130968754, 2130968755, 2130968756, 2130968757, 2130969617,
            2130969642, 2130969650, 2130969708, 2130969717, 2130969718
    };
    public static final int[] attrsSet66 = new int[] {
            16843015, 2130968713, 2130968715, 2130968717, 2130968718, 2130968723, 2130968743, 2130968759,
            2130969029, 2130969036, 2130969920
    };
    public static final int[] attrsSet67 = new int[] {
            2130969709, 2130969710
    };
    public static final int[] attrsSet68 = new int[] {
            2130968976, 2130968978, 2130968979, 2130968981, 2130969255
    };
    public static final int[] attrsSet69 = new int[] {
            2130968723, 2130969920
    };
    /**
     * Two entries, 2130969642 then 2130969650. The same adjacent pair appears inside many longer
     * arrays, for instance at indices 6 and 7 of attrsSet104.
     */
    public static final int[] attrsSet70 = new int[] {
            2130969642, 2130969650
    };
    public static final int[] attrsSet71 = new int[] {
            2130969847, 2130969848, 2130969849, 2130969899, 2130969900, 2130969901
    };
    /**
     * attrsSet72 and attrsSet73 differ only at index 0 and hold identical values at indices 1 and
     * 2. Only a read of index 0 shows which of the two arrays was used.
     */
    public static final int[] attrsSet72 = new int[] {
            16843958, 16844159, 2130969333
    };
    public static final int[] attrsSet73 = new int[] {
            16842804, 16844159, 2130969333
    };
    public static final int[] attrsSet74 = new int[] {
            2130968794, 2130969248
    };
    public static final int[] attrsSet75 = new int[] {
            2130969353, 2130969355, 2130969519, 2130969726, 2130969867
    };
    public static final int[] attrsSet76 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three entries: 13 smaller values at indices 0 to 12 and 10 larger ones after them.
     */
    public static final int[] attrsSet77 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968628, 2130968868,
            2130969188, 2130969189, 2130969529, 2130969657, 2130969889
    };
    public static final int[] attrsSet78 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969590, 2130969719
    };
    public static final int[] attrsSet79 = new int[] {
            2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469
    };
    public static final int[] attrsSet80 = new int[] {
            2130968631, 2130968634, 2130968986, 2130969509, 2130969511, 2130969557, 2130969595, 2130969596,
            2130969597, 2130969908
    };
    public static final int[] attrsSet81 = new int[] {
            2130969531, 2130969534
    };
    public static final int[] attrsSet82 = new int[] {
            2130968637, 2130968938, 2130969257, 2130969470, 2130969510, 2130969661
    };
    public static final int[] attrsSet83 = new int[] {
            2130968954, 2130969258
    };
    public static final int[] attrsSet84 = new int[] {
            2130969775, 2130969776, 2130969777
    };
    public static final int[] attrsSet85 = new int[] {
            16843093, 16843097, 16843173, 2130969356, 2130969642
    };
    public static final int[] attrsSet86 = new int[] {
            2130968660, 2130969008, 2130969217, 2130969218, 2130969223, 2130969224, 2130969228, 2130969229,
            2130969230, 2130969242, 2130969243, 2130969244, 2130969253, 2130969415
    };
    public static final int[] attrsSet87 = new int[] {
            2130969156, 2130969226, 2130969417, 2130969542, 2130969548
    };
    /**
     * Thirty-five entries. 2130969008 is at index 8 here, compared with index 12 in
     * attrsGroupStyleable and index 3 in attrsGroup7.
     */
    public static final int[] attrsSet88 = new int[] {
            16842931, 16842964, 16842973, 16843039, 2130968690, 2130968978, 2130968979, 2130968997,
            2130969008, 2130969156, 2130969218, 2130969220, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969241, 2130969244, 2130969245, 2130969415, 2130969642, 2130969650, 2130969720, 2130969721,
            2130969722, 2130969723, 2130969890
    };
    public static final int[] attrsSet89 = new int[] {
            2130968791, 2130969774
    };
    public static final int[] attrsSet90 = new int[] {
            2130968642, 2130968983, 2130968984, 2130968985, 2130969332, 2130969405, 2130969412, 2130969515,
            2130969524, 2130969536, 2130969618, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694,
            2130969891, 2130969892, 2130969893
    };
    public static final int[] attrsSet91 = new int[] {
            16843126, 16843465, 2130969539
    };
    public static final int[] attrsSet92 = new int[] {
            2130969705
    };
    public static final int[] attrsSet93 = new int[] {
            16842972, 16843551, 2130969299, 2130969510, 2130969930
    };
    /**
     * Single entry 2130969388, which is also index 1 of attrsSet20.
     */
    public static final int[] attrsSet94 = new int[] {
            2130969388
    };
    public static final int[] attrsSet95 = new int[] {
            2130969461, 2130969922
    };
    public static final int[] attrsSet96 = new int[] {
            2130969541, 2130969547
    };
    public static final int[] attrsSet97 = new int[] {
            16842948, 16842987, 16842993, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969259, 2130969616, 2130969681, 2130969696
    };
    public static final int[] attrsSet98 = new int[] {
            2130969209
    };
    public static final int[] attrsSet99 = new int[] {
            2130968679
    };
    public static final int[] attrsSet100 = new int[] {
            16842804, 16843087, 16843088, 2130968955, 2130968957, 2130969008, 2130969146, 2130969165,
            2130969519, 2130969717, 2130969718, 2130969865
    };
    public static final int[] attrsSet101 = new int[] {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633,
            2130968644, 2130968796, 2130968858, 2130968956, 2130969152, 2130969156, 2130969165, 2130969190,
            2130969256, 2130969598, 2130969599, 2130969627, 2130969628, 2130969629, 2130969724, 2130969733,
            2130969919, 2130969931
    };
    public static final int[] attrsSet102 = new int[] {
            2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968893, 2130968894, 2130968895,
            2130968896, 2130968897
    };
    public static final int[] attrsSet103 = new int[] {
            2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969642,
            2130969650, 2130969717, 2130969718
    };
    public static final int[] attrsSet104 = new int[] {
            16843039, 16843040, 16843840, 2130968660, 2130968674, 2130968886, 2130969642, 2130969650
    };
    public static final int[] attrsSet105 = new int[] {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969154, 2130969155, 2130969251, 2130969252,
            2130969462, 2130969845, 2130969846, 2130969850, 2130969851, 2130969852, 2130969856, 2130969857,
            2130969858, 2130969862, 2130969895, 2130969896, 2130969897, 2130969902
    };
    public static final int[] attrsSet106 = new int[] {
            2130969678, 2130969679, 2130969680
    };
    public static final int[] attrsSet107 = new int[] {
            16843039, 2130968612, 2130968635, 2130968657, 2130968660, 2130968661, 2130969008, 2130969406,
            2130969642, 2130969650
    };
    public static final int[] attrsSet108 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969574
    };
    public static final int[] attrsSet109 = new int[] {
            16842960, 2130968866
    };
    /**
     * Same six values in the same order as attrsGroup4, but a separate array object.
     */
    public static final int[] attrsSet110 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Its only entry, 16843161, is index 1 of attrsGroup5 and index 0 of attrsGroup6.
     */
    public static final int[] attrsSet111 = new int[] {
            16843161
    };
    public static final int[] attrsSet112 = new int[] {
            2130968958
    };
    public static final int[] attrsSet113 = new int[] {
            16843044, 16843045, 16843074, 2130969663, 2130969689, 2130969737, 2130969738, 2130969742,
            2130969853, 2130969854, 2130969855, 2130969894, 2130969904, 2130969905
    };
    /**
     * Single entry 2130969920, which is also the last entry of attrsSet66 (index 10) and of
     * attrsSet69 (index 1).
     */
    public static final int[] attrsSet114 = new int[] {
            2130969920
    };
    public static final int[] attrsSet115 = new int[] {
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-seven ascending entries from 2130969745 to 2130969773, with gaps: 2130969767 and
     * 2130969770 are absent. Value minus 2130969745 equals the index only up to index 21
     * (2130969766). Index 22 already holds 2130969768.
     */
    public static final int[] attrsSet116 = new int[] {
            2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969751, 2130969752,
            2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760,
            2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969768, 2130969769,
            2130969771, 2130969772, 2130969773
    };
    /**
     * Sixteen entries: twelve smaller values at indices 0 to 11, then four larger ones at indices
     * 12 to 15.
     */
    public static final int[] attrsSet117 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969134, 2130969143, 2130969778, 2130969833
    };
    public static final int[] attrsSet118 = new int[] {
            2130969828
    };
    /**
     * Seventy-two entries, valid indices 0 to 71, with seven smaller values leading at indices 0
     * to 6.
     */
    public static final int[] attrsSet119 = new int[] {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968696, 2130968697,
            2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968706, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130969016,
            2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969037, 2130969038, 2130969041,
            2130969158, 2130969160, 2130969161, 2130969162, 2130969172, 2130969173, 2130969174, 2130969175,
            2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969567, 2130969568, 2130969569,
            2130969587, 2130969588, 2130969589, 2130969642, 2130969650, 2130969698, 2130969699, 2130969700,
            2130969701, 2130969702, 2130969703, 2130969704, 2130969730, 2130969731, 2130969732
    };
    public static final int[] attrsSet120 = new int[] {
            16842804, 2130969024, 2130969025
    };
    /**
     * Thirty entries. 2130969574 is index 17 here and index 22 in attrsGroupStyleable, while in
     * attrsSet108 it is the last of five entries, at index 4.
     */
    public static final int[] attrsSet121 = new int[] {
            16842927, 16843072, 2130968714, 2130968804, 2130968805, 2130968869, 2130968870, 2130968871,
            2130968872, 2130968873, 2130968874, 2130969352, 2130969354, 2130969407, 2130969415, 2130969517,
            2130969518, 2130969574, 2130969725, 2130969727, 2130969728, 2130969866, 2130969870, 2130969871,
            2130969872, 2130969873, 2130969874, 2130969875, 2130969877, 2130969878
    };
    public static final int[] attrsSet122 = new int[] {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660
    };
    /**
     * Twelve entries: 16843552 to 16843560 at indices 0 to 8, then 16843770, 16843840 and
     * 2130969906 at indices 9 to 11.
     */
    public static final int[] attrsSet123 = new int[] {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969906
    };
    public static final int[] attrsSet124 = new int[] {
            16842960, 2130968650, 2130968862, 2130968863, 2130969002, 2130969258, 2130969507, 2130969557,
            2130969697, 2130969907, 2130969909
    };
    public static final int[] attrsSet125 = new int[] {
            2130968866, 2130969611, 2130969612, 2130969613, 2130969614
    };
    public static final int[] attrsSet126 = new int[] {
            16842752, 16842970, 2130969543, 2130969546, 2130969843
    };
    public static final int[] attrsSet127 = new int[] {
            16842964, 2130968660, 2130968661
    };
    /**
     * Single entry 16842948, which is also index 0 of attrsSet25, attrsSet26, attrsSet28,
     * attrsSet53 and attrsSet97.
     */
    public static final int[] attrsSet128 = new int[] {
            16842948
    };
    /**
     * Three entries, so the valid indices are 0 to 2. 16842960 at index 0 is also the first entry
     * of attrsSet109 and attrsSet124.
     */
    public static final int[] attrsSet129 = new int[] {
            16842960, 16842994, 16842995
    };
}
