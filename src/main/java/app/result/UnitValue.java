package app.result;

/** Kotlin's Unit under the name ChannelSender returns. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
