package app.runtime;

import androidx.compose.runtime.Composer;

/** Compose's Composer.Companion: Empty marks a slot that holds no remembered value yet. */
public final class ComposerCompanion {
    public static final Object Empty = Composer.Companion.getEmpty();

    private ComposerCompanion() {
    }
}
