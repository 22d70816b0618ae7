/*
 * Fixed list of colour values offered as swatches. Lists index into it by position, so position 3
 * in a swatch list means COLORS[3].
 */
package unnamed;

// Colours offered for the frame tint and the text colour.
public class ColorPalette {
    /**
     * Order matters, because adapters and click handlers share these positions.
     */
    public static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63,
            0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50,
            0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFFFF5722, 0xFF795548};

    public int size() {
        return COLORS.length;
    }

    public Item get(int position) {
        // Builds a new Item on each call; a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return new Item(COLORS[position]);
    }

    public static class Item {
        public int color;

        public Item(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
