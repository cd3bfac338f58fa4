/*
 * A bound method reference usable as a Kotlin function, as Kotlin's compiler makes them: the
 * reference data goes to the stdlib's FunctionReferenceImpl, and the index picks the call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FunctionRef extends FunctionReferenceImpl implements Function1 {
    private final int index;

    public FunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int index) {
        super(arity, receiver, owner, name, signature, flags);
        this.index = index;
    }

    @Override
    public Object invoke(Object argument) {
        switch (index) {
            case 14:
                // ShellQuoter::shellQuote
                return ((ShellQuoter) getBoundReceiver()).shellQuote((String) argument);
            default:
                Unreachable.fail();
                return null;
        }
    }
}
