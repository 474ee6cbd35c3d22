package C3;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** androidx's ViewBindings.findChildViewById under the name that the app.binding classes call. */
public final class j {
  private j() {
  }

  @Nullable
  public static View w(@NonNull View rootView, @IdRes int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
