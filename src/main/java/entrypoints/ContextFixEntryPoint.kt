package entrypoints

/** Hilt's entry point for the @DisableFragmentGetContextFix flags. */
interface ContextFixEntryPoint {
    fun getDisableFragmentGetContextFix(): Set<Boolean>
}
