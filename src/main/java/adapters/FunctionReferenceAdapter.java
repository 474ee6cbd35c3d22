/*
 * Calls a named one-argument method on a bound receiver by reflection: the constructor keeps the
 * receiver and the name, and invoke searches the receiver's public methods for the first match and
 * calls it with the argument.
 */
package adapters;

import app.compose.lambda.Lambda1;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import reflection.CallableFunction;

/**
 * A bound reference to the receiver's one-argument method [name], as a compiled method reference
 * holds it (arity, receiver, owner, name, signature, flags).
 */
public final class FunctionReferenceAdapter implements CallableFunction, Lambda1 {
    private final Object receiver;
    private final String name;

    public FunctionReferenceAdapter(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
    }

    @Override
    public Object invoke(Object argument) {
        // getMethods includes inherited public methods, and among one-parameter overloads the
        // first found is taken, whatever its parameter type.
        for (Method method : receiver.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1) {
                try {
                    return method.invoke(receiver, argument);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    // The called method's own exception becomes the cause, not the reflection
                    // wrapper.
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalStateException("No method " + name + " on " + receiver);
    }
}
