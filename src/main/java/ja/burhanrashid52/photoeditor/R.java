package ja.burhanrashid52.photoeditor;

/**
 * The library's resource ids that its own classes use.
 */
public final class R {
    /**
     * Drawable ids; each value must match the packaged resource table exactly.
     */
    public static final class drawable {
        public static final int rounded_border_tv = 2130837604;
    }

    /**
     * View ids; each value must match the packaged resource table exactly.
     */
    public static final class id {
        public static final int frmBorder = 2131296598;

        public static final int imgPhotoEditorClose = 2131296673;

        public static final int imgPhotoEditorImage = 2131296674;

        public static final int tvPhotoEditorText = 2131297131;
    }

    /**
     * Layout ids for inflation; values must match the packaged resource table.
     */
    public static final class layout {
        public static final int view_photo_editor_image = 2131493078;

        public static final int view_photo_editor_text = 2131493079;
    }

    /**
     * Attribute ids of PhotoEditorView and their offsets; values must match the packaged resource table.
     */
    public static final class styleable {
        public static final int[] PhotoEditorView = {2130771968};

        public static final int PhotoEditorView_photo_src = 0;
    }
}
