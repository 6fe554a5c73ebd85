/*
 * Public static final int constants named for compat notification text appearances and widget
 * styles and a coordinator layout style. As compile-time constants, they are copied into any class
 * compiled against them.
 */
package p;

public final class b_2 {
   public static final int TextAppearance_Compat_Notification = 2131951952;
   public static final int TextAppearance_Compat_Notification_Info = 2131951953;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131951955;
   public static final int TextAppearance_Compat_Notification_Time = 2131951958;
   public static final int TextAppearance_Compat_Notification_Title = 2131951960;
   public static final int Widget_Compat_NotificationActionContainer = 2131952135;
   public static final int Widget_Compat_NotificationActionText = 2131952136;
   public static final int Widget_Support_CoordinatorLayout = 2131952184;
}
