/*
 * Represents an options value whose fields are all unset, shared through one INSTANCE. equals
 * accepts only other NoOptions objects and then returns the combined result of five I_2.k calls on
 * null pairs. hashCode builds a fixed nine-slot array, so every instance returns the same hash.
 */
package app.auth;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.I_2;

import java.util.Arrays;

/** Options value with all optional fields unset. */
public final class NoOptions
  implements e_2
{

    /** Shared instance. */
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public boolean equals(Object obj)
    {
        // An identity match returns true at once, without calling I_2.k.
        if (obj == this) {
            return true;
        }
        // The instanceof test also makes equals return false for a null argument.
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        NoOptions other = (NoOptions)obj;
        return (I_2.k(null, null)) &&
         (I_2.k(null, null)) &&
         (I_2.k(null, null)) &&
         (I_2.k(null, null)) &&
         (I_2.k(null, null));
    }

    /** Returns a hash code derived from the default option values. */
    @Override
    public int hashCode()
    {
        // Slots 0, 1, 3 and 4 hold Boolean false and the other five hold null; no field of the
        // instance is read, so the Arrays.hashCode result is the same for every NoOptions.
        var inputs = new Object[9];
        Object boolObj = Boolean.valueOf(false);
        inputs[0] = boolObj;
        inputs[1] = boolObj;
        inputs[2] = null;
        inputs[3] = boolObj;
        inputs[4] = boolObj;
        inputs[5] = null;
        inputs[6] = null;
        inputs[7] = null;
        inputs[8] = null;
        return Arrays.hashCode(inputs);
    }
}
