// Stand-in for the custom tabs Flutter plugin's partial custom tabs options (bottom sheet and side sheet).
package util;

public final class PartialTabOptions {
  public Object initialHeight;
  public Object activityHeightResizeBehavior;
  public Object initialWidth;
  public Object sideSheetBreakpoint;
  public Object sideSheetMaximizationEnabled;
  public Object sideSheetPosition;
  public Object sideSheetDecorationType;
  public Object sideSheetRoundedCornersPosition;
  public Object cornerRadius;
  public Object backgroundInteractionEnabled;
}
