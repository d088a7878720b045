package unnamed;

/**
 * A two-argument function over Object. Implementations decide how x and y combine.
 */
public interface ObjectBinaryOp extends FunctionBase {
    Object invoke(Object x, Object y);
}
