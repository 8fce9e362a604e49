// Stand-in for the custom tabs Flutter plugin's colour scheme options: the scheme and the params of each.
package colors;

public final class ColorSchemes {
  public final Object colorScheme;
  public final Object lightParams;
  public final Object darkParams;
  public final Object defaultParams;

  public ColorSchemes(Integer colorScheme, Object lightParams, Object darkParams, Object defaultParams) {
    this.colorScheme = colorScheme;
    this.lightParams = lightParams;
    this.darkParams = darkParams;
    this.defaultParams = defaultParams;
  }
}
