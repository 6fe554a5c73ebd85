/*
 * Holds only public static final int constants named for alpha, fonts and font providers,
 * coordinator layout anchors, keylines, inset edges, status bar background and ttcIndex. As
 * compile-time constants, their values are copied into any class compiled against them, so a
 * changed value needs those classes recompiled.
 */
package p;

public final class a_2 {
   /**
    * Names run alphabetically and values increase with them, with gaps.
    */
   public static final int alpha = 2130968657;
   public static final int coordinatorLayoutStyle = 2130968789;
   public static final int font = 2130968853;
   public static final int fontProviderAuthority = 2130968855;
   public static final int fontProviderCerts = 2130968856;
   public static final int fontProviderFetchStrategy = 2130968857;
   public static final int fontProviderFetchTimeout = 2130968858;
   public static final int fontProviderPackage = 2130968859;
   public static final int fontProviderQuery = 2130968860;
   public static final int fontStyle = 2130968862;
   public static final int fontVariationSettings = 2130968863;
   public static final int fontWeight = 2130968864;
   public static final int keylines = 2130968916;
   public static final int layout_anchor = 2130968922;
   public static final int layout_anchorGravity = 2130968923;
   public static final int layout_behavior = 2130968924;
   public static final int layout_dodgeInsetEdges = 2130968968;
   public static final int layout_insetEdge = 2130968977;
   public static final int layout_keyline = 2130968978;
   public static final int statusBarBackground = 2130969106;
   public static final int ttcIndex = 2130969212;
}
