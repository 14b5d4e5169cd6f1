// Stand-in for the colour picker library (top.defaults.colorpicker, not served here): told each
// colour the ColorPickerView takes.
package top.defaults.colorpicker;

public interface ColorObserver {

    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
