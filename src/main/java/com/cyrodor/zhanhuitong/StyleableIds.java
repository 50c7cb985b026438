/*
 * Holds attribute id tables for custom views together with index constants into them. Each int
 * array lists the attribute ids for one view, and each int constant beside it is the position of
 * one attribute in that array. Code that reads a view's styled attributes uses the array to
 * request the ids and then uses the constant to pick one value out of the result.
 */
package com.cyrodor.zhanhuitong;

public final class StyleableIds {
    /**
     * The order of entries matters, because the two constants below are positions in this array.
     */
    public static final int[] CircleImageView = {
            0x7f010000, 0x7f010001
    };
    public static final int CircleImageView_border_width = 0;
    public static final int CircleImageView_border_color = 1;
    public static final int[] RoundAngleImageView = {
            0x7f010002, 0x7f010003
    };
    public static final int RoundAngleImageView_roundWidth = 0;
    public static final int RoundAngleImageView_roundHeight = 1;
    public static final int[] SwitchButton = {
            0x7f01000e, 0x7f01000f
    };
    public static final int SwitchButton_bmWidth = 0;
    public static final int SwitchButton_bmHeight = 1;
    public static final int[] ViewFlow = {
            0x7f010004
    };
    public static final int ViewFlow_sidebuffer = 0;
    /**
     * Nine entries, so valid indexes run from 0 to 8, matching the constants below.
     */
    public static final int[] ViewFlowCircleIndicator = {
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
    };
    /**
     * Example: ViewFlowCircleIndicator_activeColor is 0 and selects the first entry of the array
     * above, while ViewFlowCircleIndicator_activeRadius is 8 and selects the last.
     */
    public static final int ViewFlowCircleIndicator_activeColor = 0;
    public static final int ViewFlowCircleIndicator_inactiveColor = 1;
    public static final int ViewFlowCircleIndicator_radius = 2;
    public static final int ViewFlowCircleIndicator_centered = 3;
    public static final int ViewFlowCircleIndicator_fadeOut = 4;
    public static final int ViewFlowCircleIndicator_inactiveType = 5;
    public static final int ViewFlowCircleIndicator_activeType = 6;
    public static final int ViewFlowCircleIndicator_circleSeparation = 7;
    public static final int ViewFlowCircleIndicator_activeRadius = 8;
}
