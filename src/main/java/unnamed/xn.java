/*
 * Pairs a font's display name with its asset file path; FontAdapter shows the name in the typeface
 * read from that file.
 */
package unnamed;

// A text font: its display name and its file in assets.
public class xn {
    public String name;
    public String file;

    public xn(String name, String file) {
        this.name = name;
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public String getName() {
        return name;
    }
}
