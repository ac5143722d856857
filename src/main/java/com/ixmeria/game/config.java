/*
 * Build-time settings: the release variant, key codes for the device and feature switches. All are
 * static final, so changing one means rebuilding.
 */
package com.ixmeria.game;

public class config
{
	/**
	 * Selects one of the RELEASE_VERSION_* codes declared below; here it is set to the normal
	 * release.
	 */
	public final static int		k_release_version	= config.RELEASE_VERSION_NORMAL;
	public final static boolean k_isMoto_E398		= false;

	public final static int		k_freewap_channel	= -999;

	/**
	 * Negative key codes for the two soft keys and the five direction-pad keys.
	 */
	public static final int		KEY_SOFT_LEFT		= -6;
	public static final int		KEY_SOFT_RIGHT		= -7;
	public static final int		KEY_PAD_UP			= -1;
	public static final int		KEY_PAD_LEFT		= -3;
	public static final int		KEY_PAD_RIGHT		= -4;
	public static final int		KEY_PAD_MIDDLE		= -5;
	public static final int		KEY_PAD_DOWN		= -2;

	public static final boolean k_enable_set_volume	= true;
	public static final boolean k_enable_soft_irq	= false;

	public static final boolean k_enable_sound		= true;

	public static final boolean k_enable_simple_loop_map      = false;
	public static final boolean k_enable_map_buffer   = true;
	public static final boolean k_enable_serviceRepaint = false;
	public static final boolean k_enable_image_font = true;
	public static final boolean k_enable_alpha_rect = true;

	public static final boolean k_enable_multi_players = true;

	public static final boolean k_enable_protect_sendMessage = true;

	public static final boolean k_reversal_softkey            = false;
	public static final boolean k_enable_sendMessage_on_new_thread = true;

	// true is on touch screen machine, such as N97
	public static final boolean k_touch_screen_N97         = true;
	public static final boolean k_enable_absolute_keycode = false;
	public static final boolean k_broad_screen_E62        = false;
	/**
	 * Variant codes 0 through 7, all distinct, for comparison with k_release_version.
	 */
	public static final int RELEASE_VERSION_NORMAL   = 0;
	public static final int RELEASE_VERSION_BOX_APPLY   = 1;
	public static final int RELEASE_VERSION_BOX   =     2;
	public static final int RELEASE_VERSION_MM    =     3;
	public static final int RELEASE_VERSION_GPLUS =     4;
	public static final int RELEASE_VERSION_GJAVA =     5;
	public static final int RELEASE_VERSION_FREEWAP =   6;
	public static final int RELEASE_VERSION_TEL =   7;

}
