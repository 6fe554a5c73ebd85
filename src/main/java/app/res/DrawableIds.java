package app.res;

public final class DrawableIds {

	public static final int abc_vector_test = 2131230821;

	public static final int notification_action_background = 2131231287;

	public static final int notification_bg = 2131231288;

	public static final int notification_bg_low = 2131231289;

	public static final int notification_bg_low_normal = 2131231290;

	public static final int notification_bg_low_pressed = 2131231291;

	public static final int notification_bg_normal = 2131231292;

	public static final int notification_bg_normal_pressed = 2131231293;

	public static final int notification_icon_background = 2131231294;

	public static final int notification_template_icon_bg = 2131231295;

	public static final int notification_template_icon_low_bg = 2131231296;

	public static final int notification_tile_bg = 2131231297;

	public static final int notify_panel_notification_icon_bg = 2131231298;

}
