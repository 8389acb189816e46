// Stand-in for androidx.viewbinding.ViewBindings (the viewbinding library is not served here): only the
// lookup that the generated bindings in solmenia.app.photovault.databinding call.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
  public static <T extends View> T findChildViewById(View rootView, int id) {
    return rootView.findViewById(id);
  }
}
