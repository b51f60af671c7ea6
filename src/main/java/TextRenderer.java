import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws the game's text with the phone's own font, in one colour per instance.
public final class TextRenderer {

    // Menu, dialog and story text.
    static TextRenderer font = new TextRenderer(Font.SIZE_MEDIUM, 0xFFFFFF);
    // HUD and shop numbers.
    static TextRenderer digits = new TextRenderer(Font.SIZE_SMALL, 0xFFFFFF);
    // Floating labels, one colour per Effect kind 18 to 21.
    static TextRenderer statusFont = new TextRenderer(Font.SIZE_SMALL, 0xFFFFFF);
    static TextRenderer hpFont = new TextRenderer(Font.SIZE_SMALL, 0xFF3030);
    static TextRenderer comboFont = new TextRenderer(Font.SIZE_SMALL, 0x40FF40);
    static TextRenderer expireFont = new TextRenderer(Font.SIZE_SMALL, 0xFFFF40);

    private Font face;
    private int color;

    private TextRenderer(int size, int color) {
        this.face = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
        this.color = color;
    }

    public final int lineHeight() {
        return face.getHeight();
    }

    // y is the top of the text. Align 0 starts at x; 2 and 3 centre on x.
    public final void drawString(Graphics g, String text, int x, int y, int align) {
        g.setFont(face);
        g.setColor(color);
        if (align == 2 || align == 3) {
            g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void drawLines(Graphics g, String[] lines, int x, int y, int align) {
        for (int i = 0; i < lines.length; i++) {
            drawString(g, lines[i], x, y + i * lineHeight(), align);
        }
    }

    // Breaks at each "\n", and between words where a line would grow wider than width.
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) end = text.length();
            String line = "";
            int pos = start;
            while (pos < end) {
                int space = text.indexOf(' ', pos + 1);
                if (space < 0 || space > end) space = end;
                String word = text.substring(pos, space);
                if (line.length() > 0 && face.stringWidth(line + word) > width) {
                    lines.addElement(line);
                    line = word.trim();
                } else {
                    line = line + word;
                }
                pos = space;
            }
            lines.addElement(line);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
