/*
 * Returns the arguments Bundle of the owning fragment. The index picks the fragment type that
 * owner is cast to. Index 0 is CountryDetailFragment, 1 is AddTravelFragment, and any other value
 * is RePhotoFragment. Each branch reads getArguments once and throws an IllegalStateException
 * naming the fragment when the result is null. invoke therefore never returns null.
 */
package app.presentation.screens;

import androidx.fragment.app.Fragment;
import app.mvi.BaseMviFragment;
import com.cyrotia.presentation.country.CountryDetailFragment;
import com.cyrotia.presentation.travels.add.AddTravelFragment;
import com.cyrotia.presentation.travels.add.photo.RePhotoFragment;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the arguments bundle of the owning fragment and fails when
 * the fragment has none.
 */
public final class FragmentArgumentsProvider implements Function0 {
    public final int index;
    public final BaseMviFragment owner;

    /**
     * owner must be of the fragment type that matches index; a mismatch fails with
     * ClassCastException when invoke runs, not here.
     */
    public FragmentArgumentsProvider(BaseMviFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0: {
                Fragment fragment = (CountryDetailFragment) owner;
                Bundle arguments = fragment.getArguments();
                // Calling invoke before arguments have been set on the fragment fails here instead
                // of returning null.
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            case 1: {
                Fragment fragment = (AddTravelFragment) owner;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
            // Any index other than 0 or 1, including a negative one, expects a RePhotoFragment.
            default: {
                Fragment fragment = (RePhotoFragment) owner;
                Bundle arguments = fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                }
                return arguments;
            }
        }
    }
}
