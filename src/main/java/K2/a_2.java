package K2;

import androidx.viewbinding.ViewBinding;

/** androidx's ViewBinding under the name that the app.binding classes implement. */
public interface a_2 extends ViewBinding {
}
