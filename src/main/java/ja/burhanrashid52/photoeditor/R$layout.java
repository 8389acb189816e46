package ja.burhanrashid52.photoeditor;

/**
 * Layout ids for inflation; values must match the packaged resource table.
 */
public final class R$layout {
    public static final int view_photo_editor_image = 2131493078;

    public static final int view_photo_editor_text = 2131493079;
}
