// Stand-in for the colour picker library's ColorPickerDialog.Builder fields (minified k1.l_2)
package k1;

public final class l_2 {
    public int a;
    public int b;
    public int[] c;
    public int d;
    public int e;
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;
    public int j;
}
