// Stand-in for the colour picker library's ColorPickerDialogListener (minified k1.n_2)
package k1;

public interface n_2 {
    void f(int id, int color);
}
