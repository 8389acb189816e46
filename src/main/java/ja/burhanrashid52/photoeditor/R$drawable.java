package ja.burhanrashid52.photoeditor;

/**
 * Drawable ids; each value must match the packaged resource table exactly.
 */
public final class R$drawable {
    public static final int rounded_border_tv = 2130837604;
}
