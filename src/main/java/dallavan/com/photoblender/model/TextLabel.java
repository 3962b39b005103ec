package dallavan.com.photoblender.model;

public class TextLabel {
    private String text;
    private float posY;
    private float posX;
    private String fontName;

    /**
     * Argument order is fontName, text, x, y, while the fields are declared y before x.
     */
    public TextLabel(String fontName, String text, float posX, float posY) {
        this.text = text;
        this.posX = posX;
        this.posY = posY;
        this.fontName = fontName;
    }
    /**
     * Leaves text and fontName null and both positions 0 until set.
     */
    public TextLabel() {

    }

    public String getText() {
        return text;
    }

    public float getPosY() {
        return posY;
    }

    public float getPosX() {
        return posX;
    }

    public String getFontName() {
        return fontName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
