package ja.burhanrashid52.photoeditor;

/**
 * View ids; each value must match the packaged resource table exactly.
 */
public final class R$id {
    public static final int frmBorder = 2131296598;

    public static final int imgPhotoEditorClose = 2131296673;

    public static final int imgPhotoEditorImage = 2131296674;

    public static final int tvPhotoEditorText = 2131297131;
}
