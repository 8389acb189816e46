package ja.burhanrashid52.photoeditor;

/**
 * Attribute ids of PhotoEditorView and their offsets; values must match the packaged resource table.
 */
public final class R$styleable {
    public static final int[] PhotoEditorView = {2130771968};

    public static final int PhotoEditorView_photo_src = 0;
}
