/*
 * Path prefixes and index constants for packaged images and sounds. The three strings are prefixes
 * for the MIME-type, image and sound entries. Most image indices are written as a number minus 6,
 * while the first three and the help and about menu images are plain literals. Counting all of
 * them, image indices run from 0 to 55, and sound indices from 0 to 4.
 */
package com.ixmeria.game;

interface EXPORT_PACKAGE_DATA {
    // MIME type
    public static final String PACK_MIME_TYPE = "/0";
    // 图片
    public static final String PACK_IMAGE = "/1";
    // 声音
    public static final String PACK_SOUND = "/2";
    // MAX_IMAGES
    public static final int IMAGE_MENU_1                      = 9-6;
    /**
     * Each index is the written number minus 6, so IMAGE_MENU_2 is 4 and the menu images take 3 to
     * 8.
     */
    public static final int IMAGE_MENU_2                      = 10-6;
    public static final int IMAGE_MENU_3                      = 11-6;
    public static final int IMAGE_MENU_4                      = 12-6;
    public static final int IMAGE_MENU_5                      = 13-6;
    public static final int IMAGE_MENU_6                      = 14-6;
    public static final int IMAGE_ARROW                       = 15-6;
    public static final int IMAGE_ARROW_OK                    = 16-6;
    /**
     * Written numbers 17 and 18 are skipped here. Their indices, 11 and 12, go to IMAGE_MENU_HELP
     * and IMAGE_MENU_ABOUT near the end of the list.
     */
    public static final int IMAGE_SOUND_ON                    = 19-6;
    public static final int IMAGE_SOUND_OFF                   = 20-6;
    public static final int IMAGE_VIB_ON                      = 21-6;
    public static final int IMAGE_VIB_OFF                     = 22-6;
    public static final int IMAGE_BACK                        = 23-6;
    public static final int IMAGE_PAUSE                       = 24-6;
    public static final int IMAGE_NEXT                        = 25-6;
    public static final int IMAGE_RETRY                       = 26-6;
    public static final int IMAGE_GOODOLDMAN                  = 27-6;
    public static final int IMAGE_KUANG                       = 28-6;
    public static final int IMAGE_KUANG_A                     = 29-6;
    public static final int IMAGE_LOCK                        = 30-6;
    public static final int IMAGE_DI                          = 31-6;
    public static final int IMAGE_GUAN                        = 32-6;
    public static final int IMAGE_READY_1                     = 33-6;
    public static final int IMAGE_READY_2                     = 34-6;
    public static final int IMAGE_READY_3                     = 35-6;
    public static final int IMAGE_TIME_OUT                    = 36-6;
    public static final int IMAGE_SCORE                       = 37-6;
    public static final int IMAGE_LIANJI                      = 38-6;
    public static final int IMAGE_NUMBER                      = 39-6;
    public static final int IMAGE_NUMBER2                     = 40-6;
    /**
     * Written number 41 is IMAGE_FENDUI, declared further down, so the zombie images continue at
     * 36, 37 and 38.
     */
    public static final int IMAGE_JIANGSHI1                   = 42-6;
    public static final int IMAGE_JIANGSHI2                   = 43-6;
    public static final int IMAGE_JIANGSHI3                   = 44-6;
    public static final int IMAGE_OLDMAN                      = 45-6;
    public static final int IMAGE_START                       = 46-6;
    /**
     * Written number 47 is skipped, so no constant in this list names index 41.
     */
    public static final int IMAGE_EF1                         = 48-6;
    public static final int IMAGE_EF2                         = 49-6;
    /**
     * IMAGE_HEAD is 45 and IMAGE_LAZHU is 44, so the declaration order does not follow the index
     * order.
     */
    public static final int IMAGE_HEAD                        = 51-6;
    public static final int IMAGE_LAZHU                       = 50-6;
    public static final int IMAGE_JIANG1                      = 52-6;
    public static final int IMAGE_JIANG2                      = 53-6;
    public static final int IMAGE_JIANG3                      = 54-6;
    public static final int IMAGE_JIANG4                      = 55-6;
	/**
	 * 41 - 6 = 35, which fills the slot between IMAGE_NUMBER2 (34) and IMAGE_JIANGSHI1 (36).
	 */
	public static final int IMAGE_FENDUI					  = 41-6;
    public static final int IMAGE_WIN                         = 56-6;
    public static final int IMAGE_LOSE			              = 57-6;
    public static final int IMAGE_YES                         = 58-6;
    public static final int IMAGE_NO                          = 59-6;
	public static final int IMAGE_PAO						  = 60-6;
	public static final int IMAGE_COMBO						  = 61-6;
	/**
	 * The first three indices are plain literals, which is why IMAGE_MENU_1 starts at 3.
	 */
	public static final int IMAGE_BG                          = 0;
	public static final int IMAGE_MENU_BG                     = 1;
	public static final int IMAGE_MENU_LOGO                   = 2;
	public static final int IMAGE_MENU_ABOUT                  = 12;
	public static final int IMAGE_MENU_HELP                   = 11;
	/**
	 * The highest index is IMAGE_COMBO, 61 - 6 = 55, so 56 is the count of slots 0 to 55.
	 */
	public static final int IMAGE_MAX = 56; 

    // SOUND
	public static final int SOUND_BG         = 0;
	public static final int SOUND_LAOTOU     = 1;
	public static final int SOUND_JIANGSHI_S = 2;
	public static final int SOUND_JIANGSHI_B = 3;
	public static final int SOUND_START      = 4;
	/**
	 * SOUND_MAX equals the number of sound indices, 0 to 4.
	 */
	public static final int SOUND_MAX        = 5;
}
