/*
 * Pure static data with no methods: 306 int constants holding small zero-based positions from 0 up
 * to 61, followed by 124 int arrays of large id values. Nothing in the class ties a particular
 * constant to a particular array; the caller does the pairing, either reading array[index]
 * directly or using the index to find a slot in some other result laid out in the same order as an
 * array. The constants are compile-time constants, while the arrays are created when the class is
 * initialized and then live for the rest of the run. The class has no instance fields and no order
 * of calls to respect.
 */
package app.resources;

/**
 * Attribute index constants and the attribute id arrays they index into.
 */
public final class ResourceIds {

    /**
     * Each int constant here is initialized with a literal, so it is a compile-time constant that
     * javac copies into every class that reads it. A changed value therefore reaches only callers
     * that are recompiled too; class files built earlier keep the old number. The values are
     * positions, not ids, so one means something only against the array, or array-ordered result,
     * that the caller pairs it with.
     */
    public static final int RESOURCE_001 = 24;

    /**
     * Declaration order says nothing about value: RESOURCE_001 is 24 and RESOURCE_002 is 9, and
     * values keep rising and falling down the list. Neither the number in a name nor a constant's
     * place in the list can be used to work out its value; each has to be read as written.
     */
    public static final int RESOURCE_002 = 9;

    public static final int RESOURCE_003 = 16;

    public static final int RESOURCE_004 = 4;

    public static final int RESOURCE_005 = 40;

    public static final int RESOURCE_006 = 25;

    public static final int RESOURCE_007 = 10;

    public static final int RESOURCE_008 = 17;

    public static final int RESOURCE_009 = 5;

    public static final int RESOURCE_010 = 41;

    public static final int RESOURCE_011 = 26;

    public static final int RESOURCE_012 = 11;

    public static final int RESOURCE_013 = 6;

    public static final int RESOURCE_014 = 42;

    /**
     * RESOURCE_015 is the first of many constants equal to 0; RESOURCE_023, RESOURCE_057,
     * RESOURCE_060 and others hold 0 as well. Because values repeat, a number seen at run time
     * cannot be mapped back to one name. Two such constants used as case labels in the same switch
     * would also be rejected by the compiler as duplicate labels.
     */
    public static final int RESOURCE_015 = 0;

    public static final int RESOURCE_016 = 27;

    public static final int RESOURCE_017 = 12;

    public static final int RESOURCE_018 = 7;

    public static final int RESOURCE_019 = 43;

    /**
     * Like 0, the value 1 is shared by many names, such as RESOURCE_029, RESOURCE_065 and
     * RESOURCE_066. Two constants being equal only means they select the same position; whether
     * that position holds the same id depends on which array each one is applied to.
     */
    public static final int RESOURCE_020 = 1;

    public static final int RESOURCE_021 = 28;

    public static final int RESOURCE_022 = 13;

    public static final int RESOURCE_023 = 0;

    public static final int RESOURCE_024 = 8;

    public static final int RESOURCE_025 = 44;

    public static final int RESOURCE_026 = 2;

    public static final int RESOURCE_027 = 29;

    public static final int RESOURCE_028 = 14;

    public static final int RESOURCE_029 = 1;

    public static final int RESOURCE_030 = 9;

    public static final int RESOURCE_031 = 45;

    public static final int RESOURCE_032 = 3;

    public static final int RESOURCE_033 = 30;

    public static final int RESOURCE_034 = 15;

    public static final int RESOURCE_035 = 2;

    public static final int RESOURCE_036 = 10;

    public static final int RESOURCE_037 = 46;

    public static final int RESOURCE_038 = 4;

    public static final int RESOURCE_039 = 31;

    public static final int RESOURCE_040 = 16;

    public static final int RESOURCE_041 = 3;

    public static final int RESOURCE_042 = 12;

    public static final int RESOURCE_043 = 47;

    public static final int RESOURCE_044 = 5;

    public static final int RESOURCE_045 = 32;

    public static final int RESOURCE_046 = 19;

    public static final int RESOURCE_047 = 4;

    public static final int RESOURCE_048 = 14;

    public static final int RESOURCE_049 = 48;

    public static final int RESOURCE_050 = 6;

    public static final int RESOURCE_051 = 33;

    public static final int RESOURCE_052 = 20;

    public static final int RESOURCE_053 = 5;

    public static final int RESOURCE_054 = 49;

    public static final int RESOURCE_055 = 34;

    public static final int RESOURCE_056 = 6;

    public static final int RESOURCE_057 = 0;

    /**
     * From 50 upward, every value appears under only one name: 50 here, then 51, 54, 55 and so on
     * up to 61. Lower values are shared among several constants, so only these high ones identify
     * a constant uniquely by value.
     */
    public static final int RESOURCE_058 = 50;

    public static final int RESOURCE_059 = 35;

    public static final int RESOURCE_060 = 0;

    public static final int RESOURCE_061 = 0;

    public static final int RESOURCE_062 = 7;

    public static final int RESOURCE_063 = 51;

    public static final int RESOURCE_064 = 36;

    public static final int RESOURCE_065 = 1;

    public static final int RESOURCE_066 = 1;

    public static final int RESOURCE_067 = 0;

    /**
     * The largest values step from 51, held by RESOURCE_063, straight to 54 here, and no constant
     * in the class holds 52 or 53. An index of 54 or more is in range only for an array with at
     * least 55 entries, such as ARRAY_018, ARRAY_033 or ARRAY_114.
     */
    public static final int RESOURCE_068 = 54;

    public static final int RESOURCE_069 = 0;

    public static final int RESOURCE_070 = 37;

    public static final int RESOURCE_071 = 2;

    public static final int RESOURCE_072 = 1;

    public static final int RESOURCE_073 = 55;

    public static final int RESOURCE_074 = 1;

    public static final int RESOURCE_075 = 39;

    public static final int RESOURCE_076 = 2;

    public static final int RESOURCE_077 = 56;

    public static final int RESOURCE_078 = 2;

    public static final int RESOURCE_079 = 40;

    public static final int RESOURCE_080 = 0;

    public static final int RESOURCE_081 = 1;

    public static final int RESOURCE_082 = 3;

    public static final int RESOURCE_083 = 57;

    public static final int RESOURCE_084 = 3;

    public static final int RESOURCE_085 = 41;

    public static final int RESOURCE_086 = 2;

    public static final int RESOURCE_087 = 0;

    public static final int RESOURCE_088 = 4;

    public static final int RESOURCE_089 = 58;

    public static final int RESOURCE_090 = 4;

    public static final int RESOURCE_091 = 0;

    public static final int RESOURCE_092 = 3;

    public static final int RESOURCE_093 = 5;

    public static final int RESOURCE_094 = 59;

    public static final int RESOURCE_095 = 5;

    public static final int RESOURCE_096 = 0;

    public static final int RESOURCE_097 = 1;

    public static final int RESOURCE_098 = 4;

    public static final int RESOURCE_099 = 6;

    public static final int RESOURCE_100 = 60;

    public static final int RESOURCE_101 = 6;

    public static final int RESOURCE_102 = 1;

    public static final int RESOURCE_103 = 5;

    public static final int RESOURCE_104 = 0;

    public static final int RESOURCE_105 = 7;

    /**
     * RESOURCE_106 holds 61, the largest value in the class, so it needs an array of at least 62
     * entries. ARRAY_114 has exactly 62, making 61 its last valid position, and ARRAY_114[61] is
     * 2130969462. ARRAY_018 is longer, and ARRAY_018[61] is 2130968895. On any array of 61 entries
     * or fewer the read throws ArrayIndexOutOfBoundsException instead of returning a default.
     */
    public static final int RESOURCE_106 = 61;

    public static final int RESOURCE_107 = 7;

    public static final int RESOURCE_108 = 2;

    public static final int RESOURCE_109 = 6;

    public static final int RESOURCE_110 = 8;

    public static final int RESOURCE_111 = 8;

    public static final int RESOURCE_112 = 3;

    public static final int RESOURCE_113 = 7;

    public static final int RESOURCE_114 = 9;

    public static final int RESOURCE_115 = 0;

    public static final int RESOURCE_116 = 9;

    public static final int RESOURCE_117 = 4;

    public static final int RESOURCE_118 = 0;

    public static final int RESOURCE_119 = 8;

    public static final int RESOURCE_120 = 0;

    public static final int RESOURCE_121 = 0;

    public static final int RESOURCE_122 = 10;

    public static final int RESOURCE_123 = 1;

    public static final int RESOURCE_124 = 10;

    public static final int RESOURCE_125 = 5;

    public static final int RESOURCE_126 = 1;

    public static final int RESOURCE_127 = 1;

    public static final int RESOURCE_128 = 11;

    public static final int RESOURCE_129 = 2;

    public static final int RESOURCE_130 = 11;

    public static final int RESOURCE_131 = 6;

    public static final int RESOURCE_132 = 2;

    public static final int RESOURCE_133 = 0;

    public static final int RESOURCE_134 = 2;

    public static final int RESOURCE_135 = 12;

    public static final int RESOURCE_136 = 1;

    public static final int RESOURCE_137 = 0;

    public static final int RESOURCE_138 = 3;

    public static final int RESOURCE_139 = 13;

    public static final int RESOURCE_140 = 0;

    public static final int RESOURCE_141 = 2;

    public static final int RESOURCE_142 = 1;

    public static final int RESOURCE_143 = 4;

    public static final int RESOURCE_144 = 14;

    public static final int RESOURCE_145 = 0;

    public static final int RESOURCE_146 = 3;

    public static final int RESOURCE_147 = 2;

    public static final int RESOURCE_148 = 5;

    public static final int RESOURCE_149 = 15;

    public static final int RESOURCE_150 = 1;

    public static final int RESOURCE_151 = 0;

    public static final int RESOURCE_152 = 0;

    public static final int RESOURCE_153 = 4;

    public static final int RESOURCE_154 = 3;

    public static final int RESOURCE_155 = 6;

    public static final int RESOURCE_156 = 16;

    public static final int RESOURCE_157 = 2;

    public static final int RESOURCE_158 = 1;

    public static final int RESOURCE_159 = 1;

    public static final int RESOURCE_160 = 5;

    public static final int RESOURCE_161 = 4;

    public static final int RESOURCE_162 = 7;

    public static final int RESOURCE_163 = 17;

    public static final int RESOURCE_164 = 3;

    public static final int RESOURCE_165 = 2;

    public static final int RESOURCE_166 = 6;

    public static final int RESOURCE_167 = 5;

    public static final int RESOURCE_168 = 8;

    public static final int RESOURCE_169 = 18;

    public static final int RESOURCE_170 = 4;

    public static final int RESOURCE_171 = 3;

    public static final int RESOURCE_172 = 0;

    public static final int RESOURCE_173 = 7;

    public static final int RESOURCE_174 = 6;

    public static final int RESOURCE_175 = 9;

    public static final int RESOURCE_176 = 19;

    public static final int RESOURCE_177 = 5;

    public static final int RESOURCE_178 = 4;

    public static final int RESOURCE_179 = 1;

    public static final int RESOURCE_180 = 8;

    public static final int RESOURCE_181 = 7;

    public static final int RESOURCE_182 = 10;

    public static final int RESOURCE_183 = 20;

    public static final int RESOURCE_184 = 6;

    public static final int RESOURCE_185 = 5;

    public static final int RESOURCE_186 = 2;

    public static final int RESOURCE_187 = 9;

    public static final int RESOURCE_188 = 8;

    public static final int RESOURCE_189 = 11;

    public static final int RESOURCE_190 = 21;

    public static final int RESOURCE_191 = 6;

    public static final int RESOURCE_192 = 3;

    public static final int RESOURCE_193 = 9;

    public static final int RESOURCE_194 = 12;

    public static final int RESOURCE_195 = 22;

    public static final int RESOURCE_196 = 7;

    public static final int RESOURCE_197 = 4;

    public static final int RESOURCE_198 = 13;

    public static final int RESOURCE_199 = 23;

    public static final int RESOURCE_200 = 8;

    public static final int RESOURCE_201 = 5;

    public static final int RESOURCE_202 = 0;

    public static final int RESOURCE_203 = 14;

    public static final int RESOURCE_204 = 24;

    public static final int RESOURCE_205 = 0;

    public static final int RESOURCE_206 = 9;

    public static final int RESOURCE_207 = 6;

    public static final int RESOURCE_208 = 1;

    public static final int RESOURCE_209 = 1;

    public static final int RESOURCE_210 = 15;

    public static final int RESOURCE_211 = 25;

    public static final int RESOURCE_212 = 1;

    public static final int RESOURCE_213 = 10;

    public static final int RESOURCE_214 = 7;

    public static final int RESOURCE_215 = 2;

    public static final int RESOURCE_216 = 16;

    public static final int RESOURCE_217 = 26;

    public static final int RESOURCE_218 = 2;

    public static final int RESOURCE_219 = 11;

    public static final int RESOURCE_220 = 8;

    public static final int RESOURCE_221 = 0;

    public static final int RESOURCE_222 = 3;

    public static final int RESOURCE_223 = 17;

    public static final int RESOURCE_224 = 27;

    public static final int RESOURCE_225 = 3;

    public static final int RESOURCE_226 = 12;

    public static final int RESOURCE_227 = 9;

    public static final int RESOURCE_228 = 1;

    public static final int RESOURCE_229 = 4;

    public static final int RESOURCE_230 = 18;

    public static final int RESOURCE_231 = 28;

    public static final int RESOURCE_232 = 4;

    public static final int RESOURCE_233 = 13;

    public static final int RESOURCE_234 = 10;

    public static final int RESOURCE_235 = 0;

    public static final int RESOURCE_236 = 5;

    public static final int RESOURCE_237 = 19;

    public static final int RESOURCE_238 = 29;

    public static final int RESOURCE_239 = 5;

    public static final int RESOURCE_240 = 14;

    public static final int RESOURCE_241 = 11;

    public static final int RESOURCE_242 = 0;

    public static final int RESOURCE_243 = 6;

    public static final int RESOURCE_244 = 20;

    public static final int RESOURCE_245 = 30;

    public static final int RESOURCE_246 = 6;

    public static final int RESOURCE_247 = 15;

    public static final int RESOURCE_248 = 12;

    public static final int RESOURCE_249 = 0;

    public static final int RESOURCE_250 = 1;

    public static final int RESOURCE_251 = 7;

    public static final int RESOURCE_252 = 21;

    public static final int RESOURCE_253 = 31;

    public static final int RESOURCE_254 = 7;

    public static final int RESOURCE_255 = 16;

    public static final int RESOURCE_256 = 13;

    public static final int RESOURCE_257 = 1;

    public static final int RESOURCE_258 = 8;

    public static final int RESOURCE_259 = 22;

    public static final int RESOURCE_260 = 32;

    public static final int RESOURCE_261 = 17;

    public static final int RESOURCE_262 = 14;

    public static final int RESOURCE_263 = 2;

    public static final int RESOURCE_264 = 0;

    public static final int RESOURCE_265 = 9;

    public static final int RESOURCE_266 = 23;

    public static final int RESOURCE_267 = 33;

    public static final int RESOURCE_268 = 18;

    public static final int RESOURCE_269 = 15;

    public static final int RESOURCE_270 = 3;

    public static final int RESOURCE_271 = 1;

    public static final int RESOURCE_272 = 10;

    public static final int RESOURCE_273 = 24;

    public static final int RESOURCE_274 = 34;

    public static final int RESOURCE_275 = 0;

    public static final int RESOURCE_276 = 19;

    public static final int RESOURCE_277 = 16;

    public static final int RESOURCE_278 = 4;

    public static final int RESOURCE_279 = 11;

    public static final int RESOURCE_280 = 35;

    public static final int RESOURCE_281 = 1;

    public static final int RESOURCE_282 = 20;

    public static final int RESOURCE_283 = 5;

    public static final int RESOURCE_284 = 0;

    public static final int RESOURCE_285 = 12;

    public static final int RESOURCE_286 = 0;

    public static final int RESOURCE_287 = 36;

    public static final int RESOURCE_288 = 21;

    public static final int RESOURCE_289 = 0;

    public static final int RESOURCE_290 = 6;

    public static final int RESOURCE_291 = 1;

    public static final int RESOURCE_292 = 13;

    public static final int RESOURCE_293 = 1;

    public static final int RESOURCE_294 = 37;

    public static final int RESOURCE_295 = 22;

    public static final int RESOURCE_296 = 1;

    public static final int RESOURCE_297 = 7;

    public static final int RESOURCE_298 = 2;

    public static final int RESOURCE_299 = 14;

    public static final int RESOURCE_300 = 2;

    public static final int RESOURCE_301 = 38;

    public static final int RESOURCE_302 = 23;

    public static final int RESOURCE_303 = 8;

    public static final int RESOURCE_304 = 15;

    public static final int RESOURCE_305 = 3;

    /**
     * RESOURCE_306 closes the constants. Reading only a compile-time constant does not trigger
     * class initialization, but touching any array below does, because the arrays are built by the
     * class's static initializer at that point.
     */
    public static final int RESOURCE_306 = 39;

    /**
     * ARRAY_001 has 29 entries in ascending order, so positions 0 to 28 are valid. As a worked
     * read, ARRAY_001[RESOURCE_001] uses position 24 and yields 2130969343.
     * ARRAY_001[RESOURCE_005] would use position 40 and throw, since 40 is past the end.
     */
    public static final int[] ARRAY_001 = {2130968642, 2130968649, 2130968650, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130968870, 2130968898, 2130968899, 2130968926, 2130969016, 2130969022, 2130969028, 2130969029, 2130969032, 2130969045, 2130969066, 2130969186, 2130969266, 2130969320, 2130969342, 2130969343, 2130969456, 2130969459, 2130969557, 2130969567};

    /**
     * ARRAY_002 has one element, so only position 0 is in range. With any of the many constants
     * equal to 0 the read returns 16842931, which is also the first value of ARRAY_038 and
     * ARRAY_060.
     */
    public static final int[] ARRAY_002 = {16842931};

    /**
     * ARRAY_003 also has a single element. Its value 16843071 reappears inside longer arrays such
     * as ARRAY_024, where it is at position 0, and ARRAY_033 and ARRAY_034, where it sits further
     * in. The same id can therefore be at different positions depending on the array consulted.
     */
    public static final int[] ARRAY_003 = {16843071};

    /**
     * ARRAY_004 is empty: its length is 0, a loop over it runs zero times, and any index,
     * including 0, throws ArrayIndexOutOfBoundsException. Pairing it with an index constant
     * therefore fails unless the length is checked first.
     */
    public static final int[] ARRAY_004 = {};

    /**
     * ARRAY_005 has six entries and begins with the same two values as ARRAY_001, 2130968642 and
     * 2130968649. The two arrays part at position 2, where this one has 2130968777 and ARRAY_001
     * has 2130968650, so an index that is right for one no longer carries over to the other from
     * there on.
     */
    public static final int[] ARRAY_005 = {2130968642, 2130968649, 2130968777, 2130969016, 2130969459, 2130969567};

    public static final int[] ARRAY_006 = {2130968950, 2130969051};

    public static final int[] ARRAY_007 = {16842994, 2130968708, 2130968709, 2130969170, 2130969171, 2130969262, 2130969401, 2130969403};

    /**
     * ARRAY_008 and ARRAY_105 hold the same six values in the same order but are separate objects.
     * == between them is false while Arrays.equals is true, and writing into one leaves the other
     * unchanged. A read at position k gives the same value from either.
     */
    public static final int[] ARRAY_008 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 is at position 1 here but at position 0 in ARRAY_010 and ARRAY_106. Positions are
     * local to each array, so the constant used with one array cannot be assumed to work with
     * another that holds the same value.
     */
    public static final int[] ARRAY_009 = {16842960, 16843161};

    public static final int[] ARRAY_010 = {16843161, 16843849, 16843850, 16843851};

    public static final int[] ARRAY_011 = {16842964, 16843919, 16844096, 2130968926, 2130968951, 2130969160, 2130969161, 2130969437};

    public static final int[] ARRAY_012 = {2130969431, 2130969432, 2130969434, 2130969435};

    public static final int[] ARRAY_013 = {2130969157, 2130969158};

    public static final int[] ARRAY_014 = {16843033, 2130969421, 2130969555, 2130969556};

    public static final int[] ARRAY_015 = {16843074, 2130969552, 2130969553, 2130969554};

    public static final int[] ARRAY_016 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ARRAY_017 = {16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130968907, 2130968908, 2130968909, 2130968910, 2130968912, 2130968913, 2130968914, 2130968915, 2130968973, 2130968995, 2130969003, 2130969088, 2130969163, 2130969508, 2130969536};

    /**
     * ARRAY_018 has more than a hundred entries in ascending order, enough for every index
     * constant in the class. Positions 2 to 14 hold the consecutive run 2130968577 to 2130968589,
     * and position 15 jumps to 2130968591. The value at a position therefore cannot be computed as
     * the first value plus an offset; it has to be read from the array.
     */
    public static final int[] ARRAY_018 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968611, 2130968614, 2130968615, 2130968616, 2130968617, 2130968635, 2130968678, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968711, 2130968712, 2130968732, 2130968739, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968806, 2130968807, 2130968814, 2130968838, 2130968889, 2130968894, 2130968895, 2130968900, 2130968902, 2130968918, 2130968919, 2130968922, 2130968923, 2130968925, 2130969028, 2130969044, 2130969166, 2130969167, 2130969168, 2130969169, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969293, 2130969294, 2130969295, 2130969319, 2130969321, 2130969348, 2130969350, 2130969351, 2130969352, 2130969380, 2130969383, 2130969385, 2130969386, 2130969418, 2130969419, 2130969473, 2130969519, 2130969521, 2130969522, 2130969523, 2130969525, 2130969526, 2130969527, 2130969528, 2130969531, 2130969532, 2130969572, 2130969573, 2130969574, 2130969575, 2130969612, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};

    public static final int[] ARRAY_019 = {2130968643, 2130968653, 2130968655, 2130969030, 2130969232, 2130969274, 2130969611};

    public static final int[] ARRAY_020 = {2130968651, 2130968926, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130969023, 2130969287, 2130969289, 2130969290};

    public static final int[] ARRAY_021 = {2130968651, 2130968926, 2130969058, 2130969061, 2130969063, 2130969064, 2130969067, 2130969079, 2130969080, 2130969081, 2130969087, 2130969239};

    public static final int[] ARRAY_022 = {16843840, 2130968651, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969009, 2130969389, 2130969392};

    public static final int[] ARRAY_023 = {2130968621};

    public static final int[] ARRAY_024 = {16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835};

    /**
     * ARRAY_025 has 42 entries, positions 0 to 41. With an index of 41, the value of RESOURCE_010,
     * the read lands on the last entry, 2130969539. With RESOURCE_019, which is 43, it throws.
     */
    public static final int[] ARRAY_025 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968735, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968755, 2130968756, 2130968757, 2130968759, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968938, 2130969021, 2130969033, 2130969038, 2130969370, 2130969389, 2130969392, 2130969397, 2130969533, 2130969539};

    public static final int[] ARRAY_026 = {2130968734, 2130968751, 2130968752, 2130968753, 2130969387, 2130969404, 2130969406};

    public static final int[] ARRAY_027 = {2130969609};

    public static final int[] ARRAY_028 = {2130969226, 2130969388};

    public static final int[] ARRAY_029 = {2130968789, 2130968790, 2130968836, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969235, 2130969375, 2130969377, 2130969438, 2130969557, 2130969558, 2130969571};

    public static final int[] ARRAY_030 = {2130969101, 2130969102};

    public static final int[] ARRAY_031 = {16843173, 16843551, 2130968622};

    public static final int[] ARRAY_032 = {16843015, 2130968706, 2130968713, 2130968714};

    /**
     * ARRAY_033 opens with 27 small values and continues with a long ascending block of large
     * ones. It ends with 2130969613, which ARRAY_036 lacks even though that array is otherwise
     * built mostly from the same entries.
     */
    public static final int[] ARRAY_033 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968662, 2130968663, 2130968664, 2130968730, 2130968821, 2130968906, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969256, 2130969257, 2130969301, 2130969309, 2130969589, 2130969591, 2130969613};

    /**
     * ARRAY_034 overlaps heavily with ARRAY_033 but has its own small-value prefix, with 16842965
     * to 16842969 and 16843699 to 16843700, and it leaves out others. The two are not
     * interchangeable position for position.
     */
    public static final int[] ARRAY_034 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968730, 2130968818, 2130968821, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969095, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156};

    public static final int[] ARRAY_035 = {2130968823, 2130969313};

    /**
     * ARRAY_036 adds 16843189 and 16843190 after 16843072, and 2130968887 after 2130968821,
     * compared with ARRAY_033. From the first addition onward, every shared value sits two or more
     * positions later here. For example, ARRAY_033[13] is 16843551 but ARRAY_036[13] is 16843189.
     */
    public static final int[] ARRAY_036 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968662, 2130968663, 2130968664, 2130968730, 2130968821, 2130968887, 2130968906, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969256, 2130969257, 2130969301, 2130969309, 2130969589, 2130969591};

    public static final int[] ARRAY_037 = {2130969084, 2130969436};

    public static final int[] ARRAY_038 = {16842931, 2130969098, 2130969099, 2130969100, 2130969145, 2130969154, 2130969155};

    public static final int[] ARRAY_039 = {2130968634, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872};

    public static final int[] ARRAY_040 = {2130968632, 2130968633, 2130968659, 2130968792, 2130968911, 2130969008, 2130969417, 2130969542};

    public static final int[] ARRAY_041 = {2130968926, 2130968959, 2130969021, 2130969397, 2130969402};

    public static final int[] ARRAY_042 = {2130968665, 2130968666};

    public static final int[] ARRAY_043 = {16842766, 2130968651, 2130968652, 2130968677, 2130968926, 2130968938, 2130968966, 2130968967, 2130969021, 2130969031, 2130969234, 2130969341, 2130969370, 2130969389, 2130969392, 2130969397, 2130969606};

    public static final int[] ARRAY_044 = {2130968665};

    public static final int[] ARRAY_045 = {2130969075, 2130969164};

    /**
     * ARRAY_046 is six consecutive values, 2130968996 to 2130969001, so in this one array position
     * k holds 2130968996 + k. That shortcut does not hold for arrays with gaps.
     */
    public static final int[] ARRAY_046 = {2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001};

    public static final int[] ARRAY_047 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968994, 2130969002, 2130969003, 2130969004, 2130969596};

    public static final int[] ARRAY_048 = {16843017, 16843264, 2130969005};

    public static final int[] ARRAY_049 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] ARRAY_050 = {16843173, 16844052};

    public static final int[] ARRAY_051 = {2130968624, 2130968694, 2130968837, 2130968861, 2130969285, 2130969371, 2130969372, 2130969373, 2130969615};

    /**
     * ARRAY_052 repeats the last three values of ARRAY_020 in the same order. ARRAY_052[0] is
     * 2130969287, while that value sits at position 8 in ARRAY_020.
     */
    public static final int[] ARRAY_052 = {2130969287, 2130969289, 2130969290};

    /**
     * ARRAY_053 has 18 entries. Unlike ARRAY_054 and ARRAY_056, it keeps 16843552 and 16843553
     * after 16843551, so the values it shares with them sit two positions later here. For example,
     * 2130968863 is at position 12 in ARRAY_053 and at position 10 in the other two.
     */
    public static final int[] ARRAY_053 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968863, 2130969007, 2130969256, 2130969258, 2130969589, 2130969591};

    /**
     * ARRAY_054 and ARRAY_056 each have 20 entries and agree on the first 16. They differ only at
     * the end: ARRAY_054 ends 2130969626, 2130969627, 2130969631, 2130969632, while ARRAY_056 ends
     * 2130969621, 2130969626, 2130969627, 2130969631. Position 16 therefore yields 2130969626 from
     * ARRAY_054 but 2130969621 from ARRAY_056.
     */
    public static final int[] ARRAY_054 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968863, 2130969007, 2130969256, 2130969258, 2130969589, 2130969591, 2130969626, 2130969627, 2130969631, 2130969632};

    public static final int[] ARRAY_055 = {2130968863, 2130968906, 2130969007, 2130969083, 2130969258, 2130969301, 2130969303, 2130969304, 2130969305, 2130969306, 2130969407, 2130969589};

    public static final int[] ARRAY_056 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968863, 2130969007, 2130969256, 2130969258, 2130969589, 2130969591, 2130969621, 2130969626, 2130969627, 2130969631};

    public static final int[] ARRAY_057 = {2130969007, 2130969258, 2130969259, 2130969260, 2130969276, 2130969278, 2130969279, 2130969593, 2130969594, 2130969595};

    public static final int[] ARRAY_058 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968730, 2130968821, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969233, 2130969237, 2130969242, 2130969246};

    public static final int[] ARRAY_059 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968899, 2130968901, 2130969238, 2130969396};

    public static final int[] ARRAY_060 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ARRAY_061 = {16843436, 16843437};

    public static final int[] ARRAY_062 = {2130968644, 2130968645, 2130968646, 2130968647};

    public static final int[] ARRAY_063 = {2130969207, 2130969208, 2130969209, 2130969210, 2130969211};

    public static final int[] ARRAY_064 = {16843296};

    public static final int[] ARRAY_065 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968845, 2130968926, 2130969032, 2130969034, 2130969035, 2130969036, 2130969039, 2130969040, 2130969370, 2130969389, 2130969392, 2130969439, 2130969440};

    public static final int[] ARRAY_066 = {2130968733, 2130969387, 2130969406};

    /**
     * ARRAY_067 ends with 2130969660, the largest value in any array here. Like every entry, it is
     * below Integer.MAX_VALUE, so all values fit the int element type and compare as expected as
     * signed ints.
     */
    public static final int[] ARRAY_067 = {16843277, 2130968875, 2130968876, 2130968877, 2130968878, 2130969349, 2130969658, 2130969659, 2130969660};

    public static final int[] ARRAY_068 = {16843191, 16843192, 16843193, 16843194, 2130969059, 2130969068, 2130969069, 2130969076, 2130969077, 2130969081};

    public static final int[] ARRAY_069 = {16843237, 2130968725, 2130968735, 2130968737, 2130969370, 2130969389, 2130969392, 2130969433, 2130969439, 2130969440};

    /**
     * ARRAY_070 and ARRAY_071 have identical contents but are separate objects. ARRAY_109 holds
     * only their second value, so 2130969607 is at position 1 in these two and at position 0
     * there.
     */
    public static final int[] ARRAY_070 = {2130968713, 2130969607};

    public static final int[] ARRAY_071 = {2130968713, 2130969607};

    /**
     * ARRAY_072 is the pair 2130969389, 2130969392. The same pair appears adjacent and in the same
     * order in ARRAY_022, ARRAY_043, ARRAY_065, ARRAY_069, ARRAY_099 and ARRAY_114, each time at a
     * different position: 0 in ARRAY_099 but 52 in ARRAY_114.
     */
    public static final int[] ARRAY_072 = {2130969389, 2130969392};

    public static final int[] ARRAY_073 = {16844159, 2130969163};

    /**
     * ARRAY_074 is ARRAY_073 with 16842804 placed in front. That moves 16844159 from position 0 to
     * 1 and 2130969163 from 1 to 2, so each shared value sits one place further along here.
     */
    public static final int[] ARRAY_074 = {16842804, 16844159, 2130969163};

    public static final int[] ARRAY_075 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ARRAY_076 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968608, 2130968610, 2130968623, 2130968824, 2130969039, 2130969040, 2130969275, 2130969395, 2130969577};

    public static final int[] ARRAY_077 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969340, 2130969441};

    public static final int[] ARRAY_078 = {2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252};

    public static final int[] ARRAY_079 = {2130968626, 2130968906, 2130969255, 2130969257, 2130969301, 2130969589};

    public static final int[] ARRAY_080 = {2130969277, 2130969280};

    public static final int[] ARRAY_081 = {2130968629, 2130968862, 2130969095, 2130969253, 2130969256, 2130969398};

    public static final int[] ARRAY_082 = {2130968879, 2130969096};

    public static final int[] ARRAY_083 = {2130969505, 2130969506, 2130969507};

    public static final int[] ARRAY_084 = {16842964, 16842973, 16843039, 2130968926, 2130969015, 2130969058, 2130969060, 2130969062, 2130969063, 2130969064, 2130969065, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969078, 2130969081, 2130969239};

    public static final int[] ARRAY_085 = {2130968769, 2130969503};

    public static final int[] ARRAY_086 = {2130968903, 2130968904, 2130968905, 2130969162, 2130969229, 2130969236, 2130969261, 2130969272, 2130969281, 2130969578, 2130969579, 2130969580};

    public static final int[] ARRAY_087 = {16843126, 16843465, 2130969284};

    public static final int[] ARRAY_088 = {2130969430};

    public static final int[] ARRAY_089 = {16843065, 2130968762, 2130968763, 2130969012, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969054, 2130969165, 2130969243, 2130969582};

    public static final int[] ARRAY_090 = {16842972, 16843551, 2130969134, 2130969256, 2130969613};

    public static final int[] ARRAY_091 = {2130969226};

    public static final int[] ARRAY_092 = {2130969244, 2130969610};

    public static final int[] ARRAY_093 = {2130969286, 2130969292};

    public static final int[] ARRAY_094 = {16842948, 16842987, 16842993, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130969097, 2130969367, 2130969416, 2130969422};

    public static final int[] ARRAY_095 = {2130969053};

    public static final int[] ARRAY_096 = {2130968672};

    public static final int[] ARRAY_097 = {16842970, 16843039, 16843296, 16843364, 2130968770, 2130968817, 2130968881, 2130969010, 2130969041, 2130969094, 2130969346, 2130969347, 2130969378, 2130969379, 2130969442, 2130969463, 2130969614};

    public static final int[] ARRAY_098 = {2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854};

    public static final int[] ARRAY_099 = {2130969389, 2130969392, 2130969439, 2130969440};

    public static final int[] ARRAY_100 = {16842788, 16843078, 16843486, 16843487, 2130969013, 2130969014, 2130969085, 2130969086, 2130969543, 2130969544, 2130969545, 2130969549, 2130969550, 2130969551, 2130969582, 2130969583, 2130969584, 2130969585};

    public static final int[] ARRAY_101 = {2130969413, 2130969414, 2130969415};

    public static final int[] ARRAY_102 = {16843039, 2130968609, 2130968627, 2130968648, 2130968651, 2130968652, 2130968926, 2130969230};

    public static final int[] ARRAY_103 = {16842930, 16843126, 16843131, 16843362, 2130969320};

    public static final int[] ARRAY_104 = {16842960, 2130968822};

    public static final int[] ARRAY_105 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ARRAY_106 = {16843161};

    public static final int[] ARRAY_107 = {2130968882};

    public static final int[] ARRAY_108 = {16843044, 16843045, 16843074, 2130969400, 2130969420, 2130969469, 2130969470, 2130969474, 2130969546, 2130969547, 2130969548, 2130969581, 2130969586, 2130969587};

    public static final int[] ARRAY_109 = {2130969607};

    public static final int[] ARRAY_110 = {16842754, 16842994, 16843087};

    /**
     * ARRAY_111 has 25 ascending entries. Positions 0 to 21 run without a break from 2130969477 to
     * 2130969498, then the run skips 2130969499. Position 22 therefore holds 2130969500, not first
     * value plus 22, and the last position, 24, holds 2130969502.
     */
    public static final int[] ARRAY_111 = {2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969500, 2130969501, 2130969502};

    public static final int[] ARRAY_112 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968995, 2130969003, 2130969508, 2130969536};

    public static final int[] ARRAY_113 = {2130969534};

    /**
     * ARRAY_114 has 62 entries, exactly enough for the largest index constant. Its values rise in
     * short consecutive runs, such as 2130968683 to 2130968693 at positions 3 to 13, separated by
     * gaps, so positions have to be counted rather than derived from the values.
     */
    public static final int[] ARRAY_114 = {16842766, 16842906, 16843088, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969017, 2130969018, 2130969019, 2130969020, 2130969024, 2130969025, 2130969026, 2130969027, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969310, 2130969311, 2130969312, 2130969337, 2130969338, 2130969339, 2130969389, 2130969392, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969460, 2130969461, 2130969462};

    public static final int[] ARRAY_115 = {16842804, 2130968936, 2130968937};

    /**
     * ARRAY_116 has 30 entries, positions 0 to 29, so an index of 30, such as RESOURCE_033, would
     * throw. It shares the run 2130968825 to 2130968830 with ARRAY_001, at positions 5 to 10 here
     * and 3 to 8 there.
     */
    public static final int[] ARRAY_116 = {16842927, 16843072, 2130968707, 2130968787, 2130968788, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969186, 2130969187, 2130969231, 2130969239, 2130969264, 2130969265, 2130969320, 2130969456, 2130969457, 2130969458, 2130969557, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566};

    public static final int[] ARRAY_117 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968651};

    /**
     * ARRAY_118 holds the nine consecutive values 16843552 to 16843560, followed by 16843770 and
     * 16843840, eleven entries in all. The same eleven appear in order inside ARRAY_053, starting
     * at its position 1.
     */
    public static final int[] ARRAY_118 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};

    public static final int[] ARRAY_119 = {16842960, 2130968641, 2130968819, 2130968820, 2130968921, 2130969096, 2130969254, 2130969301, 2130969423, 2130969588, 2130969590};

    public static final int[] ARRAY_120 = {2130968822, 2130969363, 2130969364, 2130969365, 2130969366};

    public static final int[] ARRAY_121 = {16842752, 16842970, 2130969288, 2130969291, 2130969540};

    public static final int[] ARRAY_122 = {16842964, 2130968651, 2130968652};

    /**
     * ARRAY_123's single value, 16842948, is also the first entry of ARRAY_033, ARRAY_034,
     * ARRAY_036, ARRAY_058 and ARRAY_094, so index 0 gives the same id from any of them.
     */
    public static final int[] ARRAY_123 = {16842948};

    /**
     * ARRAY_124 has three ascending entries. Its first value, 16842960, also begins ARRAY_009,
     * ARRAY_104 and ARRAY_119, while its other two differ from theirs, so only position 0 agrees
     * across them.
     */
    public static final int[] ARRAY_124 = {16842960, 16842994, 16842995};

}
