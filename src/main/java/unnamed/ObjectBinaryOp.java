/*
 * Two-argument function over untyped objects, typed as a Kotlin Function.
 */
package unnamed;

import kotlin.Function;

public interface ObjectBinaryOp extends Function {
    Object invoke(Object x, Object y);
}
