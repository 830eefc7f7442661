/*
 * Declares a two-argument function from P1 and P2 to R, which is also a Computable of that same R.
 */
package functional;

import function.Computable;

public interface BinaryFunction<P1, P2, R> extends Computable<R> {
    R apply(P1 p1, P2 p2);
}
