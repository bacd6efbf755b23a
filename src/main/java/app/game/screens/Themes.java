/*
 * Defines the visual themes for the puzzle screen: a background, two panel drawables, a text color
 * and two layout flags. GameStateRenderer picks a theme from gameThemes by the word list's theme
 * index, or uses homeTheme when the list has no theme.
 */
package app.game.screens;

import com.zalnonex.wordduel.R;

public final class Themes {
    public static class ThemeSpec {
        public final int backgroundRes;
        public final int panelRes;
        public final int panelSmallRes;
        public final int textColor;
        public final boolean largePadding;
        public final boolean centered;

        /**
         * The textColor field is set from the textColor2 argument, and that field is the value
         * GameStateRenderer uses for the status text.
         */
        public ThemeSpec(int backgroundRes, int panelRes, int panelSmallRes, int textColor, int textColor2, boolean largePadding, boolean centered) {
            this.backgroundRes = backgroundRes;
            this.panelRes = panelRes;
            this.panelSmallRes = panelSmallRes;
            this.textColor = textColor2;
            this.largePadding = largePadding;
            this.centered = centered;
        }
    }

    /**
     * The order of these entries matters, because the word list's theme_ value is used directly as
     * an index, from 0 to 5.
     */
    public static final ThemeSpec[] gameThemes = {
            // airbaloon theme
            new ThemeSpec(R.drawable.bg_balloon, R.drawable.panel_balloon, R.drawable.panel_balloon,
                    0xFFFFFFFF, 0xFF000000, false, false),
            // egypt theme
            new ThemeSpec(R.drawable.bg_egypt, R.drawable.panel_top_egypt, R.drawable.panel_small_egypt,
                    0xFFFFFFFF, 0xFFFFFFFF, true, false),
            // grass theme
            new ThemeSpec(R.drawable.bg_grass, 0, 0,
                    0xFFFFFFFF, 0xFFFFFFFF, false, false),
            // space theme
            new ThemeSpec(R.drawable.bg_space, R.drawable.panel_space, R.drawable.panel_space,
                    0xFFFFFFFF, 0xFFFFFFFF, false, false),
            // water theme
            new ThemeSpec(R.drawable.bg_water, R.drawable.panel_top_water, R.drawable.panel_small_water,
                    0xFFFFFFFF, 0xFF000000, false, false),
            // western theme
            new ThemeSpec(R.drawable.bg_western, R.drawable.panel_top_western, R.drawable.panel_small_western,
                    0xFFFFFFFF, 0xFFFFFFFF, false, false)
    };

    /**
     * This theme is used when the word list has no theme. Its centered flag is passed to
     * setBackgroundImage, and its small panel of 0 leaves the score panel without a background.
     */
    public static final ThemeSpec homeTheme =
            // home theme for home screen
            new ThemeSpec(R.drawable.bg_home, R.drawable.panel_top_home, 0,
                    0xFFFFFFFF, 0xFFFFFFFF, false, true);
}
