/*
 * Builds a table, filled once when the class is initialized, that maps each
 * SliderLayout.Transformer constant's ordinal to a fixed case number from 1 to 16. Indexing by
 * ordinal keeps each constant tied to its case number even if the enum's order changes. Each
 * assignment has its own try block, so a constant that is missing from the enum at run time throws
 * NoSuchFieldError, which leaves only that slot at 0 while the rest still fill.
 */
package app.slider.support;

import com.daimajia.slider.library.SliderLayout;

public class SliderTransformerMap {

    // Case index of each Transformer, used when switching on a preset transformer.
    public static final int[] TRANSFORMER_CASES = new int[SliderLayout.Transformer.values().length];

    static {
        // A slot left at 0 matches none of the case numbers, so a switch on this table takes its
        // default branch for that constant.
        try {
            // Example: if Default has ordinal 0, slot 0 holds 1. The array is sized from values(),
            // so every ordinal falls within its bounds.
            TRANSFORMER_CASES[SliderLayout.Transformer.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Accordion.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Background2Foreground.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.CubeIn.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.DepthPage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Fade.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.FlipHorizontal.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.FlipPage.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Foreground2Background.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.RotateDown.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.RotateUp.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Stack.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.Tablet.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.ZoomIn.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            TRANSFORMER_CASES[SliderLayout.Transformer.ZoomOutSlide.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // ZoomOut gets the last case number, 16. If the enum has more constants than these
            // sixteen, their slots stay at 0.
            TRANSFORMER_CASES[SliderLayout.Transformer.ZoomOut.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
    }

}
