package function;

/**
 * A computation whose result is of type R.
 */
public interface Computable<R> {
}
