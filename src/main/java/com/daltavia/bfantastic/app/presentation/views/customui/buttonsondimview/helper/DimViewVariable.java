/*
 * Process-wide mutable sizes and positions shared between views, each starting at
 * Integer.MIN_VALUE to mark that it has not been measured; ButtonView checks that marker on
 * DIAMETER before recording the button diameter and offset.
 */
package com.daltavia.bfantastic.app.presentation.views.customui.buttonsondimview.helper;

public class DimViewVariable {
    public static int DIAMETER =  Integer.MIN_VALUE;
    public static int MAIN_OFFSET_X =  Integer.MIN_VALUE;
    public static int MAIN_OFFSET_Y =  Integer.MIN_VALUE;
    public static int MAIN_FIRST_POSITION_X =  Integer.MIN_VALUE;
    public static int MAIN_FIRST_POSITION_Y =  Integer.MIN_VALUE;
    public static int MAIN_SECOND_POSITION_X =  Integer.MIN_VALUE;
    public static int MAIN_SECOND_POSITION_Y =  Integer.MIN_VALUE;
    public static int MAIN_THIRD_POSITION_X =  Integer.MIN_VALUE;
    public static int MAIN_THIRD_POSITION_Y =  Integer.MIN_VALUE;
    public static int WINDOW_WIDTH =  Integer.MIN_VALUE;
    public static int MAIN_CONTAINER_Y =  Integer.MIN_VALUE;
    public static int WINDOW_HEIGHT =  Integer.MIN_VALUE;
}
