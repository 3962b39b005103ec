package config;

/**
 * Text defaults of the text panels.
 */
public class TextConfig {
    /** Default text size (sp), the same as BubbleTextItem.DEFAULT_TEXT_SIZE. */
    public static final int DEFAULT_TEXT_SIZE = 35;
}
